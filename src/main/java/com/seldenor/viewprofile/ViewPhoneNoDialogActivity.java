/*
 * onCreate shows a loading text and starts request 1269 at once; the single button only closes. On
 * success the number replaces the loading text and the conversation load starts under LOAD; its
 * answer sets the result without closing, so the member reads the number until pressing close.
 */
package com.seldenor.viewprofile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.modifiedunified.UniMoreConversationActivity;

import RetrofitBase.BmApiInterface;
import p.PhoneNumberResponse;
import retrofit2.Response;

/**
 * Phone number of the member "MatriId" (request 1269; the server gives it to paid members only and records the
 * view as a communication): shows it, and answers 1031 with the panel of the conversation.
 */
public class ViewPhoneNoDialogActivity extends AppCompatActivity implements d.RequestListener {
    /**
     * Must differ from 1269, since onReceiveResult tells the two answers apart only by code.
     */
    private static final int LOAD = 1031;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_contact_dialog);
        ((TextView) findViewById(R.id.dialog_title)).setText(getIntent().getStringExtra("Member_Name"));
        ((TextView) findViewById(R.id.dialog_message)).setText(R.string.phone_loading);
        ((TextView) findViewById(R.id.dialog_ok)).setText(R.string.close);
        findViewById(R.id.dialog_ok).setOnClickListener(v -> finish());
        findViewById(R.id.dialog_cancel).setVisibility(android.view.View.GONE);
        d.RequestClient.d().a(Util.ApiClient.create(BmApiInterface.class).viewPhoneNumber(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                Constants.constructApiUrlMap(new s.RequestParams().a(1269, new String[]{getIntent().getStringExtra("MatriId")}))), this, 1269);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        if (requestCode == LOAD) {
            setResult(LOAD, UniMoreConversationActivity.panel(response));
            // No finish here; closing before this answer arrives leaves no result set.
            return;
        }
        PhoneNumberResponse answer = (PhoneNumberResponse) response.body();
        TextView message = findViewById(R.id.dialog_message);
        if (answer != null && answer.RESPONSECODE == 1) {
            message.setText(answer.PHONENO);
            UniMoreConversationActivity.load(getIntent().getStringExtra("MatriId"), this, LOAD);
        } else {
            // A refused or empty answer skips the load, so closing returns no result.
            message.setText(R.string.error70);
        }
    }

    /**
     * An error on either request replaces the message, so a LOAD failure overwrites a shown
     * number.
     */
    @Override
    public void onReceiveError(int requestCode, String error) {
        ((TextView) findViewById(R.id.dialog_message)).setText(error);
    }
}
