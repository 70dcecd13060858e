package com.seldenor.modifiedunified;

import androidx.appcompat.app.AppCompatActivity;

/** Conversation history screen of the larger app. */
public class UniMoreConversationActivity extends AppCompatActivity {
}
