package com.seldenor.viewprofile;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (reply to a member's message): opens with the extras it is given. */
public class reply_activity extends AppCompatActivity {
}
