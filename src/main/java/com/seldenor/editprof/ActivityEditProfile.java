package com.seldenor.editprof;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (edit profile): opens with the extras it is given. */
public class ActivityEditProfile extends AppCompatActivity {
}
