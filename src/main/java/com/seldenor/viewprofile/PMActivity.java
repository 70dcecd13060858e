/*
 * Keeps EIActivity's flow but swaps its hooks: show leaves the text box visible, request posts a
 * plain map to sendmsg, and success answers 30.
 */
package com.seldenor.viewprofile;

import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.seldenor.AppState;
import com.seldenor.R;

import RetrofitBase.BmApiInterface;
import p.SendResponse;
import retrofit2.Call;

/** Mail to a member, reduced to its work: sends the typed mail to "MatriId" and answers 30 with the recorded mail. */
public class PMActivity extends EIActivity {

    @Override
    protected void show(TextView message, Button send) {
        message.setText(getIntent().getStringExtra("Member_Name"));
        send.setText(R.string.send);
    }

    @Override
    protected Call<SendResponse> request(String version) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("ID", AppState.getInstance().getMemberMatriID());
        params.put("RECEIVERID", getIntent().getStringExtra("MatriId"));
        // Read when send is clicked; empty text is sent as it stands.
        params.put("MESSAGE", text.getText().toString());
        return Util.ApiClient.create(BmApiInterface.class).sendmsg(version, params);
    }

    @Override
    protected int resultCode() {
        return 30;
    }
}
