package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.Show_Common_Alert_Dialog;
import com.seldenor.safematrimony.ReportAbuseActivity;
import com.seldenor.search.SearchResultFragment;

import d.i_2;
import g.n.a.h_2;
import java.util.ArrayList;
import java.util.List;
import p.nb;
import p.ob;
import p.ua;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public View view;
    public Activity Ainstance;
    public TextView my_pm_undo, my_ei_result, my_ei_undo;
    
    public Menu menu;
    public String profileMatriId, profileName;
    public String requestType;
    
    public TextView vp_viewcmmn_primary_action, vp_viewcmmn_secondary_action, vp_viewcmmn_pending_action;
    
    public TextView View_undo;
    
    public String Horo_Check;
	public boolean menu_visible = false;
    public boolean similarApiCall;
	public ArrayList<ob.c_2> viewSimilarProfileList = new ArrayList<ob.c_2>();
	public ArrayList<ua.c_2> memberAlsoViewedProfileList = new ArrayList<ua.c_2>();
	public ArrayList<ob.c_2> viewSimilarmavProfileList = new ArrayList<ob.c_2>();

    // 3 while a request sits in the undo window, 0 otherwise.
    public int request_callback_undo = 0;

    public int mail_to_message;
    public String vp_phone_hidden = "N";
    public String vp_phone_number = null;
    public String Block_Check = "N";
    public String Ignore_Check = "N";
    public boolean mAudioPerBool;
    public boolean fromparentcontact = false;

    public int COMMUNICATION_ID;

    public Context mContext;
    public RelativeLayout vp_secsubicons;

    public nb vp_obj;
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public MemberAlsoViewedAdapter memberAlsoViewedAdapter;
    public LinearLayout memberalsoviewed_container;
    public RecyclerView mav_recycler;
    public NestedScrollView customScroll;
    public SimilarProfileAdapter similarProfileAdapter;
    public TextView abt_my_fmly;
    
    public EditText editText_notes;

    public ImageView pref_part_img;

    // The tag holds the key of the action waiting in the undo window, or null when nothing is
    // pending.
    public LinearLayout toastRoot;
    public Handler pmunHandler, eiunHandler, requestunHandler;
    public Runnable pmunRunnable, eiunRunnable, requestunRunnable;
    public boolean saveNotes_flag = false;

    public boolean notes_comm_flag = true;

    // Offset for paging similar profiles. It is reset to 0 before a fresh fetch.
    public int VSStartLimit = 0;

    public int mavsimilarprofshown = 0;

    // Passed to the dialogs and service calls so their results come back to this fragment.
    public d.b_2 mListener=this;


    @Override
    public void InvokeRequestDialog(String fromtext, String requestType, View img_view) {
        // let user know to unblock the profile before sending a request
        String BlockList = vp_obj.PROFILEDET.OTHERINFO.BLOCKED;
        // A blocked profile only gets a toast, and no request is sent.
        if (BlockList != null && BlockList.equals("Y")) {
            Toast.makeText(getActivity(), Constants.fromAppHtml(getResources().getString(R.string.unblock_send_request)), Toast.LENGTH_SHORT).show();
        } else {
            // forward to horoscope flow, no need to send request
            if (requestType.equalsIgnoreCase("19")) {
                callViewHoroscope();
                // Request type "19" opens the horoscope straight away, with no undo window.
                new VpCommonDet().changeContent(Ainstance, this.requestType, 1, img_view);
            } else {

                // A non-null tag means an earlier action is still inside its undo window. It is
                // committed now and its timer is cancelled, so it neither gets lost nor fires a
                // second time.
                if (toastRoot.getTag() != null) {
                    call_Request_Info(toastRoot.getTag().toString());
                    request_callback_undo = 0;
                    if (requestunRunnable != null) {
                        requestunHandler.removeCallbacks(requestunRunnable);
                    }
                }
                this.requestType = requestType;

                new VpCommonDet().changeContent(Ainstance, this.requestType, 1, img_view);
                toastRoot.setVisibility(View.VISIBLE);
                toastRoot.setTag(this.requestType);
                my_ei_result.setText(fromtext);
                my_ei_result.setTag(img_view);

                // Stays 3 while a request waits in the undo window. It is reset to 0 once that
                // request is committed.
                request_callback_undo = 3;
                // Hides the toast and commits the request kept in the tag when the undo window
                // ends.
                requestunRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        toastRoot.setVisibility(View.GONE);
                        if (toastRoot.getTag() != null) {
                            call_Request_Info(toastRoot.getTag().toString());
                            request_callback_undo = 0;
                        }
                    }
                };
                // The request is only sent after 4000 ms, and only if the tag is still set then.
                // That delay is the undo window.
                requestunHandler.postDelayed(requestunRunnable, 4000);
            }
        }
    }



    private void show_menu() {

        MenuItem horoscope = menu.findItem(R.id.vp_horoscope);
        MenuItem block_unblock = menu.findItem(R.id.vp_block_unblock);
        // Block_Check and Ignore_Check are refreshed before the titles are chosen from them.
        checkblockIgoneStatus();
        if (Block_Check != null && Block_Check.equals("Y")) {
            block_unblock.setTitle(getString(R.string.vp_profile_unblock));
        } else {
            block_unblock.setTitle(getString(R.string.vp_profile_block));
        }
        if (Horo_Check != null && Horo_Check.equals("Y")) {
            horoscope.setTitle(getString(R.string.view_horoscope));
        } else {
            horoscope.setTitle(getString(R.string.request_horoscope));
        }
        if (menu != null) {
            menu.findItem(R.id.vp_horoscope).setEnabled(true);
            menu.findItem(R.id.vp_sms).setEnabled(true);
            menu.findItem(R.id.vp_ignore).setEnabled(true);
            if (Ignore_Check != null && Ignore_Check.equals("Y")) {
                menu.findItem(R.id.vp_ignore).setTitle(getString(R.string.remove_ignore_txt));
            } else
                menu.findItem(R.id.vp_ignore).setTitle(getString(R.string.ignore_txt));

            menu.findItem(R.id.vp_block_unblock).setEnabled(true);
            menu.findItem(R.id.vp_report).setEnabled(true);
            menu.findItem(R.id.vp_share).setEnabled(true);
            menu.findItem(R.id.vp_safe_matrimony).setEnabled(true);
            menu.findItem(R.id.vp_notes).setEnabled(true);

            // A yellow notes icon shows that notes have been saved for this profile.
            if (saveNotes_flag) {
                menu.findItem(R.id.vp_notes).setIcon((R.drawable.notes_yellow));
            } else {
                menu.findItem(R.id.vp_notes).setIcon((R.drawable.notes_normal));
            }

        }
    }



    public void disableBlur() {
        abt_my_fmly.setVisibility(View.VISIBLE);
        abt_my_fmly.setBackground(null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        abt_my_fmly.setLayoutParams(lp);
        abt_my_fmly.setPadding(55, 10, 10, 10);
        abt_my_fmly.setText(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY);
        // Records "AboutFamily" as "1", the same way updateSharedPref records the other unblurred
        // sections.
        new r.a_2("RememberPassword").a("AboutFamily", "1", new int[0]);
    }




    private void showEqualityView(nb profiledet, LinearLayout vpequalitypartLay, int mIncreased_Count, int mChosenOpnSize) {
        // Clears the old rows first, so calling this again does not duplicate them.
        vpequalitypartLay.removeAllViews();
        float mMyFamTextSize = getResources().getDimension(R.dimen._13sp);
        int mColor = g.i.b.a_2.a(Ainstance, R.color.Printout_Text);

        // Rows are built from index mIncreased_Count up to, but not including, mChosenOpnSize. For
        // example, a count of 2 and a size of 5 give rows 2, 3 and 4.
        for (int i = mIncreased_Count; i < mChosenOpnSize; i++) {
            nb.f_2 mEqualityLayout = profiledet.PROFILEDET.EQUALITY.CHOSENOPINIONS.get(i);
            TextView rowTextView = new TextView(getActivity());
            rowTextView.setText(mEqualityLayout.ANS);
            // getDimension already returns pixels, so the size is set in px to avoid scaling it
            // twice.
            rowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMyFamTextSize);
            rowTextView.setTextColor(mColor);
            rowTextView.setPadding(5, 12, 5, 12);
            rowTextView.setCompoundDrawablePadding((int) (getResources().getDimension(R.dimen._15sdp)));
            rowTextView.setGravity(Gravity.CENTER_VERTICAL);
            int imageDrawable;
            switch (mEqualityLayout.IMG) {
                case "1":
                    imageDrawable = R.drawable.equality_1;
                    break;
                case "2":
                    imageDrawable = R.drawable.equality_2;
                    break;
                case "3":
                    imageDrawable = R.drawable.equality_3;
                    break;
                case "4":
                    imageDrawable = R.drawable.equality_4;
                    break;
                case "5":
                    imageDrawable = R.drawable.equality_5;
                    break;
                case "6":
                    imageDrawable = R.drawable.equality_6;
                    break;
                case "7":
                    imageDrawable = R.drawable.equality_7;
                    break;
                case "8":
                    imageDrawable = R.drawable.equality_8;
                    break;
                case "9":
                    imageDrawable = R.drawable.equality_9;
                    break;
                // An IMG value outside "1" to "9" gives 0, and the row then shows no icon.
                default:
                    imageDrawable = 0;
                    break;
            }
            rowTextView.setCompoundDrawablesWithIntrinsicBounds(imageDrawable, 0, 0, 0);
            vpequalitypartLay.addView(rowTextView);
        }
    }

    private void showKeyboard() {
        // The soft keyboard only opens for a focused view, so focus has to be requested first.
        editText_notes.requestFocus();
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText_notes, 0);
    }

    private void showsimilarmemberalsoviewed() {
        try {
            // A null or empty source list hides the whole member-also-viewed section.
            if (viewSimilarmavProfileList != null && viewSimilarmavProfileList.size() > 0) {
                // The similar-profile list is written to JSON and read back to turn it into the
                // element type the member-also-viewed adapter takes.
                String jsonFavorites =i_2.d().e().a(viewSimilarmavProfileList);
                // The anonymous subclass keeps the List element type available at runtime for that
                // read-back.
                java.lang.reflect.Type type = new i.f.d.c.a_2<List<ua.c_2>>() {
                }.getType();
                memberAlsoViewedProfileList = (ArrayList<ua.c_2>) i_2.d().e().a(jsonFavorites, type);
                // The adapter is built only once. Later calls just refresh it, so the 280dp height
                // and the scroll setup are applied a single time.
                if(memberAlsoViewedProfileList.size() > 0 && memberAlsoViewedAdapter == null){
                    mavsimilarprofshown = 1;
                    memberalsoviewed_container.setVisibility(View.VISIBLE);
                    memberAlsoViewedAdapter = new MemberAlsoViewedAdapter(Ainstance, memberAlsoViewedProfileList,this);
                    mav_recycler.setAdapter(memberAlsoViewedAdapter);
                    memberAlsoViewedAdapter.VIEWMOREAVAILABLE=false;
                    ViewGroup.LayoutParams camLayoutParams=mav_recycler.getLayoutParams();
                    camLayoutParams.width= RecyclerView.LayoutParams.MATCH_PARENT;
                    // 280dp is turned into pixels, so the row height stays the same on every
                    // screen density.
                    camLayoutParams.height= SearchResultFragment.convertDipToPixels(280.0F,getActivity());
                    mav_recycler.setLayoutParams(camLayoutParams);
                    customScroll.setSmoothScrollingEnabled(true);
                    memberAlsoViewedAdapter.notifyDataSetChanged();
                }else if(memberAlsoViewedAdapter != null && memberAlsoViewedProfileList.size() > 0){
                    memberAlsoViewedAdapter.VIEWMOREAVAILABLE=false;
                    memberAlsoViewedAdapter.notifyDataSetChanged();
                }else {
                    memberalsoviewed_container.setVisibility(View.GONE);
                }
        }else {
                memberalsoviewed_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            exe_track.TrackLog(e);
        }
    }

    // Restores full opacity and reattaches the click handlers to undo the blocked look.
    private void unblockLayoutChange() {
        for (int i = 0; i < vp_secsubicons.getChildCount(); i++) {
            vp_secsubicons.getChildAt(i).setAlpha(1f);
        }
        vp_secsubicons.setBackgroundColor(g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.bm_unblock_communication));
        vp_secsubicons.setAlpha(1f);
        vp_viewcmmn_secondary_action.setEnabled(true);
        vp_viewcmmn_primary_action.setEnabled(true);
        vp_viewcmmn_pending_action.setEnabled(true);
        vp_viewcmmn_secondary_action.setOnClickListener(this);
        vp_viewcmmn_pending_action.setOnClickListener(this);
        vp_viewcmmn_primary_action.setOnClickListener(this);
    }

    // Only counts 1, 2, 3 and 6 write a key. Any other count writes nothing.
    private void updateSharedPref(int mUnblurCount) {
        if (mUnblurCount == 1) {
            new r.a_2("RememberPassword").a("Smoking", "1", new int[0]);
        } else if (mUnblurCount == 2) {
            new r.a_2("RememberPassword").a("Drinking", "1", new int[0]);
        } else if (mUnblurCount == 3) {
            new r.a_2("RememberPassword").a("Eating", "1", new int[0]);
        } else if (mUnblurCount == 6) {
            new r.a_2("RememberPassword").a("AncestralOrigin", "Y", new int[0]);
        }
    }

    private void viewCommunicationDialogActivity() {
        // Does nothing when there is no network. An ID not listed below also does nothing.
        if (Config.getInstance().isNetworkAvailable()) {
            switch (COMMUNICATION_ID) {
                case 6:
                case 32:
                case 38:
                case 7:
                case 33:
                case 39:
                case 1:
                case 4:
                case 11:
                    new VpCommonDet().chooseGAType(COMMUNICATION_ID);
                    // These IDs all open the communication screen with request code 2, so the
                    // result comes back to this fragment.
                    callIntentForResult(2, profileMatriId, profileName, pref_part_img, vp_phone_hidden, "", COMMUNICATION_ID,0,true);
                    break;
                case 13:
                    callViewPhone("50");
                    break;
                case 20:
                    AnalyticsManager.sendEvent("AddPhoto","ViewProfile","Click");
                    new VpCommonDet().AddPhotoDialog(getActivity(),profileMatriId);
                    break;
                case 21:
                    callEnlargePhoto();
                    break;
                case 23:
                    AnalyticsManager.sendEvent("Add My Horoscope","ViewProfile","Click");
                    callEditProfile(1);
                    break;
                case 24:
                    callViewHoroscope();
                    break;
                case 22:
                case 25:
                    new VpCommonDet().chooseGAType(COMMUNICATION_ID);
                    callIntentForResult(2, profileMatriId, profileName, pref_part_img, vp_phone_hidden, "", COMMUNICATION_ID,0,true);
                    break;
                case 1200:
                case 1202:
                case 1204:
                case 1206:
                case 1201:
                case 1203:
                case 1205:
                case 1207:
                    new VpCommonDet().chooseGAType(COMMUNICATION_ID);
                    callIntentForResult(2, profileMatriId, profileName, pref_part_img, vp_phone_hidden, "", COMMUNICATION_ID,0,true);
                    break;

                case 36:
                    callEditProfile(2);
                    break;
            }
        }
    }

    @Override
    public void moveActivity() {
        // The voice-call screen opens only while mAudioPerBool is false.
        if (!mAudioPerBool) {
            moveVoiceCallActivity();
        }
    }

    private void showPMUndo() {
        // Captured once, so the delayed commit targets the profile shown when the message was
        // sent, even if profileMatriId changes later.
        final String receiverid = profileMatriId;

        // Same commit-then-replace rule as for requests: the pending action is committed for
        // receiverid before the new one takes its place.
        if (toastRoot.getTag() != null) {
            call_PM_Info(receiverid);
            if (pmunRunnable != null) {
                pmunHandler.removeCallbacks(pmunRunnable);
            }
        }

        my_pm_undo.setVisibility(View.VISIBLE);
        my_ei_undo.setVisibility(View.GONE);
        View_undo.setVisibility(View.GONE);
        toastRoot.setTag(receiverid);

        notes_comm_flag = false;
        // Both texts take the name through the %1$s placeholder.
        String commMsg = (mail_to_message == 1 ? getResources().getString(R.string.Msg_Sent) : "Mail sent to %1$s");
        // Names longer than 10 characters are cut to the first 10 plus "...". For example,
        // "Abcdefghijkl" shows as "Abcdefghij...".
        if (profileName.length() > 10) {
            my_ei_result.setText(String.format(commMsg, profileName.substring(0, 10) + "..."));
        } else {
            my_ei_result.setText(String.format(commMsg, profileName));
        }


        toastRoot.setVisibility(View.VISIBLE);
        pmunRunnable = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                toastRoot.setVisibility(View.GONE);
                if (toastRoot.getTag() != null) {
                    call_PM_Info(receiverid);
                }
            }
        };

        // Similar profiles are fetched only when no adapter exists yet and the shortlist flag is
        // off. The list and the paging offset are reset first, so the fetch starts from offset 0.
        if (similarProfileAdapter == null && !VpCommonDet.mFromshortlistNotify) {
            if (viewSimilarProfileList != null){
                viewSimilarProfileList.clear();}
            VSStartLimit = 0;
            similarApiCall=false;
            viewSimilarRequest();
        }
        // The message is committed 4000 ms after being shown unless it is undone first.
        pmunHandler.postDelayed(pmunRunnable, 4000);
    }

    private void showEIUndo(int undo_status) {
        final String receiverid = profileMatriId;

        // Commits any pending interest for receiverid before this one replaces it, and cancels the
        // old timer.
        if (toastRoot.getTag() != null) {
            call_EI_Info(receiverid);
            if (eiunRunnable != null) {
                eiunHandler.removeCallbacks(eiunRunnable);
            }
        }
        my_pm_undo.setVisibility(View.GONE);
        // An undo_status of 1 shows the undo button and 2 hides it. Any other value leaves it as
        // it was.
        if (undo_status == 1) {
            my_ei_undo.setVisibility(View.VISIBLE);
        }
        if (undo_status == 2) {
            my_ei_undo.setVisibility(View.GONE);
        }
        View_undo.setVisibility(View.GONE);
        toastRoot.setTag(receiverid);
        notes_comm_flag = false;
        if (profileName.length() > 10) {
            i.a.b.a.a_2.a(mContext.getResources().getString(R.string.Int_sent), new Object[]{profileName.substring(0, 10) + "..."}, my_ei_result);
        } else {
            i.a.b.a.a_2.a(mContext.getResources().getString(R.string.Int_sent), new Object[]{profileName}, my_ei_result);
        }
        toastRoot.setVisibility(View.VISIBLE);
        eiunRunnable = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                toastRoot.setVisibility(View.GONE);
                if (toastRoot.getTag() != null) {
                    call_EI_Info(receiverid);
                }
            }
        };
        // The interest is committed 4000 ms after being shown unless it is undone first.
        eiunHandler.postDelayed(eiunRunnable, 4000);
    }

    @Override
    public void menuFragmentCommunicator(int call) {
        // Call 0 is ignored, and so is every call made while the menu is not visible.
        if (call == 0) {
            return;
        }
        if (!menu_visible) {
            return;
        }
        switch (call) {
            case 1:
                callViewHoroscope();
                break;
            case 2:
                if (i.a.b.a.a_2.c((Object) "P")) {
                    callSMSActivity();
                    break;
                } else {
                    String mi = getString(R.string.to_send_an_sms, profileName);
                    InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, mi, false, fromparentcontact, "");
                }
                break;
            case 3:
                // confirm removing from or adding to the ignore list
                if (vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y"))
                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, i.a.b.a.a_2.a(Ainstance, R.string.rem_frm_ignore_confirm_txt, new StringBuilder()
                            .append(Ainstance.getResources().getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), mListener, profileMatriId, 1);
                else
                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, i.a.b.a.a_2.a(new StringBuilder()
                            .append(Ainstance.getResources().getString(R.string.ignore_confirm_txt)).append(" "), profileName, "?"), mListener, profileMatriId, 0);
                break;
            case 4:
                Intent reportAbuseIntent = new Intent(BmAppstate.getInstance().getContext(), ReportAbuseActivity.class);
                reportAbuseIntent.putExtra("FRM_VIEWPROFILE_MATRIID", "" + profileMatriId);
                startActivity(reportAbuseIntent);
                break;
            case 5:
                Show_Common_Alert_Dialog.setBlockAlert(Ainstance, i.a.b.a.a_2.a(new StringBuilder()
                        .append(Ainstance.getResources().getString(R.string.block_confirm_txt)), profileName, "?"), mListener, profileMatriId);
                break;
            case 6:
                new VpCommonDet().vpshareProfile(getActivity(), vp_obj);
                break;
            // Posted to this thread's looper, so the unblock call runs after the current menu
            // handling has finished.
            case -5: // unblock the profile
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle unblockBundle = i.a.b.a.a_2.c("urlConstant", "unblock_profile");
                        unblockBundle.putString("UnBlockMatriId", profileMatriId);
                        new VpCommonDet().callVPService(unblockBundle, 1262, mListener);
                    }
                });
                break;
        }
    }
}
