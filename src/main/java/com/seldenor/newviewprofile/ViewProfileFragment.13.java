package com.seldenor.newviewprofile;

import Util.CircleImageView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.ViewProfileUtil;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.GAVariables;
import com.seldenor.common.LogBuilder;
import com.seldenor.common.Show_Common_Alert_Dialog;
import com.seldenor.editprof.OwnProfileEdit;
import com.seldenor.home.HomeScreen;
import com.seldenor.modifiedunified.ReplyView;
import com.seldenor.search.SearchResultFragment;
import com.seldenor.socketchat.SocketChatWindow;
import com.seldenor.upgrade.UpgradeMain;
import com.seldenor.viewprofile.HoroDialogActivity;

import d.ApiHelper;

import g.b.a.AppAlertDialog;
import g.n.a.BaseFragment;

import i.a.b.a.TextHelper;
import i.b.a.ImageLoader;
import i.b.a.RequestBuilder;
import i.b.a.d.DataSource;
import i.b.a.d.b.GlideException;
import i.b.a.h.RequestListener;
import i.b.a.h.RequestOptions;
import i.b.a.h.a.Target;
import i.f.b.b.l.LocalState;

import p.DiscoverResponse;
import p.GraphQlResponse;
import p.ViewProfileResponse;

import r.PrefHelper;

import retrofit2.Call;

