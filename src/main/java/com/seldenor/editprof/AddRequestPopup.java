/*
 * Reuses the contact dialog layout as a one-field form: the title comes from a string array by the
 * requested detail number, the message is hidden and the text field shown. Save sends the detail
 * number and the text, keyed by the member's id and app version code, and disables itself until an
 * answer comes. onReceiveResult ends the screen with the result extras on success and otherwise
 * falls through to onReceiveError, which re-enables Save and shows the message.
 */
package com.seldenor.editprof;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;

import RetrofitBase.BmApiInterface;
import p.ActionResponse;
import retrofit2.Response;

/**
 * The member's own detail that another member asked for ("ADDREQUEST" 1-11: smoking, drinking and eating habits,
 * ..., about the family): the member writes it, it is saved on the server, and the screen answers with
 * ACTIONTYPE (the detail), ACTIONTAKEN and ActualTextValue (what was written).
 */
public class AddRequestPopup extends AppCompatActivity implements d.RequestListener {
    private int detail;
    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_contact_dialog);
        // A missing extra gives detail 0, which selects the first title and is also the detail
        // number sent and returned.
        detail = getIntent().getIntExtra("ADDREQUEST", 0);
        // The title index falls back to 0 when detail is out of the array's range, e.g. 12 with a
        // 12-entry array, while the detail number itself is still sent unchanged.
        String[] titles = getResources().getStringArray(R.array.add_request_details);
        ((TextView) findViewById(R.id.dialog_title)).setText(titles[detail >= 0 && detail < titles.length ? detail : 0]);
        findViewById(R.id.dialog_message).setVisibility(View.GONE);
        text = findViewById(R.id.dialog_text);
        text.setVisibility(View.VISIBLE);
        text.setHint(R.string.add_request_hint);
        TextView save = findViewById(R.id.dialog_ok);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            // Blocks repeat taps while the save is in flight; onReceiveError is the only place
            // that enables the button again.
            v.setEnabled(false);
            d.RequestClient.d().a(Util.ApiClient.create(BmApiInterface.class).saveOwnDetail(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                    Constants.constructApiUrlMap(new s.RequestParams().a("SaveDetail", new String[]{String.valueOf(detail), text.getText().toString()}))), this, detail);
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> finish());
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        ActionResponse answer = (ActionResponse) response.body();
        // Only RESPONSECODE 1 counts as saved; the returned text is trimmed, so leading and
        // trailing spaces never reach the caller.
        if (answer != null && answer.RESPONSECODE == 1) {
            setResult(RESULT_OK, new Intent().putExtra("ACTIONTYPE", detail).putExtra("ACTIONTAKEN", true)
                    .putExtra("ActualTextValue", text.getText().toString().trim()));
            finish();
        } else {
            // A null body shows error70 instead of the server's MESSAGE, and both paths re-enable
            // Save.
            onReceiveError(requestCode, answer == null ? getString(R.string.error70) : answer.MESSAGE);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        findViewById(R.id.dialog_ok).setEnabled(true);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
