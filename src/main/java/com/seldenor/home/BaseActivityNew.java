package com.seldenor.home;

/** Base of the app's newer screens (they set their own toolbar). */
public class BaseActivityNew extends androidx.appcompat.app.AppCompatActivity {
}