/**
 * This class is for View Profile Details
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends BaseFragment implements ApiHelper.ApiListener,VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public static final String TAG = LogBuilder.makeLogTag("ViewProfile");

    // Static, so the last bound fragment's push type is visible to every instance.
    public static Integer msgtype = 0;

    public Activity Ainstance;

    public String COMINFOID;

    public int COMMUNICATION_ID;

    public String COMM_DATE;

    public RelativeLayout FullProfDetails;

    public FrameLayout FullProfPhoto;

    public String Horo_Check, Horo_Protected;

    public int PRIMARYACTION;

    public String RSM_NUMBER;

    public int ReqType;

    public View Restriction_Divider_View;

    public TextView Restrictpromoview, Rm_details, Rm_number;

    public int SECONDARYACTION, THIRDACTION;

    public String VP_PROTECT_VOA;

    public RelativeLayout VP_Restriction_promo_cont;

    public TextView abt_fmly_det_tv, abt_fmly_tv, abt_my_fmly;

    public CircleImageView accpt_mem_img;

    public TextView accpt_mem_viewprofile_text;

    public Button add_photo_button;

    public ImageView assist_visible_icon;

    public LinearLayout assisted_pop;

    public TableRow assistednumber;

    public TextView blur_text, call_back;

    public String checkGender;

    public TextView conDate, conDesc, conType;

    public RelativeLayout contact_upgrade_layout;

    public AppAlertDialog deleteDialog;

    public View deleteDialogView;

    public int displayDiscover;

    public RelativeLayout enlphoto;

    public LayoutInflater factory;

    public TextView fmly_det_tv;

    public boolean fromDaily6, fromawaiting, fromdiscover, fromownprofile;

    public TextView hoby_int_tv;

    public View hoby_int_view;

    public LinearLayout horo_compatibility_container, horo_container;

    public CircleImageView image_add_assisted;

    public ImageButton image_cross;

    public LinearLayout linear_assisted_lay;

    public ImageView lock_cta;

    public LinearLayout lock_cta_linear;

    public ImageView lockmail_cta;

    public TextView mail_or_upgrade_text;

    public int mail_to_message;

    public ImageView membershipDetailsImg;

    public Menu menu;

    public TextView mre_abt_me, mre_abt_me_title;

    public AppCompatTextView mutual_text;

    public TextView my_fmly_title;

    public TableRow onlinestatus;

    public TextView onlinestatus_value;

    public int page_type;

    public TextView paidpromoview, parentcontactnum_label, parentcontactnum_value;

    public TableRow parentnumberrow;

    public TextView part_pref_bas_det_tv, part_pref_loc_info_tv, part_pref_match_txt, part_pref_prof_info_tv, part_pref_reg_info_tv;

    public RelativeLayout partner_details;

    public LinearLayout payment_success_progressbar;

    public TextView photocountForDaily6;

    public ImageView pref_part_img, profPic;

    public TextView prof_matriid, prof_name;

    public RelativeLayout prof_promo_cont, profileDetails;

    public String profileMatriId, profileName;

    public ImageView profimage;

    public TextView read_message_action, relationshipmanager_chat, relationshipmanager_value;

    public Button request_photo_button;

    public Intent returnIntent;

    public TextView rm_assist_get;

    public Button rm_call_now, rm_chat_now;

    public FrameLayout score_parent;

    public ProgressBar score_progressbar;

    public TextView score_text, sendmail_or_upgrade, shortlistedheader, shortlistedheader_photo;

    public int temp_position;

    public TextView text_call, text_chat;

    public ImageView trans;

    public TextView tv_prof_location, tv_prof_notifystatus, tv_vp_innerlay_int_unblock_sub, txt_recentlyjoined;

    public View view, view_assisted, view_contactno;

    public LinearLayout view_horo_container;

    public View view_parent, view_sendmail;

    public TableLayout viewprofile_familyinfo, viewprofile_hobbiesinfo, viewprofile_locationinfo, viewprofile_personalinfo, viewprofile_professionalinfo, viewprofile_religiousinfo;

    public LinearLayout vp_ProgressBar, vp_ProgressBar_daily6;

    public TextView vp_activity_tv;

    public LinearLayout vp_banner_container;

    public ImageView vp_banner_img;

    public LinearLayout vp_bas_details_layout, vp_contact_layout;

    public TextView vp_err_msg, vp_err_tap_msg;

    public LinearLayout vp_error_screen;

    public ViewProfileResponse vp_obj;

    // Set to "M" or "F" just before the horomatch request is made.
    public String view_status = "";

    /*==== Binds the loaded profile response to the screen ====*/
    private void instantiateViewProfileFragment() {

        try{

            // Only RESPONSECODE 1 with ERRCODE 0 binds the profile. RESPONSECODE 2 with ERRCODE
            // 122 shows the visit-limit dialog. Any other RESPONSECODE 2 shows the error string
            // named after the code. Every other response shows the retry screen.
            if (vp_obj.RESPONSECODE == 1 && vp_obj.ERRCODE == 0) {

                // A GraphQlCallFromApi setting of 1 turns on the viewed-profile insert below.
                // Daily6 cards never send it.
                int CMSURL = (Integer) PrefHelper.getInstance().get("GraphQlCallFromApi", 0);

                // Records the profile view through GraphQL once per landing
                if (CMSURL == 1 && !fromDaily6) {
                    // The per-profile list is emptied on every bind. The shared container is
                    // emptied only while vpLanding is still 0, that is, before the first insert
                    // has been sent.
                    ViewedTrackdata.clear();
                    if(AppState.getInstance().vpLanding == 0) {
                        AppState.getInstance().ViewdDataCont.clear();
                    }
                    // Stores this profile's INAPPINFO under its VIEWEDID. The insert below looks
                    // it up again through the "MatriId" argument.
                    if(vp_obj.PROFILEDET != null &&
                            vp_obj.PROFILEDET.INAPPINFO != null &&
                            vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID != null) {
                        ViewedTrackdata.add(vp_obj.PROFILEDET.INAPPINFO);
                        AppState.getInstance().ViewdDataCont.put(vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID,ViewedTrackdata);
                    }
                    // The possessive prefix follows the logged-in member's gender. These labels
                    // are set only when the GraphQL tracking branch runs.
                    if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                        part_pref_bas_det_tv.setText("His" + " " + getResources().getString(R.string.vp_bas_inf));
                        part_pref_reg_info_tv.setText("His" + " " + getResources().getString(R.string.vp_rel_inf));
                        part_pref_loc_info_tv.setText("His" + " " + getResources().getString(R.string.vp_loc_inf));
                        part_pref_prof_info_tv.setText("His" + " " + getResources().getString(R.string.vp_prof_inf));
                    } else {
                        part_pref_bas_det_tv.setText("Her" + " " + getResources().getString(R.string.vp_bas_inf));
                        part_pref_reg_info_tv.setText("Her" + " " + getResources().getString(R.string.vp_rel_inf));
                        part_pref_loc_info_tv.setText("Her" + " "+getResources().getString(R.string.vp_loc_inf));
                        part_pref_prof_info_tv.setText("Her" + " " + getResources().getString(R.string.vp_prof_inf));
                    }
                    // The insert is sent at most once per landing, because vpLanding is set to 1
                    // right after the request is queued.
                    if(AppState.getInstance().vpLanding == 0 && AppState.getInstance().ViewdDataCont.size() > 0) {
                        // A launch with page_type 0 at position 0 sends the insert at once. Other
                        // launches must also match the first viewed id.
                        if( getArguments() != null && getArguments().getInt("page_type") == 0 && getArguments().getInt("position",0) == 0) {
                            Log.e( "Tempposgen", "@@"+temp_position);
                            Log.e( "Tempposgen", "@@"+vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID);
                            Call<GraphQlResponse> requestCall = RetroApiCallNode.appviewedprofileinsertGraphQl(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, new s.RequestBodyBuilder().a("requestupdate", AppState.getInstance().ViewdDataCont.get(getArguments().getString("MatriId")).get(0),getArguments().getString("MatriId")));
                            ApiHelper.getInstance().a(requestCall, mListener, 1509);
                            AppState.getInstance().vpLanding = 1;
                        }else {
                            // Page type 1270 checks against the unified list and all other page
                            // types check against Basiclist. In both cases the viewed id must
                            // equal getFirstViewedId, so only the first opened profile is
                            // recorded.
                            if(page_type == 1270) {
                                if(AppState.getInstance().unified_matriId_list.size() > 0 && (temp_position <= AppState.getInstance().unified_matriId_list.size()) && (AppState.getInstance().getFirstViewedId.equals(vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID))) {
                                    Log.e( "Tempposuni", "@@"+temp_position);
                                    Log.e( "Tempposuni", "@@"+AppState.getInstance().unified_matriId_list.get(temp_position).PROFILE.MATRIID);
                                    Log.e( "Tempposuni", "@@"+vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID);
                                    Call<GraphQlResponse> requestCall = RetroApiCallNode.appviewedprofileinsertGraphQl(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, new s.RequestBodyBuilder().a("requestupdate", AppState.getInstance().ViewdDataCont.get(getArguments().getString("MatriId")).get(0),getArguments().getString("MatriId")));
                                    ApiHelper.getInstance().a(requestCall, mListener, 1509);
                                    AppState.getInstance().vpLanding = 1;
                                }
                            }else {
                                if(AppState.getInstance().Basiclist.size() > 0 && (temp_position <= AppState.getInstance().Basiclist.size()) && (AppState.getInstance().getFirstViewedId.equals(vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID))) {
                                    Log.e( "Temppos", "@@"+temp_position);
                                    Log.e( "Temppos", "@@"+AppState.getInstance().Basiclist.get(temp_position).MATRIID);
                                    Log.e( "Temppos", "@@"+vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID);
                                    Call<GraphQlResponse> requestCall = RetroApiCallNode.appviewedprofileinsertGraphQl(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, new s.RequestBodyBuilder().a("requestupdate", AppState.getInstance().ViewdDataCont.get(getArguments().getString("MatriId")).get(0),getArguments().getString("MatriId")));
                                    ApiHelper.getInstance().a(requestCall, mListener, 1509);
                                    AppState.getInstance().vpLanding = 1;
                                }
                            }
                        }
                    }
                }
                // Serialized once, before any view is bound. The ReplyView launch below sends this
                // snapshot, so later changes to vp_obj are not carried into it.
                String jsonInString = ApiHelper.getInstance().getSerializer().a(vp_obj.PROFILEDET.COMMUNICATIONACTION);

                FullProfPhoto.setVisibility(View.VISIBLE);
                FullProfPhoto.setOnClickListener(this);
                profimage.setOnClickListener(this);
                profPic.setOnClickListener(this);

                setEIPMdetails();
                /*==== Assisted icon: unblock / unignore, or relationship manager popup ====*/
                assist_visible_icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                            Intent unblock = new Intent();

                            // A blocked or ignored profile turns the assisted icon into an
                            // unblock/unignore action. Any other profile opens the
                            // relationship-manager popup.
                            if ((blocked_profile != null && blocked_profile.equalsIgnoreCase("Y"))
                                    || (ignored_profile != null && ignored_profile.equalsIgnoreCase("Y"))) {

                                ReqType = 1134;

                                unblock.putExtra("type", 1036);

                                unblock.putExtra("blocked_profile", blocked_profile);

                                unblock.putExtra("IGNORED_PROFILE", ignored_profile);

                                // The list position is passed back only when the "Status" argument
                                // is "Y".
                                if(getArguments().getString("Status") != null && getArguments().getString("Status").equalsIgnoreCase("Y"))
                                    unblock.putExtra("position", getArguments().getInt("position"));

                                // Blocked is checked before ignored, so a profile that is both is
                                // offered an unblock first.
                                if (blocked_profile.equalsIgnoreCase("Y")) {
                                    showBlockIgnoreAlert(ReqType, unblock, getString(R.string.unblk_mem_confrm) + " " + profileName
                                            + Ainstance.getResources().getString(R.string.unblk_mem_confrm_lang), "&BLK=1", profileMatriId, mListener,Block_Check);
                                } else if (ignored_profile.equalsIgnoreCase("Y")) {

                                    // Set only on the unignore path, before the confirmation is
                                    // shown.
                                    view_mobile_flag = true;

                                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance,Ainstance.getResources().getString(R.string.rem_ignore_confirm_txt) + " "
                                            + profileName
                                            + " " + Ainstance.getResources().getString(R.string.rem_frm_ignore_confirm_txt), mListener, profileMatriId, 1);

                                }

                            }else{
                                factory = LayoutInflater.from(view.getContext());
                                deleteDialogView = factory.inflate(R.layout.custom_popup_assisted, null);
                                assisted_pop = deleteDialogView.findViewById(R.id.assisted_pop);
                                linear_assisted_lay =deleteDialogView.findViewById(R.id.linear_assisted_lay);
                                image_cross =deleteDialogView.findViewById(R.id.image_cross);
                                deleteDialog = new AppAlertDialog.Builder(view.getContext()).a();
                                // A transparent background inset by 20 px on every side lets the
                                // popup layout's own shape show, with a margin at the window
                                // edges.
                                ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                                InsetDrawable inset = new InsetDrawable(back, 20);
                                deleteDialog.getWindow().setBackgroundDrawable(inset);
                                deleteDialog.setView(deleteDialogView);

                                payment_success_progressbar = deleteDialogView.findViewById(R.id.payment_success_progressbar);
                                image_add_assisted =deleteDialogView.findViewById(R.id.image_add_assisted);
                                LinearLayout bottomLayout = deleteDialogView.findViewById(R.id.bottomlayout);
                                Bitmap imageBitmap =null;
                                try {
                                    // Reuses the drawing cache of the already loaded partner image
                                    // as the popup avatar instead of loading it again. A failure
                                    // is logged and the popup still opens.
                                    if (pref_part_img != null) {
                                        pref_part_img.buildDrawingCache();
                                        imageBitmap = pref_part_img.getDrawingCache();
                                        image_add_assisted.setImageBitmap(imageBitmap);
                                    }
                                } catch (Exception e) {
                                    exe_track.TrackLog(e);
                                }
                                // Hides the popup's bottom section before the details are fetched.
                                bottomLayout.setVisibility(View.GONE);
                                rm_assist_get = deleteDialogView.findViewById(R.id.rm_assist_get);
                                call_back = deleteDialogView.findViewById(R.id.call_back);
                                Rm_details = deleteDialogView.findViewById(R.id.Rm_details);
                                text_chat = deleteDialogView.findViewById(R.id.text_chat);
                                rm_chat_now = deleteDialogView.findViewById(R.id.rm_chat_now);
                                text_call = deleteDialogView.findViewById(R.id.text_call);
                                Rm_number = deleteDialogView.findViewById(R.id.Rm_number);
                                rm_call_now = deleteDialogView.findViewById(R.id.rm_call_now);
                                // Relationship-manager details are requested while the popup is
                                // built. The progress bar and popup container are passed to the
                                // call.
                                new VpCommonDet().callAPI(payment_success_progressbar, assisted_pop,profileMatriId, mListener);
                                rm_chat_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "WhatsAPP-ChatNow-Click");
                                        // RSM_NUMBER is passed through fromAppHtml and toString
                                        // before use, both here and in the tel: URIs below.
                                        openWhatsApp(Constants.fromAppHtml(RSM_NUMBER).toString(),true);
                                    }
                                });
                                Rm_number.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in. The user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse( "tel:" + Constants.fromAppHtml(RSM_NUMBER)));
                                        startActivity(intent);
                                    }
                                });
                                rm_call_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse( "tel:" + Constants.fromAppHtml(RSM_NUMBER)));
                                        startActivity(intent);
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "CallNow-Click");
                                    }
                                });
                                call_back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        new VpCommonDet().call_Request_CallBack(assisted_pop,payment_success_progressbar, profileMatriId,mListener);
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "Request-Callback");
                                    }
                                });
                                if( AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                    Rm_details.setText(Ainstance.getResources().getString(R.string.you_can_contact_this_member_through_her_relationship_manager));
                                }else {
                                    Rm_details.setText(Ainstance.getResources().getString(R.string.you_can_contact_this_member_through_his_relationship_manager));
                                }
                                // Members whose membership name is exactly "Assisted Matrimony" do
                                // not see the assistance offer, its layout, or the close cross.
                                if(AppState.getInstance().getMembershipname().equals("Assisted Matrimony")){
                                    rm_assist_get.setVisibility(View.GONE);
                                    linear_assisted_lay.setVisibility(View.GONE);
                                    image_cross.setVisibility(View.GONE);
                                }
                                deleteDialogView.findViewById(R.id.image_cross).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The GA label is "FREE" or "OTHERS" according to
                                        // TextHelper.check("F").
                                        if( TextHelper.check("F")) {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "FREE", "Close");
                                        }else {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "OTHERS", "Close");
                                        }
                                        deleteDialog.dismiss();
                                    }
                                });
                                deleteDialogView.findViewById(R.id.assist_know_more).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "Know-more");
                                        deleteDialog.dismiss();
                                        Intent intent = new Intent(BmAppstate.getInstance().getContext(),UpgradeMain.class);
                                        intent.putExtra("source","96");
                                        // The flag is set before the upgrade screen is started.
                                        AppState.getInstance().viewprofile_assisted = true;
                                        startActivity(intent);
                                    }
                                });
                                deleteDialogView.findViewById(R.id.image_add_assisted).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if( TextHelper.check("F")) {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP,"FREE" , "Icon");
                                        }else {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "OTHERS", "Icon");
                                        }
                                    }
                                });
                                deleteDialog.show();
                            }
                    }
                });

                enlphoto.setOnClickListener(this);

                // When BLOCKED is missing, Block_Check falls back to "N" so later equalsIgnoreCase
                // checks have a value. The options menu is rebuilt so it reflects the block state.
                if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null) {
                    if (vp_obj.PROFILEDET.OTHERINFO.BLOCKED != null) {
                        blocked_profile = vp_obj.PROFILEDET.OTHERINFO.BLOCKED;
                        Block_Check = vp_obj.PROFILEDET.OTHERINFO.BLOCKED;
                        SocketChatWindow.BLOCKED = Block_Check;
                    }else {
                        Block_Check = "N";
                    }
                    // SocketChatWindow.BLOCKED ends as "N" whenever OTHERINFO is present, even
                    // after the assignment above.
                    SocketChatWindow.BLOCKED = "N";
                    Ainstance.invalidateOptionsMenu();
                }
                if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null) {
                    ignored_profile = vp_obj.PROFILEDET.OTHERINFO.IGNORED;
                }

                vp_error_screen.setVisibility(View.GONE);
                vp_subdet_title.setVisibility(View.VISIBLE);

                // A missing GENDER is filled with the opposite of the member's gender, so the
                // substring below has a value.
                if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.GENDER == null) {
                    if (AppState.getInstance().getMemberGender().equals("M"))
                        vp_obj.PROFILEDET.PERSONALINFO.GENDER = "Female";
                    else
                        vp_obj.PROFILEDET.PERSONALINFO.GENDER = "Male";
                }
                // Keeps only the first letter ("M" or "F") so it can be compared with the member's
                // gender letter.
                checkGender = vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1);

                // Copies the latest shortlist and last-communication state into the cached
                // unified-list entry. This runs only when searchlist_position lies inside the
                // list.
                if(page_type == 1270 && (AppState.getInstance().unified_matriId_list.size()>0) && (AppState.getInstance().unified_matriId_list.size()>searchlist_position)) {

                    if(vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED != null){
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILESHORTLISTED = vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED;
                    }
                    // LASTCOMMUNICATION must be numeric. A non-numeric value throws here and ends
                    // the binding through the outer catch.
                    if(vp_obj.PROFILEDET.OTHERINFO.LASTCOMMUNICATION != null)
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).LASTCOMMUNICATION = Integer.parseInt(vp_obj.PROFILEDET.OTHERINFO.LASTCOMMUNICATION);

                }

                // The banner is shown only on other members' profiles, and only when both the
                // image and the link are non-empty.
                if (!fromownprofile && vp_obj.PROFILEDET.OTHERINFO.BANNERIMAGE != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERIMAGE.equals("")&&vp_obj.PROFILEDET.OTHERINFO.BANNERLINK != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERLINK.equals("")) {
                    vp_banner_container.setVisibility(View.VISIBLE);
                    Constants.loadGlideImage(getActivity().getApplicationContext(), vp_obj.PROFILEDET.OTHERINFO.BANNERIMAGE, vp_banner_img, -1, R.color.grey,1);

                    if(vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null &&vp_obj.PROFILEDET.OTHERINFO.BANNERGA != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERGA.equals("")) {
                        // BANNERGA must split on '~' into exactly three parts: category, action
                        // and label. "Cat~Act~Lbl" sends (Cat, Act, "Lbl-Served"). Any other part
                        // count sends nothing.
                        String vpBottomBannerGA[] = vp_obj.PROFILEDET.OTHERINFO.BANNERGA.split("~");
                        if(vpBottomBannerGA.length == 3)
                            AnalyticsManager.sendEvent(vpBottomBannerGA[0], vpBottomBannerGA[1], vpBottomBannerGA[2]+"-Served");
                    }

                    vp_banner_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = vp_obj.PROFILEDET.OTHERINFO.BANNERLINK;
                                // Same three-part rule with a "-Clicked" suffix. Without BANNERGA
                                // a fixed event is sent, labelled with the app name minus
                                // "Matrimony".
                                if(vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null &&vp_obj.PROFILEDET.OTHERINFO.BANNERGA != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERGA.equals("")) {
                                    String vpBottomBannerGA[] = vp_obj.PROFILEDET.OTHERINFO.BANNERGA.split("~");
                                    if(vpBottomBannerGA.length == 3)
                                        AnalyticsManager.sendEvent(vpBottomBannerGA[0], vpBottomBannerGA[1], vpBottomBannerGA[2]+"-Clicked");
                                }else{
                                    AnalyticsManager.sendEvent("Part-Delv-Banner-" + Ainstance.getResources().getString(R.string.app_name).replace("Matrimony", ""), "ViewprofileBotBan", "Clicked");
                                }
                                // Any exception from opening the link, for example when no app can
                                // handle the URL, is caught and dropped here.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    vp_banner_container.setVisibility(View.GONE);
                }

                // Action icons show for opposite-gender profiles that were not opened from a
                // shortlist notification. On the member's own profile they are hidden and
                // eipmsubflag is cleared.
                if (!AppState.getInstance().getMemberGender().equals(checkGender) && !VpCommonDet.mFromshortlistNotify) {
                    if (!fromDaily6) {
                        vp_subicons.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (AppState.getInstance().getMemberMatriID().equals(profileMatriId)) {

                        eipmsubflag = false;
                        vp_subicons.setVisibility(View.GONE);
                    }
                }

                // A same-gender profile never enables eipmsubflag here.
                if (AppState.getInstance().getMemberGender().equals(checkGender)) {
                    eipmsubflag = false;
                }

                vp_bas_details_layout.setVisibility(View.VISIBLE);
                vp_partpref_layout.setVisibility(View.VISIBLE);
                vp_partpref_details_layout.setVisibility(View.VISIBLE);
                vp_phone_no.setOnClickListener(this);
                vp_shortlist.setOnClickListener(this);

                // The contact block is only for free members ("F") viewing an opposite-gender
                // profile.
                if (AppState.getInstance().getMemberType().equalsIgnoreCase("F")&& !checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())) {
                    vp_contact_layout.setVisibility(View.VISIBLE);
                    view_contactno.setVisibility(View.VISIBLE);
                    lockmail_cta.setOnClickListener(this);
                    lock_cta_linear.setOnClickListener(this);
                    lock_cta.setOnClickListener(this);
                    contact_upgrade_layout.setOnClickListener(this);

                    boolean showParent = false;
                    boolean Showstate = false;
                    // When PARENTCONTACT is "1" the row shows that a parent number is available.
                    // Otherwise the same row is relabelled to show online or offline chat status.
                    if (vp_obj.PROFILEDET.CONTACTINFO != null && vp_obj.PROFILEDET.CONTACTINFO.PARENTCONTACT != null && vp_obj.PROFILEDET.CONTACTINFO.PARENTCONTACT.equalsIgnoreCase("1")) {
                        view_contactno.setVisibility(View.VISIBLE);
                        parentnumberrow.setVisibility(View.VISIBLE);
                        parentcontactnum_value.setText(Ainstance.getResources().getString(R.string.available));
                        view_parent.setVisibility(View.VISIBLE);
                        showParent = true;
                    } else {
                        onlinestatus.setVisibility(View.GONE);
                        parentnumberrow.setVisibility(View.VISIBLE);
                        parentcontactnum_label.setText(Ainstance.getResources().getString(R.string.chat_status));
                        if (vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null && vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equalsIgnoreCase("Y")) {
                            parentcontactnum_value.setText(Ainstance.getResources().getString(R.string.online));
                        } else {
                            parentcontactnum_value.setText(Ainstance.getResources().getString(R.string.vp_offline));
                        }
                        showParent = false;
                    }


                    // The relationship-manager row appears only for "AM" profiles that have a
                    // non-empty RMCONTACT.
                    if (vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equalsIgnoreCase("AM") && vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT != null && !vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT.equalsIgnoreCase("")) {

                        view_sendmail.setVisibility(View.VISIBLE);
                        assistednumber.setVisibility(View.VISIBLE);
                        relationshipmanager_value.setText(vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT);
                        view_assisted.setVisibility(View.VISIBLE);
                        relationshipmanager_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openWhatsApp(vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT,false);
                            }
                        });
                        Showstate = true;
                    } else {
                        Showstate = false;
                    }
                    // The send-mail divider is shown unless both the parent row and the
                    // relationship-manager row are shown.
                    if (showParent == false || Showstate == false) {
                        view_sendmail.setVisibility(View.VISIBLE);
                    }
                    if (vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null && vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equalsIgnoreCase("Y"))
                        onlinestatus_value.setText(Ainstance.getResources().getString(R.string.online));
                }

                // Interest/mail icons need an opposite-gender profile outside Daily6 that is not
                // blocked.
                if (!fromDaily6 && (!checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()))
                        && (!Block_Check.equalsIgnoreCase("Y"))) {
                    vp_subicons_unblock_container.setVisibility(View.GONE);
                    vp_subicons_container.setVisibility(View.VISIBLE);
                }

                if (checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())) {
                    chk = false;
                }
                vp_subicons_container_paymen.setOnClickListener(this);

                profileName = vp_obj.PROFILEDET.PERSONALINFO.NAME;
                // Keeps only the text before '/' in HEIGHT, lower-cased, with "ft" turned into ',
                // "in" into " and spaces removed. For example "5 ft 6 in / 168 cms" becomes
                // "5'6\"". HEIGHT must contain '/'; otherwise indexOf gives -1, substring throws,
                // and the outer catch ends the binding here.
                String shortenedHeight = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT.substring(0,vp_obj.PROFILEDET.PERSONALINFO.HEIGHT.indexOf('/')).toLowerCase().replace("ft", "'").replace("in", "\"").replace(" ", "");

                int profTxtMatriIdMaxLength = 12;
                // Daily6 cards allow a shorter name than the full screen. The cut points below are
                // fixed numbers, not these variables: 12 on low-density screens (density 1.5 or
                // less), 16 on others, and 28 outside Daily6.
                int profTxtMaxLength = (fromDaily6) ? 16 : 28;

                if (fromDaily6) {
                    prof_matriid.setVisibility(View.VISIBLE);
                    prof_matriid.setText("(" + profileMatriId + ")");
                    if (getResources().getDisplayMetrics().density <= 1.5) {
                        // On low-density Daily6 screens a name longer than 12 characters is cut to
                        // 12 and ".." is appended. A 15-character name shows as 14 characters.
                        if (profileName != null && profileName.length() > profTxtMatriIdMaxLength) {
                            profileName = profileName.substring(0, 12) + "..";
                        }
                    } else {
                        // Here profTxtMaxLength is 16, because this branch only runs for Daily6. A
                        // 20-character name shows as its first 16 characters plus "..".
                        if (profileName != null && profileName.length() > profTxtMaxLength) {
                            profileName = profileName.substring(0, 16) + "..";
                        }
                    }
                } else {
                    prof_matriid.setVisibility(View.GONE);
                    int premium_margin = 30;
                    // The test is against 30 but the cut is at 28. A 35-character name shows as 28
                    // characters plus "..", 30 in all. Names of 29 or 30 characters are kept
                    // whole.
                    if (profileName != null && profileName.length() > premium_margin) {
                        profileName = profileName.substring(0, 28) + "..";
                    }
                }

                // Months are appended only when AGEINMONTHS is non-empty and not the literal text
                // "null". Without them the line reads like "27 Yrs, 5'6\"".
                String ageStr = (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS != null && !vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS.equals("") && !vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS.equalsIgnoreCase("null")) ? " " + vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS : "";
                String tvProfLocstr = vp_obj.PROFILEDET.PERSONALINFO.AGE + " Yrs" + ageStr + ", " + shortenedHeight;
                String religionCaste = vp_obj.PROFILEDET.RELIGIOUSINFO.RELIGION + ":" + vp_obj.PROFILEDET.RELIGIOUSINFO.CASTE;

                if (vp_obj.PROFILEDET.LOCATIONINFO != null) {
                    tv_prof_location.setVisibility(View.VISIBLE);
                    // City and state are dropped when null, "-" or empty, and each keeps its own
                    // trailing ", ". The country is always appended: "Chennai, Tamil Nadu, India",
                    // or "Tamil Nadu, India" when the city is "-".
                    String location = (vp_obj.PROFILEDET.LOCATIONINFO.CITY != null && !vp_obj.PROFILEDET.LOCATIONINFO.CITY.equals("-") && !vp_obj.PROFILEDET.LOCATIONINFO.CITY.equals("")) ? (vp_obj.PROFILEDET.LOCATIONINFO.CITY + ", ") : "";
                    location += (vp_obj.PROFILEDET.LOCATIONINFO.STATE != null && !vp_obj.PROFILEDET.LOCATIONINFO.STATE.equals("-") && !vp_obj.PROFILEDET.LOCATIONINFO.STATE.equals("")) ? (vp_obj.PROFILEDET.LOCATIONINFO.STATE + ", ") : "";
                    location += vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;

                    // Daily6 cards also carry religion:caste and break the location onto a new
                    // line.
                    if (fromDaily6)
                        tv_prof_location.setText(Constants.fromAppHtml(tvProfLocstr + ", " + religionCaste + ", <br/>" + location));
                    else
                        tv_prof_location.setText(Constants.fromAppHtml(tvProfLocstr + ", " + location));
                }

                setNotifyStatus();

                if (vp_obj.PROFILEDET.PARTPREFMATCH != null) {
                    String manglik = vp_obj.PROFILEDET.PARTPREFMATCH.MANGLIK;
                }

                if (vp_obj.PROFILEDET.OTHERINFO.PHONEHIDDEN != null && !vp_obj.PROFILEDET.OTHERINFO.PHONEHIDDEN.equals("")) {
                    vp_phone_hidden = vp_obj.PROFILEDET.OTHERINFO.PHONEHIDDEN;
                }

                if (vp_obj.PROFILEDET.PERSONALINFO.ABOUTME != null) {
                    mre_abt_me.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PERSONALINFO.ABOUTME.trim()));
                    mre_abt_me.setTextIsSelectable(true);
                }

                // Notes are marked saved only when REQUESTINFO.SAVENOTES is "1".
                saveNotes_flag = vp_obj.PROFILEDET.REQUESTINFO != null && vp_obj.PROFILEDET.REQUESTINFO.SAVENOTES != null && vp_obj.PROFILEDET.REQUESTINFO.SAVENOTES.equalsIgnoreCase("1") ? true : false;

                if (vp_obj.PROFILEDET.PERSONALINFO.TITLE != null)
                    mre_abt_me_title.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PERSONALINFO.TITLE));

                if (vp_obj.PROFILEDET.CONTACTINFO != null && !fromDaily6) {
                    if (vp_obj.PROFILEDET.CONTACTINFO.PARENTCONTACT.equals("1") && !checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())&& (vp_obj.PROFILEDET.OTHERINFO != null && !vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equals("AM")) ) {
                        // Re-reads the full NAME, which drops any cut made above. In this case a
                        // name longer than 30 characters is cut to 20 plus "..": a 32-character
                        // name shows as 22 characters.
                        profileName = vp_obj.PROFILEDET.PERSONALINFO.NAME;
                        prof_matriid.setVisibility(View.GONE);
                        if (profileName != null && profileName.length() > 30) {
                            profileName = profileName.substring(0, 20) + "..";
                        }

                        if(VpCommonDet.mFromshortlistNotify) {
                            vp_parentContact.setVisibility(View.GONE);
                        }
                    }
                }

                prof_name.setText(Constants.fromAppHtml(profileName));

                if (vp_obj.PROFILEDET.PHOTOINFO != null) {

                    if(vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y")){
                        photoavail = true;
                    }
                    // The photo count comes from the THUMBIMGS array when NodeCallFromApi is 0, or
                    // from the THUMBIMGSDET list when it is 1.
                    if(((Integer) PrefHelper.getInstance().get("NodeCallFromApi", 0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null){
                        photocount = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG.length;
                    }else if(((Integer) PrefHelper.getInstance().get("NodeCallFromApi", 0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null){
                        photocount = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.size();
                    }

                    PhotoProtected = vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED;

                    // Set whenever PHOTOINFO is present, and later passed to setFullDetails.
                    nophotoflag = true;
                    profileDetails.setVisibility(View.VISIBLE);
                    trans.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.vp_prof_bg_gradient));

                    // On the member's own profile the count is parsed from PHOTOCOUNT, which must
                    // be numeric. Photo taps are enabled only when the count is above 0.
                    if (fromownprofile){
                        photocount = Integer.parseInt(vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT);
                        if (photocount>0){
                            FullProfPhoto.setEnabled(true);
                            profimage.setEnabled(true);
                            profPic.setEnabled(true);
                        }else {
                            FullProfPhoto.setEnabled(false);
                            profimage.setEnabled(false);
                            profPic.setEnabled(false);
                        }
                    }

                    FullProfDetails.setOnClickListener(this);
                    FullProfDetails.setBackground(null);

                    if(!fromDaily6) {
                        vp_photocount.setVisibility( View.VISIBLE);
                        photocountForDaily6.setVisibility( View.GONE);
                        if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT != null)
                            vp_photocount.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT));
                    }else {
                        vp_photocount.setVisibility( View.GONE);
                        photocountForDaily6.setVisibility( View.VISIBLE);
                        if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT != null)
                            photocountForDaily6.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT));
                    }
                }

                if(VpCommonDet.mFromshortlistNotify) {
                    if (photoavail) {
                        shortlistedheader_photo.setVisibility(View.VISIBLE);
                    } else {
                        shortlistedheader.setVisibility(View.VISIBLE);
                    }
                }

                // Profiles without PHOTOINFO lose their photo tap handlers first. The photo frame
                // and the add button then get callEnlargePhoto as their only handler.
                if (vp_obj.PROFILEDET.PHOTOINFO == null) {
                    /*=== To those who does not have Photo ===*/
                    photoavail = false;
                    profimage.setOnClickListener(null);
                    profPic.setOnClickListener(null);
                    enlphoto.setOnClickListener(null);
                    FullProfDetails.setOnClickListener(null);

                    if (fromownprofile){
                        FullProfPhoto.setEnabled(false);
                        profimage.setEnabled(false);
                        profPic.setEnabled(false);
                    }

                    boolean samegen = false;

                    // Same gender here compares the full word ("Female"/"Male") with the member's
                    // gender letter.
                    if(vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Female") && AppState.getInstance().getMemberGender().equalsIgnoreCase("F")) {
                        samegen = true;
                    }
                    if(vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male") && AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                        samegen = true;
                    }

                    if(!samegen) {
                        // Request statuses 1 and 3 swap the add button for the request-sent icon.
                        // The button is shown to opposite-gender viewers in every case.
                        if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 3)) {
                            add_photo_button.setBackgroundResource(R.drawable.icn_request_sent);
                        }
                        add_photo_button.setVisibility(View.VISIBLE);
                    }

                    FullProfPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callEnlargePhoto();

                        }
                    });
                    add_photo_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callEnlargePhoto();

                        }
                    });
                    profimage.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    profPic.setVisibility(View.GONE);
                    profimage.setVisibility(View.VISIBLE);
                    if (AppState.getInstance().getMemberGender().equals("M"))
                        profimage.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.female_card));
                    else
                        profimage.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.male_card));

                    boolean samegener = checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim());

                    // Placeholder avatars. The default is the opposite-gender avatar. On the
                    // member's own profile, or for a same-gender profile, the member's own gender
                    // avatar replaces it, and the later assignment wins.
                    if (photourl == null || photourl.equalsIgnoreCase("")) {
                        if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                            pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
                            profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_f_75x75_avatar));
                        } else {
                            pref_part_img.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                            profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                        }

                        if(fromownprofile){
                            if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                            } else if (AppState.getInstance().getMemberGender().equalsIgnoreCase("F")){
                                profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
                            }
                        }

                        if(samegener){
                            if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                            } else if (AppState.getInstance().getMemberGender().equalsIgnoreCase("F")){
                                profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_f_75x75_avatar));
                            }
                        }
                    }

                } else {
                    // "C" shows a "VISIBLE ON ACCEPTANCE" overlay. "Y" removes every photo tap,
                    // shows "PHOTO PROTECTED" on the member's own profile, and otherwise offers a
                    // request. Any other value shows no overlay.
                    if (PhotoProtected.equalsIgnoreCase("C") || PhotoProtected.equalsIgnoreCase("Y")) {
                        add_photo_button.setVisibility(View.GONE);
                        if (PhotoProtected.equalsIgnoreCase("C")) {
                            VP_PROTECT_VOA ="VISIBLE ON ACCEPTANCE";
                            blur_text.setText(VP_PROTECT_VOA);
                            blur_text.setVisibility(View.VISIBLE);
                            blur_text.setBackgroundColor(Color.parseColor("#23000000"));
                            request_photo_button.setVisibility(View.GONE);
                        } else if (PhotoProtected.equalsIgnoreCase("Y")) {
                            profimage.setOnClickListener(null);
                            profPic.setOnClickListener(null);
                            enlphoto.setOnClickListener(null);
                            FullProfDetails.setOnClickListener(null);
                            FullProfPhoto.setOnClickListener(null);
                            blur_text.setVisibility(View.GONE);


                            if (fromownprofile) {

                                VP_PROTECT_VOA ="PHOTO PROTECTED";
                                blur_text.setText(VP_PROTECT_VOA);
                                blur_text.setVisibility(View.VISIBLE);
                                blur_text.setBackgroundColor(Color.parseColor("#23000000"));
                            } else {
                                boolean samegen = false;

                                if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Female") && AppState.getInstance().getMemberGender().equalsIgnoreCase("F")) {
                                    samegen = true;
                                }
                                if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male") && AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                    samegen = true;
                                }

                                if (!samegen) {

                                    // Password-request statuses 1 and 3 show the request-sent
                                    // icon. Any other status shows the request button, which opens
                                    // callEnlargePhoto.
                                    if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOPWDREQCOMSTATUS == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOPWDREQCOMSTATUS == 3)) {
                                        add_photo_button.setVisibility(View.VISIBLE);
                                        add_photo_button.setBackgroundResource(R.drawable.icn_request_sent);
                                    } else {
                                        request_photo_button.setVisibility(View.VISIBLE);
                                        request_photo_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                callEnlargePhoto();
                                            }
                                        });
                                    }

                                }
                            }
                        }
                    } else {
                        blur_text.setVisibility(View.GONE);

                    }

                    // The placeholder image is hidden only once the photo has loaded. Both
                    // listener methods return false, so the loader's normal target handling still
                    // runs, and a failed load leaves the placeholder in view.
                    RequestBuilder<Drawable> m = ImageLoader.with(getActivity().getApplicationContext()).load(vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
                    m.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            profimage.setVisibility(View.GONE);
                            return false;
                        }
                    });
                    // Skips the cache so a photo replaced under the same URL is fetched again.
                    m.apply(new RequestOptions().setSkipCache(true).build());
                    m.into(profPic);

                    Constants.loadGlideImage(getActivity().getApplicationContext(),vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL,pref_part_img, -1, -1,1);
                }

                // runOnUiThread runs at once when already on the UI thread, and is posted to it
                // otherwise.
                Ainstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new VpCommonDet().setFullDetails(getActivity(), fromDaily6,nophotoflag, FullProfDetails, trans, profimage);
                    }
                });

                /* ==== Horoscope is hidden for same-gender profiles and Daily6 ==== */
                if (checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()) || fromDaily6) {
                    horo_container.setVisibility(View.GONE);

                }

                // For an opposite-gender profile outside Daily6 the horoscope box stays hidden.
                // The horomatch request (1267) is posted so it starts after this binding has
                // finished.
                if (vp_obj.PROFILEDET.HORODET != null && vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE.equals("Y")) {
                    if (!fromDaily6 && (!checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())))
                    {
                        horo_container.setVisibility(View.GONE);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // view_status is the viewed profile's gender letter, "M" for
                                // "Male" and "F" for anything else.
                                if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male"))
                                    view_status = "M";
                                else
                                    view_status = "F";
                                Bundle HoroBundle = new Bundle();
                                HoroBundle.putString("MatriId", profileMatriId);
                                HoroBundle.putString("viewprofilegender", view_status);
                                HoroBundle.putString("horoavilable", vp_obj.PROFILEDET.HORODET.HOROTYPE);
                                HoroBundle.putString("urlConstant", "horomatch");
                                new VpCommonDet().callVPService(HoroBundle, 1267, mListener);
                            }
                        });
                    }
                    Horo_Protected = vp_obj.PROFILEDET.HORODET.HOROSCOPEPROTECTED;
                    Horo_Check = vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE;
                } else {
                    horo_container.setVisibility(View.GONE);
                    // "NA" marks a profile without a horoscope. Otherwise Horo_Check holds
                    // HOROSCOPEAVAILABLE.
                    Horo_Check = "NA";
                }

                // On the member's own profile an available horoscope is view-only. The
                // compatibility part is hidden and FROMOWNVIEW is "1".
                if (fromownprofile && vp_obj.PROFILEDET.HORODET != null && vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE.equals("Y")) {
                    horo_container.setVisibility(View.VISIBLE);
                    view_horo_container.setVisibility(View.VISIBLE);
                    horo_compatibility_container.setVisibility(View.GONE);
                    view_horo_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent start_horo = new Intent(BmAppstate.getInstance().getContext(), HoroDialogActivity.class);
                            LocalState.selectedMatriId = profileMatriId.toUpperCase();
                            start_horo.putExtra("Member_Name", profileName);
                            start_horo.putExtra("MatriId", profileMatriId);
                            start_horo.putExtra("Horo_Check", vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE);
                            start_horo.putExtra("Horo_Protected", vp_obj.PROFILEDET.HORODET.HOROSCOPEPROTECTED);
                            start_horo.putExtra("viewprofilegender", AppState.getInstance().getMemberGender());
                            start_horo.putExtra("horoavilable", vp_obj.PROFILEDET.HORODET.HOROTYPE);
                            start_horo.putExtra("FROMOWNVIEW", "1");
                            startActivity(start_horo);
                        }
                    });
                }

                if (vp_obj.PROFILEDET.OTHERINFO != null) {

                    // Mutual is accepted as "Y" or "YES" in any case.
                    if (vp_obj.PROFILEDET.OTHERINFO.MUTUAL != null && (vp_obj.PROFILEDET.OTHERINFO.MUTUAL.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.OTHERINFO.MUTUAL.equalsIgnoreCase("YES"))) {
                        mutual_text.setVisibility(View.VISIBLE);
                    } else {
                        mutual_text.setVisibility(View.GONE);
                    }

                    // The tag image depends on the highlight code. NRITAG 1 picks the NRI variant.
                    // Unknown codes hide the tag.
                    switch (vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE) {
                        case "CS":
                        case "CP":
                        case "CPM":
                        case "C":
                        case "CA":
                            membershipDetailsImg.setVisibility(View.VISIBLE);

                            if (vp_obj.PROFILEDET.LOCATIONINFO.NRITAG == 1) {
                                membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_premium_nri));

                            } else {
                                membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_premium));

                            }
                            break;

                        case "AM":
                            membershipDetailsImg.setVisibility(View.VISIBLE);
                            membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_assisted));

                            if (vp_obj.PROFILEDET.LOCATIONINFO.NRITAG == 1) {
                                membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_assisted_nri));
                            }
                            // The assisted icon appears only for opposite-gender "AM" profiles
                            // outside Daily6.
                            if (!checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())&& !fromDaily6) {
                                assist_visible_icon.setVisibility(View.VISIBLE);
                            }
                        break;

                        default:
                            membershipDetailsImg.setVisibility(View.GONE);
                            break;

                    }

                    vp_shortlist_check = vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED;
                    // A missing shortlist flag is treated as "N".
                    if (vp_shortlist_check == null) {
                        vp_shortlist_check = "N";
                    }

                    if (vp_shortlist_check != null && vp_shortlist_check.equals("Y")) {

                        vp_shortlist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_shortlisted, 0, 0, 0);
                        vp_shortlist.refreshDrawableState();
                        vp_shortlist.setText(getString(R.string.srch_basic_shortlisted));

                    } else {
                        vp_shortlist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_shortlist, 0, 0, 0);
                        vp_shortlist.refreshDrawableState();
                        vp_shortlist.setText(getString(R.string.srch_basic_shortlist));
                    }

                    vp_activity_tv.setOnClickListener(this);
                    // An online profile shows the chat icon and sets VIEWID. Otherwise the
                    // last-login text is shown without "Within last": "Within last 3 days" shows
                    // as " 3 days".
                    if (vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equals("Y")) {
                        vp_activity_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat, 0, 0, 0);
                        vp_activity_tv.refreshDrawableState();
                        vp_obj.VIEWID = profileMatriId;
                    } else {
                        String html = (vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN != null) ? vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN.replaceAll("(Within last)", "") : "";
                        vp_activity_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_chat_gray, 0, 0, 0);
                        vp_activity_tv.refreshDrawableState();
                        vp_activity_tv.setText(Constants.fromAppHtml(html));
                    }

                    if (vp_obj.PROFILEDET.OTHERINFO.RECENTTAG != null && vp_obj.PROFILEDET.OTHERINFO.RECENTTAG.equals("Y")) {
                        txt_recentlyjoined.setVisibility(View.VISIBLE);
                    } else {
                        txt_recentlyjoined.setVisibility(View.GONE);
                    }
                }

                if (vp_obj.PROFILEDET.COMMUNICATIONACTION != null)
                {

                    COMINFOID = vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID;

                    // A COMINFOID other than "0" or empty means there has already been a
                    // communication. The first-contact icons are then replaced by the secondary
                    // row, in its blocked or unblocked form.
                    if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("")) {
                        vp_subicons_container.setVisibility(View.GONE);
                        vp_subicons_unblock_container.setVisibility(View.GONE);
                        eipmsubflag = false;
                        if (!fromDaily6) {
                            vp_secsubicons.setVisibility(View.VISIBLE);
                            if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                blockLayoutChange();
                            } else {
                                unblockLayoutChange();
                            }
                        }
                    } else {
                        if (!fromDaily6 && !checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())
                                && !Block_Check.equalsIgnoreCase("Y")) {
                            vp_subicons_unblock_container.setVisibility(View.GONE);
                            vp_subicons_container.setVisibility(View.VISIBLE);
                        }

                        vp_secsubicons.setVisibility(View.GONE);
                        eipmsubflag = true;
                    }


                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION != null) {
                        PRIMARYACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.ID;

                        // Primary action 0 hides the button. Action 18 gets a leading non-breaking
                        // space. For a blocked profile the button gets no click handler.
                        if (PRIMARYACTION == 0)
                            vp_viewcmmn_primary_action.setVisibility(View.GONE);
                        else if (PRIMARYACTION == 18) {
                            vp_viewcmmn_primary_action.setText(Html.fromHtml("&nbsp;" + vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.LABEL));
                            if (!Block_Check.equalsIgnoreCase("Y"))
                                vp_viewcmmn_primary_action.setOnClickListener(this);
                        } else {
                            vp_viewcmmn_primary_action.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.LABEL));
                            if (!Block_Check.equalsIgnoreCase("Y"))
                                vp_viewcmmn_primary_action.setOnClickListener(this);
                        }
                    }
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null)  {
                        // Uses the first entry of the list, so the list must not be empty.
                        THIRDACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION.get(0).ID;
                        if (THIRDACTION == 0) {
                            vp_viewcmmn_request_action.setVisibility(View.GONE);
                        } else {
                            vp_viewcmmn_request_action.setVisibility(View.VISIBLE);
                            vp_viewcmmn_request_action.setOnClickListener(this);
                        }
                    }

                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION != null)  {
                        SECONDARYACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).ID;

                        // Secondary action 0 hides the button. Action 13 keeps its current
                        // visibility. Any other action makes it visible.
                        if (SECONDARYACTION == 0)  {
                            vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                        } else if (SECONDARYACTION == 13) {
                            vp_viewcmmn_secondary_action.setText(Html.fromHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL));
                            vp_viewcmmn_secondary_action.setOnClickListener(this);
                        } else {
                            vp_viewcmmn_secondary_action.setVisibility(View.VISIBLE);
                            vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL));
                            vp_viewcmmn_secondary_action.setOnClickListener(this);
                        }
                    }  else    {
                        vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                    }

                    // These secondary actions are drawn in the subtitle colour.
                    if (SECONDARYACTION == 4 || SECONDARYACTION == 5 || SECONDARYACTION == 11 || SECONDARYACTION == 1203 || SECONDARYACTION == 1207 || SECONDARYACTION == 32 || SECONDARYACTION == 33)  {
                        vp_viewcmmn_secondary_action.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.mat_font_subtitle));
                    }

                    VpCommonDet.instanceOf().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.LABEL, vp_viewcmmn_primary_action, 1);
                    VpCommonDet.instanceOf().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL, vp_viewcmmn_secondary_action, 2);

                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT != null)
                    {
                        COMM_MSG = vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT;
                    }

                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMMUNICATIONDATE != null)
                    {
                        COMM_DATE = vp_obj.PROFILEDET.COMMUNICATIONACTION.COMMUNICATIONDATE;
                    }

                    // Type 1 shows the received arrow, 2 and 3 the green up arrow, and 4 the red
                    // down arrow. Any other type keeps the current icon.
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 1)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_received, 0, 0, 0);
                    else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 2)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                    else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 3)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                    else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 4)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_red, 0, 0, 0);

                    conType.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTAG.trim()));

                    // The exact label "Personalised Message" turns the pending-action link into a
                    // "read message" dialog.
                    if(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTAG.equals("Personalised Message")) { // Personalised message view

                        if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT != null) {
                            vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                            vp_viewcmmn_pending_action.setText(Ainstance.getResources().getString(R.string.read_message));
                            vp_viewcmmn_pending_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    AppAlertDialog.Builder dbuilder = new AppAlertDialog.Builder(getActivity());

                                    dbuilder.a(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT));
                                    dbuilder.a("OK", null);
                                    dbuilder.b();
                                }
                            });
                        }
                    }
                    // For these communication types a read-message preview replaces the
                    // pending-action link. This needs ACTIONCONTENT to be present.
                    if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 2
                            || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 167 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 168 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 4
                            || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 3 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 5 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 6
                            || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 15 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 16)
                            && vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT != null)
                    {
                        vp_viewcmmn_pending_action.setVisibility(View.GONE);
                        read_message_action.setVisibility(View.VISIBLE);
                        read_message_action.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.mat_font_subtitle));
                        String msg = vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT;

                        // Both "\n" and "<br>" are removed whenever either one is present. A
                        // message with neither is shown unchanged.
                        if(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT.contains("\n") || vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT.contains("<br>")){
                            msg = msg.replaceAll("\n","");
                            msg = msg.replaceAll("<br>","");
                        }

                        // The preview is cut to its first 35 characters and the "read more" string
                        // is appended. Line breaks and <br> tags are removed first, so the preview
                        // stays on one line.
                        if(msg.length() > 35) {
                            read_message_action.setText(Constants.fromAppHtml( " \"" + msg.substring(0, 35)  +
                                    Ainstance.getResources().getString(R.string.inbox_more_read)));
                        }else {
                            read_message_action.setText(msg);
                        }

                        // A message whose whole content is "changed your mind?" (in any case) is
                        // shown as a preview but gets no click handler.
                        if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT.equalsIgnoreCase("changed your mind?")) {
                            read_message_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION != null) {
                                        PRIMARYACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.ID;

                                        // Primary actions 2 and 40 open ReplyView with the
                                        // communication serialized at bind time. Every other
                                        // primary action only shows the message in a dialog.
                                        if ((PRIMARYACTION != 2) && (PRIMARYACTION != 40)) {
                                            AppAlertDialog.Builder dbuilder = new AppAlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                            dbuilder.a(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT));
                                            dbuilder.a("OK", null);
                                            AppAlertDialog alert = dbuilder.b();
                                            TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                                            // From Android O the dialog text is made selectable.
                                            // Older versions make phone numbers in the message
                                            // tappable through Linkify instead.
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                messageText.setTextIsSelectable(true);
                                            } else {
                                                messageText.setMovementMethod(LinkMovementMethod.getInstance());
                                                Linkify.addLinks(messageText, Linkify.PHONE_NUMBERS);
                                            }
                                        } else {
                                            Intent voiceIntent = new Intent(BmAppstate.getInstance().getContext(),ReplyView.class);
                                            Bundle dataBundle = new Bundle();
                                            dataBundle.putString("BUNDLEDATA", jsonInString);
                                            voiceIntent.putExtra("MEMBERNAME", vp_obj.PROFILEDET.PERSONALINFO.NAME);
                                            voiceIntent.putExtra("MEMBERID", profileMatriId);
                                            voiceIntent.putExtra("FROMVIEWPROFILE", (byte) 1);
                                            voiceIntent.putExtra("BUNDLESTRING", dataBundle);
                                            voiceIntent.putExtra("MEMBERMESSAGE", vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT);
                                            // The photo passed to ReplyView is the first
                                            // thumbnail. The NodeCallFromApi setting decides
                                            // whether it comes from the THUMBIMGS array (0) or the
                                            // THUMBIMGSDET list (1).
                                            if(((Integer) new PrefHelper().get("NodeCallFromApi", 0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null){
                                                memPhotoUrl =  vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
                                            }else if(((Integer) new PrefHelper().get("NodeCallFromApi", 0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null){
                                                memPhotoUrl =  vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
                                            }
                                            if (memPhotoUrl != null && memPhotoUrl.length() > 0) {
                                                voiceIntent.putExtra("MEMBERPHOTO", memPhotoUrl);
                                            }
                                            // Started for result with request code 1333, so the
                                            // reply screen's outcome comes back to this fragment.
                                            startActivityForResult(voiceIntent, 1333);
                                            getActivity().overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                        }
                                    } else {
                                        AppAlertDialog.Builder dbuilder = new AppAlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                        dbuilder.a(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT));
                                        dbuilder.a("OK", null);
                                        AppAlertDialog alert = dbuilder.b();
                                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            messageText.setTextIsSelectable(true);
                                        } else {
                                            messageText.setMovementMethod(LinkMovementMethod.getInstance());
                                            Linkify.addLinks(messageText, Linkify.PHONE_NUMBERS);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    conDesc.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONHEADING));
                    conDate.setText(Constants.fromAppHtml(VpCommonDet.instanceOf().formatDate(vp_obj.PROFILEDET.COMMUNICATIONACTION.COMMUNICATIONDATE)));

                    // TOTALACTION counts the shown communication as well, so one is taken off. A
                    // total of 3 shows "+2" with the plural string, 2 shows "+1" with the singular
                    // string, and 1 or less shows no link.
                    int l_count = vp_obj.PROFILEDET.COMMUNICATIONACTION.TOTALACTION - 1;
                    if (l_count>0){
                        if (l_count==1){
                            vp_viewcmmn_pending_action.setText(Constants.fromAppHtml("+" + l_count + " " + Ainstance.getResources().getString(R.string.more_conversation)));

                        }else {
                            vp_viewcmmn_pending_action.setText(Constants.fromAppHtml("+" + l_count + " " + Ainstance.getResources().getString(R.string.more_conversations)));
                        }
                        vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                        vp_viewcmmn_pending_action.setOnClickListener(this);
                    }
                }

                if (vp_obj.PROFILEDET.PARTPREFMATCH != null) {

                    // tvProfLocstr is reused here for the "see how well" line, with "his" for a
                    // "Male" profile and "her" otherwise.
                    tvProfLocstr = vp_obj.PROFILEDET.PERSONALINFO.GENDER.equals("Male")?  Ainstance.getResources().getString(R.string.see_how_well_your, "his"):  Ainstance.getResources().getString(R.string.see_how_well_your, "her");
                    part_pref_match_txt.setText(tvProfLocstr);
                    vp_subdet_title.setText(Ainstance.getResources().getString(R.string.vp_part_pref_score) + " " + vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE + "%");
                    part_pref_match_txt.setTypeface(Typeface.create("sans-serif-regular", Typeface.NORMAL));

                    // The score badge is not shown for assisted profiles
                    boolean Showgrade = false;
                    // For "AM" profiles the score badge's visibility is left as it is.
                    if (vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equals("AM"))
                    {
                        Showgrade = false;
                    }else {
                        Showgrade =true;
                    }
                    boolean Showscore = Showgrade;
                    boolean samegen = checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim());

                    if (Showscore == true){

                        // The badge needs a score above 75 and an opposite-gender profile.
                        // Math.round gives the bar an int, so a score of 82.6 sets 83 while the
                        // text keeps 82.6%.
                        if (vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE > 75 && !samegen) {
                            score_parent.setVisibility(View.VISIBLE);
                            score_progressbar.setProgress(Math.round(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE));
                            score_text.setText(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE + "%");

                        }else {
                            score_parent.setVisibility(View.GONE);

                        }
                    }

                    if (checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())) {
                        partner_details.setVisibility(View.GONE);
                    }
                }

                if (vp_obj.PROFILEDET.PERSONALINFO!= null) {
                    // Both 1 and 2 fill the personal table. A missing section gets
                    // ConstructNotSpecified instead.
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 1, vp_obj, viewprofile_personalinfo, mVPListener);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 2, vp_obj, viewprofile_personalinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_personalinfo);
                }
                if (vp_obj.PROFILEDET.RELIGIOUSINFO != null) {
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 3, vp_obj, viewprofile_religiousinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_religiousinfo);
                }

                if (vp_obj.PROFILEDET.PROFESSIONALINFO != null) {

                    // INSTORGPROMO must contain '~'. "Text~Value" shows "Text" and keeps "Value"
                    // in profPayPromo, and a value without '~' throws on promoArry[1].
                    if( AppState.getInstance().getMemberType().equals("F") && vp_obj.PROFILEDET.PROFESSIONALINFO.INSTORGPROMO != null && vp_obj.PROFILEDET.PROFESSIONALINFO.INSTORGPROMO.trim().length() > 0) {
                        prof_promo_cont.setVisibility( View.VISIBLE);
                        String promoArry[] = vp_obj.PROFILEDET.PROFESSIONALINFO.INSTORGPROMO.split("~");
                        profPayPromo = promoArry[1];
                        paidpromoview.setText(promoArry[0]);
                    }
                    if( AppState.getInstance().getMemberType().equals("F") && vp_obj.PROFILEDET.PROFESSIONALINFO.NEWUSERPROMO != null && !vp_obj.PROFILEDET.PROFESSIONALINFO.NEWUSERPROMO.equalsIgnoreCase("")) {
                        VP_Restriction_promo_cont.setVisibility( View.VISIBLE);
                        VP_Restriction_promo_cont.setOnClickListener(this);
                        Restriction_Divider_View.setVisibility( View.VISIBLE);
                        Restrictpromoview.setText(vp_obj.PROFILEDET.PROFESSIONALINFO.NEWUSERPROMO);
                    }

                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 5, vp_obj, viewprofile_professionalinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_professionalinfo);

                }
                if (vp_obj.PROFILEDET.LOCATIONINFO != null) {
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 4, vp_obj, viewprofile_locationinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_locationinfo);
                }

                if (vp_obj.PROFILEDET.FAMILYINFO != null) {
                    // AboutFamily defaults to "0". The profile's family text is blurred when the
                    // member has not filled in their own. It is shown plainly when they have.
                    // Otherwise a request link is offered.
                    String aboutfamily = (String) PrefHelper.getPrefs("RememberPassword").get("AboutFamily", "0");
                    if(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY != null && !Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified)) && (Constants.fromAppHtml(aboutfamily).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified)) || aboutfamily.equals("0"))) {

                        abt_my_fmly.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY));
                        // No blur while OwnProfileEdit.frompreview is set.
                        if(!OwnProfileEdit.frompreview)
                            enableBlur();
                    }else if ((vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY != null)&& !Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified)) && (aboutfamily != null && !Constants.fromAppHtml(aboutfamily).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified))&&!aboutfamily.equals("0"))) {
                        abt_my_fmly.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY));

                    }else {

                        abt_fmly_det_tv.setVisibility(View.VISIBLE);
                        abt_fmly_tv.setVisibility(View.VISIBLE);
                        abt_my_fmly.setText("");
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextView abtfmyly_request = new TextView(getActivity());
                        abtfmyly_request.setLayoutParams(params);
                        boolean samegen = false;

                        if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Female") && AppState.getInstance().getMemberGender().equalsIgnoreCase("F")) {
                            samegen = true;
                        }
                        if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male") && AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                            samegen = true;
                        }

                        // The request link is shown only for opposite-gender profiles with
                        // REQUESTINFO. When ABOUTFAMILYREQUEST is "1" it reads as already
                        // requested.
                        if (!samegen && vp_obj.PROFILEDET.REQUESTINFO != null) {
                            if (vp_obj.PROFILEDET.REQUESTINFO.ABOUTFAMILYREQUEST != null && vp_obj.PROFILEDET.REQUESTINFO.ABOUTFAMILYREQUEST.equals("1")) {
                                abtfmyly_request.setText(R.string.details_requested_vp);
                            } else {
                                abtfmyly_request.setText(Constants.fromAppHtml(getResources().getString(R.string.send_request_vp)));
                                abtfmyly_request.setTypeface(Typeface.create( "sans-serif-regular", Typeface.NORMAL));
                            }
                            abt_my_fmly.setText(abtfmyly_request.getText());
                            abt_my_fmly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Only the send-request text triggers the request (type "11").
                                    // Clicking the "requested" text does nothing.
                                    if((abt_my_fmly.getText().toString()).equalsIgnoreCase( Html.fromHtml(getString(R.string.send_request_vp)).toString())) { // Request Privacy

                                        InvokeRequestDialog( Constants.fromAppHtml(getString(R.string.family_request_sent)).toString(), "11", abt_my_fmly);

                                    }
                                }
                            });
                        } else {
                            abt_fmly_det_tv.setVisibility(View.GONE);
                            abt_fmly_tv.setVisibility(View.GONE);

                        }
                    }

                    if (vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILYTITLE != null) {
                        my_fmly_title.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILYTITLE));
                    }
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 6, vp_obj, viewprofile_familyinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_familyinfo);

                    // A profile without FAMILYINFO hides the whole family section and its titles.
                    viewprofile_familyinfo.setVisibility(View.GONE);
                    fmly_det_tv.setVisibility(View.GONE);
                    abt_fmly_det_tv.setVisibility(View.GONE);
                    abt_fmly_tv.setVisibility(View.GONE);

                }
                if (vp_obj.PROFILEDET.HOBBIESINFO != null) {
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 11, vp_obj, viewprofile_hobbiesinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_hobbiesinfo);

                    viewprofile_hobbiesinfo.setVisibility(View.GONE);
                    hoby_int_tv.setVisibility(View.GONE);
                    hoby_int_view.setVisibility(View.GONE);
                }



                if (vp_obj.PROFILEDET.MEMBERPREF != null) { //PartnerPref_BasDet
                    TableLayout vp_pp_bas_inf = (TableLayout) view.findViewById(R.id.part_pref_bas_det_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 7, vp_obj, vp_pp_bas_inf, mVPListener);
                    TableLayout vp_pp_reli_inf = (TableLayout) view.findViewById(R.id.part_pref_reg_info_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 8, vp_obj, vp_pp_reli_inf, mVPListener);
                    TableLayout vp_pp_prof_inf = (TableLayout) view.findViewById(R.id.part_pref_prof_info_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 9, vp_obj, vp_pp_prof_inf, mVPListener);
                    TableLayout vp_pp_loc_inf = (TableLayout) view.findViewById(R.id.part_pref_loc_info_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 10, vp_obj, vp_pp_loc_inf, mVPListener);

                    if (vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCLABEL != null) {
                        vp_pp_part_des_title.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCLABEL));
                    }

                    // A missing description, or one equal to the "not specified" string, hides the
                    // description block.
                    if ((vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCRIPTION != null) && !vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCRIPTION.equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified))) {
                        vp_pp_part_des_det_tv.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCRIPTION));
                    } else {
                        vp_pp_part_des_tv = (TextView) view.findViewById(R.id.vp_pp_part_des_tv);
                        LinearLayout vp_pp_part_desc_linear = (LinearLayout) view.findViewById(R.id.vp_pp_part_des_det_DisplayLayout);
                        vp_pp_part_desc_linear.setVisibility(View.GONE);
                        vp_pp_part_des_tv.setVisibility(View.GONE);
                    }

                } else {
                    LinearLayout vp_pp_total_layout = (LinearLayout) view.findViewById(R.id.vp_partpref_total_layout);
                    vp_pp_total_layout.setVisibility(View.GONE);
                }

                vp_ProgressBar.setVisibility(View.GONE);
                vp_ProgressBar_daily6.setVisibility(View.GONE);

                // MAILER_INVOKE_TYPE is reset to 0 before acting, so a later bind does not repeat
                // the action. 100 sends express mail for free members. 101 runs action 30 for paid
                // members.
                if (AppState.getInstance().MAILER_INVOKE_TYPE == 100) {

                    AppState.getInstance().MAILER_INVOKE_TYPE = 0;

                    if (AppState.getInstance().getMemberType().equals("F")) {
                        callExpressSendMail();
                    }
                } else if (AppState.getInstance().MAILER_INVOKE_TYPE == 101) {

                    AppState.getInstance().MAILER_INVOKE_TYPE = 0;

                    if (!AppState.getInstance().getMemberType().equals("F")) {
                        COMMUNICATION_ID = 30;
                        ChooseAction();
                    }
                }

                // A blocked profile shows the unblock container with centred text.
                if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {

                    vp_subicons_unblock_container.setVisibility(View.VISIBLE);
                    tv_vp_innerlay_int_unblock_sub.setGravity(Gravity.CENTER);
                    tv_vp_innerlay_int_unblock_sub.setOnClickListener(this);

                }

                // Accepted-profile banner for free members; the launch count picks the banner variant
                if(AppState.getInstance().getMemberType().equals("F") && !fromDaily6 && !Block_Check.equalsIgnoreCase("Y")) {
                    // The stored launch count modulo 3 picks the banner variant. A count of 7
                    // gives 1 (accepted-member mail banner), 8 gives 2 (accepted-member upgrade
                    // banner), and 9 gives 0 (generic upgrade banner).
                    int count = (int) PrefHelper.getInstance().get("PREF_TOTAL_LAUNCH_COUNT",0) % 3;

                    // With no accepted profile, or an empty id or name, the variant is forced to
                    // 0. Variants 1 and 2 dereference ACCEPTPROFILES.
                    if (vp_obj.PROFILEDET.ACCEPTPROFILES == null || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID.equals("")
                            || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME.equals("")||vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME == null) {
                        count=0;
                    }

                    // Applies the same fall-back to variant 0 when ACCEPTPROFILES is present but
                    // its name or id is empty.
                    if(vp_obj.PROFILEDET.ACCEPTPROFILES != null && (vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME.equals("")||vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID.equals("") || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME == null)){
                        count=0;
                    }

                    boolean accept_image = false ;

                    // Variant 1 is the accepted-member mail banner. It is skipped when the screen
                    // was opened from a shortlist notification.
                    if(count==1 && !VpCommonDet.mFromshortlistNotify){

                        vp_vsm_already_paid_user.setVisibility(View.GONE);
                        if(!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1))){
                            vp_vsm_already_paid_user1.setVisibility(View.VISIBLE);
                        }
                        vp_vsm_already_paid_user1.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.bm_gray));

                        // ACCEPTBY 0 uses the accepted-mail text. Any other value uses the upgrade
                        // text with a him/her contact suffix.
                        if(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTBY==0)
                            mail_or_upgrade_text.setText(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME+" "+ getResources().getString(R.string.accept_mail_text));
                        else {
                            String Viewedtext = (getResources().getString(R.string.accept_upgrade_textme, vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME));
                            if(AppState.getInstance().getMemberGender().equalsIgnoreCase("M")){
                                Viewedtext += (" " + (getResources().getString(R.string.viewprofile_contact_her)));
                            } else {
                                Viewedtext +=   (" " + (getResources().getString(R.string.viewprofile_contact_him)));

                            }
                            mail_or_upgrade_text.setText(Viewedtext);

                        }

                        // MAILTOMESSAGE 1 switches the button text to the message wording.
                        mail_to_message = (int) PrefHelper.getInstance().get("MAILTOMESSAGE", 0);
                        if(mail_to_message==1){
                            sendmail_or_upgrade.setText(getResources().getString(R.string.mail_to_message_text));
                        }else
                            sendmail_or_upgrade.setText(getResources().getString(R.string.srch_basic_mail));
                        sendmail_or_upgrade.setBackground(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.interest_drawablegreen));
                        mail_or_upgrade_text.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.bm_black));
                        accpt_mem_viewprofile_text.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.bm_black));
                        sendmail_or_upgrade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_msg, 0, 0, 0);

                        vp_vsm_already_paid_user1_child1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GAVariables.EVENT_PRE_ACTION = "VPEIacceptBanner";
                                String ContactId = vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID;
                                boolean fromVP = ((Ainstance instanceof ViewProfileActivity) ? true : false);
                                new VpCommonDet().ViewProfileCall(getActivity(), ContactId,vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME,  accpt_mem_img, fromVP);

                            }
                        });
                        accept_image = true;

                        vp_vsm_already_paid_user1_child2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsManager.sendEvent("PM","VPBottom","new");
                                Intent otherIntent = new Intent(BmAppstate.getInstance().getContext(),UpgradeMain.class);
                                otherIntent.putExtra("IntermediateCall", 1);
                                otherIntent.putExtra("source","47");
                                otherIntent.putExtras(Config.getInstance().CompressImage(accpt_mem_img)).putExtra("Member_Name", vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME);
                                startActivity(otherIntent);
                                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                            }
                        });
                    }

                    else if(count==2 && !VpCommonDet.mFromshortlistNotify){

                        vp_vsm_already_paid_user.setVisibility(View.GONE);
                        if(!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1))){
                            vp_vsm_already_paid_user1.setVisibility(View.VISIBLE);
                        }
                        vp_vsm_already_paid_user1.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.pmnt_offer_banner));
                        if(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTBY==0){
                            String self_text =((AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) ? getResources().getString(R.string.viewprofile_accept_gender_her): getResources().getString(R.string.viewprofile_accept_gender_him));
                            String Viewedtext = String.format((getResources().getString(R.string.accept_upgrade_text)), vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME,self_text);
                            Viewedtext +=" "+ getResources().getString(R.string.go_premium);
                            mail_or_upgrade_text.setText(Viewedtext);
                        } else {
                            String Viewedtext = (getResources().getString(R.string.accept_upgrade_textme, vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME));
                            if(AppState.getInstance().getMemberGender().equalsIgnoreCase("M")){
                                Viewedtext += (" " + (getResources().getString(R.string.viewprofile_contact_her)));
                            } else {
                                Viewedtext +=   (" " + (getResources().getString(R.string.viewprofile_contact_him)));

                            }
                            mail_or_upgrade_text.setText(Viewedtext);

                        }
                        mail_or_upgrade_text.setGravity(Gravity.CENTER);
                        sendmail_or_upgrade.setText(getResources().getString(R.string.upgrade_now));
                        sendmail_or_upgrade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.upgrade_button_crown_vsm, 0, 0, 0);

                        vp_vsm_already_paid_user1_child1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String ContactId = vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID;
                                boolean fromVP = ((Ainstance instanceof ViewProfileActivity) ? true : false);
                                new VpCommonDet().ViewProfileCall(getActivity(), ContactId,vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME,  accpt_mem_img, fromVP);

                            }
                        });
                        accept_image = true;

                        vp_vsm_already_paid_user1_child2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsManager.sendEvent("UpgradePromoBanner","EIAcceptPromo/VPBottom","Clicked");
                                Intent otherIntent = new Intent(BmAppstate.getInstance().getContext(),UpgradeMain.class);
                                otherIntent.putExtra("IntermediateCall", 1);
                                otherIntent.putExtra("source","47");
                                otherIntent.putExtras(Config.getInstance().CompressImage(accpt_mem_img)).putExtra("Member_Name", vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME);
                                startActivity(otherIntent);
                                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                            }
                        });

                    }

                    else {
                        vp_vsm_already_paid_user1.setVisibility(View.GONE);
                        // The generic upgrade banner is shown for opposite-gender profiles other
                        // than the member's own, when SKIPPRIVACY is missing or LIKEDSTATUS is 0.
                        if(!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1)) && !fromownprofile
                                && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.LIKEDSTATUS == 0)){
                            vp_vsm_already_paid_user.setVisibility(View.VISIBLE);
                        }
                        vp_vsm_already_paid_user.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsManager.sendEvent("UpgradePromoBanner","VP Bottom","Clicked");
                                if(vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y")){
                                    new VpCommonDet().gopaymentpage(Ainstance, profileName, vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL, "", "41");
                                } else {
                                    new VpCommonDet().gopaymentpage(Ainstance, profileName, "", "", "41");
                                }
                                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                            }
                        });
                        accept_image = false;
                    }

                    if (VpCommonDet.mFromshortlistNotify){
                        vp_vsm_already_paid_user.setVisibility(View.GONE);
                    }

                    if(accept_image){

                        // An accepted member whose photo is protected ("Y" or "C") is loaded as a
                        // bitmap, cropped to a circle, then blurred unless getPhotoBlurFlag is 2.
                        if(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOAVAIL.equals("Y") && (vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOPROTECTED.equals("Y") || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOPROTECTED.equals("C"))){
                            AppState.getInstance().paypromoblur = true;
                            Bitmap Accblur = Constants.loadGlideImage(getActivity().getApplicationContext(),vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTIMAGEURL,accpt_mem_img, -1, -1,2);

                            if (Accblur != null) {
                                CircleImageView  imageView = accpt_mem_img;
                                Bitmap output1 = Bitmap.createBitmap(Accblur.getWidth(), Accblur.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                                if(output1 !=null) {
                                    // Crops the photo into a circle
                                    Canvas canvas = new Canvas(output1);
                                    Paint paint = new Paint();
                                    Rect rect = new Rect(0, 0, Accblur.getWidth(), Accblur.getHeight());
                                    paint.setAntiAlias(true);
                                    canvas.drawARGB(0, 0, 0, 0);
                                    paint.setColor(0xff424242);
                                    // Centre is width/2 + 0.7 and radius width/2 + 0.1. A 100×100
                                    // bitmap gives centre (50.7, 50.7) and radius 50.1. SRC_IN
                                    // then keeps photo pixels only inside that circle.
                                    canvas.drawCircle(Accblur.getWidth() / 2 + 0.7f, Accblur.getHeight() / 2 + 0.7f, Accblur.getWidth() / 2 + 0.1f, paint);
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                    canvas.drawBitmap(Accblur, rect, rect, paint);
                                }
                                imageView.setImageBitmap(output1);
                                // On API 17 and above the cropped image is replaced by the plain
                                // or blurred bitmap.
                                if (android.os.Build.VERSION.SDK_INT >16){
                                    if(AppState.getInstance().getPhotoBlurFlag() == 2) {
                                        accpt_mem_img.setImageBitmap(Accblur);
                                    }else {
                                        Bitmap accpt_blurimage = viewUtil.blur(Accblur, 23.0f, accpt_mem_img);
                                        accpt_mem_img.setImageBitmap(accpt_blurimage);
                                    }
                                }

                            }
                        } else if (vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOAVAIL.equals("Y") && vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOPROTECTED.equals("N")){
                            Constants.loadGlideImage(getActivity().getApplicationContext(),vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTIMAGEURL,accpt_mem_img, -1, -1,1);
                        }else {
                            if(AppState.getInstance().getMemberGender().equals("M")) {
                                accpt_mem_img.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.add_photo_f_75x75_avatar));
                            }else {
                                accpt_mem_img.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.add_photo_m_75x75_avatar));
                            }
                        }
                    }
                }else {
                    vp_vsm_already_paid_user.setVisibility(View.GONE);
                    vp_vsm_already_paid_user1.setVisibility(View.GONE);
                }

                menu_visible = true;
                boolean samegender = checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim());
                /* ====== Similar Profiles Load ====== */
                if (!VpCommonDet.mFromshortlistNotify) {

                    try {

                        // Discover lists already loaded: show them; otherwise fetch them
                        boolean valid = true;
                        // When displayDiscover is 1, any non-empty cached Discover list sets valid
                        // to false and the cached lists are shown. Only when all five are null or
                        // empty are matches fetched.
                        if (displayDiscover == 1) {
                            if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                                valid = false;
                            }
                        }

                        if (displayDiscover == 1 && !valid && !fromawaiting && !fromownprofile && !fromDaily6 && (!fromdiscover) && (!AppState.getInstance().fromSearchResultActivity) && !samegender) {
                            displayDiscoverList();
                        } else if (displayDiscover == 1 && valid && !fromawaiting && !fromownprofile && !fromDaily6 && (!fromdiscover) && (!AppState.getInstance().fromSearchResultActivity) && !samegender) {

                            Constants.getppprefvalues();
                            String prof = AppState.getInstance().Getdiscovermatchesprof();
                            // The fetch is skipped when the preferred-profession value is null or
                            // empty.
                            if (prof != null && !prof.equals("")){
                                Call<DiscoverResponse> requestCall = RetroApiCall.Discovermatches(AppState.getInstance().getMemberMatriID(), Constants.constructApiUrlMap(new s.UrlParamsBuilder().a(1349, new String[]{prof})));
                                ApiHelper.getInstance().a(requestCall, mListener, 1349);
                            }
                        }
                    } catch (Exception e) {
                        if(exe_track != null)
                            exe_track.TrackLog(e);
                    }
                }

                // Marked successful before the onboarding call runs.
                isNetworkRequestSuccess = true;
                onboardingcall();

                // Opening from the notes menu selects the notes item as if it were not a user
                // click. This needs the menu to exist already.
                if( getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equalsIgnoreCase("NOTESMENU") && menu != null) {
                    fromUserClick = false;
                    onOptionsItemSelected(menu.findItem(R.id.vp_notes));
                }

            } else if (vp_obj.RESPONSECODE ==2 && vp_obj.ERRCODE == 122) {

                vp_ProgressBar.setVisibility(View.GONE);
                tv_prof_location.setVisibility( View.GONE);
                tv_prof_notifystatus.setVisibility( View.GONE);
                final Dialog know = new Dialog( getContext(), R.style.Theme_D1NoTitleDim);
                // Touches outside the dialog do not close it. Both closing and cancelling finish
                // the activity.
                know.setCanceledOnTouchOutside( false);
                know.setContentView(R.layout.vp_visit_limit_exceed);
                TextView tvknowclose = (TextView) know.findViewById(R.id.know_more_close);
                TextView tvknowcontent = (TextView) know.findViewById(R.id.know_more_content);
                if (vp_obj.ERRMSG!=null && !vp_obj.ERRMSG.equals("")){
                    tvknowcontent.setText(vp_obj.ERRMSG);
                }
                else {
                    tvknowcontent.setText(Constants.fromAppHtml(getResources().getString(R.string.error122)));
                }
                // show_dialog keeps the limit dialog from being shown twice by this fragment.
                if (!show_dialog){
                    know.show();
                    show_dialog = true;
                }

                tvknowclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        know.dismiss();
                        Ainstance.finish();
                    }
                });

                know.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        know.dismiss();
                        Ainstance.finish();
                    }
                });

            }else if (vp_obj.RESPONSECODE ==2) {
                AnalyticsManager.sendErrorCode(vp_obj.ERRCODE, Constants.str_ExURL, TAG);
                vp_ProgressBar.setVisibility(View.GONE);
                // Shows the string resource named "error" followed by the code, for example
                // error94 for ERRCODE 94.
                prof_name.setText(getResources().getIdentifier("error" + vp_obj.ERRCODE, "string", Ainstance.getPackageName()));
                tv_prof_location.setVisibility( View.GONE);
                tv_prof_notifystatus.setVisibility( View.GONE);
                // Errors 94 and 4 also clear chk and hide the menu.
                if ((vp_obj.ERRCODE == 94) || (vp_obj.ERRCODE == 4)) {

                    chk = false;
                    hide_menu();
                }
            } else {
                vp_ProgressBar.setVisibility(View.GONE);
                vp_error_screen.setVisibility(View.VISIBLE);
                vp_err_tap_msg.setVisibility(View.VISIBLE);
                vp_err_tap_msg.setText(R.string.tp_view_mat_prof);
                // Screens opened from an in-app notification do not show the tap-to-view hint.
                if(getArguments().containsKey("FROMPAGE") && getArguments().getString("FROMPAGE").equals("INAPPNOTIFY")){
                    vp_err_tap_msg.setVisibility(View.GONE);
                }
                if (!fromDaily6) {
                    // Outside Daily6 the action bar is made fully opaque (alpha 255) over the
                    // error screen.
                    if (Ainstance instanceof ViewProfileActivity)
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    else if (Ainstance instanceof ViewProfilePagerActivity)
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                }
                vp_error_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry tap does nothing without a network. In the prev/next flow it
                        // returns 1030 to the caller. Otherwise it goes to the home screen.
                        if (Config.getInstance().isNetworkAvailable()) {
                            Bundle VPbundle = new Bundle();
                            VPbundle.putInt("page_type",1017);
                            if(getArguments().getString("viewprofile_prev_next") != null){
                                AppState.getInstance().VIEWPROFILE_TAB_TO_MATCHINGPROFILE = true;
                                returntype=1030;
                                Ainstance.setResult(returntype, returnIntent);
                                Ainstance.finish();
                                // Request type 1162 also opens the home screen after finishing.
                                if(Constants.CurrentReqType == 1162){
                                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), HomeScreen.class);
                                    startActivity(intent);
                                }
                            }else {

                                Intent intent = new Intent(BmAppstate.getInstance().getContext(), HomeScreen.class);
                                startActivity(intent);
                                Ainstance.finish();
                            }
                        }
                    }
                });

                vp_err_msg.setText(getResources().getIdentifier("error" + vp_obj.ERRCODE, "string", Ainstance.getPackageName()));

            }

            // These argument-driven actions run for every response code, including error
            // responses.
            if (getArguments().getInt("calloption_vp", 0) !=0){
                callViewPhone("");
            }

            // msgtype is static, so the push type read here is shared by every instance and the
            // latest bind wins.
            msgtype = getArguments().getInt("frompushnotification",0);

            // Each push type runs its action only with the matching InterestPromo or
            // CommunicationId value.
            if(( msgtype == 3 && getArguments().getInt("InterestPromo",0) == 1 )){

                COMMUNICATION_ID = 7;
                viewCommunicationDialogActivity();
            }

            if((msgtype == 1 && getArguments().getInt("InterestPromo",0) == 1)){
                firstTimePMAccept(profileMatriId);
            }

            if((msgtype == 4 && getArguments().getInt("InterestPromo",0) == 1)){
                callViewPhone("");
                AnalyticsManager.sendEvent("Push Notification Hits", "Accept Interest", "Action 1");
            }
            if( msgtype == 16 && getArguments().getInt("CommunicationId",0) == 20 ){

                VpCommonDet.instanceOf().AddPhotoDialog(getActivity(), profileMatriId);
                AnalyticsManager.sendEvent("Push Notification Hits", "Request Photo", "Action 2");
            }else if( msgtype == 16 && getArguments().getInt("CommunicationId",0) == 0 ){
                AnalyticsManager.sendEvent("Push Notification Hits", "Request Photo", "Action 1");
            }

            if( msgtype == 20 && getArguments().getInt("CommunicationId",0) ==22 ){

                // Posted so the request is made after this binding has finished.
                Handler mfromNotify = new Handler();
                mfromNotify.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle CITINFO_ADDED_PROFILEINFO = new Bundle();
                        CITINFO_ADDED_PROFILEINFO.putString("MatriId",profileMatriId);
                        new VpCommonDet().callVPService(CITINFO_ADDED_PROFILEINFO,22,mListener);
                    }
                });


            }

            if((msgtype == 15 || msgtype == 12 || msgtype == 5) && getArguments().getInt("InterestPromo",0) == 1){
                sendinterestOrsendmail();
            }

            // Trust badges are added only when PROFILEDET and TRUSTBADGE are both present.
            if(null != vp_obj.PROFILEDET && null != vp_obj.PROFILEDET.TRUSTBADGE) {
                addDynamicBadge();
            }
        } catch(Exception e) {
            // Any exception ends the binding at that point. It is logged, and the screen keeps
            // whatever was bound before it.
            exe_track.TrackLog(e);
        }
    }

}
