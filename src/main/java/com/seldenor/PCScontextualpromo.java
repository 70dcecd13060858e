package com.seldenor;

import androidx.appcompat.app.AppCompatActivity;

/** Profile-completion promotion screen of the larger app. */
public class PCScontextualpromo extends AppCompatActivity {
}
