package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (personalised message to a member): opens with the extras it is given. */
public class PMActivity extends AppCompatActivity {
}
