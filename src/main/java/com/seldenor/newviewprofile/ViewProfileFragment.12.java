package com.seldenor.newviewprofile;

import Util.CircleImageView;
import Util.LinearlayoutManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.AppState;
import com.seldenor.R;
import g.n.a.h_2;

@SuppressLint({"SimpleDateFormat", "NewApi",})
public class ViewProfileFragment extends h_2 implements d.b_2,VPRequestListener,View.OnClickListener, ViewProfileActivity.moveVoiceInterface,FragmentCommunicator {

    // These flags are static: all instances share them and they outlive any one fragment. In the
    // code shown, each is only ever set true except checkDaily6, which the swipe branch clears.
    public static boolean checkDaily6 = false;
    public static boolean fromviewprofileflag = false;
    public Activity Ainstance;
    public LinearLayout DocVersality;
    public RelativeLayout FullProfDetails;
    public FrameLayout FullProfPhoto;
    public View Restriction_Divider_View;
    public TextView Restrictpromoview;
    public RelativeLayout VP_Restriction_promo_cont;
    public TextView View_undo;
    public ImageView aadharverifysymbol;
    public TextView abt_fmly_det_tv;
    public TextView abt_fmly_tv;
    public TextView abt_my_fmly;
    public CircleImageView accpt_mem_img;
    public TextView accpt_mem_viewprofile_text;
    public ImageView action_compose;
    public TextView action_singleclick;
    public Button add_photo_button;
    public ImageView assist_visible_icon;
    public TableRow assistednumber;
    public TextView basicbadgeDetails;
    public TextView basicbadgeName;
    public LinearLayout basicbadgePromoview;
    public TextView blur_text;
    public TextView conDate;
    public TextView conDesc;
    public TextView conType;
    public RelativeLayout contact_upgrade_layout;
    public TextView contacttview;
    public NestedScrollView customScroll;
    public ImageView daily_action_Interest;
    public ImageView daily_action_Skip;
    public TextView daily_action_title;
    public RecyclerView discoverSmililarProfiles;
    public LinearLayout discover_list_container;
    public TextView discoversimilartext;
    public RelativeLayout enlphoto;
    public View equalityDivider;
    public TextView fmly_det_tv;
    // This is set from the DAILY6_YETTOVIEW argument, but only partway through initializeViews, so
    // code earlier in that method sees the old value.
    public boolean fromDaily6;
    public boolean fromawaiting;
    public boolean frombulkei;
    public boolean fromdiscover;
    public boolean fromownprofile;
    public TextView hoby_int_tv;
    public View hoby_int_view;
    public LinearLayout horo_compatibility_container;
    public LinearLayout horo_container;
    public TableLayout horo_score_DisplayLayout;
    public ImageView iv_vp_no;
    public LinearLayout llEquality1;
    public LinearLayout llEquality2;
    public TextView loc_badgeDetails;
    public TextView loc_badgeName;
    public LinearLayout loc_badgePromoview;
    public ImageView lock_cta;
    public LinearLayout lock_cta_linear;
    public ImageView lockmail_cta;
    public TextView mail_or_upgrade_text;
    public RecyclerView mav_recycler;
    public LinearLayout memberalsoviewed_container;
    public ImageView membershipDetailsImg;
    public TextView mre_abt_me;
    public TextView mre_abt_me_title;
    public AppCompatTextView mutual_text;
    public TextView my_ei_result;
    public TextView my_ei_undo;
    public TextView my_fmly_title;
    public TextView my_pm_undo;
    public ImageView next;
    public TableRow onlinestatus;
    public TextView onlinestatus_value;
    // This is 0 when no "page_type" argument was given.
    public int page_type;
    public TextView paidpromoview;
    public TextView parentcontactnum_label;
    public TextView parentcontactnum_value;
    public TableRow parentnumberrow;
    public TextView part_pref_bas_det_tv;
    public TextView part_pref_loc_info_tv;
    public TextView part_pref_match_txt;
    public TextView part_pref_prof_info_tv;
    public TextView part_pref_reg_info_tv;
    public RelativeLayout partner_details;
    public RelativeLayout payment_promo_bottom;
    public TextView photocountForDaily6;
    public ImageView pref_part_img;
    public ImageView pref_prof_img;
    public ImageView previous;
    public ImageView profPic;
    public TextView prof_matriid;
    public TextView prof_name;
    public RelativeLayout prof_promo_cont;
    public TextView profbadgeDetails;
    public TextView profbadgeName;
    public LinearLayout profbadgePromoview;
    public RelativeLayout profileDetails;
    // This is never null after initializeViews; a missing argument becomes "".
    public String profileMatriId;
    public String profileName;
    public ImageView profimage;
    public TextView promoTextView;
    public TextView read_message_action;
    public TextView relationshipmanager_chat;
    public TextView relationshipmanager_value;
    public Button request_photo_button;
    public FrameLayout score_parent;
    public ProgressBar score_progressbar;
    public TextView score_text;
    public TextView sendmail_or_upgrade;
    public TextView shortlistedheader;
    public TextView shortlistedheader_photo;
    public LinearLayout singleclick;
    public TextView social_badgeDetails;
    public TextView social_badgeName;
    public LinearLayout social_badgePromoview;
    public TextView sticky_tv_f;
    public TextView sticky_tv_m;
    // This is 0 when no "position" argument was given.
    public int temp_position;
    public LinearLayout toastRoot;
    public ImageView trans;
    public TextView tvEqualitySubTitle1;
    public TextView tvEqualitySubTitle2;
    public TextView tvEqualityTitle;
    public TextView tv_prof_location;
    public TextView tv_prof_notifystatus;
    public TextView tv_snd_mail_sub;
    public ImageView tv_vp_innerlay_int_mail_sub;
    public TextView tv_vp_innerlay_int_unblock_sub;
    public TextView txt_recentlyjoined;
    // This is the inflated root that initializeViews searches for every child view. It must be
    // assigned before that method runs.
    public View view;
    public View view_assisted;
    public View view_contactno;
    public View view_parent;

