package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.daily6.Daily6ViewprofileActivity;
import com.seldenor.daily6.daily6_action;
import com.seldenor.photo.PhotoViewer;
import g.n.a.h_2;
import p.nb;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public Context mContext;
    public Boolean HidePromo = false;
    public TextView vp_shortlist, vp_viewcmmn_primary_action, vp_viewcmmn_pending_action;
    public ImageView pref_part_img, profimage;
    public String profileName, profileMatriId, vp_shortlist_check, HOROSCOPEURL;
    // Compared against "Y" and reset to "N"; a null value counts as not blocked or ignored.
    public String blocked_profile = null, ignored_profile = null;
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public final Uri capturedImageUri = null;
    public int PRIMARYACTION;
    public Intent returnIntent;
    public Activity Ainstance;
    public int returntype = 0;
    public OnFragmentInteractionListener mListner;
    public String Photo_allow, CATEGORY_ACTION;
    // Passed as the callback to PhotoAllowAPI; it is separate from mListner.
    public d.b_2 mListener = this;
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);
    public nb vp_obj;
    public int temp_position;
    public boolean fromDaily6;
    public boolean fromNotesMenu = false;
    public boolean fromUserClick = true;

    // Both stay 0 until a 1394 result supplies them.
    public int HOROSCOPERESULT_CALLBACK = 0;
    public int HOROSCOPETYPE_CALLBACK = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        Ainstance = getActivity();
        // mListner is set only when the host is ViewProfilePagerActivity and the context
        // implements the interface; otherwise it stays null.
        if (Ainstance instanceof ViewProfilePagerActivity) {
            if (context instanceof OnFragmentInteractionListener) {
                mListner = (OnFragmentInteractionListener) context;
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void removeExtraProfilesfromList();
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        try {
            super.onActivityResult(requestcode, resultcode, intent);
            if (requestcode == 111) {
                if (intent != null) {
                    int actiontype = -1;
                    boolean action_taken = false;
                    String actual_value = "";
                    actiontype = intent.getIntExtra("ACTIONTYPE", -1);
                    action_taken = intent.getBooleanExtra("ACTIONTAKEN", false);
                    // A missing extra becomes "" so setText always gets a non-null value.
                    actual_value = intent.getStringExtra("ActualTextValue") != null ? intent.getStringExtra("ActualTextValue") : "";
                    // Action type 11 only lifts the blur; the clicked label is left untouched in
                    // that case.
                    if (actiontype == 11) {
                        disableBlur();
                    } else if (action_taken && getActivity() != null && getActivity() instanceof ViewProfilePagerActivity && ((ViewProfilePagerActivity) getActivity()).clickedTextView != null) {
                        ((ViewProfilePagerActivity) getActivity()).clickedTextView.setText(actual_value);
                        ((ViewProfilePagerActivity) getActivity()).clickedTextView.setBackground(null);
                        updateSharedPref(actiontype);
                        ((ViewProfilePagerActivity) getActivity()).clickedTextView = null;
                    } else if (action_taken && getActivity() != null && getActivity() instanceof ViewProfileActivity && ((ViewProfileActivity) getActivity()).clickedTextView != null) {
                        ((ViewProfileActivity) getActivity()).clickedTextView.setText(actual_value);
                        ((ViewProfileActivity) getActivity()).clickedTextView.setBackground(null);
                        updateSharedPref(actiontype);
                        ((ViewProfileActivity) getActivity()).clickedTextView = null;
                    } else if (action_taken && getActivity() != null && getActivity() instanceof Daily6ViewprofileActivity && ((Daily6ViewprofileActivity) getActivity()).clickedTextView != null) {
                        ((Daily6ViewprofileActivity) getActivity()).clickedTextView.setText(actual_value);
                        ((Daily6ViewprofileActivity) getActivity()).clickedTextView.setBackground(null);
                        updateSharedPref(actiontype);
                        ((Daily6ViewprofileActivity) getActivity()).clickedTextView = null;
                    }
                }

            }
            // Camera / gallery results and request 999 are handled by their request code
            if ((requestcode == 1080 || requestcode == 1081) && resultcode == -1 || requestcode == 999) {
                resultcode = requestcode;
            }

            if (requestcode == 222) {
                r.a_2.c().a("SHARE_PROFILE_" + AppState.getInstance().getMemberMatriID(), true);
            }

            if (requestcode == 1134) {
                // A single space keeps the equals checks below null-free; a "blocked" extra
                // overrides IGNORE_FROM when both are present.
                String reason = " ";
                if (intent.getStringExtra("IGNORE_FROM") != null)
                    reason = intent.getStringExtra("IGNORE_FROM");
                if (intent.getStringExtra("blocked") != null) {
                    reason = intent.getStringExtra("blocked");
                }
                // Only for member type "P", and the mail is sent only while the message status is
                // still 0.
                if (reason.equals("Sendmail") && AppState.getInstance().getMemberType().equals("P")) {

                    ignored_profile = "N";
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.MESSAGECOMSTATUS == 0) {
                        callExpressSendMail();
                    }
                }
                if (reason.equals("shortlisted")) {
                    callIntentForResult(5, profileMatriId, profileName, pref_part_img,
                            vp_shortlist_check, "", PRIMARYACTION, 0, false);
                }
            }

            // Any result carrying a "blocked" extra resets both flags to "N" once either was "Y".
            if (intent != null && intent.getStringExtra("blocked") != null) {
                if ((blocked_profile != null && blocked_profile.equals("Y")) || (ignored_profile != null && ignored_profile.equals("Y"))) {
                    blocked_profile = "N";
                    ignored_profile = "N";
                }
            }
            // Error code 96 on result 6 or 1 turns the result into 0, which falls to default, so
            // the common result handler is skipped for it.
            if ((resultcode == 6 || resultcode == 1) && intent != null) {
                int error_code = intent.getIntExtra("ERRCODE", 0);
                if (error_code == 96)
                    resultcode = 0;
            }

            switch (resultcode) {
                case 1021:
                    vp_shortlist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_shortlist, 0, 0, 0);
                    vp_shortlist.refreshDrawableState();
                    vp_shortlist.setText(getString(R.string.srch_basic_shortlist));
                    if (((blocked_profile != null && blocked_profile.equals("Y")) || (ignored_profile != null && ignored_profile.equals("Y"))) && intent.getAction() != null) {
                        blocked_profile = "N";
                        ignored_profile = "N";
                    }
                    vp_shortlist_check = "N";
                    // The search total drops by one only when the current request type is 1016.
                    if (Constants.CurrentReqType == 1016) {
                        AppState.getInstance().SEARCH_TOTAL_CNT -= 1;
                    }
                    break;
                case 1032:
                    callforactivityresult(intent, resultcode);
                    break;
                case 1080: {
                    Intent photo_view = new Intent(BmAppstate.getInstance().getContext(), PhotoViewer.class);
                    photo_view.putExtra("page_type", 1083);
                    AppState.getInstance().PhotoUri = capturedImageUri;
                    startActivity(photo_view);
                    break;
                }
                case 1081: {
                    Uri uri = intent.getData();
                    String path1 = VpCommonDet.instanceOf().getPath1(uri, Ainstance);
                    Intent photo_view = new Intent(BmAppstate.getInstance().getContext(), PhotoViewer.class);
                    photo_view.putExtra("page_type", 1083);
                    photo_view.putExtra("PHOTONAME", path1);
                    AppState.getInstance().PhotoUri = uri;
                    startActivity(photo_view);
                    break;
                }
                case 1156:
                case 1181:
                    // The count includes the conversation already shown, so 3 gives "+2 ..."; a
                    // count of 1 hides both actions, and 0 or a missing extra changes nothing.
                    if (intent != null && intent.getIntExtra("conversation_count", 0) > 0) {
                        int more_count = intent.getIntExtra("conversation_count", 0) - 1;
                        if (more_count > 0) {
                            vp_viewcmmn_pending_action.setText("+" + more_count + " " + Ainstance.getResources().getString(R.string.more_conversation));
                        } else {
                            vp_viewcmmn_pending_action.setVisibility(View.GONE);
                            vp_viewcmmn_primary_action.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1078:
                    if (intent != null && intent.getAction() != null && intent.getAction().equals("Success")) {
                        Activity activity = getActivity();
                        // Closes the host with result 30 and the shared return intent, so the
                        // caller sees the success action.
                        returnIntent.setAction("Success");
                        String message = "Message has been sent to " + profileName;
                        Config.getInstance().showToast(activity, message);
                        returntype = 30;
                        activity.setResult(returntype, returnIntent);
                        activity.finish();
                        AnalyticsManager.sendEvent("PM", "DailyRecommendations", "Send Interest");
                    }
                    break;
                case 1184:
                    VpCommonDet.instanceOf().viewMatchingProfile(getActivity(), returnIntent);
                    break;
                case 1374:
                    // From the daily list, interest is sent straight for this position; otherwise
                    // the undo prompt is shown with type 2.
                    if (fromDaily6)
                        daily6_action.ExpressInterestInvoke(temp_position, profimage, Ainstance);
                    else
                        showEIUndo(2);
                    break;
                case 1394:
                    HOROSCOPERESULT_CALLBACK = intent.getIntExtra("HOROSCOPERESULT_CALLBACK", 0);

                    HOROSCOPETYPE_CALLBACK = intent.getIntExtra("HOROSCOPETYPE_CALLBACK", 0);

                    // Without the extra, the previous horoscope URL is kept; the two ints fall
                    // back to 0.
                    if (intent.getStringExtra("HOROSCOPEURL_CALLBACK") != null)
                        HOROSCOPEURL = intent.getStringExtra("HOROSCOPEURL_CALLBACK");

                    callViewHoroscope();
                    break;
                case 1399:
                    callAddhoroscopetoViewHoroscope();
                    break;
                case 1514:
                    callViewHoroscope();
                    break;
                case 1377:
                case 1378:
                    Photo_allow = intent.getStringExtra("Photo_allow");
                    // Free members ("F") go through the express-interest path; all other member
                    // types go through the PM path.
                    if (AppState.getInstance().getMemberType().equals("F")) {
                        if (fromDaily6) {
                            daily6_action.ExpressInterestInvoke(temp_position, profimage, Ainstance);
                            // The photo-allow call is made only from the daily list and only when
                            // Photo_allow is "1".
                            if (Photo_allow != null && Photo_allow.equals("1")) {
                                Constants.PhotoAllowAPI(AppState.getInstance().daily6_list.get(temp_position).ID, mListener, RetroApiCall);
                            }
                        } else
                            showEIUndo(1);
                    } else {
                        if (fromDaily6)
                            call_PM_Info(profileMatriId);
                        else
                            showPMUndo();
                    }
                    break;
                case 1379:
                    // CATEGORY_ACTION is cleared after the MatchScore and Notes events so a later
                    // skip is not logged under the old label; the plain ViewProfile branch leaves
                    // it unchanged.
                    if (CATEGORY_ACTION != null && CATEGORY_ACTION.equalsIgnoreCase("MatchScore")) {
                        AnalyticsManager.sendEvent("EI", "ViewProfile-MatchScore", "Skip Confirm Popup ");
                        CATEGORY_ACTION = "";
                    } else if (CATEGORY_ACTION != null && CATEGORY_ACTION.equalsIgnoreCase("Notes")) {
                        // A note reached from the menu without a user click is logged as
                        // "Notes-Menu"; every other case is logged as "Notes-VP".
                        if (fromNotesMenu && !fromUserClick) {
                            CATEGORY_ACTION = "Notes-Menu";
                        } else {
                            CATEGORY_ACTION = "Notes-VP";
                        }

                        AnalyticsManager.sendEvent("EI", CATEGORY_ACTION, "Skip Confirm Popup ");
                        CATEGORY_ACTION = "";
                    } else {
                        AnalyticsManager.sendEvent("EI", "ViewProfile", "Skip Confirm Popup ");
                    }
                    break;
                // Result codes passed on to the common result handler
                case 1:
                case 2:
                case 4:
                case 6:
                case 7:
                case 11:
                case 17:
                case 22:
                case 25:
                case 30:
                case 32:
                case 33:
                case 38:
                case 39:
                case 1031:
                case 1155:
                case 1200:
                case 1201:
                case 1202:
                case 1203:
                case 1204:
                case 1205:
                case 1206:
                case 1207:
                case 1211:
                case 1282:
                case 1283:
                case 1284:
                case 1333:
                    // 1155 is forwarded only when RESPONSECODE is 1, yet HidePromo is still set
                    // below for every code in this group.
                    if (resultcode == 1155) {
                        if (intent != null) {
                            if (intent.getExtras() != null && intent.getExtras().getInt("RESPONSECODE") == 1) {
                                callforactivityresult(intent, resultcode);
                            }
                        }
                    } else {
                        callforactivityresult(intent, resultcode);
                    }
                    HidePromo = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            exe_track.TrackLog(e);
        }
    }
}
