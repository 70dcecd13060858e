package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.GAVariables;
import com.seldenor.common.Show_Common_Alert_Dialog;
import com.seldenor.home.HomeScreen;
import com.seldenor.photo.PhotoViewer;
import com.seldenor.viewprofile.EIActivity;
import com.seldenor.viewprofile.HoroDialogActivity;
import com.seldenor.viewprofile.PMActivity;
import g.n.a.h_2;
import p.nb;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {
    public String profileMatriId, profileName, LASTCOMMUNICATIONID, checkGender, COMINFOID, COMM_DATE;
    public int page_type, unblock_type = 0, request_callback_undo = 0, COMMUNICATION_ID, PRIMARYACTION, SECONDARYACTION;
    public boolean fromDaily6;
    public long lastClick = 0L;
    public int photocount = 0,searchlist_position=0;
    public String Block_Check="N", blur_value = null, memPhotoUrl = null;
    public String vp_shortlist_check, PhotoProtected = "N";
    public nb vp_obj;
    public int photo_view_type;
    public boolean photo_protect_flag = false;
    public Activity Ainstance;
    public boolean photoavail = false;
    public ImageView pref_part_img;
    public int ReqType;
    public Intent unblock_intent ;
    public String blocked_profile = null,profBasicDetails,COMM_MSG="",ignored_profile=null;
    public d.b_2 mListener = this;

    // Opens the member's photos, or the request-photo flow when no photo is available. Nothing
    // happens without a network connection. Which screen opens depends on photo_view_type and
    // PhotoProtected.
    private void callEnlargePhoto() {
        if (!photoavail) {
            // Statuses 1 and 3 only show the "already sent" notice. Every other status, or a null
            // SKIPPRIVACY, starts a new photo request.
            if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 3)) {
                String pronoun = "him";
                // The pronoun is "her" when this check is true, "him" otherwise.
                if (i.a.b.a.a_2.b("M")) {
                    pronoun = "her";
                }
                // After this notice the flow goes on to the photo view handling below
                Toast.makeText(getActivity().getApplicationContext(), Constants.fromAppHtml("You already sent a request to " + pronoun), Toast.LENGTH_SHORT).show();
            } else {
                // This is set before the debounce check, so a rejected double tap still leaves
                // COMMUNICATION_ID at 1200.
                COMMUNICATION_ID = 1200;
                // Taps within 1000 ms of the last accepted one are ignored. Example: lastClick
                // 5000, now 5600 gives 600 < 1000, so the tap is dropped.
                if (SystemClock.elapsedRealtime() - lastClick < 1000) {
                    return;
                }

                lastClick = SystemClock.elapsedRealtime();
                if (Block_Check != null && !Block_Check.equalsIgnoreCase("Y")) {
                    viewCommunicationDialogActivity();
                }
                else if(Block_Check != null && Block_Check.equalsIgnoreCase("Y"))
                {
                    Toast.makeText(Ainstance, "You have blocked this member. Unblock and request photo", Toast.LENGTH_SHORT).show();
                }
                // With no photo available, the request path ends here and never reaches the viewer
                // code below.
                return;
            }
        }
        if (Config.getInstance().isNetworkAvailable()) {
            // Type 1079 opens the viewer only when photocount > 0. With zero photos nothing is
            // launched, because the next branch tests for 1078.
            if (photo_view_type == 1079 && photocount > 0) {

                Intent intent = new Intent(BmAppstate.getInstance().getContext(), PhotoViewer.class);
                intent.putExtra("SEARCH_ENLARGE_VIEW", true);
                intent.putExtra("page_type", photo_view_type);
                intent.putExtra("MatriId", profileMatriId);
                // The request code reuses photo_view_type, so the result arrives with code 1079.
                startActivityForResult(intent, photo_view_type);

            } else if (photo_view_type == 1078) {
                // "C" goes to HoroDialogActivity, "Y" goes to the photo request flow, and any
                // other value opens the viewer when photos exist.
                if (PhotoProtected.equals("C")) {
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), HoroDialogActivity.class);
                    if(page_type == 1270)
                        intent.putExtra("FROMINBOXPENDING",true);
                    if(AppState.getInstance().profileFromRefineSearch || AppState.getInstance().fromSearchById || HomeScreen.fromPushNotification) {
                        intent.putExtra("comm_msg", COMM_MSG);
                        intent.putExtra("blocked_profile", blocked_profile);
                        intent.putExtra("IGNORED_PROFILE", ignored_profile);
                        intent.putExtra("frompushnotif",HomeScreen.fromPushNotification);
                    }
                    // Called before profBasicDetails is read on the next line, so the order must
                    // stay.
                    confirm_ei_basicdetails();
                    intent.putExtra("Prof_Basicdetails",profBasicDetails);
                    intent.putExtra("memPhotoUrl", memPhotoUrl);
                    intent.putExtra("blur_value", blur_value);
                    intent.putExtra("MailerFlag", getArguments().getBoolean("MailerFlag", false));
                    intent.putExtra("MatriId", profileMatriId);
                    intent.putExtra("position", getArguments().getInt("position", 0));
                    if (getArguments().getString("inbox_photoviewer") != null)
                        intent.putExtra("inbox_photoviewer", "inbox_photoviewer");
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("ONLINESTATUS", vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS);
                    intent.putExtra("LASTLOGIN", vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN);
                    intent.putExtra("Horo_Check", "Y");
                    if (vp_shortlist_check == null)
                        vp_shortlist_check = "N";
                    intent.putExtra("ShortlistProfileCheck", vp_shortlist_check);

                    intent.putExtra("Horo_Protected", PhotoProtected);
                    intent.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
                    intent.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);
                    if (getArguments().getString("viewprofile_prev_next") != null)
                        intent.putExtra("viewprofile_prev_next", "viewprofile_prev_next");
                    intent.putExtra("page_type", 1078);
                    intent.putExtras(Config.getInstance().CompressImage(pref_part_img));
                    AppState.getInstance().ViewMemberProfile = true;
                    // && binds tighter than ||, so this reads as (blocked is "Y") or (ignored is
                    // "Y").
                    if (blocked_profile!=null && (blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y"))) {
                        // The intent is kept in unblock_intent and handed to showBlockIgnoreAlert
                        // with ReqType 1134 instead of being started here.
                        unblock_intent = intent;
                        ReqType = 1134;
                        if (blocked_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, unblock_intent, i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, unblock_intent, i.a.b.a.a_2.a(Ainstance, R.string.frm_ign_lst,new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1",profileMatriId,mListener,Block_Check);
                        }
                    } else{
                        // Request code 17 marks a return from the horoscope dialog.
                        startActivityForResult(intent, 17);
                    }
                } else if (PhotoProtected.equals("Y")) {
                    if ((blocked_profile!=null && (blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y")))) {
                        // An empty intent is passed because this path has no screen to open after
                        // the alert.
                        unblock_intent = new Intent();
                        if (blocked_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(0, unblock_intent, i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            // Set only on the ignored path of a protected photo, before the ignore
                            // alert is shown.
                            photo_protect_flag = true;
                            Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance,i.a.b.a.a_2.a(Ainstance, R.string.rem_frm_ignore_confirm_txt,new StringBuilder().append(Ainstance.getResources().getString(R.string.ignore_confirm_txt)).append(" ").append(profileMatriId).append(" ")),mListener,profileMatriId,1);
                        }
                    } else {
                        // 1201 distinguishes a protected-photo request from the no-photo request
                        // (1200).
                        COMMUNICATION_ID = 1201;
                        viewCommunicationDialogActivity();
                    }
                } else if (photocount > 0) {
                    if (Ainstance instanceof ViewProfilePagerActivity)
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    else if (Ainstance instanceof ViewProfileActivity) {
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    }
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), PhotoViewer.class);
                    intent.putExtra("SEARCH_ENLARGE_VIEW", true);
                    intent.putExtra("MatriId", profileMatriId);
                    if (fromDaily6) {
                        intent.putExtra("DAILY6_YETTOVIEW", "DAILY6_YETTOVIEW");
                    }else
                        intent.putExtra("FROM_VIEWPROFILE", "FROM_VIEWPROFILE");
                    intent.putExtra("Horo_Protected", PhotoProtected);
                    if (getArguments().getString("PREV_NEXT") != null) {
                        if (page_type == 1270) {
                            // The size check keeps get() within bounds when searchlist_position is
                            // past the end of the list.
                            if (AppState.getInstance().unified_matriId_list.size() > searchlist_position)
                                intent.putExtra("LastCommunication", AppState.getInstance().unified_matriId_list.get(searchlist_position).LASTCOMMUNICATION);
                        } else {
                            if (AppState.getInstance().Basiclist.size() > searchlist_position)
                                intent.putExtra("LastCommunication", AppState.getInstance().Basiclist.get(searchlist_position).LASTCOMMUNICATION);
                        }
                    }
                    else{
                        if (PRIMARYACTION != 0)
                            intent.putExtra("LastCommunication", PRIMARYACTION + COMINFOID);
                        else if(LASTCOMMUNICATIONID!=null)
                            intent.putExtra("LastCommunication", Integer.parseInt(LASTCOMMUNICATIONID));
                    }
                    intent.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
                    intent.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);
                    intent.putExtra("CHECKGENDER",checkGender);
                    if (vp_shortlist_check == null)
                        vp_shortlist_check = "N";

                    intent.putExtra("ShortlistProfileCheck", vp_shortlist_check);

                    // Position 0 is indistinguishable from the default here, so it is never added.
                    if (getArguments().getInt("position", 0) != 0)
                        intent.putExtra("position", getArguments().getInt("position", 0));
                    if(page_type == 1270)
                        intent.putExtra("FROMINBOXPENDING",true);
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("page_type", photo_view_type);
                    intent.putExtra("viewprofile_prev_next", "viewprofile_prev_next");
                    if (getArguments().getString("inbox_photoviewer") != null)
                        intent.putExtra("inbox_photoviewer", "inbox_photoviewer");
                    intent.putExtra("ONLINESTATUS", vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS);
                    intent.putExtra("LASTLOGIN", vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN);
                    // A stored value of 1 selects the THUMBIMGSDET list; any other value selects
                    // the THUMBIMG array.
                    int callCodeType = (int) new r.a_2().a("NodeCallFromApi",Integer.valueOf(0));
                    String memPhotoUrl = "";
                    // Index 0 requires at least one thumbnail in whichever source is used.
                    if (callCodeType == 1)
                        memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
                    else
                        memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];

                    intent.putExtras(Config.getInstance().CompressImage(pref_part_img));
                    intent.putExtra("fromSingleviewprofile",true);
                    intent.putExtra("MemPhoto",memPhotoUrl);
                    intent.putExtra("Country",vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY);
                    intent.putExtra("State",vp_obj.PROFILEDET.LOCATIONINFO.STATE);
                    intent.putExtra("City",vp_obj.PROFILEDET.LOCATIONINFO.CITY);
                    intent.putExtra("Height",vp_obj.PROFILEDET.PERSONALINFO.HEIGHT);
                    intent.putExtra("Age",vp_obj.PROFILEDET.PERSONALINFO.AGE);

                        /*Unblock the Profile */

                    if (blocked_profile!=null && (blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y"))){
                        unblock_intent = intent;
                        ReqType = 0;
                        if (blocked_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, intent, i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, intent, i.a.b.a.a_2.a(new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" "), profileName, " from Ignored List?"), "&IGN=1",profileMatriId,mListener,Block_Check);
                        }
                    }
                    else{
                        // Request code 1078 matches the page type sent in the intent.
                        startActivityForResult(intent, 1078);
                    }
                }
            }
        }
    }

    // Opens EIActivity or PMActivity for this member. For a blocked or ignored member it goes
    // through the unblock or ignore-removal alert first. Nothing happens without a network
    // connection.
    private void callExpressSendMail() {
        if (Config.getInstance().isNetworkAvailable()) {
            // Reset before each new send.
            request_callback_undo = 0;

            Intent intent;
            // This same check decides "type" 17 or 30 further down, so EIActivity always pairs
            // with 17 and PMActivity with 30.
            if (i.a.b.a.a_2.c((Object) "F")) {
                intent = new Intent(BmAppstate.getInstance().getContext(), EIActivity.class);
                GAVariables.EVENT_CATEGORY = "EI";
                // Keeps Enlarge_EI as the action when it was the previous action; otherwise the
                // action is "ViewProfile".
                if(GAVariables.EVENT_PRE_ACTION.equals(GAVariables.Enlarge_EI))
                GAVariables.EVENT_ACTION = GAVariables.EVENT_PRE_ACTION;
                else
                    GAVariables.EVENT_ACTION = "ViewProfile";
                GAVariables.EVENT_LABEL = "Send Interest";

            } else {
                intent = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
                GAVariables.EVENT_CATEGORY = "PM";
                if(GAVariables.EVENT_PRE_ACTION.equals(GAVariables.Enlarge_EI))
                    GAVariables.EVENT_ACTION=GAVariables.EVENT_PRE_ACTION;
                else
                    GAVariables.EVENT_ACTION = "ViewProfile";
                GAVariables.EVENT_LABEL = "Send";
                AppState.getInstance().draftprefill = true;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Stored upper-cased in static state before the activity starts.
            q.b_2.a = profileMatriId.toUpperCase();
            intent.putExtra("MatriId", profileMatriId);
            intent.putExtra("Member_Name", profileName);
            intent.putExtra("ACTIONPAGETYPE", 1030);
            intent.putExtra("CommunicationId", COMMUNICATION_ID);
            intent.putExtra("position",searchlist_position);
            // && binds tighter than ||, so either a blocked "Y" or an ignored "Y" routes through
            // the alert.
            if (blocked_profile!=null && blocked_profile.equalsIgnoreCase("Y") || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y"))){
                ReqType = 1134;
                if (i.a.b.a.a_2.c((Object) "F")) {
                    unblock_type = 17;
                    intent.putExtra("type", 17);
                }
                else {
                    unblock_type = 30;
                    intent.putExtra("type", 30);
                }
                intent.putExtra("blocked_profile", blocked_profile);
                intent.putExtra("IGNORED_PROFILE", ignored_profile);
                if (getArguments().getString("Status") != null && getArguments().getString("Status").equalsIgnoreCase("Y")) {
                    // Overrides the searchlist_position put above, and only when Status is "Y".
                    intent.putExtra("position", getArguments().getInt("position"));
                }
                if (blocked_profile.equalsIgnoreCase("Y")) {
                    showBlockIgnoreAlert(ReqType, intent, i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                } else if (ignored_profile.equalsIgnoreCase("Y")) {
                    showBlockIgnoreAlert(ReqType, intent, i.a.b.a.a_2.a(Ainstance, R.string.frm_ign_lst,new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1",profileMatriId,mListener,Block_Check);
                }
            } else {
                // Request code 1 marks a return from the send screen when no alert is needed.
                startActivityForResult(intent, 1);
            }
        }
    }

}
