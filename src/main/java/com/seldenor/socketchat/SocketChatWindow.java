package com.seldenor.socketchat;

import androidx.appcompat.app.AppCompatActivity;

/** Chat window of the larger app. */
public class SocketChatWindow extends AppCompatActivity {
    public static String BLOCKED = "N";
}
