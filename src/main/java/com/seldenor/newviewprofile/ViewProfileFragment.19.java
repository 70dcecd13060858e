package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.PopupMenu;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.GAVariables;
import com.seldenor.common.Show_Common_Alert_Dialog;
import com.seldenor.daily6.daily6_action;
import com.seldenor.editprof.BulkEiPromo;
import com.seldenor.home.HomeScreen;
import com.seldenor.modifiedunified.Unified_frag_for_list;
import com.seldenor.search.SearchResultFragment;
import com.seldenor.socketchat.SocketChatWindow;
import com.seldenor.upgrade.PaymentOptions;
import com.seldenor.viewprofile.ShortlistDialogActivity;

import d.ApiClient;
import d.ResponseListener;

import g.b.a.AlertDialog;
import g.n.a.BaseFragment;

import p.Daily6Profile;
import p.HoroMatchParser;
import p.ProfileResponse;

import q.PaymentConfig;
import q.ShortlistState;

import r.PrefStore;

import retrofit2.Call;

/**
 * One profile's detail view. onClick dispatches every action by view id and branches on the host
 * activity type.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends BaseFragment implements ResponseListener, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface,
        FragmentCommunicator {
    public Activity Ainstance;
    public String CATEGORY, CATEGORY_ACTION;
    public String COMINFOID;
    public int COMMUNICATION_ID;
    public RelativeLayout FullProfDetails;
    public FrameLayout FullProfPhoto;
    public String GenderCheckContent;
    public int PRIMARYACTION;
    public String Photo_protected;
    public int ReqType;
    public int SECONDARYACTION;
    public int THIRDACTION;
    public RelativeLayout VP_Restriction_promo_cont;
    public ImageView aadharverifysymbol;
    public ImageView action_compose;
    public TextView action_singleclick;
    public TextView cancel;
    public int confirm_ei_flg;
    public RelativeLayout contact_upgrade_layout;
    public TextView contacttview;
    public ImageView daily_action_Interest, daily_action_Skip;
    public Handler eiHandler;
    public Runnable eiRunnable;
    public Handler eiunHandler;
    public Runnable eiunRunnable;
    public RelativeLayout enlphoto;
    public boolean fromDaily6;
    public LinearLayout horo_compatibility_container;
    public HoroMatchParser horomatchparser;                 // Saves the data of Horoscope Compatibility report details
    public ImageView iv_vp_no;
    public Dialog knowmoreDialog;
    public ImageView lock_cta;
    public LinearLayout lock_cta_linear;
    public ImageView lockmail_cta;
    public Context mContext;
    public int mail_to_message;
    public Menu menu;
    public TextView my_ei_result, my_ei_undo, my_pm_undo;
    public ImageView next;
    public int page_type;
    public Handler pmunHandler;
    public Runnable pmunRunnable;
    public ImageView pref_part_img;
    public ImageView previous;
    public String profBasicDetails;
    public ImageView profPic;
    public RelativeLayout prof_promo_cont;
    public String profileMatriId;
    public String profileName;
    public ImageView profimage;
    public Handler requestunHandler;
    public Runnable requestunRunnable;
    public FrameLayout score_parent;
    public ProgressBar score_progressbar;
    public LinearLayout singleclick;
    public int temp_position;
    public LinearLayout toastRoot;
    public ImageView tv_vp_innerlay_int_mail_sub;
    public TextView tv_vp_innerlay_int_unblock_sub;
    public LinearLayout view_horo_container;
    public TextView vp_activity_tv;
    public LinearLayout vp_daily6_no_btn, vp_daily6_yes_btn;
    public TextView vp_no_btn;
    public ProfileResponse vp_obj;
    public String vp_shortlist_check;
    public LinearLayout vp_subicons_container_paymen;
    public TextView vp_viewcmmn_pending_action, vp_viewcmmn_primary_action;
    public ImageView vp_viewcmmn_request_action;
    public TextView vp_viewcmmn_secondary_action;
    public TextView vp_yes_btn;
    public String profPayPromo = "";
    public String blocked_profile = null;
    public String ignored_profile = null;
    public String invite_info = "";
    public String privilege_info = "";
    // 0 selects the interest undo, 1 the callback-request undo, and any other value the
    // request-content undo, which resets the field to 0.
    public int request_callback_undo = 0;
    public int vp_interest_sent_flag = 0;
    public String photourl = "";
    public String PhotoProtected = "N";
    public String vp_phone_number = null;
    public String Block_Check = "N";
    // The CTA chosen for the match-score dialog: 1 interest, 2 payment page, 3 mail, 4 phone view.
    public int PageReDirect = 0;
    public int searchlist_position = 0;
    public boolean photoavail = false;
    public boolean fromswipelay = false;
    // elapsedRealtime of the last accepted horoscope-view click, used for 1000 ms debounces.
    public long lastClick = 0L;
    public boolean fromparentcontact = false;
    public String Member_Name = profileName;
    // Calls started here report back to this fragment's ResponseListener methods, distinguished by
    // the int passed with each call.
    public ResponseListener mListener = this;
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.Utils.a(BmApiInterface.class);
    public String blur_value = null;
    public String memPhotoUrl = null;
    public boolean notes_comm_flag = true;

    @Override
    @SuppressLint("DefaultLocale")
    public void onClick(View v) {
        // Ignore rapid repeated clicks
        if (Constants.preventDoubleClick().equals("")) {
            return;
        }
        switch (v.getId()) {
            case R.id.profPic:
            case R.id.profimage:
            case R.id.FullProfPhoto:
            case R.id.FullProfDetails:
            case R.id.enlphoto:
                 callEnlargePhoto();
                 break;

            case R.id.lock_cta_linear:
                    // Lock taps pass a code that depends on the host activity. Hosts other than
                    // the two checked do nothing.
                    if(Ainstance instanceof ViewProfilePagerActivity)
                        callViewPhone("34");
                    else if(Ainstance instanceof ViewProfileActivity)
                        callViewPhone("45");
                break;

            case R.id.lock_cta:
                if(Ainstance instanceof ViewProfilePagerActivity)
                    callViewPhone("34");
                else if(Ainstance instanceof ViewProfileActivity)
                    callViewPhone("45");
                break;

            case R.id.lockmail_cta:
                if(Ainstance instanceof ViewProfilePagerActivity)
                {
                    InvokeCommonDialog(vp_phone_number, profileMatriId,profileName,
                            pref_part_img, "", false,
                            fromparentcontact, "35");
                }
                else if(Ainstance instanceof ViewProfileActivity) {
                    InvokeCommonDialog(vp_phone_number, profileMatriId,profileName,
                            pref_part_img, "", false,
                            fromparentcontact, "46");
                }
                break;

            case R.id.horo_compatibility_container:
                if (i.a.b.a.Utils.c((Object) "P")) {
                    // Without Astrocheck, the know-more dialog offers the add-on instead of the
                    // report. Its close and buy buttons return to this onClick.
                    if (!AppState.getInstance().Astrocheck) {
                        knowmoreDialog.setContentView(R.layout.know_more_am);
                        knowmoreDialog.show();

                        TextView know_more_content = knowmoreDialog.findViewById(R.id.know_more_content);
                        know_more_content.setText(Ainstance.getResources().getString(R.string.astrocheck, profileName,
                                i.a.b.a.Utils.a(new StringBuilder(), horomatchparser.HOROPERCENTAGE, "%")));

                        TextView astro_validity = knowmoreDialog.findViewById(R.id.astro_validity);
                        astro_validity.setVisibility(View.VISIBLE);
                        astro_validity.setText(Ainstance.getResources().getString(R.string.validity_am, AppState.getInstance().ADDONPKGINFO.ASTROMATCH.MATCHCOUNT,
                                AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGDURATION));
                        TextView astro_close = knowmoreDialog.findViewById(R.id.know_more_close);
                        TextView astro_buy = knowmoreDialog.findViewById(R.id.know_more_buy);
                        astro_buy.setVisibility(View.VISIBLE);

                        // Close and buy are routed to the know_more_close and know_more_buy cases
                        // below.
                        astro_close.setOnClickListener(this);
                        astro_buy.setOnClickListener(this);

                    } else {
                        BmApiInterface bai = RetroApiCall;
                        StringBuilder postParamNew = new StringBuilder();
                        i.a.b.a.Utils.b(postParamNew, "~");
                        Call call = bai.appgenhoromatchastrovision(postParamNew.append(Constants.APPVERSIONCODE).toString(),
                        Constants.constructApiUrlMap(new s.ApiParams().a("ViewAstroMatch", new String[]{profileMatriId, "0"})));
                        // The astro match result returns to mListener tagged 1281.
                        ApiClient.d().a(call, mListener, 1281);
                    }
                } else {
                    // A profile name of "Later" or "OnRequest" is not shown; the generic
                    // R.string.mem text is used instead.
                    Member_Name = profileName;
                    if (Member_Name.equalsIgnoreCase("Later") || profileName.equalsIgnoreCase("OnRequest")) {
                        Member_Name = getString(R.string.mem);
                    }
                    GenderCheckContent = i.a.b.a.Utils.a(i.a.b.a.Utils.a("To view "),
                            Member_Name, "'s horoscope compatibility report,<br />you need to <b>upgrade!</b>");
                    AppState.getInstance().horoimageenable = true;
                    InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, GenderCheckContent, false,
                            fromparentcontact, "93");
                }
                break;

            case R.id.singleclick:
            case R.id.action_compose:
            case R.id.vp_yes_btn:
            case R.id.tv_vp_innerlay_int_mail_sub:
                sendinterestOrsendmail();
                // The GA fields are assigned after sendinterestOrsendmail returns, so anything
                // that call reads synchronously still sees the previous values. EVENT_CATEGORY
                // changes only for the mail sub-icon.
                if (v.getId() == R.id.tv_vp_innerlay_int_mail_sub) {
                    GAVariables.EVENT_CATEGORY = CATEGORY;
                }
                GAVariables.EVENT_ACTION = "ViewProfile";
                break;

            case R.id.action_singleclick:
                // Message sending is gated by notes_comm_flag, which both undo handlers set back
                // to true. An ignored member only gets a toast. A photo-protected profile goes
                // through the confirm popup first.
                if(notes_comm_flag) {
                    if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
                        Toast.makeText(mContext,"You ignored the member.Remove from ignore list to send message.",Toast.LENGTH_SHORT).show();
                    } else if (Photo_protected != null && Photo_protected.equals("Y"))
                    {
                        // This runs before the popup opens. The popup receives profBasicDetails,
                        // memPhotoUrl and blur_value as they stand at that moment.
                        confirm_ei_basicdetails();
                        Constants.openConfirmEIpoup(null, this,profileMatriId,profileName,
                                profBasicDetails,memPhotoUrl,blur_value);
                    }
                        else {
                            showPMUndo();
                        }
                }
                break;

            case R.id.vp_prev:
                // Only pager and dialog hosts can page; ViewProfileActivity ignores the previous
                // tap.
                if (Ainstance instanceof ViewProfilePagerActivity)
                    ((ViewProfilePagerActivity) Ainstance).previous();
                else if (Ainstance instanceof ViewProfileDialogActivity)
                    ((ViewProfileDialogActivity) Ainstance).previous();
                break;

            case R.id.vp_next:
            case R.id.iv_vp_no:
            case R.id.vp_no_btn:
                // Skip analytics. The listed screens and the BULKEI or MATCHOFTHEDAY entry points
                // report under the screen name, swipe entry reports under a fixed label, and any
                // other entry sends nothing here. getArguments() is dereferenced without a null
                // check, so this fragment must always be created with arguments.
                if (AppState.screenname.contains("SearchById") || AppState.screenname.contains("Chat Online Member") || AppState.screenname.contains("My Chats")
                        || AppState.screenname.contains("MutualMatches")|| AppState.screenname.contains("DiscoverMatches") ||
                        ((getArguments().getString("FROMPAGE")!=null && getArguments().getString("FROMPAGE").equals("BULKEI"))) ||((getArguments().getString("FROMPAGE")!=null && getArguments().getString("FROMPAGE").equals("MATCHOFTHEDAY")))) {

                    if (i.a.b.a.Utils.c((Object) "F")) {
                        AnalyticsManager.sendEvent("EI", AppState.screenname, "Skip");
                    } else {
                        AnalyticsManager.sendEvent("PM", AppState.screenname, "Skip");
                    }
                } else if (fromswipelay) {
                    if (i.a.b.a.Utils.c((Object) "F")) {
                        AnalyticsManager.sendEvent("EI", "RegProf-SameDay-Profile-Rec", "Skip");
                    } else {
                        AnalyticsManager.sendEvent("PM", "RegProf-SameDay-Profile-Rec", "Skip");
                    }
                }
                // The pager path needs both a PREV_NEXT argument and a non-null Basiclist. Without
                // either, the profile is skipped by finishing the host after 2 s.
                if (getArguments().getString("PREV_NEXT") != null && AppState.getInstance().Basiclist != null) {
                    // new Handler() binds to the main looper because onClick runs there. The
                    // posted check runs after the current click has been handled.
                    new Handler().post(new Runnable() {
                        public void run() {
                            // A next profile exists only if all four checks pass: this is not the
                            // last position by SEARCH_TOTAL_CNT, that count is not 0, the position
                            // is not the last entry of POST_EI_SUGGESTIONS_LIST while POST_EI_VP
                            // is set, and, when Basiclist holds more entries than
                            // SEARCH_TOTAL_CNT, the position is not the last Basiclist entry. For
                            // example, with a count of 20, position 5 moves on and position 19
                            // goes home. A count of 0 always goes home.
                            if (searchlist_position != AppState.getInstance().SEARCH_TOTAL_CNT - 1
                                    && AppState.getInstance().SEARCH_TOTAL_CNT != 0
                                    && (!AppState.getInstance().POST_EI_VP ||searchlist_position != AppState.getInstance().POST_EI_SUGGESTIONS_LIST.size()-1)
                                    && (AppState.getInstance().Basiclist.size() <=AppState.getInstance().SEARCH_TOTAL_CNT  || searchlist_position != AppState.getInstance().Basiclist.size() - 1)) {
                                // next() runs 50 ms later, then the moved-to-next toast is shown.
                                // Pager and dialog hosts are the only ones moved.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (Ainstance instanceof ViewProfilePagerActivity)
                                            ((ViewProfilePagerActivity) Ainstance).next();
                                        else if (Ainstance instanceof ViewProfileDialogActivity)
                                            ((ViewProfileDialogActivity) Ainstance).next();
                                        Toast.makeText(Ainstance.getApplicationContext(), Ainstance.getResources().getString(R.string.viewprofile_moved_to_next),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }, 50);

                            } else {
                                // End of the list. Without POST_EI_VP the host is relaunched into
                                // HomeScreen after 2 s. With POST_EI_VP it returns through
                                // backToHome. Both paths cast Ainstance to
                                // ViewProfilePagerActivity, so they need that host, and any other
                                // host throws ClassCastException.
                                Toast.makeText(Ainstance.getApplicationContext(), "Moving to Matches Section",
                                        Toast.LENGTH_SHORT).show();
                                    if(!AppState.getInstance().POST_EI_VP)
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                            ((ViewProfilePagerActivity) Ainstance).removeNonBasiclistElement();
                                            Intent i = new Intent(Ainstance, HomeScreen.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            i.setFlags(67108864);
                                            i.putExtra("FromDailySwipe", true);
                                            Ainstance.startActivity(i);
                                            // This static is set right after startActivity. The
                                            // new HomeScreen is created later on the main thread,
                                            // so it already sees tab 0.
                                            HomeScreen.tab_selected=0;
                                                Ainstance.finish();
                                            }
                                        }, 2000);
                                    else ((ViewProfilePagerActivity)Ainstance).backToHome();
                                    }
                            }
                    });
                    // vp_next is plain navigation, so only the no/skip buttons send this Skip
                    // event. Ignored and Blocked screens report under the screen name. Other
                    // screens report under EVENT_PRE_ACTION when it names VSP, MAV, EISuggestion
                    // or Enlarge_EI, and under currentScreen otherwise.
                    if (v.getId() != R.id.vp_next) {
                        if(!AppState.screenname.contains("Ignored") && !AppState.screenname.contains("Blocked")){
                            if (GAVariables.EVENT_PRE_ACTION.contains("VSP")||GAVariables.EVENT_PRE_ACTION.contains("MAV")||GAVariables.EVENT_PRE_ACTION.contains("EISuggestion")||GAVariables.EVENT_PRE_ACTION.contains(GAVariables.Enlarge_EI)) {
                                AnalyticsManager.sendEvent(CATEGORY, GAVariables.EVENT_PRE_ACTION+ "/" + "ViewProfile", "Skip");
                            }else {
                                AnalyticsManager.sendEvent(CATEGORY, SearchResultFragment.currentScreen + "/" + "ViewProfile", "Skip");
                            }
                        }else{
                            AnalyticsManager.sendEvent(CATEGORY, AppState.screenname, "Skip");
                        }
                    }
                } else {
                    Toast.makeText(Ainstance.getApplicationContext(), "Skipping "+profileName+"'s profile",
                            Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The BULKEI entry point records ViewProfileActionTaken = 2 just
                            // before the host finishes, inside the same delayed run.
                            if (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI")) {
                                BulkEiPromo.ViewProfileActionTaken = 2;
                            }
                            Ainstance.finish();
                        }
                    }, 2000);
                }
                break;

            case R.id.iv_vp_view_phone_no:
                // Offline clicks are ignored here with no message, as in the shortlist and Daily6
                // cases.
                if(Config.getInstance().isNetworkAvailable()){
                    blockedProfileOrViewPhone();
                }
                break;

            case R.id.iv_vp_shortlist:
                if (Config.getInstance().isNetworkAvailable()){
                    Intent shortlisted = new Intent(BmAppstate.getInstance().getContext(), ShortlistDialogActivity.class);
                    shortlisted.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shortlisted.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ShortlistState.A = profileMatriId.toUpperCase();
                    shortlisted.putExtra("MatriId", profileMatriId);
                    shortlisted.putExtra("Member_Name", profileName);
                    shortlisted.putExtra("ShortlistProfileCheck", vp_shortlist_check);
                    shortlisted.putExtra("PRIMARYACTION", PRIMARYACTION);
                    shortlisted.putExtra("ACTIONPAGETYPE", 1030);
                    // PHOTOINFO may be null and is checked. vp_obj, OTHERINFO and
                    // COMMUNICATIONACTION are read without checks, so the profile must be loaded
                    // before this click.
                    if(vp_obj.PROFILEDET.PHOTOINFO!=null) {
                        String memphotourl=vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL;
                        if (memphotourl!=null) {
                            shortlisted.putExtra("MEMBER_PHOTO", memphotourl);
                        }
                    }
                    shortlisted.putExtras(Config.getInstance().CompressImage(pref_part_img));
                    boolean shortlisttoei = true;
                    //For Free member EIDeclined
                    if (i.a.b.a.Utils.c((Object) "F")) {
                        // In this branch SHORTLISTTOEI is true when SKIPPRIVACY shows any message
                        // or interest status. It is also true when a communication exists
                        // (COMINFOID neither "0" nor "") and that communication was declined.
                        // SHORTLISTTOEIDECLINED is false in the first case and true in the second.
                        // A profile with no communication at all gets false.
                        if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS != 0 ||vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS != 0)){
                            shortlisttoei = true;
                            shortlisted.putExtra("SHORTLISTTOEIDECLINED", false);
                        }
                        else if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("")){
                            shortlisttoei = false;
                            if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED != 0 ||vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED != 0)){
                                shortlisttoei = true;
                                shortlisted.putExtra("SHORTLISTTOEIDECLINED", true);
                            }
                        }
                        else {
                            shortlisttoei = false;
                        }
                    }
                    else {
                        // In this branch SHORTLISTTOEI starts true. It becomes false on any
                        // message or interest status, or on a declined existing communication.
                        // Every other case keeps it true.
                        if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS != 0 ||vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS != 0)){
                            shortlisttoei = false;
                        }
                        else if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("")) {
                            if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED != 0 ||
                                    vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED != 0)) {
                                shortlisttoei = false;
                            }
                        }
                    }
                    shortlisted.putExtra("SHORTLISTTOEI", shortlisttoei);
                    if((page_type==1270)){
                        shortlisted.putExtra("FROMINBOXPENDING",true);
                    }
                    shortlisted.putExtra("ACTIONPAGETYPE", 1030);
                    shortlisted.putExtras(Config.getInstance().CompressImage(pref_part_img));
                    // A list position is sent only when the profile was opened with PREV_NEXT.
                    if(getArguments().getString("PREV_NEXT") != null){
                        shortlisted.putExtra("position", searchlist_position);
                    }
                    // Neither blocked nor ignored: the shortlist screen opens directly. Result
                    // code 1032 is used when vp_shortlist_check is "N" and 1021 otherwise.
                    // vp_shortlist_check must be non-null here.
                    if((blocked_profile == null || !blocked_profile.equalsIgnoreCase("Y")) && (ignored_profile == null || !ignored_profile.equalsIgnoreCase("Y"))){
                        if(getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI") || (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("MATCHOFTHEDAY"))){
                            GAVariables.EVENT_ACTION = AppState.screenname;
                        }else{
                            GAVariables.EVENT_ACTION = "ViewProfile";
                        }
                        if (vp_shortlist_check.equalsIgnoreCase("N")) {
                            startActivityForResult(shortlisted, 1032);
                            GAVariables.EVENT_CATEGORY = "Shortlist";
                            GAVariables.EVENT_ACTION = "ViewProfile";
                            GAVariables.EVENT_LABEL = "New";
                        } else {
                            startActivityForResult(shortlisted, 1021);
                            GAVariables.EVENT_CATEGORY = "Shortlist";
                            GAVariables.EVENT_ACTION = "ViewProfile";
                            GAVariables.EVENT_LABEL = "Undo";
                        }

                    } else {
                        // Blocked or ignored: a confirmation alert opens first with ReqType 1134
                        // and the prepared intent. The query part "&BLK=1" or "&IGN=1" selects
                        // which list the profile is removed from.
                        ReqType = 1134;
                        shortlisted.putExtra("type",1032);
                        shortlisted.putExtra("blocked_profile", blocked_profile);
                        shortlisted.putExtra("IGNORED_PROFILE", ignored_profile);
                        // The forwarded position comes from the "position" argument, and only when
                        // the Status argument is "Y".
                        if (getArguments().getString("Status") != null && getArguments().getString("Status").equalsIgnoreCase("Y")) {
                            shortlisted.putExtra("position", getArguments().getInt("position"));
                        }
                        // Blocked takes precedence, so a profile that is both blocked and ignored
                        // gets the unblock prompt.
                        if (blocked_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, shortlisted, i.a.b.a.Utils.a(Ainstance,
                                    R.string.unblk_mem_confrm_lang, new StringBuilder().append(getString(R.string.unblk_mem_confrm))
                                            .append(" ").append(profileName)), "&BLK=1", profileMatriId, mListener, Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, shortlisted, i.a.b.a.Utils.a(Ainstance,
                                    R.string.frm_ign_lst, new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt))
                                            .append(" ").append(profileName).append(" ")), "&IGN=1", profileMatriId, mListener, Block_Check);
                        }
                    }

                }
                break;

            case R.id.vp_daily6_yes_btn:
            case R.id.daily_action_Interest:
                if(Config.getInstance().isNetworkAvailable())
                {
                    // Daily6 interest reads daily6_list at temp_position, so that index must be
                    // valid in the list. The confirm popup appears when confirm_ei_flg is 1 or the
                    // photo is protected; otherwise the interest is sent directly.
                    if (i.a.b.a.Utils.c((Object) "F")) {
                        Daily6Profile daily6Profile = AppState.getInstance().daily6_list.get(temp_position);
                        String basicDetails =  Constants.Confirm_EI_popup_BasicDetails(daily6Profile.COUNTRY,daily6Profile.STATE,
                                daily6Profile.CITY, daily6Profile.HEIGHT, String.valueOf(daily6Profile.AGE));

                        // This runs before confirm_ei_flg is tested and before the popup opens.
                        Confirm_EI_popup_PhotoURL(AppState.getInstance().daily6_list.get(temp_position));
                        if (confirm_ei_flg == 1 || (Photo_protected != null && Photo_protected.equals("Y"))) {
                            Constants.openConfirmEIpoup(null, this, AppState.getInstance().daily6_list.get(temp_position).ID,
                                    AppState.getInstance().daily6_list.get(temp_position).NAME, basicDetails,memPhotoUrl,blur_value);
                        } else {
                            daily6_action.ExpressInterestInvoke(temp_position, profimage, Ainstance);
                        }
                    } else {
                        call_PM_Info(profileMatriId);
                    }
                }
                break;

            case R.id.vp_daily6_no_btn:
            case R.id.daily_action_Skip:
                if(Config.getInstance().isNetworkAvailable())
                {
                    // The no/skip action on a Daily6 card shortlists the same temp_position entry.
                    daily6_action.ShortListProfileInvoke(temp_position,profimage, Ainstance);
                }
                break;

            case R.id.know_more_close:
                knowmoreDialog.dismiss();
                break;

            case R.id.know_more_buy:
                BmApiInterface bai = RetroApiCall;
                StringBuilder postParamNew = new StringBuilder();
                i.a.b.a.Utils.b(postParamNew, "~");
                String JSONMsg = postParamNew.append(Constants.APPVERSIONCODE).toString();
                Call call = i.a.b.a.Utils.a(new s.ApiParams(), 1219, new String[]{"2", "", "84"}, bai, JSONMsg);
                ApiClient.d().a(call, mListener, 1219);
                // The package id is stored and PaymentConfig is filled before PaymentOptions
                // starts, because the payment screen is opened only afterwards.
                PrefStore.c().a("UpgradePackageIDForPay", AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGID, new int[0]);
                AnalyticsManager.sendEvent("Horoscope", "Astro Match-BuyNow", "Click");
                // PaymentConfig.f takes CN, or "IN" when CN is null or empty.
                if (AppState.getInstance().CN != null && !AppState.getInstance().CN.equals("")) {
                    PaymentConfig.f = AppState.getInstance().CN;
                } else {
                    PaymentConfig.f = "IN";
                }
                PaymentConfig.d = AppState.getInstance().ADDONPKGINFO.PKGCURRENCY;
                PaymentConfig.a = AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGID;
                PaymentConfig.d = AppState.getInstance().ADDONPKGINFO.PKGCURRENCY;
                Intent in = new Intent(Ainstance, PaymentOptions.class);
                in.putExtra("PCKGNAME", AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGNAME);
                in.putExtra("PCKGCURRENCY", AppState.getInstance().ADDONPKGINFO.PKGCURRENCY);
                in.putExtra("PCKGPRICE", AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGRATE);
                in.putExtra("PCKGPRICEVALUE", AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGDISCOUNTEDRATE);
                in.putExtra("PKGID", AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGID);
                // The payment result returns with request code 1111.
                startActivityForResult(in, 1111);
                break;

            case R.id.view_horo_container:
                //Horoscope Compatibility - View Horoscope click Event
                    if (SystemClock.elapsedRealtime() - lastClick < 1000 ) {
                        return;
                    }
                    lastClick = SystemClock.elapsedRealtime();
                    if (i.a.b.a.Utils.c((Object) "P")) {
                        callViewHoroscope();
                    } else {
                        callAddhoroscopetoViewHoroscope();
                    }
                break;

            case R.id.aadharverifysymbol:
                Toast.makeText(mContext, "Aadhaar verified profile", Toast.LENGTH_LONG).show();
                break;

            case R.id.contacttview:
            case R.id.contact_upgrade_layout:
                AnalyticsManager.sendEvent("UpgradePromoBanner","UnlockContactdetails/VP","Clicked");
                // When a photo is available its URL is passed with code "44" on any host. Without
                // a photo the code depends on the host, and other hosts get nothing.
                if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y"))
                    VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL,"","44");
                else {
                    if(Ainstance instanceof ViewProfilePagerActivity)
                        VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,"","","33");
                     else if(Ainstance instanceof ViewProfileActivity)
                        VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,"","","44");

                }
                break;

            case R.id.VP_Restriction_promo_cont:
            case R.id.prof_promo_cont:
                // The two promo containers differ only in the analytics label. Both forward
                // profPayPromo to the payment page.
                if (v.getId()==R.id.prof_promo_cont){
                    AnalyticsManager.sendEvent("UpgradePromoBanner", SearchResultFragment.currentScreen+ "/" + "ViewProfile", "OrgInstClick");
                }else
                    AnalyticsManager.sendEvent("UpgradePromoBanner", "Viewprofile", "Reg30Dbef-OrgInstClick");
                if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y"))
                    VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL,"","44",profPayPromo);
                else {
                    if(Ainstance instanceof ViewProfilePagerActivity)
                        VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,"","","33",profPayPromo);
                     else if(Ainstance instanceof ViewProfileActivity)
                        VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,"","","44",profPayPromo);

                }
                break;

            case R.id.vp_viewcmmn_secondary_action:
                // COMMUNICATION_ID is assigned first, because ChooseAction takes no argument.
                COMMUNICATION_ID=SECONDARYACTION;
                ChooseAction();
                break;

            case R.id.vp_viewcmmn_primary_action:
                // This static flag is set only for the primary action, before ChooseAction runs.
                Unified_frag_for_list.makeacceptedcallfrompending =  true;
                COMMUNICATION_ID = PRIMARYACTION;
                ChooseAction();
                break;

            case R.id.vp_viewcmmn_pending_action:
                callIntentForResult(4,profileMatriId,profileName, pref_part_img,  PhotoProtected, "", temp_position, 0, photoavail);
                break;

            case R.id.vp_viewcmmn_request_action:
                // The inbox menu is reused with search and WCVCM hidden, and the filter item is
                // relabelled with the first THIRDACTION label. THIRDACTION must not be empty. Any
                // item sends the interest or mail.
                PopupMenu popup = new PopupMenu(getActivity(), vp_viewcmmn_request_action);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.unified_inbox_menu, popup.getMenu());
                MenuItem item = popup.getMenu().findItem(R.id.unified_filter_menu);
                popup.getMenu().findItem(R.id.unified_search_menu).setVisible(false);
                popup.getMenu().findItem(R.id.unified_WCVCM_menu).setVisible(false);
                item.setTitle(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION.get(0).LABEL));
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item1) {
                        sendinterestOrsendmail();
                        return true;
                    }
                });

                popup.show();
                break;


            case R.id.score_parent:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater li = getActivity().getLayoutInflater();
                View alertlayout = li.inflate(R.layout.match_score_layout, null);

                builder.a(alertlayout);

                // The score dialog opens only for a MATCHSCORE above 75. A score of 76 shows it;
                // 75 or below does nothing, and ideal_matchscore_tapped is not recorded.
                if(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE > 75) {

                    TextView score_perc = (TextView) alertlayout.findViewById(R.id.score_perc);
                    TextView score_center_content = (TextView) alertlayout.findViewById(R.id.score_center_content);
                    TextView score_goahead = (TextView) alertlayout.findViewById(R.id.score_goahead);
                    TextView score_cta = (TextView) alertlayout.findViewById(R.id.score_cta);
                    // This local shadows the field of the same name. It is the dialog's own bar,
                    // while the field-level score_parent is made visible.
                    ProgressBar score_progressbar = (ProgressBar) alertlayout.findViewById(R.id.score_progressbar);

                    String gender = i.a.b.a.Utils.b("M")?getResources().getString(R.string.her):getResources().getString(R.string.him);

                    score_parent.setVisibility(View.VISIBLE);
                    score_progressbar.setProgress(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE);
                    score_perc.setText(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE + "%");
                    String Iselector = getResources().getString(R.string.almost);
                    // A perfect score reads "a" match instead of the R.string.almost wording.
                    if (vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE == 100)
                        Iselector = "a";

                    String profilecreatedfor = getResources().getString(R.string.match_score_by_self);

                    // MemProfilecreatedfor 8, 9, 10, 11, 4 and 5 select the son, daughter,
                    // brother, sister, relative and friend wording. Any other value keeps "by
                    // self".
                    if (AppState.getInstance().MemProfilecreatedfor == 8)
                        profilecreatedfor = getResources().getString(R.string.match_score_by_son);
                    else if (AppState.getInstance().MemProfilecreatedfor == 9)
                        profilecreatedfor = getResources().getString(R.string.match_score_by_daughter);
                    else if (AppState.getInstance().MemProfilecreatedfor == 10)
                        profilecreatedfor = getResources().getString(R.string.match_score_by_brother);
                    else if (AppState.getInstance().MemProfilecreatedfor == 11)
                        profilecreatedfor = getResources().getString(R.string.match_score_by_sister);
                    else if (AppState.getInstance().MemProfilecreatedfor == 4)
                        profilecreatedfor = getResources().getString(R.string.match_score_by_relative);
                    else if (AppState.getInstance().MemProfilecreatedfor == 5)
                        profilecreatedfor = getResources().getString(R.string.match_score_by_friend);

                    // Format arguments in order: profile name, matched count, total count, the
                    // "almost"/"a" word, and the created-for wording. For example, 8 of 10
                    // criteria gives "8" and "10".
                    score_center_content.setText(String.format(getResources().getString(R.string.match_score_content),
                            profileName, Integer.valueOf(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORECOUNT).toString(),
                            Integer.valueOf(vp_obj.PROFILEDET.PARTPREFMATCH.TOTALMATCHSCORECOUNT).toString(), Iselector, profilecreatedfor));

                    score_goahead.setText(String.format(getResources().getString(R.string.match_score_goahead), gender));

                    // CTA choice for member type "F". With an existing communication, the Interest
                    // CTA (1) appears only if no interest status exists and vp_interest_sent_flag
                    // is 0; otherwise Call Now (2) opens the payment page. Without a
                    // communication, every path serves the Interest CTA.
                    if (AppState.getInstance().getMemberType().equals("F")) {

                        if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("")) {
                            if ((vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null
                                    && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS == 0
                                    && vp_interest_sent_flag == 0)
                                    || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null && vp_interest_sent_flag == 0)) {
                                score_cta.setText(getResources().getString(R.string.interest).toUpperCase());
                                score_cta.setCompoundDrawablesWithIntrinsicBounds(R.drawable.daily6_yes, 0, 0, 0);
                                PageReDirect = 1;
                                AnalyticsManager.sendEvent("EI", "ViewProfile-MatchScore", "Served");
                            } else {
                                score_cta.setText(R.string.contextual_callnow_btn);
                                score_cta.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_call_ep, 0, 0, 0);
                                PageReDirect = 2;
                            }
                        } else {
                            if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null
                                    && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS == 0
                                    && vp_interest_sent_flag == 0) {
                                score_cta.setText(getResources().getString(R.string.interest).toUpperCase());
                                score_cta.setCompoundDrawablesWithIntrinsicBounds(R.drawable.daily6_yes, 0, 0, 0);
                                PageReDirect = 1;
                                AnalyticsManager.sendEvent("EI", "ViewProfile-MatchScore", "Served");
                            } else {
                                score_cta.setText(getResources().getString(R.string.interest).toUpperCase());
                                score_cta.setCompoundDrawablesWithIntrinsicBounds(R.drawable.daily6_yes, 0, 0, 0);
                                PageReDirect = 1;
                                AnalyticsManager.sendEvent("EI", "ViewProfile-MatchScore", "Served");
                            }
                        }
                    } else {
                        // For other member types, an existing communication gives Call Now (4),
                        // which opens the phone view. Otherwise the mail CTA (3) is shown,
                        // labelled from the MAILTOMESSAGE preference, where 1 selects the message
                        // wording.
                        if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("")) {
                            score_cta.setText(R.string.contextual_callnow_btn);
                            score_cta.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_call_ep, 0, 0, 0);
                            PageReDirect = 4;
                        } else {
                            mail_to_message = (Integer) PrefStore.c().a("MAILTOMESSAGE", 0);
                            if (mail_to_message == 1) {
                                score_cta.setText(R.string.mail_to_message_text);
                            } else {
                                score_cta.setText(R.string.srch_basic_mail);
                            }
                            score_cta.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_mail_inbox, 0, 0, 0);
                            PageReDirect = 3;
                            AnalyticsManager.sendEvent("PM", "ViewProfile-MatchScore", "Served");
                        }
                    }

                    // The dialog is built after the CTA is configured so the click listener can
                    // capture it and cancel it on every path.
                    AlertDialog alertDialog = builder.a();
                    score_cta.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // PageReDirect is read at tap time and holds the value set while this
                            // dialog was built.
                            switch (PageReDirect) {
                                case 1:
                                    CATEGORY_ACTION = "MatchScore";
                                    if (fromDaily6) {
                                        Daily6Profile daily6Profile = AppState.getInstance().daily6_list.get(temp_position);
                                        String basicDetails = Constants.Confirm_EI_popup_BasicDetails(daily6Profile.COUNTRY,daily6Profile.STATE,daily6Profile.CITY, daily6Profile.HEIGHT, String.valueOf(daily6Profile.AGE));
                                        Confirm_EI_popup_PhotoURL(AppState.getInstance().daily6_list.get(temp_position));
                                        daily6_action.From_Match_Score = true;
                                        if (confirm_ei_flg == 1 || (Photo_protected != null && Photo_protected.equals("Y"))) {
                                            Constants.openConfirmEIpoup(null, ViewProfileFragment.this, AppState.getInstance().daily6_list.get(temp_position).ID, AppState.getInstance().daily6_list.get(temp_position).NAME, basicDetails,memPhotoUrl,blur_value);
                                        } else {
                                            daily6_action.ExpressInterestInvoke(temp_position, profimage, Ainstance);
                                        }
                                    } else {
                                        sendinterestOrsendmail();
                                    }
                                    alertDialog.cancel();
                                    break;
                                case 2:
                                    VpCommonDet objVp= new VpCommonDet();
                                    objVp.gopaymentpage(Ainstance,profileName,photourl,"matchscore","");
                                    alertDialog.cancel();
                                    break;
                                case 3:
                                    if (fromDaily6) {
                                        Daily6Profile daily6Profile = AppState.getInstance().daily6_list.get(temp_position);
                                        String basicDetails = Constants.Confirm_EI_popup_BasicDetails(daily6Profile.COUNTRY,daily6Profile.STATE, daily6Profile.CITY, daily6Profile.HEIGHT, String.valueOf(daily6Profile.AGE));
                                        Confirm_EI_popup_PhotoURL(AppState.getInstance().daily6_list.get(temp_position));
                                        if (confirm_ei_flg == 1 || (Photo_protected != null && Photo_protected.equals("Y"))) {
                                            Constants.openConfirmEIpoup(null, ViewProfileFragment.this, AppState.getInstance().daily6_list.get(temp_position).ID, AppState.getInstance().daily6_list.get(temp_position).NAME, basicDetails,memPhotoUrl,blur_value);
                                        } else {
                                            call_PM_Info(profileMatriId);
                                        }
                                    } else {
                                        sendinterestOrsendmail();
                                    }
                                    AnalyticsManager.sendEvent("PM", "ViewProfile-MatchScore", "Send");
                                    alertDialog.cancel();
                                    break;
                                case 4:
                                    // lastClick is updated only by the horoscope view click. A tap
                                    // within 1000 ms of that click just closes the dialog without
                                    // opening the phone view.
                                    if (SystemClock.elapsedRealtime() - lastClick < 1000) {
                                        alertDialog.cancel();
                                    } else {
                                        // fromparentcontact is cleared first, so callViewPhone
                                        // runs as a direct contact request.
                                        fromparentcontact = false;
                                        callViewPhone("");
                                        alertDialog.cancel();
                                    }
                                    break;
                                default:
                                    alertDialog.cancel();
                                    break;
                            }
                        }
                    });

                    alertDialog.show();
                    // The tap preference is stored only after the dialog is shown.
                    PrefStore.c().a("ideal_matchscore_tapped", 1, new int[0]);

                }

                break;
            case R.id.tv_vp_innerlay_int_unblock_sub:
                // From refine search, unblocking asks for confirmation first. Otherwise the
                // unblock call is posted directly, and its response returns tagged 1262.
                if(AppState.getInstance().profileFromRefineSearch) {
                    Show_Common_Alert_Dialog.setUnBlockAlert(Ainstance,i.a.b.a.Utils.a(Ainstance, R.string.block_confirm_txt_lang, 
                            new StringBuilder().append(Ainstance.getResources().getString(R.string.unblk_mem_confrm))
                                    .append("<Font color='#4ab883'> ").append(profileName).append(" </Font>")), mListener, profileMatriId);
                } else {
                    new Handler().post(new Runnable() {
                        public void run() {
                            Bundle bundle = i.a.b.a.Utils.c("urlConstant", "unblock_profile");
                            bundle.putString("UnBlockMatriId", profileMatriId);
                            new VpCommonDet().callVPService(bundle, 1262, mListener);
                        }
                    });
                }
                break;

            case R.id.vp_subicons_container_paymen:
                if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y"))
                    VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL,"","41");
                else
                    VpCommonDet.instanceOf().gopaymentpage(Ainstance, profileName,"","","41");
                // overridePendingTransition only affects a transition started just before it, so
                // it stays after gopaymentpage.
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;

            // Undo of an express interest. The pending send and undo-timeout runnables are removed
            // first, so neither fires after the undo. eiunHandler must be non-null here.
            case R.id.my_ei_undo:
                if(eiRunnable!=null)
                    eiHandler.removeCallbacks(eiRunnable);
                eiunHandler.removeCallbacks(eiunRunnable);
                notes_comm_flag = true;
                // request_callback_undo selects the undo. 0 undoes an interest, 1 undoes a
                // callback request, and any other value restores a request's content from the
                // toastRoot tag and resets the selector to 0.
                if (request_callback_undo == 0) {
                    if(Config.getInstance().isNetworkAvailable()) {
                        // The per-creator interest counters drop by one and never go below 0. For
                        // example, 3 becomes 2, and 0 stays 0.
                        if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("parents")) {
                            int value = (int) PrefStore.c().a(i.a.b.a.Utils.a(new StringBuilder(), "_EI_PARENT"), 0);
                            if (value > 0) {
                                value = value - 1;
                                PrefStore.c()
                                        .a(i.a.b.a.Utils.a(new StringBuilder(), "_EI_PARENT"), value, new int[0]);
                            }
                        }
                        if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("myself")) {
                            int value = (int) PrefStore.c().a(i.a.b.a.Utils.a(new StringBuilder(), "_EI_SELF"), 0);
                            if (value > 0) {
                                value = value - 1;
                                PrefStore.c()
                                        .a(i.a.b.a.Utils.a(new StringBuilder(), "_EI_SELF"), value, new int[0]);
                            }
                        }
                        toastRoot.setVisibility(View.GONE);
                        VpCommonDet.eiundo = true;
                        Config.getInstance().showToast(getActivity().getApplicationContext(), Constants.fromAppHtml(getResources().getString(R.string.swipe_exp_int_cancelled)));
                        // The cached list entry at temp_position is reset so the list no longer
                        // shows a communication. An empty or null Basiclist is left untouched.
                        if (null != AppState.getInstance().Basiclist && AppState.getInstance().Basiclist.size() > 0) {
                            AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 0;
                            AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 0;
                        }
                        toastRoot.setTag(null);
                        // Only the first matching source is reported. Each POST_* or SHORTLISTTOEI
                        // marker is cleared after use, so a later undo is not attributed to it.
                        if (AppState.screenname.contains("SearchById") || AppState.screenname.contains("Chat Online Member") || AppState.screenname.contains("My Chats")
                                || AppState.screenname.contains("ListviewEisuggested") || AppState.screenname.contains("MutualMatches") || AppState.screenname.contains("DiscoverMatches")||(getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI"))) {
                            AnalyticsManager.sendEvent("EI", AppState.screenname, "Undo Interest");
                        }else if (GAVariables.POST_SHORTLIST_VP.equalsIgnoreCase("PostShortlist_VP")){
                            AnalyticsManager.sendEvent("EI", "PostShortlist_VP", "Undo Interest");
                            GAVariables.POST_SHORTLIST_VP = "";
                            }else if (GAVariables.POST_REQUEST_VP.equalsIgnoreCase("PostRequest")){
                            AnalyticsManager.sendEvent("EI", GAVariables.POST_REQUEST_DETAILS, "Undo Interest");
                            GAVariables.POST_REQUEST_VP= "";
                            } else if (GAVariables.SHORTLISTTOEI.equalsIgnoreCase("SHORTLISTTOEI")){
                            AnalyticsManager.sendEvent("EI", AppState.screenname, "Undo Interest");
                            GAVariables.SHORTLISTTOEI= "";
                                }
                                else {
                            AnalyticsManager.sendEvent("EI", SearchResultFragment.currentScreen + "/" + "ViewProfile", "Undo Interest");
                        }
                    }
                } else if (request_callback_undo == 1) {
                    toastRoot.setVisibility(View.GONE);
                    VpCommonDet.instanceOf().call_Request_CallBack_UNDO(mListener, profileMatriId,
                            invite_info, privilege_info);
                } else {
                    toastRoot.setVisibility(View.GONE);
                    // my_ei_result carries a TextView as its tag, and toastRoot carries a string
                    // tag. Both must be set when this branch runs, and both are cleared
                    // afterwards.
                    TextView ei_result = (TextView) my_ei_result.getTag();
                    VpCommonDet.instanceOf().changeContent(Ainstance, toastRoot.getTag().toString(),
                            2, ei_result);
                    VpCommonDet.instanceOf().trackga(toastRoot.getTag().toString(), 2);
                    toastRoot.setTag(null);
                    request_callback_undo = 0;
                    my_ei_result.setTag(null);
                    if(requestunRunnable!=null)
                    requestunHandler.removeCallbacks(requestunRunnable);
                }
                break;

            case R.id.my_pm_undo:
                // Without a network connection this undo is ignored entirely, including the toast
                // and the timer.
                if(Config.getInstance().isNetworkAvailable()) {
                    notes_comm_flag = true;
                    toastRoot.setVisibility(View.GONE);
                    if (pmunRunnable != null)
                        pmunHandler.removeCallbacks(pmunRunnable);
                    if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0)
                        AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 0;

                    // Post-interest suggestion state is dropped only when it was fetched for this
                    // same profile.
                    if (AppState.getInstance().POST_EI_APICALL_FOR.equalsIgnoreCase(profileMatriId)) {
                        AppState.getInstance().POST_EI_SUGGESTIONS_SCROLLPOS = 0;
                        AppState.getInstance().POST_EI_APICALL_FOR = "";
                        AppState.getInstance().POST_EI_SUGGESTIONS = 0;
                        AppState.getInstance().POST_EI_SUGGESTIONS_LIST.clear();
                        AppState.getInstance().POST_EI_SIMILARTOPROFILE = "";
                    }

                    toastRoot.setTag(null);
                    // The analytics source is the first match among the entry point,
                    // post-shortlist, post-request and plain ViewProfile. The matched marker is
                    // cleared.
                    if ((getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI"))
                            || (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("MATCHOFTHEDAY"))) {
                        AnalyticsManager.sendEvent("PM", AppState.screenname, "Undo");

                    }
                    else if (GAVariables.POST_SHORTLIST_VP.equalsIgnoreCase("PostShortlist_VP")) {
                        AnalyticsManager.sendEvent("PM", "PostShortlist_VP", "Undo");
                        GAVariables.POST_SHORTLIST_VP = "";
                    } else if (GAVariables.POST_REQUEST_VP.equalsIgnoreCase("PostRequest")) {
                        AnalyticsManager.sendEvent("PM", GAVariables.POST_REQUEST_DETAILS, "Undo");
                        GAVariables.POST_REQUEST_VP = "";
                    }  else {
                        AnalyticsManager.sendEvent("PM", "ViewProfile", "Undo");
                    }
                }
                break;

            case R.id.vp_activity_tv:
                AppState.getInstance().FREE_MEM = 0;
                // Chat opens only when getChatEnable() is 2. FREE_MEM is reset to 0 before that
                // check, even when chat does not open.
                if(AppState.getInstance().getChatEnable() == 2) {
                    Intent i = new Intent(BmAppstate.getInstance().getContext(), SocketChatWindow.class);
                    i.putExtra("MemID", profileMatriId);
                    i.putExtra("MemName", vp_obj.PROFILEDET.PERSONALINFO.NAME);
                    i.putExtra("PhoneHiddenStatus", vp_obj.PROFILEDET.OTHERINFO.PHONEHIDDEN);

                    if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("N")) {
                        // The NodeCallFromApi preference selects the thumbnail source. 0 uses
                        // THUMBIMGS.THUMBIMG[0] and 1 uses THUMBIMGSDET.get(0). Each list must
                        // hold at least one image.
                        if((int) PrefStore.c().a("NodeCallFromApi",0) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null )
                            i.putExtra("MemPhoto", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0]);
                        else if((int) PrefStore.c().a("NodeCallFromApi",0) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null)
                            i.putExtra("MemPhoto", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0));
                    }
                    // Photos protected with "Y" or "C" are still passed, along with blur_value
                    // "1".
                    if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("C"))) {
                        if((int) PrefStore.c().a("NodeCallFromApi",0) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null )
                            i.putExtra("MemPhoto", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0]);
                        else if((int) PrefStore.c().a("NodeCallFromApi",0) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null)
                            i.putExtra("MemPhoto", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0));
                        i.putExtra("blur_value","1");
                    }
                    i.putExtra("MemAge",vp_obj.PROFILEDET.PERSONALINFO.AGE);
                    // The city line depends on country. India shows the city, the USA shows the
                    // state plus ", USA" (for example "Texas, USA"), and any other country shows
                    // the country name.
                    if(vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("INDIA")){
                        i.putExtra("MemCity",vp_obj.PROFILEDET.LOCATIONINFO.CITY);
                    }else if(vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("United States of America")){
                        String cityandcoun = vp_obj.PROFILEDET.LOCATIONINFO.STATE+", USA";
                        i.putExtra("MemCity",cityandcoun);
                    }else {
                        i.putExtra("MemCity",vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY);
                    }
                    i.putExtra("BLOCKED",vp_obj.PROFILEDET.OTHERINFO.BLOCKED);
                    i.putExtra("IGNORED",vp_obj.PROFILEDET.OTHERINFO.IGNORED);

                    if (!AppState.getInstance().getMemberType().equals("P")) {
                        i.putExtra("FreeMemberChatTrail", 1);
                    }
                    if (getArguments().getInt("CHATNOTIFICATION",0) == 1) {
                        //Tell the chat screen that the user came from a push notification
                        i.putExtra("FromPushnotification",true);
                    }
                    // The host's action bar is made fully opaque (255) before chat opens. Only
                    // pager and ViewProfileActivity hosts are changed.
                    if(Ainstance instanceof ViewProfilePagerActivity) {
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId,255);
                    }
                    else if(Ainstance instanceof ViewProfileActivity) {
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId,255);
                    }
                    getActivity().startActivity(i);
                }
                break;

        }
    }
}
