/*
 * callInterMediateAPI shows the blocking dialog and queues the request with this object as
 * listener. A result notifies observers with a CommonResult of request code and body; clicks
 * notify them with the View itself, so observers must tell the two apart by type. Only the error
 * path dismisses the dialog here; getProgressPM exposes it for the success path.
 */
package com.seldenor.viewmodel.videoCall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import com.seldenor.AppState;
import com.seldenor.common.Constants;
import com.seldenor.common.RequestTypeNew;
import com.seldenor.model.api.CommonResult;
import com.seldenor.model.api.NetRequestListenerNew;
import com.seldenor.model.api.RetroConnectNew;
import com.seldenor.model.api.UrlparserNew;
import com.seldenor.model.api.entity.ApiInterface;

import java.util.Observable;

import retrofit2.Response;

/**
 * The video-call gate's model: asks the server whether a call to a member may start and hands its answer
 * (a CommonResult) and the screen's clicks (the View) to the observing screen; errors go to the screen's
 * OnReceiveErrorUpdate.
 */
public class VideoCallViewModel extends Observable implements LifecycleObserver, NetRequestListenerNew {

    public interface OnReceiveErrorUpdate {
        void updateOnreceiveError(int responseCode, String error, String apiurl);
    }

    private final Activity activity;
    private final ProgressDialog progressPM;

    public VideoCallViewModel(Activity activity) {
        this.activity = activity;
        progressPM = new ProgressDialog(activity);
        // Not cancelable, so the member cannot back out while the request runs.
        progressPM.setMessage("Loading...");
        progressPM.setCancelable(false);
    }

    public ProgressDialog getProgressPM() {
        return progressPM;
    }

    public void callInterMediateAPI(String matriId) {
        progressPM.show();
        ApiInterface api = RetroConnectNew.INSTANCE.retrofit().create(ApiInterface.class);
        // The first argument joins member id and version code with "~": id "M1" with code 45 gives
        // "M1~45".
        RetroConnectNew.INSTANCE.addToEnqueue(api.videoCallIntermediate(
                AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                new UrlparserNew().getAPIParam(RequestTypeNew.VIDEO_INTER_MEDIATE, matriId)),
                this, RequestTypeNew.VIDEO_INTER_MEDIATE);
    }

    /** Clicks of the screen's views, bound in its layout. */
    public void onClick(View view) {
        // java.util.Observable sends nothing unless the changed flag is set; notifyObservers
        // clears it again.
        setChanged();
        notifyObservers(view);
    }

    @Override
    public void onReceiveResult(int requestCode, Response<?> response, String apiUrl) {
        setChanged();
        notifyObservers(new CommonResult(requestCode, response.body()));
    }

    @Override
    public void onReceiveError(int requestCode, String error, String apiUrl) {
        progressPM.dismiss();
        // An activity that does not implement OnReceiveErrorUpdate gets no error notice; only the
        // dialog closes.
        if (activity instanceof OnReceiveErrorUpdate) {
            ((OnReceiveErrorUpdate) activity).updateOnreceiveError(requestCode, error, apiUrl);
        }
    }
}
