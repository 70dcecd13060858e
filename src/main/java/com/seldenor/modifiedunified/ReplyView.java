/*
 * A single screen that takes the member id, name and message from the Intent built by intent(),
 * and hands the typed reply to Unified_frag_for_list.mailboxAction. Its callback sets the result
 * and closes the screen. When the caller marked the Intent with FROMVIEWPROFILE, panel() turns the
 * first returned row into extras.
 */
package com.seldenor.modifiedunified;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.R;

import p.MailboxResponse;

/**
 * Reply to a member's message (or a new mail): shows the message, sends the typed text, and returns OK; opened from
 * the profile ("FROMVIEWPROFILE"), it answers 1333 with the sent reply's communication.
 */
public class ReplyView extends AppCompatActivity {

    /**
     * Callers should build the Intent here so that the three extra keys match the ones onCreate
     * reads.
     */
    public static Intent intent(Context context, String matriId, String name, String message) {
        return new Intent(context, ReplyView.class).putExtra("MEMBERID", matriId).putExtra("MEMBERNAME", name).putExtra("MEMBERMESSAGE", message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_view);
        setTitle(getIntent().getStringExtra("MEMBERNAME"));
        ((TextView) findViewById(R.id.reply_message)).setText(getIntent().getStringExtra("MEMBERMESSAGE"));
        EditText text = findViewById(R.id.reply_text);
        Button send = findViewById(R.id.reply_send);
        // The text is read at the moment of the tap, and the member id is taken from the Intent
        // each time rather than from a field.
        send.setOnClickListener(v -> Unified_frag_for_list.mailboxAction(null, "reply", getIntent().getStringExtra("MEMBERID"),
                text.getText().toString(), answer -> {
                    // An empty record list falls back to RESULT_OK even when opened from the
                    // profile, so the caller then gets no panel extras.
                    if (getIntent().hasExtra("FROMVIEWPROFILE") && !answer.RECORDLIST.isEmpty()) setResult(1333, panel(answer.RECORDLIST.get(0)));
                    else setResult(RESULT_OK);
                    finish();
                }));
    }

    /** The extras the profile redraws its communication panel from, out of the row of the sent reply. */
    private static Intent panel(MailboxResponse.Row row) {
        Intent result = new Intent().putExtra("ComActionTag", row.COMACTIONTAG).putExtra("ComActionType", row.COMACTIONTYPE)
                .putExtra("ComActionHeading", row.COMACTIONHEADING).putExtra("ComActionContent", row.COMACTIONCONTENT)
                .putExtra("ComDate", row.COMDATE).putExtra("ComInfoId", row.COMID).putExtra("PendingCount", String.valueOf(row.PENDINGCOUNT));
        // Without a communication action only the base extras are set; PendingCount is always sent
        // as a string, e.g. 3 becomes "3".
        if (row.COMMUNICATIONACTION == null) return result;
        if (row.COMMUNICATIONACTION.PRIMARYACTION != null) result.putExtra("PrimaryId", row.COMMUNICATIONACTION.PRIMARYACTION.ID)
                .putExtra("PrimaryLabel", row.COMMUNICATIONACTION.PRIMARYACTION.LABEL);
        // Only the first secondary action is passed on; an empty list adds no Secondary extras.
        if (row.COMMUNICATIONACTION.SECONDARYACTION != null && !row.COMMUNICATIONACTION.SECONDARYACTION.isEmpty()) result.putExtra("SecondaryId", row.COMMUNICATIONACTION.SECONDARYACTION.get(0).ID)
                .putExtra("SecondaryLabel", row.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL);
        return result;
    }
}
