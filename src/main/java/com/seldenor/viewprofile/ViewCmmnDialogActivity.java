package com.seldenor.viewprofile;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import p.w;

/** Communication dialog of the larger app; the result it hands back after an answer. */
public class ViewCmmnDialogActivity extends AppCompatActivity {
    public static boolean quick_remove_card;

    /** The result intent of an answer: its message and whether it succeeded. */
    public Intent returnIntentInitialize(w answer, boolean success, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("RequestCode", requestCode);
        intent.putExtra("Success", success && answer != null && answer.RESPONSECODE == 1);
        if (answer != null) intent.putExtra("ComActionContent", answer.OUTPUTMESSAGE);
        return intent;
    }
}
