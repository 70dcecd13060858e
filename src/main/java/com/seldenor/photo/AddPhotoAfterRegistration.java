package com.seldenor.photo;

/** Adding photos after registration: a screen of the larger app, started by RegistrationActivity. */
public class AddPhotoAfterRegistration extends androidx.appcompat.app.AppCompatActivity {
}
