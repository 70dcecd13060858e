package com.seldenor.newviewprofile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.n_2;

import com.seldenor.CommonUtils;
import com.seldenor.common.Constants;

import RetrofitBase.BmApiInterface;
import api.ApiParams;
import network.ApiManager;
import network.ResponseListener;

/** View-profile requests shared by the screens: the relationship manager of a member. */
public class VpCommonDet {
    public static boolean mFromshortlistNotify, mfromEnlargeEi;
    private final BmApiInterface api = n_2.e(BmApiInterface.class);

    public static VpCommonDet instanceOf() {
        return new VpCommonDet();
    }

    private String prefix() {
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendWithSeparator(builder, "~");
        return builder.append(Constants.APPVERSIONCODE).toString();
    }

    /** The relationship manager of matriId (answer 1036); the progress shows until it comes. */
    public void callAPI(LinearLayout progress, LinearLayout content, String matriId, ResponseListener listener) {
        progress.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        ApiManager.getInstance().callApi(api.rmdetails(prefix(),
                Constants.constructApiUrlMap(new ApiParams().buildUrl("RelationshipManager", new String[]{matriId}))), listener, 1036);
    }

    /** Asks the relationship manager to call back (answer 1366). */
    public void call_Request_CallBack(LinearLayout content, LinearLayout progress, String matriId, ResponseListener listener) {
        ApiManager.getInstance().callApi(api.rmtrack(prefix(),
                Constants.constructApiUrlMap(new ApiParams().buildUrl("CallBack", new String[]{matriId}))), listener, 1366);
    }

    /** Records a WhatsApp chat with the relationship manager of matriId. */
    public void callRMWhatsapptrack(String matriId, ResponseListener listener) {
        ApiManager.getInstance().callApi(api.rmtrack(prefix(),
                Constants.constructApiUrlMap(new ApiParams().buildUrl("WhatsApp", new String[]{matriId}))), listener, 1366);
    }
}
