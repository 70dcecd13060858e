/*
 * Inherits PMActivity's typed-mail request and changes only the display and result code; neither
 * this show nor PMActivity's hides the text box.
 */
package com.seldenor.viewprofile;

import android.widget.Button;
import android.widget.TextView;

import com.seldenor.R;
import com.seldenor.common.Constants;

/**
 * Reply to a member's mail, reduced to its work: shows the mail ("CommunicationMsg"), sends the typed reply as a
 * mail and answers with the "CommunicationId" it was handed (2 a reply, 30 a mail).
 */
public class reply_activity extends PMActivity {

    @Override
    protected void show(TextView message, Button send) {
        String mail = getIntent().getStringExtra("CommunicationMsg");
        message.setText(mail == null ? "" : Constants.fromAppHtml(mail));
        send.setText(R.string.send);
    }

    @Override
    protected int resultCode() {
        // Falls back to 30 when the extra is missing, matching PMActivity's code.
        return getIntent().getIntExtra("CommunicationId", 30);
    }
}
