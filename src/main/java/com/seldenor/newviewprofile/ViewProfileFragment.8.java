package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;

import d.i_2;

import g.n.a.h_2;
import p.J;
import p.Ma;
import p.nb;
import p.v;

import retrofit2.Call;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2
        implements d.b_2, VPRequestListener, View.OnClickListener,
        ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public nb vp_obj;

    public ImageView profPic;

    public ImageView pref_part_img;

    public String profileurl = "";

    public String profileMatriId;

    public String profileName;

    public String GenderCheckContent;

    public LinearLayout toastRoot;

    public boolean fromDaily6;

    public boolean fromswipelay = false;

    public boolean fromparentcontact = false;

    public String vp_phone_hidden = "N";

    public int vp_phone_comstatus;
    public String vp_phone_number = null;
    public long lastClick = 0L;
    public String COMINFOID;
    public String temp_requestType;

    public d.b_2 mListener = this;

    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);

    public BmApiInterface RetroApiCallNode = i_2.d().j().create(BmApiInterface.class);

    private void callViewPhone(final String what) {
        // elapsedRealtime is monotonic, so this stamp is unaffected by wall-clock changes.
        lastClick = SystemClock.elapsedRealtime();
        // This replaces the literal "%1$s" text rather than formatting it; profileName must be
        // non-null because String.replace throws on a null replacement.
        GenderCheckContent = getString(R.string.contactOn).replace("%1$s", profileName);
        if (vp_obj.PROFILEDET.PHOTOINFO != null)
            profileurl = vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL;
        // Without privacy details the contact dialog is shown directly
        if (i.a.b.a.a_2.c("F")
                &&
                (
                        (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null)
                                || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 1
                                || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 3
                                || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 0
                                || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 2)
                )) {
            vp_phone_number = "";
            GenderCheckContent = getString(R.string.contactOn).replace("%1$s", profileName);
            AppState.getInstance().FREE_MEM = 1;
            // When SKIPPRIVACY is null the previous vp_phone_comstatus is kept, 0 if never set,
            // and that value is still passed on as a string.
            if (vp_obj != null
                    && vp_obj.PROFILEDET != null
                    && vp_obj.PROFILEDET.OTHERINFO != null
                    && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null)
                vp_phone_comstatus = vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS;

            InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, GenderCheckContent, true, fromparentcontact, what, vp_phone_hidden, String.valueOf(vp_phone_comstatus));
        } else {
            // Request code 6 is used only when the phone flag is "V" and WEBRTCENABLE() returns
            // exactly 1; every other case uses 1.
            if (vp_phone_hidden.equalsIgnoreCase("V") && Constants.WEBRTCENABLE() == 1) {
                callIntentForResult(6, profileMatriId, profileName, pref_part_img, vp_phone_hidden, "", 0, 0, true);
            } else {
                callIntentForResult(1, profileMatriId, profileName, pref_part_img, vp_phone_hidden, "", 0, 0, true);
            }
        }

    }

    private void call_EI_Info(String RECEIVER) {
        toastRoot.setTag(null);
        StringBuilder builder = new StringBuilder();
        i.a.b.a.a_2.b(builder, "~");
        Call<J> call = RetroApiCall
                .appeisend2(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new s.a_2()
                        .a(17, new String[]{RECEIVER})));
        // The number 17 is used both as the URL map id and as the tag given with the listener;
        // keep them equal.
        i_2.d().a(call, mListener, 17);
        i_2.b.add(call);
        if (AppState.getInstance().getMemberType().equals("F") && Constants.search_by_ID)
            Constants.checkContextualEnable(getActivity(), "IDEI", profileName, profPic, "", null);
    }

    private void call_PM_Info(final String RECEIVERID) {
        toastRoot.setTag(null);
        // Read before posting, so the captured value is the one at call time; the message text, by
        // contrast, is read inside the runnable when it runs.
        final String APPDEFAULT  = (String) new r.a_2().a("APPDEFAULT", "0");
        String mailDraft = (String) new r.a_2().a("MAIL_DRAFT", "");
        // A null or empty saved draft falls back to the fixed default message.
        if (mailDraft != null && !mailDraft.equals(""))
            q.b_2.b = mailDraft;
        else
            q.b_2.b = "Hi, I am interested in your profile. Would you like to communicate further?";
        // The local profile is marked as messaged before the request is sent, and any earlier
        // SKIPPRIVACY is replaced by a fresh object, so its earlier values such as
        // VIEWPHONECOMSTATUS are gone from then on.
        vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = "1";
        vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY = new nb.x();
        vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS = 1;

        // The Handler is tied to the calling thread's looper, so the request is built on a later
        // pass of that loop, not inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                g.f.b_2<String, String> params = new g.f.b_2<String, String>();
                params.put("ID", AppState.getInstance().getMemberMatriID());
                params.put("ENCID", s.a_2.a(AppState.getInstance().getMemberMatriID()));
                params.put("APPVERSION", Double.toString(Constants.APPVERSION));
                params.put("OUTPUTTYPE", "2");
                params.put("SINGLECLICK", "1");
                params.put("APPDEFAULT", APPDEFAULT);
                params.put("APPTYPE", Integer.toString(Constants.APPTYPE));
                params.put("TOKENID", AppState.getInstance().getMemberTokenID());
                params.put("APPVERSIONCODE", Integer.toString(Constants.APPVERSIONCODE));
                params.put("DEVICEDET", AppState.getInstance().DeviceDetail);
                params.put("RECEIVERID", RECEIVERID);
                params.put("MESSAGE", q.b_2.b);
                // The Daily6 action and flag are sent only when not opened from the swipe layout.
                if (fromDaily6 && !fromswipelay) {
                    params.put("ACTION", "11");
                    params.put("DAILY6", "1");
                }
                StringBuilder builder = new StringBuilder();
                i.a.b.a.a_2.b(builder, "~");
                Call<J> call = RetroApiCall
                        .sendmsg(builder.append(Constants.APPVERSIONCODE).toString(), params);
                i_2.d().a(call, mListener, 30);
                i_2.b.add(call);
            }
        });
    }

    private void call_Request_Info(String requestType) {
        toastRoot.setTag(null);
        // Stored in a field so the type stays available outside this call.
        temp_requestType = requestType;

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                Bundle mBundle = new Bundle();
                mBundle.putString("MatriId", profileMatriId);
                mBundle.putString("send_info_request", requestType);
                mBundle.putString("urlConstant", "send_info_request");
                StringBuilder builder = new StringBuilder();
                i.a.b.a.a_2.b(builder, "~");
                Call<v> call = RetroApiCall
                        .getSendInfoRequest(builder.append(Constants.APPVERSIONCODE).toString(),
                                Constants.constructApiUrlMap(new s.a_2()
                                        .a(
                                                1290,
                                                new String[]{
                                                        "send_info_request",
                                                        profileMatriId,
                                                        requestType
                                                }
                                        )));
                // As above, 1290 is both the URL map id and the listener tag.
                i_2.d().a(call, mListener, 1290);
            }
        });
    }

    private void calldeleteSavedNotes() {
        // When offline nothing is sent and no callback fires.
        if (Config.getInstance().isNetworkAvailable()) {
            StringBuilder builder = new StringBuilder();
            i.a.b.a.a_2.b(builder, "~");
            // This goes through RetroApiCallNode rather than RetroApiCall, with 1365 as the
            // listener tag.
            Call<Ma> call = RetroApiCallNode.saveNotesAPI(builder.append(Constants.APPVERSIONCODE).toString(),
                    Constants.constructApiUrlMap(new s.a_2()
                            .a("DeleteSavedNotes", new String[]{profileMatriId})));
            i_2.d().a(call, mListener, 1365);
            i_2.b.add(call);
        }
    }
}
