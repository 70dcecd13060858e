package com.seldenor.editprof;

/** Profile completion after registration: a screen of the larger app, started by RegistrationActivity. */
public class ProfileComplete extends androidx.appcompat.app.AppCompatActivity {
}
