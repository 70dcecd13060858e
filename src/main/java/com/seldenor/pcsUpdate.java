package com.seldenor;

import androidx.appcompat.app.AppCompatActivity;

/** Profile-completion update screen of the larger app. */
public class pcsUpdate extends AppCompatActivity {
}
