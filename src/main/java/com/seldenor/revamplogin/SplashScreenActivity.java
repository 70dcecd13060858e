package com.seldenor.revamplogin;

/** The launcher. */
public class SplashScreenActivity extends androidx.appcompat.app.AppCompatActivity {
}
