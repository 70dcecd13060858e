package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (shortlist a member): opens with the extras it is given. */
public class ShortlistDialogActivity extends AppCompatActivity {
}
