/*
 * A chat activity holding a shared static blocked marker.
 */
package com.seldenor.socketchat;

import androidx.appcompat.app.AppCompatActivity;

/** Screen of the larger app (chat with a member): opens with the extras it is given. */
public class SocketChatWindow extends AppCompatActivity {
    public static String BLOCKED = "N";
}
