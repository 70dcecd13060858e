/*
 * onCreate reads the action code and member, picks the question, and waits; confirm disables the
 * button and sends the action through UniMoreConversationActivity.act under ACT. A successful ACT
 * answer starts UniMoreConversationActivity.load under LOAD, and that answer is returned under the
 * action code itself before the screen closes. A refused action or any error re-enables confirm
 * and toasts, leaving the dialog open.
 */
package com.seldenor.viewprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.R;
import com.seldenor.modifiedunified.UniMoreConversationActivity;

import p.PhotoRequestResponse;
import retrofit2.Response;

/**
 * Communication dialog: asks to confirm the action "CommunicationId" (accept, decline, reminder, photo or
 * horoscope request) on the member "MatriId", carries it out through the mailbox's action request, and answers
 * with that code and the panel of the conversation (with "CONTEXTUAL" "0": it showed no promotion).
 */
public class ViewCmmnDialogActivity extends AppCompatActivity implements d.RequestListener {
    public static boolean quick_remove_card;
    /**
     * Private request codes only; the result code handed back is action, not these.
     */
    private static final int ACT = 1, LOAD = 2;
    private int action;
    private String matriId;

    /** The result intent of an answer: its message and whether it succeeded. */
    public Intent returnIntentInitialize(PhotoRequestResponse answer, boolean success, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("RequestCode", requestCode);
        intent.putExtra("Success", success && answer != null && answer.RESPONSECODE == 1);
        if (answer != null) intent.putExtra("ComActionContent", answer.OUTPUTMESSAGE);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_contact_dialog);
        // A missing extra gives 0, which maps to the generic confirm question and is also the
        // result code returned.
        action = getIntent().getIntExtra("CommunicationId", 0);
        matriId = getIntent().getStringExtra("MatriId");
        String name = getIntent().getStringExtra("Member_Name");
        String declineText = getIntent().getStringExtra("declineText");
        // an answer from the profile's action groups comes with the action's tag and whether it declines
        int question = !getIntent().hasExtra("forDecline") ? question(action)
                : getIntent().getIntExtra("forDecline", 0) == 1 ? R.string.cmmn_decline : R.string.cmmn_accept;
        ((TextView) findViewById(R.id.dialog_title)).setText(declineText != null && !declineText.isEmpty() ? declineText : name);
        ((TextView) findViewById(R.id.dialog_message)).setText(getString(question, name));
        TextView ok = findViewById(R.id.dialog_ok);
        ok.setText(R.string.confirm);
        ok.setOnClickListener(this::confirm);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> finish());
    }

    /**
     * Maps the action to its question, formatted with the member's name: 7 gives cmmn_accept, 1204
     * cmmn_horoscope_request, an unknown code cmmn_confirm.
     */
    private static int question(int action) {
        switch (action) {
            case 1200:
                return R.string.cmmn_photo_request;
            case 1201:
                return R.string.cmmn_photo_access;
            case 1204:
                return R.string.cmmn_horoscope_request;
            case 1205:
                return R.string.cmmn_horoscope_access;
            case 1:
                return R.string.cmmn_reminder;
            case 7:
                return R.string.cmmn_accept;
            case 4:
                return R.string.cmmn_decline;
            default:
                return R.string.cmmn_confirm;
        }
    }

    private void confirm(View button) {
        button.setEnabled(false);
        // ComInfoId is passed as read, null if the extra is absent.
        UniMoreConversationActivity.act(matriId, getIntent().getStringExtra("ComInfoId"), action, this, ACT);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        if (requestCode == ACT) {
            p.MailboxResponse answer = (p.MailboxResponse) response.body();
            if (answer != null && answer.RESPONSECODE == 1) UniMoreConversationActivity.load(matriId, this, LOAD);
            else onReceiveError(requestCode, answer == null || answer.OUTPUTMESSAGE == null ? getString(R.string.error70) : answer.OUTPUTMESSAGE);
            return;
        }
        // Any answer not under ACT is the load answer; the panel intent gets "CONTEXTUAL" "0".
        setResult(action, UniMoreConversationActivity.panel(response).putExtra("CONTEXTUAL", "0"));
        finish();
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // Also reached when LOAD fails, after the action itself succeeded; the dialog then stays
        // open with no result set.
        findViewById(R.id.dialog_ok).setEnabled(true);
        android.widget.Toast.makeText(this, error, android.widget.Toast.LENGTH_SHORT).show();
    }
}
