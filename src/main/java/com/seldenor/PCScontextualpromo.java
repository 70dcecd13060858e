package com.seldenor;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (profile completion prompt after an interest): opens with the extras it is given. */
public class PCScontextualpromo extends AppCompatActivity {
}
