/*
 * Sends a daily-6 answer for the member at a list position. It looks up that member's MatriID in
 * AppState's Basiclist, builds the request parameters, and hands the call to ApiManager with the
 * request code. The activity that was passed in receives the answer as the listener.
 */
package com.seldenor.daily6;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.ServiceAndMemberTypeHelpers;

import com.seldenor.AppState;
import com.seldenor.CommonUtils;
import com.seldenor.common.Constants;

import RetrofitBase.BmApiInterface;
import api.ApiParams;
import network.ApiManager;
import network.ResponseListener;

/** The daily-6 answers on a member of the list: interested (an interest, answer 17) or shortlist for later (1032). */
public class daily6_action {
    public static boolean From_Match_Score;

    /**
     * Whatever CommonUtils.appendWithSeparator puts into the empty builder comes before the app
     * version code.
     */
    private static String prefix() {
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendWithSeparator(builder, "~");
        return builder.append(Constants.APPVERSIONCODE).toString();
    }

    public static void ExpressInterestInvoke(int position, ImageView image, Activity activity) {
        // position must be a valid index into Basiclist, and activity must implement
        // ResponseListener, or the cast below fails.
        String matriId = AppState.getInstance().Basiclist.get(position).MATRIID;
        ApiManager.getInstance().callApi(ServiceAndMemberTypeHelpers.e(BmApiInterface.class).appeisend2(prefix(),
                Constants.constructApiUrlMap(new ApiParams().buildActionUrl(17, new String[]{matriId, "DAILY6"}))),
                (ResponseListener) activity, 17);
    }

    public static void ShortListProfileInvoke(int position, ImageView image, Activity activity) {
        String matriId = AppState.getInstance().Basiclist.get(position).MATRIID;
        ApiManager.getInstance().callApi(ServiceAndMemberTypeHelpers.e(BmApiInterface.class).shortlist(prefix(),
                Constants.constructApiUrlMap(new ApiParams().buildUrl("Shortlist", new String[]{matriId}))),
                (ResponseListener) activity, 1032);
    }
}
