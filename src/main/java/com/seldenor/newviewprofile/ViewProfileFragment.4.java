package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.Show_Common_Alert_Dialog;
import com.seldenor.editprof.AddRequestPopup;
import com.seldenor.editprof.OwnProfileEdit;
import com.seldenor.viewprofile.PaidPromoDialogActivity;

import d.i_2;
import g.n.a.h_2;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import p.ia;
import p.jb;
import p.nb;

import retrofit2.Call;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener,
        View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public TextView vp_viewcmmn_primary_action;
    public TextView vp_viewcmmn_secondary_action;
    public TextView vp_viewcmmn_pending_action;
    public TextView vp_desc_txt;
    public LinearLayout vp_trust_badge_container;

    public Activity Ainstance;
    public nb vp_obj;
    public String profileMatriId;
    public String profileName;
    public int ReqType;

    // Block_Check starts at "N" and is passed unchanged into showBlockIgnoreAlert.
    public String blocked_profile = null, ignored_profile = null, Block_Check = "N";
    public String Horo_Protected;

    public boolean view_mobile_flag = false;
    // With lastClick at 0, the first tap passes the one-second check unless the device booted less
    // than a second ago.
    public long lastClick = 0L;
    public boolean fromparentcontact = false;

    public View view;
    public RelativeLayout vp_secsubicons;

    // Network responses from the calls below are delivered to this fragment, tagged with the
    // request id each call passes.
    public d.b_2 mListener = this;


    /* BmRetroCall */
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);


    private void InvokeCommonDialog(String horo_Protected, String matriID, String strMatriID, ImageView vp_header_profileImg, String mesg_alert, boolean flag, boolean fromparentcntct, String MSG, String... strings) {
        // Any exception while building the intent, including CompressImage failing, is swallowed,
        // so no dialog opens and nothing is reported.
        try{
            Intent CommonAnim = new Intent(BmAppstate.getInstance().getContext(), PaidPromoDialogActivity.class);
            CommonAnim.putExtra("CommonMsg", "" + mesg_alert);
            CommonAnim.putExtras(Config.getInstance().CompressImage(vp_header_profileImg));
            CommonAnim.putExtra("fromparentcontact", fromparentcntct);
            CommonAnim.putExtra("frm_src", "Chat");
            CommonAnim.putExtra("source", MSG);
            // An "N" as the first extra argument means the phonehidden extra is left out entirely.
            if (strings != null && strings.length > 0 && !strings[0].equals("N")) {
                CommonAnim.putExtra("phonehidden", strings[0]);
            }
            // viewphonecomstatus is forwarded only when the second extra argument is "1" or "3";
            // any other value is dropped.
            if(strings!=null && strings.length>0 && strings[1]!=null && !strings[1].equals("") && (strings[1].equals("1") || strings[1].equals("3"))){
                CommonAnim.putExtra("viewphonecomstatus", strings[1]);
            }

            // The horoscope extras ride along only when FREE_MEM is nonzero. Resetting it to 0
            // below means they go out with at most one dialog until FREE_MEM is set again.
            if (flag && horo_Protected != null && AppState.getInstance().FREE_MEM!=0) {
                CommonAnim.putExtra("Horo_Protected", horo_Protected);
                CommonAnim.putExtra("Matriid", matriID);
                CommonAnim.putExtra("Name", strMatriID);
                CommonAnim.putExtra("flag", 1);
                CommonAnim.putExtra("MakeApiCall", true);
                AppState.getInstance().FREE_MEM = 0;
            }

            // The dialog's result comes back to this fragment under request code 999.
            startActivityForResult(CommonAnim, 999);
        }catch (Exception e) {

        }
    }

    private void MakePartPrefQuery() {
        String classname = "SearchResultFragment";
        String urlConstant = "PartnerPreference";

        // Without a network, nothing is sent and no 1013 callback will arrive.
        if (Config.getInstance().isNetworkAvailable()) {
            Bundle bun = new Bundle();
            bun.putString("urlConstant", urlConstant);
            bun.putString("classname", classname);

            StringBuilder builder = new StringBuilder();
            i.a.b.a.a_2.b(builder, "~");
            Call<ia> GetPartnerObjCall = RetroApiCall.getSearchPartnerPrefAPI(builder.append(Constants.APPVERSIONCODE).toString(),
                    Constants.constructApiUrlMap(new s.a_2().a("PartnerPreference")));
            // The response comes back tagged 1013. The call is also added to i_2.b.
            i_2.d().a(GetPartnerObjCall, mListener, 1013);
            i_2.b.add(GetPartnerObjCall);

        }

    }

    // Icons are dimmed to 20% opacity and all three actions are disabled. Nothing here restores
    // the opacity or the enabled state.
    private void blockLayoutChange() {
        for (int i = 0; i < vp_secsubicons.getChildCount(); i++) {
            View child = vp_secsubicons.getChildAt(i);
            child.setAlpha(0.2f);
        }
        vp_secsubicons.setBackgroundColor(g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.unblock_transparent));
        vp_viewcmmn_secondary_action.setEnabled(false);
        vp_viewcmmn_primary_action.setEnabled(false);
        vp_viewcmmn_pending_action.setEnabled(false);
    }

    private void blockedProfileOrViewPhone()
    {
        Intent intent = new Intent();
        // && binds tighter than ||, so this reads as (blocked is "Y") or (ignored is "Y"). Either
        // flag alone takes this branch.
        if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y") || (ignored_profile != null && ignored_profile.equalsIgnoreCase("Y"))) {
            ReqType = 1134;
            intent.putExtra("type", 1032);
            intent.putExtra("blocked_profile", blocked_profile);
            intent.putExtra("IGNORED_PROFILE", ignored_profile);
            // The list position is added only when the Status argument is "Y". getArguments() is
            // expected to be non-null here.
            if(getArguments().getString("Status")!=null && getArguments().getString("Status").equalsIgnoreCase("Y")){
                intent.putExtra("position",getArguments().getInt("position"));
            }

            // When both flags are "Y", the unblock prompt wins and the ignore prompt is not shown.
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) {
                StringBuilder builder = new StringBuilder().append(getString(R.string.unblk_mem_confrm))
                        .append(" ").append(profileName);
                showBlockIgnoreAlert(ReqType, intent,
                        i.a.b.a.a_2.a(Ainstance, R.string.unblk_mem_confrm_lang, builder),
                        "&BLK=1",
                        profileMatriId, mListener, Block_Check);
            } else if (ignored_profile.equalsIgnoreCase("Y")) {
                // Only the ignore path sets view_mobile_flag; the block path leaves it unchanged.
                view_mobile_flag = true;
                StringBuilder builder = new StringBuilder()
                        .append(Ainstance.getResources().getString(R.string.rem_ignore_confirm_txt))
                        .append(" ").append(profileName).append(" ");
                Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, i.a.b.a.a_2.a(Ainstance, R.string.rem_frm_ignore_confirm_txt, builder), mListener, profileMatriId, 1);
            }
        } else if(SystemClock.elapsedRealtime() - lastClick < 1000){
            // Ignore repeated taps within a second
            return;
        }else{

            fromparentcontact = false;
            // The source code sent depends on the host: "31" for the pager and "42" for the
            // single-profile screen. Any other host makes no call.
            if (Ainstance instanceof ViewProfilePagerActivity) {
                callViewPhone("31");
            } else if (Ainstance instanceof ViewProfileActivity) {
                callViewPhone("42");
            }
        }
    }

    private void addDynamicBadge() {
        // LinkedHashMap keeps insertion order, so badges always appear as identity, mobile,
        // profile, professional, social.
        LinkedHashMap badgeMap= new LinkedHashMap<String,String>();
        // The container is only ever shown here, never hidden. A profile with all five statuses
        // empty keeps whatever visibility it already had.
        if(!vp_obj.PROFILEDET.TRUSTBADGE.IDENTITYSTATUS.equals("")
                || !vp_obj.PROFILEDET.TRUSTBADGE.PROFILESTATUS.equals("")
                || !vp_obj.PROFILEDET.TRUSTBADGE.PROFESSIONALSTATUS.equals("")
                || !vp_obj.PROFILEDET.TRUSTBADGE.SOCIALSTATUS.equals("")
                || !vp_obj.PROFILEDET.TRUSTBADGE.MOBILESTATUS.equals("")) {
            vp_trust_badge_container.setVisibility(View.VISIBLE);
        }
        // The description is hidden only when the mobile badge is the sole badge present.
        if(vp_obj.PROFILEDET.TRUSTBADGE.IDENTITYSTATUS.equals("") && vp_obj.PROFILEDET.TRUSTBADGE.PROFILESTATUS.equals("")
                && vp_obj.PROFILEDET.TRUSTBADGE.PROFESSIONALSTATUS.equals("")
                && vp_obj.PROFILEDET.TRUSTBADGE.SOCIALSTATUS.equals("")
                && !vp_obj.PROFILEDET.TRUSTBADGE.MOBILESTATUS.equals("")){
            vp_desc_txt.setVisibility(View.GONE);
        }else {
            vp_desc_txt.setVisibility(View.VISIBLE);
        }
        if (!vp_obj.PROFILEDET.TRUSTBADGE.IDENTITYSTATUS.equals("")) {
            badgeMap.put(getString(R.string.identity_badge_title),vp_obj.PROFILEDET.TRUSTBADGE.IDENTITYSTATUS);

        }
        String mobileDesc=vp_obj.PROFILEDET.TRUSTBADGE.MOBILESTATUS;
        if(null!=mobileDesc && !mobileDesc.equals("")){
            badgeMap.put(getString(R.string.mobile_badge_title),vp_obj.PROFILEDET.TRUSTBADGE.MOBILESTATUS);
        }
        if (!vp_obj.PROFILEDET.TRUSTBADGE.PROFILESTATUS.equals("")) {
            badgeMap.put(getString(R.string.profile_badge_title),vp_obj.PROFILEDET.TRUSTBADGE.PROFILESTATUS);
        }
        if (!vp_obj.PROFILEDET.TRUSTBADGE.PROFESSIONALSTATUS.equals("")) {
            badgeMap.put(getString(R.string.professional_badge_title),vp_obj.PROFILEDET.TRUSTBADGE.PROFESSIONALSTATUS);
        }
        if (!vp_obj.PROFILEDET.TRUSTBADGE.SOCIALSTATUS.equals("")) {
            badgeMap.put(getString(R.string.social_badge_title),vp_obj.PROFILEDET.TRUSTBADGE.SOCIALSTATUS);
        }

        Iterator it = badgeMap.entrySet().iterator();
        // Rows are appended to dynamic_badge_lay, and its existing children are kept.
        LinearLayout lnrLay=(LinearLayout)view.findViewById(R.id.dynamic_badge_lay);
        while (it.hasNext()) {
            View view_badge = getLayoutInflater().inflate(R.layout.vp_trust_badge_lay, null);
            ImageView   view_featureImg=(ImageView) view_badge.findViewById(R.id.ivBadgeIcon);
            TextView   view_badge_title= (TextView) view_badge.findViewById(R.id.badge_title);
            TextView   view_badge_Subtitle= (TextView) view_badge.findViewById(R.id.badge_sub_title);
            Map.Entry pair = (Map.Entry)it.next();
            view_badge_title.setText((CharSequence) pair.getKey());
            view_badge_Subtitle.setText((CharSequence) pair.getValue());
            // Each icon is matched by comparing the key with the same string resources used as map
            // keys, so the titles and icons stay paired.
            if(getString(R.string.identity_badge_title).equalsIgnoreCase((String) pair.getKey())){
                view_featureImg.setImageResource(R.drawable.ic_badge_identity);
            }else if(getString(R.string.mobile_badge_title).equalsIgnoreCase((String) pair.getKey())) {
                view_featureImg.setImageResource(R.drawable.ic_badge_mobile);
            }else if(getString(R.string.profile_badge_title).equalsIgnoreCase((String) pair.getKey())) {
                view_featureImg.setImageResource(R.drawable.ic_badge_profile);
            }else if(getString(R.string.professional_badge_title).equalsIgnoreCase((String) pair.getKey())){
                view_featureImg.setImageResource(R.drawable.ic_badge_prof);
            }else if(getString(R.string.social_badge_title).equalsIgnoreCase((String) pair.getKey())) {
                view_featureImg.setImageResource(R.drawable.ic_badge_social);
            }
            lnrLay.addView(view_badge);
        }
    }

    private void callAddhoroscopetoViewHoroscope() {
        if (Config.getInstance().isNetworkAvailable()) {
            // The defaults passed are 0 and "0", used when these remembered values are absent.
            int Horo_App_Available = (Integer) new r.a_2("RememberPassword").a("Horoscope_available", Integer.valueOf(0));
            String Horoscope_remem_time = (String) i.a.b.a.a_2.b("RememberPassword", "TIMECREATED", (Object) "0");

            StringBuilder builder = new StringBuilder();
            i.a.b.a.a_2.b(builder, "~");
            Call<jb> horoscopeViewcall=RetroApiCall.apphorotoviewhoro(builder.append(Constants.APPVERSIONCODE).toString(),
                    Constants.constructApiUrlMap(new s.a_2().a(1393,
                            new String[]{profileMatriId, Horo_Protected, String.valueOf(Horo_App_Available), Horoscope_remem_time})));

            i_2.d().a(horoscopeViewcall, mListener, 1393);
        }
    }

    private void callEditProfile(final int offset) {
        // Only offset 1 records the Add My Horoscope analytics event; the navigation below is the
        // same for any offset.
        if (offset == 1) {
            AnalyticsManager.sendEvent("Add My Horoscope", "ViewProfile", "Click");
        }
        // Communication types that open the add-request popup instead of the profile editor
        switch (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE) {
            case 84:
            case 88:
            case 92:
            case 96:
            case 100:
            case 104:
            case 112:
            case 116:
            case 120:
            case 124:
            case 128:
            case 173:
            case 175:
            case 177:
            case 179:
            case 181:
            case 183:
            case 187:
            case 189:
            case 191:
            case 193:
            case 195:
                Intent medical = new Intent(getActivity(), AddRequestPopup.class);
                switch (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE) {
                    case 84:
                    case 173:
                        medical.putExtra("ADDREQUEST", 3);
                        break;

                    case 88:
                    case 175:
                        medical.putExtra("ADDREQUEST", 2);
                        break;

                    case 92:
                    case 177:
                        medical.putExtra("ADDREQUEST", 1);
                        break;

                    case 96:
                    case 179:
                        medical.putExtra("ADDREQUEST", 10);
                        break;

                    case 100:
                    case 181:
                        medical.putExtra("ADDREQUEST", 4);
                        break;

                    case 104:
                    case 183:
                        medical.putExtra("ADDREQUEST", 5);
                        break;

                    case 112:
                    case 187:
                        medical.putExtra("ADDREQUEST", 7);
                        break;

                    case 116:
                    case 189:
                        medical.putExtra("ADDREQUEST", 8);
                        break;

                    case 120:
                    case 191:
                        medical.putExtra("ADDREQUEST", 9);
                        break;

                    case 124:
                    case 193:
                        medical.putExtra("ADDREQUEST", 6);
                        break;

                    case 128:
                    case 195:
                        medical.putExtra("ADDREQUEST", 11);
                        break;
                }
                // The popup's result returns under request code 111.
                startActivityForResult(medical, 111);
                break;
            default:
                Bundle bun = new Bundle();
                // 1048 serves as the OwnProfile value, the page type and the request code, so the
                // result is matched against 1048.
                bun.putInt("OwnProfile", 1048);
                bun.putInt("page_type", 1048);
                // The member id is upper-cased before it is handed to the editor.
                bun.putString("MatriId", AppState.getInstance().getMemberMatriID().toUpperCase());
                Intent og = new Intent(BmAppstate.getInstance().getContext(), OwnProfileEdit.class);
                og.putExtra("OwnProfileBundle", bun);
                startActivityForResult(og, 1048);
                break;
        }
    }

}
