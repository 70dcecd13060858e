package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.socketchat.SocketChatWindow;

import d.i_2;

import g.n.a.h_2;

import p.Ma;
import p.aa;
import p.nb;

import retrofit2.Call;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2,VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface,FragmentCommunicator {


    public String Block_Check = "N", Ignore_Check = "N";

    public d.b_2 mListener = this;
    public BmApiInterface RetroApiCallNode = i_2.d().j().create(BmApiInterface.class);


    public String memCity;
    public String blur_value = null;
    public String memPhotoUrl = null;

    public String profBasicDetails;

    public boolean mAudioPerBool, mPhonePerBool = false;

    public aa horomatchparser;
    public TextView tvEqualityTitle,tvEqualitySubTitle1,tvEqualitySubTitle2;
    public LinearLayout llEquality1,llEquality2;
    public TableLayout horo_score_DisplayLayout;
    public LinearLayout horo_container;
    public View equalityDivider;

    public nb vp_obj;
    public String profileMatriId;

    private  void callgetSavedNotes_ContentAPI() {
        // When offline no request is sent, so no saved-notes response arrives.
        if (Config.getInstance().isNetworkAvailable()) {

            StringBuilder versionBuilder = new StringBuilder();
            i.a.b.a.a_2.b(versionBuilder, "~");
            Call<Ma> Call = RetroApiCallNode.saveNotesAPI(versionBuilder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new s.a_2().a("GetSavedNotes", new String[]{profileMatriId, "Single"})));
            i_2.d().a(Call, mListener, 1364);
            i_2.b.add(Call);
        }
    }

    private void checkVoiceCallPermissions(){
        // Below Android M, permissions are granted at install time, so the voice call opens
        // directly.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            mAudioPerBool = false;
            mPhonePerBool = false;

            // Both flags are reset first, and the call proceeds only when the check returns 1.
            if(Constants.checkPermissions(getActivity(),"VOICE") == 1){
                moveVoiceCallActivity();
            }
        }else{
            moveVoiceCallActivity();
        }
    }

    private void dialogClose(final Dialog dialog){

        Handler handler = new Handler(Looper.getMainLooper());

        // The dialog is dismissed on the main thread after 60 seconds. A null dialog is skipped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dialog!=null)
                dialog.dismiss();
            }
        }, 60000);
    }



    private void checkblockIgoneStatus() {

        // Block_Check only moves to "Y" here and never back to "N". Ignore_Check is recomputed on
        // every call.
        if (SocketChatWindow.BLOCKED != null && SocketChatWindow.BLOCKED.equalsIgnoreCase("Y")) {
            Block_Check = "Y";
        } else if (Block_Check == null) {
            Block_Check = "N";
        }

        // A null IGNORED counts as not ignored.
        if (vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
            Ignore_Check = "Y";
        } else {
            Ignore_Check = "N";
        }

    }

    private void confirm_ei_basicdetails() {


        // The country match ignores case. A US profile shows the state, e.g. "Texas, USA". Other
        // foreign profiles show only the country.
        if (vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("INDIA")) {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
        } else if (vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("United States of America")) {
            memCity = i.a.b.a.a_2.a(new StringBuilder(), vp_obj.PROFILEDET.LOCATIONINFO.STATE, ", USA");
        } else {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
        }

        String height = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;

        // HEIGHT must contain '/'. Only the text before it is kept and trimmed, so "5 Ft 6 In /
        // 167 Cms" becomes "5 Ft 6 In".
        height = height.substring(0, height.indexOf('/'));
        height = height.trim();

        String ageamonth = "";

        if (vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS != null && !vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS.equals("")) {
            ageamonth = i.a.b.a.a_2.a(" ").append(vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS).toString();
        }

        StringBuilder basicBuilder = new StringBuilder();
        i.a.b.a.a_2.a(basicBuilder, vp_obj.PROFILEDET.PERSONALINFO.AGE, " Yrs", ageamonth, ", ");
        profBasicDetails = basicBuilder.append(height).toString();

        // The city always comes last, after age and height.
        profBasicDetails += ", " + memCity;

        if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("N")) {
            // The "NodeCallFromApi" value picks the source: 0 reads the THUMBIMGS array, 1 reads
            // the THUMBIMGSDET list. Only the first thumbnail is used, and any other value leaves
            // memPhotoUrl unchanged.
            if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
                memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
            } else if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
                memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
            }
        }

        // This covers protected photos ("Y" or "C"), which also mark the photo for blurring.
        if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("C"))) {
            if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
                memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
            } else if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
                memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
            }
            blur_value = "1";
        }

        // Only a null value falls back to "0", so a "1" set by an earlier call stays "1" even if
        // the photo is no longer protected.
        if (blur_value == null) {
            blur_value = "0";
        }

    }

    private void constructDynamicRow(Activity context){

        // Each call appends another row. The table is never cleared here, so calling twice shows
        // the score twice.
        horo_score_DisplayLayout.setVisibility(View.VISIBLE);

        int padding_top = 0;
        int padding_bottom = 0;
        TableRow row= new TableRow(context);
        TextView tt_one = new TextView(context);
        TextView tt_two = new TextView(context);
        TextView tt_three = new TextView(context);

        TableLayout.LayoutParams trow_params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(trow_params);

        // The row shows title, colon, score in that order, with widths shared by weights 0.3, 0.2
        // and 0.6.
        TableRow.LayoutParams tl_one = new TableRow.LayoutParams(2, TableRow.LayoutParams.WRAP_CONTENT,0.3f);
        TableRow.LayoutParams tl_three = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,0.2f);
        TableRow.LayoutParams tl_two = new TableRow.LayoutParams(5, TableRow.LayoutParams.WRAP_CONTENT,0.6f);

        tt_one.setLayoutParams(tl_one);
        tt_three.setLayoutParams(tl_three);
        tt_two.setLayoutParams(tl_two);


        // This is 32dp rounded to pixels. At density 2.0 it gives 64, which is above 50 and gets
        // the deeper bottom padding. At density 1.5 it gives 48 and gets none.
        int pixels = (int) (context.getResources().getDisplayMetrics().density * 32 + 0.5f);
        if (pixels > 50) {

            padding_top = 8;
            padding_bottom = 20;
            tt_one.setPadding(20, padding_top, 7, padding_bottom);
            tt_two.setPadding(7, padding_top, 7, padding_bottom);

        } else {

            padding_top = 8;
            padding_bottom = 0;
            tt_one.setPadding(20, padding_top, 7, padding_bottom);
            tt_two.setPadding(7, padding_top, 7, padding_bottom);
        }

        // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
        // second time.
        float value = context.getResources().getDimension(R.dimen._14sp);

        tt_one.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        tt_two.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        tt_three.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);

        tt_one.setTextColor(g.i.b.a_2.a(context.getApplicationContext(), R.color.Printout_Text)); // text title color
        tt_two.setTextColor(g.i.b.a_2.a(context.getApplicationContext(), R.color.mat_font_title));

        Typeface medium_font = Typeface.create("sans-serif-regular", Typeface.NORMAL);
        tt_one.setTypeface(medium_font);
        tt_two.setTypeface(medium_font);

        tt_one.setText(Constants.fromAppHtml(context.getResources().getString(R.string.horo_compatibility)));//profile Horoscope Match title
        // The percentage is shown as received, with "%" appended.
        tt_two.setText(horomatchparser.HOROPERCENTAGE + "%");//profile Horoscope Match title score
        tt_three.setText(":");
        tt_three.setGravity(Gravity.CENTER);
        tt_three.setTextColor(g.i.b.a_2.a(context,R.color.mat_font_title));
        row.addView(tt_one);
        row.addView(tt_three);
        row.addView(tt_two);

        // add to table
        horo_score_DisplayLayout.addView(row);
        horo_container.setVisibility(View.VISIBLE);

    }

    private void constructEqualityView(nb profile){

        // Opinions [0, MOSTIMPORTANT) go into the first list. For example, with 5 opinions and
        // MOSTIMPORTANT 3, items 0 to 2 go first and 3 to 4 go second.
        if( profile.PROFILEDET !=null && profile.PROFILEDET.EQUALITY != null  && profile.PROFILEDET.EQUALITY.CHOSENOPINIONS !=null && profile.PROFILEDET.EQUALITY.CHOSENOPINIONS.size() >0 ) {
            tvEqualityTitle.setVisibility(View.VISIBLE);
            tvEqualitySubTitle1.setVisibility(View.VISIBLE);
            llEquality1.setVisibility(View.VISIBLE);
            equalityDivider.setVisibility(View.VISIBLE);

            // First Array Opinion
            showEqualityView(profile,llEquality1,0,profile.PROFILEDET.EQUALITY.MOSTIMPORTANT);

            // second Array Opinion
            if(profile.PROFILEDET.EQUALITY.CHOSENOPINIONS.size() > profile.PROFILEDET.EQUALITY.MOSTIMPORTANT){
                // The second list appears only when there are opinions beyond MOSTIMPORTANT.
                tvEqualitySubTitle2.setVisibility(View.VISIBLE);
                llEquality2.setVisibility(View.VISIBLE);
                showEqualityView(profile,llEquality2, profile.PROFILEDET.EQUALITY.MOSTIMPORTANT,profile.PROFILEDET.EQUALITY.CHOSENOPINIONS.size());
            }
        }else{
            tvEqualityTitle.setVisibility(View.GONE);
            tvEqualitySubTitle1.setVisibility(View.GONE);
            tvEqualitySubTitle2.setVisibility(View.GONE);
            llEquality1.setVisibility(View.GONE);
            llEquality2.setVisibility(View.GONE);
            equalityDivider.setVisibility(View.GONE);

        }


    }


}
