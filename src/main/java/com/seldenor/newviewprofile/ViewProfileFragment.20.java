package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.Show_Common_Alert_Dialog;
import com.seldenor.safematrimony.SafeMatrimonyActivity;

import d.i_2;

import g.b.a.n_2;
import g.n.a.h_2;
import java.lang.reflect.Field;
import p.nb;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2,VPRequestListener,View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public OnFragmentInteractionListener mListner;
    public boolean menu_visible = false;
    public View view;
    public BmAppstate appstate;
    public String profileMatriId;
    public String profileName;
    public boolean fromownprofile;
    public int Horoscope_available;
    public int uploadHoroscope_available;
    public boolean similarApiCall;
    public Menu menu;
    public boolean fromDaily6;
    public Intent returnIntent;
    public ImageView profimage;
    public TextView vp_err_msg,vp_err_tap_msg;
    public LinearLayout vp_ProgressBar,view_similar_loading;
    public NestedScrollView customScroll;
    public String CATEGORY;
    public Activity Ainstance;
    public String COMM_MSG = "",Father_Status="0",Mother_Status="0", Sibling_Details ="0", Hobbieinterest = "N", Smoking = "0", Drinking = "0", eating = "0", Photo_available = "N";
    public nb vp_obj;
    public boolean chk = true;
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public String vp_phone_number = null,Block_Check = "N", Ignore_Check = "N";
    public Dialog knowmoreDialog;
    public boolean fromparentcontact = false;
    public boolean peoplealsoViewedcall = false;
    public d.b_2 mListener = this;
    public n_2 alertDialog_notes = null;
    public LinearLayout vp_error_screen;
    public boolean notes_comm_flag = true;
    public ImageView pref_part_img;

    // onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        similarApiCall = true;
        Constants.clicked = false;

        // when coming from Who Viewed my Profile, enable the people-also-viewed call
        if(AppState.getInstance().WHOVIEWEDALSOVIEWEDFLAG == 1) {
            peoplealsoViewedcall = true;
        }

        AppState.getInstance().RESTRICTIONPROMOSPACE = false;
    }

    // onCreateOptionsMenu
    @Override
    public void onCreateOptionsMenu(Menu mMenu, MenuInflater inflater) {
        menu = mMenu;
        // Clearing first keeps a re-created menu from collecting duplicate items.
        menu.clear();
        if(fromownprofile){
            inflater.inflate(R.menu.ownviewprofile, menu);
        }else{
            inflater.inflate(R.menu.viewprofile, menu);
        }
    }

    // onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppState.getInstance().mMoveVoiceCallActivity = this;
        hide_menu();
        int cnt=0;

        Constants.viewnoalreadyviewed = 0;
        AppState.getInstance().paypromoblur = false;
        AppState.getInstance().returnIntent = null;

        returnIntent = new Intent();


        view = inflater.inflate(R.layout.fragment_view_profile, container, false);

        AppState.getInstance().Viewprofile_Status = 1;

        // Each read falls back to the given default when the key is absent. Hobbieinterest is read
        // without the "RememberPassword" store name, unlike the others.
        Father_Status = (String) new r.a_2("RememberPassword").a("FatherOccupation", "0");
        Mother_Status = (String) new r.a_2("RememberPassword").a("MotherOccupation", "0");
        Sibling_Details = (String) new r.a_2("RememberPassword").a("Sibling_Details", "0");
        Hobbieinterest = (String) new r.a_2().a("HOBBIESINTEREST", "N");
        Smoking = (String) new r.a_2("RememberPassword").a("Smoking", "0");
        Drinking = (String) new r.a_2("RememberPassword").a("Drinking", "0");
        eating = (String) new r.a_2("RememberPassword").a("Eating", "0");
        Photo_available = (String) new r.a_2("RememberPassword").a("Photo_available", "0");
        // The cast requires the stored value to be an int. cnt (0) is the default.
        Horoscope_available = (int) new r.a_2("RememberPassword").a("Horoscope_available", cnt);
        uploadHoroscope_available = (int) new r.a_2("RememberPassword").a("UploadHoroScope_available", cnt);

        Constants.reset_preference(Photo_available, Hobbieinterest, Horoscope_available,uploadHoroscope_available, eating, Drinking, Smoking, Father_Status, Mother_Status, Sibling_Details);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);


        // getMemberType() must not return null. "F" maps to "EI", and every other value maps to
        // "PM".
        if (AppState.getInstance().getMemberType().equals("F")) {
            CATEGORY = "EI";
        } else {
            CATEGORY = "PM";
        }

        // Ainstance must already be set when onCreateView runs, because the dialog is built with
        // it.
        knowmoreDialog = new Dialog(Ainstance, R.style.Theme_D1NoTitleDim);

        return view;
    }

    // onDestroy
    @Override
    public void onDestroy() {
        AppState.getInstance().Viewprofile_Status = 0;
        i.b.a.c_2.b(getActivity().getApplicationContext()).a();
        Constants.clicked = false;
        if(customScroll!=null&&customScroll.isShown()){
            customScroll.removeAllViews();
        }
        // This fallback needs Ainstance to be non-null during onDestroy.
        if(appstate == null){
            appstate = (BmAppstate) Ainstance.getApplicationContext();
        }
        AppState.getInstance().VIEW_PROFILE_FLAG = true;
        COMM_MSG = "";
        i_2.a();
        menu_visible = false;
        // view is null if onCreateView never ran, so unbinding is skipped.
        if(view!=null){
            Config.getInstance().unbindDrawables(view.findViewById(R.id.view_similar_single_layout));
            Config.getInstance().unbindDrawables(view.findViewById(R.id.FullProfDetails));
            Config.getInstance().unbindDrawables(view.findViewById(R.id.vp_mainheader));
        }
        System.gc();
        mCalled = true;
    }

    // onDestroyView
    @Override
    public void onDestroyView(){
        mCalled = true;
        if(profimage!=null){
            profimage.setImageDrawable(null);

        }
        // The counter grows on every view teardown and is written back to storage at once.
        AppState.getInstance().Viewprofile_count_rateus++;
        new r.a_2()
                .a(i.a.b.a.a_2.a(i.a.b.a.a_2.a("ViewProfileRateusCount")), AppState.getInstance().Viewprofile_count_rateus, new int[0]);
    }

    // onDetach
    @Override
    public void onDetach() {
        mCalled = true;
        // Cleared first so no interaction callbacks reach a host that is going away.
        mListner = null;
        try {
            // getDeclaredField only searches the class it is called on, so the lookup must stay on
            // h_2.class, where mChildFragmentManager is declared, and not on getClass(). If that
            // field is renamed or missing, the exception is logged and rethrown, and onDetach
            // crashes.
            Field childFragmentManager = h_2.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Nulling the field drops this fragment's child fragment manager after detach, so a
            // later attach does not reuse the old instance.
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            exe_track.TrackLog(e);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            exe_track.TrackLog(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnResult = false;
        switch (item.getItemId()) {
            case R.id.vp_edit: {
                Ainstance.finish();
                break;
            }
            case R.id.vp_share:
                new VpCommonDet().vpshareProfile(getActivity(), vp_obj);
                break;
            case R.id.vp_block_unblock:
                // Only "N" opens the block confirmation. Null or any other value takes the unblock
                // path.
                if (Block_Check!=null&&Block_Check.equals("N")) {
                    Show_Common_Alert_Dialog.setBlockAlert(Ainstance, (Ainstance.getResources().getString(R.string.block_confirm_txt) + " " + profileName) + "?", mListener, profileMatriId);
                } else {
                    if (AppState.getInstance().profileFromRefineSearch) {
                        Show_Common_Alert_Dialog.setUnBlockAlert(Ainstance, (Ainstance.getResources().getString(R.string.unblk_mem_confrm) + "<Font color='#4ab883'>" + " " + profileName + " </Font>" + Ainstance.getResources().getString(R.string.block_confirm_txt_lang)), mListener, profileMatriId);
                    } else {
                        // The unblock request is posted, so it runs after this menu callback
                        // returns rather than inside it.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Bundle params = i.a.b.a.a_2.c("urlConstant", "unblock_profile");
                                params.putString("UnBlockMatriId", profileMatriId);
                                new VpCommonDet().callVPService(params, 1262, mListener);
                            }
                        });
                    }
                }
                // Block, unblock and the cases below return true. vp_edit and vp_share break out
                // and return false.
                return true;
            case R.id.vp_safe_matrimony:
                AnalyticsManager.sendEvent("ViewProfile", "SafeMatrimony", "Click");
                Intent intent = new Intent(BmAppstate.getInstance().getContext(),SafeMatrimonyActivity.class);
                intent.putExtra("FRM_VIEWPROFILE_MATRIID",""+profileMatriId);
                startActivity(intent);
                return true;
            case R.id.vp_horoscope:
                // With HORODET present, a protected ("Y") or unavailable ("N") horoscope goes to
                // callViewHoroscope, compared case-insensitively. A null HORODET alone goes to the
                // add-horoscope flow.
                if (i.a.b.a.a_2.c((Object) "P") || (vp_obj.PROFILEDET.HORODET != null && (vp_obj.PROFILEDET.HORODET.HOROSCOPEPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE.equalsIgnoreCase("N")))) {
                    callViewHoroscope();
                } else {
                    callAddhoroscopetoViewHoroscope();
                }
                return true;
            case R.id.vp_ignore:
                // "Y" opens the remove-from-ignore dialog with mode 1. Anything else, including
                // null, opens the ignore dialog with mode 0.
                if (Ignore_Check!=null&&Ignore_Check.equals("Y")) {
                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, (Ainstance.getResources().getString(R.string.rem_ignore_confirm_txt) + " " + profileName + " ") + Ainstance.getResources().getString(R.string.rem_frm_ignore_confirm_txt), mListener, profileMatriId, 1);
                } else {
                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, (Ainstance.getResources().getString(R.string.ignore_confirm_txt) + " " + profileName) + "?", mListener, profileMatriId, 0);
                }
                return true;
            case R.id.vp_notes:
                notesDialog_init();
                return true;

            case R.id.vp_sms:
                if (i.a.b.a.a_2.c((Object) "P")) {
                    callSMSActivity();
                } else {
                    String title = getString(R.string.to_send_an_sms, profileName);
                    InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, title, false, fromparentcontact, "92");
                }
                return true;

            case R.id.vp_report:
                new VpCommonDet().vpReportAbuse(getActivity(), profileMatriId);
                return true;

        }
        return returnResult;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The full menu needs all four conditions. Own profile exposes only the edit item.
        if (menu_visible && !fromDaily6 && !fromownprofile && chk) {
            show_menu();
        } else if(fromownprofile) {
            // vp_edit is looked up in the menu inflated in onCreateOptionsMenu, which uses
            // ownviewprofile only when fromownprofile is set. The flag must not change between the
            // two calls.
            MenuItem item = menu.findItem(R.id.vp_edit);
            item.setVisible(true);
            item.setEnabled(true);
        }else{
            hide_menu();
        }
    }


    @Override
    public void onReceiveError(int errCode, String errMsg) {
        Context context;
        Activity activity = getActivity();
        // Service callbacks can arrive after the fragment is detached. Without this guard the view
        // and Ainstance accesses below would act on a dead screen.
        if(!isAdded() || activity == null ){
            return;
        }
        context  = activity ;
        vp_ProgressBar.setVisibility(View.GONE);
        // Codes 17 and 30 only add a toast. They still fall through to the shared cleanup below.
        if(errCode == 17 || errCode == 30){
            Config.getInstance().showToast(context,  "Please try again later,We are unable to process the request now");
        }
        // This runs for every error code: notes requests are allowed again and any open notes
        // dialog is closed, whichever request failed.
        notes_comm_flag = true;
        if(alertDialog_notes!=null){
            alertDialog_notes.cancel();
        }
        switch(errCode) {
            case 1030:

                // Only the error screen path sets chk to false. onPrepareOptionsMenu needs chk
                // true before it shows the full menu.
                if (fromownprofile) {
                    chk = false;
                }
                vp_error_screen.setVisibility(View.VISIBLE);
                if (!fromDaily6) {

                    // Ainstance may be hosted by either activity type; any other host gets no
                    // action bar change.
                    if (Ainstance instanceof ViewProfileActivity) {
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    } else if (Ainstance instanceof ViewProfilePagerActivity) {
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    }
                }
                AppState.getInstance().VIEWPROFILE_TAB_TO_MATCHINGPROFILE = true;
                i.a.b.a.a_2.b(Ainstance, R.string.please_try_again_later,vp_err_tap_msg);
                i.a.b.a.a_2.b(Ainstance, R.string.err_msg,vp_err_msg);
                vp_err_msg.setVisibility(View.VISIBLE);
                vp_err_tap_msg.setVisibility(View.VISIBLE);

                reloadViewProfile();

                break;

            // A failure of the similar-profiles request (1280) only hides its loader and leaves
            // the main profile on screen.
            case 1280:
                view_similar_loading.setVisibility(View.GONE);
                break;
        }
    }
}
