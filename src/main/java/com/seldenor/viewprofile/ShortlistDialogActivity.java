/*
 * Has no layout: onCreate sends the request at once, and every outcome finishes the screen. The
 * same code, 1021 to remove or 1032 to add, is both request type and request code, so the success
 * result is whichever was sent.
 */
package com.seldenor.viewprofile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.AppState;
import com.seldenor.common.Constants;

import RetrofitBase.BmApiInterface;
import retrofit2.Response;

/**
 * Shortlist dialog of the larger app, reduced to its work: shortlists the profile it is handed ("MatriId"),
 * or takes it off the shortlist when "ShortlistProfileCheck" is "Y", and answers 1032 (shortlisted) or 1021
 * (removed) once the server has done it.
 */
public class ShortlistDialogActivity extends AppCompatActivity implements d.RequestListener {
    private boolean remove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Case is ignored, so "y" also removes; any other value, or none, adds.
        remove = "Y".equalsIgnoreCase(getIntent().getStringExtra("ShortlistProfileCheck"));
        String matriId = getIntent().getStringExtra("MatriId");
        d.RequestClient.d().a(Util.ApiClient.create(BmApiInterface.class).shortlistProfile(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                Constants.constructApiUrlMap(new s.RequestParams().a(remove ? 1021 : 1032, new String[]{matriId}))), this, remove ? 1021 : 1032);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        p.ActionResponse answer = (p.ActionResponse) response.body();
        // A failed or empty answer finishes with no result set, which the caller receives as
        // cancelled.
        if (answer != null && answer.RESPONSECODE == 1) setResult(requestCode, new Intent().putExtra("CONTEXTUAL", "1"));
        finish();
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        finish();
    }
}
