package com.seldenor.home;

/** Base of the app's screens with a toolbar. */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
