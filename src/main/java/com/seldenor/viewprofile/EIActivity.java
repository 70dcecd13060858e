/*
 * onCreate builds the screen and wires send; show, request and resultCode are hooks that
 * subclasses override for the text, the call and the result code, while this class keeps the
 * sending and answer handling. A click disables send and passes request(...) to d.RequestClient
 * under resultCode(); success copies the server's record into the result and finishes, and any
 * failure re-enables send for another try.
 */
package com.seldenor.viewprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;

import RetrofitBase.BmApiInterface;
import p.SendResponse;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Interest composer of the larger app, reduced to its work: sends the interest to the member it is handed
 * ("MatriId") and answers 17 with the communication the server recorded, the extras the profile redraws its
 * communication panel from.
 */
public class EIActivity extends AppCompatActivity implements d.RequestListener {
    /**
     * Protected so a subclass's request can read the typed text, as PMActivity does.
     */
    protected EditText text;
    private Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_view);
        setTitle(getIntent().getStringExtra("Member_Name"));
        text = findViewById(R.id.reply_text);
        send = findViewById(R.id.reply_send);
        // Must run after text and send are assigned, because the base show hides text and
        // subclasses set the button's label.
        show(findViewById(R.id.reply_message), send);
        send.setOnClickListener(v -> {
            send.setEnabled(false);
            // The request is built at click time, so typed text is read then; the request code
            // equals resultCode(), 17 here.
            d.RequestClient.d().a(request(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE), this, resultCode());
        });
    }

    /** Shows whom the interest goes to. */
    protected void show(TextView message, Button send) {
        message.setText(getIntent().getStringExtra("Member_Name"));
        // The interest carries no typed text, so the box is hidden.
        text.setVisibility(View.GONE);
        send.setText(R.string.interest);
    }

    protected Call<SendResponse> request(String version) {
        return Util.ApiClient.create(BmApiInterface.class).appeisend2(version,
                Constants.constructApiUrlMap(new s.RequestParams().a(17, new String[]{getIntent().getStringExtra("MatriId")})));
    }

    protected int resultCode() {
        return 17;
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        SendResponse answer = (SendResponse) response.body();
        // A success code without RECORDLIST counts as a failure; a null body passes a null error,
        // which re-enables send without a toast.
        if (answer == null || answer.RESPONSECODE != 1 || answer.RECORDLIST == null) {
            onReceiveError(requestCode, answer == null ? null : answer.OUTPUTMESSAGE);
            return;
        }
        SendResponse.Record record = answer.RECORDLIST;
        Intent result = new Intent().putExtra("ComActionTag", record.COMACTIONTAG).putExtra("ComActionType", record.COMACTIONTYPE)
                .putExtra("ComActionHeading", record.COMACTIONHEADING).putExtra("ComActionContent", record.COMACTIONCONTENT)
                .putExtra("ComDate", record.COMDATE).putExtra("ComInfoId", record.COMINFOID).putExtra("PendingCount", record.PENDINGCOUNT);
        // Primary and secondary extras are added only when present, so the caller must cope with
        // their absence.
        if (record.COMMUNICATIONACTION.PRIMARYACTION != null) result.putExtra("PrimaryId", record.COMMUNICATIONACTION.PRIMARYACTION.ID)
                .putExtra("PrimaryLabel", record.COMMUNICATIONACTION.PRIMARYACTION.LABEL);
        if (record.COMMUNICATIONACTION.SECONDARYACTION != null) result.putExtra("SecondaryId", record.COMMUNICATIONACTION.SECONDARYACTION.ID)
                .putExtra("SecondaryLabel", record.COMMUNICATIONACTION.SECONDARYACTION.LABEL);
        // The result code matches the request code: 17 here, 30 from PMActivity, or the handed
        // CommunicationId from reply_activity.
        setResult(resultCode(), result);
        finish();
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // A null error, from an empty answer, shows no toast.
        if (error != null) Toast.makeText(this, Constants.fromAppHtml(error), Toast.LENGTH_SHORT).show();
        send.setEnabled(true);
    }
}
