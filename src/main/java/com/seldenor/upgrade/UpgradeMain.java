package com.seldenor.upgrade;

/** The membership upgrade screen of the larger app: opens with the extras it is given. */
public class UpgradeMain extends androidx.appcompat.app.AppCompatActivity {
}
