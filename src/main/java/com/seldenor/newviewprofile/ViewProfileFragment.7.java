package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.GAVariables;
import com.seldenor.viewprofile.HoroDialogActivity;
import com.seldenor.viewprofile.PMActivity;
import com.seldenor.viewprofile.reply_activity;
import g.n.a.h_2;

import java.util.ArrayList;
import p.nb;
import p.ob;
import p.ua;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener,
        View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public LinearLayout view_similar_parent_top;
    public RecyclerView view_similar_content_bottom;
    public RecyclerView view_similar_content_top;
    public TextView vsp_top;
    public nb vp_obj;
    public int ReqType;
    public String blocked_profile = null;
    public String ignored_profile = null;
    public LinearLayout view_similar_parent;
    public ArrayList<ob.c_2> viewSimilarProfileList = new ArrayList<ob.c_2>();
    public NestedScrollView customScroll;
    public Activity Ainstance;
    public String COMINFOID;
    public d.b_2 mListener = this;
    public String mTag;
    public String mHead;
    public String mDate;
    public int mActType;
    public String mSecLabel;
    public int mPendingCnt,mIdPrimary,mIdSec;
    public String mPrimaryLabel;
    public int SECONDARYACTION;
    public boolean showViewSimilarTop = false;
    public boolean showViewSimilarTopScroll = false;
    public String Horo_Check,Horo_Protected,HOROSCOPEURL;
    public boolean fromPMReplied = false;
    public SimilarProfileAdapter similarProfileAdapter;
    public ArrayList<ua.c_2> memberAlsoViewedProfileList = new ArrayList<ua.c_2>();
    public int similarprofreq = 0;
    public ArrayList<ob.c_2> viewSimilarProfileList_frst = new ArrayList<ob.c_2>();
    public ArrayList<ob.c_2> viewSimilarProfileList_scnd = new ArrayList<ob.c_2>();
    public ArrayList<ob.c_2> viewSimilarmavProfileList = new ArrayList<ob.c_2>();
    public int viewsimilar_totalcnt = 0;
    public int mavsimilarprofshown = 0;
    public ImageView pref_part_img;

    public int page_type;
    public int HOROSCOPERESULT_CALLBACK = 0,HOROSCOPETYPE_CALLBACK=0;
    public int COMMUNICATION_ID;
    public String COMM_DATE;
    public String profBasicDetails;
    public String profileMatriId;
    public String profileName;
    public String COMM_MSG = "";
    public String view_status = "";
    public boolean fromInterestAccept = false;
    public String vp_phone_number = null;
    public int unblock_type = 0;
    public String Block_Check = "N";
    public int searchlist_position = 0;
    public boolean photoavail = false;
    public boolean fromparentcontact = false;

    private void callSendorReplyActivity() {
        Intent intentObj;
        // Only ids 2 and 30 set the analytics event and unblock_type. Other ids leave the previous
        // values in place.
        if (COMMUNICATION_ID == 2) {
            GAVariables.EVENT_CATEGORY = "PM Replied";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Replied";
            unblock_type = 2;
        } else if (COMMUNICATION_ID == 30) {
            GAVariables.EVENT_CATEGORY = "PM";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Send";
            unblock_type = 30;
        }

        // PMActivity opens for id 30 or after an interest accept. Every other case opens
        // reply_activity and sets fromPMReplied.
        if (COMMUNICATION_ID == 30) {
            intentObj = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
            AppState.getInstance().draftprefill = true;
        } else if (fromInterestAccept) {

            intentObj = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
            AppState.getInstance().draftprefill = true;

        } else {
            fromPMReplied = true;
            intentObj = new Intent(BmAppstate.getInstance().getContext(), reply_activity.class);
        }



        // Page type 1270 marks the launch as coming from the pending inbox.
        if (page_type == 1270)
            intentObj.putExtra("FROMINBOXPENDING", true);

        intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentObj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intentObj.putExtra("MatriId", profileMatriId);
        intentObj.putExtra("Member_Name", profileName);
        // A COMMUNICATION_ID of 40 is sent to the next screen as 2. Every other id is passed
        // unchanged.
        if (COMMUNICATION_ID == 40)
            intentObj.putExtra("CommunicationId", 2);
        else
            intentObj.putExtra("CommunicationId", COMMUNICATION_ID);
        intentObj.putExtra("CommunicationMsg", COMM_MSG);
        intentObj.putExtra("ComInfoId", COMINFOID);
        intentObj.putExtra("position", searchlist_position);
        intentObj.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
        intentObj.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);
        // This runs before profBasicDetails is put, so any value it assigns is the one that gets
        // sent.
        confirm_ei_basicdetails();
        intentObj.putExtra("profBasicDetails", profBasicDetails);
        // The NodeCallFromApi value picks the image source: 0 reads the THUMBIMG array and 1 reads
        // the THUMBIMGSDET list. Only element 0 is used, and an empty string sends no image.
        if (photoavail && ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0))).intValue() == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG != null && !vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0].equalsIgnoreCase("")) {
            intentObj.putExtra("MEMBERIMAGE", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0]);
        } else if (photoavail && ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0))).intValue() == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null && !vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0).equalsIgnoreCase("")) {
            intentObj.putExtra("MEMBERIMAGE", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0));
        }
        // Blocked or ignored profiles do not start the activity here. The intent goes to
        // showBlockIgnoreAlert with ReqType 1134, and blocked takes precedence over ignored.
        if ((blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile != null && ignored_profile.equalsIgnoreCase("Y"))){
            intentObj.putExtra("type", 30);
            ReqType = 1134;
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")){
                intentObj.putExtra("blocked_profile", blocked_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang, new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1", profileMatriId,mListener,Block_Check);
            } else if (ignored_profile.equalsIgnoreCase("Y")) {
                intentObj.putExtra("IGNORED_PROFILE", ignored_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.a_2.a(Ainstance, R.string.frm_ign_lst, new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1", profileMatriId,mListener,Block_Check);
            }
        } else {
            // The request code is the raw COMMUNICATION_ID. For 40 the result arrives under 40,
            // while the extra above says 2.
            startActivityForResult(intentObj, COMMUNICATION_ID);
        }
    }

    private void callSendorReplyActivityFirstTime() {
        Intent intentObj;
        if (COMMUNICATION_ID == 2) {
            GAVariables.EVENT_CATEGORY = "PM Replied";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Replied";
            unblock_type = 2;
        } else if (COMMUNICATION_ID == 30) {
            GAVariables.EVENT_CATEGORY = "PM";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Send";
            unblock_type = 30;
        }

        // Unlike callSendorReplyActivity, id 30 opens PMActivity only when there is no message
        // text. A non-blank COMM_MSG, or any other id, opens reply_activity, and
        // fromInterestAccept is not consulted.
        if (COMMUNICATION_ID == 30 && (COMM_MSG == null || COMM_MSG.trim().length() == 0)) {
            intentObj = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
            AppState.getInstance().draftprefill = true;
        } else {

            fromPMReplied = true;
            intentObj = new Intent(BmAppstate.getInstance().getContext(), reply_activity.class);
        }

        if (page_type == 1270)
            intentObj.putExtra("FROMINBOXPENDING", true);

        intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentObj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This extra is always added here and lets the next screen tell this path apart.
        intentObj.putExtra("firstPMAccept", "firstPMAccept");
        // Puts mTag, mHead, mDate and mPrimaryLabel as extras while building the mSecLabel value
        String test = i.a.b.a.a_2.a(i.a.b.a.a_2.a(i.a.b.a.a_2.a(i.a.b.a.a_2.a(new StringBuilder().append(""), mTag, intentObj,
                "mTag", ""), mHead, intentObj, "mHead", ""), mDate, intentObj, "mDate", ""), mPrimaryLabel, intentObj,
                "mPrimaryLabel", "").append(mSecLabel).toString();
        intentObj.putExtra("mSecLabel", test);

        // Unlike the other send path, the action counts and ids are forwarded here.
        intentObj.putExtra("mActType", mActType);
        intentObj.putExtra("mIdPrimary", mIdPrimary);
        intentObj.putExtra("mIdSec", mIdSec);
        intentObj.putExtra("mPendingCnt", mPendingCnt);

        intentObj.putExtra("MatriId", profileMatriId);
        // The flag is sent as a String, not a boolean.
        intentObj.putExtra("PHOTOPROTECTED_STATUS", String.valueOf(vp_obj.PROFILEDET.COMMUNICATIONACTION.SKIPPRIVPWDSENT));
        intentObj.putExtra("Member_Name", profileName);
        if (COMMUNICATION_ID == 40)
            intentObj.putExtra("CommunicationId", 2);
        else
            intentObj.putExtra("CommunicationId", COMMUNICATION_ID);
        intentObj.putExtra("CommunicationMsg", COMM_MSG);
        intentObj.putExtra("ComInfoId", COMINFOID);
        intentObj.putExtra("position", searchlist_position);
        intentObj.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
        intentObj.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);

        if ((blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile != null && ignored_profile.equalsIgnoreCase("Y"))){
            intentObj.putExtra("type", 30);
            ReqType = 1134;
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")){
                intentObj.putExtra("blocked_profile", blocked_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang, new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1", profileMatriId,mListener,Block_Check);
            } else if (ignored_profile.equalsIgnoreCase("Y")) {
                intentObj.putExtra("IGNORED_PROFILE", ignored_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.a_2.a(Ainstance, R.string.frm_ign_lst, new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1", profileMatriId,mListener,Block_Check);
            }
        } else {
            startActivityForResult(intentObj, COMMUNICATION_ID);
        }

    }

    private void callSimilarProfile(ob viewsimilarObj) {
        try {
            // Null input, a missing SIMILARPROFILES or a zero TOTAL_FOUND hides both sections.
            if (viewsimilarObj != null && viewsimilarObj.PROFILEDET.SIMILARPROFILES != null && viewsimilarObj.TOTAL_FOUND>0) {
                if (viewsimilarObj.PROFILEDET.SIMILARPROFILES.MATCHES.size()>0){

                    // During the top-scroll pass no new matches are appended, so the list is only
                    // re-shown.
                    if (!showViewSimilarTopScroll){
                        viewSimilarProfileList.addAll(viewsimilarObj.PROFILEDET.SIMILARPROFILES.MATCHES);
                    }

                    if (viewSimilarProfileList.size() > 20 && similarprofreq == 0) {
                        similarprofreq = 1;
                        for (int i = 0; i < viewSimilarProfileList.size(); i++) {
                            if (i < 20) {
                                viewSimilarProfileList_frst.add(viewSimilarProfileList.get(i));
                            } else {
                                viewSimilarProfileList_scnd.add(viewSimilarProfileList.get(i));
                            }
                        }
                        // Only the first pass with more than 20 matches splits the list;
                        // similarprofreq then stays 1. With 25 matches, items 0 to 19 go to
                        // viewSimilarProfileList_frst and the other 5 to
                        // viewSimilarProfileList_scnd, which viewSimilarmavProfileList then
                        // shares.
                        viewSimilarmavProfileList = viewSimilarProfileList_scnd;
                        // clear() must run before the reassignment below. After it, clear() would
                        // empty viewSimilarProfileList_frst instead of the old combined list.
                        viewSimilarProfileList.clear();
                        viewSimilarProfileList = viewSimilarProfileList_frst;
                    }

                    if (similarProfileAdapter == null) {
                        similarProfileAdapter = new SimilarProfileAdapter(Ainstance, viewSimilarProfileList, this);
                    } else {
                        similarProfileAdapter.notifyDataSetChanged();
                    }
                    // View-more is checked against TOTAL_FOUND both before and after the
                    // member-also-viewed reduction, so either match turns it off.
                    if (viewSimilarProfileList.size() == viewsimilarObj.TOTAL_FOUND) {
                        similarProfileAdapter.VIEWMOREAVAILABLE = false;
                    }


                    if (mavsimilarprofshown == 1) {
                        // This changes the passed object, so viewsimilar_totalcnt stores the
                        // reduced count. With TOTAL_FOUND 30, 10 member-also-viewed entries and 20
                        // listed, the count drops to 20 and the check below turns view-more off.
                        viewsimilarObj.TOTAL_FOUND = viewsimilarObj.TOTAL_FOUND - memberAlsoViewedProfileList.size();
                    }

                    if (viewSimilarProfileList.size() == viewsimilarObj.TOTAL_FOUND) {
                        similarProfileAdapter.VIEWMOREAVAILABLE = false;
                    }
                    viewsimilar_totalcnt = viewsimilarObj.TOTAL_FOUND;

                    if (showViewSimilarTop) {
                        // Names longer than 15 characters are cut to 15 and get "...". A null
                        // profileName throws here, and the catch below hides both sections.
                        if (profileName.length() > 15) {
                            vsp_top.setText(String.format(getString(R.string.tv_vp_more_profiles_similar), profileName.substring(0, 15).toUpperCase() + "..."));
                        } else {
                            vsp_top.setText(String.format(getString(R.string.tv_vp_more_profiles_similar), profileName.toUpperCase()));
                        }
                        view_similar_parent.setVisibility(View.GONE);
                        view_similar_parent_top.setVisibility(View.VISIBLE);
                        view_similar_content_top.setAdapter(similarProfileAdapter);
                        int adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION);
                        // From position 20 onward the list scrolls three items short of the
                        // view-more position. 20 gives 17, while 19 stays 19.
                        if(similarProfileAdapter.VIEWMOREPOSITION>=20){
                            adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION-3);
                        }
                        view_similar_content_top.scrollToPosition(adapterPosition);

                        if (showViewSimilarTopScroll){
                            // The 500 ms delay lets the top section be laid out before its
                            // getBottom() is read. The flag is cleared inside the runnable so the
                            // call runs only once.
                            view_similar_parent_top.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    customScroll.b(0, view_similar_parent_top.getBottom());
                                    showViewSimilarTopScroll = false;
                                }
                            }, 500L);
                        }
                    } else {
                        view_similar_parent.setVisibility(View.VISIBLE);
                        view_similar_parent_top.setVisibility(View.GONE);
                        view_similar_content_bottom.setAdapter(similarProfileAdapter);
                        int adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION);
                        if(similarProfileAdapter.VIEWMOREPOSITION>=20){
                            adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION-3);
                        }
                        view_similar_content_bottom.scrollToPosition(adapterPosition);
                    }
                } else {
                    view_similar_parent.setVisibility(View.GONE);
                    view_similar_parent_top.setVisibility(View.GONE);
                }
            } else {
                view_similar_parent.setVisibility(View.GONE);
                view_similar_parent_top.setVisibility(View.GONE);
            }

            //To set Google Analytics event
            if (view_similar_parent_top.getVisibility()==View.VISIBLE){
                GAVariables.EVENT_SIMILAR = "EISuggestion";
            }else if (view_similar_parent.getVisibility()==View.VISIBLE){
                GAVariables.EVENT_SIMILAR = "VSP";
            }

        } catch (Exception e) {
            view_similar_parent.setVisibility(View.GONE);
            view_similar_parent_top.setVisibility(View.GONE);
        }
    }
    private void callViewHoroscope(){
        // Without a network nothing happens, with no message and no state change.
        if (Config.getInstance().isNetworkAvailable()) {
            // Horo_Check and Horo_Protected must be non-null here because equals is called on them
            // directly.
            if (Horo_Check.equals("Y")) {
                // A protected horoscope goes through the communication dialog with id 1205 instead
                // of opening the viewer.
                if (Horo_Protected.equals("Y")) {
                    COMMUNICATION_ID = 1205;
                    viewCommunicationDialogActivity();
                } else {
                    if(HOROSCOPERESULT_CALLBACK==2 ||i.a.b.a.a_2.c((Object)"P")) {

                        // The gender code defaults to "F" and becomes "M" only for an exact
                        // case-insensitive "Male".
                        view_status = "F";
                        if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male")) {
                            view_status = "M";
                        }

                        Intent intent = new Intent(BmAppstate.getInstance().getContext(), HoroDialogActivity.class);
                        i.f.b.b.l.b_2.i_3=profileMatriId.toUpperCase();
                        intent.putExtra("Member_Name", profileName);
                        intent.putExtra("MatriId", profileMatriId);
                        intent.putExtra("Horo_Check", Horo_Check);
                        intent.putExtra("Horo_Protected", Horo_Protected);
                        intent.putExtra("viewprofilegender", view_status);
                        intent.putExtra("HOROSCOPERESULT_CALLBACK",HOROSCOPERESULT_CALLBACK);
                        // The type and URL extras are added only when set, so the viewer sees them
                        // missing rather than as 0 or null.
                        if(HOROSCOPETYPE_CALLBACK!=0)
                            intent.putExtra("HOROSCOPETYPE_CALLBACK",HOROSCOPETYPE_CALLBACK);
                        if(HOROSCOPEURL!=null)
                            intent.putExtra("HOROSCOPEURL_CALLBACK",HOROSCOPEURL);
                        intent.putExtra("horoavilable",vp_obj.PROFILEDET.HORODET.HOROTYPE);
                        startActivity(intent);
                    }
                    else {
                        // Placeholder names "Later" and "OnRequest" are replaced by the generic
                        // member string. The message carries HTML line-break and bold tags.
                        String msg = "To view " + (profileName.equalsIgnoreCase("Later")||
                                profileName.equalsIgnoreCase("OnRequest")  ? getString(R.string.mem) : profileName) + "'s horoscope," + "<br />you need to <b>upgrade!</b>";
                        // The flag is set before the dialog is shown, on the upgrade path only.
                        AppState.getInstance().horoimageenable = true;
                        InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, msg, false, fromparentcontact,"93");
                    }
                }
            } else {
                // When no horoscope is present, the same dialog is used with id 1204 to send a
                // request.
                COMMUNICATION_ID = 1204;
                viewCommunicationDialogActivity();
                GAVariables.EVENT_CATEGORY = "Horoscope Request";
                GAVariables.EVENT_ACTION = "Viewprofile";
                GAVariables.EVENT_LABEL = "Send";
            }
        }
    }
}
