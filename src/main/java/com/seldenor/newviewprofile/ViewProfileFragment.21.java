package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.WebViewActivity;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.BMThread;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.GAVariables;
import com.seldenor.common.LogBuilder;
import com.seldenor.editprof.ActivityEditProfile;
import com.seldenor.home.HomeScreen;
import com.seldenor.home.NotesMenuActivity;
import com.seldenor.home.RateBar;
import com.seldenor.photo.AddPhotoScreen;
import com.seldenor.search.SearchResultFragment;
import com.seldenor.socketchat.SocketChatWindow;
import com.seldenor.view.AddDetail.AddDetailPopup;
import com.seldenor.view.AddDetail.AddHobbiesPopup;
import com.seldenor.view.identitybadge.IdentityBadgeActivity;
import com.seldenor.viewprofile.AddHoroToViewHoro;
import com.seldenor.viewprofile.PMActivity;
import com.seldenor.viewprofile.ViewCmmnDialogActivity;

import d.i_2;

import e.q_2;

import g.b.a.n_2;
import g.n.a.h_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import p.F;
import p.Ha;
import p.J;
import p.Ma;
import p.X;
import p.aa;
import p.db;
import p.eb;
import p.fb;
import p.ia;
import p.ib;
import p.jb;
import p.lb;
import p.nb;
import p.ob;
import p.r_2;
import p.s_2;
import p.ua;
import p.v;
import p.w;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment that shows one member's profile and handles every network response for it in
 * onReceiveResult, picked by request code. It also keeps the shared lists in AppState in step when
 * the profile is ignored, blocked or unblocked.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public static final String TAG = LogBuilder.makeLogTag("ViewProfile");
    // Static, so the value is shared by every instance of this fragment and outlives any one of
    // them.
    public static Integer msgtype = 0;
    public static boolean fromviewprofileflag = false;
    // Set once the shortlist-to-interest promo has been offered after a request. Being static, it
    // holds for the rest of the process, not just this profile.
    public static boolean req_promo_two_view = false;
    // Set true after a successful ignore or block. Static, so it can be read after this fragment
    // is gone.
    public static boolean de_block = false;
    /**
     * Current Screen Instance
     */
    public Activity Ainstance;
    public String CATEGORY_ACTION;
    public String COMINFOID;
    public int COMMUNICATION_ID;
    public String GenderCheckContent;
    public String HOROSCOPEURL;
    public int PRIMARYACTION;
    public String Photo_allow;
    public String RSM_NAME;
    public String RSM_NUMBER;
    public TextView Rm_details;
    public TextView Rm_number;
    public int SECONDARYACTION;
    public ImageView aadharverifysymbol;
    public LinearLayout assisted_pop;
    public TextView cancel;
    public int confirm_ei_flg;
    public NestedScrollView customScroll;
    public n_2 deleteDialog;
    public TextView edit_notes_textView;
    public boolean fromDaily6;
    public boolean fromownprofile;
    public LinearLayout horo_compatibility_container;
    public LinearLayout horo_container;
    public aa horomatchparser;
    public int mActType;
    public boolean mAudioPerBool;
    public r_2 mCallInterMediateParserObj;
    public Context mContext;
    public String mDate;
    public String mHead;
    public int mIdPrimary;
    public int mIdSec;
    public int mPendingCnt;
    public String mPrimaryLabel;
    public String mSecLabel;
    public String mTag;
    public Menu menu;
    public TextView my_ei_result;
    public ImageView next;
    public int page_type;
    public LinearLayout payment_success_progressbar;
    public ua peopleAlsoViewed;
    public ImageView pref_part_img;
    public String profileMatriId;
    public String profileName;
    public ImageView profimage;
    public LinearLayout progressBar_notes;
    public ProgressDialog progressPM;
    public TextView promoTextView;
    public String requestType;
    public Intent returnIntent;
    public int temp_position;
    public String temp_requestType;
    public TextView text_call;
    public TextView text_chat;
    public LinearLayout toastRoot;
    public TextView tv_prof_notifystatus;
    public Intent unblock_intent;
    /**
     * Similar profiles
     */
    public ob viewSimilarProfiles;
    public LinearLayout view_horo_container;
    public LinearLayout view_similar_loading;
    public LinearLayout vp_ProgressBar;
    public LinearLayout vp_daily6;
    public LinearLayout vp_daily6_swipe;
    public TextView vp_err_msg;
    public TextView vp_err_tap_msg;
    public LinearLayout vp_error_screen;
    public nb vp_obj;
    public RelativeLayout vp_subicons_container;
    public LinearLayout vp_subicons_container_paymen;
    public RelativeLayout vp_subicons_unblock_container;
    public LinearLayout vp_vsm_already_paid_user;
    public LinearLayout vp_vsm_already_paid_user1;
    public String blocked_profile = null;
    public String ignored_profile = null;
    public boolean prev_next_check = false;
    // Father_Status, Mother_Status and Sibling_Details use "0" for a missing detail. The popup
    // after a parent-profile interest asks for the first one still at "0".
    public String Father_Status = "0";
    public String Mother_Status = "0";
    public String Sibling_Details = "0";
    public String invite_info = "";
    public String mPartnerRegID = "";
    public String mPartnerAppType = "";
    public String mVoipToken = "";
    public String privilege_info = "";
    public String profileurl = "";
    public int request_callback_undo = 0;
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public String photourl = "";
    public String vp_phone_number = null;
    public int unblock_type = 0;
    // "Y"/"N" flags kept in step with blocked_profile and SocketChatWindow.BLOCKED by the block
    // and unblock responses.
    public String Block_Check = "N";
    public String Ignore_Check = "N";
    public boolean photo_protect_flag = false;
    public boolean view_mobile_flag = false;
    public int searchlist_position = 0;
    public int COMACTIONTYPE = 0;
    public int returntype = 0;
    public String COMACTIONTAG = "";
    public String COMACTIONHEADING = "";
    public String COMACTIONCONTENT = "";
    public String COMDATE = "";
    public boolean photoavail = false;
    public boolean fromswipelay = false;
    // Holds SystemClock.elapsedRealtime() in milliseconds. The phone-view path after removing an
    // ignore returns if less than 1000 ms have passed since this value.
    public long lastClick = 0L;
    public boolean fromparentcontact = false;
    public boolean peoplealsoViewedcall = false;
    public String Member_Name = profileName;
    // This fragment is also the result listener handed to helper API calls, so their responses
    // come back into onReceiveResult.
    public d.b_2 mListener = this;
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);
    // Both values are in milliseconds from System.currentTimeMillis(). The difference is sent as
    // the profile load time.
    public long loadingViewprofileSecs = 0L;
    public long loadingViewprofileStart = 0L;
    public boolean saveNotes_flag = false;
    public n_2 alertDialog_notes = null;
    // Set back to true after every interest and message response, success or failure. The one
    // exception is the bounced-email early return.
    public boolean notes_comm_flag = true;
    public String edit_notes_content = null;
    public boolean fromNotesMenu = false;
    public boolean fromUserClick = true;
    // Horoscope result and type from the last restricted horoscope response, kept for use after
    // the restriction screen.
    public int HOROSCOPERESULT_CALLBACK = 0;
    public int HOROSCOPETYPE_CALLBACK = 0;
    public boolean mPhonePerBool = false;

    // Single entry point for this screen's responses. locReqCode picks the parser and the
    // handling. A null response means the call failed and shows the error screen. Any exception
    // thrown while handling lands in the outer catch, which also shows the error screen for the
    // profile load (1030).
    @Override
    @SuppressLint("InlinedApi")
    public void onReceiveResult(int locReqCode, Response response, String tag) {
        // A response that arrives after the fragment is detached is dropped. Nothing below runs,
        // including the flag on the next line.
        final Activity activity = getActivity();
        if (!isAdded() || null == activity)
            return;
        // Set for every response that gets this far, including a null one, before any parsing.
        AppState.getInstance().VIEW_PROFILE_FLAG = true;
        try {
            v requestsentsuccessfully = null;
            if (response != null) {
                i_2 appinstance = i_2.d();
                switch (locReqCode) {

                    /**
                     * Send Interest
                     */
                    case 17: {
                        J interestParser = appinstance.a(response, J.class);
                        // The result is saved on the pager activity only when three things hold:
                        // it is the pager's first call, the stored viewProfileSinglePageLoad
                        // setting is 1, and the host is a ViewProfilePagerActivity. The same check
                        // guards the other saves below.
                        if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.a_2.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                            savePMorEIResponse(interestParser);
                        }
                        // Marks the list entry as interest sent (EIPMDET 2) before the result is
                        // checked; the failure branch puts it back to 0. The size check only rules
                        // out an empty list, so temp_position must still be a valid index.
                        if (AppState.getInstance().Basiclist.size() > 0) {
                            AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 2;
                        }
                        // Success needs a record list, response code 1 and error code 0 together.
                        // A response code other than 1 or 2 leaves the entry at 2 and sends
                        // nothing back.
                        if (interestParser.RECORDLIST != null && interestParser.RESPONSECODE == 1 && interestParser.ERRCODE == 0) {
                            if (interestParser.RECORDLIST.COMACTIONTAG != null) {
                                returnIntent.putExtra("ComActionTag", interestParser.RECORDLIST.COMACTIONTAG);
                            }
                            returnIntent.putExtra("ComActionType", interestParser.RECORDLIST.COMACTIONTYPE);
                            if (interestParser.RECORDLIST.COMACTIONHEADING != null) {
                                returnIntent.putExtra("ComActionHeading", interestParser.RECORDLIST.COMACTIONHEADING);
                            }
                            if (interestParser.RECORDLIST.COMACTIONCONTENT != null) {
                                returnIntent.putExtra("ComActionContent", interestParser.RECORDLIST.COMACTIONCONTENT);
                            }
                            if (interestParser.RECORDLIST.COMDATE != null) {
                                returnIntent.putExtra("ComDate", interestParser.RECORDLIST.COMDATE);
                            }
                            // COMMUNICATIONACTION itself is read without a null check; only the
                            // primary and secondary actions inside it are optional.
                            if (interestParser.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION != null) {
                                returnIntent.putExtra("PrimaryId", interestParser.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION.ID);
                                returnIntent.putExtra("PrimaryLabel", interestParser.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION.LABEL);
                            }
                            if (interestParser.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION != null) {
                                returnIntent.putExtra("SecondaryId", interestParser.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION.ID);
                                returnIntent.putExtra("SecondaryLabel", interestParser.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION.LABEL);
                            }
                            // PendingCount is always put as a string, "0" when the value is null
                            // or empty, so the extra is never missing.
                            if (interestParser.RECORDLIST.PENDINGCOUNT != null && !interestParser.RECORDLIST.PENDINGCOUNT.equals("")) {
                                returnIntent.putExtra("PendingCount", interestParser.RECORDLIST.PENDINGCOUNT);
                            } else {
                                returnIntent.putExtra("PendingCount", "0");
                            }
                            callforactivityresult(returnIntent, 17);
                            // The interest count is stored under a key that includes the member
                            // ID. It survives a restart and is kept apart for each logged-in
                            // member.
                            AppState.getInstance().Interest_count++;
                            r.a_2.c().a("EIActivityRateusCount" + AppState.getInstance().getMemberMatriID(), AppState.getInstance().Interest_count, new int[0]);

                            // Rate-us prompt: once after 3 interests from new matches, otherwise after every 10 interests
                            boolean checkInterestRateUs = true;
                            if (HomeScreen.tab_selected == 1 && HomeScreen.fromPushNotification) {
                                AppState.getInstance().RateUs_newMatches++;
                                // Fires only on exactly the third interest, and only if the last
                                // rate-us prompt is more than 1296000000 ms old, which is 15 days
                                // (15 × 86,400,000 ms). This code reads the last-shown time but
                                // never writes it.
                                if (AppState.getInstance().RateUs_newMatches == 3 && System.currentTimeMillis() - (Long) r.a_2.c().a("LastRateUsShownTime" + AppState.getInstance().getMemberMatriID(), 0L) > 1296000000L) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(BmAppstate.getInstance().getContext(), RateBar.class);
                                            intent.putExtra("Content", 4);
                                            intent.putExtra("latertext", getResources().getString(R.string.later_text));
                                            intent.putExtra("submittext", getResources().getString(R.string.Rate_Now));
                                            intent.putExtra("visibility", 0);
                                            startActivity(intent);
                                        }
                                    });
                                    // Stops the ten-interest prompt below from also opening for
                                    // the same response.
                                    checkInterestRateUs = false;
                                }
                            }
                            // Needs the count to be exactly 10. The count and its stored copy go
                            // back to 0 only when this prompt is shown; while the 15-day wait is
                            // still running, the count keeps rising past 10.
                            if (checkInterestRateUs && AppState.getInstance().Interest_count == 10 && System.currentTimeMillis() - (Long) r.a_2.c().a("LastRateUsShownTime" + AppState.getInstance().getMemberMatriID(), 0L) > 1296000000L) {
                                r.a_2.c().a("EIActivityRateusCount" + AppState.getInstance().getMemberMatriID(), 0, new int[0]);
                                AppState.getInstance().Interest_count = 0;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(BmAppstate.getInstance().getContext(), RateBar.class);
                                        intent.putExtra("Content", 3);
                                        intent.putExtra("latertext", mContext.getResources().getString(R.string.may_be_later));
                                        intent.putExtra("submittext", mContext.getResources().getString(R.string.Rate));
                                        intent.putExtra("visibility", 0);
                                        startActivity(intent);
                                    }
                                });
                            }
                            // When Photo_allow is "1", a photo-allow call is made for the list
                            // entry at temp_position after the interest succeeds. The message
                            // branch does the same.
                            if (Photo_allow != null && Photo_allow.equals("1")) {
                                Constants.PhotoAllowAPI(AppState.getInstance().Basiclist.get(temp_position).MATRIID, mListener, RetroApiCall);
                            }
                            // Only the first matching source is reported. Each GAVariables flag
                            // and CATEGORY_ACTION is cleared once used, so it tags a single event.
                            if (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI")) {
                                AnalyticsManager.sendEvent("EI", AppState.screenname, "Send");
                            } else if (GAVariables.POST_SHORTLIST_VP.equalsIgnoreCase("PostShortlist_VP")) {
                                AnalyticsManager.sendEvent("EI", "PostShortlist_VP", "Send Interest");
                                GAVariables.POST_SHORTLIST_VP = "";
                            } else if (GAVariables.POST_REQUEST_VP.equalsIgnoreCase("PostRequest")) {
                                AnalyticsManager.sendEvent("EI", GAVariables.POST_REQUEST_DETAILS, "Send Interest");
                                GAVariables.POST_REQUEST_VP = "";
                            } else if (GAVariables.SHORTLISTTOEI.equalsIgnoreCase("SHORTLISTTOEI")) {
                                AnalyticsManager.sendEvent("EI", AppState.screenname, "Send Interest");
                                GAVariables.SHORTLISTTOEI = "";
                            } else if (GAVariables.DISCOVER_PROMO_8th.equalsIgnoreCase("DiscoverPromo_8thPosition")) {
                                AnalyticsManager.sendEvent("EI", AppState.screenname, "Send Interest");
                                GAVariables.DISCOVER_PROMO_8th = "";
                            } else if (fromswipelay) {
                                AnalyticsManager.sendEvent("EI", "RegProf-SameDay-Profile-Rec", "Send");
                            } else if (CATEGORY_ACTION != null && CATEGORY_ACTION.equalsIgnoreCase("MatchScore")) {
                                if (confirm_ei_flg == 1) {
                                    AnalyticsManager.sendEvent("EI", "ViewProfile-MatchScore", "Send Interest Confirm Popup");
                                } else {
                                    AnalyticsManager.sendEvent("EI", "ViewProfile-MatchScore", "Send Interest");
                                }
                                CATEGORY_ACTION = "";
                            } else if (CATEGORY_ACTION != null && CATEGORY_ACTION.equalsIgnoreCase("Notes")) {
                                // A note-driven interest counts as coming from the notes menu only
                                // when the screen was opened from there and the send was not a
                                // user click. Otherwise it is reported as coming from the profile.
                                if (fromNotesMenu && !fromUserClick) {
                                    CATEGORY_ACTION = "Notes-Menu";
                                } else {
                                    CATEGORY_ACTION = "Notes-VP";
                                }
                                AnalyticsManager.sendEvent("EI", CATEGORY_ACTION, confirm_ei_flg == 1 ? "Send Interest Confirm Popup" : "Send Interest");
                                CATEGORY_ACTION = "";
                            } else if (confirm_ei_flg == 1) {
                                AnalyticsManager.sendEvent("EI", "ViewProfile", "Send Interest Confirm Popup");
                            } else {
                                AnalyticsManager.sendEvent("EI", "ViewProfile", "Send");
                            }
                            // Both counts are read per member ID and only read, never written,
                            // here.
                            int parentEICount = (Integer) r.a_2.c().a(AppState.getInstance().getMemberMatriID() + "_EI_PARENT", 0);
                            int selfEICount = (Integer) r.a_2.c().a(AppState.getInstance().getMemberMatriID() + "_EI_SELF", 0);
                            // With PROFILECREATEDFOR "parents", the popup opens at counts 1, 3, 6,
                            // 9 and so on (1 or a multiple of 3). With "myself", the branch below
                            // opens it at 2, 5, 10, 15 (2 or a multiple of 5). A count of 0 passes
                            // both, since 0 % n == 0. PROFILECREATEDFOR is read without a null
                            // check.
                            if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("parents") && (parentEICount == 1 || parentEICount % 3 == 0) && Constants.clicked) {
                                // Runs 500 ms later. It checks again that the sent ID is this
                                // profile and the click flag is still set, then clears both before
                                // opening anything, so one click opens at most one popup.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (Constants.EISENT_ID.equals(profileMatriId) && Constants.clicked) {
                                            Constants.EISENT_ID = "";
                                            Constants.clicked = false;
                                            Constants.clickedFromPhoto = false;
                                            if (Constants.show_parent_pcs.equalsIgnoreCase("family")) {
                                                Intent intent = new Intent(getActivity(), AddDetailPopup.class);
                                                // Asks for the first of father, mother, siblings
                                                // still at "0". If none is, AddDetailPopup starts
                                                // with no ADDDETAIL extra.
                                                if (Father_Status.equals("0")) {
                                                    intent.putExtra("ADDDETAIL", "2");
                                                } else if (Mother_Status.equals("0")) {
                                                    intent.putExtra("ADDDETAIL", "3");
                                                } else if (Sibling_Details.equals("0")) {
                                                    intent.putExtra("ADDDETAIL", "4");
                                                }
                                                startActivity(intent);
                                            } else if (Constants.show_parent_pcs.equalsIgnoreCase("horo")) {
                                                Intent intent = new Intent(getActivity(), ActivityEditProfile.class);
                                                intent.putExtra("HOROSTATUS", "YES");
                                                startActivityForResult(intent, 1142);
                                                getActivity().overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                            } else if (Constants.show_parent_pcs.equalsIgnoreCase("identity")) {
                                                AnalyticsManager.sendEvent("TrustBadgePromo", "trust badge promo source", "PCS-Popup-GetIdBadge-Click");
                                                Intent intent = new Intent(getActivity(), IdentityBadgeActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                }, 500L);
                            } else if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("myself") && (selfEICount == 2 || selfEICount % 5 == 0) && Constants.clicked) {
                                // Unlike the parent branch, this one does not check that EISENT_ID
                                // matches this profile before clearing the flags.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Constants.EISENT_ID = "";
                                        Constants.clicked = false;
                                        Constants.clickedFromPhoto = false;
                                        if (Constants.show_self_pcs.equalsIgnoreCase("hobbies")) {
                                            Intent intent = new Intent(getActivity(), AddHobbiesPopup.class);
                                            startActivity(intent);
                                        } else if (Constants.show_self_pcs.equalsIgnoreCase("lifestyle")) {
                                            Intent intent = new Intent(getActivity(), AddDetailPopup.class);
                                            intent.putExtra("ADDDETAIL", "1");
                                            startActivity(intent);
                                        } else if (Constants.show_self_pcs.equalsIgnoreCase("photo")) {
                                            Intent intent = new Intent(getActivity(), AddPhotoScreen.class);
                                            startActivity(intent);
                                        } else if (Constants.show_self_pcs.equalsIgnoreCase("identity")) {
                                            AnalyticsManager.sendEvent("TrustBadgePromo", "trust badge promo source", "PCS-Popup-GetIdBadge-Click");
                                            Intent intent = new Intent(getActivity(), IdentityBadgeActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }, 500L);
                            }
                        } else if (interestParser.RESPONSECODE == 2) {
                            AnalyticsManager.sendErrorCode(interestParser.ERRCODE, Constants.str_ExURL, TAG);
                            // Member status 3 is saved first. If the bounced-email check then
                            // returns true, the method exits before the list entry is reset and
                            // before notes_comm_flag is set back.
                            if (interestParser.MEMBERSTATUS == 3) {
                                Config.getInstance().updateMemberStatusInShared(interestParser.MEMBERSTATUS, activity);
                                if (Config.getInstance().bouncedEmailCheck(activity)) {
                                    return;
                                }
                            }
                            if (interestParser.OUTPUTMESSAGE != null) {
                                Config.getInstance().showToast(activity, interestParser.OUTPUTMESSAGE);
                            }
                            // Undoes the EIPMDET 2 set above, so the list no longer shows the
                            // interest as sent.
                            AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 0;
                            AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 0;
                        }
                        notes_comm_flag = true;
                    }
                    break;

                    case 22: {
                        w phoparser = appinstance.a(response, w.class);
                        // The result intent is built and delivered for every response code, not
                        // only on success.
                        Intent live_intent = new ViewCmmnDialogActivity().returnIntentInitialize(phoparser, true, 22);
                        AnalyticsManager.sendEvent("Push Notification Hits", "Photo View Request", "Action 2");
                        if (phoparser.RESPONSECODE == 1) {
                            // A toast shows only for response codes 1 and 2.
                            Toast.makeText(Ainstance.getApplicationContext(), Constants.fromAppHtml(phoparser.RESPONSEMSG), Toast.LENGTH_SHORT).show();
                        } else if (phoparser.RESPONSECODE == 2) {
                            // The message falls back from OUTPUTMESSAGE to RESPONSEMSG to a fixed
                            // text, skipping any that is null or empty.
                            Toast.makeText(Ainstance.getApplicationContext(), Constants.fromAppHtml((phoparser.OUTPUTMESSAGE != null && !phoparser.OUTPUTMESSAGE.equals("")) ? phoparser.OUTPUTMESSAGE : ((phoparser.RESPONSEMSG != null && !phoparser.RESPONSEMSG.equals("")) ? phoparser.RESPONSEMSG : "Your request cannot be processed at this time.")), Toast.LENGTH_SHORT).show();
                        }
                        callforactivityresult(live_intent, 22);
                    }
                    break;

                    case 30: {
                        // unblock_type 30 means this response is for an unblock done before a
                        // message. On success the waiting unblock_intent starts with request 30
                        // and nothing else runs.
                        if (unblock_type == 30) {
                            J Interestparser = (J) appinstance.a(response, J.class);
                            if (Interestparser.RESPONSECODE == 1 && Interestparser.ERRCODE == 0) {
                                AppState.getInstance().Basiclist.get(temp_position).BLOCKED = "N";
                                startActivityForResult(unblock_intent, 30);
                            } else {
                                AnalyticsManager.sendErrorCode(Interestparser.ERRCODE, "", TAG);
                            }
                        } else {
                            // A new local intent shadows the field returnIntent, so the message
                            // result carries only the extras set in this branch.
                            Intent returnIntent = new Intent();
                            J Interestparser = appinstance.a(response, J.class);
                            if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.a_2.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                                savePMorEIResponse(Interestparser);
                            }
                            if (Interestparser.RESPONSECODE == 1) {
                                // From daily recommendations or the same-day swipe layout, the
                                // activity closes at once with result 30 and action "Success". The
                                // list entry is not updated on this path.
                                if (fromDaily6 || fromswipelay) {
                                    returnIntent.setAction("Success");
                                    Config.getInstance().showToast(activity, "Message has been sent to " + profileName);
                                    returntype = 30;
                                    activity.setResult(returntype, returnIntent);
                                    activity.finish();
                                    if (!fromswipelay)
                                        AnalyticsManager.sendEvent("PM", "DailyRecommendations", "Send Interest");
                                    else if (fromswipelay)
                                        AnalyticsManager.sendEvent("PM", "RegProf-SameDay-Profile-Rec", "Send Interest");
                                } else {
                                    if (AppState.getInstance().Basiclist.size() > 0) {
                                        // EIPMDET 5 marks a message sent, against 2 for an
                                        // interest. The failure branch sets it back to 0.
                                        AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 5;
                                    }
                                    if (Interestparser.RECORDLIST != null) {
                                        if (Interestparser.RECORDLIST.COMACTIONTAG != null) {
                                            returnIntent.putExtra("ComActionTag", Interestparser.RECORDLIST.COMACTIONTAG);
                                        }
                                        returnIntent.putExtra("ComActionType", Interestparser.RECORDLIST.COMACTIONTYPE);
                                        if (Interestparser.RECORDLIST.COMACTIONHEADING != null) {
                                            returnIntent.putExtra("ComActionHeading", Interestparser.RECORDLIST.COMACTIONHEADING);
                                        }
                                        if (Interestparser.RECORDLIST.COMACTIONCONTENT != null) {
                                            returnIntent.putExtra("ComActionContent", Interestparser.RECORDLIST.COMACTIONCONTENT);
                                        }
                                        if (Interestparser.RECORDLIST.COMDATE != null) {
                                            returnIntent.putExtra("ComDate", Interestparser.RECORDLIST.COMDATE);
                                        }
                                        if (Interestparser.RECORDLIST.COMINFOID != null) {
                                            returnIntent.putExtra("ComInfoId", Interestparser.RECORDLIST.COMINFOID);
                                        }
                                        if (Interestparser.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION != null) {
                                            returnIntent.putExtra("PrimaryId", Interestparser.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION.ID);
                                            returnIntent.putExtra("PrimaryLabel", Interestparser.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION.LABEL);
                                        }
                                        if (Interestparser.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION != null) {
                                            returnIntent.putExtra("SecondaryId", Interestparser.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION.ID);
                                            returnIntent.putExtra("SecondaryLabel", Interestparser.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION.LABEL);
                                        }
                                        if (Interestparser.RECORDLIST.PENDINGCOUNT != null && !Interestparser.RECORDLIST.PENDINGCOUNT.equals("")) {
                                            returnIntent.putExtra("PendingCount", Interestparser.RECORDLIST.PENDINGCOUNT);
                                        } else {
                                            returnIntent.putExtra("PendingCount", "0");
                                        }
                                        // The result intent goes out only when RECORDLIST is
                                        // present. Without it the entry is still marked 5 but
                                        // nothing is returned.
                                        callforactivityresult(returnIntent, 30);
                                        if ((getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI")) || (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("MATCHOFTHEDAY"))) {
                                            AnalyticsManager.sendEvent("PM", AppState.screenname, "Send-Direct");
                                        } else if (GAVariables.POST_SHORTLIST_VP.equalsIgnoreCase("PostShortlist_VP")) {
                                            AnalyticsManager.sendEvent("PM", "PostShortlist_VP", "Send Mail");
                                            GAVariables.POST_SHORTLIST_VP = "";
                                        } else if (GAVariables.POST_REQUEST_VP.equalsIgnoreCase("PostRequest")) {
                                            AnalyticsManager.sendEvent("PM", GAVariables.POST_REQUEST_DETAILS, "Send Mail");
                                            GAVariables.POST_REQUEST_VP = "";
                                        } else if (GAVariables.DISCOVER_PROMO_8th.equalsIgnoreCase("DiscoverPromo_8thPosition")) {
                                            AnalyticsManager.sendEvent("PM", AppState.screenname, "Send Mail");
                                            GAVariables.DISCOVER_PROMO_8th = "";
                                        } else
                                            AnalyticsManager.sendEvent("PM", "ViewProfile", "Send-Direct");
                                    }
                                }
                                // Runs after every successful message, including the daily and
                                // swipe path that has already finished the activity.
                                if (Photo_allow != null && Photo_allow.equals("1")) {
                                    Constants.PhotoAllowAPI(AppState.getInstance().Basiclist.get(temp_position).MATRIID, mListener, RetroApiCall);
                                }
                            } else {
                                // A failed message clears the entry's communication state and
                                // shows OUTPUTMESSAGE.
                                AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 0;
                                AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 0;
                                Config.getInstance().showToast(getActivity().getApplicationContext(), Interestparser.OUTPUTMESSAGE);
                            }
                        }
                        notes_comm_flag = true;
                    }
                    break;

                    // Partner preference response. It fills the AppState preference fields, builds
                    // the search URLs from MEMBERPREF and fetches the next set of profiles.
                    case 1013: {
                        ia objPref = appinstance.a(response, ia.class);
                        if (objPref.RESPONSECODE == 1 && objPref.ERRCODE == 0) {
                            AppState.getInstance().Member_PP_AgeFrom = objPref.MEMBERPREF.AGE.FROM;
                            AppState.getInstance().Member_PP_AgeTo = objPref.MEMBERPREF.AGE.TO;
                            // An empty or missing height bound falls back to 1 (from) or 37 (to).
                            // A non-numeric value makes Integer.parseInt throw; the outer catch
                            // then runs and the fields after it stay unchanged.
                            if (objPref.MEMBERPREF.HEIGHT.FROM != null && !objPref.MEMBERPREF.HEIGHT.FROM.equals(""))
                                AppState.getInstance().Member_PP_HeightFrom = Integer.parseInt(objPref.MEMBERPREF.HEIGHT.FROM);
                            else
                                AppState.getInstance().Member_PP_HeightFrom = 1;
                            if (objPref.MEMBERPREF.HEIGHT.TO != null && !objPref.MEMBERPREF.HEIGHT.TO.equals(""))
                                AppState.getInstance().Member_PP_HeightTo = Integer.parseInt(objPref.MEMBERPREF.HEIGHT.TO);
                            else
                                AppState.getInstance().Member_PP_HeightTo = 37;

                            // Only the first element is checked for blankness. A null list takes
                            // the default, but an empty list makes get(0) throw. The same rule
                            // holds for every list below.
                            if (objPref.MEMBERPREF.MARITALSTATUS != null && !objPref.MEMBERPREF.MARITALSTATUS.get(0).equals("")) {
                                AppState.getInstance().Member_PP_MaritalStatus = new int[objPref.MEMBERPREF.MARITALSTATUS.size()];
                                for (int index = 0; index < objPref.MEMBERPREF.MARITALSTATUS.size(); index++) {
                                    AppState.getInstance().Member_PP_MaritalStatus[index] = Integer.parseInt(objPref.MEMBERPREF.MARITALSTATUS.get(index));
                                }
                            } else
                                AppState.getInstance().Member_PP_MaritalStatus = new int[]{1};
                            // Only the first listed religion is kept; the default is 1.
                            if (objPref.MEMBERPREF.RELIGION != null && !objPref.MEMBERPREF.RELIGION.get(0).equals(""))
                                AppState.getInstance().Member_PP_Religion = Integer.parseInt(objPref.MEMBERPREF.RELIGION.get(0));
                            else
                                AppState.getInstance().Member_PP_Religion = 1;

                            // Existing lists are cleared in place rather than replaced, so the
                            // same list object stays in AppState.
                            if (AppState.getInstance().Member_PP_MotherTongue == null)
                                AppState.getInstance().Member_PP_MotherTongue = new ArrayList<Integer>();
                            else
                                AppState.getInstance().Member_PP_MotherTongue.clear();

                            // A missing list, or one whose first entry is blank, becomes the
                            // single value 0. For example, ["", "5"] gives [0].
                            if (objPref.MEMBERPREF.MOTHERTONGUE != null && !objPref.MEMBERPREF.MOTHERTONGUE.get(0).equals(""))
                                for (String checktongue : objPref.MEMBERPREF.MOTHERTONGUE) {
                                    AppState.getInstance().Member_PP_MotherTongue.add(Integer.parseInt(checktongue));
                                }
                            else AppState.getInstance().Member_PP_MotherTongue.add(0);

                            if (AppState.getInstance().Member_PP_Caste == null)
                                AppState.getInstance().Member_PP_Caste = new ArrayList<Integer>();
                            else
                                AppState.getInstance().Member_PP_Caste.clear();

                            if (objPref.MEMBERPREF.CASTE != null && !objPref.MEMBERPREF.CASTE.get(0).equals(""))
                                for (String caste : objPref.MEMBERPREF.CASTE) {
                                    AppState.getInstance().Member_PP_Caste.add(Integer.parseInt(caste));
                                }
                            else AppState.getInstance().Member_PP_Caste.add(0);

                            if (AppState.getInstance().Member_PP_country == null)
                                AppState.getInstance().Member_PP_country = new ArrayList<Integer>();
                            else
                                AppState.getInstance().Member_PP_country.clear();

                            if (objPref.MEMBERPREF.COUNTRY != null && !objPref.MEMBERPREF.COUNTRY.get(0).equals(""))
                                for (String country : objPref.MEMBERPREF.COUNTRY) {
                                    AppState.getInstance().Member_PP_country.add(Integer.parseInt(country));
                                }
                            else AppState.getInstance().Member_PP_country.add(0);

                            if (AppState.getInstance().Member_PP_education == null)
                                AppState.getInstance().Member_PP_education = new ArrayList<Integer>();
                            else
                                AppState.getInstance().Member_PP_education.clear();

                            if (objPref.MEMBERPREF.EDUCATION != null && !objPref.MEMBERPREF.EDUCATION.get(0).equals(""))
                                for (String education : objPref.MEMBERPREF.EDUCATION) {
                                    AppState.getInstance().Member_PP_education.add(Integer.parseInt(education));
                                }
                            else AppState.getInstance().Member_PP_education.add(0);

                            if (AppState.getInstance().Member_PP_state == null)
                                AppState.getInstance().Member_PP_state = new ArrayList<Integer>();
                            else
                                AppState.getInstance().Member_PP_state.clear();

                            if (objPref.MEMBERPREF.RESIDINGSTATE != null && !objPref.MEMBERPREF.RESIDINGSTATE.get(0).equals(""))
                                for (String state : objPref.MEMBERPREF.RESIDINGSTATE) {
                                    AppState.getInstance().Member_PP_state.add(Integer.parseInt(state));
                                }
                            else AppState.getInstance().Member_PP_state.add(0);
                            AppState.getInstance().Member_PP_Url = ia.ConstructPPUrl(objPref.MEMBERPREF);
                            ia.ConstructFeaturedPPUrl(objPref.MEMBERPREF);
                            ia.constructNodePPUrl(objPref.MEMBERPREF);
                            // The matching and new-matching URLs are plain copies of the base
                            // preference URL.
                            AppState.getInstance().Member_PP_Matching_Url = AppState.getInstance().Member_PP_Url;
                            AppState.getInstance().Member_PP_NewMatching_Url = AppState.getInstance().Member_PP_Url;
                            AppState.getInstance().Member_City_Url = ia.ConstructCityUrl(objPref.MEMBERPREF);
                            // Only the city URL is also written to preferences here.
                            r.a_2.c().a("Member_City_Url", AppState.getInstance().Member_City_Url, new int[0]);

                            // The unified list (page type 1270) pages from its own start offset;
                            // every other list pages from ST_LIMIT.
                            if (page_type == 1270) {
                                FetchNextSetProfiles(AppState.getInstance().unified_start_limit);
                            } else {
                                FetchNextSetProfiles(AppState.getInstance().ST_LIMIT);
                            }
                        }
                    }
                    // the same response is then read as the unified id list

                    case 1270: {
                        eb objRecResult = appinstance.a(response, eb.class);
                        // The offset grows by the number of records actually received. Starting at
                        // 20 with 10 records, it becomes 30, the start of the next fetch. A
                        // response with TOTALREC 0 changes nothing.
                        if (objRecResult.RESPONSECODE == 1 && objRecResult.ERRCODE == 0 && objRecResult.TOTALREC > 0) {
                            AppState.getInstance().TOTALREC = objRecResult.TOTALREC;
                            AppState.getInstance().unified_start_limit += objRecResult.RECORDLIST.size();
                            for (int index = 0; index < objRecResult.RECORDLIST.size(); index++) {
                                AppState.getInstance().unified_matriId_list.add(objRecResult.RECORDLIST.get(index));
                            }
                        }
                    }
                    break;

                    case 1014:
                    case 1213:
                    case 1387:
                    case 1500:
                    case 1501:
                    case 1512:
                        ConstructSearchResult(response, locReqCode);
                        break;

                    case 1016:
                    case 1343:
                        ConstructShortlistResult(response);
                        break;

                    /**
                     * View profile details
                     */
                    case 1030: {
                        // Profile load. The promo text and daily layouts are set before parsing,
                        // so they stay set even if parsing then throws.
                        promoTextView.setText(new SpannableString(getResources().getString(R.string.promoContent_vp)));
                        if (fromDaily6) {
                            vp_daily6_swipe.setVisibility(View.VISIBLE);
                            VpCommonDet.instanceOf().daily6Param(customScroll, getActivity());
                        } else {
                            vp_daily6.setVisibility(View.GONE);
                            vp_daily6_swipe.setVisibility(View.GONE);
                        }
                        vp_obj = appinstance.a(response, nb.class);
                        // The parsed profile and its ID are stored on the pager activity. The
                        // ignore and block handlers clear both.
                        if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.a_2.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                            ((ViewProfilePagerActivity) Ainstance).store_extra_obj = vp_obj;
                            ((ViewProfilePagerActivity) Ainstance).store_extra_obj_matriid = profileMatriId;
                        }
                        if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null) {
                            // Only the first letter of GENDER is compared with the member's
                            // gender. For a same-gender profile the paid-user and payment sections
                            // are hidden. An empty GENDER makes substring throw, which leads to
                            // the error screen.
                            if (AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1))) {
                                vp_vsm_already_paid_user.setVisibility(View.GONE);
                                vp_vsm_already_paid_user1.setVisibility(View.GONE);
                                vp_subicons_container_paymen.setVisibility(View.GONE);
                            }
                        }
                        // PERSONALINFO is read without a null check here. Values other than "0"
                        // and "1" leave the badge as it was.
                        if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO.AADHAARVERIFIED != null && vp_obj.PROFILEDET.PERSONALINFO.AADHAARVERIFIED.equals("0")) {
                            aadharverifysymbol.setVisibility(View.GONE);
                        } else if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO.AADHAARVERIFIED != null && vp_obj.PROFILEDET.PERSONALINFO.AADHAARVERIFIED.equals("1")) {
                            aadharverifysymbol.setVisibility(View.VISIBLE);
                        }
                        // On the member's own profile, the stored "Aadhar" preference decides the
                        // badge and overrides the value set just above.
                        if (fromownprofile) {
                            String getAdhar = (String) r.a_2.c("RememberPassword").a("Aadhar", "");
                            if (getAdhar != null && !getAdhar.equals("") && getAdhar.equals("1")) {
                                aadharverifysymbol.setVisibility(View.VISIBLE);
                            } else {
                                aadharverifysymbol.setVisibility(View.GONE);
                            }
                        }
                        instantiateViewProfileFragment();
                        if (vp_obj != null) {
                            constructEqualityView(vp_obj);
                        }
                        // The value is in milliseconds despite the name: a start of 1,000 and an
                        // end of 3,500 give 2,500.
                        loadingViewprofileSecs = System.currentTimeMillis() - loadingViewprofileStart;
                        AnalyticsManager.sendTiming("Loading Time", loadingViewprofileSecs, "Time taken to load VP");
                    }
                    break;

                    /**
                     * Relationship manager details
                     */
                    case 1036: {
                        // Relationship manager details. The name and number are kept in RSM_NAME
                        // and RSM_NUMBER for the dialog actions.
                        Ha temprmobj = appinstance.a(response, Ha.class);
                        if (temprmobj.RESPONSECODE == 1 && temprmobj.ERRCODE == 0) {
                            Spannable whatsapp_chat;
                            RSM_NAME = temprmobj.NAME;
                            RSM_NUMBER = temprmobj.PHONENO;
                            // Appends to the label's existing text rather than replacing it.
                            Rm_details.append(" " + RSM_NAME);

                            // Only "F", in any case, gets "her"; every other gender value gets
                            // "his".
                            if (temprmobj.GENDER.equalsIgnoreCase("F")) {
                                whatsapp_chat = new SpannableString(String.format(Ainstance.getResources().getString(R.string.chat_nthrough_whatsapp), "her"));
                                text_call.setText(String.format(Ainstance.getResources().getString(R.string.call_at), "her"));
                                Rm_number.setText(Constants.fromAppHtml(RSM_NUMBER));
                            } else {
                                whatsapp_chat = new SpannableString(String.format(Ainstance.getResources().getString(R.string.chat_nthrough_whatsapp), "his"));
                                text_call.setText(String.format(Ainstance.getResources().getString(R.string.call_at), "his"));
                                Rm_number.setText(Constants.fromAppHtml(RSM_NUMBER));
                            }

                            // Characters from index 24 to the end are drawn black. The formatted
                            // string must be at least 24 characters long, or setSpan throws.
                            whatsapp_chat.setSpan(new ForegroundColorSpan(Color.BLACK), 24, whatsapp_chat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            text_chat.setText(whatsapp_chat);
                            payment_success_progressbar.setVisibility(View.GONE);
                            assisted_pop.setVisibility(View.VISIBLE);
                        } else {
                            // On failure the dialog is dismissed after the toast.
                            Config.getInstance().showToast(getActivity(), Ainstance.getResources().getString(R.string.no_relationship_manager));
                            deleteDialog.dismiss();
                        }
                    }
                    break;

                    case 1037:
                        requestsentsuccessfully = appinstance.a(response, v.class);
                        if (requestsentsuccessfully.RESPONSECODE == 1 && requestsentsuccessfully.ERRCODE == 0) {

                            if (requestsentsuccessfully.MESSAGE != null && !requestsentsuccessfully.MESSAGE.equalsIgnoreCase("")) {
                                Toast.makeText(getActivity().getApplicationContext(), Constants.fromAppHtml(requestsentsuccessfully.MESSAGE), Toast.LENGTH_LONG).show();
                            }
                            // Marks the list entry as alerted and greys the status label.
                            AppState.getInstance().Basiclist.get(temp_position).INSTANTALERT = 1;
                            tv_prof_notifystatus.setText(R.string.notified_msg);
                            tv_prof_notifystatus.setTextColor(getResources().getColor(R.color.grey));
                            AnalyticsManager.sendEvent("Chat-InstantAlert", SearchResultFragment.currentScreen + "/" + "ViewProfile", "NotifyMeOnline-Clicked");
                        }
                        break;

                    /**
                     * Undo interest
                     */
                    case 1047:
                        // The list entry is reset before the response is parsed, so it is cleared
                        // even when the undo fails. The unified list (1270) is left alone.
                        if (page_type != 1270) {
                            AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 0;
                            AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 0;
                        }
                        q.b_2.a = "";
                        q.b_2.c = "";
                        requestsentsuccessfully = (v) appinstance.a(response, v.class);
                        if (requestsentsuccessfully.RESPONSECODE == 1 && requestsentsuccessfully.ERRCODE == 0) {
                            Toast.makeText(Ainstance, R.string.swipe_exp_int_cancelled, Toast.LENGTH_SHORT).show();

                            vp_subicons_unblock_container.setVisibility(View.GONE);
                            vp_subicons_container.setVisibility(View.VISIBLE);

                            // The suggestion entry is reset only when its ID matches the list
                            // entry at the same position.
                            if (AppState.getInstance().POST_EI_VP) {
                                if (AppState.getInstance().POST_EI_SUGGESTIONS_LIST != null && AppState.getInstance().POST_EI_SUGGESTIONS_LIST.size() > searchlist_position) {
                                    if (AppState.getInstance().POST_EI_SUGGESTIONS_LIST.get(searchlist_position).ID.equalsIgnoreCase(AppState.getInstance().Basiclist.get(searchlist_position).MATRIID)) {
                                        AppState.getInstance().POST_EI_SUGGESTIONS_LIST.get(searchlist_position).INTERESETSENT = 0;
                                        AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 0;
                                    }
                                }
                            }

                            // These screens report their own screen name; every other screen
                            // reports currentScreen plus "/ViewProfile".
                            if (AppState.screenname.contains("SearchById") || AppState.screenname.contains("Chat Online Member") || AppState.screenname.contains("My Chats") || AppState.screenname.contains("ListviewEisuggested") || AppState.screenname.contains("MutualMatches") || AppState.screenname.contains("DiscoverMatches") || AppState.screenname.contains("EnlargePhoto-After-EI/ViewProfile")) {
                                AnalyticsManager.sendEvent("EI", AppState.screenname, "Undo Interest");
                            } else {
                                AnalyticsManager.sendEvent("EI", SearchResultFragment.currentScreen + "/" + "ViewProfile", "Undo Interest");
                            }

                        } else if (requestsentsuccessfully.RESPONSECODE == 2) {
                            AnalyticsManager.sendErrorCode(requestsentsuccessfully.ERRCODE, Constants.str_ExURL, TAG);
                            Toast.makeText(Ainstance, R.string.swipe_exp_int_error, Toast.LENGTH_SHORT).show();
                        }
                        // Hidden for every undo response, success or failure.
                        toastRoot.setVisibility(View.GONE);
                        break;

                    case 1134:
                        requestsentsuccessfully = (v) appinstance.a(response, v.class);
                        if (requestsentsuccessfully.RESPONSECODE == 1 && requestsentsuccessfully.ERRCODE == 0) {
                            // Success clears the blocked and ignored flags, then starts the action
                            // that was waiting on the unblock: request 1211 when unblock_type is
                            // 1211, otherwise 1078.
                            blocked_profile = "N";
                            ignored_profile = "N";
                            Ignore_Check = "N";
                            if (unblock_type == 1211) {
                                startActivityForResult(unblock_intent, 1211);
                            } else {
                                startActivityForResult(unblock_intent, 1078);
                            }
                            // Rebuilds the options menu so its items follow the cleared flags.
                            Ainstance.invalidateOptionsMenu();
                        } else {
                            AnalyticsManager.sendErrorCode(requestsentsuccessfully.ERRCODE, Constants.str_ExURL, TAG);
                        }
                        break;

                    /**
                     * Ignore the profile
                     */
                    case 1214: {
                        v ignore_parser = appinstance.a(response, v.class);
                        // Ignore success. When the next arrow is visible, the profile is removed
                        // from the list being browsed and the pager moves on. Otherwise it is also
                        // removed, and the screen either goes home or closes with result 1214.
                        if (ignore_parser.RESPONSECODE == 1) {
                            de_block = true;
                            Toast.makeText(Ainstance.getApplicationContext(), Constants.fromAppHtml(getString(R.string.is_ignore_confrm) + " " + profileName), Toast.LENGTH_SHORT).show();
                            if (next.getVisibility() == View.VISIBLE) {
                                // The shared total drops by one and is written back for the
                                // current tab.
                                AppState.getInstance().SEARCH_TOTAL_CNT--;
                                AppState.getInstance().setProfileListTotalCount(HomeScreen.tab_selected, AppState.getInstance().SEARCH_TOTAL_CNT);
                                if (page_type == 1270) {
                                    AppState.getInstance().unified_matriId_list.remove(searchlist_position);
                                } else {
                                    // The suggestion state is cleared only if it belongs to this
                                    // profile. The check must read the entry before it is removed,
                                    // since after remove() the same index holds the next profile.
                                    if ((AppState.getInstance().POST_EI_APICALL_FOR != null) && (AppState.getInstance().POST_EI_APICALL_FOR.equalsIgnoreCase(AppState.getInstance().Basiclist.get(searchlist_position).MATRIID))) {
                                        AppState.getInstance().POST_EI_SUGGESTIONS_SCROLLPOS = 0;
                                        AppState.getInstance().POST_EI_APICALL_FOR = "";
                                        AppState.getInstance().POST_EI_SUGGESTIONS = 0;
                                        AppState.getInstance().POST_EI_SUGGESTIONS_LIST.clear();
                                        AppState.getInstance().POST_EI_SIMILARTOPROFILE = "";
                                    }
                                    AppState.getInstance().Basiclist.remove(searchlist_position);
                                }
                                if (Ainstance instanceof ViewProfilePagerActivity) {
                                    ((ViewProfilePagerActivity) Ainstance).Ignore_next(searchlist_position);
                                }
                            } else {
                                // Here both lists are trimmed whenever they are non-empty,
                                // whatever the page type.
                                if (AppState.getInstance().unified_matriId_list.size() >= 1) {
                                    AppState.getInstance().unified_matriId_list.remove(searchlist_position);
                                }
                                if (AppState.getInstance().Basiclist.size() >= 1) {
                                    if ((AppState.getInstance().POST_EI_APICALL_FOR != null) && (AppState.getInstance().POST_EI_APICALL_FOR.equalsIgnoreCase(AppState.getInstance().Basiclist.get(searchlist_position).MATRIID))) {
                                        AppState.getInstance().POST_EI_SUGGESTIONS_SCROLLPOS = 0;
                                        AppState.getInstance().POST_EI_APICALL_FOR = "";
                                        AppState.getInstance().POST_EI_SUGGESTIONS = 0;
                                        AppState.getInstance().POST_EI_SUGGESTIONS_LIST.clear();
                                        AppState.getInstance().POST_EI_SIMILARTOPROFILE = "";
                                    }
                                    AppState.getInstance().Basiclist.remove(searchlist_position);
                                }
                                // A non-zero inbox/sent-box page type returns home; every other
                                // source closes with result 1214.
                                if (AppState.getInstance().UNIFIED_INBOX_SENTBOX_PAGE_TYPE != 0) {
                                    if (Ainstance instanceof ViewProfilePagerActivity) {
                                        ((ViewProfilePagerActivity) Ainstance).backToHome();
                                    }
                                } else {
                                    returntype = 1214;
                                    Ainstance.setResult(returntype, returnIntent);
                                    Ainstance.finish();
                                }
                            }
                            // The cached profile on the pager activity is cleared once this
                            // profile has been dropped.
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).store_extra_obj = null;
                                ((ViewProfilePagerActivity) Ainstance).store_extra_obj_matriid = null;
                            }
                        } else if (ignore_parser.MESSAGE != null) {
                            // A MESSAGE is shown as a warning only when the host is the pager
                            // activity.
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).showCommonWarn(profileMatriId + " is " + ignore_parser.MESSAGE, 2);
                            }
                        } else {
                            AnalyticsManager.sendErrorCode(ignore_parser.ERRCODE, Constants.str_ExURL, TAG);
                            Toast.makeText(Ainstance.getApplicationContext(), Ainstance.getResources().getIdentifier("error" + vp_obj.ERRCODE, "string", Ainstance.getPackageName()), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                    /**
                     * Block the Profile
                     */
                    case 1261: {
                        v block_parser = appinstance.a(response, v.class);
                        if (block_parser.RESPONSECODE == 1) {
                            // Block success. The blocked state lives in four places: Block_Check,
                            // the parsed profile, SocketChatWindow.BLOCKED and blocked_profile.
                            // The unblock success path sets all four back.
                            de_block = true;
                            Toast.makeText(Ainstance.getApplicationContext(), Constants.fromAppHtml(getString(R.string.is_block_confrm) + " " + profileName), Toast.LENGTH_SHORT).show();
                            AnalyticsManager.sendEvent("Block", "Viewprofile", "Block");
                            if (AppState.getInstance().chat_block) {
                                AppState.getInstance().chat_block = false;
                            }
                            Block_Check = "Y";
                            vp_obj.PROFILEDET.OTHERINFO.BLOCKED = "Y";
                            SocketChatWindow.BLOCKED = "Y";
                            blocked_profile = "Y";
                            if (next.getVisibility() == View.VISIBLE) {
                                AppState.getInstance().SEARCH_TOTAL_CNT--;
                                AppState.getInstance().setProfileListTotalCount(HomeScreen.tab_selected, AppState.getInstance().SEARCH_TOTAL_CNT);
                                if (page_type == 1270) {
                                    AppState.getInstance().unified_matriId_list.remove(searchlist_position);
                                } else {
                                    if ((AppState.getInstance().POST_EI_APICALL_FOR != null) && (AppState.getInstance().POST_EI_APICALL_FOR.equalsIgnoreCase(AppState.getInstance().Basiclist.get(searchlist_position).MATRIID))) {
                                        AppState.getInstance().POST_EI_SUGGESTIONS_SCROLLPOS = 0;
                                        AppState.getInstance().POST_EI_APICALL_FOR = "";
                                        AppState.getInstance().POST_EI_SUGGESTIONS = 0;
                                        AppState.getInstance().POST_EI_SUGGESTIONS_LIST.clear();
                                        AppState.getInstance().POST_EI_SIMILARTOPROFILE = "";
                                    }
                                    AppState.getInstance().Basiclist.remove(searchlist_position);
                                }

                                if (Ainstance instanceof ViewProfilePagerActivity) {
                                    ((ViewProfilePagerActivity) Ainstance).Ignore_next(searchlist_position);
                                } else if (Ainstance instanceof ViewProfileDialogActivity) {
                                    ((ViewProfileDialogActivity) Ainstance).next();
                                }
                            } else {
                                // Profiles opened from refine search are not removed; the layout
                                // switches to the blocked state in place.
                                if (AppState.getInstance().Basiclist.size() >= 1 && !AppState.getInstance().profileFromRefineSearch) {
                                    // The unified list (1270) is not trimmed in this branch.
                                    if (page_type != 1270) {
                                        if ((AppState.getInstance().POST_EI_APICALL_FOR != null) && (AppState.getInstance().POST_EI_APICALL_FOR.equalsIgnoreCase(AppState.getInstance().Basiclist.get(searchlist_position).MATRIID))) {
                                            AppState.getInstance().POST_EI_SUGGESTIONS_SCROLLPOS = 0;
                                            AppState.getInstance().POST_EI_APICALL_FOR = "";
                                            AppState.getInstance().POST_EI_SUGGESTIONS = 0;
                                            AppState.getInstance().POST_EI_SUGGESTIONS_LIST.clear();
                                            AppState.getInstance().POST_EI_SIMILARTOPROFILE = "";
                                        }
                                        AppState.getInstance().Basiclist.remove(searchlist_position);
                                    }
                                    if (Ainstance instanceof ViewProfilePagerActivity) {
                                        ((ViewProfilePagerActivity) Ainstance).Ignore_next(searchlist_position);
                                    } else if (Ainstance instanceof ViewProfileDialogActivity) {
                                        ((ViewProfileDialogActivity) Ainstance).next();
                                    }
                                }
                                if (AppState.getInstance().profileFromRefineSearch) {
                                    setEIPMdetails();
                                    blockLayoutChange();
                                } else if (AppState.getInstance().UNIFIED_INBOX_SENTBOX_PAGE_TYPE != 0) {
                                    if (Ainstance instanceof ViewProfilePagerActivity) {
                                        ((ViewProfilePagerActivity) Ainstance).backToHome();
                                    }
                                } else {
                                    returntype = 1261;
                                    Ainstance.setResult(returntype, returnIntent);
                                    Ainstance.finish();
                                }
                            }

                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).store_extra_obj = null;
                                ((ViewProfilePagerActivity) Ainstance).store_extra_obj_matriid = null;
                            }
                        } else {
                            if (block_parser.MESSAGE != null) {
                                if (Ainstance instanceof ViewProfilePagerActivity) {
                                    ((ViewProfilePagerActivity) Ainstance).showCommonWarn(profileMatriId + " is " + block_parser.MESSAGE, 2);
                                }
                            } else {
                                // A failure without MESSAGE puts three flags back to "N" but
                                // leaves the parsed profile's BLOCKED as it was.
                                Block_Check = "N";
                                blocked_profile = "N";
                                SocketChatWindow.BLOCKED = "N";
                                AnalyticsManager.sendErrorCode(block_parser.ERRCODE, Constants.str_ExURL, TAG);
                                Toast.makeText(Ainstance.getApplicationContext(), Ainstance.getResources().getIdentifier("error" + vp_obj.ERRCODE, "string", Ainstance.getPackageName()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                    /**
                     * Unblock the Profile
                     */
                    case 1262: {
                        db mUnBlockParser = appinstance.a(response, db.class);
                        // Success needs UNBLOCK 1 as well as response code 1.
                        if (mUnBlockParser.RESPONSECODE == 1 && mUnBlockParser.UNBLOCK == 1) {
                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_BLOCKUNBLOCK, "Unblock", "View Profile");
                            // EVENTTRIGGER "1" gives the removed-from-ignored-list toast.
                            // Otherwise the standard unblock text is shown and the Block/Unblock
                            // event is sent.
                            if (mUnBlockParser.EVENTTRIGGER != null && mUnBlockParser.EVENTTRIGGER.equals("1")) {
                                Toast.makeText(Ainstance.getApplicationContext(), profileName + " removed from Ignored list", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Ainstance.getApplicationContext(), Constants.fromAppHtml(getString(R.string.is_unblock_confrm) + " " + getString(R.string.mem) + " " + profileName + " " + getResources().getString(R.string.is_unblock_confrm_after)), Toast.LENGTH_SHORT).show();
                                AnalyticsManager.sendEvent("Block", "Viewprofile", "Unblock");
                            }
                            vp_obj.PROFILEDET.OTHERINFO.BLOCKED = "N";
                            Block_Check = "N";
                            blocked_profile = "N";
                            SocketChatWindow.BLOCKED = "N";
                            unblockLayoutChange();
                            // The unified list (1270) is skipped. Otherwise the entry is updated
                            // only when the position is in range.
                            if (page_type != 1270) {
                                if (AppState.getInstance().Basiclist.size() > searchlist_position) {
                                    AppState.getInstance().Basiclist.get(searchlist_position).BLOCKED = "N";
                                }
                            }

                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.notifyDataSetChanged();
                            } else if (Ainstance instanceof ViewProfileDialogActivity) {
                                ((ViewProfileDialogActivity) Ainstance).mPagerAdapter.notifyDataSetChanged();
                            }

                            // setEIPMdetails runs after the layout switch and the adapter refresh.
                            setEIPMdetails();
                        } else {
                            // Any failure sets the blocked flags back to "Y", except the parsed
                            // profile's, and rebuilds the menu.
                            Block_Check = "Y";
                            blocked_profile = "Y";
                            SocketChatWindow.BLOCKED = "Y";
                            Ainstance.invalidateOptionsMenu();
                        }
                    }
                    break;

                    /**
                     * Horoscope match
                     */
                    case 1267:
                        // The inner catch keeps a bad horoscope-match response away from the outer
                        // catch. The plain horoscope view shows instead of the error screen.
                        try {
                            horomatchparser = appinstance.a(response, aa.class);
                            if (horomatchparser.RESPONSECODE == 1) {
                                constructDynamicRow(activity);
                            } else {
                                horo_container.setVisibility(View.VISIBLE);
                                view_horo_container.setVisibility(View.VISIBLE);
                                horo_compatibility_container.setVisibility(View.GONE);
                            }
                            // Click listeners are set on both parsed outcomes, but not when
                            // parsing throws.
                            view_horo_container.setOnClickListener(this);
                            horo_compatibility_container.setOnClickListener(this);
                        } catch (Exception e) {
                            horo_container.setVisibility(View.VISIBLE);
                            view_horo_container.setVisibility(View.VISIBLE);
                            horo_compatibility_container.setVisibility(View.GONE);
                            exe_track.TrackLog(e);
                        }
                        break;

                    case 1269:
                        try {
                            lb phoneinfoparser = appinstance.a(response, lb.class);
                            if (phoneinfoparser.RESPONSECODE == 1 && phoneinfoparser.ERRCODE == 0) {
                                vp_phone_number = phoneinfoparser.PHONENO;
                                GenderCheckContent = "Contact " + profileName + " On";
                                // FREE_MEM is set to 1 before the contact dialog opens.
                                AppState.getInstance().FREE_MEM = 1;
                                InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, GenderCheckContent, true, fromparentcontact, "");
                            }
                            break;
                        } catch (Exception e) {
                            exe_track.TrackLog(e);
                        }
                        // an unreadable phone response is then read as a people-also-viewed list

                    case 1334:
                        peopleAlsoViewed = appinstance.a(response, ua.class);
                        // callMemberAlsoViewed runs only for response code 1 with error code 0.
                        if (peopleAlsoViewed.RESPONSECODE == 1 && peopleAlsoViewed.ERRCODE == 0) {
                            callMemberAlsoViewed(peopleAlsoViewed);
                        }
                        break;

                    case 1280:
                        // Similar profiles response. The loading view is hidden on every path.
                        viewSimilarProfiles = appinstance.a(response, ob.class);
                        if (viewSimilarProfiles.RESPONSECODE == 1 && viewSimilarProfiles.ERRCODE == 0) {
                            if (view_similar_loading != null) {
                                view_similar_loading.setVisibility(View.GONE);
                            }

                            if (viewSimilarProfiles.TOTAL_FOUND > 0 && viewSimilarProfiles.PROFILEDET.SIMILARPROFILES != null) {
                                Ainstance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callSimilarProfile(viewSimilarProfiles);
                                    }
                                });
                            } else if (view_similar_loading != null) {
                                view_similar_loading.setVisibility(View.GONE);
                            }

                        } else if (view_similar_loading != null) {
                            view_similar_loading.setVisibility(View.GONE);
                        }

                        // The flag is cleared first, so the people-also-viewed request chains only
                        // once. It is posted to a Handler, so it runs after this method returns.
                        if (peoplealsoViewedcall) {
                            peoplealsoViewedcall = false;
                            Handler vHandler = new Handler();
                            vHandler.post(new BMThread() {
                                @Override
                                public void run() {
                                    ViewProfileFragment.this.peopleAlsoViewedRequest();
                                }
                            });
                        }
                        break;

                    /**
                     * View astro match
                     */
                    case 1281: {
                        ib ASTROmobj = appinstance.a(response, ib.class);
                        if (ASTROmobj.RESPONSECODE == 1 && ASTROmobj.ERRCODE == 0) {
                            // The match URL is kept in AppState as well as passed to the web view.
                            AppState.getInstance().View_astromatch_url = ASTROmobj.HOROMATCHURL;
                            Intent intenttymlivepeview = new Intent(Ainstance, WebViewActivity.class);
                            intenttymlivepeview.putExtra("ASTROENABLE", 1);
                            intenttymlivepeview.putExtra("MEM_NAME", profileName);
                            intenttymlivepeview.putExtra("HoroUrlData", ASTROmobj.HOROMATCHURL);
                            intenttymlivepeview.putExtra("WebViewTymlivepe", 1281);
                            intenttymlivepeview.putExtra("VIEWMATRIID", profileMatriId);
                            startActivity(intenttymlivepeview);
                        } else {
                            if (ASTROmobj.HOROERRORMESSAGE != null && !ASTROmobj.HOROERRORMESSAGE.equals("")) {
                                Config.getInstance().showToast(Ainstance, ASTROmobj.HOROERRORMESSAGE);
                            }
                        }
                    }
                    break;

                    case 1290:
                        requestsentsuccessfully = appinstance.a(response, v.class);
                        if (requestsentsuccessfully.RESPONSECODE == 1 && requestsentsuccessfully.ERRCODE == 0) {
                            VpCommonDet.instanceOf().trackga(requestType, 1);
                            if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.a_2.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                                // requestType must be a numeric string. Integer.valueOf here and
                                // Integer.parseInt below throw otherwise.
                                setRequestSentSuccefullyValue(Integer.valueOf(requestType));
                            }
                            // On the second request sent, if the promo has not been offered yet, a
                            // contextual popup opens after 2001 ms. The shortlist-to-interest
                            // promo below is then skipped.
                            if (requestsentsuccessfully.TOTALREQUESTSENT == 2 && !req_promo_two_view) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Constants.checkContextualEnable(getActivity(), "REQUEST2", profileName, profimage, "", null);
                                    }
                                }, 2001L);
                                return;
                            }
                            // No promo when the profile has a skip-privacy communication status or
                            // a declined communication on an existing COMINFOID. The same applies
                            // when the stored REQTOEI value for this member already names this
                            // profile.
                            if ((vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS != 0 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS != 0)) || (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("") && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED != 0 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED != 0)) || ((String) r.a_2.c().a("REQTOEI" + "_" + AppState.getInstance().getMemberMatriID(), "")).equals(profileMatriId)) {
                                return;
                            }
                            // Set before the promo opens, so it is offered once per process.
                            req_promo_two_view = true;
                            VpCommonDet.instanceOf().callShortlisttoEIPromo(this, getActivity(), profileName, profileMatriId, photourl, 4, Integer.parseInt(requestType));
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), Constants.fromAppHtml(requestsentsuccessfully.OUTPUTMESSAGE), Toast.LENGTH_SHORT).show();
                            // my_ei_result holds the request label view as its tag. On failure
                            // that label's content is changed back.
                            TextView view = (TextView) my_ei_result.getTag();
                            VpCommonDet.instanceOf().changeContent(Ainstance, temp_requestType, 2, view);
                        }
                        break;

                    /**
                     * Request call back
                     */
                    case 1291:
                        requestsentsuccessfully = appinstance.a(response, v.class);
                        if (requestsentsuccessfully.RESPONSECODE == 1 && requestsentsuccessfully.ERRCODE == 0) {
                            payment_success_progressbar.setVisibility(View.GONE);
                            my_ei_result.setText(Ainstance.getResources().getString(R.string.call_you_shortly));
                            // request_callback_undo 1 allows the callback request to be undone;
                            // the invite and privilege info are kept with it.
                            request_callback_undo = 1;
                            invite_info = requestsentsuccessfully.INVITEINFO;
                            privilege_info = requestsentsuccessfully.PRIVILEGEINFO;
                            if (photoavail) {
                                // When NodeCallFromApi is 1, the thumbnail comes from the
                                // THUMBIMGSDET list; otherwise it comes from the THUMBIMG array.
                                // Both use the first image.
                                VpCommonDet.instanceOf().showUndo(getActivity(), toastRoot, ((Integer) r.a_2.c().a("NodeCallFromApi", 0)) == 1 ? vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0) : vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0], vp_obj.PROFILEDET.PERSONALINFO.NAME);
                            } else {
                                VpCommonDet.instanceOf().showUndo(getActivity(), toastRoot, "", vp_obj.PROFILEDET.PERSONALINFO.NAME);
                            }
                            deleteDialog.dismiss();
                        } else {
                            payment_success_progressbar.setVisibility(View.GONE);
                            deleteDialog.dismiss();
                            Toast.makeText(getActivity(), "Request Failed.", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    /**
                     * Undo call back request
                     */
                    case 1292:
                        requestsentsuccessfully = (v) appinstance.a(response, v.class);
                        if (requestsentsuccessfully.RESPONSECODE == 1 && requestsentsuccessfully.ERRCODE == 0) {
                            Toast.makeText(getActivity(), "Request Cancelled.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Request Failed.", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 1300:
                        ConstructWhoShortlistResult(response);
                        break;

                    /**
                     * Accept personalized message
                     */
                    case 1306: {
                        // Accept personalized message. Only the first record is read.
                        eb mReadParser = (eb) appinstance.a(response, eb.class);
                        if (mReadParser.ERRCODE == 0 && mReadParser.RESPONSECODE == 1) {
                            if (fromviewprofileflag) {
                                ViewCmmnDialogActivity.quick_remove_card = true;
                            }
                            progressPM.dismiss();
                            Toast.makeText(Ainstance.getApplicationContext(), "You have accepted the Personalized Message", Toast.LENGTH_SHORT).show();
                            AnalyticsManager.sendEvent("PM Accept", "ViewProfile", "Accepted");
                            if (mReadParser.RECORDLIST.get(0).COMACTIONTAG != null) {
                                mTag = mReadParser.RECORDLIST.get(0).COMACTIONTAG;
                            }
                            mActType = mReadParser.RECORDLIST.get(0).COMACTIONTYPE;
                            if (mReadParser.RECORDLIST.get(0).COMACTIONHEADING != null) {
                                mHead = mReadParser.RECORDLIST.get(0).COMACTIONHEADING;
                            }
                            if (mReadParser.RECORDLIST.get(0).COMDATE != null) {
                                mDate = mReadParser.RECORDLIST.get(0).COMDATE;
                            }
                            if (mReadParser.RECORDLIST.get(0).COMMUNICATIONACTION.PRIMARYACTION != null) {
                                mIdPrimary = mReadParser.RECORDLIST.get(0).COMMUNICATIONACTION.PRIMARYACTION.ID;
                                mPrimaryLabel = mReadParser.RECORDLIST.get(0).COMMUNICATIONACTION.PRIMARYACTION.LABEL;
                            }
                            if (mReadParser.RECORDLIST.get(0).COMMUNICATIONACTION.SECONDARYACTION != null) {
                                // Here SECONDARYACTION is a list and only its first action is
                                // used. In the interest response it is a single object.
                                mIdSec = mReadParser.RECORDLIST.get(0).COMMUNICATIONACTION.SECONDARYACTION.get(0).ID;
                                mSecLabel = mReadParser.RECORDLIST.get(0).COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL;
                            }
                            mPendingCnt = mReadParser.RECORDLIST.get(0).PENDINGCOUNT;
                            if (!GAVariables.PM_2nd_DAY_REMAINDER.equalsIgnoreCase("")) {
                                AnalyticsManager.sendEvent("PM Accept", "Not-" + GAVariables.PM_2nd_DAY_REMAINDER, "Accepted");
                                GAVariables.PM_2nd_DAY_REMAINDER = "";
                            }
                            // The send-or-reply screen is skipped only when msgtype is 1 and the
                            // InterestPromo argument is 1.
                            if (!((msgtype == 1) && (getArguments().getInt("InterestPromo", 0) == 1))) {
                                callSendorReplyActivityFirstTime();
                            }
                        } else {
                            Toast.makeText(Ainstance, "" + Constants.fromAppHtml(mReadParser.OUTPUTMESSAGE), Toast.LENGTH_SHORT).show();
                            progressPM.dismiss();
                        }
                    }
                    break;

                    /**
                     * Remove from ignored list
                     */
                    case 1323:
                        try {
                            fb mIgnoreParser = appinstance.a(response, fb.class);
                            // After the ignore is removed, the action that was waiting on it runs:
                            // the photo request, the phone view, or else moving on in the list.
                            if (mIgnoreParser.RESPONSECODE == 1) {
                                Config.getInstance().showToast(getActivity().getApplicationContext(), mIgnoreParser.MESSAGE);
                                vp_obj.PROFILEDET.OTHERINFO.IGNORED = "N";
                                ignored_profile = "N";
                                Ignore_Check = "N";
                                if (photo_protect_flag) {
                                    COMMUNICATION_ID = 1201;
                                    viewCommunicationDialogActivity();
                                    photo_protect_flag = false;
                                    Ainstance.invalidateOptionsMenu();
                                } else if (view_mobile_flag) {
                                    // Taps within 1000 ms of lastClick are dropped, and
                                    // view_mobile_flag stays set in that case.
                                    if (SystemClock.elapsedRealtime() - lastClick < 1000) {
                                        return;
                                    }
                                    fromparentcontact = false;
                                    if (Ainstance instanceof ViewProfilePagerActivity) {
                                        // The pager and single-profile activities pass different
                                        // source values to callViewPhone.
                                        callViewPhone("31");
                                    } else if (Ainstance instanceof ViewProfileActivity) {
                                        callViewPhone("42");
                                    }
                                    view_mobile_flag = false;
                                    Ainstance.invalidateOptionsMenu();
                                } else {
                                    if (page_type == 1270) {
                                        if (Ainstance instanceof ViewProfilePagerActivity) {
                                            ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Outside the unified list the profile is removed from
                                        // Basiclist. The screen then moves to the next profile, or
                                        // closes when the list is empty.
                                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > searchlist_position) {
                                            AppState.getInstance().Basiclist.remove(searchlist_position);
                                        }
                                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0) {
                                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                                ((ViewProfilePagerActivity) Ainstance).next();
                                            } else if (Ainstance instanceof ViewProfileDialogActivity) {
                                                ((ViewProfileDialogActivity) Ainstance).next();
                                            }
                                        } else {
                                            Ainstance.finish();
                                        }
                                        Ainstance.invalidateOptionsMenu();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            exe_track.TrackLog(e);
                        }
                        break;

                    case 1349: {
                        F discoverListParser = appinstance.a(response, F.class);
                        if (discoverListParser.RESPONSECODE == 1 && discoverListParser.ERRCODE == 0) {
                            // Results are stored and shown only when the list is non-empty.
                            if (discoverListParser.DISCOVERLISTALL != null && discoverListParser.DISCOVERLISTALL.size() > 0) {
                                AppState.getInstance().storeDiscoverResults(discoverListParser);
                                displayDiscoverList();
                            }
                        }
                    }
                    break;

                    /**
                     * Save notes
                     */
                    case 1363: {
                        int Notes_Toast_Value = 0;
                        try {
                            Notes_Toast_Value = (Integer) r.a_2.c().a("Notes_Toast_Flag", 0);
                            Ma addNotesParser = (Ma) appinstance.a(response, Ma.class);
                            // The dialog closes and the spinner hides before the result is
                            // checked, so both happen on either outcome. The catch does the same.
                            alertDialog_notes.cancel();
                            progressBar_notes.setVisibility(View.GONE);
                            if (addNotesParser.RESPONSECODE == 1 && addNotesParser.ERRCODE == 0) {
                                saveNotes_flag = true;
                                menu.findItem(R.id.vp_notes).setIcon(R.drawable.notes_yellow);
                                // The explanatory toast shows only on the first successful save,
                                // tracked by the stored Notes_Toast_Flag. Later saves show the
                                // response MESSAGE.
                                if (Notes_Toast_Value == 0) {
                                    Toast.makeText(mContext, R.string.notes_toast_flag, Toast.LENGTH_LONG).show();
                                    r.a_2.c().a("Notes_Toast_Flag", 1, new int[0]);
                                } else {
                                    Toast.makeText(mContext, Constants.fromAppHtml(addNotesParser.MESSAGE), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mContext, Constants.fromAppHtml(addNotesParser.ERR_MESSAGE), Toast.LENGTH_LONG).show();
                                if (addNotesParser.ERRORCODE != 0)
                                    AnalyticsManager.sendErrorCode(addNotesParser.ERRORCODE, Constants.str_ExURL, TAG);
                            }
                        } catch (Exception e) {
                            alertDialog_notes.cancel();
                            progressBar_notes.setVisibility(View.GONE);
                        }
                        // fromUserClick goes back to true after every save response, including
                        // failures.
                        if (!fromUserClick) {
                            fromUserClick = true;
                        }
                    }
                    break;

                    /**
                     * Get notes
                     */
                    case 1364:
                        try {
                            Ma getNotesParser = (Ma) appinstance.a(response, Ma.class);
                            progressBar_notes.setVisibility(View.GONE);

                            if (getNotesParser.RESPONSECODE == 1 && getNotesParser.ERRCODE == 0) {
                                // Only the first note is loaded into the editor.
                                if (getNotesParser.NOTESLIST != null && getNotesParser.NOTESLIST.size() > 0) {
                                    edit_notes_content = "";
                                    edit_notes_content = getNotesParser.NOTESLIST.get(0).COMMENTS;
                                    edit_notes_textView.setText(Constants.fromAppHtml(getNotesParser.NOTESLIST.get(0).COMMENTS));
                                    edit_notes_textView.setMovementMethod(new ScrollingMovementMethod());
                                }
                            } else {
                                Toast.makeText(mContext, Constants.fromAppHtml(getNotesParser.ERR_MESSAGE), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            alertDialog_notes.cancel();
                            progressBar_notes.setVisibility(View.GONE);
                        }
                        break;

                    /**
                     * Remove notes
                     */
                    case 1365:
                        try {
                            Ma removeNotesParser = (Ma) appinstance.a(response, Ma.class);
                            progressBar_notes.setVisibility(View.GONE);
                            alertDialog_notes.cancel();
                            if (removeNotesParser.RESPONSECODE == 1 && removeNotesParser.ERRCODE == 0) {
                                saveNotes_flag = false;
                                menu.findItem(R.id.vp_notes).setIcon(R.drawable.notes_write);
                                // When opened from the notes menu, the deleted position is passed
                                // back through NotesMenuActivity's static fields.
                                if (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("NOTESMENU")) {
                                    NotesMenuActivity.delated_pos = getArguments().getInt("notes_postion");
                                    NotesMenuActivity.delete_vp_flag = true;
                                }
                            } else {
                                Toast.makeText(mContext, Constants.fromAppHtml(removeNotesParser.ERR_MESSAGE), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            alertDialog_notes.cancel();
                            progressBar_notes.setVisibility(View.GONE);
                        }
                        break;

                    case 1366: {
                        X commonRespObj = appinstance.a(response, X.class);
                        if ((commonRespObj.ERRCODE == 0) && (commonRespObj.RESPONSECODE == 1)) {
                            Toast.makeText(getActivity().getApplicationContext(), Constants.fromAppHtml(commonRespObj.RESMESSAGE), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;

                    /**
                     * Get Horoscope Result
                     */
                    case 1393:
                        try {
                            jb objHoroscope = appinstance.a(response, jb.class);
                            if (objHoroscope.RESPONSECODE == 1) {
                                // With ViewHoroLimit 1 for this member, the limited flow runs.
                                // When RESTRICTIONFLOWENABLE and both stored flags are 1, views
                                // are counted. The first view opens the horoscope and sets the
                                // count to 1. The second opens the restriction screen and resets
                                // the count to 0.
                                if ((Integer) r.a_2.c().a(AppState.getInstance().getMemberMatriID() + "ViewHoroLimit", 0) == 1) {
                                    int RestrictionFlag = (Integer) r.a_2.c().a("RestrictionFlag", 0);
                                    int HOROSCOPERESTRICTION = (Integer) r.a_2.c().a("HOROSCOPERESTRICTION", 0);
                                    int restrictionFlowEnable = objHoroscope.RESTRICTIONFLOWENABLE;
                                    if (restrictionFlowEnable == 1 && HOROSCOPERESTRICTION == 1 && RestrictionFlag == 1) {
                                        HOROSCOPERESULT_CALLBACK = objHoroscope.HOROSCOPERESULT;
                                        HOROSCOPEURL = objHoroscope.HOROSCOPEURL;
                                        HOROSCOPETYPE_CALLBACK = objHoroscope.HOROSCOPETYPE;
                                        String content = "", content1 = "";
                                        if (objHoroscope.HOROSCOPEPROMO != null) {
                                            // HOROSCOPEPROMO must have at least four entries; a
                                            // shorter array throws and the response is dropped.
                                            content = objHoroscope.HOROSCOPEPROMO[0];
                                            content1 = objHoroscope.HOROSCOPEPROMO[3];
                                        }
                                        try {
                                            int ViewCount = (Integer) r.a_2.c().a("USER_VIEWED_COUNT_HORO", 0);
                                            ++ViewCount;
                                            r.a_2.c().a("USER_VIEWED_COUNT_HORO", ViewCount, new int[0]);
                                            if (ViewCount >= 2) {
                                                r.a_2.c().a("USER_VIEWED_COUNT_HORO", 0, new int[0]);
                                                Intent intent = new Intent(activity, Ui_Restrict_Activity.class);
                                                intent.putExtra("From_page", "HORO");
                                                intent.putExtra("content_1", content);
                                                intent.putExtra("content_note", content1);
                                                startActivityForResult(intent, 1514);
                                            } else {
                                                callViewHoroscope();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Every limited case returns here or below, so
                                        // AddHoroToViewHoro opens only when ViewHoroLimit is not
                                        // 1.
                                        return;
                                    }
                                    // The names "Later" and "OnRequest" are replaced by the
                                    // generic member label.
                                    if (profileName.equalsIgnoreCase("Later") || profileName.equalsIgnoreCase("OnRequest")) {
                                        Member_Name = getString(R.string.mem);
                                    } else {
                                        Member_Name = profileName;
                                    }
                                    GenderCheckContent = "To view " + Member_Name + "'s horoscope,<br />you need to <b>upgrade!</b>";
                                    AppState.getInstance().horoimageenable = true;
                                    InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, GenderCheckContent, false, fromparentcontact, "48");
                                    return;
                                }
                                Intent horoIntent = new Intent(Ainstance, AddHoroToViewHoro.class);
                                if (objHoroscope.HOROSCOPEURL != null) {
                                    horoIntent.putExtra("HOROSCOPEURL", objHoroscope.HOROSCOPEURL);
                                }
                                horoIntent.putExtra("HOROSCOPETYPE", objHoroscope.HOROSCOPETYPE);
                                horoIntent.putExtra("HOROSCOPERESULT", objHoroscope.HOROSCOPERESULT);
                                if (objHoroscope.HOROSCOPEPROMO != null) {
                                    horoIntent.putExtra("HOROSCOPERESTRICTCONTENT", objHoroscope.HOROSCOPEPROMO[0]);
                                }
                                horoIntent.putExtra("MatriId", profileMatriId);
                                horoIntent.putExtra("Member_Name", profileName);
                                horoIntent.putExtra("Member_Photo", profileurl);
                                horoIntent.putExtra("Member_type", AppState.getInstance().getMemberType());
                                horoIntent.putExtra("viewprofilegender", AppState.getInstance().getMemberGender());
                                horoIntent.putExtras(Config.getInstance().CompressImage(pref_part_img));
                                startActivityForResult(horoIntent, 1399);
                            } else if (objHoroscope.MESSAGE != null) {
                                Toast.makeText(Ainstance.getApplicationContext(), objHoroscope.MESSAGE, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // a failed horoscope response is dropped without notice
                        }
                        break;

                    /**
                     * Voice call / call patching request
                     */
                    case 1409:
                        // Dismissed before parsing, so the progress dialog closes whatever the
                        // response.
                        progressPM.dismiss();
                        try {
                            mCallInterMediateParserObj = appinstance.a(response, r_2.class);
                            if (mCallInterMediateParserObj.RESPONSECODE == 1) {
                                String mImage_1 = vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL != null && !vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL.equals("") ? vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL : "";
                                // VOIP needs API 21 or above, older devices fall back to call patching
                                if (Build.VERSION.SDK_INT < 21 && mCallInterMediateParserObj.CALLTYPE.equals("0")) {
                                    mCallInterMediateParserObj.CALLTYPE = "1";
                                }
                                // A null CALLTYPE makes the switch throw, which is caught below.
                                // Unknown types do nothing.
                                switch (mCallInterMediateParserObj.CALLTYPE) {
                                    case "0": //VOIP call
                                        mPartnerRegID = mCallInterMediateParserObj.REGID;
                                        mPartnerAppType = mCallInterMediateParserObj.APPTYPE;
                                        // The token is replaced only when present; otherwise the
                                        // earlier value stays.
                                        if (mCallInterMediateParserObj.VOIPTOKEN != null) {
                                            mVoipToken = mCallInterMediateParserObj.VOIPTOKEN;
                                        }
                                        q_2.a().a(getActivity(), profileName, mImage_1, mCallInterMediateParserObj.CALLATTEMPT, mCallInterMediateParserObj, new e.b_2() {
                                            @Override
                                            public void voiceCallBack(Dialog mAlertDialog) {
                                                // CALLATTEMPT must parse as an integer; 1 is
                                                // reported as a repeat attempt.
                                                AnalyticsManager.sendEvent("WebRTC", "VOIP", (Integer.parseInt(mCallInterMediateParserObj.CALLATTEMPT) == 1 ? "ConnectAgain-Submit" : "ConnectFirstTime-Submit"));
                                                checkVoiceCallPermissions();
                                            }
                                        });
                                        break;
                                    case "1": //call patching
                                        q_2.a().a(getActivity(), profileName, mImage_1, mCallInterMediateParserObj.CALLDURATION, mCallInterMediateParserObj.PHONENOCOUNT, mCallInterMediateParserObj.CALLATTEMPT, mCallInterMediateParserObj.CALLPATCHNO, new e.b_2() {
                                            @Override
                                            public void voiceCallBack(final Dialog mAlertDialog) throws UnsupportedEncodingException {
                                                if (Config.getInstance().isNetworkAvailable()) {
                                                    g.f.b_2<String, String> params = new g.f.b_2<>();
                                                    // Member and receiver IDs are encrypted, then
                                                    // URL-encoded as UTF-8.
                                                    params.put("ID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(AppState.getInstance().getMemberMatriID(), "YOUR_ENCRYPT_KEY"), "UTF-8"));
                                                    params.put("RECEIVERID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(profileMatriId, "YOUR_ENCRYPT_KEY"), "UTF-8"));
                                                    params.put("OUTPUTTYPE", "2");
                                                    params.put("APPTYPE", String.valueOf(Constants.APPTYPE));
                                                    params.put("ENCID", s.a_2.a(AppState.getInstance().getMemberMatriID()));
                                                    params.put("TOKENID", AppState.getInstance().getMemberTokenID());
                                                    params.put("APPVERSIONCODE", String.valueOf(Constants.APPVERSIONCODE));
                                                    BmApiInterface apiInterface = RetroApiCall;
                                                    StringBuilder builder = new StringBuilder();
                                                    i.a.b.a.a_2.b(builder, "~");
                                                    Call<s_2> call = apiInterface.callPatchingAPI(builder.append(Constants.APPVERSIONCODE).toString(), params);
                                                    // The patching result comes back on its own listener
                                                    // with request code 1410, not through
                                                    // onReceiveResult.
                                                    i_2.d().a(call, new d.b_2() {
                                                        @Override
                                                        public void onReceiveResult(int patchReqCode, Response patchResponse, String patchTag) {
                                                            try {
                                                                // The dialog closes as soon as a result arrives,
                                                                // before parsing. onReceiveError below leaves it
                                                                // open.
                                                                dialogClose(mAlertDialog);
                                                                s_2 patchParser = i_2.d().a(patchResponse, s_2.class);
                                                                AnalyticsManager.sendEvent("WebRTC", "Call Patching", (Integer.parseInt(mCallInterMediateParserObj.CALLATTEMPT) == 1 ? "ConnectSecondTime-Submit" : "ConnectFirstTime-Submit"));
                                                                // Error code 1 shows ERRMSG; any other code closes
                                                                // without a message.
                                                                if (patchParser.ERRCODE == 1) {
                                                                    Toast.makeText(getContext(), patchParser.ERRMSG, Toast.LENGTH_LONG).show();
                                                                }
                                                            } catch (IOException ioException) {
                                                                ioException.printStackTrace();
                                                                dialogClose(mAlertDialog);
                                                            }
                                                        }

                                                        @Override
                                                        public void onReceiveError(int errReqCode, String errTag) {
                                                        }
                                                    }, 1410);
                                                } else {
                                                    Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        break;
                                    case "2":
                                        callIntentForResult(1, profileMatriId, profileName, pref_part_img, "Y", "", 0, 0, true);
                                        break;
                                    case "3": //limit crossed or late night
                                        // CALLCONTENT picks the analytics label and the send flow
                                        // used by the message fallback.
                                        if (mCallInterMediateParserObj.CALLCONTENT != null && mCallInterMediateParserObj.CALLCONTENT.equalsIgnoreCase("limitcrossed"))
                                            AnalyticsManager.sendEvent("WebRTC", "Call Patching", "ConnectLimitCrossed-Opened");
                                        if (mCallInterMediateParserObj.CALLCONTENT != null && mCallInterMediateParserObj.CALLCONTENT.equalsIgnoreCase("latenight"))
                                            AnalyticsManager.sendEvent("WebRTC", "LateTime", "Opened");
                                        q_2.a().a(getActivity(), profileName, mImage_1, mCallInterMediateParserObj.ERRORMSG, new e.b_2() {
                                            @Override
                                            public void voiceCallBack(Dialog mAlertDialog) {
                                                GAVariables.EVENT_CATEGORY = "PM";
                                                if (mCallInterMediateParserObj.CALLCONTENT != null && mCallInterMediateParserObj.CALLCONTENT.equalsIgnoreCase("limitcrossed")) {
                                                    AnalyticsManager.sendEvent("WebRTC", "Call Patching", "ConnectLimitCrossed-PM-Submit");
                                                    GAVariables.ACTION_SEND_FLOW = "Call Patching";
                                                }
                                                if (mCallInterMediateParserObj.CALLCONTENT != null && mCallInterMediateParserObj.CALLCONTENT.equalsIgnoreCase("latenight")) {
                                                    AnalyticsManager.sendEvent("WebRTC", "LateTime", "PM-Submit");
                                                    GAVariables.ACTION_SEND_FLOW = "LateTime";
                                                }
                                                Intent intent = new Intent(ViewProfileFragment.this.getContext(), PMActivity.class);
                                                q.b_2.a = profileMatriId;
                                                intent.putExtra("MatriId", profileMatriId);
                                                intent.putExtra("Member_Name", profileName);
                                                intent.putExtra("position", searchlist_position);
                                                intent.putExtras(Config.getInstance().CompressImage(profimage));
                                                startActivityForResult(intent, 999);
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                Toast.makeText(mContext, mCallInterMediateParserObj.ERRORMSG, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            } else {
                // A null profile-load response shows the error screen and starts a reload. Other
                // request codes only show the error screen.
                if (locReqCode == 1030) {
                    vp_ProgressBar.setVisibility(View.GONE);
                    vp_error_screen.setVisibility(View.VISIBLE);
                    if (!fromDaily6) {
                        if (Ainstance instanceof ViewProfileActivity) {
                            ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                        } else if (Ainstance instanceof ViewProfilePagerActivity) {
                            ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                        }
                    }
                    AppState.getInstance().VIEWPROFILE_TAB_TO_MATCHINGPROFILE = true;
                    vp_err_tap_msg.setVisibility(View.VISIBLE);
                    reloadViewProfile();
                    return;
                }
                vp_ProgressBar.setVisibility(View.GONE);
                // prev_next_check is set only here, for null responses other than the profile
                // load.
                prev_next_check = true;
                vp_error_screen.setVisibility(View.VISIBLE);
                if (!fromDaily6) {
                    if (Ainstance instanceof ViewProfileActivity) {
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    } else if (Ainstance instanceof ViewProfilePagerActivity) {
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    }
                }
                vp_err_msg.setText(getResources().getIdentifier("error92", "string", Ainstance.getPackageName()));
                AppState.getInstance().VIEWPROFILE_TAB_TO_MATCHINGPROFILE = true;
                vp_err_msg.setText(getString(R.string.tp_view_mat_prof));
                vp_err_tap_msg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // The progress bar is hidden for any exception. The error screen and its tap-to-close
            // listener are set only for the profile load.
            vp_ProgressBar.setVisibility(View.GONE);
            if (locReqCode == 1030) {
                vp_error_screen.setVisibility(View.VISIBLE);
                if (!fromDaily6) {
                    if (Ainstance instanceof ViewProfileActivity) {
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    } else if (Ainstance instanceof ViewProfilePagerActivity) {
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    }
                }
                Config.getInstance().reportNetworkProblem(mContext, String.valueOf(locReqCode));
                vp_err_msg.setText(mContext.getString(R.string.please_try_again_later));
                i.a.b.a.a_2.b(Ainstance, R.string.view_other_profiles, vp_err_tap_msg);
                vp_err_msg.setVisibility(View.VISIBLE);
                vp_err_tap_msg.setVisibility(View.VISIBLE);
                AppState.getInstance().VIEWPROFILE_TAB_TO_MATCHINGPROFILE = true;
                AppState.getInstance().GOTO_MATCHES = true;
                vp_error_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Ainstance.finish();
                    }
                });
            }
            // Every exception is logged with its request code and the response.
            exe_track.TrackResponseCatch(e, String.valueOf(locReqCode), response);
        }

    }

    // Result of the voice call permission request (131). Any denied permission whose name contains
    // "PHONE" or "AUDIO" sets a flag; if neither flag is set, the call starts.
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 131: {
                for (int perpos = 0; perpos < permissions.length; perpos++) {
                    // grantResults is read at the same index as permissions, so the two arrays
                    // must line up.
                    if (grantResults[perpos] != PackageManager.PERMISSION_GRANTED) {
                        if (permissions[perpos].contains("PHONE")) {
                            mPhonePerBool = true;
                        }
                        if (permissions[perpos].contains("AUDIO")) {
                            mAudioPerBool = true;
                        }
                    }
                }
                // Records that the phone-state permission was asked, whatever the outcome.
                new r.a_2().a(Constants.PHONE_STATE_ASKED, 1, new int[0]);
                // Both flags clear starts the call and empties the pending permission list. Both
                // denied, or only audio denied, shows the voice settings popup; only phone denied
                // shows the phone one. This method never clears the flags, so a denial from an
                // earlier round still counts.
                if (!mPhonePerBool && !mAudioPerBool) {
                    moveVoiceCallActivity();
                    Constants.permissionsList.clear();
                } else if (mPhonePerBool && mAudioPerBool) {
                    Constants.showPermissionpathpopup(getActivity(), "VOICE");
                } else if (!mAudioPerBool && mPhonePerBool) {
                    Constants.showPermissionpathpopup(getActivity(), "PHONE");
                } else if (mAudioPerBool && !mPhonePerBool) {
                    Constants.showPermissionpathpopup(getActivity(), "VOICE");
                }
            }
            break;
        }
    }

}
