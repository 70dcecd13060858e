/*
 * Placeholder for the native registration screen until src/main/java/com/seldenor/registration/
 * RegistrationActivity.kt is in the build (issue 4): delete this file then. LoginSelectionFragment's
 * Create account starts it when the registration flag is off.
 */
package com.seldenor.registration;

public class RegistrationActivity extends androidx.appcompat.app.AppCompatActivity {
}
