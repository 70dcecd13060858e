package com.seldenor;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (profile completion popup): opens with the extras it is given. */
public class pcsUpdate extends AppCompatActivity {
}
