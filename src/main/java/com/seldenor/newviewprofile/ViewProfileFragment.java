package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import Util.CircleImageView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.seldenor.BmAppstate;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.LogBuilder;
import com.seldenor.search.ViewUtil;

import d.i_2;

import g.b.a.n_2;
import g.n.a.h_2;
import java.util.ArrayList;
import p.aa;
import p.nb;
import p.ob;
import p.r_2;
import p.sb;
import p.ua;

/**
 * Screen for viewing a single profile. It acts as its own request listener, click listener and
 * fragment communicator, and can also receive voice moves from ViewProfileActivity.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener,
        ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    // Implemented by the host, which is asked to drop extra profiles from its list.
    public interface OnFragmentInteractionListener {
        void removeExtraProfilesfromList();
    }

    // The tag is built once for the class and is shared by all instances.
    public static final String TAG = LogBuilder.makeLogTag("ViewProfile");
    // These static flags and values are shared by every ViewProfileFragment in the process. A
    // value set while one profile is shown is still there when the next instance reads it.
    public static boolean checkDaily6 = false;
    public static int headerHeight = 0;
    public static double offset = 0.0;
    public static Integer msgtype = 0;
    public static boolean fromviewprofileflag = false;
    public static boolean req_promo_two_view = false;
    public static boolean de_block = false;
    public Activity Ainstance;
    public String CATEGORY;
    public String CATEGORY_ACTION;
    public String COMINFOID;
    public int COMMUNICATION_ID;
    public String COMM_DATE;
    public LinearLayout DocVersality;
    public RelativeLayout FullProfDetails;
    public FrameLayout FullProfPhoto;
    public String GenderCheckContent;
    public String HOROSCOPEURL;
    public String Horo_Check;
    public String Horo_Protected;
    public int Horoscope_available;
    public String LASTCOMMUNICATIONID;
    public int PRIMARYACTION;
    public String Photo_allow;
    public String Photo_protected;
    public String RSM_NAME;
    public String RSM_NUMBER;
    public int ReqType;
    public View Restriction_Divider_View;
    public TextView Restrictpromoview;
    public TextView Rm_details;
    public TextView Rm_number;
    public int SECONDARYACTION;
    public int THIRDACTION;
    public String VP_PROTECT_VOA;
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
    public BmAppstate appstate;
    public ImageView assist_visible_icon;
    public LinearLayout assisted_pop;
    public TableRow assistednumber;
    public TextView basicbadgeDetails;
    public TextView basicbadgeName;
    public LinearLayout basicbadgePromoview;
    public TextView blur_text;
    public TextView call_back;
    public TextView cancel;
    public String checkGender;
    public TextView conDate;
    public TextView conDesc;
    public TextView conType;
    public int confirm_ei_flg;
    public RelativeLayout contact_upgrade_layout;
    public TextView contacttview;
    public NestedScrollView customScroll;
    public ImageView daily_action_Interest;
    public ImageView daily_action_Skip;
    public TextView daily_action_title;
    public n_2 deleteDialog;
    public View deleteDialogView;
    public RecyclerView discoverSmililarProfiles;
    public LinearLayout discover_list_container;
    public SimilarProfileAdapter discoversimilarProfileAdapter;
    public TextView discoversimilartext;
    public int displayDiscover;
    public EditText editText_notes;
    public TextView edit_notes_textView;
    public Handler eiHandler;
    public Runnable eiRunnable;
    public Handler eiunHandler;
    public Runnable eiunRunnable;
    public RelativeLayout enlphoto;
    public View equalityDivider;
    public LayoutInflater factory;
    public TextView fmly_det_tv;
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
    public aa horomatchparser;
    public CircleImageView image_add_assisted;
    public ImageButton image_cross;
    public ImageView iv_vp_no;
    public Dialog knowmoreDialog;
    public LinearLayout linear_assisted_lay;
    public LinearLayout llEquality1;
    public LinearLayout llEquality2;
    public TextView loc_badgeDetails;
    public TextView loc_badgeName;
    public LinearLayout loc_badgePromoview;
    public ImageView lock_cta;
    public LinearLayout lock_cta_linear;
    public ImageView lockmail_cta;
    public int mActType;
    public boolean mAudioPerBool;
    public r_2 mCallInterMediateParserObj;
    public Context mContext;
    public String mDate;
    public String mHead;
    public int mIdPrimary;
    public int mIdSec;
    public OnFragmentInteractionListener mListner;
    public int mPendingCnt;
    public String mPrimaryLabel;
    public String mSecLabel;
    public String mTag;
    public TextView mail_or_upgrade_text;
    public int mail_to_message;
    public RecyclerView mav_recycler;
    public String memCity;
    public MemberAlsoViewedAdapter memberAlsoViewedAdapter;
    public TextView member_name;
    public CircleImageView member_photo;
    public TextView member_text;
    public LinearLayout memberalsoviewed_container;
    public ImageView membershipDetailsImg;
    public Menu menu;
    public TextView mre_abt_me;
    public TextView mre_abt_me_title;
    public AppCompatTextView mutual_text;
    public TextView my_ei_result;
    public TextView my_ei_undo;
    public TextView my_fmly_title;
    public TextView my_pm_undo;
    public ImageView next;
    public LinearLayout notes_compose_layout;
    public TextView notes_edit_btn;
    public LinearLayout notes_edit_layout;
    public TextView notes_send_comm_btn;
    public LinearLayout notes_top_layout;
    public LinearLayout notes_top_layoutnew;
    public TableRow onlinestatus;
    public TextView onlinestatus_value;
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
    public LinearLayout payment_success_progressbar;
    public ua peopleAlsoViewed;
    public int photo_view_type;
    public TextView photocountForDaily6;
    public Handler pmunHandler;
    public Runnable pmunRunnable;
    public ImageView pref_part_img;
    public ImageView pref_prof_img;
    public ImageView previous;
    public String profBasicDetails;
    public ImageView profPic;
    public TextView prof_matriid;
    public TextView prof_name;
    public RelativeLayout prof_promo_cont;
    public TextView profbadgeDetails;
    public TextView profbadgeName;
    public LinearLayout profbadgePromoview;
    public RelativeLayout profileDetails;
    public String profileMatriId;
    public String profileName;
    public ImageView profimage;
    public LinearLayout progressBar_notes;
    public ProgressDialog progressPM;
    public TextView promoTextView;
    public TextView read_message_action;
    public TextView relationshipmanager_chat;
    public TextView relationshipmanager_value;
    public String requestType;
    public Button request_photo_button;
    public Handler requestunHandler;
    public Runnable requestunRunnable;
    public Intent returnIntent;
    public TextView rm_assist_get;
    public Button rm_call_now;
    public Button rm_chat_now;
    public FrameLayout score_parent;
    public ProgressBar score_progressbar;
    public TextView score_text;
    public int selectdiscoverlist;
    public TextView sendmail_or_upgrade;
    public TextView shortlistedheader;
    public TextView shortlistedheader_photo;
    public boolean similarApiCall;
    public SimilarProfileAdapter similarProfileAdapter;
    public LinearLayout singleclick;
    public TextView social_badgeDetails;
    public TextView social_badgeName;
    public LinearLayout social_badgePromoview;
    public TextView sticky_tv_f;
    public TextView sticky_tv_m;
    public TextView submit;
    public int temp_position;
    public String temp_requestType;
    public TextView text_call;
    public TextView text_chat;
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
    public Intent unblock_intent;
    public int uploadHoroscope_available;
    public View view;
    public ob viewSimilarProfiles;
    public View view_assisted;
    public View view_contactno;
    public LinearLayout view_horo_container;
    public View view_parent;
    public View view_sendmail;
    public RecyclerView view_similar_content_bottom;
    public RecyclerView view_similar_content_top;
    public LinearLayout view_similar_loading;
    public LinearLayout view_similar_parent;
    public LinearLayout view_similar_parent_top;
    public TableLayout viewprofile_familyinfo;
    public TableLayout viewprofile_hobbiesinfo;
    public TableLayout viewprofile_locationinfo;
    public TableLayout viewprofile_personalinfo;
    public TableLayout viewprofile_professionalinfo;
    public TableLayout viewprofile_religiousinfo;
    public LinearLayout vp_ProgressBar;
    public LinearLayout vp_ProgressBar_daily6;
    public TextView vp_activity_tv;
    public LinearLayout vp_banner_container;
    public ImageView vp_banner_img;
    public LinearLayout vp_bas_details_layout;
    public LinearLayout vp_border_Layout;
    public LinearLayout vp_contact_layout;
    public LinearLayout vp_daily6;
    public LinearLayout vp_daily6_no_btn;
    public LinearLayout vp_daily6_swipe;
    public LinearLayout vp_daily6_yes_btn;
    public TextView vp_desc_txt;
    public TextView vp_err_msg;
    public TextView vp_err_tap_msg;
    public LinearLayout vp_error_screen;
    public TextView vp_no_btn;
    public nb vp_obj;
    public ImageView vp_parentContact;
    public LinearLayout vp_partpref_details_layout;
    public RelativeLayout vp_partpref_layout;
    public int vp_phone_comstatus;
    public LinearLayout vp_phone_no;
    public TextView vp_photocount;
    public TextView vp_pp_part_des_det_tv;
    public TextView vp_pp_part_des_title;
    public TextView vp_pp_part_des_tv;
    public RelativeLayout vp_secsubicons;
    public TextView vp_shortlist;
    public String vp_shortlist_check;
    public TextView vp_subdet_title;
    public LinearLayout vp_subicons;
    public RelativeLayout vp_subicons_container;
    public LinearLayout vp_subicons_container_paymen;
    public RelativeLayout vp_subicons_unblock_container;
    public LinearLayout vp_trust_badge_container;
    public TextView vp_viewcmmn_pending_action;
    public TextView vp_viewcmmn_primary_action;
    public ImageView vp_viewcmmn_request_action;
    public TextView vp_viewcmmn_secondary_action;
    public LinearLayout vp_vsm_already_paid_user;
    public LinearLayout vp_vsm_already_paid_user1;
    public LinearLayout vp_vsm_already_paid_user1_child1;
    public LinearLayout vp_vsm_already_paid_user1_child2;
    public TextView vp_yes_btn;
    public TextView vsp_top;
    public Boolean HidePromo = false;
    public boolean menu_visible = false;
    public String COMM_MSG = "";
    public String profPayPromo = "";
    public String PreHeight = "";
    public String PreAge = "";
    public ArrayList<ob.c_2> viewSimilarProfileList = new ArrayList<>();
    public ArrayList<nb.j_2> ViewedTrackdata = new ArrayList<>();
    public ArrayList<ua.c_2> memberAlsoViewedProfileList = new ArrayList<>();
    public ArrayList<ob.c_2> viewSimilarProfileList_frst = new ArrayList<>();
    public ArrayList<ob.c_2> viewSimilarProfileList_scnd = new ArrayList<>();
    public ArrayList<ob.c_2> viewSimilarmavProfileList = new ArrayList<>();
    public boolean eipmsubflag = false;
    public boolean nophotoflag = false;
    public boolean chk = true;
    // blocked_profile and ignored_profile start as null, while Block_Check and Ignore_Check start
    // as "N".
    public String blocked_profile = null;
    public String ignored_profile = null;
    public boolean show_similar = false;
    public boolean show_dialog = false;
    public boolean prev_next_check = false;
    public boolean horo_payment = false;
    // These detail fields default to "0", or "N" for Hobbieinterest, until profile data replaces
    // them.
    public String Father_Status = "0";
    public String Mother_Status = "0";
    public String Sibling_Details = "0";
    public String Hobbieinterest = "N";
    public String Smoking = "0";
    public String Drinking = "0";
    public String eating = "0";
    public String Photo_available = "N";
    public String view_status = "";
    public String invite_info = "";
    public String mPartnerRegID = "";
    public String mPartnerAppType = "";
    public String mVoipToken = "";
    public String privilege_info = "";
    public String profileurl = "";
    public int request_callback_undo = 0;
    public int vp_interest_sent_flag = 0;
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public boolean fromInterestAccept = false;
    public String photourl = "";
    public String PhotoProtected = "N";
    public String vp_phone_hidden = "N";
    public String vp_phone_number = null;
    public int unblock_type = 0;
    public int photocount = 0;
    // capturedImageUri is final and null, so it is null for the life of the instance.
    public final Uri capturedImageUri = null;
    public String Block_Check = "N";
    public String Ignore_Check = "N";
    public int PageReDirect = 0;
    public boolean hidecontrol = false;
    public boolean showcontrol = false;
    public boolean photo_protect_flag = false;
    public boolean view_mobile_flag = false;
    public int searchlist_position = 0;
    public int COMACTIONTYPE = 0;
    public int returntype = 0;
    public String COMACTIONTAG = "";
    public String COMACTIONHEADING = "";
    public String COMACTIONCONTENT = "";
    public String PRIMARYLABEL = "";
    public String SECONDARYLABEL = "";
    public String COMDATE = "";
    public boolean photoavail = false;
    public boolean fromswipelay = false;
    public long lastClick = 0L;
    public boolean singleclick_mailsent = false;
    // ViewUtil receives this fragment during field initialisation, before the constructor body has
    // run.
    public final ViewUtil viewUtil = new ViewUtil(this);
    public boolean fromparentcontact = false;
    public boolean peoplealsoViewedcall = false;
    // Field initialisers run before any code assigns profileName, so Member_Name starts as null.
    // Later changes to profileName do not reach it.
    public String Member_Name = profileName;
    // mListener and mVPListener hold this same fragment under its d.b_2 and VPRequestListener
    // types.
    public d.b_2 mListener = this;
    public VPRequestListener mVPListener = this;
    // Each fragment instance builds its own API proxies when it is created. The last three come
    // from the j(), h() and g() accessors of i_2.d().
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);
    public BmApiInterface RetroApiCallNode = i_2.d().j().create(BmApiInterface.class);
    public BmApiInterface retrofitSearchNode = i_2.d().h().create(BmApiInterface.class);
    public BmApiInterface retroApiCallGraphQl = i_2.d().g().create(BmApiInterface.class);
    public long loadingViewprofileSecs = 0L;
    public long loadingViewprofileStart = 0L;
    public boolean showViewSimilarTop = false;
    public boolean showViewSimilarTopScroll = false;
    // WV and VS each start with a window of 0 to 20, a span of 20 entries.
    public int WVStartLimit = 0;
    public int WVEndLimit = 20;
    public int VSStartLimit = 0;
    public int VSEndLimit = 20;
    public boolean fromPMReplied = false;
    public int similarprofreq = 0;
    public int mavsimilarprofshown = 0;
    public int viewsimilar_totalcnt = 0;
    public boolean isNetworkRequestSuccess = false;
    public boolean saveNotes_flag = false;
    public n_2 alertDialog_notes = null;
    public String blur_value = null;
    public String memPhotoUrl = null;
    public boolean notes_comm_flag = true;
    public String edit_notes_content = null;
    public boolean fromNotesMenu = false;
    public boolean fromUserClick = true;
    public int HOROSCOPERESULT_CALLBACK = 0;
    public int HOROSCOPETYPE_CALLBACK = 0;
    public boolean mPhonePerBool = false;


    private void ChooseAction() {
        // commAction and its ACTIONTAG are read before the switch, so
        // vp_obj.PROFILEDET.COMMUNICATIONACTION must be non-null for every id. This holds even for
        // ids whose branch never uses it.
        nb.c_2 commAction = vp_obj.PROFILEDET.COMMUNICATIONACTION;
        String actionTag = commAction.ACTIONTAG;
        // Ids that match no case fall through to the no-argument
        // viewCommunicationDialogActivity(), so a new id that needs its own handling must be added
        // as a case.
        switch (COMMUNICATION_ID) {
            case 2:
            case 30:
                // Ids 2 and 30 share the send-or-reply screen.
                callSendorReplyActivity();
                break;

            case 5:
            case 35:
                // Ids 5 and 35 open matching profiles with returnIntent, which must already be
                // set.
                new VpCommonDet().viewMatchingProfile(getActivity(), returnIntent);
                break;

            case 20:
                // Id 20 opens the add-photo dialog for the viewed profile.
                new VpCommonDet().AddPhotoDialog(getActivity(), profileMatriId);
                break;

            case 17:
                // Confirmation popup when it is required or the photo is protected, else the undo view
                if (confirm_ei_flg == 1 || (Photo_protected != null && Photo_protected.equals("Y"))) {
                    confirm_ei_basicdetails();
                    Constants.openConfirmEIpoup(null, this, profileMatriId, profileName, profBasicDetails, memPhotoUrl,
                            blur_value);
                } else if (notes_comm_flag) {
                    // Shown only when notes_comm_flag is set. If it is clear, id 17 does nothing
                    // when no confirmation popup is due.
                    showEIUndo(1);
                }
                break;

            case 18:
                // The phone number, parent-contact flag and tag "43" are passed through to the
                // common dialog as they are, with an empty string and false in the middle slots.
                InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, "", false,
                        fromparentcontact, "43");
                break;

            case 40:
                // msgtype is a static Integer shared by every instance of this fragment, and the
                // comparison unboxes it, so it must not be null. A missing "InterestPromo"
                // argument reads as 0 and leads to firstTimePMAccept.
                if (msgtype == 1 && getArguments().getInt("InterestPromo", 0) == 1) {
                    callSendorReplyActivityFirstTime();
                } else {
                    firstTimePMAccept(profileMatriId);
                }
                break;

            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 59:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
                // Every case in this group reads the first entry of SECONDARYACTION, so the server
                // data must carry at least one secondary action here, or get(0) throws
                // IndexOutOfBoundsException. Id 59 belongs here, while 58 goes to the
                // primary-action group below.
                int actionId = commAction.SECONDARYACTION.get(0).ID;
                viewCommunicationDialogActivity(profileMatriId, profileName, actionId, actionTag, pref_part_img, 1);
                break;

            case 58:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
                // Ids 58 and 60 to 76 open the dialog with the primary action's id and a trailing
                // 0. The secondary group above passes 1 instead, and that is the only difference
                // between the two calls.
                int primaryActionI = commAction.PRIMARYACTION.ID;
                viewCommunicationDialogActivity(profileMatriId, profileName, primaryActionI, actionTag, pref_part_img, 0);
                break;

            default:
                viewCommunicationDialogActivity();
                break;
        }
    }

    // Sets memPhotoUrl and blur_value for the confirm-interest popup from the profile's photo
    // flags. PHOTOAVAILABLE and PHOTOPROTECTED must be non-null because equals is called on them.
    private void Confirm_EI_popup_PhotoURL(sb profileInfo)

    {
        // PHOTOAVAILABLE is compared case-sensitively, so "y" matches none of the branches and
        // leaves memPhotoUrl unchanged. PHOTOPROTECTED is compared ignoring case.
        if (profileInfo.PHOTOAVAILABLE.equals("Y") && profileInfo.PHOTOURL != null && profileInfo.PHOTOPROTECTED.equalsIgnoreCase("N")) {
            memPhotoUrl = profileInfo.PHOTOURL;
        } else if (profileInfo.PHOTOAVAILABLE.equals("N")) {
            memPhotoUrl = "";
        }
        //Photo Blurred
        if (profileInfo.PHOTOAVAILABLE.equals("Y") && profileInfo.PHOTOURL != null &&
                (profileInfo.PHOTOPROTECTED.equalsIgnoreCase("Y") || profileInfo.PHOTOPROTECTED.equalsIgnoreCase("C"))) {
            memPhotoUrl = profileInfo.PHOTOURL;
            blur_value = "1";
        }
        // blur_value falls back to "0" only while it is still null. Because it is a field, a "1"
        // set by an earlier call on this instance stays "1".
        if (blur_value == null) {
            blur_value = "0";
        }
    }

}
