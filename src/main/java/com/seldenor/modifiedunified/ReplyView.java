package com.seldenor.modifiedunified;

import androidx.appcompat.app.AppCompatActivity;

/** Mail reply screen of the larger app. */
public class ReplyView extends AppCompatActivity {
}
