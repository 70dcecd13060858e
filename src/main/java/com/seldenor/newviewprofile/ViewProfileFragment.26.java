package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.PCScontextualpromo;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.viewprofile.ViewCmmnDialogActivity;

import d.i_2;

import g.n.a.h_2;
import java.util.ArrayList;

import p.nb;
import p.ob;
import p.v;

import retrofit2.Call;

/**
 * Profile detail screen: sends interest or mail to the viewed member, shows their online/notify
 * status and pages in similar profiles.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator{

    // VSStartLimit is the offset of the next similar-profiles page; VSEndLimit is reset on every
    // request, so its 20 here is only a starting value.
    public int COMMUNICATION_ID, VSEndLimit = 20, VSStartLimit = 0, mavsimilarprofshown = 0, viewsimilar_totalcnt = 0,Horoscope_available,uploadHoroscope_available,confirm_ei_flg;
    public boolean similarApiCall, frombulkei = false, fromawaiting = false, singleclick_mailsent = false,notes_comm_flag = true;
    public ArrayList<ob.c_2> viewSimilarProfileList = new ArrayList<ob.c_2>(), viewSimilarmavProfileList = new ArrayList<ob.c_2>();
    public nb vp_obj;
    public SimilarProfileAdapter similarProfileAdapter;
    public TextView tv_prof_notifystatus;
    public String blur_value = null,Photo_protected,profileMatriId,profileName,profBasicDetails;
    public String memPhotoUrl = null;
    public Context mContext;
    public Activity Ainstance;
    public d.b_2 mListener = this;
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);
    public BmApiInterface RetroApiCallNode = i_2.d().j().create(BmApiInterface.class);
    public String Father_Status = "0", Mother_Status = "0", Sibling_Details = "0", Hobbieinterest = "N",Smoking = "0", Drinking = "0", eating = "0", Photo_available = "N",Block_Check = "N",Ignore_Check = "N";

    public interface OnFragmentInteractionListener {
        void removeExtraProfilesfromList();
    }

    public void sendinterestOrsendmail() {
        // The "F" check picks the interest flow; otherwise the mail compose flow runs.
        if (i.a.b.a.a_2.c((Object) "F")) {
            if (confirm_ei_flg == 1 || (Photo_protected != null && Photo_protected.equals("Y"))) {
                // Runs before the ignore check, so it also runs when the member is ignored and the
                // popup is not shown.
                confirm_ei_basicdetails();
                if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
                    Toast.makeText(mContext, "You ignored the member.Remove from ignore list to send interest.", Toast.LENGTH_SHORT).show();
                } else {
                    Constants.openConfirmEIpoup(null, this, profileMatriId, profileName, profBasicDetails, memPhotoUrl, blur_value);
                }
            } else if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
                Toast.makeText(mContext, "You ignored the member.Remove from ignore list to send interest.", Toast.LENGTH_SHORT).show();
            } else if (notes_comm_flag) {
                // Interests sent so far, counted apart for parent-created and self-created profiles
                int parentEICount = (Integer) new r.a_2().a(AppState.getInstance().getMemberMatriID() + "_EI_PARENT", Integer.valueOf(0));
                int selfEICount = (Integer) new r.a_2().a(AppState.getInstance().getMemberMatriID() + "_EI_SELF", Integer.valueOf(0));

                if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("parents")) {
                    // The new count is saved before the promo decision, so every interest advances
                    // the schedule whether or not the promo opens.
                    int parentCount = parentEICount + 1;
                    new r.a_2().a(i.a.b.a.a_2.a(new StringBuilder(), "_EI_PARENT"), Integer.valueOf(parentCount), new int[0]);
                    String identityVerified = (String) new r.a_2("RememberPassword").a("IdentityBadgeVerified", "0");
                    // Promote completing family details on the first interest and every third one after it
                    if (!Father_Status.equals("0") && !Mother_Status.equals("0") && !identityVerified.equals("0")
                            && !Sibling_Details.equalsIgnoreCase("0")
                            && (uploadHoroscope_available != 0 || Horoscope_available != 0)
                            || parentCount != 1 && parentCount % 3 != 0) {
                        // && binds tighter than ||, so this runs when all family details, the
                        // identity badge and a horoscope are present, or when the count is off
                        // schedule. Counts 2, 4, 5 and 7 never show the promo; 1, 3, 6 and 9 show
                        // it only if something is missing.
                        showEIUndo(1);
                    } else {
                        Intent intent = new Intent(getActivity(), PCScontextualpromo.class);
                        intent.putExtra("Member_Name", profileName);
                        intent.putExtra("UPDATEFORFIELD", "FAMILY");
                        // HOROVAL is flagged only when neither horoscope flag is set.
                        if (Horoscope_available == 0 && uploadHoroscope_available == 0) {
                            intent.putExtra("HOROVAL", 1);
                        }
                        if (Father_Status.equals("0") || Mother_Status.equals("0") || Sibling_Details.equalsIgnoreCase("0")) {
                            intent.putExtra("FAMILYVAL", 1);
                        }
                        if (identityVerified.equals("0")) {
                            intent.putExtra("IDENTITY", identityVerified);
                        }
                        intent.putExtra("MatriId", profileMatriId);
                        startActivity(intent);
                    }
                } else if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("myself")) {
                    int selfCount = selfEICount + 1;
                    new r.a_2().a(i.a.b.a.a_2.a(new StringBuilder(), "_EI_SELF"), Integer.valueOf(selfCount), new int[0]);
                    String identityVerified = (String) new r.a_2("RememberPassword").a("IdentityBadgeVerified", "0");
                    // Promote completing hobbies and lifestyle on the second interest and every fifth one
                    if (selfCount != 2 && selfCount % 5 != 0 || !Hobbieinterest.equalsIgnoreCase("N")
                            && !Smoking.equalsIgnoreCase("0") && !Drinking.equalsIgnoreCase("0")
                            && !eating.equalsIgnoreCase("0")
                            && !Photo_available.equalsIgnoreCase("N") && !identityVerified.equals("0")) {
                        showEIUndo(1);
                    } else {
                        Intent intent = new Intent(getActivity(), PCScontextualpromo.class);
                        intent.putExtra("Member_Name", profileName);
                        intent.putExtra("UPDATEFORFIELD", "HOBBIES");
                        intent.putExtra("MatriId", profileMatriId);
                        if (Smoking.equalsIgnoreCase("0") || Drinking.equalsIgnoreCase("0") || eating.equalsIgnoreCase("0")) {
                            intent.putExtra("LIFESTYLE", 1);
                        }
                        if (identityVerified.equals("0")) {
                            intent.putExtra("IDENTITY", identityVerified);
                        }
                        startActivity(intent);
                    }
                } else {
                    // Profiles created for anyone other than parents or self never get a promo.
                    showEIUndo(1);
                }
            }
        } else {
            if (singleclick_mailsent) {
                // A mail already sent in one click uses ID 2; otherwise compose uses ID 30, and
                // only that path logs the click event.
                COMMUNICATION_ID = 2;
            } else {
                COMMUNICATION_ID = 30;

                AnalyticsManager.sendEvent("PM", AppState.screenname, "Compose Mail-Click");
            }
            ChooseAction();
        }
        // Starts similar profiles only once, when no adapter exists yet and the screen was not
        // opened from shortlist notify, bulk interest or awaiting. Paging restarts at offset 0
        // with an empty list.
        if (similarProfileAdapter == null && !VpCommonDet.mFromshortlistNotify && !frombulkei && !fromawaiting) {
            VSStartLimit = 0;
            if (viewSimilarProfileList != null) {
                viewSimilarProfileList.clear();
            }
            similarApiCall = false;
            viewSimilarRequest();
        }
    }

    public void setNotifyStatus() {
        checkblockIgoneStatus();
        // Hidden by default; shown only when the member is neither ignored nor blocked and has an
        // online status.
        tv_prof_notifystatus.setVisibility(View.GONE);
        if(Ignore_Check!= null && Ignore_Check.equals("N") &&
                Block_Check != null && Block_Check.equals("N") && i.a.b.a.a_2.c("P")){
            if(vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null) {
                tv_prof_notifystatus.setVisibility(View.VISIBLE);
                tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.white));
                if(vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null &&vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equals("Y")){
                    tv_prof_notifystatus.setText(com.seldenor.R.string.online);
                    tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.white));
                    tv_prof_notifystatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.seldenor.R.drawable.online),null,null,null);
                }else{
                    if(vp_obj.PROFILEDET.OTHERINFO.INSTANTALERT == 1) {
                        tv_prof_notifystatus.setText(com.seldenor.R.string.notified_msg);
                        tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.grey));
                        tv_prof_notifystatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.seldenor.R.drawable.shape_9),null,null,null);
                    }else if (vp_obj.PROFILEDET.OTHERINFO.INSTANTALERT == 0) {
                        tv_prof_notifystatus.setText(com.seldenor.R.string.notify_me);
                        tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.theme_orange));
                        tv_prof_notifystatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Call<v> call;
                                StringBuilder builder = new StringBuilder();
                                i.a.b.a.a_2.b(builder, "~");
                                call = RetroApiCall.NotifyEnable(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new s.a_2().a("NotifyProfile", new String[]{profileMatriId})));
                                // Response arrives on mListener with request code 1037.
                                i_2.d().a(call, mListener, 1037);
                                i_2.b.add(call);
                            }
                        });
                        tv_prof_notifystatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.seldenor.R.drawable.shape_9),null,null,null);
                    }else{
                        tv_prof_notifystatus.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, whether the fragment becomes visible or hidden.
        onboardingcall();
    }

    public void viewSimilarRequest() {

        Call<ob> call = null;

        // Profiles already held in viewSimilarmavProfileList are merged in place of a network
        // call. The list is cleared afterwards, so the next call goes to the network.
        if (viewSimilarmavProfileList != null && viewSimilarmavProfileList.size() > 0 && mavsimilarprofshown == 0) {

            viewSimilarProfileList.addAll(viewSimilarmavProfileList);

            if (similarProfileAdapter == null) {
                similarProfileAdapter = new SimilarProfileAdapter(Ainstance, viewSimilarProfileList, this);
            } else {
                similarProfileAdapter.notifyDataSetChanged();
            }

            // Turns off "view more" only when the loaded count equals the total exactly.
            if (viewSimilarProfileList.size() == viewsimilar_totalcnt) {
                similarProfileAdapter.VIEWMOREAVAILABLE = false;
            }
            viewSimilarmavProfileList.clear();
        } else {

            // The first page asks for 40 and later pages for 20, so the offsets run 0, 40, 60, 80…
            if (VSStartLimit == 0) {
                VSEndLimit = 40;
            } else {
                VSEndLimit = 20;
            }

            StringBuilder builder = new StringBuilder();
            i.a.b.a.a_2.b(builder, "~");
            // The stored "NodeCallFromApi" flag picks the interface; when it is unset, the default
            // 0 selects RetroApiCall.
            if (((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0))).intValue() == 1) {
                call = RetroApiCallNode.appviewsimilarprofileNode(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(
                        new s.a_2().a(1280,
                        new String[]{getArguments().getString("MatriId"), Integer.toString(VSStartLimit), Integer.toString(VSEndLimit)})));
            } else {
                call = RetroApiCall.appviewsimilarprofile(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(
                        new s.a_2().a(1280,
                        new String[]{getArguments().getString("MatriId"), Integer.toString(VSStartLimit), Integer.toString(VSEndLimit)})));
            }
            i_2.d().a(call, mListener, 1280);
            i_2.b.add(call);
            // The offset moves forward when the request is queued, not when it succeeds, so a
            // failed page is skipped on the next request.
            VSStartLimit += VSEndLimit;
        }
    }

    private void viewCommunicationDialogActivity(String connectId, String memberName, int ComInfID, String decline_text, ImageView profile_img, int isDecline) {

        Intent cmm_ProIntent;
        // Does nothing when offline, with no message to the user.
        if (Config.getInstance().isNetworkAvailable()) {

            new VpCommonDet().chooseGAType(ComInfID);

            cmm_ProIntent = new Intent(BmAppstate.getInstance().getContext(),ViewCmmnDialogActivity.class);
            cmm_ProIntent.putExtra("CommunicationId", ComInfID);
            cmm_ProIntent.putExtra("MatriId", connectId);
            cmm_ProIntent.putExtra("Member_Name", memberName);
            cmm_ProIntent.putExtra("ComInfoId", ComInfID);
            cmm_ProIntent.putExtras(Config.getInstance().CompressImage(profile_img));
            cmm_ProIntent.putExtra("forDecline", isDecline);
            cmm_ProIntent.putExtra("declineText", decline_text);

            // ComInfID is also the request code, so onActivityResult can tell which communication
            // type returned.
            startActivityForResult(cmm_ProIntent, ComInfID);
        }
    }
}