    // Binds every widget from the inflated root `view` and reads the launch arguments. `view` must
    // already be inflated. getArguments() must be non-null, because several checks below call
    // methods on it directly. Every id passed to setOnClickListener or setVisibility must exist in
    // the layout, or that call throws NullPointerException.
    private void initializeViews() {


        vp_subicons_container = (RelativeLayout) view.findViewById(R.id.vp_subicons_container);
        promoTextView = (TextView) view.findViewById(R.id.tview);
        payment_promo_bottom = (RelativeLayout)view.findViewById(R.id.payment_promo_bottom);
        prof_promo_cont = (RelativeLayout)view.findViewById(R.id.prof_promo_cont);
        contacttview = (TextView)view.findViewById(R.id.contacttview);
        // Clicks from every view registered in this method go to this fragment's single onClick.
        contacttview.setOnClickListener(this);
        prof_promo_cont.setOnClickListener(this);
        vp_subicons_container_paymen = (LinearLayout) view.findViewById(R.id.vp_subicons_container_paymen);
        view_similar_loading = (LinearLayout) view.findViewById(R.id.view_similar_loading);
        basicbadgePromoview = (LinearLayout) view.findViewById(R.id.basicbadgePromoview);
        basicbadgeName = (TextView) view.findViewById(R.id.basicbadgeName);
        basicbadgeDetails = (TextView) view.findViewById(R.id.basicbadgeDetails);
        social_badgePromoview = (LinearLayout) view.findViewById(R.id.social_badgePromoview);
        social_badgeName = (TextView) view.findViewById(R.id.social_badgeName);
        social_badgeDetails = (TextView) view.findViewById(R.id.social_badgeDetails);
        DocVersality = (LinearLayout) view.findViewById(R.id.DocVersality);
        profbadgePromoview = (LinearLayout) view.findViewById(R.id.profbadgePromoview);
        profbadgeName = (TextView) view.findViewById(R.id.profbadgeName);
        profbadgeDetails= (TextView) view.findViewById(R.id.profbadgeDetails);
        loc_badgePromoview = (LinearLayout) view.findViewById(R.id.loc_badgePromoview);
        loc_badgeName = (TextView) view.findViewById(R.id.loc_badgeName);
        loc_badgeDetails= (TextView) view.findViewById(R.id.loc_badgeDetails);
        sticky_tv_m = (TextView) view.findViewById(R.id.left_menu_user_status_m);
        sticky_tv_f = (TextView) view.findViewById(R.id.left_menu_user_status_f);
        accpt_mem_img = (CircleImageView) view.findViewById(R.id.accpt_mem_img);
        sendmail_or_upgrade = view.findViewById(R.id.sendmail_or_upgrade);
        mail_or_upgrade_text = view.findViewById(R.id.mail_or_upgrade_text);
        accpt_mem_viewprofile_text = view.findViewById(R.id.accpt_mem_viewprofile_text);
        vp_subicons_unblock_container = (RelativeLayout) view.findViewById(R.id.vp_subicons_container_unblock);
        score_progressbar = (ProgressBar) view.findViewById(R.id.score_progressbar);
        score_text = (TextView)view.findViewById(R.id.score_text);
        score_parent =(FrameLayout)view.findViewById(R.id.score_parent);
        score_parent.setOnClickListener(this);
        parentcontactnum_value = (TextView)view.findViewById(R.id.parentcontactnum_value);
        parentcontactnum_label = (TextView) view.findViewById(R.id.parentcontactnum_label);
        relationshipmanager_value = (TextView) view.findViewById(R.id.relationshipmanager_value);
        relationshipmanager_chat = (TextView) view.findViewById(R.id.relationshipmanager_chat);
        onlinestatus_value = (TextView) view.findViewById(R.id.onlinestatus_value);
        contact_upgrade_layout = (RelativeLayout) view.findViewById(R.id.contact_upgrade_layout);
        lock_cta_linear = (LinearLayout) view.findViewById(R.id.lock_cta_linear);
        lock_cta = (ImageView) view.findViewById(R.id.lock_cta);
        lockmail_cta = (ImageView) view.findViewById(R.id.lockmail_cta);
        assistednumber = (TableRow) view.findViewById(R.id.assistednumber);
        parentnumberrow = (TableRow) view.findViewById(R.id.parentnumberrow);
        onlinestatus = (TableRow) view.findViewById(R.id.onlinestatus);
        vp_yes_btn = (TextView) view.findViewById(R.id.vp_yes_btn);
        vp_no_btn = (TextView) view.findViewById(R.id.vp_no_btn);
        vp_no_btn.setOnClickListener(this);
        vp_yes_btn.setOnClickListener(this);
        horo_container = (LinearLayout) view.findViewById(R.id.horo_container);
        horo_score_DisplayLayout = (TableLayout) view.findViewById(R.id.horo_score_DisplayLayout);
        view_horo_container = (LinearLayout) view.findViewById(R.id.view_horo_container);
        horo_compatibility_container = (LinearLayout) view.findViewById(R.id.horo_compatibility_container);
        aadharverifysymbol = (ImageView) view.findViewById(R.id.aadharverifysymbol);
        aadharverifysymbol.setOnClickListener(this);
        view_contactno = view.findViewById(R.id.view_contactno);
        view_parent = view.findViewById(R.id.view_parent);
        view_sendmail =view.findViewById(R.id.view_sendmail);
        view_assisted =view.findViewById(R.id.view_assisted);
        toastRoot = (LinearLayout)view.findViewById(R.id.ei_accept_undo);

        // The undo toast container starts hidden and only shows when other code makes it visible.
        toastRoot.setVisibility(View.GONE);
        // New params replace whatever width, height and margins the layout file gave toastRoot:
        // full width, wrap height, and only a bottom margin.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, and the cast drops the fraction. For example,
        // 210.7 becomes a margin of 210.
        params.setMargins(0, 0, 0, (int)getResources().getDimension(R.dimen._120sdp));
        toastRoot.setLayoutParams(params);
        my_ei_undo = (TextView)view.findViewById(R.id.my_ei_undo);
        View_undo = (TextView)view.findViewById(R.id.View_undo);
        my_ei_undo.setOnClickListener(this);
        my_ei_result = (TextView)view.findViewById(R.id.my_ei_result);

        my_pm_undo = (TextView)view.findViewById(R.id.my_pm_undo);
        my_pm_undo.setOnClickListener(this);



        // The FROMPAGE checks only ever set their flags to true, never back to false. A reused
        // instance therefore keeps any earlier true value. The match is exact and case-sensitive,
        // unlike the FROMDISCOVER check further down.
        if(getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI")){
            frombulkei=true;
        }
        if(getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("OWNPROFILE")){
            fromownprofile=true;
        }
        if(getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("AWAITING")){
            fromawaiting=true;
            // fromviewprofileflag is static, so this true value is shared by all instances and
            // outlives this fragment.
            fromviewprofileflag = true;
        }


        // getInt already returns 0 for a missing key, so page_type is 0 both with no arguments and
        // with no "page_type" entry.
        page_type = getArguments() != null ? getArguments().getInt("page_type")
                : 0;
        temp_position = getArguments() != null ? getArguments().getInt("position")
                : 0;

        // Missing name, id or photo become "" rather than null, so later string calls on these
        // fields do not need a null check.
        profileMatriId = getArguments().getString("MatriId") != null ? getArguments().getString("MatriId")
                : "";
        profileName = getArguments().getString("Member_Name") != null ? getArguments().getString("Member_Name")
                : "";
        photourl = getArguments().getString("Member_Photo") != null ? getArguments().getString("Member_Photo")
                : "";

        // This reads the same "position" key as temp_position, so the two fields start equal.
        searchlist_position = getArguments() != null ? getArguments().getInt("position")
                : 0;


        // fromDaily6 is only assigned further down, from DAILY6_YETTOVIEW. This test therefore
        // sees the value from before this call, which is false on a fresh instance. Moving the
        // Daily6 block above this one would change when the toolbar call runs.
        if ((getArguments().getString("toolbarcheck_vp") != null) && !fromDaily6) {
            // If Ainstance is null or another activity type, both instanceof tests fail and
            // nothing happens.
            if (Ainstance instanceof ViewProfileActivity) {
                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId,255);
            } else if(Ainstance instanceof ViewProfilePagerActivity){
                ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId,255);
            }
        }
        profPic = (ImageView) view.findViewById(R.id.profPic);
        // The main photo is forced visible on every call, whatever its state in the layout file.
        profPic.setVisibility(View.VISIBLE);
        request_photo_button = (Button) view.findViewById(R.id.request_photo_button);
        add_photo_button = (Button) view.findViewById(R.id.add_photo_button);
        shortlistedheader = (TextView) view.findViewById(R.id.shortlistedheader);
        shortlistedheader_photo = (TextView) view.findViewById(R.id.shortlistedheader_photo);

        // This reads a static flag on VpCommonDet and only ever shows the header. Nothing here
        // hides it when the flag is false.
        if(VpCommonDet.mFromshortlistNotify){
            shortlistedheader.setVisibility(View.VISIBLE);
        }
        part_pref_match_txt = (TextView) view.findViewById(R.id.part_pref_match_txt);
        trans = (ImageView) view.findViewById(R.id.trans);
        profimage = (ImageView) view.findViewById(R.id.profimage);
        membershipDetailsImg=(ImageView)view.findViewById(R.id.membershipDetailsImg);
        mutual_text=view.findViewById(R.id.mutual_icon);
        txt_recentlyjoined=(TextView) view.findViewById(R.id.txt_recentlyjoined);
        previous = (ImageView) view.findViewById(R.id.vp_prev);
        next = (ImageView) view.findViewById(R.id.vp_next);
        iv_vp_no = (ImageView) view.findViewById(R.id.iv_vp_no);
        FullProfDetails = (RelativeLayout) view.findViewById(R.id.FullProfDetails);
        // fromDaily6 is always reassigned here. The static checkDaily6 is only ever set to true by
        // this branch and is left unchanged otherwise.
        if (getArguments().getString("DAILY6_YETTOVIEW") != null) {
            fromDaily6 = true;
            checkDaily6 = true;
        } else {
            fromDaily6 = false;
        }

        // This runs after the Daily6 block, so "fromswipelay" wins. When both arguments are
        // present, checkDaily6 ends up false even though fromDaily6 stays true.
        if(getArguments().getString("fromswipelay") != null){
            fromswipelay = true;
            // This also sets a flag on the shared AppState instance, which reaches beyond this
            // fragment.
            AppState.getInstance().swipelayflag = true;
            checkDaily6 = false;
        }else{
            fromswipelay = false;
        }


        // Unlike the checks above, this one ignores case, so "fromdiscover" also matches. It is
        // also always reassigned, not only set to true.
        fromdiscover= getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE", "").equalsIgnoreCase("FROMDISCOVER");
        ((RelativeLayout) view.findViewById(R.id.Header_Layout)).setOnClickListener(this);
        enlphoto = view.findViewById(R.id.enlphoto);
        vp_ProgressBar = (LinearLayout) view.findViewById(R.id.vp_ProgressBar);
        vp_ProgressBar_daily6 = (LinearLayout) view.findViewById(R.id.vp_ProgressBar_daily6);
        vp_error_screen = (LinearLayout) view.findViewById(R.id.vp_error_screen);
        view_similar_parent = (LinearLayout) view.findViewById(R.id.view_similar_parent);
        view_similar_parent_top = (LinearLayout) view.findViewById(R.id.view_similar_parent_top);

        vp_border_Layout = (LinearLayout) view.findViewById(R.id.vp_border_Layout);
        vp_daily6 = (LinearLayout) view.findViewById(R.id.vp_daily6);
        vp_daily6_swipe = (LinearLayout) view.findViewById(R.id.daily_swipe_view_profile);
        vp_daily6_yes_btn = (LinearLayout) view.findViewById(R.id.vp_daily6_yes_btn);
        vp_daily6_no_btn = (LinearLayout) view.findViewById(R.id.vp_daily6_no_btn);
        vp_subdet_title = (TextView) view.findViewById(R.id.vp_subdet_title);
        paidpromoview = (TextView) view.findViewById(R.id.paidpromoview);
        vp_subicons = (LinearLayout) view.findViewById(R.id.vp_subicons);
        vp_contact_layout = (LinearLayout) view.findViewById(R.id.vp_contact_layout);

        memberalsoviewed_container = (LinearLayout) view.findViewById(R.id.memberalsoviewed_container);
        vp_banner_container = (LinearLayout) view.findViewById(R.id.vp_banner_container);
        vp_banner_img = (ImageView) view.findViewById(R.id.vp_banner_img);
        vp_trust_badge_container = (LinearLayout) view.findViewById(R.id.trust_badge_lay);
        vp_desc_txt = (TextView) view.findViewById(R.id.trust_badge_desc_txt);
        Restrictpromoview = (TextView) view.findViewById(R.id.Restrictpromoview);


       /* for Similar profile*/
        view_similar_content_top = (RecyclerView) view.findViewById(R.id.view_similar_content_top);
        // Each horizontal list asks its layout manager to prefetch 4 items. The RecyclerView
        // library uses this count when the list is laid out inside another scrolling container.
        LinearlayoutManager linearlayoutManager_top = new LinearlayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearlayoutManager_top.setItemPrefetchEnabled(true);
        linearlayoutManager_top.setInitialPrefetchItemCount(4);
        view_similar_content_top.setLayoutManager(linearlayoutManager_top);

        view_similar_content_bottom = (RecyclerView) view.findViewById(R.id.view_similar_content_bottom);
        LinearlayoutManager linearlayoutManager_bottom = new LinearlayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearlayoutManager_bottom.setItemPrefetchEnabled(true);
        linearlayoutManager_bottom.setInitialPrefetchItemCount(4);
        view_similar_content_bottom.setLayoutManager(linearlayoutManager_bottom);

        /* for Discover profile*/
        discoverSmililarProfiles = (RecyclerView) view.findViewById(R.id.discoverSmililarProfiles);
        LinearlayoutManager discoverSmililarProfilesManager = new LinearlayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        discoverSmililarProfilesManager.setItemPrefetchEnabled(true);
        discoverSmililarProfilesManager.setInitialPrefetchItemCount(4);
        discoverSmililarProfiles.setLayoutManager(discoverSmililarProfilesManager);
        vsp_top = (TextView)view.findViewById(R.id.vsp_top);
        discover_list_container = (LinearLayout) view.findViewById(R.id.discover_list_container);
        discoversimilartext = (TextView) view.findViewById(R.id.discoversimilartext);

        mav_recycler = (RecyclerView) view.findViewById(R.id.mav_recycler);
        // Unlike the similar-profile and discover lists, this list scrolls vertically.
        LinearlayoutManager linearlayoutManager_mav = new LinearlayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        linearlayoutManager_mav.setItemPrefetchEnabled(true);
        linearlayoutManager_mav.setInitialPrefetchItemCount(4);
        mav_recycler.setLayoutManager(linearlayoutManager_mav);


        vp_bas_details_layout = (LinearLayout) view.findViewById(R.id.vp_bas_details_layout);
        vp_partpref_layout = (RelativeLayout) view.findViewById(R.id.vp_partpref_layout);

        vp_partpref_details_layout = (LinearLayout) view.findViewById(R.id.vp_partpref_details_layout);

        vp_secsubicons = (RelativeLayout) view.findViewById(R.id.vp_secsubicons);
        profileDetails = (RelativeLayout) view.findViewById(R.id.profileDetails);
        VP_Restriction_promo_cont = (RelativeLayout) view.findViewById(R.id.VP_Restriction_promo_cont);

        abt_fmly_det_tv = (TextView) view.findViewById(R.id.abt_fmly_det_tv);
        vp_vsm_already_paid_user = (LinearLayout) view.findViewById(R.id.vp_vsm_already_paid_user);
        vp_vsm_already_paid_user1 = (LinearLayout) view.findViewById(R.id.vp_vsm_already_paid_user1);
        vp_vsm_already_paid_user1_child1 = (LinearLayout) view.findViewById(R.id.vp_vsm_already_paid_user1_child1);
        vp_vsm_already_paid_user1_child2 = (LinearLayout) view.findViewById(R.id.vp_vsm_already_paid_user1_child2);
        // Both paid-user containers start hidden. The two child containers bound above are left at
        // their layout visibility.
        vp_vsm_already_paid_user.setVisibility(View.GONE);
        vp_vsm_already_paid_user1.setVisibility(View.GONE);

        FullProfPhoto = (FrameLayout) view.findViewById(R.id.FullProfPhoto);
        customScroll = (NestedScrollView) view.findViewById(R.id.viewprofile_Scroll);
        viewprofile_personalinfo = (TableLayout) view
                .findViewById(R.id.bas_det_DisplayLayout);

        viewprofile_locationinfo = (TableLayout) view
                .findViewById(R.id.loc_info_DisplayLayout);

        viewprofile_religiousinfo = (TableLayout) view
                .findViewById(R.id.reg_info_DisplayLayout);

        viewprofile_professionalinfo = (TableLayout) view
                .findViewById(R.id.prof_info_DisplayLayout);
        viewprofile_familyinfo = (TableLayout) view
                .findViewById(R.id.fmly_det_DisplayLayout);


        viewprofile_hobbiesinfo = (TableLayout) view
                .findViewById(R.id.hoby_int_DisplayLayout);

        daily_action_title = (TextView) view.findViewById(R.id.daily_action_title);
        part_pref_bas_det_tv = (TextView) view.findViewById(R.id.part_pref_bas_det_tv);
        part_pref_reg_info_tv = (TextView) view.findViewById(R.id.part_pref_reg_info_tv);
        part_pref_loc_info_tv = (TextView) view.findViewById(R.id.part_pref_loc_info_tv);
        part_pref_prof_info_tv = (TextView) view.findViewById(R.id.part_pref_prof_info_tv);
        vp_photocount = (TextView) view.findViewById(R.id.photocount);
        photocountForDaily6 = (TextView) view.findViewById(R.id.photocountForDaily6);
        vp_parentContact = (ImageView) view.findViewById(R.id.parentContact);
        vp_err_msg = (TextView) view.findViewById(R.id.vp_err_msg);
        vp_err_tap_msg = (TextView) view.findViewById(R.id.vp_err_tap_msg);
        tv_vp_innerlay_int_mail_sub = (ImageView) view.findViewById(R.id.tv_vp_innerlay_int_mail_sub);
        action_singleclick = view.findViewById(R.id.action_singleclick);
        action_compose = view.findViewById(R.id.action_compose);
        singleclick = view.findViewById(R.id.singleclick);
        tv_vp_innerlay_int_unblock_sub = (TextView) view.findViewById(R.id.tv_vp_innerlay_int_unblock_sub);
        mre_abt_me = (TextView) view.findViewById(R.id.tv_mre_abt_me_det);
        mre_abt_me_title = (TextView) view.findViewById(R.id.tv_mre_abt_me);
        vp_pp_part_des_title = (TextView) view.findViewById(R.id.vp_pp_part_des_tv);
        vp_viewcmmn_primary_action = (TextView) view.findViewById(R.id.vp_viewcmmn_primary_action);
        vp_viewcmmn_secondary_action = (TextView) view.findViewById(R.id.vp_viewcmmn_secondary_action);
        vp_viewcmmn_request_action = (ImageView) view.findViewById(R.id.vp_viewcmmn_request_action);
        vp_viewcmmn_pending_action = (TextView) view.findViewById(R.id.vp_viewcmmn_pending_action);
        read_message_action = (TextView)view.findViewById(R.id.read_message_action);
        conType = (TextView) view.findViewById(R.id.conType);
        conDesc = (TextView) view.findViewById(R.id.conDesc);
        conDate = (TextView) view.findViewById(R.id.conDate);
        prof_name = (TextView) view.findViewById(R.id.tv_prof_name_title);
        prof_matriid = (TextView) view.findViewById(R.id.tv_prof_matriid);
        blur_text = (TextView)view.findViewById(R.id.blurr_image_title);
        tv_prof_location = (TextView) view.findViewById(R.id.tv_prof_location);
        tv_prof_notifystatus = (TextView) view.findViewById(R.id.tv_prof_notifystatus);
        partner_details = (RelativeLayout) view.findViewById(R.id.partner_details);
        abt_fmly_tv = (TextView) view.findViewById(R.id.abt_fmly_tv);
        hoby_int_tv = (TextView) view.findViewById(R.id.hoby_int_tv);
        fmly_det_tv = (TextView) view.findViewById(R.id.fmly_det_tv);
        // This is the same id as vp_pp_part_des_title above, so both fields refer to one TextView.
        vp_pp_part_des_tv = (TextView) view.findViewById(R.id.vp_pp_part_des_tv);
        tv_snd_mail_sub = (TextView)view.findViewById(R.id.tv_snd_mail_sub);

        vp_phone_no = (LinearLayout) view.findViewById(R.id.iv_vp_view_phone_no);
        vp_shortlist = (TextView) view.findViewById(R.id.iv_vp_shortlist);
        // abt_my_fmly and my_fmly_title bind the same ids as abt_fmly_det_tv and abt_fmly_tv. Each
        // pair is one view, so a change through either field shows in both.
        abt_my_fmly = (TextView) view.findViewById(R.id.abt_fmly_det_tv);
        my_fmly_title = (TextView) view.findViewById(R.id.abt_fmly_tv);

        vp_activity_tv = (TextView) view.findViewById(R.id.vp_activity_tv);
        vp_pp_part_des_det_tv = (TextView) view.findViewById(R.id.vp_pp_part_des_det_tv);
        pref_prof_img = (ImageView)view.findViewById(R.id.pref_prof_img);
        pref_part_img = (ImageView) view.findViewById(R.id.pref_part_img);
        assist_visible_icon = (ImageView) view.findViewById(R.id.assist_visible_icon);
        tv_vp_innerlay_int_unblock_sub.setOnClickListener(this);


        // These sections and the main progress bar start hidden. Other code must make them
        // visible.
        vp_subdet_title.setVisibility(View.GONE);
        vp_bas_details_layout.setVisibility(View.GONE);
        vp_partpref_layout.setVisibility(View.GONE);
        vp_partpref_details_layout.setVisibility(View.GONE);
        vp_ProgressBar.setVisibility(View.GONE);

        // These ids were already bound above, so the same views are fetched again and the fields
        // keep pointing at the same objects.
        vp_daily6_swipe = (LinearLayout) view.findViewById(R.id.daily_swipe_view_profile);
        daily_action_title = (TextView) view.findViewById(R.id.daily_action_title);
        daily_action_Skip = (ImageView) view.findViewById(R.id.daily_action_Skip);
        daily_action_Interest = (ImageView) view.findViewById(R.id.daily_action_Interest);
        vp_daily6_yes_btn = (LinearLayout) view.findViewById(R.id.vp_daily6_yes_btn);
        vp_daily6_no_btn = (LinearLayout) view.findViewById(R.id.vp_daily6_no_btn);
        // This must run after the Daily6 block, because it takes the freshly computed fromDaily6.
        // nophotoflag is passed with whatever value the field holds at this point.
        new VpCommonDet().setFullDetails(getActivity(), fromDaily6, nophotoflag, FullProfDetails, trans, profimage);
        tvEqualityTitle = (TextView)view.findViewById(R.id.tvEqualityTitle);
        tvEqualitySubTitle1 = (TextView) view.findViewById(R.id.tvEqualitySubTitle1);
        tvEqualitySubTitle2 = (TextView) view.findViewById(R.id.tvEqualitySubTitle2);
        llEquality1 = (LinearLayout)view.findViewById(R.id.llEquality1);
        llEquality2 = (LinearLayout) view.findViewById(R.id.llEquality2);
        equalityDivider = view.findViewById(R.id.equalityDivider);
        hoby_int_view = view.findViewById(R.id.hoby_int_view);
        Restriction_Divider_View = view.findViewById(R.id.Restriction_Divider_View);
    }
}
