package com.seldenor.home;

/** The signed-in member's home. */
public class HomeScreen extends androidx.appcompat.app.AppCompatActivity {
}
