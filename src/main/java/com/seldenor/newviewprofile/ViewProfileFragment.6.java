package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.GAVariables;
import com.seldenor.modifiedunified.UniMoreConversationActivity;
import com.seldenor.search.SearchResultFragment;
import com.seldenor.viewprofile.PaidPromoDialogActivity;
import com.seldenor.viewprofile.SMSActivity;
import com.seldenor.viewprofile.ShortlistDialogActivity;
import com.seldenor.viewprofile.ViewCmmnDialogActivity;
import com.seldenor.viewprofile.ViewPhoneNoDialogActivity;

import d.i_2;

import g.b.a.n_2;
import g.n.a.h_2;
import java.util.ArrayList;
import p.Ma;
import p.nb;
import p.ob;
import p.r_2;
import p.ua;

import q.j_2;

import retrofit2.Call;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {
    public RecyclerView mav_recycler;
    public int ReqType, page_type;
    public String profileMatriId;
    public String profileName;
    public String Horo_Check;
    public String Horo_Protected;
    public String COMINFOID;
    public ImageView pref_part_img;
    public NestedScrollView customScroll;
    public nb vp_obj;
    public ProgressDialog progressPM;
    public Activity Ainstance;
    public TextView cancel;
    public ArrayList<ua.c_2> memberAlsoViewedProfileList = new ArrayList<ua.c_2>();
    public ArrayList<ob.c_2> viewSimilarmavProfileList = new ArrayList<ob.c_2>();
    public MemberAlsoViewedAdapter memberAlsoViewedAdapter;
    public LinearLayout memberalsoviewed_container;

    public String blocked_profile = null;
    public String ignored_profile = null;
    public String view_status = "";
    public String profileurl = "";

    public Intent unblock_intent;
    public int unblock_type = 0;
    public String Block_Check = "N";

    // Requests made in this fragment report back to it through mListener.
    public d.b_2 mListener = this;
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);
    public BmApiInterface RetroApiCallNode = i_2.d().j().create(BmApiInterface.class);
    public n_2 alertDialog_notes = null;

    // Opens the dialog or screen for popup_type, using extras built from the arguments and vp_obj.
    // Types 1, 2, 4 and 5 read vp_obj.PROFILEDET, so it must be loaded first.
    private void callIntentForResult(int popup_type, String profileMatri_Id, String profileName, ImageView profile_mpu, String protectedStatus, String photoInfo, int flag_request, int reqType, boolean fromcommunicationbutton) {
        // Every popup type is skipped silently when offline, and only types 1 to 6 do anything.
        if (Config.getInstance().isNetworkAvailable()) {
            switch (popup_type) {
                case 1: {
                    Intent i = new Intent(BmAppstate.getInstance().getContext(), ViewPhoneNoDialogActivity.class);
                    profileMatri_Id.toUpperCase();
                    i.putExtra("MatriId", profileMatri_Id);
                    i.putExtra("Member_Name", profileName);
                    i.putExtra("Member_Photo", profileurl);
                    i.putExtra("Member_type", AppState.getInstance().getMemberType());
                    i.putExtra("viewprofilegender", AppState.getInstance().getMemberGender());
                    i.putExtra("Horo_Protected", protectedStatus);

                    nb.x skipPrivacy = vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY;
                    // Horo_Protected is put more than once, and each later putExtra replaces the
                    // value for that key. The final value is "R" when VIEWPHONECOMSTATUS is 1 or 3
                    // or when Constants.viewnoalreadyviewed is 1, and protectedStatus otherwise.
                    if (skipPrivacy != null && (skipPrivacy.VIEWPHONECOMSTATUS == 1 || skipPrivacy.VIEWPHONECOMSTATUS == 3)) {
                        i.putExtra("Horo_Protected", "R");
                    } else if(Constants.viewnoalreadyviewed != 1){
                        i.putExtra("Horo_Protected", protectedStatus);
                    }else {
                        i.putExtra("Horo_Protected", "R");
                    }
                    i.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    startActivityForResult(i, 1031);
                }
                    break;
                case 2: {
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), ViewCmmnDialogActivity.class);
                    intent.putExtra("CommunicationId", flag_request);
                    intent.putExtra("MatriId", profileMatri_Id);
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("PHOTOPROTECTED_STATUS", String.valueOf(vp_obj.PROFILEDET.COMMUNICATIONACTION.SKIPPRIVPWDSENT));
                    // ComInfoId is sent only when flag_request is 1, falling back to j_2.d when
                    // the profile has none. flag_request is also the request code for this result.
                    if(flag_request == 1) {
                        if (vp_obj != null && vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID != null) {
                            intent.putExtra("ComInfoId",vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID);
                        }else{
                            intent.putExtra("ComInfoId", j_2.d);
                        }
                    }
                    intent.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    // CARDVIEWPOSITION is forwarded only for the EICARDVIEW source, defaulting to
                    // -1 when absent. getArguments() must be non-null here.
                    if((getArguments().getString("FROMPAGE")!=null) && (getArguments().getString("FROMPAGE").equals("EICARDVIEW"))) {
                        intent.putExtra("CARDVIEWPOSITION",getArguments().getInt("CARDVIEWPOSITION", -1));
                    }
                    startActivityForResult(intent, flag_request);
                }
                    break;
                case 3: {
                    Intent paidpromodialog = new Intent(BmAppstate.getInstance().getContext(), PaidPromoDialogActivity.class);
                    // Concatenating with "" turns a null protectedStatus into the string "null"
                    // rather than a null extra.
                    paidpromodialog.putExtra("CommonMsg", "" + protectedStatus);
                    paidpromodialog.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    // Member details go with the promo dialog only when flag_request is 1.
                    if (flag_request == 1) {
                        paidpromodialog.putExtra("Matriid", profileMatri_Id);
                        paidpromodialog.putExtra("Name", profileName);
                        paidpromodialog.putExtra("flag_request", flag_request);
                        paidpromodialog.putExtra("requestType", photoInfo);
                    }
                    startActivityForResult(paidpromodialog, 999);
                }
                    break;

                case 4: {
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), UniMoreConversationActivity.class);
                    intent.putExtra("MatriId", profileMatri_Id);
                    if(page_type == 1270) {
                        intent.putExtra("FROMINBOXPENDING", true);

                    }
                    // Here flag_request is passed as a position, not as a request code.
                    intent.putExtra("position", flag_request);
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("fromWhichActivity", 1030);
                    intent.putExtra("PHOTOPROTECTED_STATUS", String.valueOf(vp_obj.PROFILEDET.COMMUNICATIONACTION.SKIPPRIVPWDSENT));
                    // Horoscope extras are sent only when HORODET exists. LOCATIONINFO and
                    // PERSONALINFO below are read without a check and must be present.
                    if(vp_obj.PROFILEDET.HORODET!=null){
                        intent.putExtra("Horo_Check",Horo_Check);
                        intent.putExtra("Horo_Protected",Horo_Protected);
                        intent.putExtra("viewprofilegender",view_status);
                        intent.putExtra("horoavilable", vp_obj.PROFILEDET.HORODET.HOROTYPE);
                    }
                    // The caller's protection status is forwarded only from the communication
                    // button, and other entry points send "NO".
                    if(fromcommunicationbutton) {
                        intent.putExtra("UnifiedPhotoProtected", protectedStatus);
                    }else{
                        intent.putExtra("UnifiedPhotoProtected","NO");
                    }
                    intent.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    if(vp_obj.PROFILEDET.PHOTOINFO!=null){
                        // An empty PHOTOURL is not sent, so MEMBER_PHOTO stays unset.
                        if(vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL!=null && !vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL.equals("")){
                            intent.putExtra("MEMBER_PHOTO",vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
                        }
                    }
                    intent.putExtra("Country",vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY);
                    intent.putExtra("State",vp_obj.PROFILEDET.LOCATIONINFO.STATE);
                    intent.putExtra("City",vp_obj.PROFILEDET.LOCATIONINFO.CITY);
                    intent.putExtra("Height",vp_obj.PROFILEDET.PERSONALINFO.HEIGHT);
                    intent.putExtra("Age",vp_obj.PROFILEDET.PERSONALINFO.AGE);
                    startActivityForResult(intent, 1155);
                }
                break;
                case 5: {
                    Intent shortListIntent = new Intent(BmAppstate.getInstance().getContext(), ShortlistDialogActivity.class);
                    shortListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shortListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    q.d_2.A = profileMatri_Id.toUpperCase();
                    shortListIntent.putExtra("MatriId", profileMatri_Id);
                    shortListIntent.putExtra("Member_Name", profileName);
                    shortListIntent.putExtra("ShortlistProfileCheck", protectedStatus);
                    shortListIntent.putExtra("PRIMARYACTION", flag_request);
                    shortListIntent.putExtra("ACTIONPAGETYPE", 1030);
                    if(vp_obj.PROFILEDET.PHOTOINFO!=null){
                        if(vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL!=null){
                            shortListIntent.putExtra("MEMBER_PHOTO", vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
                        }
                    }

                    // When opened from BULKEI, the event action takes the current screen name
                    // instead of "ViewProfile".
                    if (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI")) {
                        GAVariables.EVENT_ACTION = AppState.screenname;
                    } else {
                        GAVariables.EVENT_ACTION = "ViewProfile";
                    }

                    // protectedStatus must be non-null. "N" in any case uses request code 1032 and
                    // the "New" label, and anything else uses 1021 and "Undo".
                    if (protectedStatus.equalsIgnoreCase("N")) {
                        startActivityForResult(shortListIntent,1032);
                        GAVariables.EVENT_CATEGORY = "Shortlist";
                        GAVariables.EVENT_LABEL = "New";
                    } else {
                        startActivityForResult(shortListIntent,1021);
                        GAVariables.EVENT_CATEGORY = "Shortlist";
                        GAVariables.EVENT_LABEL = "Undo";
                    }

                }
                    break;
                case 6: {
                    int chromeVersion = 0;
                    try {
                        PackageManager pm = BmAppstate.getInstance().getContext().getPackageManager();
                        PackageInfo pInfo = pm.getPackageInfo("com.google.android.webview", 0);
                        String PackageVersion = "";

                        if (pInfo.applicationInfo.enabled) {
                            PackageVersion = pInfo.versionName.replace(".", "#");
                            // A versionName such as "119.0.6045.163" becomes "119#0#6045#163", and
                            // the part before the first '#' gives 119. If the package is missing
                            // or the number does not parse, chromeVersion stays 0, and on API 21
                            // and above the update dialog is shown.
                            chromeVersion = Math.round(Integer.parseInt(PackageVersion.split("#")[0]));
                        } else {
                            pInfo = pm.getPackageInfo("com.android.chrome", 0);
                            int index = pInfo.versionName.indexOf(".");
                            chromeVersion = Integer.parseInt(pInfo.versionName.substring(0, index));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    } catch (NumberFormatException e) {
                    }
                    if (Config.getInstance().isNetworkAvailable()) {
                        // Below API 21 the version check is skipped and the call goes ahead. From
                        // 21 on, a major version of at least 46 is required.
                        if (android.os.Build.VERSION.SDK_INT < 21) {
                            callInterMediateAPI();
                        } else if (chromeVersion >= 46) {
                            callInterMediateAPI();
                        } else {
                            final Dialog updateDialog = new Dialog(getContext(), R.style.Theme_D1NoTitleDim);
                            updateDialog.setContentView(R.layout.updatewebview);
                            TextView cancel = (TextView) updateDialog.findViewById(R.id.cancel);
                            TextView ok_btn = (TextView) updateDialog.findViewById(R.id.okbutton);
                            ok_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")));
                                    }
                                    updateDialog.cancel();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    updateDialog.cancel();
                                }
                            });
                            updateDialog.show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                    }
                }
                // Type 6 has no break and falls through to default, which only breaks.
                default:
                    break;
            }
        }
    }

    // Show a progress dialog and call the intermediate API for the viewed member.
    private void callInterMediateAPI() {
        progressPM = new ProgressDialog(Ainstance);
        progressPM.setIndeterminate(true);
        // Not cancelable, so the back key cannot close it and it has to be dismissed in code.
        // Ainstance must be set before this runs.
        progressPM.setCancelable(false);
        progressPM.setMessage(Ainstance.getString(R.string.load_pls_w));
        progressPM.show();
        g.f.b_2<String, String> params = new g.f.b_2<String, String>();
        params.put("OUTPUTTYPE", "2");
        params.put("APPTYPE", String.valueOf(Constants.APPTYPE));
        params.put("ID", AppState.getInstance().getMemberMatriID());
        i.a.b.a.a_2.a(Constants.APPVERSION, params, "APPVERSION");
        params.put("OPPOSITEID", profileMatriId);
        params.put("TOKENID", AppState.getInstance().getMemberTokenID());
        params.put("APPVERSIONCODE",String.valueOf(Constants.APPVERSIONCODE));
        params.put("ENCID", s.a_2.a(AppState.getInstance().getMemberMatriID()));
        params.put("BUILDVERSION", Integer.toString(android.os.Build.VERSION.SDK_INT));
        StringBuilder versionBuilder = new StringBuilder();
        i.a.b.a.a_2.b(versionBuilder, "~");
        // The intermediate call goes through RetroApiCall, while notes are saved through
        // RetroApiCallNode.
        Call<r_2> getInterMediateCall = RetroApiCall.interMediateApiCall(versionBuilder.append(Constants.APPVERSIONCODE).toString(),params);
        i_2.d().a(getInterMediateCall, mListener, 1409);
        i_2.b.add(getInterMediateCall);
    }

    // Show the member-also-viewed list when data is available,
    // otherwise fall back to the similar-member section or hide the block.
    private void callMemberAlsoViewed(ua vp_memberAlsoViewedResponseObj) {
        if(vp_memberAlsoViewedResponseObj!=null && vp_memberAlsoViewedResponseObj.PROFILES!=null &&vp_memberAlsoViewedResponseObj.PROFILES.WHOVIEWEDALSOVIEWED!=null && vp_memberAlsoViewedResponseObj.TOTALFOUND > 0) {
            // A valid response with an empty MATCHES list and no adapter yet changes nothing, and
            // the container keeps its current visibility.
            if (vp_memberAlsoViewedResponseObj.PROFILES.WHOVIEWEDALSOVIEWED.MATCHES.size() > 0) {
                memberAlsoViewedProfileList.addAll(vp_memberAlsoViewedResponseObj.PROFILES.WHOVIEWEDALSOVIEWED.MATCHES);
                if (memberAlsoViewedAdapter == null) {
                    memberalsoviewed_container.setVisibility(View.VISIBLE);
                    memberAlsoViewedAdapter = new MemberAlsoViewedAdapter(Ainstance, memberAlsoViewedProfileList, this);
                    // Items build up across pages, so paging stops once the list holds every
                    // match. With TOTALFOUND 10, a first page of 6 leaves VIEWMOREAVAILABLE on,
                    // and a second page of 4 brings the size to 10 and turns it off.
                    if (memberAlsoViewedProfileList.size() == vp_memberAlsoViewedResponseObj.TOTALFOUND) {
                        memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                    }
                    mav_recycler.setAdapter(memberAlsoViewedAdapter);
                    // Fewer than 4 matches wrap to content height. Otherwise the list height is
                    // fixed at 280dp converted to pixels.
                    if(vp_memberAlsoViewedResponseObj.TOTALFOUND < 4){
                        ViewGroup.LayoutParams layoutParams = mav_recycler.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mav_recycler.setLayoutParams(layoutParams);
                    }else {
                        ViewGroup.LayoutParams layoutParams = mav_recycler.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = SearchResultFragment.convertDipToPixels(280.0F, getActivity());
                        mav_recycler.setLayoutParams(layoutParams);
                    }
                    customScroll.setSmoothScrollingEnabled(true);
                } else {
                    if(memberAlsoViewedProfileList.size() == vp_memberAlsoViewedResponseObj.TOTALFOUND){
                        memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                    }
                    memberAlsoViewedAdapter.notifyDataSetChanged();
                }

            } else {
                if (memberAlsoViewedAdapter != null && memberAlsoViewedProfileList.size() > 0) {
                    memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                    memberAlsoViewedAdapter.notifyDataSetChanged();
                }

            }
        }else{
            // A failed or empty response after earlier pages keeps what is already shown and only
            // stops paging.
            if (memberAlsoViewedAdapter != null && memberAlsoViewedProfileList.size() > 0) {
                memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                memberAlsoViewedAdapter.notifyDataSetChanged();
            }else{
               // With no items of its own, this block shows the similar-member list if that has
               // entries. Otherwise the whole container is hidden.
               if((memberAlsoViewedProfileList!=null && memberAlsoViewedProfileList.size()==0) && (viewSimilarmavProfileList!=null && viewSimilarmavProfileList.size()>0)){
                   showsimilarmemberalsoviewed();
               }else{
                   memberalsoviewed_container.setVisibility(View.GONE);
               }

            }

        }
    }

    // Open single sms activity .
    private void callSMSActivity() {
        // Nothing happens when offline.
        if (Config.getInstance().isNetworkAvailable()) {
            Intent smsIntent = new Intent(BmAppstate.getInstance().getContext(), SMSActivity.class);
            smsIntent.putExtra("MatriId", profileMatriId);
            smsIntent.putExtra("Member_Name", profileName);
            smsIntent.putExtras(Config.getInstance().CompressImage(pref_part_img));
            // && binds tighter than ||, so this reads as blocked is "Y" or ignored is "Y". A null
            // flag counts as not set.
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y") || ignored_profile != null && ignored_profile.equalsIgnoreCase("Y")) {
                unblock_type = 1211;
                smsIntent.putExtra("type", 1211);
                smsIntent.putExtra("blocked_profile", blocked_profile);
                smsIntent.putExtra("IGNORED_PROFILE", ignored_profile);
                // The list position is forwarded only when the Status argument is "Y".
                if (getArguments().getString("Status") != null && getArguments().getString("Status").equalsIgnoreCase("Y")) {
                    smsIntent.putExtra("position", getArguments().getInt("position"));
                }
                // Blocked takes precedence over ignored. The intent is kept in unblock_intent and
                // handed to the alert instead of being started here, and "&BLK=1" or "&IGN=1"
                // selects the action.
                if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) {
                    unblock_intent = smsIntent;
                    StringBuilder unblockMessage = new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName);
                    showBlockIgnoreAlert(ReqType, unblock_intent, i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang, unblockMessage), "&BLK=1", profileMatriId, mListener,Block_Check);
                } else if (ignored_profile.equalsIgnoreCase("Y")) {
                    unblock_intent = smsIntent;
                showBlockIgnoreAlert(ReqType, unblock_intent, getString(R.string.rem_ignore_confirm_txt) + " " + profileName + " " + getResources().getString(R.string.frm_ign_lst), "&IGN=1", profileMatriId, mListener,Block_Check);
                }

            } else {
                // Neither blocked nor ignored, so the SMS screen opens directly.
                startActivityForResult(smsIntent, 1);
            }

        }
    }


    // Save note update.
    private void callSaveNoteAPI(String notesadd, String method) {
        g.f.b_2<String, String> params = new g.f.b_2<String, String>();
        params.put("ID", AppState.getInstance().getMemberMatriID());
        params.put("ENCID", s.a_2.a(AppState.getInstance().getMemberMatriID()));
        params.put("APPVERSION",Double.toString(Constants.APPVERSION));
        params.put("OUTPUTTYPE","2");
        params.put("APPTYPE", Integer.toString(Constants.APPTYPE));
        params.put("TOKENID", AppState.getInstance().getMemberTokenID());
        params.put("APPVERSIONCODE",Integer.toString(Constants.APPVERSIONCODE));
        params.put("VIEWEDID", profileMatriId);
        params.put("COMMENTS", notesadd);
        params.put("METHOD", method);
        if (Config.getInstance().isNetworkAvailable()) {
            StringBuilder versionBuilder = new StringBuilder();
            i.a.b.a.a_2.b(versionBuilder, "~");
            Call<Ma> bmApiCall = RetroApiCallNode.saveNotesAPI(versionBuilder.append(Constants.APPVERSIONCODE).toString(),params);
            i_2.d().a(bmApiCall, mListener, 1363);
            i_2.b.add(bmApiCall);
        } else {
            // Offline, no request is made and the notes dialog is closed without a message.
            // alertDialog_notes must be non-null at this point.
            alertDialog_notes.cancel();

        }

    }
}
