package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.AppState;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.BMThread;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.GAVariables;
import com.seldenor.pcsUpdate;
import com.seldenor.viewprofile.PMActivity;

import d.i_2;

import e.q_2;
import g.n.a.h_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import p.nb;
import p.ob;
import p.r_2;
import p.s_2;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener,
        ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public static int headerHeight = 0;
    public static double offset = 0;
    public TextView sticky_tv_f;

    public String profileMatriId, profileName;
    public Boolean HidePromo = false;
    public String checkGender;
    public View view;
    public Activity Ainstance;
    public r_2 mCallInterMediateParserObj;
    public String photourl = "";
    public RecyclerView mav_recycler;
    public ArrayList<ob.c_2> viewSimilarProfileList = new ArrayList<>();
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public boolean eipmsubflag = false, similarApiCall;
    public String Block_Check = "N";
    public RelativeLayout FullProfDetails, payment_promo_bottom;
    public NestedScrollView customScroll;
    public LinearLayout vp_subicons_container_paymen;
    public ImageView profimage;
    public TextView sticky_tv_m;
    public int THIRDACTION;
    public RelativeLayout vp_subicons_unblock_container, vp_subicons_container;

    public boolean hidecontrol = false, showcontrol = false;
    public int searchlist_position = 0;
    public LinearLayout view_similar_loading;
    public BmApiInterface RetroApiCall = ((BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class));
    public int VSStartLimit = 0;
    public nb vp_obj;
    public boolean fromDaily6,fromawaiting;
    public boolean fromownprofile,frombulkei;

    public boolean show_similar = false;

    @Override
    public void onResume() {
        // Sets the inherited mCalled flag directly; super.onResume() is not called here.
        mCalled = true;
        // One-shot popup: the global flags are cleared before the activity starts, so a later
        // resume does not open it again.
        if (Constants.show_popup && (Constants.show_self_pcs.equalsIgnoreCase("photo") || Constants.show_parent_pcs.equalsIgnoreCase("horo"))) {
            Constants.show_popup = false;
            Constants.show_self_pcs = "";
            Constants.show_parent_pcs = "";
            startActivity(new Intent(getActivity(), pcsUpdate.class));
        }
        if (customScroll == null) {
            if (view != null) {
                customScroll = view.findViewById(com.seldenor.R.id.viewprofile_Scroll);
            }

        }

        // A match plus the clicked flag means interest info is fetched; without the click, the
        // undo bar is shown once and the globals are reset so it does not repeat.
        if (Constants.EISENT_ID.equals(profileMatriId) && Constants.clicked) {
            call_EI_Info(profileMatriId);
        } else if (Constants.EISENT_ID.equals(profileMatriId) && !Constants.clicked && !Constants.EISENT_ID.equalsIgnoreCase("")) {
            showEIUndo(1);
            Constants.EISENT_ID = "";
            Constants.clicked = false;
        }
        // With HidePromo set, the sub-icon bar stays visible only when a THIRDACTION exists; a
        // missing PROFILEDET or COMMUNICATIONACTION hides it.
        if (HidePromo) {
            if (vp_obj.PROFILEDET != null) {
                if (!(vp_obj.PROFILEDET.COMMUNICATIONACTION != null)) {
                    vp_subicons_container.setVisibility(View.GONE);
                } else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null) {
                } else {
                    vp_subicons_container.setVisibility(View.GONE);
                }
            } else {
                vp_subicons_container.setVisibility(View.GONE);
            }
        }


        // headerHeight and offset are static, so this runs only while either is still zero and the
        // result is shared by every instance. offset maps scroll position to an action-bar alpha
        // of 0..255; a 510 px header gives 0.5, so scrollY 300 gives alpha 150.
        if (headerHeight == 0 || offset == 0.0) {
            headerHeight = FullProfDetails.getHeight();
            offset = (255.0 / headerHeight);
        }

        int scollY = customScroll.getScrollY();
        int colur = (int) Math.round(scollY * offset);
        if (colur <= 255 && scollY >= 0 && (Ainstance instanceof ViewProfileActivity)) {
            ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, colur);
        }

        // Past the header the alpha is clamped to 255.
        if (colur > 255 && (Ainstance instanceof ViewProfileActivity)) {
            ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
        }

        // Setting the listener on every resume replaces the previous one.
        customScroll.setOnScrollChangeListener(new NestedScrollView.b_2() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int olScrollXdX, int oldScrollY) {

                // A null or empty checkGender counts as a different gender.
                boolean samegender = (checkGender != null && !checkGender.equals("") && checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()));

                // diff is the content still below the viewport and is 0 at the very end; with a
                // bottom of 3000, a height of 1800 and scrollY 1200, diff is 0.
                View view = customScroll.getChildAt(customScroll.getChildCount() - 1);
                int diff = (view.getBottom() - (customScroll.getHeight() + customScroll
                        .getScrollY()));
                // Similar profiles load only for an opposite-gender profile that was not opened
                // from Daily6, bulk interest, own profile or awaiting.
                if (!fromDaily6 && !frombulkei && !fromownprofile && !fromawaiting && !samegender) {
                    if (customScroll.getScrollY() > 150) {
                        // On API 26 the load waits until scrollY passes 5600; on other versions
                        // 150 is enough.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            if (customScroll.getScrollY() > 5600) {
                                if (similarApiCall && !VpCommonDet.mFromshortlistNotify) {
                                    view_similar_loading.setVisibility(View.VISIBLE);
                                    // similarApiCall is cleared before the post, so later scroll
                                    // events do not queue duplicate requests.
                                    similarApiCall = false;
                                    new Handler().post(new BMThread() {
                                        @Override
                                        public void run() {
                                            // The paging start is reset and the list is cleared,
                                            // so the results replace earlier ones instead of being
                                            // appended.
                                            VSStartLimit = 0;
                                            if (viewSimilarProfileList != null)
                                                viewSimilarProfileList.clear();
                                            viewSimilarRequest();
                                        }
                                    });
                                }
                            }
                        } else if (customScroll.getScrollY() > 150) {
                            if (similarApiCall && !VpCommonDet.mFromshortlistNotify) {
                                view_similar_loading.setVisibility(View.VISIBLE);
                                similarApiCall = false;
                                new Handler().post(new BMThread() {
                                    @Override
                                    public void run() {
                                        VSStartLimit = 0;
                                        if (viewSimilarProfileList != null)
                                            viewSimilarProfileList.clear();
                                        viewSimilarRequest();
                                    }
                                });
                            }
                        }
                    }
                }

                // This branch covers profiles not yet liked, where SKIPPRIVACY is absent or
                // LIKEDSTATUS is 0. Own, awaiting and liked profiles go to the else-if branch.
                if (!fromDaily6 && !fromownprofile && !fromawaiting && vp_obj.PROFILEDET != null && ((vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null) || (vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.LIKEDSTATUS == 0))) {

                    try {
                        if (customScroll.getScrollY() > 150) {
                            if (!HidePromo && vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null)
                                vp_subicons_container.setVisibility(View.VISIBLE);
                            else payment_promo_bottom.setVisibility(View.VISIBLE);

                            // This transparent value is soon overwritten by the scroll-based alpha
                            // set further down in the same event, because the later call wins.
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 0);
                            } else if ((Ainstance instanceof ViewProfileActivity)) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 0);
                            }

                            if (customScroll.getScrollY() > 0) {
                                if (eipmsubflag) {
                                    if (!(checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()))) {
                                        if (Block_Check != null && !Block_Check.equalsIgnoreCase("Y")) {
                                            vp_subicons_unblock_container.setVisibility(View.GONE);
                                            vp_subicons_container.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                        vp_subicons_container.setVisibility(View.GONE);
                                        vp_subicons_unblock_container.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (Block_Check == null || Block_Check.equalsIgnoreCase("Y")) {
                                        if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                            vp_subicons_container.setVisibility(View.GONE);
                                            vp_subicons_unblock_container.setVisibility(View.VISIBLE);
                                        }
                                        if (Block_Check != null && !Block_Check.equalsIgnoreCase("Y")) {
                                            vp_subicons_unblock_container.setVisibility(View.GONE);
                                            vp_subicons_container.setVisibility(View.VISIBLE);
                                        }
                                        vp_subicons_container_paymen.setVisibility(View.GONE);

                                    } else {
                                        // Only member type "F" with no third action sees the
                                        // payment bar. That bar is hidden for a same-gender
                                        // profile, compared by the first letter of the profile
                                        // gender.
                                        if (AppState.getInstance().getMemberType().equals("F") && vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION == null) {
                                            vp_subicons_container.setVisibility(View.GONE);
                                            if (!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1)))
                                                vp_subicons_container_paymen.setVisibility(View.VISIBLE);

                                            if (AppState.getInstance().getMemberGender().equals("M")) {
                                                sticky_tv_m.setVisibility(View.VISIBLE);
                                                sticky_tv_f.setVisibility(View.GONE);
                                            } else {
                                                sticky_tv_m.setVisibility(View.GONE);
                                                sticky_tv_f.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1)))
                                    vp_subicons_container_paymen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null)
                                vp_subicons_container.setVisibility(View.GONE);
                        }

                        // When far from the bottom, the controls are shown within the first 600 px
                        // and hidden beyond it. Each flag pair flips only when it is in the
                        // opposite state.
                        if (diff > 400)
                        {
                            if (customScroll.getScrollY() < 600) {
                                if (hidecontrol) {
                                    hidecontrol = false;
                                    showcontrol = true;
                                }
                            } else
                            {
                                if (showcontrol) {
                                    showcontrol = false;
                                    hidecontrol = true;
                                }
                            }
                        } else {
                            // Near the bottom every action bar is hidden, unless show_similar is
                            // set.
                            if (!show_similar) {
                                hidecontrol = false;
                                showcontrol = true;
                                vp_subicons_container.setVisibility(View.GONE);
                                vp_subicons_unblock_container.setVisibility(View.GONE);
                                vp_subicons_container_paymen.setVisibility(View.GONE);
                            }
                        }
                        if (headerHeight == 0 || offset == 0.0) {
                            headerHeight = FullProfDetails.getHeight();
                            offset = (255.0 / headerHeight);
                        }
                        int scollY = customScroll.getScrollY();
                        int colur = (int) Math.round(scollY * offset);
                        if (colur <= 255 && scollY >= 0)
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, colur);
                            } else if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, colur);
                            }

                        if (colur > 255)
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                            } else if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                            }

                        // At the exact end, nested scrolling passes to the similar-profiles list
                        // so it scrolls on its own. Elsewhere the outer scroll view keeps it.
                        if (diff == 0) {
                            mav_recycler.setNestedScrollingEnabled(true);
                            customScroll.stopNestedScroll();
                        } else {
                            mav_recycler.setNestedScrollingEnabled(false);
                        }

                    } catch (Exception e) {
                        exe_track.TrackLog(e);
                    }
                } else if (fromownprofile || fromawaiting ||(vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.LIKEDSTATUS != 0)) {
                    try {
                        if (customScroll.getScrollY() > 150) {
                            if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 0);
                            }
                        }

                        if (headerHeight == 0 || offset == 0.0) {
                            headerHeight = FullProfDetails.getHeight();
                            offset = (255.0 / headerHeight);
                        }
                        int scollY = customScroll.getScrollY();
                        double colur = scollY * offset;
                        int valu_colur = (int) Math.round(colur);
                        if (valu_colur <= 255 && scollY >= 0) {
                            if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, valu_colur);
                            }
                        }
                        if (valu_colur > 255) {
                            if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                            }
                        }
                    } catch (Exception e) {
                        exe_track.TrackLog(e);
                    }
                }
            }
        });
        // A null flag is treated as empty, so the equals checks below cannot throw.
        String webrtc_flag = (String) (new r.a_2().a(Constants.WEBRTC_FLAG, ""));
        webrtc_flag = webrtc_flag == null ? ""  : webrtc_flag;
        // The rest runs only when a call patch is pending for this profile. The flag is cleared
        // before any step that can throw, so it runs once per request.
        if (!Constants.CALLPATCH_PROFILE_ID.equals(profileMatriId) || !Constants.mCallPatchBool) {
            return;
        }
        try {
            Constants.mCallPatchBool = false;
            if (mCallInterMediateParserObj != null) {
                // A non-numeric CALLATTEMPT throws and is caught below. Attempt 3, or flag "1",
                // leads to the limit dialog. Otherwise only flag "3" opens the connect dialog; any
                // other flag shows nothing.
                if (Integer.parseInt(mCallInterMediateParserObj.CALLATTEMPT) != 3 && !webrtc_flag.equals("1")) {
                    if (webrtc_flag.equals("3")) {
                        q_2.a.a(getActivity(), profileName, photourl, mCallInterMediateParserObj.CALLDURATION, mCallInterMediateParserObj.PHONENOCOUNT, mCallInterMediateParserObj.CALLATTEMPT, mCallInterMediateParserObj.CALLPATCHNO, new e.b_2() {
                            @Override
                            public void voiceCallBack(Dialog dialog) throws UnsupportedEncodingException {
                                // An attempt count of 1 is logged as the second connect.
                                AnalyticsManager.sendEvent("WebRTC", "Call Patching", (Integer.parseInt(mCallInterMediateParserObj.CALLATTEMPT) == 1) ? "ConnectSecondTime-Submit" : "ConnectFirstTime-Submit");

                                g.f.b_2<String, String> queryBody = new g.f.b_2<>();
                                // IDs are encrypted and then URL-encoded as UTF-8 before they go
                                // into the query.
                                queryBody.put("ID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(AppState.getInstance().getMemberMatriID(), "ENCRYPTION_KEY_PLACEHOLDER"), "UTF-8"));
                                queryBody.put("RECEIVERID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(profileMatriId, "ENCRYPTION_KEY_PLACEHOLDER"), "UTF-8"));
                                queryBody.put("OUTPUTTYPE", "2");
                                queryBody.put("APPTYPE", String.valueOf(Constants.APPTYPE));
                                queryBody.put("ENCID", s.a_2.a(AppState.getInstance().getMemberMatriID()));
                                queryBody.put("TOKENID", AppState.getInstance().getMemberTokenID());
                                queryBody.put("APPVERSIONCODE", String.valueOf(Constants.APPVERSIONCODE));
                                StringBuilder urlBuilder = new StringBuilder();
                                i.a.b.a.a_2.b(urlBuilder, "~");
                                // The URL is the builder's contents followed by the app version
                                // code.
                                Call<s_2> call = RetroApiCall.callPatchingAPI(urlBuilder.append(Constants.APPVERSIONCODE).toString(), queryBody);
                                i_2.d().a(call, new d.b_2() {
                                    @Override
                                    public void onReceiveResult(int REQ_INT, Response mResult, String RESULT) {
                                        try {
                                            // The dialog is closed before parsing, so a parse
                                            // failure still leaves it closed. ERRCODE 1 shows the
                                            // server message.
                                            dialogClose(dialog);
                                            s_2 mCallPathObj = i_2.d().a(mResult, s_2.class);
                                            if (mCallPathObj.ERRCODE == 1)
                                                Toast.makeText(getContext(), mCallPathObj.ERRMSG, Toast.LENGTH_LONG).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            dialogClose(dialog);
                                        }

                                    }

                                    // Errors are not handled here, and the dialog is left as it
                                    // is.
                                    @Override
                                    public void onReceiveError(int REQ_INT, String ERROR) {

                                    }
                                }, 1410);
                            }
                        });
                    }
                } else {
                    String Photourl = "";
                    // This dialog uses the photo URL from the profile details, falling back to
                    // empty, not the photourl field.
                    if ((vp_obj.PROFILEDET.PHOTOINFO != null) && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL != null) && (!vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL.equals("")))
                        Photourl = vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL;
                    AnalyticsManager.sendEvent("WebRTC", "Call Patching", "ConnectLimitCrossed-Opened");
                    String errorMsg = mCallInterMediateParserObj.ERRORMSG;
                    // Flag "1" replaces the server message with the local string.
                    if(webrtc_flag.equals("1")){
                        errorMsg = getString(com.seldenor.R.string.unalbe_to_connect);
                    }
                    q_2.a.a(getActivity(), profileName, Photourl, errorMsg , new e.b_2() {
                        @Override
                        public void voiceCallBack(Dialog dialog) {
                            GAVariables.EVENT_CATEGORY = "PM";
                            AnalyticsManager.sendEvent("WebRTC", "Call Patching", "ConnectLimitCrossed-PM-Submit");
                            GAVariables.ACTION_SEND_FLOW = "Call Patching";
                            Intent accIntent = new Intent(getContext(), PMActivity.class);
                            q.b_2.a = profileMatriId;
                            accIntent.putExtra("MatriId", profileMatriId);
                            accIntent.putExtra("Member_Name", profileName);
                            accIntent.putExtra("position", searchlist_position);
                            accIntent.putExtras(Config.getInstance().CompressImage(profimage));
                            // 999 is the request code for the personal-message result.
                            startActivityForResult(accIntent, 999);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
