package com.seldenor.daily6;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.n_2;

import com.seldenor.AppState;
import com.seldenor.CommonUtils;
import com.seldenor.common.Constants;

import RetrofitBase.BmApiInterface;
import api.ApiParams;
import network.ApiManager;
import network.ResponseListener;

/** The daily-6 answers on a member of the list: interested (an interest, answer 17) or not now (answer 1032). */
public class daily6_action {
    private static void send(int action, int position, Activity activity, int requestCode) {
        String matriId = AppState.getInstance().Basiclist.get(position).MATRIID;
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendWithSeparator(builder, "~");
        ApiManager.getInstance().callApi(n_2.e(BmApiInterface.class).appeisend2(builder.append(Constants.APPVERSIONCODE).toString(),
                Constants.constructApiUrlMap(new ApiParams().buildActionUrl(action, new String[]{matriId, "DAILY6"}))),
                (ResponseListener) activity, requestCode);
    }

    public static void ExpressInterestInvoke(int position, ImageView image, Activity activity) {
        send(17, position, activity, 17);
    }

    public static void ShortListProfileInvoke(int position, ImageView image, Activity activity) {
        send(32, position, activity, 1032);
    }
}
