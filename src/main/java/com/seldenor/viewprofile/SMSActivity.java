/*
 * Works in two steps through d.RequestClient: send posts the SMS under SEND, and a successful
 * answer starts UniMoreConversationActivity.load for the same member under LOAD. That second
 * answer becomes the result intent through UniMoreConversationActivity.panel and the screen
 * closes. A failure of either step reaches onReceiveError, which re-enables send and toasts the
 * error.
 */
package com.seldenor.viewprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.modifiedunified.UniMoreConversationActivity;

import RetrofitBase.BmApiInterface;
import p.ActionResponse;
import retrofit2.Response;

/**
 * SMS to the member "MatriId" (the server sends it for paid members only and keeps it with the communications):
 * sends the typed text and answers 1211 with the panel of the conversation.
 */
public class SMSActivity extends AppCompatActivity implements d.RequestListener {
    /**
     * The two answers are told apart only by these codes; LOAD is also the result code handed
     * back.
     */
    private static final int SEND = 1, LOAD = 1211;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_contact_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText(getIntent().getStringExtra("Member_Name"));
        findViewById(R.id.dialog_message).setVisibility(View.GONE);
        EditText text = findViewById(R.id.dialog_text);
        text.setVisibility(View.VISIBLE);
        text.setHint(R.string.sms_hint);
        TextView send = findViewById(R.id.dialog_ok);
        send.setText(R.string.send);
        send.setOnClickListener(v -> {
            // Disabled until an answer arrives, so one click sends one SMS.
            v.setEnabled(false);
            d.RequestClient.d().a(Util.ApiClient.create(BmApiInterface.class).sendSms(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                    Constants.constructApiUrlMap(new s.RequestParams().a("SendSms", new String[]{getIntent().getStringExtra("MatriId"), text.getText().toString()}))), this, SEND);
        });
        // Cancel finishes with no result set.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> finish());
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        // Checked first because only the SEND answer is read as an ActionResponse.
        if (requestCode == LOAD) {
            setResult(LOAD, UniMoreConversationActivity.panel(response));
            finish();
            return;
        }
        ActionResponse answer = (ActionResponse) response.body();
        if (answer != null && answer.RESPONSECODE == 1) {
            UniMoreConversationActivity.load(getIntent().getStringExtra("MatriId"), this, LOAD);
        } else {
            // A null body shows error70 instead of a server message.
            onReceiveError(requestCode, answer == null ? getString(R.string.error70) : answer.OUTPUTMESSAGE);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        findViewById(R.id.dialog_ok).setEnabled(true);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
