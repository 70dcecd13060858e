package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.home.HomeScreen;

import d.i_2;

import g.b.a.n_2;
import g.n.a.G;
import g.n.a.h_2;
import java.net.URLEncoder;
import java.util.ArrayList;
import p.J;
import p.nb;
import p.v;

import retrofit2.Call;

@SuppressLint(value = {"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public Activity Ainstance;

    public int mail_to_message;
    public String profileMatriId, profileName, ignored_profile = null;
    public ImageView iv_vp_no;
    public boolean prev_next_check = false;

    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public TextView action_singleclick;
    public nb vp_obj;

    public LinearLayout singleclick;

    public AppCompatTextView mutual_text;

    public RelativeLayout vp_subicons_container;
    public LinearLayout vp_subicons_container_paymen;
    public LinearLayout vp_vsm_already_paid_user, vp_vsm_already_paid_user1;
    public RelativeLayout vp_subicons_unblock_container;
    public LinearLayout vp_error_screen;
    public TextView vp_no_btn, vp_yes_btn, tv_vp_innerlay_int_unblock_sub;
    public TextView cancel;
    public ImageView action_compose;

    public String Ignore_Check = "N";
    public TextView tv_snd_mail_sub;
    public ImageView tv_vp_innerlay_int_mail_sub;

    public n_2 deleteDialog;

    // This fragment acts as the listener for every service call started here.
    public d.b_2 mListener = this;
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);
    public boolean isNetworkRequestSuccess = false;

    public FrameLayout score_parent;

    // Runs only after a successful network request, while the fragment is attached and visible to
    // the user. Otherwise no counter or flag changes.
    private void onboardingcall()
    {
        try
        {
            if(isNetworkRequestSuccess && getUserVisibleHint()  && isAdded())
            {
                int match_score_icon = (int) new r.a_2().a("ideal_matchscore", 0);

                int view_profile_count  = (int) new r.a_2().a("ideal_view_profile_count", 0);

                // The counter goes up on every qualifying call, before any other check. The call
                // that reaches 5 (for example 4 becomes 5) sets show_matchscore to 1, but only if
                // the match score demo has not been shown yet.
                view_profile_count += 1;

                new r.a_2().a("ideal_view_profile_count",view_profile_count, new int[0]);

                if(view_profile_count >= 5)
                {

                    if(match_score_icon == 0)
                    {
                        new r.a_2().a("show_matchscore",1, new int[0]);
                    }
                }

                // Onboarding mutual icon to Ideal Group 0
                int DocView = (int) new r.a_2().a("ideal_mutualicon", 0);
                // The flag is set only when the demo is actually shown. If mutual_text is hidden,
                // the flag stays 0 and the demo is tried again on a later profile.
                if(DocView == 0) {

                    if(mutual_text.getVisibility() == View.VISIBLE) {

                        String msg = Ainstance.getString(R.string.mutualicon_demo_txt);
                        IdealOnboardDemo(true, 0, mutual_text, msg , "");

                        new r.a_2().a("ideal_mutualicon", 1, new int[0]);

                        AppState.getInstance().idealistwopromo = true;
                    }

                }

                // Onboarding match score
                int show_matchscore       = (int) new r.a_2().a("show_matchscore", 0);
                int ideal_matchscore_tap    = (int) new r.a_2().a("ideal_matchscore_tapped", 0);

                // The match score demo is skipped whenever the mutual icon demo set
                // idealistwopromo. This keeps the two demos out of the same call, and out of later
                // calls while that flag stays true.
                if(match_score_icon == 0 && show_matchscore == 1 && ideal_matchscore_tap == 0 && score_parent.getVisibility() == View.VISIBLE && !AppState.getInstance().idealistwopromo) {

                    // Any creator code not listed below falls back to the Self wording.
                    String  MemProfilecreatedfor = getResources().getString(R.string.match_score_by_self);    // Default- Self

                    if(AppState.getInstance().MemProfilecreatedfor == 8)  // Son
                    { MemProfilecreatedfor = getResources().getString(R.string.match_score_by_son);

                    } else if(AppState.getInstance().MemProfilecreatedfor == 9) // Daughter
                    { MemProfilecreatedfor = getResources().getString(R.string.match_score_by_daughter);

                    } else if(AppState.getInstance().MemProfilecreatedfor == 10) // Brother
                    { MemProfilecreatedfor = getResources().getString(R.string.match_score_by_brother);

                    } else if(AppState.getInstance().MemProfilecreatedfor == 11) // Sister
                    { MemProfilecreatedfor = getResources().getString(R.string.match_score_by_sister);

                    } else if(AppState.getInstance().MemProfilecreatedfor == 4) // Relative
                    { MemProfilecreatedfor = getResources().getString(R.string.match_score_by_relative);

                    } else if(AppState.getInstance().MemProfilecreatedfor == 5) // Friend
                    { MemProfilecreatedfor = getResources().getString(R.string.match_score_by_friend);

                    }

                    String almost = getResources().getString(R.string.almost);
                    // A score of exactly 100 replaces the "almost" wording with the literal "a".
                    if(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE == 100) { almost = "a"; }

                    // The argument order must match the placeholders in match_score_content: name,
                    // matched count, total count, qualifier, then who created the profile.
                    String msg = String.format(getResources().getString(R.string.match_score_content), profileName, Integer.valueOf(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORECOUNT).toString(), Integer.valueOf(vp_obj.PROFILEDET.PARTPREFMATCH.TOTALMATCHSCORECOUNT).toString(), almost, MemProfilecreatedfor);

                    IdealOnboardDemo(true, 0, score_parent, msg , "");

                    // Both flags are set together so the match score demo never repeats.
                    new r.a_2().a("ideal_matchscore", 1, new int[0]);

                    new r.a_2().a("ideal_matchscore_tapped", 1, new int[0]);
                }

            }

        } catch (Exception e) {
            // Any exception is logged and swallowed. The view counter written earlier in the same
            // call stays updated.
            exe_track.TrackLog(e);
        }
    }

    private void openWhatsApp(String phone, boolean isClickFromCommAct) {
        PackageManager pm = getActivity().getPackageManager();
        Intent waIntent = new Intent("android.intent.action.VIEW");

        try {
            // Throws NameNotFoundException when the package is absent, which leads to the toast
            // below.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            try {
                // The chat text is URL-encoded as UTF-8. The phone value is inserted as given.
                String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode(String.format(getResources().getString(R.string.chat_msg), profileMatriId, AppState.getInstance().getMemberMatriID()), "UTF-8");
                waIntent.setPackage("com.whatsapp");
                waIntent.setData(Uri.parse(url));
                // If no activity resolves, nothing happens: the dialog stays open and no tracking
                // call is made.
                if (waIntent.resolveActivity(pm) != null) {
                    // The dialog is closed only when the tap came from the communication action
                    // dialog.
                    if (isClickFromCommAct)
                        deleteDialog.cancel();
                    startActivity(waIntent);
                    new VpCommonDet().callRMWhatsapptrack(profileMatriId, mListener);
                }
            } catch (Exception e) {
                // Any other failure is only printed.
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Config.getInstance().showToast(getActivity(), Ainstance.getResources().getString(R.string.whatsApp_not_installed));

        }
    }

    /*reload the viewprofile when the error screen is tapped*/
    private void reloadViewProfile() {
        vp_error_screen.setOnClickListener(new View.OnClickListener() {
            @SuppressLint(value = {"DefaultLocale"})
            @Override
            public void onClick(View v) {
                // Without a network the tap does nothing. profileMatriId must be non-null here
                // because it is upper-cased.
                if (Config.getInstance().isNetworkAvailable()) {
                    i.a.b.a.a_2.b("SearchbyId", 1038).putString("MatriId", (profileMatriId.toUpperCase()));
                    // When paging through profiles and not yet checked, the fragment reloads
                    // itself in place through the fragment manager. Otherwise HomeScreen switches
                    // tabs with code 1017.
                    if (getArguments().getString("viewprofile_prev_next") != null && !prev_next_check) {
                        G ft = getActivity().getSupportFragmentManager().a();
                        ViewProfileFragment.this.onDestroy();
                        ft.b(ViewProfileFragment.this);
                        ft.a(ViewProfileFragment.this);
                        ft.a((String) null);
                        ft.a();
                    } else {
                        ((HomeScreen) Ainstance).callFromLefMenuToTabMenu(1017);
                    }
                }
            }
        });
    }

    /*update communication action details from the response*/
    private void savePMorEIResponse(J response) {
        // Fields are written into the existing COMMUNICATIONACTION object in place. RECORDLIST and
        // its COMMUNICATIONACTION must be non-null.
        nb.c_2 commact = vp_obj.PROFILEDET.COMMUNICATIONACTION;
        commact.ACTIONCONTENT = response.RECORDLIST.COMACTIONCONTENT;
        commact.COMINFOID = response.RECORDLIST.COMINFOID;
        commact.ACTIONTYPE = response.RECORDLIST.COMACTIONTYPE;
        commact.COMMUNICATIONDATE = response.RECORDLIST.COMDATE;
        commact.MESSAGECOMSTATUS = response.RECORDLIST.COMSTATUS;
        commact.PRIMARYACTION = response.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION;
        // SECONDARYACTION is replaced by a new one-element list, so any earlier secondary actions
        // are dropped.
        ArrayList<nb.B> sec_act = new ArrayList<>();
        sec_act.add(response.RECORDLIST.COMMUNICATIONACTION.SECONDARYACTION);
        commact.SECONDARYACTION = sec_act;
        commact.ACTIONHEADING = response.RECORDLIST.COMACTIONHEADING;
        commact.ACTIONTAG = response.RECORDLIST.COMACTIONTAG;

    }

    /*set communication action value get from intent*/
    private void setCommunicationvalue(Intent intent, String concontent) {
        // IDs and ACTIONTYPE are always overwritten and become 0 when the extra is absent. String
        // fields change only when their extra is present.
        vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.ID = intent.getIntExtra("PrimaryId", 0);
        // SECONDARYACTION must already hold at least one element.
        vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).ID = intent.getIntExtra("SecondaryId", 0);
        if (intent.getStringExtra("PrimaryLabel") != null) {
            vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.LABEL = intent.getStringExtra("PrimaryLabel");
        }
        if (intent.getStringExtra("SecondaryLabel") != null) {
            vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL = intent.getStringExtra("SecondaryLabel");
        }
        vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE = intent.getIntExtra("ComActionType", 0);
        if (intent.getStringExtra("ComActionTag") != null) {
            vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTAG = intent.getStringExtra("ComActionTag");
        }
        if (intent.getStringExtra("ComActionHeading") != null) {
            vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONHEADING = intent.getStringExtra("ComActionHeading");
        }
        if (intent.getStringExtra("ComActionContent") != null) {
            vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT = intent.getStringExtra("ComActionContent");
        }
        if (intent.getStringExtra("ComDate") != null) {
            vp_obj.PROFILEDET.COMMUNICATIONACTION.COMMUNICATIONDATE = intent.getStringExtra("ComDate");
        }
        // Applied last, so a non-null concontent wins over the ComActionContent extra.
        if (concontent != null) {
            vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT = concontent;
        }
    }

    /*mark the requested detail as sent*/
    private void setRequestSentSuccefullyValue(int ReqType) {

        // Request flags are the string "1". Type 19 sets an int, and only when SKIPPRIVACY exists.
        // Types 6, 12 to 18 and any others change nothing.
        switch (ReqType) {
            case 1:
                vp_obj.PROFILEDET.REQUESTINFO.EATINGHABITSREQUEST = "1";
                break;
            case 2:
                vp_obj.PROFILEDET.REQUESTINFO.DRINKINGHABITSREQUEST = "1";
                break;
            case 3:
                vp_obj.PROFILEDET.REQUESTINFO.SMOKINGHABITSREQUEST = "1";
                break;
            case 4:
                vp_obj.PROFILEDET.REQUESTINFO.GOTHRAREQUEST = "1";
                break;
            case 5:
                vp_obj.PROFILEDET.REQUESTINFO.STARRAASIREQUEST = "1";
                break;
            case 10:
                vp_obj.PROFILEDET.REQUESTINFO.ANCESTRALORIGINREQUEST = "1";
                break;
            case 11:
                vp_obj.PROFILEDET.REQUESTINFO.ABOUTFAMILYREQUEST = "1";
                break;
            case 9:
                vp_obj.PROFILEDET.REQUESTINFO.ANNUALINCOMEREQUEST = "1";
                break;
            case 7:
                vp_obj.PROFILEDET.REQUESTINFO.EDUCATIONDETAILREQUEST = "1";
                break;
            case 8:
                vp_obj.PROFILEDET.REQUESTINFO.OCCUPATIONDETAILREQUEST = "1";
                break;
            case 19:
                if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null)
                    vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.HOROSCOPEREQCOMSTATUS = 1;
                break;
            default:
                break;
        }
    }

    /*tint every compound drawable of the text view with the given color resource*/
    private void setTextViewDrawableColor(TextView textView, int color) {
        try {
            // Empty drawable slots are skipped. The colour argument is a resource id, resolved
            // through the view's context.
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(g.i.b.a_2.a(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
                }
            }
        } catch (Exception e) {
        }
    }

    private void setEIPMdetails() {
        // A "Y" in any case shows only the unblock container. Any other value, including null,
        // builds the normal action row.
        if (Block_Check != null && !Block_Check.equals("") && Block_Check.equalsIgnoreCase("Y")) {
            vp_subicons_container.setVisibility(View.GONE);
            vp_vsm_already_paid_user.setVisibility(View.GONE);
            vp_vsm_already_paid_user1.setVisibility(View.GONE);
            vp_subicons_container_paymen.setVisibility(View.GONE);
            vp_subicons_unblock_container.setVisibility(View.VISIBLE);
            tv_vp_innerlay_int_unblock_sub.setGravity(Gravity.CENTER);
            tv_vp_innerlay_int_unblock_sub.setOnClickListener(this);

        } else {
            vp_subicons_unblock_container.setVisibility(View.GONE);
            mail_to_message = (int) new r.a_2().a("MAILTOMESSAGE", 0);
            String when = getResources().getString(R.string.his);
            // The default wording is "his". It becomes "her" when this check on "M" holds.
            if (i.a.b.a.a_2.b("M")) {
                when = getResources().getString(R.string.her);
            }

            // In the single-click layout, MAILTOMESSAGE equal to 1 picks the mail-to-message
            // label. Any other value picks the basic mail label.
            if (i.a.b.a.a_2.c((Object) "P")) {

                singleclick.setVisibility(View.VISIBLE);
                vp_no_btn.setVisibility(View.VISIBLE);
                float size =getResources().getDimension(R.dimen.font_size_xsmall);
                tv_snd_mail_sub.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                float size1 =getResources().getDimension(R.dimen.reg_common_12sp);
                vp_no_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,size1);
                vp_no_btn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                iv_vp_no.setVisibility(View.GONE);
                tv_vp_innerlay_int_mail_sub.setVisibility(View.GONE);
                vp_yes_btn.setVisibility(View.GONE);

                if (mail_to_message == 1) {
                    action_singleclick.setText(R.string.mail_to_message_text);

                } else {
                    action_singleclick.setText(R.string.srch_basic_mail);

                }
            } else {
                singleclick.setVisibility(View.GONE);
                // The shortlist flag is shared across instances and is reset every time this
                // branch runs.
                VpCommonDet.mFromShortlist = false;

                // Only the value 1 shows the yes/no buttons. Any other value shows the icon and
                // the mail subtitle instead.
                if (vp_obj.PROFILEDET.OTHERINFO.ACTIONBUTTONENABLE == 1) {
                    vp_yes_btn.setVisibility(View.VISIBLE);
                    vp_no_btn.setVisibility(View.VISIBLE);
                    iv_vp_no.setVisibility(View.GONE);
                    tv_vp_innerlay_int_mail_sub.setVisibility(View.GONE);
                } else {
                    vp_yes_btn.setVisibility(View.GONE);
                    vp_no_btn.setVisibility(View.GONE);
                    iv_vp_no.setVisibility(View.VISIBLE);
                    tv_vp_innerlay_int_mail_sub.setVisibility(View.VISIBLE);
                }

            }
            // Only the English locale uses the stored bottom text, falling back to like_profile
            // when it is empty. Other locales always use the localised format.
            if ((Constants.getcurrentlocaleofdevice(1)).equals("en")) {
                AppState.getInstance().vp_btm_txt = (String) i.a.b.a.a_2.b("RememberPassword", "VP_BTM_TXT", (Object) "");

                if (AppState.getInstance().vp_btm_txt.equals("")) {
                    AppState.getInstance().vp_btm_txt = String.format(getResources().getString(R.string.like_profile), when);
                }
            } else {
                AppState.getInstance().vp_btm_txt = String.format(getResources().getString(R.string.like_profile), when);
            }
            tv_snd_mail_sub.setText(AppState.getInstance().vp_btm_txt);
            // Listeners are registered on every call, all handled by this fragment's onClick.
            tv_vp_innerlay_int_mail_sub.setOnClickListener(this);
            iv_vp_no.setOnClickListener(this);
            action_singleclick.setOnClickListener(this);
            singleclick.setOnClickListener(this);

            action_compose.setOnClickListener(this);
        }
    }

    // Default is "N". The Block_Check parameter of showBlockIgnoreAlert shadows this field inside
    // that method.
    public String Block_Check = "N";

    private void showBlockIgnoreAlert(final int ReqType, final Intent intent, String message, final String block_ignore, final String profileMatriId,final d.b_2 listner, final String Block_Check) {
        n_2.a_2 builder = new n_2.a_2(Ainstance, R.style.MyAlertDialogStyle);

        Spanned text = Constants.fromAppHtml(message);
        AlertController.a_2 params = builder.a;
        params.h = text;

        params.r = false;
        builder.a(Ainstance.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel
                        dialog.cancel();
                    }
                });

        builder.b(Ainstance.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Posting to a Handler lets the work run after the click handler returns.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // A blocked profile goes to the unblock service (1262), and the
                                // intent is not used.
                                if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                    Bundle data = i.a.b.a.a_2.c("urlConstant", "unblock_profile");
                                    data.putString("UnBlockMatriId", profileMatriId);
                                    new VpCommonDet().callVPService(data, 1262, mListener);
                                } else {
                                    intent.putExtra("Block_Ignore", block_ignore);
                                    // The ignored state is cleared on the profile and in both
                                    // fields before the activity is started, not after its result
                                    // arrives.
                                    if (ReqType == 1134) {

                                        vp_obj.PROFILEDET.OTHERINFO.IGNORED = "N";
                                        ignored_profile = "N";
                                        Ignore_Check = "N";
                                        startActivityForResult(intent, 1134);
                                    }
                                    else {
                                        StringBuilder versionBuilder = new StringBuilder();
                                        i.a.b.a.a_2.b(versionBuilder, "~");
                                        // This path also uses 1134 as its request code, so the
                                        // response arrives under the same code as the ignore path.
                                        Call<v> unblockfromChat = RetroApiCall.unblockfromChat(versionBuilder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(Constants.UnBlockUsers(1134, profileMatriId, block_ignore)));
                                        i_2.d().a(unblockfromChat, mListener, 1134);
                                        i_2.b.add(unblockfromChat);

                                    }
                                }
                                // Runs on both paths so the options menu is rebuilt for the new
                                // block or ignore state.
                                Ainstance.invalidateOptionsMenu();

                            }
                        });
                    }

                });
        final n_2 alertDialog = builder.a();

        try {
            // Button colours are applied once the dialog is showing.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.a(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(g.i.b.a_2.a(getActivity().getApplicationContext(),
                                    R.color.theme_orange));
                    alertDialog.a(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(g.i.b.a_2.a(getActivity().getApplicationContext(),
                                    R.color.mat_font_subtitle));

                }
            });
            alertDialog.show();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

}
