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

import d.RequestClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import p.HoroMatchResponse;
import p.ProfileResponse;
import p.SimilarProfilesResponse;
import p.CallOptionsResponse;
import p.Daily6Profile;
import p.AlsoViewedResponse;
import Util.LinearlayoutManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.collection.ArrayMap;
import com.google.gson.reflect.TypeToken;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.seldenor.AppState;
import com.seldenor.PCScontextualpromo;
import com.seldenor.R;
import com.seldenor.ViewProfileUtil;
import com.seldenor.WebViewActivity;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.BMThread;
import com.seldenor.common.Config;
import com.seldenor.common.GAVariables;
import com.seldenor.common.Show_Common_Alert_Dialog;
import com.seldenor.daily6.Daily6ViewprofileActivity;
import com.seldenor.daily6.daily6_action;
import com.seldenor.editprof.ActivityEditProfile;
import com.seldenor.editprof.AddRequestPopup;
import com.seldenor.editprof.BulkEiPromo;
import com.seldenor.editprof.OwnProfileEdit;
import com.seldenor.home.HomeScreen;
import com.seldenor.home.NotesMenuActivity;
import com.seldenor.home.RateBar;
import com.seldenor.modifiedunified.ReplyView;
import com.seldenor.modifiedunified.UniMoreConversationActivity;
import com.seldenor.modifiedunified.UnifiedHomeFragment;
import com.seldenor.modifiedunified.Unified_frag_for_list;
import com.seldenor.notification.NotificationUtil;
import com.seldenor.pcsUpdate;
import com.seldenor.photo.AddPhotoScreen;
import com.seldenor.photo.PhotoViewer;
import com.seldenor.safematrimony.ReportAbuseActivity;
import com.seldenor.safematrimony.SafeMatrimonyActivity;
import com.seldenor.search.SearchResultBasicView;
import com.seldenor.search.SearchResultFragment;
import com.seldenor.search.SortActivity;
import com.seldenor.socketchat.SocketChatWindow;
import com.seldenor.upgrade.PaymentOptions;
import com.seldenor.upgrade.UpgradeMain;
import com.seldenor.view.AddDetail.AddDetailPopup;
import com.seldenor.view.AddDetail.AddHobbiesPopup;
import com.seldenor.view.identitybadge.IdentityBadgeActivity;
import com.seldenor.viewprofile.AddHoroToViewHoro;
import com.seldenor.viewprofile.BounceEmailDialogActivity;
import com.seldenor.viewprofile.EIActivity;
import com.seldenor.viewprofile.HoroDialogActivity;
import com.seldenor.viewprofile.PMActivity;
import com.seldenor.viewprofile.PaidPromoDialogActivity;
import com.seldenor.viewprofile.SMSActivity;
import com.seldenor.viewprofile.ShortlistDialogActivity;
import com.seldenor.viewprofile.ViewCmmnDialogActivity;
import com.seldenor.viewprofile.ViewPhoneNoDialogActivity;
import com.seldenor.viewprofile.reply_activity;
import e.CallDialogs;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import p.DiscoverData;
import p.DiscoverListsResponse;
import p.GraphQlResponse;
import p.ManagerResponse;
import p.SendResponse;
import p.NotesResponse;
import p.ResultProfile;
import p.SearchResponse;
import p.ShortlistIdsResponse;
import p.TrackResponse;
import p.UnblockResponse;
import p.MailboxResponse;
import p.RemoveIgnoreResponse;
import p.PartnerPrefResponse;
import p.AstroMatchResponse;
import p.HoroscopeViewResponse;
import p.PhoneNumberResponse;
import p.CallPatchResponse;
import p.ActionResponse;
import p.PhotoRequestResponse;
import q.PaymentConfig;
import q.LastCommunication;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for viewing a single profile. It acts as its own request listener, click listener and
 * fragment communicator, and can also receive voice moves from ViewProfileActivity.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends Fragment implements d.RequestListener, VPRequestListener, View.OnClickListener,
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
    public AlertDialog deleteDialog;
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
    public HoroMatchResponse horomatchparser;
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
    public CallOptionsResponse mCallInterMediateParserObj;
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
    public AlsoViewedResponse peopleAlsoViewed;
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
    public SimilarProfilesResponse viewSimilarProfiles;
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
    public ProfileResponse vp_obj;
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
    public ArrayList<SimilarProfilesResponse.Profile> viewSimilarProfileList = new ArrayList<>();
    public ArrayList<ProfileResponse.ViewedInfo> ViewedTrackdata = new ArrayList<>();
    public ArrayList<AlsoViewedResponse.Profile> memberAlsoViewedProfileList = new ArrayList<>();
    public ArrayList<SimilarProfilesResponse.Profile> viewSimilarProfileList_frst = new ArrayList<>();
    public ArrayList<SimilarProfilesResponse.Profile> viewSimilarProfileList_scnd = new ArrayList<>();
    public ArrayList<SimilarProfilesResponse.Profile> viewSimilarmavProfileList = new ArrayList<>();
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
    // mListener and mVPListener hold this same fragment under its d.RequestListener and VPRequestListener
    // types.
    public d.RequestListener mListener = this;
    public VPRequestListener mVPListener = this;
    // Each fragment instance builds its own API proxies when it is created. The last three come
    // from the j(), h() and g() accessors of RequestClient.d().
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.ScreenHelpers.a(BmApiInterface.class);
    public BmApiInterface RetroApiCallNode = RequestClient.d().j().create(BmApiInterface.class);
    public BmApiInterface retrofitSearchNode = RequestClient.d().h().create(BmApiInterface.class);
    public BmApiInterface retroApiCallGraphQl = RequestClient.d().g().create(BmApiInterface.class);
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
    public AlertDialog alertDialog_notes = null;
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
        ProfileResponse.CommunicationAction commAction = vp_obj.PROFILEDET.COMMUNICATIONACTION;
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
    private void Confirm_EI_popup_PhotoURL(Daily6Profile profileInfo)

    {
        blur_value = null;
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
        // blur_value falls back to "0" only while it is still null.
        if (blur_value == null) {
            blur_value = "0";
        }
    }

    /**
     * This method construct search response
     */
    private void ConstructSearchResult(Response response, int RequestCode) {
        try {
            SearchResponse SearchResult = RequestClient.d().a(response, SearchResponse.class);
            if (SearchResult != null) {
                if (SearchResult.RESPONSECODE == 1 && SearchResult.ERRCODE == 0) {
                    if (SearchResult.TOTALRESULTS > 0) {
                        int listsize = 0;
                        // With no SEARCHRES, listsize stays 0 and the loop never touches the map.
                        if (SearchResult.SEARCHRES != null)
                            listsize = SearchResult.SEARCHRES.get("PROFILE").size();
                        // For page_type 1213 the total shown is MATCHINGCOUNT rather than
                        // TOTALRESULTS.
                        if (page_type == 1213) {
                            AppState.getInstance().SEARCH_TOTAL_CNT = SearchResult.MATCHINGCOUNT;
                        } else {
                            AppState.getInstance().SEARCH_TOTAL_CNT = SearchResult.TOTALRESULTS;
                        }
                        // LLTIMESTAMP is kept only from the first page (ST_LIMIT still 0). This
                        // must run before ST_LIMIT is advanced below, or the first page would
                        // never set it.
                        if (AppState.getInstance().ST_LIMIT == 0) {
                            AppState.getInstance().LLTIMESTAMP = SearchResult.LLTIMESTAMP;
                        }
                        // ST_LIMIT grows by every profile the server returned, including ones
                        // filtered out below. For example, 20 returned with 5 rejected adds 20 to
                        // ST_LIMIT but only 15 to Basiclist.
                        AppState.getInstance().ST_LIMIT = AppState.getInstance().ST_LIMIT + listsize;
                        for (int index = 0; index < listsize; index++) {
                            ResultProfile SearchProfile = SearchResult.SEARCHRES.get("PROFILE").get(index);
                            // Only phone-verified profiles with status 0, 3 or 6 reach the list.
                            if (SearchProfile != null && SearchProfile.PHONEVERIFIED.equals("Y")) {
                                if (SearchProfile.PROFILESTATUS == 0 || SearchProfile.PROFILESTATUS == 3 || SearchProfile.PROFILESTATUS == 6) {
                                    SearchProfile.BasicDetails = SearchResultBasicView.SearchBasicView(SearchProfile, Ainstance);
                                    // check_matriId and Basiclist grow together so a profile seen
                                    // on an earlier page is not listed twice. With an empty set,
                                    // no contains check is needed.
                                    if (AppState.getInstance().check_matriId.size() > 0) {
                                        if (!AppState.getInstance().check_matriId.contains(SearchProfile.MATRIID)) {
                                            AppState.getInstance().Basiclist.add(SearchProfile);
                                            AppState.getInstance().check_matriId.add(SearchProfile.MATRIID);
                                        }
                                    } else {
                                        AppState.getInstance().check_matriId.add(SearchProfile.MATRIID);
                                        AppState.getInstance().Basiclist.add(SearchProfile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // On a parse failure, nothing in AppState is changed; the request code and raw
            // response are reported.
            exe_track.TrackResponseCatch(e, String.valueOf(RequestCode), response);
        }
    }

    /**
     * This method construct shortlist response
     */
    private void ConstructShortlistResult(Response key) {
        ShortlistIdsResponse ShortlistResult = null;
        try {
            ShortlistResult = RequestClient.d().a(key, ShortlistIdsResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ShortlistResult != null && ShortlistResult.RESPONSECODE == 1 && ShortlistResult.ERRCODE == 0) {
            if (ShortlistResult.TOTALSHORTLIST > 0) {
                int listSize = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                // SEARCH_TOTAL_CNT is replaced only for page_type 1016. Otherwise the earlier
                // value is kept while the offset still advances.
                if (page_type == 1016) {
                    AppState.getInstance().SEARCH_TOTAL_CNT = ShortlistResult.TOTALSHORTLIST;
                }
                // As in the search path, the offset counts all returned entries, not just those
                // added to Basiclist.
                AppState.getInstance().ST_LIMIT = AppState.getInstance().ST_LIMIT
                        + ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                ShortlistIdsResponse.Entry SAObj;
                // The label is read once, outside the loop.
                String welcomeTime = getString(R.string.shrt_prof_title_timings);
                for (int index = 0; index < listSize; index++) {
                    SAObj = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").get(index);
                    if (SAObj != null && SAObj.PROFILE.PHONEVERIFIED.equals("Y")) {
                        if (SAObj.PROFILE.PROFILESTATUS == 0 || SAObj.PROFILE.PROFILESTATUS == 3 || SAObj.PROFILE.PROFILESTATUS == 6) {
                            // Tags each profile with the list it came from, so later handling can
                            // tell shortlist entries apart.
                            SAObj.PROFILE.SEARCHRESTYPE = 1016;
                            // The trailing space separates the label from the shortlist date that
                            // follows it.
                            SAObj.PROFILE.DATELABEL = welcomeTime + " ";
                            SAObj.PROFILE.DATE = SAObj.SHLSTDATE;
                            SAObj.PROFILE.BasicDetails = SearchResultBasicView.SearchBasicView(SAObj.PROFILE, Ainstance);
                            if (AppState.getInstance().check_matriId.size() > 0) {
                                if (!AppState.getInstance().check_matriId.contains(SAObj.PROFILE.MATRIID)) {
                                    // On pull to refresh, new entries go to the front of
                                    // Basiclist. When the set was empty they are always appended.
                                    if (AppState.getInstance().pull_to_refresh_chk)
                                        AppState.getInstance().Basiclist.add(0, SAObj.PROFILE);
                                    else
                                        AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                                    AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                }
                            } else {
                                AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method construct who shortlist me response
     */
    private void ConstructWhoShortlistResult(Response key) {
        ShortlistIdsResponse ShortlistResult = null;
        try {
            ShortlistResult = RequestClient.d().a(key, ShortlistIdsResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ShortlistResult != null && ShortlistResult.RESPONSECODE == 1 && ShortlistResult.ERRCODE == 0) {
            if (ShortlistResult.TOTALSHORTLIST > 0) {
                int listSize = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                // SEARCH_TOTAL_CNT is replaced only for page_type 1300.
                if (page_type == 1300) {
                    AppState.getInstance().SEARCH_TOTAL_CNT = ShortlistResult.TOTALSHORTLIST;
                }
                AppState.getInstance().ST_LIMIT = AppState.getInstance().ST_LIMIT
                        + ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                ShortlistIdsResponse.Entry SAObj;
                String welcomeTime = getString(R.string.shrt_prof_title_timings);
                for (int index = 0; index < listSize; index++) {
                    SAObj = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").get(index);
                    if (SAObj != null && SAObj.PROFILE.PHONEVERIFIED.equals("Y")) {
                        if (SAObj.PROFILE.PROFILESTATUS == 0 || SAObj.PROFILE.PROFILESTATUS == 3 || SAObj.PROFILE.PROFILESTATUS == 6) {
                            // Same tagging as the shortlist path, but with 1300 for this list.
                            SAObj.PROFILE.SEARCHRESTYPE = 1300;
                            SAObj.PROFILE.DATELABEL = welcomeTime + " ";
                            SAObj.PROFILE.DATE = SAObj.SHLSTDATE;
                            SAObj.PROFILE.BasicDetails = SearchResultBasicView.SearchBasicView(SAObj.PROFILE, Ainstance);
                            if (AppState.getInstance().check_matriId.size() > 0) {
                                if (!AppState.getInstance().check_matriId.contains(SAObj.PROFILE.MATRIID)) {
                                    if (AppState.getInstance().pull_to_refresh_chk)
                                        AppState.getInstance().Basiclist.add(0, SAObj.PROFILE);
                                    else
                                        AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                                    AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                }
                            } else {
                                AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                            }
                        }
                    }
                }
            }
        }
    }

    // Requests the next page of profiles for the current page_type, and does nothing when there is
    // no network. start_limit is the paging offset, and 0 means the first page. Each branch passes
    // a request id to RequestClient.d().a(), and that id decides how the response is handled.
    private void FetchNextSetProfiles(final int start_limit) {
        if (Config.getInstance().isNetworkAvailable()) {
            // The Handler is bound to the calling thread's Looper, so the request is built and
            // sent on a later pass of that loop rather than inline.
            new Handler().post(new Runnable() {
                public void run() {
                    // A first-page load clears LLTIMESTAMP before anything else runs.
                    if (start_limit == 0)
                        AppState.getInstance().LLTIMESTAMP = 0;

                    // The offset is stored here before any call is built, for every page type.
                    i.f.b.b.l.HoroscopeViewState.o = start_limit;
                    if (page_type == 1270) {
                        // Filter codes: 23 and 24 give "23~24", only 23 gives "23~", and only 24
                        // gives "24". With neither, it falls back to "23~24", so an empty filter
                        // is never sent.
                        String mPendingFilter = UnifiedHomeFragment.PendingFilter.contains(23)
                                ? "23~"
                                : "";
                        if (UnifiedHomeFragment.PendingFilter.contains(24))
                            mPendingFilter = mPendingFilter + "24";
                        if (mPendingFilter.equals(""))
                            mPendingFilter = "23~24";
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.ScreenHelpers.b(appVersion, "~");
                        Call<MailboxResponse> call_vershort;
                        call_vershort = RetroApiCall.appinboxui(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                Constants.constructApiUrlMap(new s.RequestParams().a(
                                        1270,
                                        new String[]{String.valueOf(1),
                                                String.valueOf(16),
                                                UnifiedHomeFragment.mPendingFilter, mPendingFilter,
                                                String.valueOf(start_limit), "1"})));
                        RequestClient.d().a(call_vershort, mListener, 1270);
                        RequestClient.b.add(call_vershort);
                    }
                    // 1213 and 1390 send the same request, and both are handled under id 1213.
                    else if (page_type == 1213 || page_type == 1390) {

                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.ScreenHelpers.b(appVersion, "~");
                        Call<SearchResponse> call_who =
                                RetroApiCall.appwhoviewedprofile(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.RequestParams().a(
                                                "WHO_VIEWED_MYPROFILE", new String[]{""})));
                        RequestClient.d().a(call_who, mListener, 1213);
                        RequestClient.b.add(call_who);

                    } else if (page_type == 1016) {
                        // 1016 and 1343 call the same endpoint and both record the offset in
                        // q.ShortlistPaging.z. They differ only in the key and the request id.
                        q.ShortlistPaging.z = start_limit;
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.ScreenHelpers.b(appVersion, "~");
                        Call<ShortlistIdsResponse> call_myshort =
                                RetroApiCall.viewshortlistids(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.RequestParams().a(
                                                "ShortlistedProfileList", new String[]{"", ""})));

                        RequestClient.d().a(call_myshort, mListener, 1016);
                        RequestClient.b.add(call_myshort);
                    } else if (page_type == 1343) {
                        q.ShortlistPaging.z = start_limit;
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.ScreenHelpers.b(appVersion, "~");
                        Call<ShortlistIdsResponse> call_mshort =
                                RetroApiCall.viewshortlistids(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.RequestParams().a(
                                                "ShortlistedProfileListNotify", new String[]{"", ""})));

                        RequestClient.d().a(call_mshort, mListener, 1343);
                        RequestClient.b.add(call_mshort);
                    } else if (page_type == 1300) {
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.ScreenHelpers.b(appVersion, "~");
                        Call<ShortlistIdsResponse> call_who =
                                RetroApiCall.whoshortlistedme(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.RequestParams().a(
                                                "WhoShortistMe", new String[]{""})));
                        RequestClient.d().a(call_who, mListener, 1300);
                    } else if (1015 == page_type) {
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.ScreenHelpers.b(appVersion, "~");
                        Call<SearchResponse> call =
                                RetroApiCall.appsearchresCity(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.RequestParams().a(
                                                "SearchResultsCity", new String[]{""})));
                        RequestClient.d().a(call, mListener, 1014);
                        RequestClient.b.add(call);
                    } else if (page_type == 1387) {

                        // With no matching URL, an empty string is sent instead of null.
                        String Url = "";
                        if (AppState.getInstance().Member_PP_Matching_Url != null) {
                            Url = AppState.getInstance().Member_PP_Matching_Url;
                        }
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.ScreenHelpers.b(appVersion, "~");
                        Call<SearchResponse> call =
                                RetroApiCall.getDashboardOnlineMembers(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.RequestParams().a(
                                                "DashboardOnlineMatches",
                                                new String[]{Url, String.valueOf(AppState.getInstance().ST_LIMIT)})));
                        RequestClient.d().a(call, mListener, 1387);
                        RequestClient.b.add(call);
                    } else if (page_type == 1500) {
                        // The node endpoints use the retrofitSearchNode client and pass the member
                        // id twice.
                        String partner_pref = AppState.getInstance().getMemberNodePPUrl();
                        Call<SearchResponse> call = retrofitSearchNode.getMutualMatchesList(AppState.getInstance().getMemberMatriID(),
                                AppState.getInstance().getMemberMatriID(),
                                Constants.constructApiUrlMap(new s.RequestParams().a("MUTUAL_MATCHES_NODE",
                                        new String[]{partner_pref})));
                        RequestClient.d().a(call, mListener, 1500);
                    } else if (page_type == 1501) {
                        String partner_pref = AppState.getInstance().getMemberNodePPUrl();
                        // A null, empty or whitespace-only preference URL sends no request. This
                        // return leaves only run().
                        if (partner_pref == null || partner_pref.trim().equals("")) return;
                        Call<SearchResponse> call = retrofitSearchNode.getMLFMList(AppState.getInstance().getMemberMatriID(),
                                AppState.getInstance().getMemberMatriID(),
                                Constants.constructApiUrlMap(new s.RequestParams().a("MLFM_MATCHES_NODE",
                                        new String[]{partner_pref})));
                        RequestClient.d().a(call, mListener, 1501);
                    } else if (page_type == 1512) {
                        String partner_pref = AppState.getInstance().getMemberNodePPUrl();
                        if (partner_pref == null || partner_pref.trim().equals("")) return;
                        List<String> horoMatchesList;
                        // At most 6 horoscope ids are sent. With 10 stored ids the first 6 are
                        // joined with commas, and with 3 all are sent. With none, "^HOROSCOPEIDS="
                        // is appended with nothing after it.
                        int horoCount = AppState.getInstance().horomatchMatridIDs.size();
                        int newCount = 6;
                        if (horoCount < newCount) {
                            horoMatchesList = AppState.getInstance().horomatchMatridIDs;
                        } else {
                            horoMatchesList = AppState.getInstance().horomatchMatridIDs.subList(0, newCount);
                        }
                        partner_pref += "^HOROSCOPEIDS=" + TextUtils.join(",", horoMatchesList);

                        Call<SearchResponse> call = retrofitSearchNode.getHoroMatchesList(AppState.getInstance().getMemberMatriID(),
                                AppState.getInstance().getMemberMatriID(),
                                Constants.constructApiUrlMap(new s.RequestParams().a("DASHBOARD_HORO_BASIC_VIEW_NODE",
                                        new String[]{partner_pref})));
                        RequestClient.d().a(call, mListener, 1512);
                    } else {
                        // When the in-memory URL is missing, it is reloaded from stored
                        // "RememberPassword"/"PPUrl". If it is still missing, MakePartPrefQuery()
                        // runs instead of a search.
                        if (AppState.getInstance().Member_PP_Url == null ||
                                AppState.getInstance().Member_PP_Url.isEmpty()) {
                            AppState.getInstance().Member_PP_Url =
                                    (String) i.a.b.a.ScreenHelpers.b("RememberPassword", "PPUrl", (Object) null);
                        }
                        if (AppState.getInstance().Member_PP_Url == null ||
                                AppState.getInstance().Member_PP_Url.isEmpty())
                            MakePartPrefQuery();
                        else {

                            String SearchUrl = "";
                            if (page_type == 1017) {

                                String Matching_URL = "";
                                // The refined URL is used only when refine slot 0 is active and
                                // home tab 0 is selected.
                                if (AppState.getInstance().SortRefineActive[0] && HomeScreen.tab_selected == 0)
                                    Matching_URL = AppState.getInstance().SortRefine_Matches;
                                else
                                    Matching_URL = AppState.getInstance().Member_PP_Matching_Url;
                                if (Matching_URL == null) {
                                    // The reloaded URL seeds both Member_PP_Matching_Url and
                                    // Member_PP_NewMatching_Url.
                                    AppState.getInstance().Member_PP_Url =
                                            (String) i.a.b.a.ScreenHelpers.b("RememberPassword", "PPUrl", (Object) null);
                                    if (AppState.getInstance().Member_PP_Url == null)
                                        MakePartPrefQuery();
                                    else {
                                        AppState.getInstance().Member_PP_NewMatching_Url =
                                                AppState.getInstance().Member_PP_Matching_Url =
                                                        AppState.getInstance().Member_PP_Url;
                                        Matching_URL = AppState.getInstance().Member_PP_Matching_Url;
                                    }
                                }
                                SearchUrl = Matching_URL + "^OptionSelected=" +
                                        SortActivity.sortByArray[0];

                                // These assignments replace SearchUrl rather than extend it, so
                                // the OptionSelected part is dropped. A later match wins: the
                                // STYPE variants below override the PAIDRESPONSE one.
                                if (AppState.getInstance().PremiumMember == 1) {
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^PAIDRESPONSE=1";
                                }

                                if (AppState.getInstance().yetobeviewednotify) {
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^STYPE=MWYTVM";
                                } else if (AppState.getInstance().isMailerpmwPushForSTYPE == 1) {
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^STYPE=PMW";
                                }

                                // LOGRANDOMNO is added only when ST_LIMIT is non-zero.
                                if (AppState.getInstance().ST_LIMIT != 0)
                                    SearchUrl = SearchUrl + "^LOGRANDOMNO=" +
                                            AppState.getInstance().getUidMatches();
                                // VIEWED=1 is appended at most once.
                                if (AppState.getInstance().ALREADYVIEWED && !SearchUrl.contains(
                                        "VIEWED=1"))
                                    SearchUrl += "^VIEWED=1";
                                if (AppState.getInstance().getMemberStats() != null) {
                                    String PartPref =
                                            (String) i.a.b.a.ScreenHelpers.a((Object) "PARTNERPREFSET");
                                    if (PartPref != null)
                                        SearchUrl += "^PPSET=" + PartPref;
                                }
                                // The yet-to-be-viewed flag applies to one request only and is
                                // cleared once the URL is built.
                                AppState.getInstance().yetobeviewednotify = false;
                                q.FilterDrawerState.ea = true;
                            } else if (page_type == 1024) {
                                if (AppState.getInstance().Member_PP_NewMatching_Url == null) {
                                    if (AppState.getInstance().Member_PP_Url == null)
                                        AppState.getInstance().Member_PP_Url =
                                                (String) i.a.b.a.ScreenHelpers.b("RememberPassword", "PPUrl", (Object) null);
                                    if (AppState.getInstance().Member_PP_Url == null)
                                        MakePartPrefQuery();
                                    else
                                        AppState.getInstance().Member_PP_NewMatching_Url =
                                                AppState.getInstance().Member_PP_Url;
                                }

                                // A mailer push takes precedence over an active refine, and both
                                // end up with an STYPE value.
                                if (AppState.getInstance().isMailerPushForSTYPE)
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^STYPE=MWP";
                                else if (AppState.getInstance().SortRefineActive[1]) {
                                    // On first use, the refined URL is seeded from the new-matches
                                    // URL.
                                    if (AppState.getInstance().SortRefine_NewMatches == null) {
                                        AppState.getInstance().SortRefine_NewMatches =
                                                AppState.getInstance().Member_PP_NewMatching_Url;
                                    }
                                    SearchUrl =
                                            AppState.getInstance().SortRefine_NewMatches + "^STYPE=" +
                                                    "TMW";
                                } else
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url + "^STYPE=" +
                                                    "TMW";

                                if (AppState.getInstance().ST_LIMIT != 0)
                                    SearchUrl = SearchUrl + "^LOGRANDOMNO=" +
                                            AppState.getInstance().getUidNewMatches();
                                if (AppState.getInstance().ALREADYVIEWED && !SearchUrl.contains(
                                        "VIEWED=1"))
                                    SearchUrl += "^VIEWED=1";
                                // Here OptionSelected is appended after STYPE and LOGRANDOMNO. In
                                // page 1017 it follows the base URL directly.
                                SearchUrl =
                                        SearchUrl + "^OptionSelected=" + SortActivity.sortByArray[1];

                                q.FilterDrawerState.ea = true;
                            } else if (page_type == 1342) {
                                String PREMIUMMEMBER_Matching_URL = "";
                                if (AppState.getInstance().SortRefineActive[4])
                                    PREMIUMMEMBER_Matching_URL =
                                            AppState.getInstance().SortRefine_Premium;
                                else {
                                    if (AppState.getInstance().Member_PP_NewMatching_Url == null)
                                        MakePartPrefQuery();
                                    PREMIUMMEMBER_Matching_URL =
                                            AppState.getInstance().Member_PP_NewMatching_Url;
                                }

                                SearchUrl = PREMIUMMEMBER_Matching_URL +
                                        "^OptionSelected=" + SortActivity.sortByArray[4];
                                if (AppState.getInstance().ALREADYVIEWED)
                                    if (!SearchUrl.contains("VIEWED=1"))
                                        SearchUrl = SearchUrl + "^VIEWED=1";
                                SearchUrl += "^memtype=" + "p" + "^STYPE=premem";
                                // Landing ids from a notification are sent once, with all three
                                // counters set to "0". They are then cleared, so later pages do
                                // not repeat them.
                                if (NotificationUtil.LANDING_IDS != null &&
                                        !NotificationUtil.LANDING_IDS.equalsIgnoreCase("")) {
                                    String CONTACTED = "0";
                                    String VIEWED = "0";
                                    String SHORTLISTED = "0";
                                    SearchUrl += "^FROMINAPP=1" + "^" + "INAPPIDS=" +
                                            NotificationUtil.LANDING_IDS + "^" + "CONTACTED=" +
                                            CONTACTED + "^" + "VIEWED=" +
                                            VIEWED + "^" + "SHORTLISTED=" +
                                            SHORTLISTED;
                                    NotificationUtil.LANDING_IDS = "";
                                }
                                q.FilterDrawerState.ea = true;

                            } else if (page_type == 1386) {
                                SearchUrl = AppState.getInstance().Member_PP_Url + "&STYPE=" +
                                        "TMW";

                            } else if (page_type == 1389) {
                                SearchUrl = AppState.getInstance().Member_PP_Url +
                                        "^memtype=" + "p" + "^STYPE=premem";
                            } else if (page_type == 1388) {
                                SearchUrl = AppState.getInstance().Member_PP_Url;
                                StringBuilder excludeIds = new StringBuilder();
                                // Ids to exclude are collected only while ST_LIMIT is 0 and the
                                // list is non-empty. They are joined with "~", so A, B and C
                                // become "A~B~C". Otherwise EXCLUDEIDS is sent empty.
                                if (AppState.getInstance().ST_LIMIT == 0 && AppState.getInstance().Basiclist != null
                                        && AppState.getInstance().Basiclist.size() > 0) {
                                    for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                        excludeIds.append(AppState.getInstance().Basiclist.get(i).MATRIID);
                                        if (i != (AppState.getInstance().Basiclist.size() - 1)) {
                                            excludeIds.append("~");
                                        }
                                    }
                                }
                                SearchUrl += "^EXTENDEDMATCHES=1^EXCLUDEIDS=" + excludeIds.toString();
                                // The pattern contains no regex metacharacters, so every literal
                                // "PPMETER=1" is removed and the separators around it are left in
                                // place.
                                SearchUrl = SearchUrl.replaceAll("PPMETER=1", "");
                            } else
                                SearchUrl = AppState.getInstance().Member_PP_Url;
                            StringBuilder appVersion = new StringBuilder();
                            i.a.b.a.ScreenHelpers.b(appVersion, "~");
                            Call<SearchResponse> call =
                                    RetroApiCall.appsearchresCity(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                            Constants.constructApiUrlMap(new s.RequestParams().a(
                                                    "SearchResults", new
                                                    String[]{SearchUrl})));
                            // Every URL-based search variant shares this endpoint and request id
                            // 1014.
                            RequestClient.d().a(call, mListener, 1014);
                            RequestClient.b.add(call);
                        }
                    }
                }
            });
        }
    }

    // Shows an onboarding prompt only when onboard is true and the target is mutual_icon or
    // score_parent; any other view shows nothing. It calls getActivity(), so the fragment must be
    // attached. Exceptions are logged, not rethrown.
    private void IdealOnboardDemo(boolean onboard, int iconId, final View targetView, String title, String msg) {
        try {
            if (targetView.getId() == R.id.mutual_icon && onboard) {
                PromptOptions prompt = new MaterialTapTargetPrompt.Builder(Ainstance);
                prompt.setTarget(targetView);
                prompt.setFocalColour(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.holo_blue_light));
                prompt.setBackgroundColour(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.blue1));
                prompt.setPrimaryTextColour(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.white));
                prompt.setPrimaryText(title);
                prompt.setFocalRadius(1.0f);
                prompt.setCaptureTouchEventOnFocal(false);
                prompt.setPrimaryTextSize(R.dimen._18sdp);
                prompt.setSecondaryTextSize(R.dimen._10sdp);
                prompt.setSecondaryText(msg);
                prompt.setAutoDismiss(true);
                prompt.setAutoFinish(true);
                prompt.setCaptureTouchEventOutsidePrompt(true);
                prompt.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(MaterialTapTargetPrompt p_2, int i) {
                        // When the mutual prompt reports state 3 or 8, idealistwopromo is cleared,
                        // so that promo flag is reset once the prompt reaches either state.
                        if (i == 3 || i == 8) {
                            if (targetView.getId() == R.id.mutual_icon) {
                                if (AppState.getInstance().idealistwopromo)
                                    AppState.getInstance().idealistwopromo = false;
                            }
                        }
                    }
                });
                prompt.show();
            } else if (targetView.getId() == R.id.score_parent && onboard) {

                PromptOptions prompt = new MaterialTapTargetPrompt.Builder(Ainstance);
                prompt.setTarget(targetView);
                prompt.setFocalColour(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.holo_blue_light));
                prompt.setBackgroundColour(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.blue1));
                prompt.setPrimaryTextColour(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.white));
                prompt.setPrimaryText(title);
                prompt.setPrimaryTextSize(R.dimen._18sdp);
                prompt.setSecondaryTextSize(R.dimen._10sdp);
                prompt.setSecondaryText(msg);
                prompt.setAutoDismiss(true);
                prompt.setAutoFinish(true);
                prompt.setCaptureTouchEventOutsidePrompt(true);
                // The score prompt ignores state changes, so it changes no flag.
                prompt.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public void onPromptStateChanged(MaterialTapTargetPrompt p_2, int i) {
                    }
                });
                prompt.show();
            }

        } catch (Exception e) {
            exe_track.TrackLog(e);
        }
    }

    // Opens the assisted-contact dialog for MatriId, and the result comes back under request code
    // 999. The pronoun in the title switches on the helper's check of "M".
    private void InvokeAssistedDialog(ImageView viewProfilePhoto, String MatriId) {
        String contactTitle = "Contact his Relationship Manager right away - ";
        if (i.a.b.a.ScreenHelpers.b((Object) "M")) {
            contactTitle = "Contact her Relationship Manager right away- ";
        }
        Intent intent = new Intent(BmAppstate
                .getInstance()
                .getContext(), PaidPromoDialogActivity.class);
        intent.putExtra("CommonMsg", "" + contactTitle);
        // The compressed photo extras are merged into the intent alongside the other values.
        intent.putExtras(Config.getInstance().CompressImage(viewProfilePhoto));
        intent.putExtra("flag_assisted", 1);
        intent.putExtra("Matriid", MatriId);
        intent.putExtra("fromparentcontact", fromparentcontact);
        startActivityForResult(intent, 999);
    }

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
            i.a.b.a.ScreenHelpers.b(builder, "~");
            Call<PartnerPrefResponse> GetPartnerObjCall = RetroApiCall.getSearchPartnerPrefAPI(builder.append(Constants.APPVERSIONCODE).toString(),
                    Constants.constructApiUrlMap(new s.RequestParams().a("PartnerPreference")));
            // The response comes back tagged 1013. The call is also added to RequestClient.b.
            RequestClient.d().a(GetPartnerObjCall, mListener, 1013);
            RequestClient.b.add(GetPartnerObjCall);

        }

    }

    // Icons are dimmed to 20% opacity and all three actions are disabled. Nothing here restores
    // the opacity or the enabled state.
    private void blockLayoutChange() {
        for (int i = 0; i < vp_secsubicons.getChildCount(); i++) {
            View child = vp_secsubicons.getChildAt(i);
            child.setAlpha(0.2f);
        }
        vp_secsubicons.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.unblock_transparent));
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
                        i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang, builder),
                        "&BLK=1",
                        profileMatriId, mListener, Block_Check);
            } else if (ignored_profile.equalsIgnoreCase("Y")) {
                // Only the ignore path sets view_mobile_flag; the block path leaves it unchanged.
                view_mobile_flag = true;
                StringBuilder builder = new StringBuilder()
                        .append(Ainstance.getResources().getString(R.string.rem_ignore_confirm_txt))
                        .append(" ").append(profileName).append(" ");
                Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.rem_frm_ignore_confirm_txt, builder), mListener, profileMatriId, 1);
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
            int Horo_App_Available = new r.StoredSettings("RememberPassword").a("Horoscope_available", Integer.valueOf(0));
            String Horoscope_remem_time = (String) i.a.b.a.ScreenHelpers.b("RememberPassword", "TIMECREATED", (Object) "0");

            StringBuilder builder = new StringBuilder();
            i.a.b.a.ScreenHelpers.b(builder, "~");
            Call<HoroscopeViewResponse> horoscopeViewcall=RetroApiCall.apphorotoviewhoro(builder.append(Constants.APPVERSIONCODE).toString(),
                    Constants.constructApiUrlMap(new s.RequestParams().a(1393,
                            new String[]{profileMatriId, Horo_Protected, String.valueOf(Horo_App_Available), Horoscope_remem_time})));

            RequestClient.d().a(horoscopeViewcall, mListener, 1393);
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

    // Opens the member's photos, or the request-photo flow when no photo is available. Nothing
    // happens without a network connection. Which screen opens depends on photo_view_type and
    // PhotoProtected.
    private void callEnlargePhoto() {
        if (!photoavail) {
            // Statuses 1 and 3 only show the "already sent" notice. Every other status, or a null
            // SKIPPRIVACY, starts a new photo request.
            if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 3)) {
                String pronoun = "him";
                // The pronoun is "her" when this check is true, "him" otherwise.
                if (i.a.b.a.ScreenHelpers.b("M")) {
                    pronoun = "her";
                }
                // After this notice the flow goes on to the photo view handling below
                Toast.makeText(getActivity().getApplicationContext(), Constants.fromAppHtml("You already sent a request to " + pronoun), Toast.LENGTH_SHORT).show();
            } else {
                // This is set before the debounce check, so a rejected double tap still leaves
                // COMMUNICATION_ID at 1200.
                COMMUNICATION_ID = 1200;
                // Taps within 1000 ms of the last accepted one are ignored. Example: lastClick
                // 5000, now 5600 gives 600 < 1000, so the tap is dropped.
                if (SystemClock.elapsedRealtime() - lastClick < 1000) {
                    return;
                }

                lastClick = SystemClock.elapsedRealtime();
                if (Block_Check != null && !Block_Check.equalsIgnoreCase("Y")) {
                    viewCommunicationDialogActivity();
                }
                else if(Block_Check != null && Block_Check.equalsIgnoreCase("Y"))
                {
                    Toast.makeText(Ainstance, "You have blocked this member. Unblock and request photo", Toast.LENGTH_SHORT).show();
                }
                // With no photo available, the request path ends here and never reaches the viewer
                // code below.
                return;
            }
        }
        if (Config.getInstance().isNetworkAvailable()) {
            // Type 1079 opens the viewer only when photocount > 0. With zero photos nothing is
            // launched, because the next branch tests for 1078.
            if (photo_view_type == 1079 && photocount > 0) {

                Intent intent = new Intent(BmAppstate.getInstance().getContext(), PhotoViewer.class);
                intent.putExtra("SEARCH_ENLARGE_VIEW", true);
                intent.putExtra("page_type", photo_view_type);
                intent.putExtra("MatriId", profileMatriId);
                // The request code reuses photo_view_type, so the result arrives with code 1079.
                startActivityForResult(intent, photo_view_type);

            } else if (photo_view_type == 1078) {
                // "C" goes to HoroDialogActivity, "Y" goes to the photo request flow, and any
                // other value opens the viewer when photos exist.
                if (PhotoProtected.equals("C")) {
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), HoroDialogActivity.class);
                    if(page_type == 1270)
                        intent.putExtra("FROMINBOXPENDING",true);
                    if(AppState.getInstance().profileFromRefineSearch || AppState.getInstance().fromSearchById || HomeScreen.fromPushNotification) {
                        intent.putExtra("comm_msg", COMM_MSG);
                        intent.putExtra("blocked_profile", blocked_profile);
                        intent.putExtra("IGNORED_PROFILE", ignored_profile);
                        intent.putExtra("frompushnotif",HomeScreen.fromPushNotification);
                    }
                    // Called before profBasicDetails is read on the next line, so the order must
                    // stay.
                    confirm_ei_basicdetails();
                    intent.putExtra("Prof_Basicdetails",profBasicDetails);
                    intent.putExtra("memPhotoUrl", memPhotoUrl);
                    intent.putExtra("blur_value", blur_value);
                    intent.putExtra("MailerFlag", getArguments().getBoolean("MailerFlag", false));
                    intent.putExtra("MatriId", profileMatriId);
                    intent.putExtra("position", getArguments().getInt("position", 0));
                    if (getArguments().getString("inbox_photoviewer") != null)
                        intent.putExtra("inbox_photoviewer", "inbox_photoviewer");
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("ONLINESTATUS", vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS);
                    intent.putExtra("LASTLOGIN", vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN);
                    intent.putExtra("Horo_Check", "Y");
                    if (vp_shortlist_check == null)
                        vp_shortlist_check = "N";
                    intent.putExtra("ShortlistProfileCheck", vp_shortlist_check);

                    intent.putExtra("Horo_Protected", PhotoProtected);
                    intent.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
                    intent.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);
                    if (getArguments().getString("viewprofile_prev_next") != null)
                        intent.putExtra("viewprofile_prev_next", "viewprofile_prev_next");
                    intent.putExtra("page_type", 1078);
                    intent.putExtras(Config.getInstance().CompressImage(pref_part_img));
                    AppState.getInstance().ViewMemberProfile = true;
                    // && binds tighter than ||, so this reads as (blocked is "Y") or (ignored is
                    // "Y").
                    if (blocked_profile!=null && (blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y"))) {
                        // The intent is kept in unblock_intent and handed to showBlockIgnoreAlert
                        // with ReqType 1134 instead of being started here.
                        unblock_intent = intent;
                        ReqType = 1134;
                        if ("Y".equalsIgnoreCase(blocked_profile)) {
                            showBlockIgnoreAlert(ReqType, unblock_intent, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, unblock_intent, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.frm_ign_lst,new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1",profileMatriId,mListener,Block_Check);
                        }
                    } else{
                        // Request code 17 marks a return from the horoscope dialog.
                        startActivityForResult(intent, 17);
                    }
                } else if (PhotoProtected.equals("Y")) {
                    if ((blocked_profile!=null && (blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y")))) {
                        // An empty intent is passed because this path has no screen to open after
                        // the alert.
                        unblock_intent = new Intent();
                        if ("Y".equalsIgnoreCase(blocked_profile)) {
                            showBlockIgnoreAlert(0, unblock_intent, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            // Set only on the ignored path of a protected photo, before the ignore
                            // alert is shown.
                            photo_protect_flag = true;
                            Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance,i.a.b.a.ScreenHelpers.a(Ainstance, R.string.rem_frm_ignore_confirm_txt,new StringBuilder().append(Ainstance.getResources().getString(R.string.ignore_confirm_txt)).append(" ").append(profileMatriId).append(" ")),mListener,profileMatriId,1);
                        }
                    } else {
                        // 1201 distinguishes a protected-photo request from the no-photo request
                        // (1200).
                        COMMUNICATION_ID = 1201;
                        viewCommunicationDialogActivity();
                    }
                } else if (photocount > 0) {
                    if (Ainstance instanceof ViewProfilePagerActivity)
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    else if (Ainstance instanceof ViewProfileActivity) {
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    }
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), PhotoViewer.class);
                    intent.putExtra("SEARCH_ENLARGE_VIEW", true);
                    intent.putExtra("MatriId", profileMatriId);
                    if (fromDaily6) {
                        intent.putExtra("DAILY6_YETTOVIEW", "DAILY6_YETTOVIEW");
                    }else
                        intent.putExtra("FROM_VIEWPROFILE", "FROM_VIEWPROFILE");
                    intent.putExtra("Horo_Protected", PhotoProtected);
                    if (getArguments().getString("PREV_NEXT") != null) {
                        if (page_type == 1270) {
                            // The size check keeps get() within bounds when searchlist_position is
                            // past the end of the list.
                            if (AppState.getInstance().unified_matriId_list.size() > searchlist_position)
                                intent.putExtra("LastCommunication", AppState.getInstance().unified_matriId_list.get(searchlist_position).LASTCOMMUNICATION);
                        } else {
                            if (AppState.getInstance().Basiclist.size() > searchlist_position)
                                intent.putExtra("LastCommunication", AppState.getInstance().Basiclist.get(searchlist_position).LASTCOMMUNICATION);
                        }
                    }
                    else{
                        if (PRIMARYACTION != 0)
                            intent.putExtra("LastCommunication", PRIMARYACTION + COMINFOID);
                        else if(LASTCOMMUNICATIONID!=null)
                            intent.putExtra("LastCommunication", Integer.parseInt(LASTCOMMUNICATIONID));
                    }
                    intent.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
                    intent.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);
                    intent.putExtra("CHECKGENDER",checkGender);
                    if (vp_shortlist_check == null)
                        vp_shortlist_check = "N";

                    intent.putExtra("ShortlistProfileCheck", vp_shortlist_check);

                    // Position 0 is indistinguishable from the default here, so it is never added.
                    if (getArguments().getInt("position", 0) != 0)
                        intent.putExtra("position", getArguments().getInt("position", 0));
                    if(page_type == 1270)
                        intent.putExtra("FROMINBOXPENDING",true);
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("page_type", photo_view_type);
                    intent.putExtra("viewprofile_prev_next", "viewprofile_prev_next");
                    if (getArguments().getString("inbox_photoviewer") != null)
                        intent.putExtra("inbox_photoviewer", "inbox_photoviewer");
                    intent.putExtra("ONLINESTATUS", vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS);
                    intent.putExtra("LASTLOGIN", vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN);
                    // A stored value of 1 selects the THUMBIMGSDET list; any other value selects
                    // the THUMBIMG array.
                    int callCodeType = (int) new r.StoredSettings().a("NodeCallFromApi",Integer.valueOf(0));
                    String memPhotoUrl = "";
                    // Index 0 requires at least one thumbnail in whichever source is used.
                    if (callCodeType == 1)
                        memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
                    else
                        memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];

                    intent.putExtras(Config.getInstance().CompressImage(pref_part_img));
                    intent.putExtra("fromSingleviewprofile",true);
                    intent.putExtra("MemPhoto",memPhotoUrl);
                    intent.putExtra("Country",vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY);
                    intent.putExtra("State",vp_obj.PROFILEDET.LOCATIONINFO.STATE);
                    intent.putExtra("City",vp_obj.PROFILEDET.LOCATIONINFO.CITY);
                    intent.putExtra("Height",vp_obj.PROFILEDET.PERSONALINFO.HEIGHT);
                    intent.putExtra("Age",vp_obj.PROFILEDET.PERSONALINFO.AGE);

                        /*Unblock the Profile */

                    if (blocked_profile!=null && (blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y"))){
                        unblock_intent = intent;
                        ReqType = 0;
                        if ("Y".equalsIgnoreCase(blocked_profile)) {
                            showBlockIgnoreAlert(ReqType, intent, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, intent, i.a.b.a.ScreenHelpers.a(new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" "), profileName, " from Ignored List?"), "&IGN=1",profileMatriId,mListener,Block_Check);
                        }
                    }
                    else{
                        // Request code 1078 matches the page type sent in the intent.
                        startActivityForResult(intent, 1078);
                    }
                }
            }
        }
    }

    // Opens EIActivity or PMActivity for this member. For a blocked or ignored member it goes
    // through the unblock or ignore-removal alert first. Nothing happens without a network
    // connection.
    private void callExpressSendMail() {
        if (Config.getInstance().isNetworkAvailable()) {
            // Reset before each new send.
            request_callback_undo = 0;

            Intent intent;
            // This same check decides "type" 17 or 30 further down, so EIActivity always pairs
            // with 17 and PMActivity with 30.
            if (i.a.b.a.ScreenHelpers.c((Object) "F")) {
                intent = new Intent(BmAppstate.getInstance().getContext(), EIActivity.class);
                GAVariables.EVENT_CATEGORY = "EI";
                // Keeps Enlarge_EI as the action when it was the previous action; otherwise the
                // action is "ViewProfile".
                if(GAVariables.EVENT_PRE_ACTION.equals(GAVariables.Enlarge_EI))
                GAVariables.EVENT_ACTION = GAVariables.EVENT_PRE_ACTION;
                else
                    GAVariables.EVENT_ACTION = "ViewProfile";
                GAVariables.EVENT_LABEL = "Send Interest";

            } else {
                intent = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
                GAVariables.EVENT_CATEGORY = "PM";
                if(GAVariables.EVENT_PRE_ACTION.equals(GAVariables.Enlarge_EI))
                    GAVariables.EVENT_ACTION=GAVariables.EVENT_PRE_ACTION;
                else
                    GAVariables.EVENT_ACTION = "ViewProfile";
                GAVariables.EVENT_LABEL = "Send";
                AppState.getInstance().draftprefill = true;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Stored upper-cased in static state before the activity starts.
            q.MailDraft.a = profileMatriId.toUpperCase();
            intent.putExtra("MatriId", profileMatriId);
            intent.putExtra("Member_Name", profileName);
            intent.putExtra("ACTIONPAGETYPE", 1030);
            intent.putExtra("CommunicationId", COMMUNICATION_ID);
            intent.putExtra("position",searchlist_position);
            // && binds tighter than ||, so either a blocked "Y" or an ignored "Y" routes through
            // the alert.
            if (blocked_profile!=null && blocked_profile.equalsIgnoreCase("Y") || (ignored_profile!=null && ignored_profile.equalsIgnoreCase("Y"))){
                ReqType = 1134;
                if (i.a.b.a.ScreenHelpers.c((Object) "F")) {
                    unblock_type = 17;
                    intent.putExtra("type", 17);
                }
                else {
                    unblock_type = 30;
                    intent.putExtra("type", 30);
                }
                intent.putExtra("blocked_profile", blocked_profile);
                intent.putExtra("IGNORED_PROFILE", ignored_profile);
                if (getArguments().getString("Status") != null && getArguments().getString("Status").equalsIgnoreCase("Y")) {
                    // Overrides the searchlist_position put above, and only when Status is "Y".
                    intent.putExtra("position", getArguments().getInt("position"));
                }
                if ("Y".equalsIgnoreCase(blocked_profile)) {
                    showBlockIgnoreAlert(ReqType, intent, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang,new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1",profileMatriId,mListener,Block_Check);
                } else if (ignored_profile.equalsIgnoreCase("Y")) {
                    showBlockIgnoreAlert(ReqType, intent, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.frm_ign_lst,new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1",profileMatriId,mListener,Block_Check);
                }
            } else {
                // Request code 1 marks a return from the send screen when no alert is needed.
                startActivityForResult(intent, 1);
            }
        }
    }

    // Opens the dialog or screen for popup_type, using extras built from the arguments and vp_obj.
    // Types 1, 2, 4 and 5 read vp_obj.PROFILEDET, so it must be loaded first.
    private void callIntentForResult(int popup_type, String profileMatri_Id, String profileName, ImageView profile_mpu, String protectedStatus, String photoInfo, int flag_request, int reqType, boolean fromcommunicationbutton) {
        // Every popup type is skipped silently when offline, and only types 1 to 6 do anything.
        if (Config.getInstance().isNetworkAvailable()) {
            switch (popup_type) {
                case 1: {
                    Intent i = new Intent(BmAppstate.getInstance().getContext(), ViewPhoneNoDialogActivity.class);
                    profileMatri_Id.toUpperCase();
                    i.putExtra("MatriId", profileMatri_Id);
                    i.putExtra("Member_Name", profileName);
                    i.putExtra("Member_Photo", profileurl);
                    i.putExtra("Member_type", AppState.getInstance().getMemberType());
                    i.putExtra("viewprofilegender", AppState.getInstance().getMemberGender());
                    i.putExtra("Horo_Protected", protectedStatus);

                    ProfileResponse.SkipPrivacy skipPrivacy = vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY;
                    // Horo_Protected is put more than once, and each later putExtra replaces the
                    // value for that key. The final value is "R" when VIEWPHONECOMSTATUS is 1 or 3
                    // or when Constants.viewnoalreadyviewed is 1, and protectedStatus otherwise.
                    if (skipPrivacy != null && (skipPrivacy.VIEWPHONECOMSTATUS == 1 || skipPrivacy.VIEWPHONECOMSTATUS == 3)) {
                        i.putExtra("Horo_Protected", "R");
                    } else if(Constants.viewnoalreadyviewed != 1){
                        i.putExtra("Horo_Protected", protectedStatus);
                    }else {
                        i.putExtra("Horo_Protected", "R");
                    }
                    i.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    startActivityForResult(i, 1031);
                }
                    break;
                case 2: {
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), ViewCmmnDialogActivity.class);
                    intent.putExtra("CommunicationId", flag_request);
                    intent.putExtra("MatriId", profileMatri_Id);
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("PHOTOPROTECTED_STATUS", String.valueOf(vp_obj.PROFILEDET.COMMUNICATIONACTION.SKIPPRIVPWDSENT));
                    // ComInfoId is sent only when flag_request is 1, falling back to LastCommunication.d when
                    // the profile has none. flag_request is also the request code for this result.
                    if(flag_request == 1) {
                        if (vp_obj != null && vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID != null) {
                            intent.putExtra("ComInfoId",vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID);
                        }else{
                            intent.putExtra("ComInfoId", LastCommunication.d);
                        }
                    }
                    intent.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    // CARDVIEWPOSITION is forwarded only for the EICARDVIEW source, defaulting to
                    // -1 when absent. getArguments() must be non-null here.
                    if((getArguments().getString("FROMPAGE")!=null) && (getArguments().getString("FROMPAGE").equals("EICARDVIEW"))) {
                        intent.putExtra("CARDVIEWPOSITION",getArguments().getInt("CARDVIEWPOSITION", -1));
                    }
                    startActivityForResult(intent, flag_request);
                }
                    break;
                case 3: {
                    Intent paidpromodialog = new Intent(BmAppstate.getInstance().getContext(), PaidPromoDialogActivity.class);
                    // Concatenating with "" turns a null protectedStatus into the string "null"
                    // rather than a null extra.
                    paidpromodialog.putExtra("CommonMsg", "" + protectedStatus);
                    paidpromodialog.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    // Member details go with the promo dialog only when flag_request is 1.
                    if (flag_request == 1) {
                        paidpromodialog.putExtra("Matriid", profileMatri_Id);
                        paidpromodialog.putExtra("Name", profileName);
                        paidpromodialog.putExtra("flag_request", flag_request);
                        paidpromodialog.putExtra("requestType", photoInfo);
                    }
                    startActivityForResult(paidpromodialog, 999);
                }
                    break;

                case 4: {
                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), UniMoreConversationActivity.class);
                    intent.putExtra("MatriId", profileMatri_Id);
                    if(page_type == 1270) {
                        intent.putExtra("FROMINBOXPENDING", true);

                    }
                    // Here flag_request is passed as a position, not as a request code.
                    intent.putExtra("position", flag_request);
                    intent.putExtra("Member_Name", profileName);
                    intent.putExtra("fromWhichActivity", 1030);
                    intent.putExtra("PHOTOPROTECTED_STATUS", String.valueOf(vp_obj.PROFILEDET.COMMUNICATIONACTION.SKIPPRIVPWDSENT));
                    // Horoscope extras are sent only when HORODET exists. LOCATIONINFO and
                    // PERSONALINFO below are read without a check and must be present.
                    if(vp_obj.PROFILEDET.HORODET!=null){
                        intent.putExtra("Horo_Check",Horo_Check);
                        intent.putExtra("Horo_Protected",Horo_Protected);
                        intent.putExtra("viewprofilegender",view_status);
                        intent.putExtra("horoavilable", vp_obj.PROFILEDET.HORODET.HOROTYPE);
                    }
                    // The caller's protection status is forwarded only from the communication
                    // button, and other entry points send "NO".
                    if(fromcommunicationbutton) {
                        intent.putExtra("UnifiedPhotoProtected", protectedStatus);
                    }else{
                        intent.putExtra("UnifiedPhotoProtected","NO");
                    }
                    intent.putExtras(Config.getInstance().CompressImage(profile_mpu));
                    if(vp_obj.PROFILEDET.PHOTOINFO!=null){
                        // An empty PHOTOURL is not sent, so MEMBER_PHOTO stays unset.
                        if(vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL!=null && !vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL.equals("")){
                            intent.putExtra("MEMBER_PHOTO",vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
                        }
                    }
                    intent.putExtra("Country",vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY);
                    intent.putExtra("State",vp_obj.PROFILEDET.LOCATIONINFO.STATE);
                    intent.putExtra("City",vp_obj.PROFILEDET.LOCATIONINFO.CITY);
                    intent.putExtra("Height",vp_obj.PROFILEDET.PERSONALINFO.HEIGHT);
                    intent.putExtra("Age",vp_obj.PROFILEDET.PERSONALINFO.AGE);
                    startActivityForResult(intent, 1155);
                }
                break;
                case 5: {
                    Intent shortListIntent = new Intent(BmAppstate.getInstance().getContext(), ShortlistDialogActivity.class);
                    shortListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shortListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    q.ShortlistPaging.A = profileMatri_Id.toUpperCase();
                    shortListIntent.putExtra("MatriId", profileMatri_Id);
                    shortListIntent.putExtra("Member_Name", profileName);
                    shortListIntent.putExtra("ShortlistProfileCheck", protectedStatus);
                    shortListIntent.putExtra("PRIMARYACTION", flag_request);
                    shortListIntent.putExtra("ACTIONPAGETYPE", 1030);
                    if(vp_obj.PROFILEDET.PHOTOINFO!=null){
                        if(vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL!=null){
                            shortListIntent.putExtra("MEMBER_PHOTO", vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
                        }
                    }

                    // When opened from BULKEI, the event action takes the current screen name
                    // instead of "ViewProfile".
                    if (getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equals("BULKEI")) {
                        GAVariables.EVENT_ACTION = AppState.screenname;
                    } else {
                        GAVariables.EVENT_ACTION = "ViewProfile";
                    }

                    // protectedStatus must be non-null. "N" in any case uses request code 1032 and
                    // the "New" label, and anything else uses 1021 and "Undo".
                    if (protectedStatus.equalsIgnoreCase("N")) {
                        startActivityForResult(shortListIntent,1032);
                        GAVariables.EVENT_CATEGORY = "Shortlist";
                        GAVariables.EVENT_LABEL = "New";
                    } else {
                        startActivityForResult(shortListIntent,1021);
                        GAVariables.EVENT_CATEGORY = "Shortlist";
                        GAVariables.EVENT_LABEL = "Undo";
                    }

                }
                    break;
                case 6: {
                    int chromeVersion = 0;
                    try {
                        PackageManager pm = BmAppstate.getInstance().getContext().getPackageManager();
                        PackageInfo pInfo = pm.getPackageInfo("com.google.android.webview", 0);
                        String PackageVersion = "";

                        if (pInfo.applicationInfo.enabled) {
                            PackageVersion = pInfo.versionName.replace(".", "#");
                            // A versionName such as "119.0.6045.163" becomes "119#0#6045#163", and
                            // the part before the first '#' gives 119. If the package is missing
                            // or the number does not parse, chromeVersion stays 0, and on API 21
                            // and above the update dialog is shown.
                            chromeVersion = Math.round(Integer.parseInt(PackageVersion.split("#")[0]));
                        } else {
                            pInfo = pm.getPackageInfo("com.android.chrome", 0);
                            int index = pInfo.versionName.indexOf(".");
                            chromeVersion = Integer.parseInt(pInfo.versionName.substring(0, index));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    } catch (NumberFormatException e) {
                    }
                    if (Config.getInstance().isNetworkAvailable()) {
                        // Below API 21 the version check is skipped and the call goes ahead. From
                        // 21 on, a major version of at least 46 is required.
                        if (android.os.Build.VERSION.SDK_INT < 21) {
                            callInterMediateAPI();
                        } else if (chromeVersion >= 46) {
                            callInterMediateAPI();
                        } else {
                            final Dialog updateDialog = new Dialog(getContext(), R.style.Theme_D1NoTitleDim);
                            updateDialog.setContentView(R.layout.updatewebview);
                            TextView cancel = (TextView) updateDialog.findViewById(R.id.cancel);
                            TextView ok_btn = (TextView) updateDialog.findViewById(R.id.okbutton);
                            ok_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")));
                                    }
                                    updateDialog.cancel();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    updateDialog.cancel();
                                }
                            });
                            updateDialog.show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                    }
                }
                // Type 6 has no break and falls through to default, which only breaks.
                default:
                    break;
            }
        }
    }

    // Show a progress dialog and call the intermediate API for the viewed member.
    private void callInterMediateAPI() {
        progressPM = new ProgressDialog(Ainstance);
        progressPM.setIndeterminate(true);
        // Not cancelable, so the back key cannot close it and it has to be dismissed in code.
        // Ainstance must be set before this runs.
        progressPM.setCancelable(false);
        progressPM.setMessage(Ainstance.getString(R.string.load_pls_w));
        progressPM.show();
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("OUTPUTTYPE", "2");
        params.put("APPTYPE", String.valueOf(Constants.APPTYPE));
        params.put("ID", AppState.getInstance().getMemberMatriID());
        i.a.b.a.ScreenHelpers.a(Constants.APPVERSION, params, "APPVERSION");
        params.put("OPPOSITEID", profileMatriId);
        params.put("TOKENID", AppState.getInstance().getMemberTokenID());
        params.put("APPVERSIONCODE",String.valueOf(Constants.APPVERSIONCODE));
        params.put("ENCID", s.RequestParams.a(AppState.getInstance().getMemberMatriID()));
        params.put("BUILDVERSION", Integer.toString(android.os.Build.VERSION.SDK_INT));
        StringBuilder versionBuilder = new StringBuilder();
        i.a.b.a.ScreenHelpers.b(versionBuilder, "~");
        // The intermediate call goes through RetroApiCall, while notes are saved through
        // RetroApiCallNode.
        Call<CallOptionsResponse> getInterMediateCall = RetroApiCall.interMediateApiCall(versionBuilder.append(Constants.APPVERSIONCODE).toString(),params);
        RequestClient.d().a(getInterMediateCall, mListener, 1409);
        RequestClient.b.add(getInterMediateCall);
    }

    // Show the member-also-viewed list when data is available,
    // otherwise fall back to the similar-member section or hide the block.
    private void callMemberAlsoViewed(AlsoViewedResponse vp_memberAlsoViewedResponseObj) {
        if(vp_memberAlsoViewedResponseObj!=null && vp_memberAlsoViewedResponseObj.PROFILES!=null &&vp_memberAlsoViewedResponseObj.PROFILES.WHOVIEWEDALSOVIEWED!=null && vp_memberAlsoViewedResponseObj.TOTALFOUND > 0) {
            // A valid response with an empty MATCHES list and no adapter yet changes nothing, and
            // the container keeps its current visibility.
            if (vp_memberAlsoViewedResponseObj.PROFILES.WHOVIEWEDALSOVIEWED.MATCHES.size() > 0) {
                memberAlsoViewedProfileList.addAll(vp_memberAlsoViewedResponseObj.PROFILES.WHOVIEWEDALSOVIEWED.MATCHES);
                if (memberAlsoViewedAdapter == null) {
                    memberalsoviewed_container.setVisibility(View.VISIBLE);
                    memberAlsoViewedAdapter = new MemberAlsoViewedAdapter(Ainstance, memberAlsoViewedProfileList, this);
                    // Items build up across pages, so paging stops once the list holds every
                    // match. With TOTALFOUND 10, a first page of 6 leaves VIEWMOREAVAILABLE on,
                    // and a second page of 4 brings the size to 10 and turns it off.
                    if (memberAlsoViewedProfileList.size() == vp_memberAlsoViewedResponseObj.TOTALFOUND) {
                        memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                    }
                    mav_recycler.setAdapter(memberAlsoViewedAdapter);
                    // Fewer than 4 matches wrap to content height. Otherwise the list height is
                    // fixed at 280dp converted to pixels.
                    if(vp_memberAlsoViewedResponseObj.TOTALFOUND < 4){
                        ViewGroup.LayoutParams layoutParams = mav_recycler.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mav_recycler.setLayoutParams(layoutParams);
                    }else {
                        ViewGroup.LayoutParams layoutParams = mav_recycler.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = SearchResultFragment.convertDipToPixels(280.0F, getActivity());
                        mav_recycler.setLayoutParams(layoutParams);
                    }
                    customScroll.setSmoothScrollingEnabled(true);
                } else {
                    if(memberAlsoViewedProfileList.size() == vp_memberAlsoViewedResponseObj.TOTALFOUND){
                        memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                    }
                    memberAlsoViewedAdapter.notifyDataSetChanged();
                }

            } else {
                if (memberAlsoViewedAdapter != null && memberAlsoViewedProfileList.size() > 0) {
                    memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                    memberAlsoViewedAdapter.notifyDataSetChanged();
                }

            }
        }else{
            // A failed or empty response after earlier pages keeps what is already shown and only
            // stops paging.
            if (memberAlsoViewedAdapter != null && memberAlsoViewedProfileList.size() > 0) {
                memberAlsoViewedAdapter.VIEWMOREAVAILABLE = false;
                memberAlsoViewedAdapter.notifyDataSetChanged();
            }else{
               // With no items of its own, this block shows the similar-member list if that has
               // entries. Otherwise the whole container is hidden.
               if((memberAlsoViewedProfileList!=null && memberAlsoViewedProfileList.size()==0) && (viewSimilarmavProfileList!=null && viewSimilarmavProfileList.size()>0)){
                   showsimilarmemberalsoviewed();
               }else{
                   memberalsoviewed_container.setVisibility(View.GONE);
               }

            }

        }
    }

    // Open single sms activity .
    private void callSMSActivity() {
        // Nothing happens when offline.
        if (Config.getInstance().isNetworkAvailable()) {
            Intent smsIntent = new Intent(BmAppstate.getInstance().getContext(), SMSActivity.class);
            smsIntent.putExtra("MatriId", profileMatriId);
            smsIntent.putExtra("Member_Name", profileName);
            smsIntent.putExtras(Config.getInstance().CompressImage(pref_part_img));
            // && binds tighter than ||, so this reads as blocked is "Y" or ignored is "Y". A null
            // flag counts as not set.
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y") || ignored_profile != null && ignored_profile.equalsIgnoreCase("Y")) {
                unblock_type = 1211;
                smsIntent.putExtra("type", 1211);
                smsIntent.putExtra("blocked_profile", blocked_profile);
                smsIntent.putExtra("IGNORED_PROFILE", ignored_profile);
                // The list position is forwarded only when the Status argument is "Y".
                if (getArguments().getString("Status") != null && getArguments().getString("Status").equalsIgnoreCase("Y")) {
                    smsIntent.putExtra("position", getArguments().getInt("position"));
                }
                // Blocked takes precedence over ignored. The intent is kept in unblock_intent and
                // handed to the alert instead of being started here, and "&BLK=1" or "&IGN=1"
                // selects the action.
                if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) {
                    unblock_intent = smsIntent;
                    StringBuilder unblockMessage = new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName);
                    showBlockIgnoreAlert(ReqType, unblock_intent, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang, unblockMessage), "&BLK=1", profileMatriId, mListener,Block_Check);
                } else if (ignored_profile.equalsIgnoreCase("Y")) {
                    unblock_intent = smsIntent;
                showBlockIgnoreAlert(ReqType, unblock_intent, getString(R.string.rem_ignore_confirm_txt) + " " + profileName + " " + getResources().getString(R.string.frm_ign_lst), "&IGN=1", profileMatriId, mListener,Block_Check);
                }

            } else {
                // Neither blocked nor ignored, so the SMS screen opens directly.
                startActivityForResult(smsIntent, 1);
            }

        }
    }

    // Save note update.
    private void callSaveNoteAPI(String notesadd, String method) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("ID", AppState.getInstance().getMemberMatriID());
        params.put("ENCID", s.RequestParams.a(AppState.getInstance().getMemberMatriID()));
        params.put("APPVERSION",Double.toString(Constants.APPVERSION));
        params.put("OUTPUTTYPE","2");
        params.put("APPTYPE", Integer.toString(Constants.APPTYPE));
        params.put("TOKENID", AppState.getInstance().getMemberTokenID());
        params.put("APPVERSIONCODE",Integer.toString(Constants.APPVERSIONCODE));
        params.put("VIEWEDID", profileMatriId);
        params.put("COMMENTS", notesadd);
        params.put("METHOD", method);
        if (Config.getInstance().isNetworkAvailable()) {
            StringBuilder versionBuilder = new StringBuilder();
            i.a.b.a.ScreenHelpers.b(versionBuilder, "~");
            Call<NotesResponse> bmApiCall = RetroApiCallNode.saveNotesAPI(versionBuilder.append(Constants.APPVERSIONCODE).toString(),params);
            RequestClient.d().a(bmApiCall, mListener, 1363);
            RequestClient.b.add(bmApiCall);
        } else {
            // Offline, no request is made and the notes dialog is closed without a message.
            // alertDialog_notes must be non-null at this point.
            alertDialog_notes.cancel();

        }

    }

    private void callSendorReplyActivity() {
        Intent intentObj;
        // Only ids 2 and 30 set the analytics event and unblock_type. Other ids leave the previous
        // values in place.
        if (COMMUNICATION_ID == 2) {
            GAVariables.EVENT_CATEGORY = "PM Replied";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Replied";
            unblock_type = 2;
        } else if (COMMUNICATION_ID == 30) {
            GAVariables.EVENT_CATEGORY = "PM";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Send";
            unblock_type = 30;
        }

        // PMActivity opens for id 30 or after an interest accept. Every other case opens
        // reply_activity and sets fromPMReplied.
        if (COMMUNICATION_ID == 30) {
            intentObj = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
            AppState.getInstance().draftprefill = true;
        } else if (fromInterestAccept) {

            intentObj = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
            AppState.getInstance().draftprefill = true;

        } else {
            fromPMReplied = true;
            intentObj = new Intent(BmAppstate.getInstance().getContext(), reply_activity.class);
        }



        // Page type 1270 marks the launch as coming from the pending inbox.
        if (page_type == 1270)
            intentObj.putExtra("FROMINBOXPENDING", true);

        intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentObj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intentObj.putExtra("MatriId", profileMatriId);
        intentObj.putExtra("Member_Name", profileName);
        // A COMMUNICATION_ID of 40 is sent to the next screen as 2. Every other id is passed
        // unchanged.
        if (COMMUNICATION_ID == 40)
            intentObj.putExtra("CommunicationId", 2);
        else
            intentObj.putExtra("CommunicationId", COMMUNICATION_ID);
        intentObj.putExtra("CommunicationMsg", COMM_MSG);
        intentObj.putExtra("ComInfoId", COMINFOID);
        intentObj.putExtra("position", searchlist_position);
        intentObj.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
        intentObj.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);
        // This runs before profBasicDetails is put, so any value it assigns is the one that gets
        // sent.
        confirm_ei_basicdetails();
        intentObj.putExtra("profBasicDetails", profBasicDetails);
        // The NodeCallFromApi value picks the image source: 0 reads the THUMBIMG array and 1 reads
        // the THUMBIMGSDET list. Only element 0 is used, and an empty string sends no image.
        if (photoavail && (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0))).intValue() == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG != null && !vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0].equalsIgnoreCase("")) {
            intentObj.putExtra("MEMBERIMAGE", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0]);
        } else if (photoavail && (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0))).intValue() == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null && !vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0).equalsIgnoreCase("")) {
            intentObj.putExtra("MEMBERIMAGE", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0));
        }
        // Blocked or ignored profiles do not start the activity here. The intent goes to
        // showBlockIgnoreAlert with ReqType 1134, and blocked takes precedence over ignored.
        if ((blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile != null && ignored_profile.equalsIgnoreCase("Y"))){
            intentObj.putExtra("type", 30);
            ReqType = 1134;
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")){
                intentObj.putExtra("blocked_profile", blocked_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang, new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1", profileMatriId,mListener,Block_Check);
            } else if (ignored_profile.equalsIgnoreCase("Y")) {
                intentObj.putExtra("IGNORED_PROFILE", ignored_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.frm_ign_lst, new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1", profileMatriId,mListener,Block_Check);
            }
        } else {
            // The request code is the raw COMMUNICATION_ID. For 40 the result arrives under 40,
            // while the extra above says 2.
            startActivityForResult(intentObj, COMMUNICATION_ID);
        }
    }

    private void callSendorReplyActivityFirstTime() {
        Intent intentObj;
        if (COMMUNICATION_ID == 2) {
            GAVariables.EVENT_CATEGORY = "PM Replied";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Replied";
            unblock_type = 2;
        } else if (COMMUNICATION_ID == 30) {
            GAVariables.EVENT_CATEGORY = "PM";
            GAVariables.EVENT_ACTION = "ViewProfile";
            GAVariables.EVENT_LABEL = "Send";
            unblock_type = 30;
        }

        // Unlike callSendorReplyActivity, id 30 opens PMActivity only when there is no message
        // text. A non-blank COMM_MSG, or any other id, opens reply_activity, and
        // fromInterestAccept is not consulted.
        if (COMMUNICATION_ID == 30 && (COMM_MSG == null || COMM_MSG.trim().length() == 0)) {
            intentObj = new Intent(BmAppstate.getInstance().getContext(), PMActivity.class);
            AppState.getInstance().draftprefill = true;
        } else {

            fromPMReplied = true;
            intentObj = new Intent(BmAppstate.getInstance().getContext(), reply_activity.class);
        }

        if (page_type == 1270)
            intentObj.putExtra("FROMINBOXPENDING", true);

        intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentObj.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This extra is always added here and lets the next screen tell this path apart.
        intentObj.putExtra("firstPMAccept", "firstPMAccept");
        // Puts mTag, mHead, mDate and mPrimaryLabel as extras while building the mSecLabel value
        String test = i.a.b.a.ScreenHelpers.a(i.a.b.a.ScreenHelpers.a(i.a.b.a.ScreenHelpers.a(i.a.b.a.ScreenHelpers.a(new StringBuilder().append(""), mTag, intentObj,
                "mTag", ""), mHead, intentObj, "mHead", ""), mDate, intentObj, "mDate", ""), mPrimaryLabel, intentObj,
                "mPrimaryLabel", "").append(mSecLabel).toString();
        intentObj.putExtra("mSecLabel", test);

        // Unlike the other send path, the action counts and ids are forwarded here.
        intentObj.putExtra("mActType", mActType);
        intentObj.putExtra("mIdPrimary", mIdPrimary);
        intentObj.putExtra("mIdSec", mIdSec);
        intentObj.putExtra("mPendingCnt", mPendingCnt);

        intentObj.putExtra("MatriId", profileMatriId);
        // The flag is sent as a String, not a boolean.
        intentObj.putExtra("PHOTOPROTECTED_STATUS", String.valueOf(vp_obj.PROFILEDET.COMMUNICATIONACTION.SKIPPRIVPWDSENT));
        intentObj.putExtra("Member_Name", profileName);
        if (COMMUNICATION_ID == 40)
            intentObj.putExtra("CommunicationId", 2);
        else
            intentObj.putExtra("CommunicationId", COMMUNICATION_ID);
        intentObj.putExtra("CommunicationMsg", COMM_MSG);
        intentObj.putExtra("ComInfoId", COMINFOID);
        intentObj.putExtra("position", searchlist_position);
        intentObj.putExtra("LastCommunicationDate", Config.getInstance().InbroundOfDate(COMM_DATE));
        intentObj.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", SECONDARYACTION);

        if ((blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) || (ignored_profile != null && ignored_profile.equalsIgnoreCase("Y"))){
            intentObj.putExtra("type", 30);
            ReqType = 1134;
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")){
                intentObj.putExtra("blocked_profile", blocked_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.unblk_mem_confrm_lang, new StringBuilder().append(getString(R.string.unblk_mem_confrm)).append(" ").append(profileName)), "&BLK=1", profileMatriId,mListener,Block_Check);
            } else if (ignored_profile.equalsIgnoreCase("Y")) {
                intentObj.putExtra("IGNORED_PROFILE", ignored_profile);
                showBlockIgnoreAlert(ReqType, intentObj, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.frm_ign_lst, new StringBuilder().append(getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), "&IGN=1", profileMatriId,mListener,Block_Check);
            }
        } else {
            startActivityForResult(intentObj, COMMUNICATION_ID);
        }

    }

    private void callSimilarProfile(SimilarProfilesResponse viewsimilarObj) {
        try {
            // Null input, a missing SIMILARPROFILES or a zero TOTAL_FOUND hides both sections.
            if (viewsimilarObj != null && viewsimilarObj.PROFILEDET.SIMILARPROFILES != null && viewsimilarObj.TOTAL_FOUND>0) {
                if (viewsimilarObj.PROFILEDET.SIMILARPROFILES.MATCHES.size()>0){

                    // During the top-scroll pass no new matches are appended, so the list is only
                    // re-shown.
                    if (!showViewSimilarTopScroll){
                        viewSimilarProfileList.addAll(viewsimilarObj.PROFILEDET.SIMILARPROFILES.MATCHES);
                    }

                    if (viewSimilarProfileList.size() > 20 && similarprofreq == 0) {
                        similarprofreq = 1;
                        for (int i = 0; i < viewSimilarProfileList.size(); i++) {
                            if (i < 20) {
                                viewSimilarProfileList_frst.add(viewSimilarProfileList.get(i));
                            } else {
                                viewSimilarProfileList_scnd.add(viewSimilarProfileList.get(i));
                            }
                        }
                        // Only the first pass with more than 20 matches splits the list;
                        // similarprofreq then stays 1. With 25 matches, items 0 to 19 go to
                        // viewSimilarProfileList_frst and the other 5 to
                        // viewSimilarProfileList_scnd, which viewSimilarmavProfileList then
                        // shares.
                        viewSimilarmavProfileList = viewSimilarProfileList_scnd;
                        // clear() must run before the reassignment below. After it, clear() would
                        // empty viewSimilarProfileList_frst instead of the old combined list.
                        viewSimilarProfileList.clear();
                        viewSimilarProfileList = viewSimilarProfileList_frst;
                    }

                    if (similarProfileAdapter == null) {
                        similarProfileAdapter = new SimilarProfileAdapter(Ainstance, viewSimilarProfileList, this);
                    } else {
                        similarProfileAdapter.notifyDataSetChanged();
                    }
                    // View-more is checked against TOTAL_FOUND both before and after the
                    // member-also-viewed reduction, so either match turns it off.
                    if (viewSimilarProfileList.size() == viewsimilarObj.TOTAL_FOUND) {
                        similarProfileAdapter.VIEWMOREAVAILABLE = false;
                    }


                    if (mavsimilarprofshown == 1) {
                        // This changes the passed object, so viewsimilar_totalcnt stores the
                        // reduced count. With TOTAL_FOUND 30, 10 member-also-viewed entries and 20
                        // listed, the count drops to 20 and the check below turns view-more off.
                        viewsimilarObj.TOTAL_FOUND = viewsimilarObj.TOTAL_FOUND - memberAlsoViewedProfileList.size();
                    }

                    if (viewSimilarProfileList.size() == viewsimilarObj.TOTAL_FOUND) {
                        similarProfileAdapter.VIEWMOREAVAILABLE = false;
                    }
                    viewsimilar_totalcnt = viewsimilarObj.TOTAL_FOUND;

                    if (showViewSimilarTop) {
                        // Names longer than 15 characters are cut to 15 and get "...". A null
                        // profileName throws here, and the catch below hides both sections.
                        if (profileName.length() > 15) {
                            vsp_top.setText(String.format(getString(R.string.tv_vp_more_profiles_similar), profileName.substring(0, 15).toUpperCase() + "..."));
                        } else {
                            vsp_top.setText(String.format(getString(R.string.tv_vp_more_profiles_similar), profileName.toUpperCase()));
                        }
                        view_similar_parent.setVisibility(View.GONE);
                        view_similar_parent_top.setVisibility(View.VISIBLE);
                        view_similar_content_top.setAdapter(similarProfileAdapter);
                        int adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION);
                        // From position 20 onward the list scrolls three items short of the
                        // view-more position. 20 gives 17, while 19 stays 19.
                        if(similarProfileAdapter.VIEWMOREPOSITION>=20){
                            adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION-3);
                        }
                        view_similar_content_top.scrollToPosition(adapterPosition);

                        if (showViewSimilarTopScroll){
                            // The 500 ms delay lets the top section be laid out before its
                            // getBottom() is read. The flag is cleared inside the runnable so the
                            // call runs only once.
                            view_similar_parent_top.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    customScroll.smoothScrollTo(0, view_similar_parent_top.getBottom());
                                    showViewSimilarTopScroll = false;
                                }
                            }, 500L);
                        }
                    } else {
                        view_similar_parent.setVisibility(View.VISIBLE);
                        view_similar_parent_top.setVisibility(View.GONE);
                        view_similar_content_bottom.setAdapter(similarProfileAdapter);
                        int adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION);
                        if(similarProfileAdapter.VIEWMOREPOSITION>=20){
                            adapterPosition = (similarProfileAdapter.VIEWMOREPOSITION-3);
                        }
                        view_similar_content_bottom.scrollToPosition(adapterPosition);
                    }
                } else {
                    view_similar_parent.setVisibility(View.GONE);
                    view_similar_parent_top.setVisibility(View.GONE);
                }
            } else {
                view_similar_parent.setVisibility(View.GONE);
                view_similar_parent_top.setVisibility(View.GONE);
            }

            //To set Google Analytics event
            if (view_similar_parent_top.getVisibility()==View.VISIBLE){
                GAVariables.EVENT_SIMILAR = "EISuggestion";
            }else if (view_similar_parent.getVisibility()==View.VISIBLE){
                GAVariables.EVENT_SIMILAR = "VSP";
            }

        } catch (Exception e) {
            view_similar_parent.setVisibility(View.GONE);
            view_similar_parent_top.setVisibility(View.GONE);
        }
    }

    private void callViewHoroscope(){
        // Without a network nothing happens, with no message and no state change.
        if (Config.getInstance().isNetworkAvailable()) {
            // Horo_Check and Horo_Protected must be non-null here because equals is called on them
            // directly.
            if (Horo_Check.equals("Y")) {
                // A protected horoscope goes through the communication dialog with id 1205 instead
                // of opening the viewer.
                if (Horo_Protected.equals("Y")) {
                    COMMUNICATION_ID = 1205;
                    viewCommunicationDialogActivity();
                } else {
                    if(HOROSCOPERESULT_CALLBACK==2 ||i.a.b.a.ScreenHelpers.c((Object)"P")) {

                        // The gender code defaults to "F" and becomes "M" only for an exact
                        // case-insensitive "Male".
                        view_status = "F";
                        if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male")) {
                            view_status = "M";
                        }

                        Intent intent = new Intent(BmAppstate.getInstance().getContext(), HoroDialogActivity.class);
                        i.f.b.b.l.HoroscopeViewState.i_3=profileMatriId.toUpperCase();
                        intent.putExtra("Member_Name", profileName);
                        intent.putExtra("MatriId", profileMatriId);
                        intent.putExtra("Horo_Check", Horo_Check);
                        intent.putExtra("Horo_Protected", Horo_Protected);
                        intent.putExtra("viewprofilegender", view_status);
                        intent.putExtra("HOROSCOPERESULT_CALLBACK",HOROSCOPERESULT_CALLBACK);
                        // The type and URL extras are added only when set, so the viewer sees them
                        // missing rather than as 0 or null.
                        if(HOROSCOPETYPE_CALLBACK!=0)
                            intent.putExtra("HOROSCOPETYPE_CALLBACK",HOROSCOPETYPE_CALLBACK);
                        if(HOROSCOPEURL!=null)
                            intent.putExtra("HOROSCOPEURL_CALLBACK",HOROSCOPEURL);
                        intent.putExtra("horoavilable",vp_obj.PROFILEDET.HORODET.HOROTYPE);
                        startActivity(intent);
                    }
                    else {
                        // Placeholder names "Later" and "OnRequest" are replaced by the generic
                        // member string. The message carries HTML line-break and bold tags.
                        String msg = "To view " + (profileName.equalsIgnoreCase("Later")||
                                profileName.equalsIgnoreCase("OnRequest")  ? getString(R.string.mem) : profileName) + "'s horoscope," + "<br />you need to <b>upgrade!</b>";
                        // The flag is set before the dialog is shown, on the upgrade path only.
                        AppState.getInstance().horoimageenable = true;
                        InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, msg, false, fromparentcontact,"93");
                    }
                }
            } else {
                // When no horoscope is present, the same dialog is used with id 1204 to send a
                // request.
                COMMUNICATION_ID = 1204;
                viewCommunicationDialogActivity();
                GAVariables.EVENT_CATEGORY = "Horoscope Request";
                GAVariables.EVENT_ACTION = "Viewprofile";
                GAVariables.EVENT_LABEL = "Send";
            }
        }
    }

    private void callViewPhone(final String what) {
        // elapsedRealtime is monotonic, so this stamp is unaffected by wall-clock changes.
        lastClick = SystemClock.elapsedRealtime();
        // This replaces the literal "%1$s" text rather than formatting it; profileName must be
        // non-null because String.replace throws on a null replacement.
        GenderCheckContent = getString(R.string.contactOn).replace("%1$s", profileName);
        if (vp_obj.PROFILEDET.PHOTOINFO != null)
            profileurl = vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL;
        // Without privacy details the contact dialog is shown directly
        if (i.a.b.a.ScreenHelpers.c("F")
                &&
                (
                        (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null)
                                || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 1
                                || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 3
                                || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 0
                                || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS == 2)
                )) {
            vp_phone_number = "";
            GenderCheckContent = getString(R.string.contactOn).replace("%1$s", profileName);
            AppState.getInstance().FREE_MEM = 1;
            // When SKIPPRIVACY is null the previous vp_phone_comstatus is kept, 0 if never set,
            // and that value is still passed on as a string.
            if (vp_obj != null
                    && vp_obj.PROFILEDET != null
                    && vp_obj.PROFILEDET.OTHERINFO != null
                    && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null)
                vp_phone_comstatus = vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.VIEWPHONECOMSTATUS;

            InvokeCommonDialog(vp_phone_number, profileMatriId, profileName, pref_part_img, GenderCheckContent, true, fromparentcontact, what, vp_phone_hidden, String.valueOf(vp_phone_comstatus));
        } else {
            // Request code 6 is used only when the phone flag is "V" and WEBRTCENABLE() returns
            // exactly 1; every other case uses 1.
            if (vp_phone_hidden.equalsIgnoreCase("V") && Constants.WEBRTCENABLE() == 1) {
                callIntentForResult(6, profileMatriId, profileName, pref_part_img, vp_phone_hidden, "", 0, 0, true);
            } else {
                callIntentForResult(1, profileMatriId, profileName, pref_part_img, vp_phone_hidden, "", 0, 0, true);
            }
        }

    }

    private void call_EI_Info(String RECEIVER) {
        toastRoot.setTag(null);
        StringBuilder builder = new StringBuilder();
        i.a.b.a.ScreenHelpers.b(builder, "~");
        Call<SendResponse> call = RetroApiCall
                .appeisend2(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new s.RequestParams()
                        .a(17, new String[]{RECEIVER})));
        // The number 17 is used both as the URL map id and as the tag given with the listener;
        // keep them equal.
        RequestClient.d().a(call, mListener, 17);
        RequestClient.b.add(call);
        if (AppState.getInstance().getMemberType().equals("F") && Constants.search_by_ID)
            Constants.checkContextualEnable(getActivity(), "IDEI", profileName, profPic, "", null);
    }

    private void call_PM_Info(final String RECEIVERID) {
        toastRoot.setTag(null);
        // Read before posting, so the captured value is the one at call time; the message text, by
        // contrast, is read inside the runnable when it runs.
        final String APPDEFAULT  = new r.StoredSettings().a("APPDEFAULT", "0");
        String mailDraft = new r.StoredSettings().a("MAIL_DRAFT", "");
        // A null or empty saved draft falls back to the fixed default message.
        if (mailDraft != null && !mailDraft.equals(""))
            q.MailDraft.b = mailDraft;
        else
            q.MailDraft.b = "Hi, I am interested in your profile. Would you like to communicate further?";
        // The local profile is marked as messaged before the request is sent, and any earlier
        // SKIPPRIVACY is replaced by a fresh object, so its earlier values such as
        // VIEWPHONECOMSTATUS are gone from then on.
        vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = "1";
        vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY = new ProfileResponse.SkipPrivacy();
        vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS = 1;

        // The Handler is tied to the calling thread's looper, so the request is built on a later
        // pass of that loop, not inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ArrayMap<String, String> params = new ArrayMap<String, String>();
                params.put("ID", AppState.getInstance().getMemberMatriID());
                params.put("ENCID", s.RequestParams.a(AppState.getInstance().getMemberMatriID()));
                params.put("APPVERSION", Double.toString(Constants.APPVERSION));
                params.put("OUTPUTTYPE", "2");
                params.put("SINGLECLICK", "1");
                params.put("APPDEFAULT", APPDEFAULT);
                params.put("APPTYPE", Integer.toString(Constants.APPTYPE));
                params.put("TOKENID", AppState.getInstance().getMemberTokenID());
                params.put("APPVERSIONCODE", Integer.toString(Constants.APPVERSIONCODE));
                params.put("DEVICEDET", AppState.getInstance().DeviceDetail);
                params.put("RECEIVERID", RECEIVERID);
                params.put("MESSAGE", q.MailDraft.b);
                // The Daily6 action and flag are sent only when not opened from the swipe layout.
                if (fromDaily6 && !fromswipelay) {
                    params.put("ACTION", "11");
                    params.put("DAILY6", "1");
                }
                StringBuilder builder = new StringBuilder();
                i.a.b.a.ScreenHelpers.b(builder, "~");
                Call<SendResponse> call = RetroApiCall
                        .sendmsg(builder.append(Constants.APPVERSIONCODE).toString(), params);
                RequestClient.d().a(call, mListener, 30);
                RequestClient.b.add(call);
            }
        });
    }

    private void call_Request_Info(String requestType) {
        toastRoot.setTag(null);
        // Stored in a field so the type stays available outside this call.
        temp_requestType = requestType;

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                Bundle mBundle = new Bundle();
                mBundle.putString("MatriId", profileMatriId);
                mBundle.putString("send_info_request", requestType);
                mBundle.putString("urlConstant", "send_info_request");
                StringBuilder builder = new StringBuilder();
                i.a.b.a.ScreenHelpers.b(builder, "~");
                Call<ActionResponse> call = RetroApiCall
                        .getSendInfoRequest(builder.append(Constants.APPVERSIONCODE).toString(),
                                Constants.constructApiUrlMap(new s.RequestParams()
                                        .a(
                                                1290,
                                                new String[]{
                                                        "send_info_request",
                                                        profileMatriId,
                                                        requestType
                                                }
                                        )));
                // As above, 1290 is both the URL map id and the listener tag.
                RequestClient.d().a(call, mListener, 1290);
            }
        });
    }

    private void calldeleteSavedNotes() {
        // When offline nothing is sent and no callback fires.
        if (Config.getInstance().isNetworkAvailable()) {
            StringBuilder builder = new StringBuilder();
            i.a.b.a.ScreenHelpers.b(builder, "~");
            // This goes through RetroApiCallNode rather than RetroApiCall, with 1365 as the
            // listener tag.
            Call<NotesResponse> call = RetroApiCallNode.saveNotesAPI(builder.append(Constants.APPVERSIONCODE).toString(),
                    Constants.constructApiUrlMap(new s.RequestParams()
                            .a("DeleteSavedNotes", new String[]{profileMatriId})));
            RequestClient.d().a(call, mListener, 1365);
            RequestClient.b.add(call);
        }
    }

    // Applies the result of a finished profile action to this screen and to the shared AppState
    // lists. Photo-request callbacks (1200, 1204), the shortlist callback (1032) and the
    // interest/message callbacks (17, 30 and the rest) each take their own path below. The rest of
    // the method is skipped when no return intent remains.
    private void callforactivityresult(Intent intent, int callbackID) {

        Intent returnIntent_erigcstatus = intent;

        // Callbacks 1200 and 1204 both mark a request as sent. Both may then offer the
        // express-interest promo if no communication exists yet.
        if (callbackID == 1200 || callbackID == 1204) {
            if (callbackID == 1200) {
                // This only checks that the list is non-empty. temp_position must still be a valid
                // index into Basiclist.
                if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0) {
                    AppState.getInstance().Basiclist.get(temp_position).PHOTOREQUESTSENT = 1;
                }
                int Reqsent = R.drawable.icn_request_sent;
                add_photo_button.setBackgroundResource(Reqsent);
            } else if (callbackID == 1204) {
                setRequestSentSuccefullyValue(19);
            }
            // A non-null intent is expected to carry CONTEXTUAL. The promo is offered only when it
            // is "0".
            if (intent != null && intent.getStringExtra("CONTEXTUAL").equals("0")) {
                // The promo is offered only when no message or interest has been sent: either
                // there is no skip-privacy record, or both of its statuses are 0.
                if((vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null) || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS == 0)){
                    // It also needs either no communication record (COMINFOID "0" or empty) or
                    // neither side having declined.
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") || vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("") || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED == 0)) {
                        String mEIProfileCard = new r.StoredSettings().a("REQTOEI_" + AppState.getInstance().getMemberMatriID(), "");
                        // The stored REQTOEI_<member id> value equals this profile id when the
                        // promo was already raised for it, so it is not shown twice.
                        if (!mEIProfileCard.equals(profileMatriId)) {
                            new VpCommonDet().callShortlisttoEIPromo(this, getActivity(), profileName, profileMatriId, photourl, 4, callbackID);
                        }
                    }
                }
            }
        }

        // The shortlist path runs for callback 1032 or when the photo flow set
        // FROM_VIEWPROFILE_PHOTO. The flag is cleared first so it fires only once.
        if ((callbackID == 1032) || (AppState.getInstance().FROM_VIEWPROFILE_PHOTO)) {
            AppState.getInstance().FROM_VIEWPROFILE_PHOTO = false;
            vp_shortlist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_shortlisted, 0, 0, 0);
            vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED = "Y";
            vp_shortlist.refreshDrawableState();
            vp_shortlist.setText(getString(R.string.srch_basic_shortlisted));
            // && binds tighter than ||, so this reads as blocked == "Y" or ignored == "Y".
            if (blocked_profile != null && (blocked_profile.equals("Y")) || ignored_profile != null && (ignored_profile.equals("Y"))) {
                if (intent.getAction() != null) {//set flag N when shortlist is done
                    blocked_profile = "N";
                    ignored_profile = "N";
                }
            }
            vp_shortlist_check = "Y";
            if((vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null) || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS == 0)){
                if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") || vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("") || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED == 0)) {
                    if (intent != null && intent.getStringExtra("OPEN_EI_PROMO") != null && intent.getStringExtra("OPEN_EI_PROMO").equals("TRUE")) {
                        new VpCommonDet().callShortlisttoEIPromo(this, getActivity(), profileName, profileMatriId, photourl, 2, 0);
                    }
                }
            }
            // The bound is inclusive, so tabs 0..HomeScreenTabCount are reset, except the visible
            // one. With a count of 3 and tab 1 selected, tabs 0, 2 and 3 are reset.
            for (int tab = 0; tab <= AppState.getInstance().HomeScreenTabCount; tab++) {
                if (HomeScreen.tab_selected != tab) {
                    AppState.getInstance().resetProfileArrayList(tab);
                }
            }
            // The shortlist popup's result replaces the incoming intent and is cleared so it is
            // consumed once. If it is null, all of the handling below is skipped.
            returnIntent_erigcstatus = AppState.getInstance().SHORTLIST_POPUP_RETURNDATA;
            AppState.getInstance().SHORTLIST_POPUP_RETURNDATA = null;

        }

        // This is published before the null check, so AppState.returnIntent can become null here.
        AppState.getInstance().returnIntent = returnIntent_erigcstatus;
        if (returnIntent_erigcstatus != null) {
            // Callback 17 is the interest path. Its screen update is deferred through eiunHandler.
            if (callbackID == 17) {
                AppState.getInstance().ViewMemberProfile = false;
                if (AppState.getInstance().Basiclist.size() > 0) {
                    // EIPMDET becomes 2 on this path and 5 on callback 30.
                    AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 2;
                }
                // ViewMemberProfile was set false just above, so only the second operand decides
                // this.
                if ((!AppState.getInstance().ViewMemberProfile) && (i.a.b.a.ScreenHelpers.c((Object) "F"))) {
                    if (vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equalsIgnoreCase("AM")) {
                        InvokeAssistedDialog(pref_part_img, profileMatriId);
                    }
                }

                // The card is removed from the shortlist-to-interest list only when the screen was
                // opened from that card. A position of -1 means the argument is absent.
                if(getArguments().getInt("CARDVIEWPOSITION", -1) >= 0 && (getArguments().getString("FROMPAGE") != null && (getArguments().getString("FROMPAGE").equals("SHORTLIST2EICARDVIEW")))){
                    SearchResultFragment.removeShortListToEIPage(getArguments().getInt("CARDVIEWPOSITION", -1));
                }

                if (eiHandler != null) {
                    eiRunnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };

                    eiHandler.postDelayed(eiRunnable, 4000L);
                    // The sub-icon rows are hidden immediately. The deferred update below hides
                    // them again.
                    vp_subicons_container.setVisibility(View.GONE);
                    vp_subicons_unblock_container.setVisibility(View.GONE);

                }
                // The anonymous Runnable needs an effectively final reference, and
                // returnIntent_erigcstatus is reassigned above.
                final Intent finalData = returnIntent_erigcstatus;
                eiunRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // When opened from bulk interest, the action is flagged and the activity
                        // closes instead of updating the card.
                        if(getArguments().getString("FROMPAGE") != null && (getArguments().getString("FROMPAGE").equals("BULKEI"))){
                            BulkEiPromo.ViewProfileActionTaken = 1;
                            Ainstance.finish();
                        }else{
                            if (viewSimilarProfiles != null && viewSimilarProfiles.TOTAL_FOUND > 0 && viewSimilarProfiles.PROFILEDET.SIMILARPROFILES != null) {
                                showViewSimilarTop = true;
                                showViewSimilarTopScroll = true;
                                callSimilarProfile(viewSimilarProfiles);
                            }

                            vp_secsubicons.setVisibility(View.VISIBLE);
                            vp_subicons_container.setVisibility(View.GONE);
                            vp_subicons_unblock_container.setVisibility(View.GONE);

                            eipmsubflag = false;
                            // Setting COMINFOID to "1" and a fresh skip-privacy record with
                            // INTERESTCOMSTATUS 1 makes the promo checks above, which need status
                            // 0, fail from now on.
                            COMINFOID = "1";
                            vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = "1";
                            vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY = new ProfileResponse.SkipPrivacy();
                            vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS = 1;
                            vp_interest_sent_flag = 1;

                            PRIMARYACTION = finalData.getIntExtra("PrimaryId", 0);
                            SECONDARYACTION = finalData.getIntExtra("SecondaryId", 0);
                            PRIMARYLABEL = finalData.getStringExtra("PrimaryLabel");
                            SECONDARYLABEL = finalData.getStringExtra("SecondaryLabel");
                            COMACTIONTYPE = finalData.getIntExtra("ComActionType", 0);
                            COMACTIONTAG = finalData.getStringExtra("ComActionTag");
                            COMACTIONHEADING = finalData.getStringExtra("ComActionHeading");
                            COMACTIONCONTENT = finalData.getStringExtra("ComActionContent");
                            COMDATE = finalData.getStringExtra("ComDate");
                            COMM_MSG = COMACTIONCONTENT;
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                // The communication panel is refreshed only in single-page-load
                                // mode (preference value 1) and on the pager adapter's first call.
                                if ((int) new r.StoredSettings("RememberPassword").b("viewProfileSinglePageLoad", 0) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                                    setCommunicationvalue(finalData, COMACTIONCONTENT);
                                }
                            }

                            // Only types 1 to 4 have an arrow icon. Any other value leaves the
                            // previous icon in place.
                            if (COMACTIONTYPE == 1) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_received, 0, 0, 0);
                            } else if (COMACTIONTYPE == 2) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                            } else if (COMACTIONTYPE == 3) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_red, 0, 0, 0);
                            } else if (COMACTIONTYPE == 4) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_red, 0, 0, 0);
                            }
                            if (COMACTIONTAG != null) {
                                conType.setText(Constants.fromAppHtml(COMACTIONTAG.trim()));
                            }
                            if (COMACTIONHEADING != null) {
                                conDesc.setText(Constants.fromAppHtml(COMACTIONHEADING));
                            }

                            // Action 0 hides the primary button. Action 18 gets a leading
                            // non-breaking space before its label.
                            if (PRIMARYACTION == 0) {
                                vp_viewcmmn_primary_action.setVisibility(View.GONE);
                            } else if (PRIMARYACTION == 18) {
                                if (PRIMARYLABEL != null) {
                                    vp_viewcmmn_primary_action.setText(Constants.fromAppHtml("&nbsp;" + PRIMARYLABEL));
                                    vp_viewcmmn_primary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                                }
                            } else {
                                if (PRIMARYLABEL != null) {
                                    vp_viewcmmn_primary_action.setText(Constants.fromAppHtml(PRIMARYLABEL));
                                    vp_viewcmmn_primary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                                }
                            }

                            // Action 0 hides the secondary button. Action 13 keeps its current
                            // visibility. Every other action forces it visible.
                            if (SECONDARYACTION == 0) {
                                vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                            } else if (SECONDARYACTION == 13) {
                                if (SECONDARYLABEL != null) {
                                    vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                                    vp_viewcmmn_secondary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                                }
                            } else {
                                vp_viewcmmn_secondary_action.setVisibility(View.VISIBLE);
                                if (SECONDARYLABEL != null) {
                                    vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                                    vp_viewcmmn_secondary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                                }
                            }

                            if (COMDATE != null) {
                                conDate.setText(Constants.fromAppHtml(new VpCommonDet().formatDate(COMDATE)));
                            }

                            // PendingCount includes the conversation already shown, so one is
                            // subtracted: "3" gives "+2 more". A count of 1 or less leaves the
                            // view unchanged, and a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            if (!(finalData.getStringExtra("PendingCount") == null) && !finalData.getStringExtra("PendingCount").equals("")) {
                                int pending_count = Integer.parseInt(finalData.getStringExtra("PendingCount")) - 1;
                                if (pending_count > 0) {
                                    vp_viewcmmn_pending_action.setText("+" + pending_count + " " + Ainstance.getResources().getString(R.string.more_conversation));
                                    vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                                    vp_viewcmmn_pending_action.setOnClickListener(ViewProfileFragment.this);
                                }
                            }
                        }
                    }
                };

                // The update runs after 1000 ms. Unlike eiHandler, eiunHandler is used here
                // without a null check, so it must already be set.
                eiunHandler.postDelayed(eiunRunnable, 1000);
            } else {

                // Every non-17 callback with a return intent lands here, including 30, 2 and 7.
                // Each one is recorded as a sent message.
                if (callbackID == 30) {

                    if (viewSimilarProfiles != null && viewSimilarProfiles.TOTAL_FOUND > 0 && viewSimilarProfiles.PROFILEDET.SIMILARPROFILES != null) {
                        showViewSimilarTop = true;
                        showViewSimilarTopScroll = true;
                        callSimilarProfile(viewSimilarProfiles);
                    }
                    if (AppState.getInstance().Basiclist.size() > 0) {
                        AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 5;
                    }
                    vp_subicons_container.setVisibility(View.GONE);

                }
                vp_secsubicons.setVisibility(View.VISIBLE);
                unblockLayoutChange();
                eipmsubflag = false;
                COMINFOID = "1";
                vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = "1";
                // A fresh record replaces the old one, so any earlier INTERESTCOMSTATUS is reset
                // to its default.
                vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY = new ProfileResponse.SkipPrivacy();
                vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS = 1;

                PRIMARYACTION = returnIntent_erigcstatus.getIntExtra("PrimaryId", 0);
                SECONDARYACTION = returnIntent_erigcstatus.getIntExtra("SecondaryId", 0);
                PRIMARYLABEL = returnIntent_erigcstatus.getStringExtra("PrimaryLabel");
                SECONDARYLABEL = returnIntent_erigcstatus.getStringExtra("SecondaryLabel");
                COMACTIONTYPE = returnIntent_erigcstatus.getIntExtra("ComActionType", 0);
                COMACTIONTAG = returnIntent_erigcstatus.getStringExtra("ComActionTag");
                COMACTIONHEADING = returnIntent_erigcstatus.getStringExtra("ComActionHeading");
                COMACTIONCONTENT = returnIntent_erigcstatus.getStringExtra("ComActionContent");
                COMDATE = returnIntent_erigcstatus.getStringExtra("ComDate");
                COMM_MSG = COMACTIONCONTENT;
                if (Ainstance instanceof ViewProfilePagerActivity) {
                    if ((int) new r.StoredSettings("RememberPassword").b("viewProfileSinglePageLoad", 0) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                        setCommunicationvalue(returnIntent_erigcstatus, COMACTIONCONTENT);
                    }
                }

                // This is the same value as COMACTIONHEADING. It is shown in my_ei_result only
                // when MOVE_NEXT_PROFILE is true.
                String myeistatus = returnIntent_erigcstatus.getStringExtra("ComActionHeading");
                if (COMACTIONTYPE == 1) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_received, 0, 0, 0);
                } else if (COMACTIONTYPE == 2) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                } else if (COMACTIONTYPE == 3) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_red, 0, 0, 0);
                } else if (COMACTIONTYPE == 4) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_red, 0, 0, 0);
                }

                if (COMACTIONTAG != null) {
                    conType.setText(Constants.fromAppHtml(COMACTIONTAG.trim()));
                }
                if (COMACTIONHEADING != null) {
                    conDesc.setText(Constants.fromAppHtml(COMACTIONHEADING));
                }
                if (PRIMARYACTION == 0) {
                    vp_viewcmmn_primary_action.setVisibility(View.GONE);
                } else if (PRIMARYACTION == 18) {
                    if (PRIMARYLABEL != null) {
                        // On this path, action 18 gets no leading space and is rendered with
                        // Html.fromHtml.
                        vp_viewcmmn_primary_action.setText(Html.fromHtml(PRIMARYLABEL));
                        vp_viewcmmn_primary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                    }
                } else {
                    if (PRIMARYLABEL != null) {
                        vp_viewcmmn_primary_action.setText(Constants.fromAppHtml(PRIMARYLABEL));
                        vp_viewcmmn_primary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                    }
                }
                if (SECONDARYACTION == 0) {
                    vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                } else if (SECONDARYACTION == 13) {
                    if (SECONDARYLABEL != null) {
                        vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                        vp_viewcmmn_secondary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                    }
                } else {
                    vp_viewcmmn_secondary_action.setVisibility(View.VISIBLE);
                    if (SECONDARYLABEL != null) {
                        vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                        // The black text color is applied to the secondary label only on this
                        // path.
                        vp_viewcmmn_secondary_action.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.bm_black));
                        vp_viewcmmn_secondary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                    }
                }
                if (COMDATE != null) {
                    // Here the date is set as plain text, without HTML rendering.
                    conDate.setText(new VpCommonDet().formatDate(COMDATE));
                }
                if (!(returnIntent_erigcstatus.getStringExtra("PendingCount") == null) && !returnIntent_erigcstatus.getStringExtra("PendingCount").equals("")) {
                    int pending_count = Integer.parseInt(returnIntent_erigcstatus.getStringExtra("PendingCount")) - 1;
                    if (pending_count > 0) {
                        vp_viewcmmn_pending_action.setText("+" + pending_count + " " + Ainstance.getResources().getString(R.string.more_conversation));
                        vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                        vp_viewcmmn_pending_action.setOnClickListener(this);
                    }
                }
                if (returnIntent_erigcstatus.getBooleanExtra("MOVE_NEXT_PROFILE", false)) {
                    my_ei_result.setText(myeistatus);
                }
            }
            // For callback 30, the returned ComInfoId is stored in LastCommunication.d. A missing or empty id
            // falls back to "1". vp_obj is updated only when its COMINFOID is already non-null.
            if (callbackID == 30) {
                if (returnIntent_erigcstatus.getStringExtra("ComInfoId") != null && !returnIntent_erigcstatus.getStringExtra("ComInfoId").equals("")) {
                    LastCommunication.d = returnIntent_erigcstatus.getStringExtra("ComInfoId");
                    if (vp_obj != null) {
                        if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID != null) {
                            vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = returnIntent_erigcstatus.getStringExtra("ComInfoId");
                        }
                    }
                } else {
                    LastCommunication.d = "1";
                }
                new VpCommonDet().MailSendAlert(getActivity(), returnIntent_erigcstatus.getStringExtra("ComActionContent"), read_message_action);
            } else if (callbackID == 2) {
                if (fromPMReplied) {
                    AnalyticsManager.sendEvent("PM Replied", "ViewProfile", "Replied");
                    fromPMReplied = false;
                }
            }
            // In the unified mailbox, result 1030 is returned with ACTIONTAKEN so the calling
            // screen knows an action happened.
            if (AppState.getInstance().MAILBOX_UNIFIED) {
                returnIntent_erigcstatus.putExtra("ACTIONTAKEN", true);
                Ainstance.setResult(1030, returnIntent_erigcstatus);
            }

            // The accept-interest flag is consumed once, on callback 7 when the "P" check passes.
            // It is cleared before the reply screen opens.
            if (VpCommonDet.mAcceptInterest) {
                if (callbackID == 7) {
                    if (i.a.b.a.ScreenHelpers.c("P")) {
                        fromInterestAccept = true;
                        VpCommonDet.mAcceptInterest = false;
                        callSendorReplyActivity();
                    }
                }
            }
        }
    }

    private  void callgetSavedNotes_ContentAPI() {
        // When offline no request is sent, so no saved-notes response arrives.
        if (Config.getInstance().isNetworkAvailable()) {

            StringBuilder versionBuilder = new StringBuilder();
            i.a.b.a.ScreenHelpers.b(versionBuilder, "~");
            Call<NotesResponse> Call = RetroApiCallNode.saveNotesAPI(versionBuilder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new s.RequestParams().a("GetSavedNotes", new String[]{profileMatriId, "Single"})));
            RequestClient.d().a(Call, mListener, 1364);
            RequestClient.b.add(Call);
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
            memCity = i.a.b.a.ScreenHelpers.a(new StringBuilder(), vp_obj.PROFILEDET.LOCATIONINFO.STATE, ", USA");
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
            ageamonth = i.a.b.a.ScreenHelpers.a(" ").append(vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS).toString();
        }

        StringBuilder basicBuilder = new StringBuilder();
        i.a.b.a.ScreenHelpers.a(basicBuilder, vp_obj.PROFILEDET.PERSONALINFO.AGE, " Yrs", ageamonth, ", ");
        profBasicDetails = basicBuilder.append(height).toString();

        // The city always comes last, after age and height.
        profBasicDetails += ", " + memCity;

        if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("N")) {
            // The "NodeCallFromApi" value picks the source: 0 reads the THUMBIMGS array, 1 reads
            // the THUMBIMGSDET list. Only the first thumbnail is used, and any other value leaves
            // memPhotoUrl unchanged.
            if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
                memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
            } else if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
                memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
            }
        }

        // This covers protected photos ("Y" or "C"), which also mark the photo for blurring.
        if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("C"))) {
            if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
                memPhotoUrl = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
            } else if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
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

        tt_one.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.Printout_Text)); // text title color
        tt_two.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.mat_font_title));

        Typeface medium_font = Typeface.create("sans-serif-regular", Typeface.NORMAL);
        tt_one.setTypeface(medium_font);
        tt_two.setTypeface(medium_font);

        tt_one.setText(Constants.fromAppHtml(context.getResources().getString(R.string.horo_compatibility)));//profile Horoscope Match title
        // The percentage is shown as received, with "%" appended.
        tt_two.setText(horomatchparser.HOROPERCENTAGE + "%");//profile Horoscope Match title score
        tt_three.setText(":");
        tt_three.setGravity(Gravity.CENTER);
        tt_three.setTextColor(ContextCompat.getColor(context,R.color.mat_font_title));
        row.addView(tt_one);
        row.addView(tt_three);
        row.addView(tt_two);

        // add to table
        horo_score_DisplayLayout.addView(row);
        horo_container.setVisibility(View.VISIBLE);

    }

    private void constructEqualityView(ProfileResponse profile){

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

    // Picks one of the discover lists at random; if it is empty, records another non-empty
    // list for the current profile and tries again.
    private void displayDiscoverList() {
        // Hidden first so the section stays hidden unless some branch finds a non-empty list and
        // makes it visible.
        discover_list_container.setVisibility(View.GONE);
        Random random = new Random();
        // The range is 0 to 4 and matches the five cases: location, profession, star, education,
        // featured.
        selectdiscoverlist = random.nextInt(5);
        switch (selectdiscoverlist) {
            case 0:
                if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_loc);
                    // selectdiscoverlist is passed so the adapter knows which discover list it
                    // renders.
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverPreferredLocation, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // The fallback order differs per case. If no other list is non-empty,
                    // selectdiscoverlist keeps the index drawn above, and that value is what gets
                    // recorded.
                    if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    // Page type 1270 uses unified_matriId_list. Any other page type uses
                    // Basiclist. Both writes check the size against searchlist_position so get()
                    // cannot go out of range.
                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    // The guard only checks that some other list is non-null, not that it is
                    // non-empty. The recursive call draws a new random index, so the fallback
                    // chosen above only reaches RANDOMDISCOVERID and is not necessarily the list
                    // that ends up shown.
                    if (AppState.getInstance().DiscoverPreferredProf != null ||
                            AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredEduc != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        try {
                            displayDiscoverList();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                break;

            case 1:
                if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_prof);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverPreferredProf, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with profession excluded and a different
                    // priority order.
                    if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredEduc != null ||
                            AppState.getInstance().DiscoverPreferredLocation != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        displayDiscoverList();
                    }
                }
                break;

            case 2:
                if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_star);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverCompatibleStar, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with star excluded.
                    if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverPreferredProf != null || AppState.getInstance().DiscoverPreferredLocation != null ||
                            AppState.getInstance().DiscoverPreferredEduc != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        displayDiscoverList();
                    }
                }
                break;

            case 3:
                if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_edu);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverPreferredEduc, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with education excluded.
                    if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredProf != null ||
                            AppState.getInstance().DiscoverPreferredLocation != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        displayDiscoverList();
                    }
                }
                break;

            case 4:
                if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_featured);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverFeaturedProfiles, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with featured excluded. Featured is never a
                    // fallback here, and it is the last fallback in the other cases.
                    if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredProf != null ||
                            AppState.getInstance().DiscoverPreferredLocation != null || AppState.getInstance().DiscoverPreferredEduc != null) {
                        displayDiscoverList();
                    }
                }
                break;

        }
    }

    // Shows the family-details prompt as a clickable strip. Tapping it opens the add-request popup
    // for the viewer to fill in their own details.
    private void enableBlur() {
        int padding = (int) getResources().getDimension(R.dimen._25sdp);

        abt_my_fmly.setVisibility(View.VISIBLE);

        // The height of 110 is in raw pixels, while the left padding comes from a dimension
        // resource. The two do not scale the same way across screen densities.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 110);
        abt_my_fmly.setLayoutParams(lp);
        abt_my_fmly.setPadding(padding, 0, 10, 0);

        abt_my_fmly.setGravity(Gravity.CENTER_VERTICAL);
        // The prompt text is HTML, with a gender-dependent word filled into the string resource.
        abt_my_fmly.setText(Constants.fromAppHtml(getResources().getString(R.string.add_your_details, ViewProfileUtil.getInstance().getGenderText(getActivity()))));

        abt_my_fmly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent addphoto = new Intent(getActivity(), AddRequestPopup.class);
                addphoto.putExtra("ADDREQUEST", 11);
                addphoto.putExtra("FromPage", "ViewProfile");
                // Request code 111 and ADDREQUEST 11 identify this flow when the popup returns a
                // result to this fragment.
                startActivityForResult(addphoto, 111);
            }
        });
    }

    // Accepts a personalised message from the given sender id. Members with login status 3 get the
    // bounce-email dialog instead, and no request is sent.
    private void firstTimePMAccept(String id) {

        if(AppState.getInstance().getLoginMemberStatus() == 3){
            Intent intent = new Intent(BmAppstate.getInstance().getContext(), BounceEmailDialogActivity.class);
            Ainstance.startActivity(intent);
            return;
        } else {
            // The progress dialog and the service call both start one second later, on the thread
            // that created this Handler.
            new Handler().postDelayed(new BMThread() {
                @Override
                public void run() {
                    // Kept in a field rather than a local so the dialog outlives this runnable. It
                    // is not cancelable, so it stays on screen until something dismisses it
                    // through this field.
                    progressPM = new ProgressDialog(Ainstance);
                    progressPM.setIndeterminate(true);
                    progressPM.setCancelable(false);
                    progressPM.setMessage(Ainstance.getString(R.string.load_pls_w));
                    progressPM.show();
                    Bundle getperbundle = new Bundle();
                    // Request id 1306 is sent both in the bundle and as the callVPService
                    // argument, so the two values must stay equal.
                    getperbundle.putInt("UNIFIED_INBOX_PMACCEPT", 1306);
                    getperbundle.putString("urlConstant", "UNIFIED_INBOX_PMACCEPT");
                    getperbundle.putString("UNIFIED_INBOX_PMACCEPT_SENDERID", id);
                    new VpCommonDet().callVPService(getperbundle, 1306, mListener);
                }
            }, 1000L);
        }

    }

    // Strips or greys out the profile overflow actions. Nothing happens when the menu has not been
    // created yet.
    private void hide_menu() {

        // Coming from Daily6, or with chk false, the items are removed outright. Otherwise they
        // stay visible but disabled.
        if (menu != null)
            if (fromDaily6 != false || !chk) {
                menu.removeItem(R.id.vp_horoscope);
                menu.removeItem(R.id.vp_sms);
                menu.removeItem(R.id.vp_ignore);
                menu.removeItem(R.id.vp_block_unblock);
                menu.removeItem(R.id.vp_report);
                menu.removeItem(R.id.vp_share);
                menu.removeItem(R.id.vp_safe_matrimony);
                menu.removeItem(R.id.vp_notes);
            } else {
                // findItem returns null for an item that is no longer in the menu. So this branch
                // expects all eight items to be present, for example not removed by an earlier
                // call.
                menu.findItem(R.id.vp_horoscope).setEnabled(false);
                menu.findItem(R.id.vp_sms).setEnabled(false);
                menu.findItem(R.id.vp_ignore).setEnabled(false);
                menu.findItem(R.id.vp_block_unblock).setEnabled(false);
                menu.findItem(R.id.vp_report).setEnabled(false);
                menu.findItem(R.id.vp_share).setEnabled(false);
                menu.findItem(R.id.vp_safe_matrimony).setEnabled(false);
                menu.findItem(R.id.vp_notes).setEnabled(false);
            }
    }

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

    /*==== Binds the loaded profile response to the screen ====*/
    private void instantiateViewProfileFragment() {

        try{

            // Only RESPONSECODE 1 with ERRCODE 0 binds the profile. RESPONSECODE 2 with ERRCODE
            // 122 shows the visit-limit dialog. Any other RESPONSECODE 2 shows the error string
            // named after the code. Every other response shows the retry screen.
            if (vp_obj.RESPONSECODE == 1 && vp_obj.ERRCODE == 0) {

                // A GraphQlCallFromApi setting of 1 turns on the viewed-profile insert below.
                // Daily6 cards never send it.
                int CMSURL = (Integer) r.StoredSettings.c().a("GraphQlCallFromApi", 0);

                // Records the profile view through GraphQL once per landing
                if (CMSURL == 1 && !fromDaily6) {
                    // The per-profile list is emptied on every bind. The shared container is
                    // emptied only while vpLanding is still 0, that is, before the first insert
                    // has been sent.
                    ViewedTrackdata.clear();
                    if(AppState.getInstance().vpLanding == 0) {
                        AppState.getInstance().ViewdDataCont.clear();
                    }
                    // Stores this profile's INAPPINFO under its VIEWEDID. The insert below looks
                    // it up again through the "MatriId" argument.
                    if(vp_obj.PROFILEDET != null &&
                            vp_obj.PROFILEDET.INAPPINFO != null &&
                            vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID != null) {
                        ViewedTrackdata.add(vp_obj.PROFILEDET.INAPPINFO);
                        AppState.getInstance().ViewdDataCont.put(vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID,ViewedTrackdata);
                    }
                    // The possessive prefix follows the logged-in member's gender. These labels
                    // are set only when the GraphQL tracking branch runs.
                    if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                        part_pref_bas_det_tv.setText("His" + " " + getResources().getString(R.string.vp_bas_inf));
                        part_pref_reg_info_tv.setText("His" + " " + getResources().getString(R.string.vp_rel_inf));
                        part_pref_loc_info_tv.setText("His" + " " + getResources().getString(R.string.vp_loc_inf));
                        part_pref_prof_info_tv.setText("His" + " " + getResources().getString(R.string.vp_prof_inf));
                    } else {
                        part_pref_bas_det_tv.setText("Her" + " " + getResources().getString(R.string.vp_bas_inf));
                        part_pref_reg_info_tv.setText("Her" + " " + getResources().getString(R.string.vp_rel_inf));
                        part_pref_loc_info_tv.setText("Her" + " "+getResources().getString(R.string.vp_loc_inf));
                        part_pref_prof_info_tv.setText("Her" + " " + getResources().getString(R.string.vp_prof_inf));
                    }
                    // The insert is sent at most once per landing, because vpLanding is set to 1
                    // right after the request is queued.
                    if(AppState.getInstance().vpLanding == 0 && AppState.getInstance().ViewdDataCont.size() > 0) {
                        // A launch with page_type 0 at position 0 sends the insert at once. Other
                        // launches must also match the first viewed id.
                        if( getArguments() != null && getArguments().getInt("page_type") == 0 && getArguments().getInt("position",0) == 0) {
                            Log.e( "Tempposgen", "@@"+temp_position);
                            Log.e( "Tempposgen", "@@"+vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID);
                            Call<GraphQlResponse> requestCall = RetroApiCallNode.appviewedprofileinsertGraphQl(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, new s.RequestParams().a("requestupdate", AppState.getInstance().ViewdDataCont.get(getArguments().getString("MatriId")).get(0),getArguments().getString("MatriId")));
                            RequestClient.d().a(requestCall, mListener, 1509);
                            AppState.getInstance().vpLanding = 1;
                        }else {
                            // Page type 1270 checks against the unified list and all other page
                            // types check against Basiclist. In both cases the viewed id must
                            // equal getFirstViewedId, so only the first opened profile is
                            // recorded.
                            if(page_type == 1270) {
                                if(AppState.getInstance().unified_matriId_list.size() > 0 && (temp_position <= AppState.getInstance().unified_matriId_list.size()) && (AppState.getInstance().getFirstViewedId.equals(vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID))) {
                                    Log.e( "Tempposuni", "@@"+temp_position);
                                    Log.e( "Tempposuni", "@@"+AppState.getInstance().unified_matriId_list.get(temp_position).PROFILE.MATRIID);
                                    Log.e( "Tempposuni", "@@"+vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID);
                                    Call<GraphQlResponse> requestCall = RetroApiCallNode.appviewedprofileinsertGraphQl(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, new s.RequestParams().a("requestupdate", AppState.getInstance().ViewdDataCont.get(getArguments().getString("MatriId")).get(0),getArguments().getString("MatriId")));
                                    RequestClient.d().a(requestCall, mListener, 1509);
                                    AppState.getInstance().vpLanding = 1;
                                }
                            }else {
                                if(AppState.getInstance().Basiclist.size() > 0 && (temp_position <= AppState.getInstance().Basiclist.size()) && (AppState.getInstance().getFirstViewedId.equals(vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID))) {
                                    Log.e( "Temppos", "@@"+temp_position);
                                    Log.e( "Temppos", "@@"+AppState.getInstance().Basiclist.get(temp_position).MATRIID);
                                    Log.e( "Temppos", "@@"+vp_obj.PROFILEDET.PERSONALINFO.VIEWEDID);
                                    Call<GraphQlResponse> requestCall = RetroApiCallNode.appviewedprofileinsertGraphQl(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, new s.RequestParams().a("requestupdate", AppState.getInstance().ViewdDataCont.get(getArguments().getString("MatriId")).get(0),getArguments().getString("MatriId")));
                                    RequestClient.d().a(requestCall, mListener, 1509);
                                    AppState.getInstance().vpLanding = 1;
                                }
                            }
                        }
                    }
                }
                // Serialized once, before any view is bound. The ReplyView launch below sends this
                // snapshot, so later changes to vp_obj are not carried into it.
                String jsonInString = RequestClient.d().e().toJson(vp_obj.PROFILEDET.COMMUNICATIONACTION);

                FullProfPhoto.setVisibility(View.VISIBLE);
                FullProfPhoto.setOnClickListener(this);
                profimage.setOnClickListener(this);
                profPic.setOnClickListener(this);

                setEIPMdetails();
                /*==== Assisted icon: unblock / unignore, or relationship manager popup ====*/
                assist_visible_icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                            Intent unblock = new Intent();

                            // A blocked or ignored profile turns the assisted icon into an
                            // unblock/unignore action. Any other profile opens the
                            // relationship-manager popup.
                            if ((blocked_profile != null && blocked_profile.equalsIgnoreCase("Y"))
                                    || (ignored_profile != null && ignored_profile.equalsIgnoreCase("Y"))) {

                                ReqType = 1134;

                                unblock.putExtra("type", 1036);

                                unblock.putExtra("blocked_profile", blocked_profile);

                                unblock.putExtra("IGNORED_PROFILE", ignored_profile);

                                // The list position is passed back only when the "Status" argument
                                // is "Y".
                                if(getArguments().getString("Status") != null && getArguments().getString("Status").equalsIgnoreCase("Y"))
                                    unblock.putExtra("position", getArguments().getInt("position"));

                                // Blocked is checked before ignored, so a profile that is both is
                                // offered an unblock first.
                                if ("Y".equalsIgnoreCase(blocked_profile)) {
                                    showBlockIgnoreAlert(ReqType, unblock, getString(R.string.unblk_mem_confrm) + " " + profileName
                                            + Ainstance.getResources().getString(R.string.unblk_mem_confrm_lang), "&BLK=1", profileMatriId, mListener,Block_Check);
                                } else if (ignored_profile.equalsIgnoreCase("Y")) {

                                    // Set only on the unignore path, before the confirmation is
                                    // shown.
                                    view_mobile_flag = true;

                                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance,Ainstance.getResources().getString(R.string.rem_ignore_confirm_txt) + " "
                                            + profileName
                                            + " " + Ainstance.getResources().getString(R.string.rem_frm_ignore_confirm_txt), mListener, profileMatriId, 1);

                                }

                            }else{
                                factory = LayoutInflater.from(view.getContext());
                                deleteDialogView = factory.inflate(R.layout.custom_popup_assisted, null);
                                assisted_pop = deleteDialogView.findViewById(R.id.assisted_pop);
                                linear_assisted_lay =deleteDialogView.findViewById(R.id.linear_assisted_lay);
                                image_cross =deleteDialogView.findViewById(R.id.image_cross);
                                deleteDialog = new AlertDialog.Builder(view.getContext()).create();
                                // A transparent background inset by 20 px on every side lets the
                                // popup layout's own shape show, with a margin at the window
                                // edges.
                                ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                                InsetDrawable inset = new InsetDrawable(back, 20);
                                deleteDialog.getWindow().setBackgroundDrawable(inset);
                                deleteDialog.setView(deleteDialogView);

                                payment_success_progressbar = deleteDialogView.findViewById(R.id.payment_success_progressbar);
                                image_add_assisted =deleteDialogView.findViewById(R.id.image_add_assisted);
                                LinearLayout bottomLayout = deleteDialogView.findViewById(R.id.bottomlayout);
                                Bitmap imageBitmap =null;
                                try {
                                    // Reuses the drawing cache of the already loaded partner image
                                    // as the popup avatar instead of loading it again. A failure
                                    // is logged and the popup still opens.
                                    if (pref_part_img != null) {
                                        pref_part_img.buildDrawingCache();
                                        imageBitmap = pref_part_img.getDrawingCache();
                                        image_add_assisted.setImageBitmap(imageBitmap);
                                    }
                                } catch (Exception e) {
                                    exe_track.TrackLog(e);
                                }
                                // Hides the popup's bottom section before the details are fetched.
                                bottomLayout.setVisibility(View.GONE);
                                rm_assist_get = deleteDialogView.findViewById(R.id.rm_assist_get);
                                call_back = deleteDialogView.findViewById(R.id.call_back);
                                Rm_details = deleteDialogView.findViewById(R.id.Rm_details);
                                text_chat = deleteDialogView.findViewById(R.id.text_chat);
                                rm_chat_now = deleteDialogView.findViewById(R.id.rm_chat_now);
                                text_call = deleteDialogView.findViewById(R.id.text_call);
                                Rm_number = deleteDialogView.findViewById(R.id.Rm_number);
                                rm_call_now = deleteDialogView.findViewById(R.id.rm_call_now);
                                // Relationship-manager details are requested while the popup is
                                // built. The progress bar and popup container are passed to the
                                // call.
                                new VpCommonDet().callAPI(payment_success_progressbar, assisted_pop,profileMatriId, mListener);
                                rm_chat_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "WhatsAPP-ChatNow-Click");
                                        // RSM_NUMBER is passed through fromAppHtml and toString
                                        // before use, both here and in the tel: URIs below.
                                        openWhatsApp(Constants.fromAppHtml(RSM_NUMBER).toString(),true);
                                    }
                                });
                                Rm_number.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in. The user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse( "tel:" + Constants.fromAppHtml(RSM_NUMBER)));
                                        startActivity(intent);
                                    }
                                });
                                rm_call_now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse( "tel:" + Constants.fromAppHtml(RSM_NUMBER)));
                                        startActivity(intent);
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "CallNow-Click");
                                    }
                                });
                                call_back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        new VpCommonDet().call_Request_CallBack(assisted_pop,payment_success_progressbar, profileMatriId,mListener);
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "Request-Callback");
                                    }
                                });
                                if( AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                    Rm_details.setText(Ainstance.getResources().getString(R.string.you_can_contact_this_member_through_her_relationship_manager));
                                }else {
                                    Rm_details.setText(Ainstance.getResources().getString(R.string.you_can_contact_this_member_through_his_relationship_manager));
                                }
                                // Members whose membership name is exactly "Assisted Matrimony" do
                                // not see the assistance offer, its layout, or the close cross.
                                if(AppState.getInstance().getMembershipname().equals("Assisted Matrimony")){
                                    rm_assist_get.setVisibility(View.GONE);
                                    linear_assisted_lay.setVisibility(View.GONE);
                                    image_cross.setVisibility(View.GONE);
                                }
                                deleteDialogView.findViewById(R.id.image_cross).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The GA label is "FREE" or "OTHERS" according to
                                        // i.a.b.a.ScreenHelpers.c("F").
                                        if( i.a.b.a.ScreenHelpers.c("F")) {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "FREE", "Close");
                                        }else {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "OTHERS", "Close");
                                        }
                                        deleteDialog.dismiss();
                                    }
                                });
                                deleteDialogView.findViewById(R.id.assist_know_more).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name), SearchResultFragment.currentScreen + ": viewprofile", "Know-more");
                                        deleteDialog.dismiss();
                                        Intent intent = new Intent(BmAppstate.getInstance().getContext(),UpgradeMain.class);
                                        intent.putExtra("source","96");
                                        // The flag is set before the upgrade screen is started.
                                        AppState.getInstance().viewprofile_assisted = true;
                                        startActivity(intent);
                                    }
                                });
                                deleteDialogView.findViewById(R.id.image_add_assisted).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if( i.a.b.a.ScreenHelpers.c("F")) {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP,"FREE" , "Icon");
                                        }else {
                                            AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "OTHERS", "Icon");
                                        }
                                    }
                                });
                                deleteDialog.show();
                            }
                    }
                });

                enlphoto.setOnClickListener(this);

                // When BLOCKED is missing, Block_Check falls back to "N" so later equalsIgnoreCase
                // checks have a value. The options menu is rebuilt so it reflects the block state.
                if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null) {
                    if (vp_obj.PROFILEDET.OTHERINFO.BLOCKED != null) {
                        blocked_profile = vp_obj.PROFILEDET.OTHERINFO.BLOCKED;
                        Block_Check = vp_obj.PROFILEDET.OTHERINFO.BLOCKED;
                        SocketChatWindow.BLOCKED = Block_Check;
                    }else {
                        Block_Check = "N";
                    }
                    // SocketChatWindow.BLOCKED ends as "N" whenever OTHERINFO is present, even
                    // after the assignment above.
                    SocketChatWindow.BLOCKED = "N";
                    Ainstance.invalidateOptionsMenu();
                }
                if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null) {
                    ignored_profile = vp_obj.PROFILEDET.OTHERINFO.IGNORED;
                }

                vp_error_screen.setVisibility(View.GONE);
                vp_subdet_title.setVisibility(View.VISIBLE);

                // A missing GENDER is filled with the opposite of the member's gender, so the
                // substring below has a value.
                if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.GENDER == null) {
                    if (AppState.getInstance().getMemberGender().equals("M"))
                        vp_obj.PROFILEDET.PERSONALINFO.GENDER = "Female";
                    else
                        vp_obj.PROFILEDET.PERSONALINFO.GENDER = "Male";
                }
                // Keeps only the first letter ("M" or "F") so it can be compared with the member's
                // gender letter.
                checkGender = vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1);

                // Copies the latest shortlist and last-communication state into the cached
                // unified-list entry. This runs only when searchlist_position lies inside the
                // list.
                if(page_type == 1270 && (AppState.getInstance().unified_matriId_list.size()>0) && (AppState.getInstance().unified_matriId_list.size()>searchlist_position)) {

                    if(vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED != null){
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILESHORTLISTED = vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED;
                    }
                    // LASTCOMMUNICATION must be numeric. A non-numeric value throws here and ends
                    // the binding through the outer catch.
                    if(vp_obj.PROFILEDET.OTHERINFO.LASTCOMMUNICATION != null)
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).LASTCOMMUNICATION = Integer.parseInt(vp_obj.PROFILEDET.OTHERINFO.LASTCOMMUNICATION);

                }

                // The banner is shown only on other members' profiles, and only when both the
                // image and the link are non-empty.
                if (!fromownprofile && vp_obj.PROFILEDET.OTHERINFO.BANNERIMAGE != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERIMAGE.equals("")&&vp_obj.PROFILEDET.OTHERINFO.BANNERLINK != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERLINK.equals("")) {
                    vp_banner_container.setVisibility(View.VISIBLE);
                    Constants.loadGlideImage(getActivity().getApplicationContext(), vp_obj.PROFILEDET.OTHERINFO.BANNERIMAGE, vp_banner_img, -1, R.color.grey,1);

                    if(vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null &&vp_obj.PROFILEDET.OTHERINFO.BANNERGA != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERGA.equals("")) {
                        // BANNERGA must split on '~' into exactly three parts: category, action
                        // and label. "Cat~Act~Lbl" sends (Cat, Act, "Lbl-Served"). Any other part
                        // count sends nothing.
                        String vpBottomBannerGA[] = vp_obj.PROFILEDET.OTHERINFO.BANNERGA.split("~");
                        if(vpBottomBannerGA.length == 3)
                            AnalyticsManager.sendEvent(vpBottomBannerGA[0], vpBottomBannerGA[1], vpBottomBannerGA[2]+"-Served");
                    }

                    vp_banner_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = vp_obj.PROFILEDET.OTHERINFO.BANNERLINK;
                                // Same three-part rule with a "-Clicked" suffix. Without BANNERGA
                                // a fixed event is sent, labelled with the app name minus
                                // "Matrimony".
                                if(vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null &&vp_obj.PROFILEDET.OTHERINFO.BANNERGA != null && !vp_obj.PROFILEDET.OTHERINFO.BANNERGA.equals("")) {
                                    String vpBottomBannerGA[] = vp_obj.PROFILEDET.OTHERINFO.BANNERGA.split("~");
                                    if(vpBottomBannerGA.length == 3)
                                        AnalyticsManager.sendEvent(vpBottomBannerGA[0], vpBottomBannerGA[1], vpBottomBannerGA[2]+"-Clicked");
                                }else{
                                    AnalyticsManager.sendEvent("Part-Delv-Banner-" + Ainstance.getResources().getString(R.string.app_name).replace("Matrimony", ""), "ViewprofileBotBan", "Clicked");
                                }
                                // Any exception from opening the link, for example when no app can
                                // handle the URL, is caught and dropped here.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    vp_banner_container.setVisibility(View.GONE);
                }

                // Action icons show for opposite-gender profiles that were not opened from a
                // shortlist notification. On the member's own profile they are hidden and
                // eipmsubflag is cleared.
                if (!AppState.getInstance().getMemberGender().equals(checkGender) && !VpCommonDet.mFromshortlistNotify) {
                    if (!fromDaily6) {
                        vp_subicons.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (AppState.getInstance().getMemberMatriID().equals(profileMatriId)) {

                        eipmsubflag = false;
                        vp_subicons.setVisibility(View.GONE);
                    }
                }

                // A same-gender profile never enables eipmsubflag here.
                if (AppState.getInstance().getMemberGender().equals(checkGender)) {
                    eipmsubflag = false;
                }

                vp_bas_details_layout.setVisibility(View.VISIBLE);
                vp_partpref_layout.setVisibility(View.VISIBLE);
                vp_partpref_details_layout.setVisibility(View.VISIBLE);
                vp_phone_no.setOnClickListener(this);
                vp_shortlist.setOnClickListener(this);

                // The contact block is only for free members ("F") viewing an opposite-gender
                // profile.
                if (AppState.getInstance().getMemberType().equalsIgnoreCase("F")&& !checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())) {
                    vp_contact_layout.setVisibility(View.VISIBLE);
                    view_contactno.setVisibility(View.VISIBLE);
                    lockmail_cta.setOnClickListener(this);
                    lock_cta_linear.setOnClickListener(this);
                    lock_cta.setOnClickListener(this);
                    contact_upgrade_layout.setOnClickListener(this);

                    boolean showParent = false;
                    boolean Showstate = false;
                    // When PARENTCONTACT is "1" the row shows that a parent number is available.
                    // Otherwise the same row is relabelled to show online or offline chat status.
                    if (vp_obj.PROFILEDET.CONTACTINFO != null && vp_obj.PROFILEDET.CONTACTINFO.PARENTCONTACT != null && vp_obj.PROFILEDET.CONTACTINFO.PARENTCONTACT.equalsIgnoreCase("1")) {
                        view_contactno.setVisibility(View.VISIBLE);
                        parentnumberrow.setVisibility(View.VISIBLE);
                        parentcontactnum_value.setText(Ainstance.getResources().getString(R.string.available));
                        view_parent.setVisibility(View.VISIBLE);
                        showParent = true;
                    } else {
                        onlinestatus.setVisibility(View.GONE);
                        parentnumberrow.setVisibility(View.VISIBLE);
                        parentcontactnum_label.setText(Ainstance.getResources().getString(R.string.chat_status));
                        if (vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null && vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equalsIgnoreCase("Y")) {
                            parentcontactnum_value.setText(Ainstance.getResources().getString(R.string.online));
                        } else {
                            parentcontactnum_value.setText(Ainstance.getResources().getString(R.string.vp_offline));
                        }
                        showParent = false;
                    }


                    // The relationship-manager row appears only for "AM" profiles that have a
                    // non-empty RMCONTACT.
                    if (vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equalsIgnoreCase("AM") && vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT != null && !vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT.equalsIgnoreCase("")) {

                        view_sendmail.setVisibility(View.VISIBLE);
                        assistednumber.setVisibility(View.VISIBLE);
                        relationshipmanager_value.setText(vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT);
                        view_assisted.setVisibility(View.VISIBLE);
                        relationshipmanager_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openWhatsApp(vp_obj.PROFILEDET.CONTACTINFO.RMCONTACT,false);
                            }
                        });
                        Showstate = true;
                    } else {
                        Showstate = false;
                    }
                    // The send-mail divider is shown unless both the parent row and the
                    // relationship-manager row are shown.
                    if (showParent == false || Showstate == false) {
                        view_sendmail.setVisibility(View.VISIBLE);
                    }
                    if (vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null && vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equalsIgnoreCase("Y"))
                        onlinestatus_value.setText(Ainstance.getResources().getString(R.string.online));
                }

                // Interest/mail icons need an opposite-gender profile outside Daily6 that is not
                // blocked.
                if (!fromDaily6 && (!checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()))
                        && (!Block_Check.equalsIgnoreCase("Y"))) {
                    vp_subicons_unblock_container.setVisibility(View.GONE);
                    vp_subicons_container.setVisibility(View.VISIBLE);
                }

                if (checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())) {
                    chk = false;
                }
                vp_subicons_container_paymen.setOnClickListener(this);

                profileName = vp_obj.PROFILEDET.PERSONALINFO.NAME;
                // Keeps only the text before '/' in HEIGHT, lower-cased, with "ft" turned into ',
                // "in" into " and spaces removed. For example "5 ft 6 in / 168 cms" becomes
                // "5'6\"". HEIGHT must contain '/'; otherwise indexOf gives -1, substring throws,
                // and the outer catch ends the binding here.
                String shortenedHeight = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT.substring(0,vp_obj.PROFILEDET.PERSONALINFO.HEIGHT.indexOf('/')).toLowerCase().replace("ft", "'").replace("in", "\"").replace(" ", "");

                int profTxtMatriIdMaxLength = 12;
                // Daily6 cards allow a shorter name than the full screen. The cut points below are
                // fixed numbers, not these variables: 12 on low-density screens (density 1.5 or
                // less), 16 on others, and 28 outside Daily6.
                int profTxtMaxLength = (fromDaily6) ? 16 : 28;

                if (fromDaily6) {
                    prof_matriid.setVisibility(View.VISIBLE);
                    prof_matriid.setText("(" + profileMatriId + ")");
                    if (getResources().getDisplayMetrics().density <= 1.5) {
                        // On low-density Daily6 screens a name longer than 12 characters is cut to
                        // 12 and ".." is appended. A 15-character name shows as 14 characters.
                        if (profileName != null && profileName.length() > profTxtMatriIdMaxLength) {
                            profileName = profileName.substring(0, 12) + "..";
                        }
                    } else {
                        // Here profTxtMaxLength is 16, because this branch only runs for Daily6. A
                        // 20-character name shows as its first 16 characters plus "..".
                        if (profileName != null && profileName.length() > profTxtMaxLength) {
                            profileName = profileName.substring(0, 16) + "..";
                        }
                    }
                } else {
                    prof_matriid.setVisibility(View.GONE);
                    int premium_margin = 30;
                    // The test is against 30 but the cut is at 28. A 35-character name shows as 28
                    // characters plus "..", 30 in all. Names of 29 or 30 characters are kept
                    // whole.
                    if (profileName != null && profileName.length() > premium_margin) {
                        profileName = profileName.substring(0, 28) + "..";
                    }
                }

                // Months are appended only when AGEINMONTHS is non-empty and not the literal text
                // "null". Without them the line reads like "27 Yrs, 5'6\"".
                String ageStr = (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS != null && !vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS.equals("") && !vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS.equalsIgnoreCase("null")) ? " " + vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS : "";
                String tvProfLocstr = vp_obj.PROFILEDET.PERSONALINFO.AGE + " Yrs" + ageStr + ", " + shortenedHeight;
                String religionCaste = vp_obj.PROFILEDET.RELIGIOUSINFO.RELIGION + ":" + vp_obj.PROFILEDET.RELIGIOUSINFO.CASTE;

                if (vp_obj.PROFILEDET.LOCATIONINFO != null) {
                    tv_prof_location.setVisibility(View.VISIBLE);
                    // City and state are dropped when null, "-" or empty, and each keeps its own
                    // trailing ", ". The country is always appended: "Chennai, Tamil Nadu, India",
                    // or "Tamil Nadu, India" when the city is "-".
                    String location = (vp_obj.PROFILEDET.LOCATIONINFO.CITY != null && !vp_obj.PROFILEDET.LOCATIONINFO.CITY.equals("-") && !vp_obj.PROFILEDET.LOCATIONINFO.CITY.equals("")) ? (vp_obj.PROFILEDET.LOCATIONINFO.CITY + ", ") : "";
                    location += (vp_obj.PROFILEDET.LOCATIONINFO.STATE != null && !vp_obj.PROFILEDET.LOCATIONINFO.STATE.equals("-") && !vp_obj.PROFILEDET.LOCATIONINFO.STATE.equals("")) ? (vp_obj.PROFILEDET.LOCATIONINFO.STATE + ", ") : "";
                    location += vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;

                    // Daily6 cards also carry religion:caste and break the location onto a new
                    // line.
                    if (fromDaily6)
                        tv_prof_location.setText(Constants.fromAppHtml(tvProfLocstr + ", " + religionCaste + ", <br/>" + location));
                    else
                        tv_prof_location.setText(Constants.fromAppHtml(tvProfLocstr + ", " + location));
                }

                setNotifyStatus();

                if (vp_obj.PROFILEDET.PARTPREFMATCH != null) {
                    String manglik = vp_obj.PROFILEDET.PARTPREFMATCH.MANGLIK;
                }

                if (vp_obj.PROFILEDET.OTHERINFO.PHONEHIDDEN != null && !vp_obj.PROFILEDET.OTHERINFO.PHONEHIDDEN.equals("")) {
                    vp_phone_hidden = vp_obj.PROFILEDET.OTHERINFO.PHONEHIDDEN;
                }

                if (vp_obj.PROFILEDET.PERSONALINFO.ABOUTME != null) {
                    mre_abt_me.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PERSONALINFO.ABOUTME.trim()));
                    mre_abt_me.setTextIsSelectable(true);
                }

                // Notes are marked saved only when REQUESTINFO.SAVENOTES is "1".
                saveNotes_flag = vp_obj.PROFILEDET.REQUESTINFO != null && vp_obj.PROFILEDET.REQUESTINFO.SAVENOTES != null && vp_obj.PROFILEDET.REQUESTINFO.SAVENOTES.equalsIgnoreCase("1") ? true : false;

                if (vp_obj.PROFILEDET.PERSONALINFO.TITLE != null)
                    mre_abt_me_title.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PERSONALINFO.TITLE));

                if (vp_obj.PROFILEDET.CONTACTINFO != null && !fromDaily6) {
                    if (vp_obj.PROFILEDET.CONTACTINFO.PARENTCONTACT.equals("1") && !checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())&& (vp_obj.PROFILEDET.OTHERINFO != null && !vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equals("AM")) ) {
                        // Re-reads the full NAME, which drops any cut made above. In this case a
                        // name longer than 30 characters is cut to 20 plus "..": a 32-character
                        // name shows as 22 characters.
                        profileName = vp_obj.PROFILEDET.PERSONALINFO.NAME;
                        prof_matriid.setVisibility(View.GONE);
                        if (profileName != null && profileName.length() > 30) {
                            profileName = profileName.substring(0, 20) + "..";
                        }

                        if(VpCommonDet.mFromshortlistNotify) {
                            vp_parentContact.setVisibility(View.GONE);
                        }
                    }
                }

                prof_name.setText(Constants.fromAppHtml(profileName));

                if (vp_obj.PROFILEDET.PHOTOINFO != null) {

                    if(vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y")){
                        photoavail = true;
                    }
                    // The photo count comes from the THUMBIMGS array when NodeCallFromApi is 0, or
                    // from the THUMBIMGSDET list when it is 1.
                    if(((Integer) r.StoredSettings.c().a("NodeCallFromApi", 0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null){
                        photocount = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG.length;
                    }else if(((Integer) r.StoredSettings.c().a("NodeCallFromApi", 0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null){
                        photocount = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.size();
                    }

                    PhotoProtected = vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED;

                    // Set whenever PHOTOINFO is present, and later passed to setFullDetails.
                    nophotoflag = true;
                    profileDetails.setVisibility(View.VISIBLE);
                    trans.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.vp_prof_bg_gradient));

                    // On the member's own profile the count is parsed from PHOTOCOUNT, which must
                    // be numeric. Photo taps are enabled only when the count is above 0.
                    if (fromownprofile){
                        photocount = Integer.parseInt(vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT);
                        if (photocount>0){
                            FullProfPhoto.setEnabled(true);
                            profimage.setEnabled(true);
                            profPic.setEnabled(true);
                        }else {
                            FullProfPhoto.setEnabled(false);
                            profimage.setEnabled(false);
                            profPic.setEnabled(false);
                        }
                    }

                    FullProfDetails.setOnClickListener(this);
                    FullProfDetails.setBackground(null);

                    if(!fromDaily6) {
                        vp_photocount.setVisibility( View.VISIBLE);
                        photocountForDaily6.setVisibility( View.GONE);
                        if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT != null)
                            vp_photocount.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT));
                    }else {
                        vp_photocount.setVisibility( View.GONE);
                        photocountForDaily6.setVisibility( View.VISIBLE);
                        if (vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT != null)
                            photocountForDaily6.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.PHOTOINFO.PHOTOCOUNT));
                    }
                }

                if(VpCommonDet.mFromshortlistNotify) {
                    if (photoavail) {
                        shortlistedheader_photo.setVisibility(View.VISIBLE);
                    } else {
                        shortlistedheader.setVisibility(View.VISIBLE);
                    }
                }

                // Profiles without PHOTOINFO lose their photo tap handlers first. The photo frame
                // and the add button then get callEnlargePhoto as their only handler.
                if (vp_obj.PROFILEDET.PHOTOINFO == null) {
                    /*=== To those who does not have Photo ===*/
                    photoavail = false;
                    profimage.setOnClickListener(null);
                    profPic.setOnClickListener(null);
                    enlphoto.setOnClickListener(null);
                    FullProfDetails.setOnClickListener(null);

                    if (fromownprofile){
                        FullProfPhoto.setEnabled(false);
                        profimage.setEnabled(false);
                        profPic.setEnabled(false);
                    }

                    boolean samegen = false;

                    // Same gender here compares the full word ("Female"/"Male") with the member's
                    // gender letter.
                    if(vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Female") && AppState.getInstance().getMemberGender().equalsIgnoreCase("F")) {
                        samegen = true;
                    }
                    if(vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male") && AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                        samegen = true;
                    }

                    if(!samegen) {
                        // Request statuses 1 and 3 swap the add button for the request-sent icon.
                        // The button is shown to opposite-gender viewers in every case.
                        if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOREQCOMSTATUS == 3)) {
                            add_photo_button.setBackgroundResource(R.drawable.icn_request_sent);
                        }
                        add_photo_button.setVisibility(View.VISIBLE);
                    }

                    FullProfPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callEnlargePhoto();

                        }
                    });
                    add_photo_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callEnlargePhoto();

                        }
                    });
                    profimage.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    profPic.setVisibility(View.GONE);
                    profimage.setVisibility(View.VISIBLE);
                    if (AppState.getInstance().getMemberGender().equals("M"))
                        profimage.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.female_card));
                    else
                        profimage.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.male_card));

                    boolean samegener = checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim());

                    // Placeholder avatars. The default is the opposite-gender avatar. On the
                    // member's own profile, or for a same-gender profile, the member's own gender
                    // avatar replaces it, and the later assignment wins.
                    if (photourl == null || photourl.equalsIgnoreCase("")) {
                        if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                            pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
                            profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_f_75x75_avatar));
                        } else {
                            pref_part_img.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                            profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                        }

                        if(fromownprofile){
                            if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                            } else if (AppState.getInstance().getMemberGender().equalsIgnoreCase("F")){
                                profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
                            }
                        }

                        if(samegener){
                            if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_m_75x75_avatar));
                            } else if (AppState.getInstance().getMemberGender().equalsIgnoreCase("F")){
                                profimage.setImageDrawable(ContextCompat.getDrawable( Ainstance, R.drawable.add_photo_f_75x75_avatar));
                            }
                        }
                    }

                } else {
                    // "C" shows a "VISIBLE ON ACCEPTANCE" overlay. "Y" removes every photo tap,
                    // shows "PHOTO PROTECTED" on the member's own profile, and otherwise offers a
                    // request. Any other value shows no overlay.
                    if (PhotoProtected.equalsIgnoreCase("C") || PhotoProtected.equalsIgnoreCase("Y")) {
                        add_photo_button.setVisibility(View.GONE);
                        if (PhotoProtected.equalsIgnoreCase("C")) {
                            VP_PROTECT_VOA ="VISIBLE ON ACCEPTANCE";
                            blur_text.setText(VP_PROTECT_VOA);
                            blur_text.setVisibility(View.VISIBLE);
                            blur_text.setBackgroundColor(Color.parseColor("#23000000"));
                            request_photo_button.setVisibility(View.GONE);
                        } else if (PhotoProtected.equalsIgnoreCase("Y")) {
                            profimage.setOnClickListener(null);
                            profPic.setOnClickListener(null);
                            enlphoto.setOnClickListener(null);
                            FullProfDetails.setOnClickListener(null);
                            FullProfPhoto.setOnClickListener(null);
                            blur_text.setVisibility(View.GONE);


                            if (fromownprofile) {

                                VP_PROTECT_VOA ="PHOTO PROTECTED";
                                blur_text.setText(VP_PROTECT_VOA);
                                blur_text.setVisibility(View.VISIBLE);
                                blur_text.setBackgroundColor(Color.parseColor("#23000000"));
                            } else {
                                boolean samegen = false;

                                if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Female") && AppState.getInstance().getMemberGender().equalsIgnoreCase("F")) {
                                    samegen = true;
                                }
                                if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male") && AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                                    samegen = true;
                                }

                                if (!samegen) {

                                    // Password-request statuses 1 and 3 show the request-sent
                                    // icon. Any other status shows the request button, which opens
                                    // callEnlargePhoto.
                                    if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOPWDREQCOMSTATUS == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.PHOTOPWDREQCOMSTATUS == 3)) {
                                        add_photo_button.setVisibility(View.VISIBLE);
                                        add_photo_button.setBackgroundResource(R.drawable.icn_request_sent);
                                    } else {
                                        request_photo_button.setVisibility(View.VISIBLE);
                                        request_photo_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                callEnlargePhoto();
                                            }
                                        });
                                    }

                                }
                            }
                        }
                    } else {
                        blur_text.setVisibility(View.GONE);

                    }

                    // The placeholder image is hidden only once the photo has loaded. Both
                    // listener methods return false, so the loader's normal target handling still
                    // runs, and a failed load leaves the placeholder in view.
                    RequestBuilder<Drawable> m = Glide.with(getActivity().getApplicationContext()).load(vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
                    m.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            profimage.setVisibility(View.GONE);
                            return false;
                        }
                    });
                    // Skips the cache so a photo replaced under the same URL is fetched again.
                    m.apply(new RequestOptions().skipMemoryCache(true));
                    m.into(profPic);

                    Constants.loadGlideImage(getActivity().getApplicationContext(),vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL,pref_part_img, -1, -1,1);
                }

                // runOnUiThread runs at once when already on the UI thread, and is posted to it
                // otherwise.
                Ainstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new VpCommonDet().setFullDetails(getActivity(), fromDaily6,nophotoflag, FullProfDetails, trans, profimage);
                    }
                });

                /* ==== Horoscope is hidden for same-gender profiles and Daily6 ==== */
                if (checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()) || fromDaily6) {
                    horo_container.setVisibility(View.GONE);

                }

                // For an opposite-gender profile outside Daily6 the horoscope box stays hidden.
                // The horomatch request (1267) is posted so it starts after this binding has
                // finished.
                if (vp_obj.PROFILEDET.HORODET != null && vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE.equals("Y")) {
                    if (!fromDaily6 && (!checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())))
                    {
                        horo_container.setVisibility(View.GONE);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // view_status is the viewed profile's gender letter, "M" for
                                // "Male" and "F" for anything else.
                                if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male"))
                                    view_status = "M";
                                else
                                    view_status = "F";
                                Bundle HoroBundle = new Bundle();
                                HoroBundle.putString("MatriId", profileMatriId);
                                HoroBundle.putString("viewprofilegender", view_status);
                                HoroBundle.putString("horoavilable", vp_obj.PROFILEDET.HORODET.HOROTYPE);
                                HoroBundle.putString("urlConstant", "horomatch");
                                new VpCommonDet().callVPService(HoroBundle, 1267, mListener);
                            }
                        });
                    }
                    Horo_Protected = vp_obj.PROFILEDET.HORODET.HOROSCOPEPROTECTED;
                    Horo_Check = vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE;
                } else {
                    horo_container.setVisibility(View.GONE);
                    // "NA" marks a profile without a horoscope. Otherwise Horo_Check holds
                    // HOROSCOPEAVAILABLE.
                    Horo_Check = "NA";
                }

                // On the member's own profile an available horoscope is view-only. The
                // compatibility part is hidden and FROMOWNVIEW is "1".
                if (fromownprofile && vp_obj.PROFILEDET.HORODET != null && vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE.equals("Y")) {
                    horo_container.setVisibility(View.VISIBLE);
                    view_horo_container.setVisibility(View.VISIBLE);
                    horo_compatibility_container.setVisibility(View.GONE);
                    view_horo_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent start_horo = new Intent(BmAppstate.getInstance().getContext(), HoroDialogActivity.class);
                            i.f.b.b.l.HoroscopeViewState.i_3 = profileMatriId.toUpperCase();
                            start_horo.putExtra("Member_Name", profileName);
                            start_horo.putExtra("MatriId", profileMatriId);
                            start_horo.putExtra("Horo_Check", vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE);
                            start_horo.putExtra("Horo_Protected", vp_obj.PROFILEDET.HORODET.HOROSCOPEPROTECTED);
                            start_horo.putExtra("viewprofilegender", AppState.getInstance().getMemberGender());
                            start_horo.putExtra("horoavilable", vp_obj.PROFILEDET.HORODET.HOROTYPE);
                            start_horo.putExtra("FROMOWNVIEW", "1");
                            startActivity(start_horo);
                        }
                    });
                }

                if (vp_obj.PROFILEDET.OTHERINFO != null) {

                    // Mutual is accepted as "Y" or "YES" in any case.
                    if (vp_obj.PROFILEDET.OTHERINFO.MUTUAL != null && (vp_obj.PROFILEDET.OTHERINFO.MUTUAL.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.OTHERINFO.MUTUAL.equalsIgnoreCase("YES"))) {
                        mutual_text.setVisibility(View.VISIBLE);
                    } else {
                        mutual_text.setVisibility(View.GONE);
                    }

                    // The tag image depends on the highlight code. NRITAG 1 picks the NRI variant.
                    // Unknown codes hide the tag.
                    switch (vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE) {
                        case "CS":
                        case "CP":
                        case "CPM":
                        case "C":
                        case "CA":
                            membershipDetailsImg.setVisibility(View.VISIBLE);

                            if (vp_obj.PROFILEDET.LOCATIONINFO.NRITAG == 1) {
                                membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_premium_nri));

                            } else {
                                membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_premium));

                            }
                            break;

                        case "AM":
                            membershipDetailsImg.setVisibility(View.VISIBLE);
                            membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_assisted));

                            if (vp_obj.PROFILEDET.LOCATIONINFO.NRITAG == 1) {
                                membershipDetailsImg.setImageDrawable(ContextCompat.getDrawable(Ainstance,R.drawable.vp_tag_assisted_nri));
                            }
                            // The assisted icon appears only for opposite-gender "AM" profiles
                            // outside Daily6.
                            if (!checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())&& !fromDaily6) {
                                assist_visible_icon.setVisibility(View.VISIBLE);
                            }
                        break;

                        default:
                            membershipDetailsImg.setVisibility(View.GONE);
                            break;

                    }

                    vp_shortlist_check = vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED;
                    // A missing shortlist flag is treated as "N".
                    if (vp_shortlist_check == null) {
                        vp_shortlist_check = "N";
                    }

                    if (vp_shortlist_check != null && vp_shortlist_check.equals("Y")) {

                        vp_shortlist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_shortlisted, 0, 0, 0);
                        vp_shortlist.refreshDrawableState();
                        vp_shortlist.setText(getString(R.string.srch_basic_shortlisted));

                    } else {
                        vp_shortlist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_shortlist, 0, 0, 0);
                        vp_shortlist.refreshDrawableState();
                        vp_shortlist.setText(getString(R.string.srch_basic_shortlist));
                    }

                    vp_activity_tv.setOnClickListener(this);
                    // An online profile shows the chat icon and sets VIEWID. Otherwise the
                    // last-login text is shown without "Within last": "Within last 3 days" shows
                    // as " 3 days".
                    if (vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equals("Y")) {
                        vp_activity_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat, 0, 0, 0);
                        vp_activity_tv.refreshDrawableState();
                        vp_obj.VIEWID = profileMatriId;
                    } else {
                        String html = (vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN != null) ? vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN.replaceAll("(Within last)", "") : "";
                        vp_activity_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_chat_gray, 0, 0, 0);
                        vp_activity_tv.refreshDrawableState();
                        vp_activity_tv.setText(Constants.fromAppHtml(html));
                    }

                    if (vp_obj.PROFILEDET.OTHERINFO.RECENTTAG != null && vp_obj.PROFILEDET.OTHERINFO.RECENTTAG.equals("Y")) {
                        txt_recentlyjoined.setVisibility(View.VISIBLE);
                    } else {
                        txt_recentlyjoined.setVisibility(View.GONE);
                    }
                }

                if (vp_obj.PROFILEDET.COMMUNICATIONACTION != null)
                {

                    COMINFOID = vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID;

                    // A COMINFOID other than "0" or empty means there has already been a
                    // communication. The first-contact icons are then replaced by the secondary
                    // row, in its blocked or unblocked form.
                    if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("")) {
                        vp_subicons_container.setVisibility(View.GONE);
                        vp_subicons_unblock_container.setVisibility(View.GONE);
                        eipmsubflag = false;
                        if (!fromDaily6) {
                            vp_secsubicons.setVisibility(View.VISIBLE);
                            if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                blockLayoutChange();
                            } else {
                                unblockLayoutChange();
                            }
                        }
                    } else {
                        if (!fromDaily6 && !checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())
                                && !Block_Check.equalsIgnoreCase("Y")) {
                            vp_subicons_unblock_container.setVisibility(View.GONE);
                            vp_subicons_container.setVisibility(View.VISIBLE);
                        }

                        vp_secsubicons.setVisibility(View.GONE);
                        eipmsubflag = true;
                    }


                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION != null) {
                        PRIMARYACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.ID;

                        // Primary action 0 hides the button. Action 18 gets a leading non-breaking
                        // space. For a blocked profile the button gets no click handler.
                        if (PRIMARYACTION == 0)
                            vp_viewcmmn_primary_action.setVisibility(View.GONE);
                        else if (PRIMARYACTION == 18) {
                            vp_viewcmmn_primary_action.setText(Html.fromHtml("&nbsp;" + vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.LABEL));
                            if (!Block_Check.equalsIgnoreCase("Y"))
                                vp_viewcmmn_primary_action.setOnClickListener(this);
                        } else {
                            vp_viewcmmn_primary_action.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.LABEL));
                            if (!Block_Check.equalsIgnoreCase("Y"))
                                vp_viewcmmn_primary_action.setOnClickListener(this);
                        }
                    }
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null)  {
                        // Uses the first entry of the list, so the list must not be empty.
                        THIRDACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION.get(0).ID;
                        if (THIRDACTION == 0) {
                            vp_viewcmmn_request_action.setVisibility(View.GONE);
                        } else {
                            vp_viewcmmn_request_action.setVisibility(View.VISIBLE);
                            vp_viewcmmn_request_action.setOnClickListener(this);
                        }
                    }

                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION != null)  {
                        SECONDARYACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).ID;

                        // Secondary action 0 hides the button. Action 13 keeps its current
                        // visibility. Any other action makes it visible.
                        if (SECONDARYACTION == 0)  {
                            vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                        } else if (SECONDARYACTION == 13) {
                            vp_viewcmmn_secondary_action.setText(Html.fromHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL));
                            vp_viewcmmn_secondary_action.setOnClickListener(this);
                        } else {
                            vp_viewcmmn_secondary_action.setVisibility(View.VISIBLE);
                            vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL));
                            vp_viewcmmn_secondary_action.setOnClickListener(this);
                        }
                    }  else    {
                        vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                    }

                    // These secondary actions are drawn in the subtitle colour.
                    if (SECONDARYACTION == 4 || SECONDARYACTION == 5 || SECONDARYACTION == 11 || SECONDARYACTION == 1203 || SECONDARYACTION == 1207 || SECONDARYACTION == 32 || SECONDARYACTION == 33)  {
                        vp_viewcmmn_secondary_action.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.mat_font_subtitle));
                    }

                    VpCommonDet.instanceOf().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.LABEL, vp_viewcmmn_primary_action, 1);
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION != null)
                        VpCommonDet.instanceOf().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, vp_obj.PROFILEDET.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL, vp_viewcmmn_secondary_action, 2);

                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT != null)
                    {
                        COMM_MSG = vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT;
                    }

                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMMUNICATIONDATE != null)
                    {
                        COMM_DATE = vp_obj.PROFILEDET.COMMUNICATIONACTION.COMMUNICATIONDATE;
                    }

                    // Type 1 shows the received arrow, 2 and 3 the green up arrow, and 4 the red
                    // down arrow. Any other type keeps the current icon.
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 1)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_received, 0, 0, 0);
                    else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 2)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                    else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 3)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                    else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTYPE == 4)
                        conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_red, 0, 0, 0);

                    conType.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTAG.trim()));

                    // The exact label "Personalised Message" turns the pending-action link into a
                    // "read message" dialog.
                    if(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONTAG.equals("Personalised Message")) { // Personalised message view

                        if (vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT != null) {
                            vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                            vp_viewcmmn_pending_action.setText(Ainstance.getResources().getString(R.string.read_message));
                            vp_viewcmmn_pending_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());

                                    dbuilder.setMessage(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT));
                                    dbuilder.setNegativeButton("OK", null);
                                    dbuilder.show();
                                }
                            });
                        }
                    }
                    // For these communication types a read-message preview replaces the
                    // pending-action link. This needs ACTIONCONTENT to be present.
                    if (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 1 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 2
                            || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 167 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 168 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 4
                            || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 3 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 5 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 6
                            || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 15 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.COMTYPE == 16)
                            && vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT != null)
                    {
                        vp_viewcmmn_pending_action.setVisibility(View.GONE);
                        read_message_action.setVisibility(View.VISIBLE);
                        read_message_action.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.mat_font_subtitle));
                        String msg = vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT;

                        // Both "\n" and "<br>" are removed whenever either one is present. A
                        // message with neither is shown unchanged.
                        if(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT.contains("\n") || vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT.contains("<br>")){
                            msg = msg.replaceAll("\n","");
                            msg = msg.replaceAll("<br>","");
                        }

                        // The preview is cut to its first 35 characters and the "read more" string
                        // is appended. Line breaks and <br> tags are removed first, so the preview
                        // stays on one line.
                        if(msg.length() > 35) {
                            read_message_action.setText(Constants.fromAppHtml( " \"" + msg.substring(0, 35)  +
                                    Ainstance.getResources().getString(R.string.inbox_more_read)));
                        }else {
                            read_message_action.setText(msg);
                        }

                        // A message whose whole content is "changed your mind?" (in any case) is
                        // shown as a preview but gets no click handler.
                        if (!vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT.equalsIgnoreCase("changed your mind?")) {
                            read_message_action.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION != null) {
                                        PRIMARYACTION = vp_obj.PROFILEDET.COMMUNICATIONACTION.PRIMARYACTION.ID;

                                        // Primary actions 2 and 40 open ReplyView with the
                                        // communication serialized at bind time. Every other
                                        // primary action only shows the message in a dialog.
                                        if ((PRIMARYACTION != 2) && (PRIMARYACTION != 40)) {
                                            AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                            dbuilder.setMessage(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT));
                                            dbuilder.setNegativeButton("OK", null);
                                            AlertDialog alert = dbuilder.show();
                                            TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                                            // From Android O the dialog text is made selectable.
                                            // Older versions make phone numbers in the message
                                            // tappable through Linkify instead.
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                messageText.setTextIsSelectable(true);
                                            } else {
                                                messageText.setMovementMethod(LinkMovementMethod.getInstance());
                                                Linkify.addLinks(messageText, Linkify.PHONE_NUMBERS);
                                            }
                                        } else {
                                            Intent voiceIntent = new Intent(BmAppstate.getInstance().getContext(),ReplyView.class);
                                            Bundle dataBundle = new Bundle();
                                            dataBundle.putString("BUNDLEDATA", jsonInString);
                                            voiceIntent.putExtra("MEMBERNAME", vp_obj.PROFILEDET.PERSONALINFO.NAME);
                                            voiceIntent.putExtra("MEMBERID", profileMatriId);
                                            voiceIntent.putExtra("FROMVIEWPROFILE", (byte) 1);
                                            voiceIntent.putExtra("BUNDLESTRING", dataBundle);
                                            voiceIntent.putExtra("MEMBERMESSAGE", vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT);
                                            // The photo passed to ReplyView is the first
                                            // thumbnail. The NodeCallFromApi setting decides
                                            // whether it comes from the THUMBIMGS array (0) or the
                                            // THUMBIMGSDET list (1).
                                            if((new r.StoredSettings().a("NodeCallFromApi", 0)) == 0 && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null){
                                                memPhotoUrl =  vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
                                            }else if((new r.StoredSettings().a("NodeCallFromApi", 0)) == 1 && vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null){
                                                memPhotoUrl =  vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
                                            }
                                            if (memPhotoUrl != null && memPhotoUrl.length() > 0) {
                                                voiceIntent.putExtra("MEMBERPHOTO", memPhotoUrl);
                                            }
                                            // Started for result with request code 1333, so the
                                            // reply screen's outcome comes back to this fragment.
                                            startActivityForResult(voiceIntent, 1333);
                                            getActivity().overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                        }
                                    } else {
                                        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                                        dbuilder.setMessage(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONCONTENT));
                                        dbuilder.setNegativeButton("OK", null);
                                        AlertDialog alert = dbuilder.show();
                                        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            messageText.setTextIsSelectable(true);
                                        } else {
                                            messageText.setMovementMethod(LinkMovementMethod.getInstance());
                                            Linkify.addLinks(messageText, Linkify.PHONE_NUMBERS);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    conDesc.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.COMMUNICATIONACTION.ACTIONHEADING));
                    conDate.setText(Constants.fromAppHtml(VpCommonDet.instanceOf().formatDate(vp_obj.PROFILEDET.COMMUNICATIONACTION.COMMUNICATIONDATE)));

                    // TOTALACTION counts the shown communication as well, so one is taken off. A
                    // total of 3 shows "+2" with the plural string, 2 shows "+1" with the singular
                    // string, and 1 or less shows no link.
                    int l_count = vp_obj.PROFILEDET.COMMUNICATIONACTION.TOTALACTION - 1;
                    if (l_count>0){
                        if (l_count==1){
                            vp_viewcmmn_pending_action.setText(Constants.fromAppHtml("+" + l_count + " " + Ainstance.getResources().getString(R.string.more_conversation)));

                        }else {
                            vp_viewcmmn_pending_action.setText(Constants.fromAppHtml("+" + l_count + " " + Ainstance.getResources().getString(R.string.more_conversations)));
                        }
                        vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                        vp_viewcmmn_pending_action.setOnClickListener(this);
                    }
                }

                if (vp_obj.PROFILEDET.PARTPREFMATCH != null) {

                    // tvProfLocstr is reused here for the "see how well" line, with "his" for a
                    // "Male" profile and "her" otherwise.
                    tvProfLocstr = vp_obj.PROFILEDET.PERSONALINFO.GENDER.equals("Male")?  Ainstance.getResources().getString(R.string.see_how_well_your, "his"):  Ainstance.getResources().getString(R.string.see_how_well_your, "her");
                    part_pref_match_txt.setText(tvProfLocstr);
                    vp_subdet_title.setText(Ainstance.getResources().getString(R.string.vp_part_pref_score) + " " + vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE + "%");
                    part_pref_match_txt.setTypeface(Typeface.create("sans-serif-regular", Typeface.NORMAL));

                    // The score badge is not shown for assisted profiles
                    boolean Showgrade = false;
                    // For "AM" profiles the score badge's visibility is left as it is.
                    if (vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equals("AM"))
                    {
                        Showgrade = false;
                    }else {
                        Showgrade =true;
                    }
                    boolean Showscore = Showgrade;
                    boolean samegen = checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim());

                    if (Showscore == true){

                        // The badge needs a score above 75 and an opposite-gender profile.
                        // Math.round gives the bar an int, so a score of 82.6 sets 83 while the
                        // text keeps 82.6%.
                        if (vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE > 75 && !samegen) {
                            score_parent.setVisibility(View.VISIBLE);
                            score_progressbar.setProgress(Math.round(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE));
                            score_text.setText(vp_obj.PROFILEDET.PARTPREFMATCH.MATCHSCORE + "%");

                        }else {
                            score_parent.setVisibility(View.GONE);

                        }
                    }

                    if (checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim())) {
                        partner_details.setVisibility(View.GONE);
                    }
                }

                if (vp_obj.PROFILEDET.PERSONALINFO!= null) {
                    // Both 1 and 2 fill the personal table. A missing section gets
                    // ConstructNotSpecified instead.
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 1, vp_obj, viewprofile_personalinfo, mVPListener);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 2, vp_obj, viewprofile_personalinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_personalinfo);
                }
                if (vp_obj.PROFILEDET.RELIGIOUSINFO != null) {
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 3, vp_obj, viewprofile_religiousinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_religiousinfo);
                }

                if (vp_obj.PROFILEDET.PROFESSIONALINFO != null) {

                    // INSTORGPROMO must contain '~'. "Text~Value" shows "Text" and keeps "Value"
                    // in profPayPromo, and a value without '~' throws on promoArry[1].
                    if( AppState.getInstance().getMemberType().equals("F") && vp_obj.PROFILEDET.PROFESSIONALINFO.INSTORGPROMO != null && vp_obj.PROFILEDET.PROFESSIONALINFO.INSTORGPROMO.trim().length() > 0) {
                        prof_promo_cont.setVisibility( View.VISIBLE);
                        String promoArry[] = vp_obj.PROFILEDET.PROFESSIONALINFO.INSTORGPROMO.split("~");
                        profPayPromo = promoArry[1];
                        paidpromoview.setText(promoArry[0]);
                    }
                    if( AppState.getInstance().getMemberType().equals("F") && vp_obj.PROFILEDET.PROFESSIONALINFO.NEWUSERPROMO != null && !vp_obj.PROFILEDET.PROFESSIONALINFO.NEWUSERPROMO.equalsIgnoreCase("")) {
                        VP_Restriction_promo_cont.setVisibility( View.VISIBLE);
                        VP_Restriction_promo_cont.setOnClickListener(this);
                        Restriction_Divider_View.setVisibility( View.VISIBLE);
                        Restrictpromoview.setText(vp_obj.PROFILEDET.PROFESSIONALINFO.NEWUSERPROMO);
                    }

                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 5, vp_obj, viewprofile_professionalinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_professionalinfo);

                }
                if (vp_obj.PROFILEDET.LOCATIONINFO != null) {
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 4, vp_obj, viewprofile_locationinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_locationinfo);
                }

                if (vp_obj.PROFILEDET.FAMILYINFO != null) {
                    // AboutFamily defaults to "0". The profile's family text is blurred when the
                    // member has not filled in their own. It is shown plainly when they have.
                    // Otherwise a request link is offered.
                    String aboutfamily = (String) r.StoredSettings.c("RememberPassword").a("AboutFamily", "0");
                    if(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY != null && !Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified)) && (Constants.fromAppHtml(aboutfamily).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified)) || aboutfamily.equals("0"))) {

                        abt_my_fmly.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY));
                        // No blur while OwnProfileEdit.frompreview is set.
                        if(!OwnProfileEdit.frompreview)
                            enableBlur();
                    }else if ((vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY != null)&& !Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified)) && (aboutfamily != null && !Constants.fromAppHtml(aboutfamily).toString().equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified))&&!aboutfamily.equals("0"))) {
                        abt_my_fmly.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILY));

                    }else {

                        abt_fmly_det_tv.setVisibility(View.VISIBLE);
                        abt_fmly_tv.setVisibility(View.VISIBLE);
                        abt_my_fmly.setText("");
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextView abtfmyly_request = new TextView(getActivity());
                        abtfmyly_request.setLayoutParams(params);
                        boolean samegen = false;

                        if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Female") && AppState.getInstance().getMemberGender().equalsIgnoreCase("F")) {
                            samegen = true;
                        }
                        if (vp_obj.PROFILEDET.PERSONALINFO.GENDER.equalsIgnoreCase("Male") && AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
                            samegen = true;
                        }

                        // The request link is shown only for opposite-gender profiles with
                        // REQUESTINFO. When ABOUTFAMILYREQUEST is "1" it reads as already
                        // requested.
                        if (!samegen && vp_obj.PROFILEDET.REQUESTINFO != null) {
                            if (vp_obj.PROFILEDET.REQUESTINFO.ABOUTFAMILYREQUEST != null && vp_obj.PROFILEDET.REQUESTINFO.ABOUTFAMILYREQUEST.equals("1")) {
                                abtfmyly_request.setText(R.string.details_requested_vp);
                            } else {
                                abtfmyly_request.setText(Constants.fromAppHtml(getResources().getString(R.string.send_request_vp)));
                                abtfmyly_request.setTypeface(Typeface.create( "sans-serif-regular", Typeface.NORMAL));
                            }
                            abt_my_fmly.setText(abtfmyly_request.getText());
                            abt_my_fmly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Only the send-request text triggers the request (type "11").
                                    // Clicking the "requested" text does nothing.
                                    if((abt_my_fmly.getText().toString()).equalsIgnoreCase( Html.fromHtml(getString(R.string.send_request_vp)).toString())) { // Request Privacy

                                        InvokeRequestDialog( Constants.fromAppHtml(getString(R.string.family_request_sent)).toString(), "11", abt_my_fmly);

                                    }
                                }
                            });
                        } else {
                            abt_fmly_det_tv.setVisibility(View.GONE);
                            abt_fmly_tv.setVisibility(View.GONE);

                        }
                    }

                    if (vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILYTITLE != null) {
                        my_fmly_title.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.FAMILYINFO.ABOUTFAMILYTITLE));
                    }
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 6, vp_obj, viewprofile_familyinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_familyinfo);

                    // A profile without FAMILYINFO hides the whole family section and its titles.
                    viewprofile_familyinfo.setVisibility(View.GONE);
                    fmly_det_tv.setVisibility(View.GONE);
                    abt_fmly_det_tv.setVisibility(View.GONE);
                    abt_fmly_tv.setVisibility(View.GONE);

                }
                if (vp_obj.PROFILEDET.HOBBIESINFO != null) {
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 11, vp_obj, viewprofile_hobbiesinfo, mVPListener);
                } else {
                    ViewProfileUtil.getInstance().ConstructNotSpecified(getActivity(), viewprofile_hobbiesinfo);

                    viewprofile_hobbiesinfo.setVisibility(View.GONE);
                    hoby_int_tv.setVisibility(View.GONE);
                    hoby_int_view.setVisibility(View.GONE);
                }



                if (vp_obj.PROFILEDET.MEMBERPREF != null) { //PartnerPref_BasDet
                    TableLayout vp_pp_bas_inf = (TableLayout) view.findViewById(R.id.part_pref_bas_det_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 7, vp_obj, vp_pp_bas_inf, mVPListener);
                    TableLayout vp_pp_reli_inf = (TableLayout) view.findViewById(R.id.part_pref_reg_info_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 8, vp_obj, vp_pp_reli_inf, mVPListener);
                    TableLayout vp_pp_prof_inf = (TableLayout) view.findViewById(R.id.part_pref_prof_info_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 9, vp_obj, vp_pp_prof_inf, mVPListener);
                    TableLayout vp_pp_loc_inf = (TableLayout) view.findViewById(R.id.part_pref_loc_info_DisplayLayout);
                    ViewProfileUtil.getInstance().constructViewProfile(getActivity(), 10, vp_obj, vp_pp_loc_inf, mVPListener);

                    if (vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCLABEL != null) {
                        vp_pp_part_des_title.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCLABEL));
                    }

                    // A missing description, or one equal to the "not specified" string, hides the
                    // description block.
                    if ((vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCRIPTION != null) && !vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCRIPTION.equalsIgnoreCase(getResources().getString(R.string.tv_vp_not_specified))) {
                        vp_pp_part_des_det_tv.setText(Constants.fromAppHtml(vp_obj.PROFILEDET.MEMBERPREF.PARTNERDESCRIPTION));
                    } else {
                        vp_pp_part_des_tv = (TextView) view.findViewById(R.id.vp_pp_part_des_tv);
                        LinearLayout vp_pp_part_desc_linear = (LinearLayout) view.findViewById(R.id.vp_pp_part_des_det_DisplayLayout);
                        vp_pp_part_desc_linear.setVisibility(View.GONE);
                        vp_pp_part_des_tv.setVisibility(View.GONE);
                    }

                } else {
                    LinearLayout vp_pp_total_layout = (LinearLayout) view.findViewById(R.id.vp_partpref_total_layout);
                    vp_pp_total_layout.setVisibility(View.GONE);
                }

                vp_ProgressBar.setVisibility(View.GONE);
                vp_ProgressBar_daily6.setVisibility(View.GONE);

                // MAILER_INVOKE_TYPE is reset to 0 before acting, so a later bind does not repeat
                // the action. 100 sends express mail for free members. 101 runs action 30 for paid
                // members.
                if (AppState.getInstance().MAILER_INVOKE_TYPE == 100) {

                    AppState.getInstance().MAILER_INVOKE_TYPE = 0;

                    if (AppState.getInstance().getMemberType().equals("F")) {
                        callExpressSendMail();
                    }
                } else if (AppState.getInstance().MAILER_INVOKE_TYPE == 101) {

                    AppState.getInstance().MAILER_INVOKE_TYPE = 0;

                    if (!AppState.getInstance().getMemberType().equals("F")) {
                        COMMUNICATION_ID = 30;
                        ChooseAction();
                    }
                }

                // A blocked profile shows the unblock container with centred text.
                if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {

                    vp_subicons_unblock_container.setVisibility(View.VISIBLE);
                    tv_vp_innerlay_int_unblock_sub.setGravity(Gravity.CENTER);
                    tv_vp_innerlay_int_unblock_sub.setOnClickListener(this);

                }

                // Accepted-profile banner for free members; the launch count picks the banner variant
                if(AppState.getInstance().getMemberType().equals("F") && !fromDaily6 && !Block_Check.equalsIgnoreCase("Y")) {
                    // The stored launch count modulo 3 picks the banner variant. A count of 7
                    // gives 1 (accepted-member mail banner), 8 gives 2 (accepted-member upgrade
                    // banner), and 9 gives 0 (generic upgrade banner).
                    int count = (int) r.StoredSettings.c().a("PREF_TOTAL_LAUNCH_COUNT",0) % 3;

                    // With no accepted profile, or an empty id or name, the variant is forced to
                    // 0. Variants 1 and 2 dereference ACCEPTPROFILES.
                    if (vp_obj.PROFILEDET.ACCEPTPROFILES == null || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID.equals("")
                            || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME.equals("")||vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME == null) {
                        count=0;
                    }

                    // Applies the same fall-back to variant 0 when ACCEPTPROFILES is present but
                    // its name or id is empty.
                    if(vp_obj.PROFILEDET.ACCEPTPROFILES != null && (vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME.equals("")||vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID.equals("") || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME == null)){
                        count=0;
                    }

                    boolean accept_image = false ;

                    // Variant 1 is the accepted-member mail banner. It is skipped when the screen
                    // was opened from a shortlist notification.
                    if(count==1 && !VpCommonDet.mFromshortlistNotify){

                        vp_vsm_already_paid_user.setVisibility(View.GONE);
                        if(!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1))){
                            vp_vsm_already_paid_user1.setVisibility(View.VISIBLE);
                        }
                        vp_vsm_already_paid_user1.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.bm_gray));

                        // ACCEPTBY 0 uses the accepted-mail text. Any other value uses the upgrade
                        // text with a him/her contact suffix.
                        if(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTBY==0)
                            mail_or_upgrade_text.setText(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME+" "+ getResources().getString(R.string.accept_mail_text));
                        else {
                            String Viewedtext = (getResources().getString(R.string.accept_upgrade_textme, vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME));
                            if(AppState.getInstance().getMemberGender().equalsIgnoreCase("M")){
                                Viewedtext += (" " + (getResources().getString(R.string.viewprofile_contact_her)));
                            } else {
                                Viewedtext +=   (" " + (getResources().getString(R.string.viewprofile_contact_him)));

                            }
                            mail_or_upgrade_text.setText(Viewedtext);

                        }

                        // MAILTOMESSAGE 1 switches the button text to the message wording.
                        mail_to_message = (int) r.StoredSettings.c().a("MAILTOMESSAGE", 0);
                        if(mail_to_message==1){
                            sendmail_or_upgrade.setText(getResources().getString(R.string.mail_to_message_text));
                        }else
                            sendmail_or_upgrade.setText(getResources().getString(R.string.srch_basic_mail));
                        sendmail_or_upgrade.setBackground(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.interest_drawablegreen));
                        mail_or_upgrade_text.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.bm_black));
                        accpt_mem_viewprofile_text.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.bm_black));
                        sendmail_or_upgrade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_msg, 0, 0, 0);

                        vp_vsm_already_paid_user1_child1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GAVariables.EVENT_PRE_ACTION = "VPEIacceptBanner";
                                String ContactId = vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID;
                                boolean fromVP = ((Ainstance instanceof ViewProfileActivity) ? true : false);
                                new VpCommonDet().ViewProfileCall(getActivity(), ContactId,vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME,  accpt_mem_img, fromVP);

                            }
                        });
                        accept_image = true;

                        vp_vsm_already_paid_user1_child2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsManager.sendEvent("PM","VPBottom","new");
                                Intent otherIntent = new Intent(BmAppstate.getInstance().getContext(),UpgradeMain.class);
                                otherIntent.putExtra("IntermediateCall", 1);
                                otherIntent.putExtra("source","47");
                                otherIntent.putExtras(Config.getInstance().CompressImage(accpt_mem_img)).putExtra("Member_Name", vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME);
                                startActivity(otherIntent);
                                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                            }
                        });
                    }

                    else if(count==2 && !VpCommonDet.mFromshortlistNotify){

                        vp_vsm_already_paid_user.setVisibility(View.GONE);
                        if(!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1))){
                            vp_vsm_already_paid_user1.setVisibility(View.VISIBLE);
                        }
                        vp_vsm_already_paid_user1.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.pmnt_offer_banner));
                        if(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTBY==0){
                            String self_text =((AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) ? getResources().getString(R.string.viewprofile_accept_gender_her): getResources().getString(R.string.viewprofile_accept_gender_him));
                            String Viewedtext = String.format((getResources().getString(R.string.accept_upgrade_text)), vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME,self_text);
                            Viewedtext +=" "+ getResources().getString(R.string.go_premium);
                            mail_or_upgrade_text.setText(Viewedtext);
                        } else {
                            String Viewedtext = (getResources().getString(R.string.accept_upgrade_textme, vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME));
                            if(AppState.getInstance().getMemberGender().equalsIgnoreCase("M")){
                                Viewedtext += (" " + (getResources().getString(R.string.viewprofile_contact_her)));
                            } else {
                                Viewedtext +=   (" " + (getResources().getString(R.string.viewprofile_contact_him)));

                            }
                            mail_or_upgrade_text.setText(Viewedtext);

                        }
                        mail_or_upgrade_text.setGravity(Gravity.CENTER);
                        sendmail_or_upgrade.setText(getResources().getString(R.string.upgrade_now));
                        sendmail_or_upgrade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.upgrade_button_crown_vsm, 0, 0, 0);

                        vp_vsm_already_paid_user1_child1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String ContactId = vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTID;
                                boolean fromVP = ((Ainstance instanceof ViewProfileActivity) ? true : false);
                                new VpCommonDet().ViewProfileCall(getActivity(), ContactId,vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME,  accpt_mem_img, fromVP);

                            }
                        });
                        accept_image = true;

                        vp_vsm_already_paid_user1_child2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsManager.sendEvent("UpgradePromoBanner","EIAcceptPromo/VPBottom","Clicked");
                                Intent otherIntent = new Intent(BmAppstate.getInstance().getContext(),UpgradeMain.class);
                                otherIntent.putExtra("IntermediateCall", 1);
                                otherIntent.putExtra("source","47");
                                otherIntent.putExtras(Config.getInstance().CompressImage(accpt_mem_img)).putExtra("Member_Name", vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTNAME);
                                startActivity(otherIntent);
                                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                            }
                        });

                    }

                    else {
                        vp_vsm_already_paid_user1.setVisibility(View.GONE);
                        // The generic upgrade banner is shown for opposite-gender profiles other
                        // than the member's own, when SKIPPRIVACY is missing or LIKEDSTATUS is 0.
                        if(!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1)) && !fromownprofile
                                && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.LIKEDSTATUS == 0)){
                            vp_vsm_already_paid_user.setVisibility(View.VISIBLE);
                        }
                        vp_vsm_already_paid_user.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsManager.sendEvent("UpgradePromoBanner","VP Bottom","Clicked");
                                if(vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y")){
                                    new VpCommonDet().gopaymentpage(Ainstance, profileName, vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL, "", "41");
                                } else {
                                    new VpCommonDet().gopaymentpage(Ainstance, profileName, "", "", "41");
                                }
                                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                            }
                        });
                        accept_image = false;
                    }

                    if (VpCommonDet.mFromshortlistNotify){
                        vp_vsm_already_paid_user.setVisibility(View.GONE);
                    }

                    if(accept_image){

                        // An accepted member whose photo is protected ("Y" or "C") is loaded as a
                        // bitmap, cropped to a circle, then blurred unless getPhotoBlurFlag is 2.
                        if(vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOAVAIL.equals("Y") && (vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOPROTECTED.equals("Y") || vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOPROTECTED.equals("C"))){
                            AppState.getInstance().paypromoblur = true;
                            Bitmap Accblur = Constants.loadGlideImage(getActivity().getApplicationContext(),vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTIMAGEURL,accpt_mem_img, -1, -1,2);

                            if (Accblur != null) {
                                CircleImageView  imageView = accpt_mem_img;
                                Bitmap output1 = Bitmap.createBitmap(Accblur.getWidth(), Accblur.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                                if(output1 !=null) {
                                    // Crops the photo into a circle
                                    Canvas canvas = new Canvas(output1);
                                    Paint paint = new Paint();
                                    Rect rect = new Rect(0, 0, Accblur.getWidth(), Accblur.getHeight());
                                    paint.setAntiAlias(true);
                                    canvas.drawARGB(0, 0, 0, 0);
                                    paint.setColor(0xff424242);
                                    // Centre is width/2 + 0.7 and radius width/2 + 0.1. A 100×100
                                    // bitmap gives centre (50.7, 50.7) and radius 50.1. SRC_IN
                                    // then keeps photo pixels only inside that circle.
                                    canvas.drawCircle(Accblur.getWidth() / 2 + 0.7f, Accblur.getHeight() / 2 + 0.7f, Accblur.getWidth() / 2 + 0.1f, paint);
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                    canvas.drawBitmap(Accblur, rect, rect, paint);
                                }
                                imageView.setImageBitmap(output1);
                                // On API 17 and above the cropped image is replaced by the plain
                                // or blurred bitmap.
                                if (android.os.Build.VERSION.SDK_INT >16){
                                    if(AppState.getInstance().getPhotoBlurFlag() == 2) {
                                        accpt_mem_img.setImageBitmap(Accblur);
                                    }else {
                                        Bitmap accpt_blurimage = viewUtil.blur(Accblur, 23.0f, accpt_mem_img);
                                        accpt_mem_img.setImageBitmap(accpt_blurimage);
                                    }
                                }

                            }
                        } else if (vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOAVAIL.equals("Y") && vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTPHOTOPROTECTED.equals("N")){
                            Constants.loadGlideImage(getActivity().getApplicationContext(),vp_obj.PROFILEDET.ACCEPTPROFILES.ACCEPTIMAGEURL,accpt_mem_img, -1, -1,1);
                        }else {
                            if(AppState.getInstance().getMemberGender().equals("M")) {
                                accpt_mem_img.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.add_photo_f_75x75_avatar));
                            }else {
                                accpt_mem_img.setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.add_photo_m_75x75_avatar));
                            }
                        }
                    }
                }else {
                    vp_vsm_already_paid_user.setVisibility(View.GONE);
                    vp_vsm_already_paid_user1.setVisibility(View.GONE);
                }

                menu_visible = true;
                boolean samegender = checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim());
                /* ====== Similar Profiles Load ====== */
                if (!VpCommonDet.mFromshortlistNotify) {

                    try {

                        // Discover lists already loaded: show them; otherwise fetch them
                        boolean valid = true;
                        // When displayDiscover is 1, any non-empty cached Discover list sets valid
                        // to false and the cached lists are shown. Only when all five are null or
                        // empty are matches fetched.
                        if (displayDiscover == 1) {
                            if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                                valid = false;
                            } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                                valid = false;
                            }
                        }

                        if (displayDiscover == 1 && !valid && !fromawaiting && !fromownprofile && !fromDaily6 && (!fromdiscover) && (!AppState.getInstance().fromSearchResultActivity) && !samegender) {
                            displayDiscoverList();
                        } else if (displayDiscover == 1 && valid && !fromawaiting && !fromownprofile && !fromDaily6 && (!fromdiscover) && (!AppState.getInstance().fromSearchResultActivity) && !samegender) {

                            Constants.getppprefvalues();
                            String prof = AppState.getInstance().Getdiscovermatchesprof();
                            // The fetch is skipped when the preferred-profession value is null or
                            // empty.
                            if (prof != null && !prof.equals("")){
                                Call<DiscoverListsResponse> requestCall = RetroApiCall.Discovermatches(AppState.getInstance().getMemberMatriID(), Constants.constructApiUrlMap(new s.RequestParams().a(1349, new String[]{prof})));
                                RequestClient.d().a(requestCall, mListener, 1349);
                            }
                        }
                    } catch (Exception e) {
                        if(exe_track != null)
                            exe_track.TrackLog(e);
                    }
                }

                // Marked successful before the onboarding call runs.
                isNetworkRequestSuccess = true;
                onboardingcall();

                // Opening from the notes menu selects the notes item as if it were not a user
                // click. This needs the menu to exist already.
                if( getArguments().getString("FROMPAGE") != null && getArguments().getString("FROMPAGE").equalsIgnoreCase("NOTESMENU") && menu != null) {
                    fromUserClick = false;
                    onOptionsItemSelected(menu.findItem(R.id.vp_notes));
                }

            } else if (vp_obj.RESPONSECODE ==2 && vp_obj.ERRCODE == 122) {

                vp_ProgressBar.setVisibility(View.GONE);
                tv_prof_location.setVisibility( View.GONE);
                tv_prof_notifystatus.setVisibility( View.GONE);
                final Dialog know = new Dialog( getContext(), R.style.Theme_D1NoTitleDim);
                // Touches outside the dialog do not close it. Both closing and cancelling finish
                // the activity.
                know.setCanceledOnTouchOutside( false);
                know.setContentView(R.layout.vp_visit_limit_exceed);
                TextView tvknowclose = (TextView) know.findViewById(R.id.know_more_close);
                TextView tvknowcontent = (TextView) know.findViewById(R.id.know_more_content);
                if (vp_obj.ERRMSG!=null && !vp_obj.ERRMSG.equals("")){
                    tvknowcontent.setText(vp_obj.ERRMSG);
                }
                else {
                    tvknowcontent.setText(Constants.fromAppHtml(getResources().getString(R.string.error122)));
                }
                // show_dialog keeps the limit dialog from being shown twice by this fragment.
                if (!show_dialog){
                    know.show();
                    show_dialog = true;
                }

                tvknowclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        know.dismiss();
                        Ainstance.finish();
                    }
                });

                know.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        know.dismiss();
                        Ainstance.finish();
                    }
                });

            }else if (vp_obj.RESPONSECODE ==2) {
                AnalyticsManager.sendErrorCode(vp_obj.ERRCODE, Constants.str_ExURL, TAG);
                vp_ProgressBar.setVisibility(View.GONE);
                // Shows the string resource named "error" followed by the code, for example
                // error94 for ERRCODE 94.
                prof_name.setText(getResources().getIdentifier("error" + vp_obj.ERRCODE, "string", Ainstance.getPackageName()));
                tv_prof_location.setVisibility( View.GONE);
                tv_prof_notifystatus.setVisibility( View.GONE);
                // Errors 94 and 4 also clear chk and hide the menu.
                if ((vp_obj.ERRCODE == 94) || (vp_obj.ERRCODE == 4)) {

                    chk = false;
                    hide_menu();
                }
            } else {
                vp_ProgressBar.setVisibility(View.GONE);
                vp_error_screen.setVisibility(View.VISIBLE);
                vp_err_tap_msg.setVisibility(View.VISIBLE);
                vp_err_tap_msg.setText(R.string.tp_view_mat_prof);
                // Screens opened from an in-app notification do not show the tap-to-view hint.
                if(getArguments().containsKey("FROMPAGE") && getArguments().getString("FROMPAGE").equals("INAPPNOTIFY")){
                    vp_err_tap_msg.setVisibility(View.GONE);
                }
                if (!fromDaily6) {
                    // Outside Daily6 the action bar is made fully opaque (alpha 255) over the
                    // error screen.
                    if (Ainstance instanceof ViewProfileActivity)
                        ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                    else if (Ainstance instanceof ViewProfilePagerActivity)
                        ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                }
                vp_error_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry tap does nothing without a network. In the prev/next flow it
                        // returns 1030 to the caller. Otherwise it goes to the home screen.
                        if (Config.getInstance().isNetworkAvailable()) {
                            Bundle VPbundle = new Bundle();
                            VPbundle.putInt("page_type",1017);
                            if(getArguments().getString("viewprofile_prev_next") != null){
                                AppState.getInstance().VIEWPROFILE_TAB_TO_MATCHINGPROFILE = true;
                                returntype=1030;
                                Ainstance.setResult(returntype, returnIntent);
                                Ainstance.finish();
                                // Request type 1162 also opens the home screen after finishing.
                                if(Constants.CurrentReqType == 1162){
                                    Intent intent = new Intent(BmAppstate.getInstance().getContext(), HomeScreen.class);
                                    startActivity(intent);
                                }
                            }else {

                                Intent intent = new Intent(BmAppstate.getInstance().getContext(), HomeScreen.class);
                                startActivity(intent);
                                Ainstance.finish();
                            }
                        }
                    }
                });

                vp_err_msg.setText(getResources().getIdentifier("error" + vp_obj.ERRCODE, "string", Ainstance.getPackageName()));

            }

            // These argument-driven actions run for every response code, including error
            // responses.
            if (getArguments().getInt("calloption_vp", 0) !=0){
                callViewPhone("");
            }

            // msgtype is static, so the push type read here is shared by every instance and the
            // latest bind wins.
            msgtype = getArguments().getInt("frompushnotification",0);

            // Each push type runs its action only with the matching InterestPromo or
            // CommunicationId value.
            if(( msgtype == 3 && getArguments().getInt("InterestPromo",0) == 1 )){

                COMMUNICATION_ID = 7;
                viewCommunicationDialogActivity();
            }

            if((msgtype == 1 && getArguments().getInt("InterestPromo",0) == 1)){
                firstTimePMAccept(profileMatriId);
            }

            if((msgtype == 4 && getArguments().getInt("InterestPromo",0) == 1)){
                callViewPhone("");
                AnalyticsManager.sendEvent("Push Notification Hits", "Accept Interest", "Action 1");
            }
            if( msgtype == 16 && getArguments().getInt("CommunicationId",0) == 20 ){

                VpCommonDet.instanceOf().AddPhotoDialog(getActivity(), profileMatriId);
                AnalyticsManager.sendEvent("Push Notification Hits", "Request Photo", "Action 2");
            }else if( msgtype == 16 && getArguments().getInt("CommunicationId",0) == 0 ){
                AnalyticsManager.sendEvent("Push Notification Hits", "Request Photo", "Action 1");
            }

            if( msgtype == 20 && getArguments().getInt("CommunicationId",0) ==22 ){

                // Posted so the request is made after this binding has finished.
                Handler mfromNotify = new Handler();
                mfromNotify.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle CITINFO_ADDED_PROFILEINFO = new Bundle();
                        CITINFO_ADDED_PROFILEINFO.putString("MatriId",profileMatriId);
                        new VpCommonDet().callVPService(CITINFO_ADDED_PROFILEINFO,22,mListener);
                    }
                });


            }

            if((msgtype == 15 || msgtype == 12 || msgtype == 5) && getArguments().getInt("InterestPromo",0) == 1){
                sendinterestOrsendmail();
            }

            // Trust badges are added only when PROFILEDET and TRUSTBADGE are both present.
            if(null != vp_obj.PROFILEDET && null != vp_obj.PROFILEDET.TRUSTBADGE) {
                addDynamicBadge();
            }
        } catch(Exception e) {
            // Any exception ends the binding at that point. It is logged, and the screen keeps
            // whatever was bound before it.
            exe_track.TrackLog(e);
        }
    }

    // Starts a voice call only when the network is up; otherwise it only shows a toast. The room
    // id ends with profileMatriId followed by the current time in milliseconds, so each call gets
    // its own room.
    private void moveVoiceCallActivity()
    {
        if (Config.getInstance().isNetworkAvailable())
        {
            Constants.VOIP_RECEIVER_ID = profileMatriId;
            Intent intent = new Intent(getActivity(),WebViewActivity.class);
            intent.putExtra("EXTRA_VIDEO_CALL", false);
            StringBuilder roomId = new StringBuilder();
            i.a.b.a.ScreenHelpers.b(roomId, "_");
            intent.putExtra("EXTRA_ROOMID", roomId.append(profileMatriId).append(System.currentTimeMillis()).toString());
            intent.putExtra("EXTRA_SENDER_ID", AppState.getInstance().getMemberMatriID());
            intent.putExtra("EXTRA_RECEIVER_ID", profileMatriId);
            intent.putExtra("EXTRA_PARTNER_REG_ID", mPartnerRegID);
            intent.putExtra("EXTRA_PARTNER_APP_TYPE", mPartnerAppType);
            intent.putExtra("EXTRA_PARTNER_VOIP_TOKEN", mVoipToken);
            intent.putExtra("EXTRA_PARTNER_ID", profileMatriId);
            // An empty string is passed when there is no photo URL, so the extra is always
            // present.
            if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL != null && !vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL.equals("")) {
                intent.putExtra("EXTRA_USER_IMG", vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
            } else {
                intent.putExtra("EXTRA_USER_IMG", "");
            }
            intent.putExtra("EXTRA_USER_NAME", profileName);
            intent.putExtra("WebViewTymlivepe", 1406);
            startActivity(intent);
        }
        else
        {
            Toast.makeText(getContext(),getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();

        }

    }

    // Arguments go through setArguments so they are restored when the fragment is recreated.
    public static ViewProfileFragment newInstance(Bundle args)
    {
        ViewProfileFragment fragment = new ViewProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * opens up dialog for saving or deleting notes
     */
    private void notesDialog_init() {
        AlertDialog.Builder notes_builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        View notesContent = getActivity().getLayoutInflater().inflate(R.layout.save_notes_dialog, null);
        notes_builder.setView(notesContent);
        // A dialog is built only when none is held and Ainstance is set. Every later call on
        // alertDialog_notes assumes it is non-null by this point.
        if (alertDialog_notes == null && Ainstance!=null) {
            alertDialog_notes = notes_builder.create();
        }
        notes_top_layout = (LinearLayout) notesContent.findViewById(R.id.notes_top_layout);
        notes_top_layoutnew = (LinearLayout) notesContent.findViewById(R.id.notes_top_layoutnew);
        member_name = (TextView) notesContent.findViewById(R.id.notes_vp_name);
        member_text = (TextView) notesContent.findViewById(R.id.notes_vp_text);
        member_photo = (CircleImageView) notesContent.findViewById(R.id.notes_comm_image);

        progressBar_notes = (LinearLayout) notesContent.findViewById(R.id.vp_ProgressBar_notes);
        final TextView minimumtxt = (TextView)notesContent.findViewById(R.id.minimumtxt) ;
        final  TextView errminimumtxt = (TextView) notesContent.findViewById(R.id.errminimumtxt);
        notes_compose_layout = (LinearLayout) notesContent.findViewById(R.id.notes_compose_layout);
        editText_notes = (EditText) notesContent.findViewById(R.id.editText_notes);
        submit = (TextView) notesContent.findViewById(R.id.notes_btn_submit);
        cancel = (TextView) notesContent.findViewById(R.id.notes_btn_cancel);

        notes_edit_layout = (LinearLayout) notesContent.findViewById(R.id.notes_edit_layout);
        edit_notes_textView = (TextView) notesContent.findViewById(R.id.edit_notes_textView);

        notes_edit_btn = (TextView) notesContent.findViewById(R.id.notes_edit_btn);
        notes_send_comm_btn = (TextView) notesContent.findViewById(R.id.notes_send_comm_btn);

        editText_notes.requestFocus();
        // With saved notes, the dialog opens in view mode, loads the saved text and can be closed
        // by tapping outside. In compose mode an outside tap does not close it, so typed text is
        // not dropped.
        if (saveNotes_flag) {
            progressBar_notes.setVisibility(View.VISIBLE);
            notes_edit_layout.setVisibility(View.VISIBLE);
            notes_compose_layout.setVisibility(View.GONE);
            notes_top_layout.setVisibility(View.VISIBLE);
            // menu must already be set here, or this throws.
            menu.findItem(R.id.vp_notes).setIcon(R.drawable.notes_write);
            alertDialog_notes.setCanceledOnTouchOutside(true);
            callgetSavedNotes_ContentAPI();
        } else {
            notes_top_layoutnew.setVisibility(View.VISIBLE);
            alertDialog_notes.setCanceledOnTouchOutside(false);
            showKeyboard();
            notes_compose_layout.setVisibility(View.VISIBLE);
            notes_edit_layout.setVisibility(View.GONE);
        }


        // The send button appears only when COMINFOID is "0" or empty and notes_comm_flag is true.
        // For member type "P" the label depends on mail_to_message; all other types get the
        // interest label.
        if (((COMINFOID != null) && (COMINFOID.equals("0") || COMINFOID.equals(""))) && (notes_comm_flag)) {
            notes_send_comm_btn.setVisibility(TextView.VISIBLE);
            if (AppState.getInstance().getMemberType().equalsIgnoreCase("P")) {
                if (mail_to_message == 1) {
                    notes_send_comm_btn.setText(getText(R.string.mail_to_message_text));
                } else {
                    notes_send_comm_btn.setText(getText(R.string.srch_basic_mail));
                }
            } else {
                notes_send_comm_btn.setText(getText(R.string.interest));
            }
        } else {
            notes_send_comm_btn.setVisibility(TextView.GONE);
        }
        // India shows the city, the USA shows "<state>, USA", and any other country shows the
        // country name.
        if (vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("INDIA")) {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
        } else if (vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("United States of America")) {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.STATE + ", USA";
        } else {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
        }
        // Framing the age and height summary
        String slash_height;
        String profage_month = "";

        slash_height = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;
        // HEIGHT must contain a '/', or indexOf returns -1 and substring throws. Only the trimmed
        // part before the first slash is kept, e.g. "5 Ft 6 In / 168 Cms" becomes "5 Ft 6 In".
        slash_height = slash_height.substring(0, slash_height.indexOf('/')).trim();
        if (vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS != null && !vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS.equals("")) {
            profage_month = " " + vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS;
        }
        // For example, AGE "27" with empty AGEINMONTHS gives "27 Yrs, 5 Ft 6 In".
        profBasicDetails = vp_obj.PROFILEDET.PERSONALINFO.AGE + " Yrs" + profage_month + ", " + slash_height;

        member_name.setText(vp_obj.PROFILEDET.PERSONALINFO.NAME);
        member_text.setText(Constants.fromAppHtml(profBasicDetails + ", " + memCity));
        // Unprotected photo. A "NodeCallFromApi" value of 0 takes the first THUMBIMG entry and 1
        // takes the first THUMBIMGSDET entry. Any other value, or a null list, leaves memPhotoUrl
        // as it was.
        if (vp_obj.PROFILEDET.PHOTOINFO!=null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("N")) {
            ProfileResponse.ThumbImages thumbnailImagesObj;
            if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && (thumbnailImagesObj = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS) != null) {
                memPhotoUrl = thumbnailImagesObj.THUMBIMG[0];
            }
            else if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 1) {
                ArrayList<String> thThumbImagesURLs = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET;
                if (thThumbImagesURLs != null) {
                    memPhotoUrl = thThumbImagesURLs.get(0);
                }
            }
        }
        // Protected photos ("Y" or "C") use the same URL choice and also mark the image for
        // blurring.
        if (vp_obj.PROFILEDET.PHOTOINFO!=null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y")  && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("C"))) {
            ProfileResponse.ThumbImages thumbnailImagesObj;
            if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && (thumbnailImagesObj = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS) != null) {
                memPhotoUrl = thumbnailImagesObj.THUMBIMG[0];
            }
            else if (new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0)) == 1) {
                ArrayList<String> thThumbImagesURLs = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET;
                if (thThumbImagesURLs != null) {
                    memPhotoUrl = thThumbImagesURLs.get(0);
                }
            }
            blur_value = "1";
       }

        // blur_value is a field, so a "1" from an earlier opening is kept. Only an unset value
        // falls back to "0".
        if (blur_value == null)
            blur_value = "0";
        int defaultImage;

                                // A true result from i.a.b.a.ScreenHelpers.b("M") selects the female avatar
                                // and false selects the male one.
                                if (i.a.b.a.ScreenHelpers.b((Object) "M"))
                defaultImage = R.drawable.add_photo_f_75x75_avatar;
            else
               defaultImage = R.drawable.add_photo_m_75x75_avatar;

        if (memPhotoUrl != null && memPhotoUrl.length() > 0) {
            Constants.loadGlideImage( getActivity().getApplicationContext(), memPhotoUrl, member_photo, defaultImage, -1, 1);
        }
        else
            member_photo.setImageResource(defaultImage);

        if (blur_value.equals("1")) {
            Bitmap placeHolderphotos = null;

            // Mode 2 returns a bitmap for local processing. When it returns null, the image set
            // above stays.
            placeHolderphotos = Constants.loadGlideImage(getActivity().getApplicationContext(), memPhotoUrl, member_photo, -1, R.color.grey, 2);

            if (placeHolderphotos != null) {
                CircleImageView noteCom = member_photo;
                Bitmap roundedBitMap = Bitmap.createBitmap(placeHolderphotos.getWidth(), placeHolderphotos.getHeight(), Bitmap.Config.ARGB_8888);
                if (roundedBitMap != null) {
                    Canvas canvas = new Canvas(roundedBitMap);
                    int color = 0xff424242;
                    Paint paint = new Paint();
                    Rect rect = new Rect(0, 0, placeHolderphotos.getWidth(), placeHolderphotos.getHeight());

                    paint.setAntiAlias(true);
                    // The canvas is cleared to transparent first, so everything outside the circle
                    // stays see-through.
                    canvas.drawARGB(0, 0, 0, 0);
                    paint.setColor(color);
                    // The radius comes from the width only, so the crop is a true circle just for
                    // square images.
                    canvas.drawCircle(placeHolderphotos.getWidth() / 2 + 0.7f, placeHolderphotos.getHeight() / 2 + 0.7f, placeHolderphotos.getWidth() / 2 + 0.1f, paint);
                    // SRC_IN keeps only the photo pixels that fall on the circle drawn before.
                    // Drawing the bitmap first would lose the crop.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(placeHolderphotos, rect, rect, paint);

                }
                noteCom.setImageBitmap(roundedBitMap);
                // Above API 16 the round bitmap is replaced by the placeholder itself when the
                // blur flag is 2, or by a version blurred with radius 23. On older versions the
                // round, unblurred image stays.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    if (AppState.getInstance().getPhotoBlurFlag() == 2)
                    {
                        member_photo.setImageBitmap(placeHolderphotos);
                    } else
                    {
                        Bitmap bitmap = viewUtil.blur(placeHolderphotos, 23.0f, member_photo);
                        member_photo.setImageBitmap(bitmap);
                    }
                }
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is logged only in add mode.
                if (saveNotes_flag==false)
                {
                    AnalyticsManager.sendEvent("Profile-Notes", "AddNotes-VP", "Cancel");
                }
                fromUserClick = true;
                alertDialog_notes.cancel();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Ainstance!=null) {
                    // Trimmed text of 1 to 500 characters is saved. Over 500 shows the limit
                    // error. Empty text with existing notes deletes them, and empty text in add
                    // mode shows a warning.
                    if (editText_notes.getText().toString().trim().length() > 0 && editText_notes.getText().toString().trim().length() <= 500) {
                        minimumtxt.setVisibility(View.VISIBLE);
                        errminimumtxt.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) Ainstance.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText_notes.getWindowToken(), 0);
                        progressBar_notes.setVisibility(View.VISIBLE);
                        String requestType = "";
                        // Existing notes are updated and new ones are inserted.
                        if (saveNotes_flag) {
                            requestType = "UPDATE";
                        } else {
                            requestType = "INSERT";
                        }
                        callSaveNoteAPI(editText_notes.getText().toString().trim(), requestType);
                        if (saveNotes_flag) {
                            // A submit counts as coming from the menu only when opened via the
                            // notes menu and not by a direct user click.
                            if (fromNotesMenu==true && fromUserClick==false )
                            {
                                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-Menu", "Edit Notes Submitted");
                            }
                            else
                            {
                                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-VP", "Edit Notes Submitted");
                            }
                        } else {
                            AnalyticsManager.sendEvent("Profile-Notes", "AddNotes-VP", "Notes-Submitted");
                        }
                    } else if ((editText_notes.getText().toString().trim().length() > 500)) {
                        minimumtxt.setVisibility(View.GONE);
                        errminimumtxt.setVisibility(View.VISIBLE);
                    } else if ((saveNotes_flag) && (editText_notes.getText().toString().trim().length() == 0)) {
                        progressBar_notes.setVisibility(View.VISIBLE);
                        calldeleteSavedNotes();
                    } else {
                        Toast.makeText(mContext, Constants.fromAppHtml(mContext.getResources().getString(R.string.view_profile_notes_warn)),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        notes_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs the saved content to be loaded first. Until then the button does
                // nothing.
                if (edit_notes_content != null) {
                    showKeyboard();
                    notes_top_layoutnew.setVisibility(View.VISIBLE);
                    notes_top_layout.setVisibility(View.GONE);
                    notes_edit_layout.setVisibility(View.GONE);
                    notes_compose_layout.setVisibility(View.VISIBLE);
                    editText_notes.setText(Constants.fromAppHtml(edit_notes_content));
                    alertDialog_notes.setCanceledOnTouchOutside(false);
                    // Puts the cursor after the existing text.
                    editText_notes.setSelection(editText_notes.getText().length());
                }
            }
        });

        notes_send_comm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CATEGORY_ACTION = "Notes";
                // For type "P", an ignored member gets a toast, a photo-protected member gets the
                // confirm popup, and anyone else gets the undo flow. Other types send an interest
                // or mail directly.
                if (AppState.getInstance().getMemberType().equalsIgnoreCase("P")) {
                    if (notes_comm_flag) {
                        if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
                            Toast.makeText(mContext, "You ignored the member.Remove from ignore list to send message.", Toast.LENGTH_SHORT).show();
                        } else if (Photo_protected != null && Photo_protected.equals("Y")) {

                            confirm_ei_basicdetails();
                            Constants.openConfirmEIpoup(null, ViewProfileFragment.this, profileMatriId, profileName, profBasicDetails, memPhotoUrl, blur_value);
                        } else {
                            showPMUndo();
                        }
                    }
                } else {
                    sendinterestOrsendmail();
                }

                // The dialog closes after every branch, including the toast.
                alertDialog_notes.cancel();
            }
        });

        alertDialog_notes.show();

        // On cancel the field is cleared, so the next call builds a new dialog, and the options
        // menu is refreshed to show the current notes state.
        alertDialog_notes.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                getActivity().invalidateOptionsMenu();
                alertDialog_notes = null;
            }
        });
        if (saveNotes_flag) {
            // Opening with saved notes is logged as the profile view when fromUserClick is set,
            // and otherwise as the menu.
            if (fromUserClick) {
                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-VP", "Opened");
            }
            else
            {
                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-Menu", "Opened");
            }
        }
        else {
            AnalyticsManager.sendEvent("Profile-Notes", "AddNotes-VP", "Opened");
        }
        AnalyticsManager.sendScreenViewFA(mContext, "Edit Notes");
    }

    // Runs only after a successful network request, while the fragment is attached and visible to
    // the user. Otherwise no counter or flag changes.
    private void onboardingcall()
    {
        try
        {
            if(isNetworkRequestSuccess && getUserVisibleHint()  && isAdded())
            {
                int match_score_icon = (int) new r.StoredSettings().a("ideal_matchscore", 0);

                int view_profile_count  = (int) new r.StoredSettings().a("ideal_view_profile_count", 0);

                // The counter goes up on every qualifying call, before any other check. The call
                // that reaches 5 (for example 4 becomes 5) sets show_matchscore to 1, but only if
                // the match score demo has not been shown yet.
                view_profile_count += 1;

                new r.StoredSettings().a("ideal_view_profile_count",view_profile_count, new int[0]);

                if(view_profile_count >= 5)
                {

                    if(match_score_icon == 0)
                    {
                        new r.StoredSettings().a("show_matchscore",1, new int[0]);
                    }
                }

                // Onboarding mutual icon to Ideal Group 0
                int DocView = (int) new r.StoredSettings().a("ideal_mutualicon", 0);
                // The flag is set only when the demo is actually shown. If mutual_text is hidden,
                // the flag stays 0 and the demo is tried again on a later profile.
                if(DocView == 0) {

                    if(mutual_text.getVisibility() == View.VISIBLE) {

                        String msg = Ainstance.getString(R.string.mutualicon_demo_txt);
                        IdealOnboardDemo(true, 0, mutual_text, msg , "");

                        new r.StoredSettings().a("ideal_mutualicon", 1, new int[0]);

                        AppState.getInstance().idealistwopromo = true;
                    }

                }

                // Onboarding match score
                int show_matchscore       = (int) new r.StoredSettings().a("show_matchscore", 0);
                int ideal_matchscore_tap    = (int) new r.StoredSettings().a("ideal_matchscore_tapped", 0);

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
                    new r.StoredSettings().a("ideal_matchscore", 1, new int[0]);

                    new r.StoredSettings().a("ideal_matchscore_tapped", 1, new int[0]);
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
                    i.a.b.a.ScreenHelpers.b("SearchbyId", 1038).putString("MatriId", (profileMatriId.toUpperCase()));
                    // When paging through profiles and not yet checked, the fragment reloads
                    // itself in place through the fragment manager. Otherwise HomeScreen switches
                    // tabs with code 1017.
                    if (getArguments().getString("viewprofile_prev_next") != null && !prev_next_check) {
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ViewProfileFragment.this.onDestroy();
                        ft.detach(ViewProfileFragment.this);
                        ft.attach(ViewProfileFragment.this);
                        ft.addToBackStack((String) null);
                        ft.commit();
                    } else {
                        ((HomeScreen) Ainstance).callFromLefMenuToTabMenu(1017);
                    }
                }
            }
        });
    }

    /*update communication action details from the response*/
    private void savePMorEIResponse(SendResponse response) {
        // Fields are written into the existing COMMUNICATIONACTION object in place. RECORDLIST and
        // its COMMUNICATIONACTION must be non-null.
        ProfileResponse.CommunicationAction commact = vp_obj.PROFILEDET.COMMUNICATIONACTION;
        commact.ACTIONCONTENT = response.RECORDLIST.COMACTIONCONTENT;
        commact.COMINFOID = response.RECORDLIST.COMINFOID;
        commact.ACTIONTYPE = response.RECORDLIST.COMACTIONTYPE;
        commact.COMMUNICATIONDATE = response.RECORDLIST.COMDATE;
        commact.MESSAGECOMSTATUS = response.RECORDLIST.COMSTATUS;
        commact.PRIMARYACTION = response.RECORDLIST.COMMUNICATIONACTION.PRIMARYACTION;
        // SECONDARYACTION is replaced by a new one-element list, so any earlier secondary actions
        // are dropped.
        ArrayList<ProfileResponse.Action> sec_act = new ArrayList<>();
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
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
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
            mail_to_message = (int) new r.StoredSettings().a("MAILTOMESSAGE", 0);
            String when = getResources().getString(R.string.his);
            // The default wording is "his". It becomes "her" when this check on "M" holds.
            if (i.a.b.a.ScreenHelpers.b("M")) {
                when = getResources().getString(R.string.her);
            }

            // In the single-click layout, MAILTOMESSAGE equal to 1 picks the mail-to-message
            // label. Any other value picks the basic mail label.
            if (i.a.b.a.ScreenHelpers.c((Object) "P")) {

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
                AppState.getInstance().vp_btm_txt = (String) i.a.b.a.ScreenHelpers.b("RememberPassword", "VP_BTM_TXT", (Object) "");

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

    private void showBlockIgnoreAlert(final int ReqType, final Intent intent, String message, final String block_ignore, final String profileMatriId,final d.RequestListener listner, final String Block_Check) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Ainstance, R.style.MyAlertDialogStyle);

        Spanned text = Constants.fromAppHtml(message);
        builder.setMessage(text);

        builder.setCancelable(false);
        builder.setNegativeButton(Ainstance.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel
                        dialog.cancel();
                    }
                });

        builder.setPositiveButton(Ainstance.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Posting to a Handler lets the work run after the click handler returns.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // A blocked profile goes to the unblock service (1262), and the
                                // intent is not used.
                                if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                    Bundle data = i.a.b.a.ScreenHelpers.c("urlConstant", "unblock_profile");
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
                                        i.a.b.a.ScreenHelpers.b(versionBuilder, "~");
                                        // This path also uses 1134 as its request code, so the
                                        // response arrives under the same code as the ignore path.
                                        Call<ActionResponse> unblockfromChat = RetroApiCall.unblockfromChat(versionBuilder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(Constants.UnBlockUsers(1134, profileMatriId, block_ignore)));
                                        RequestClient.d().a(unblockfromChat, mListener, 1134);
                                        RequestClient.b.add(unblockfromChat);

                                    }
                                }
                                // Runs on both paths so the options menu is rebuilt for the new
                                // block or ignore state.
                                Ainstance.invalidateOptionsMenu();

                            }
                        });
                    }

                });
        final AlertDialog alertDialog = builder.create();

        try {
            // Button colours are applied once the dialog is showing.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(),
                                    R.color.theme_orange));
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(),
                                    R.color.mat_font_subtitle));

                }
            });
            alertDialog.show();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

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
        new r.StoredSettings("RememberPassword").a("AboutFamily", "1", new int[0]);
    }

    private void showEqualityView(ProfileResponse profiledet, LinearLayout vpequalitypartLay, int mIncreased_Count, int mChosenOpnSize) {
        // Clears the old rows first, so calling this again does not duplicate them.
        vpequalitypartLay.removeAllViews();
        float mMyFamTextSize = getResources().getDimension(R.dimen._13sp);
        int mColor = ContextCompat.getColor(Ainstance, R.color.Printout_Text);

        // Rows are built from index mIncreased_Count up to, but not including, mChosenOpnSize. For
        // example, a count of 2 and a size of 5 give rows 2, 3 and 4.
        for (int i = mIncreased_Count; i < mChosenOpnSize; i++) {
            ProfileResponse.Opinion mEqualityLayout = profiledet.PROFILEDET.EQUALITY.CHOSENOPINIONS.get(i);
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
                String jsonFavorites =RequestClient.d().e().toJson(viewSimilarmavProfileList);
                // The anonymous subclass keeps the List element type available at runtime for that
                // read-back.
                java.lang.reflect.Type type = new TypeToken<List<AlsoViewedResponse.Profile>>() {
                }.getType();
                memberAlsoViewedProfileList = (ArrayList<AlsoViewedResponse.Profile>) RequestClient.d().e().fromJson(jsonFavorites, type);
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
        vp_secsubicons.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.bm_unblock_communication));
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
            new r.StoredSettings("RememberPassword").a("Smoking", "1", new int[0]);
        } else if (mUnblurCount == 2) {
            new r.StoredSettings("RememberPassword").a("Drinking", "1", new int[0]);
        } else if (mUnblurCount == 3) {
            new r.StoredSettings("RememberPassword").a("Eating", "1", new int[0]);
        } else if (mUnblurCount == 6) {
            new r.StoredSettings("RememberPassword").a("AncestralOrigin", "Y", new int[0]);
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
            i.a.b.a.ScreenHelpers.a(mContext.getResources().getString(R.string.Int_sent), new Object[]{profileName.substring(0, 10) + "..."}, my_ei_result);
        } else {
            i.a.b.a.ScreenHelpers.a(mContext.getResources().getString(R.string.Int_sent), new Object[]{profileName}, my_ei_result);
        }
        toastRoot.setVisibility(View.VISIBLE);
        eiunRunnable = new Runnable() {
            @Override
            public void run() {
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
                if (i.a.b.a.ScreenHelpers.c((Object) "P")) {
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
                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, i.a.b.a.ScreenHelpers.a(Ainstance, R.string.rem_frm_ignore_confirm_txt, new StringBuilder()
                            .append(Ainstance.getResources().getString(R.string.rem_ignore_confirm_txt)).append(" ").append(profileName).append(" ")), mListener, profileMatriId, 1);
                else
                    Show_Common_Alert_Dialog.setIgnoreAlert(Ainstance, i.a.b.a.ScreenHelpers.a(new StringBuilder()
                            .append(Ainstance.getResources().getString(R.string.ignore_confirm_txt)).append(" "), profileName, "?"), mListener, profileMatriId, 0);
                break;
            case 4:
                Intent reportAbuseIntent = new Intent(BmAppstate.getInstance().getContext(), ReportAbuseActivity.class);
                reportAbuseIntent.putExtra("FRM_VIEWPROFILE_MATRIID", "" + profileMatriId);
                startActivity(reportAbuseIntent);
                break;
            case 5:
                Show_Common_Alert_Dialog.setBlockAlert(Ainstance, i.a.b.a.ScreenHelpers.a(new StringBuilder()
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
                        Bundle unblockBundle = i.a.b.a.ScreenHelpers.c("urlConstant", "unblock_profile");
                        unblockBundle.putString("UnBlockMatriId", profileMatriId);
                        new VpCommonDet().callVPService(unblockBundle, 1262, mListener);
                    }
                });
                break;
        }
    }

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Arguments can be null here, but the later getArguments() calls assume they are present.
		if (getArguments() != null && getArguments().getString("FROMPAGE", "").equals("NOTESMENU")) {
			fromNotesMenu = true;
		}

		try{
			eiHandler = new Handler();
			eiunHandler = new Handler();
			requestunHandler = new Handler();
			pmunHandler = new Handler();
			// An Activity or app state set before this runs is kept.
			if(Ainstance == null){
				Ainstance = getActivity();
			}if (appstate == null){
				appstate = (BmAppstate) Ainstance.getApplicationContext();
			}
		initializeViews();
		toastRoot.setVisibility(View.GONE);
		toastRoot.setTag(null);
		confirm_ei_flg = (Integer) r.StoredSettings.c().a("confirm_EI_falg", 0);
		Photo_protected= (String) r.StoredSettings.c("RememberPassword").a("Mem_Photo_protected", (String) null);
			displayDiscover= (int) r.StoredSettings.c().a("displaydiscoversection",0);

		// LASTCOMMUNICATIONID comes from Basiclist only for non-1270 pages and only when the
		// position is within the list.
		if(getArguments().getString("PREV_NEXT") != null && AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > searchlist_position){
			if(page_type != 1270 ) {
				LASTCOMMUNICATIONID = String.valueOf(AppState.getInstance().Basiclist.get(searchlist_position).LASTCOMMUNICATION);
			}
		}

		// Paging only happens for a plain PREV_NEXT list. It is skipped when an also-viewed,
		// view-similar or discover list is loaded, or when POST_EI_VP is set.
		if(getArguments().getString("PREV_NEXT") != null && AppState.getInstance().Basiclist != null && AppState.getInstance().unified_matriId_list !=null
				&& (AppState.getInstance().loadedMemberAlsoViewedSingleVP == null || AppState.getInstance().loadedMemberAlsoViewedSingleVP.size() == 0) && (AppState.getInstance().loadedViewSimilarSingleVP == null || AppState.getInstance().loadedViewSimilarSingleVP.size() == 0)
				&& (AppState.getInstance().loadedDiscoverSingleVP == null || AppState.getInstance().loadedDiscoverSingleVP.size() == 0)
				&& !AppState.getInstance().POST_EI_VP) {
			if (page_type == 1270) {
				// Prefetch fires when the viewer reaches the second-to-last loaded profile, so the
				// next page can arrive before the list runs out. For example, with 20 unified
				// profiles, position 18 triggers a fetch from unified_start_limit.
				if(searchlist_position == AppState.getInstance().unified_matriId_list.size() - 2) {
					synchronized (this) {
						// The fetch runs only while the server total exceeds the loaded limit and
						// the current position is still below that limit. This stops the same page
						// being requested twice.
						if (AppState.getInstance().TOTALREC > AppState.getInstance().unified_start_limit && searchlist_position < AppState.getInstance().unified_start_limit) {
							FetchNextSetProfiles(AppState.getInstance().unified_start_limit);
						}
					}
				}
			} else {
				// The same second-to-last rule applies to Basiclist. For example, with
				// SEARCH_TOTAL_CNT 50 and ST_LIMIT 20, position 18 of a 20-item list fetches from
				// 20.
				if (searchlist_position == (AppState.getInstance().Basiclist.size() - 2)) {
					synchronized (this) {
						if (AppState.getInstance().SEARCH_TOTAL_CNT > AppState.getInstance().ST_LIMIT
								&& searchlist_position < AppState.getInstance().ST_LIMIT) {
							FetchNextSetProfiles(AppState.getInstance().ST_LIMIT);
						}
					}
				}
			}
		}


		// Member type "P" gets a 10 px bottom margin on the border layout.
		if (AppState.getInstance().getMemberType().equals("P")) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vp_border_Layout.getLayoutParams();
			params.setMargins(0, 0, 0, 10);
			vp_border_Layout.setLayoutParams(params);
		}

		if(getArguments().getString("PREV_NEXT")!= null)
		{
			// Both arrows hide only when position 0 equals the list size, that is, when the
			// relevant list is empty.
			if (searchlist_position == 0 && (searchlist_position == AppState.getInstance().Basiclist.size() || (searchlist_position ==  AppState.getInstance().unified_matriId_list.size() && page_type == 1270))) {
				previous.setVisibility(View.GONE);
				next.setVisibility(View.GONE);
			} else {
				if (searchlist_position == 0) {
					previous.setVisibility(View.GONE);
				} else {
					previous.setVisibility(View.VISIBLE);
					previous.setOnClickListener(this);
				}
				// The branches are checked in order and the first match wins. Only the branches
				// after this one attach the iv_vp_no click listener.
				if (searchlist_position == AppState.getInstance().Basiclist.size() - 1) {
					next.setVisibility(View.GONE);
				} else if ((page_type == 1270) && (searchlist_position == AppState.getInstance().unified_matriId_list.size() - 1)) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}else if ((searchlist_position == AppState.getInstance().SEARCH_TOTAL_CNT - 1)) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}else if (AppState.getInstance().POST_EI_VP && (searchlist_position == AppState.getInstance().Basiclist.size() - 1)) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}
				else if ((AppState.getInstance().fromVSPForSingleVP && (searchlist_position == AppState.getInstance().Basiclist.size() - 1))
						|| (AppState.getInstance().fromDiscoverSingleVp && (searchlist_position == AppState.getInstance().Basiclist.size() - 1))) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}

				else {
					next.setVisibility(View.VISIBLE);
					next.setOnClickListener(this);
					iv_vp_no.setOnClickListener(this);
				}
			}
		}else{
			// Without PREV_NEXT, tapping iv_vp_no does nothing.
			iv_vp_no.setOnClickListener(null);
		}
		// The daily action listeners are attached only for fromDaily6. Both daily panels start
		// hidden either way.
		if (fromDaily6) {
			temp_position = getArguments().getInt("position", 0);
			daily_action_title.setText(Ainstance.getResources().getString(R.string.like_his_profile));
			// A male member is shown the "her" title. Every other value keeps "his".
			if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
				daily_action_title.setText(Ainstance.getResources().getString(R.string.like_her_profile));
			}
			vp_daily6_no_btn.setOnClickListener(this);
			vp_daily6_yes_btn.setOnClickListener(this);
			daily_action_Interest.setOnClickListener(this);
			daily_action_Skip.setOnClickListener(this);
			vp_daily6.setVisibility(View.GONE);
			vp_daily6_swipe.setVisibility(View.GONE);
		} else {
			vp_daily6.setVisibility(View.GONE);
			vp_daily6_swipe.setVisibility(View.GONE);
		}
			if(Config.getInstance().isNetworkAvailable()){
				vp_ProgressBar.setVisibility(View.VISIBLE);
				// Reuse the profile already loaded by the pager activity instead of requesting it again
				if(Ainstance instanceof ViewProfilePagerActivity && (int)r.StoredSettings.c("RememberPassword").b("viewProfileSinglePageLoad",0) == 1 && !((ViewProfilePagerActivity)Ainstance).mPagerAdapter.firstcall && ((ViewProfilePagerActivity)Ainstance).store_extra_obj_matriid != null && ((ViewProfilePagerActivity)Ainstance).store_extra_obj_matriid.equalsIgnoreCase(profileMatriId) && ((ViewProfilePagerActivity)Ainstance).store_extra_obj != null){
					vp_obj = ((ViewProfilePagerActivity)Ainstance).store_extra_obj;
					instantiateViewProfileFragment();
				}else if((page_type == 0) || (page_type == 1048)
						|| (page_type == 1213||page_type == 1390) || (page_type == 1016)
						|| (page_type == 1300) || (page_type == 1024)
						|| (page_type == 1386) || (page_type == 1015)
						|| (page_type == 1270) || (page_type == 1342)
						|| (page_type == 1389) || (page_type == 1387) ||
						(page_type == 1388 )||(page_type == 1500) ||page_type == 1017
						|| page_type == 1501 || page_type == 1512
						){
					Handler handler= new Handler();
					// getFirstViewedId is recorded once, and the flag keeps later fragments from
					// overwriting it.
					if (!AppState.getInstance().getViewedId){
						AppState.getInstance().getFirstViewedId = getArguments().getString("MatriId");
						AppState.getInstance().getViewedId = true;
					}
					// The request is posted 1000 ms later on this thread's Handler. The MatriId
					// and viewprof arguments are read when it runs, not when it is posted.
					handler.postDelayed(new BMThread() {
						@Override
						public void run() {
							Call<ProfileResponse> call = null;
							// GraphQL takes priority over Node, and the default API is used only
							// when both flags are not 1. Every branch sends the same version
							// prefix and the same parameters.
							if((int)new r.StoredSettings().a("GraphQlCallFromApi",0) == 1){
								StringBuilder builder = new StringBuilder();
								i.a.b.a.ScreenHelpers.b(builder, "~");
								call = retroApiCallGraphQl.appviewprofilefromVPGraphQl
										(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new s.RequestParams()
												.a(1030,
														new String[]{getArguments().getString("MatriId"), getArguments().getString("viewprof")})));
							}else if((int)new r.StoredSettings().a("NodeCallFromApi",0) == 1){
								StringBuilder builder = new StringBuilder();
								i.a.b.a.ScreenHelpers.b(builder, "~");
								call = RetroApiCallNode.appviewprofilefromVPNode(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap
										(new s.RequestParams()
												.a(1030,
														new String[]{getArguments().getString("MatriId"), getArguments().getString("viewprof")})));
							}else{
								StringBuilder builder = new StringBuilder();
								i.a.b.a.ScreenHelpers.b(builder, "~");
								call = RetroApiCall.appviewprofilefromVP(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap
										(new s.RequestParams().a(1030,
												new String[]{getArguments().getString("MatriId"), getArguments().getString("viewprof")})));
							}
							// Request code 1030 lets mListener tell this response apart from
							// others. The call is also added to pendingCalls.
							RequestClient.d().a(call, mListener,1030);
							RequestClient.b.add(call);
						}
					},1000);

				}
				// Without a photo URL, the avatar shown is the opposite gender for someone else's
				// profile and the member's own gender for their own profile. For example, a male
				// member viewing another profile sees the female avatar.
				if(photourl != null && !photourl.equalsIgnoreCase("")) {
					Constants.loadGlideImage(Ainstance, photourl, profimage, -1,-1,1);
					Constants.loadGlideImage(Ainstance, photourl, pref_part_img, -1,-1,1);
				
				}
				else{
					if(AppState.getInstance().getMemberGender().equalsIgnoreCase("M"))
					{
						if(!AppState.getInstance().getMemberMatriID().equals(profileMatriId))
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance ,R.drawable.add_photo_f_75x75_avatar));

						}
						else
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));
						}
					}
					else
					{
						if(!AppState.getInstance().getMemberMatriID().equals(profileMatriId))
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));

						}
						else
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
						}
					}
				}

				// The member's own photo slot shows the add-photo placeholder and opens
				// AddPhotoScreen when PHOTOAVAILABLE is not "Y". Otherwise it shows the thumbnail
				// over a gender-specific placeholder.
				if (AppState.getInstance().getMemberStats() != null
						&& !((String) AppState.getInstance().getMemberStats().get("PHOTOAVAILABLE")).equals("Y")) {
					int placeHolder = R.drawable.add_photo_m_75x75_avatar;
					if (!AppState.getInstance().getMemberGender().equals("M")) {
						placeHolder = R.drawable.add_photo_f_75x75_avatar;
					}
					pref_prof_img.setImageResource(placeHolder);
					pref_prof_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity().getApplicationContext(), AddPhotoScreen.class);
							intent.putExtra("AddPhotoPageSource", "ViewProfileFragment");
							startActivity(intent);
						}
					});
				
				} else {
					int placeHolder = R.drawable.male_under_val;
					if (!AppState.getInstance().getMemberGender().equals("M")) {
						placeHolder = R.drawable.female_under_val;
					}
					if (AppState.getInstance().getMemberStats() != null
							&& !((String) AppState.getInstance().getMemberStats().get("PHOTOTHUMB")).isEmpty()) {
						String photoThumbUrl = (String) AppState.getInstance().getMemberStats().get("PHOTOTHUMB");
						Constants.loadGlideImage(getActivity().getApplicationContext(), photoThumbUrl, pref_prof_img, placeHolder, -1, 1);
					}else {
						Constants.loadGlideImage(getActivity().getApplicationContext(), "", pref_prof_img, placeHolder, -1, 1);
					}
				}
				pref_part_img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						GAVariables.EVENT_PRE_ACTION = "ViewprofilePPSec";
						callEnlargePhoto();
					}
				});
				// Viewing one's own profile hides shortlist and switches CURRENT_PAGE_TYPE and
				// photo_view_type. Other profiles use 1078.
				if (AppState.getInstance().getMemberMatriID().equals(profileMatriId)) {
					vp_shortlist.setVisibility(View.GONE);
					AppState.getInstance().CURRENT_PAGE_TYPE = 1048;
					photo_view_type = 1079;
				}else
				{
					photo_view_type = 1078;
				}
				if (page_type == 1270){
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().unified_matriId_list!=null){
                        // An age that already contains "yrs" is kept, with double spaces
                        // collapsed. Otherwise " Yrs" is added, so "27" becomes "27 Yrs, ".
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE != null) {
                            if (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE.toLowerCase().contains("yrs")){
								PreAge = AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE + ", ";
								PreAge = PreAge.replace("  ", " ");
							} else {
								PreAge = AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE + " Yrs, ";
							}
						}
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.HEIGHT != null) {
                            PreHeight = AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.HEIGHT;
							// Height keeps only the part before "/", maps ft to ' and in to ",
							// then removes spaces. For example, "5 ft 6 in/167 cms" becomes "5'6",
							// ".
							if (PreHeight.contains("/")) {
								PreHeight = PreHeight.substring(0, PreHeight.indexOf('/')).toLowerCase();
								PreHeight = PreHeight.replace("ft", "'");
								PreHeight = PreHeight.replace("in", "\"");
							} else {
								PreHeight = PreHeight.toLowerCase().replace("ft", "'");
								PreHeight = PreHeight.toLowerCase().replace("in", "\"");
							}
							PreHeight = PreHeight.replace(" ", "");
							PreHeight = PreHeight + ", ";
						}
						prof_name.setText(Constants.fromAppHtml(profileName));
					}
				}
				if (page_type != 1270){
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().Basiclist!=null){
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).AGE != null) {
                            if (AppState.getInstance().Basiclist.get(searchlist_position).AGE.toLowerCase().contains("yrs")){
								PreAge = AppState.getInstance().Basiclist.get(searchlist_position).AGE + ", ";
								PreAge = PreAge.replace("  ", " ");
							} else {
								PreAge = AppState.getInstance().Basiclist.get(searchlist_position).AGE + " Yrs, ";
							}
						}
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).HEIGHT != null) {
                            PreHeight = AppState.getInstance().Basiclist.get(searchlist_position).HEIGHT;
							if (PreHeight.contains("/")) {
								PreHeight = PreHeight.substring(0, PreHeight.indexOf('/')).toLowerCase();
								PreHeight = PreHeight.replace("ft", "'");
								PreHeight = PreHeight.replace("in", "\"");
							} else {
								PreHeight = PreHeight.toLowerCase().replace("ft", "'");
								PreHeight = PreHeight.toLowerCase().replace("in", "\"");
							}
							PreHeight = PreHeight.replace(" ", "");
							PreHeight = PreHeight + ", ";
						}
						prof_name.setText(Constants.fromAppHtml(profileName));
					}
				}
				if (page_type == 1270)
				{
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().unified_matriId_list != null){
						String preLocation = "";
                        // Empty or "-" parts are skipped. City and state each end with ", " but
                        // country does not, so "Chennai", "-", "India" gives "Chennai, India".
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY != null) {
                            preLocation += (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY.equals("") || AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY.equals("-")) ? "" : AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY
								+ ", ";
						}
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE != null) {
                            preLocation += (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE.equals("") || AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE.equals("-")) ? "" : AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE
								+ ", ";
						}
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY != null) {
                            preLocation += (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY.equals("") || AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY.equals("-")) ? "" : AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY;
						}
						tv_prof_location.setVisibility(View.VISIBLE);
						// The line reads age, then height, then location. A PreAge or PreHeight
						// not set for this profile stays as its initial empty string.
						tv_prof_location.setText(Constants.fromAppHtml(PreAge+PreHeight+preLocation));
					}
				}
				
				if (page_type != 1270)
				{
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().Basiclist != null){
						String preLocation = "";
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).CITY != null) {
                            preLocation += (AppState.getInstance().Basiclist.get(searchlist_position).CITY.equals("") || AppState.getInstance().Basiclist.get(searchlist_position).CITY.equals("-")) ? "" : AppState.getInstance().Basiclist.get(searchlist_position).CITY
								+ ", ";
						}
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).STATE != null) {
                                preLocation += (AppState.getInstance().Basiclist.get(searchlist_position).STATE.equals("") || AppState.getInstance().Basiclist.get(searchlist_position).STATE.equals("-")) ? "" : AppState.getInstance().Basiclist.get(searchlist_position).STATE
										+ ", ";
						}
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY != null) {
                            preLocation += (AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY.equals("") || AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY.equals("-")) ? "" : AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY;
						}
						tv_prof_location.setVisibility(View.VISIBLE);
						tv_prof_location.setText(Constants.fromAppHtml(PreAge+PreHeight+preLocation));
						// The notify status is hidden only on the Basiclist path.
						tv_prof_notifystatus.setVisibility(View.GONE);
					}
				}
			}else{
				// When offline, the error screen replaces the progress bar and VIEW_PROFILE_FLAG
				// is set, so a reload can follow.
				vp_ProgressBar.setVisibility(View.GONE);
				vp_error_screen.setVisibility(View.VISIBLE);
				Config.getInstance().reportNetworkProblem();
				vp_err_msg.setText(getResources().getIdentifier("error70", "string", Ainstance.getPackageName()));
				reloadViewProfile();	
				AppState.getInstance().VIEW_PROFILE_FLAG = true;
			}
			 }
			 catch(Exception e){
				 try{
					 vp_ProgressBar = (LinearLayout) view
							 .findViewById(R.id.vp_ProgressBar);
					 vp_ProgressBar.setVisibility(View.GONE);
					 vp_error_screen.setVisibility(View.VISIBLE);
					 vp_err_msg.setText(getResources().getString(R.string.try_ltr));
					 reloadViewProfile();
					 AppState.getInstance().VIEW_PROFILE_FLAG = true;
				 }catch (Exception ex){
					 exe_track.TrackLog(ex);
				 }
				 exe_track.TrackLog(e);

			 }
			
	}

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
                r.StoredSettings.c().a("SHARE_PROFILE_" + AppState.getInstance().getMemberMatriID(), true);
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
                if (i.a.b.a.ScreenHelpers.c((Object) "P")) {
                    // Without Astrocheck, the know-more dialog offers the add-on instead of the
                    // report. Its close and buy buttons return to this onClick.
                    if (!AppState.getInstance().Astrocheck) {
                        knowmoreDialog.setContentView(R.layout.know_more_am);
                        knowmoreDialog.show();

                        TextView know_more_content = knowmoreDialog.findViewById(R.id.know_more_content);
                        know_more_content.setText(Ainstance.getResources().getString(R.string.astrocheck, profileName,
                                i.a.b.a.ScreenHelpers.a(new StringBuilder(), horomatchparser.HOROPERCENTAGE, "%")));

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
                        i.a.b.a.ScreenHelpers.b(postParamNew, "~");
                        Call call = bai.appgenhoromatchastrovision(postParamNew.append(Constants.APPVERSIONCODE).toString(),
                        Constants.constructApiUrlMap(new s.RequestParams().a("ViewAstroMatch", new String[]{profileMatriId, "0"})));
                        // The astro match result returns to mListener tagged 1281.
                        RequestClient.d().a(call, mListener, 1281);
                    }
                } else {
                    // A profile name of "Later" or "OnRequest" is not shown; the generic
                    // R.string.mem text is used instead.
                    Member_Name = profileName;
                    if (Member_Name.equalsIgnoreCase("Later") || profileName.equalsIgnoreCase("OnRequest")) {
                        Member_Name = getString(R.string.mem);
                    }
                    GenderCheckContent = i.a.b.a.ScreenHelpers.a(i.a.b.a.ScreenHelpers.a("To view "),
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

                    if (i.a.b.a.ScreenHelpers.c((Object) "F")) {
                        AnalyticsManager.sendEvent("EI", AppState.screenname, "Skip");
                    } else {
                        AnalyticsManager.sendEvent("PM", AppState.screenname, "Skip");
                    }
                } else if (fromswipelay) {
                    if (i.a.b.a.ScreenHelpers.c((Object) "F")) {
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
                    q.ShortlistPaging.A = profileMatriId.toUpperCase();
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
                    if (i.a.b.a.ScreenHelpers.c((Object) "F")) {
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
                        if ("Y".equalsIgnoreCase(blocked_profile)) {
                            showBlockIgnoreAlert(ReqType, shortlisted, i.a.b.a.ScreenHelpers.a(Ainstance,
                                    R.string.unblk_mem_confrm_lang, new StringBuilder().append(getString(R.string.unblk_mem_confrm))
                                            .append(" ").append(profileName)), "&BLK=1", profileMatriId, mListener, Block_Check);
                        } else if (ignored_profile.equalsIgnoreCase("Y")) {
                            showBlockIgnoreAlert(ReqType, shortlisted, i.a.b.a.ScreenHelpers.a(Ainstance,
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
                    if (i.a.b.a.ScreenHelpers.c((Object) "F")) {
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
                i.a.b.a.ScreenHelpers.b(postParamNew, "~");
                String JSONMsg = postParamNew.append(Constants.APPVERSIONCODE).toString();
                Call call = i.a.b.a.ScreenHelpers.a(new s.RequestParams(), 1219, new String[]{"2", "", "84"}, bai, JSONMsg);
                RequestClient.d().a(call, mListener, 1219);
                // The package id is stored and PaymentConfig is filled before PaymentOptions
                // starts, because the payment screen is opened only afterwards.
                r.StoredSettings.c().a("UpgradePackageIDForPay", AppState.getInstance().ADDONPKGINFO.ASTROMATCH.PKGID, new int[0]);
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
                    if (i.a.b.a.ScreenHelpers.c((Object) "P")) {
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

                builder.setView(alertlayout);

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

                    String gender = i.a.b.a.ScreenHelpers.b("M")?getResources().getString(R.string.her):getResources().getString(R.string.him);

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
                            mail_to_message = (Integer) r.StoredSettings.c().a("MAILTOMESSAGE", 0);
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
                    AlertDialog alertDialog = builder.create();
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
                    r.StoredSettings.c().a("ideal_matchscore_tapped", 1, new int[0]);

                }

                break;
            case R.id.tv_vp_innerlay_int_unblock_sub:
                // From refine search, unblocking asks for confirmation first. Otherwise the
                // unblock call is posted directly, and its response returns tagged 1262.
                if(AppState.getInstance().profileFromRefineSearch) {
                    Show_Common_Alert_Dialog.setUnBlockAlert(Ainstance,i.a.b.a.ScreenHelpers.a(Ainstance, R.string.block_confirm_txt_lang, 
                            new StringBuilder().append(Ainstance.getResources().getString(R.string.unblk_mem_confrm))
                                    .append("<Font color='#4ab883'> ").append(profileName).append(" </Font>")), mListener, profileMatriId);
                } else {
                    new Handler().post(new Runnable() {
                        public void run() {
                            Bundle bundle = i.a.b.a.ScreenHelpers.c("urlConstant", "unblock_profile");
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
                            int value = (int) r.StoredSettings.c().a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_EI_PARENT"), 0);
                            if (value > 0) {
                                value = value - 1;
                                r.StoredSettings.c()
                                        .a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_EI_PARENT"), value, new int[0]);
                            }
                        }
                        if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("myself")) {
                            int value = (int) r.StoredSettings.c().a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_EI_SELF"), 0);
                            if (value > 0) {
                                value = value - 1;
                                r.StoredSettings.c()
                                        .a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_EI_SELF"), value, new int[0]);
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
                        if((int) r.StoredSettings.c().a("NodeCallFromApi",0) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null )
                            i.putExtra("MemPhoto", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0]);
                        else if((int) r.StoredSettings.c().a("NodeCallFromApi",0) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null)
                            i.putExtra("MemPhoto", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0));
                    }
                    // Photos protected with "Y" or "C" are still passed, along with blur_value
                    // "1".
                    if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("C"))) {
                        if((int) r.StoredSettings.c().a("NodeCallFromApi",0) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null )
                            i.putExtra("MemPhoto", vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0]);
                        else if((int) r.StoredSettings.c().a("NodeCallFromApi",0) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null)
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
        Father_Status = new r.StoredSettings("RememberPassword").a("FatherOccupation", "0");
        Mother_Status = new r.StoredSettings("RememberPassword").a("MotherOccupation", "0");
        Sibling_Details = new r.StoredSettings("RememberPassword").a("Sibling_Details", "0");
        Hobbieinterest = new r.StoredSettings().a("HOBBIESINTEREST", "N");
        Smoking = new r.StoredSettings("RememberPassword").a("Smoking", "0");
        Drinking = new r.StoredSettings("RememberPassword").a("Drinking", "0");
        eating = new r.StoredSettings("RememberPassword").a("Eating", "0");
        Photo_available = new r.StoredSettings("RememberPassword").a("Photo_available", "0");
        // The cast requires the stored value to be an int. cnt (0) is the default.
        Horoscope_available = (int) new r.StoredSettings("RememberPassword").a("Horoscope_available", cnt);
        uploadHoroscope_available = (int) new r.StoredSettings("RememberPassword").a("UploadHoroScope_available", cnt);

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
        Glide.get(getActivity().getApplicationContext()).clearMemory();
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
        RequestClient.a();
        menu_visible = false;
        // view is null if onCreateView never ran, so unbinding is skipped.
        if(view!=null){
            Config.getInstance().unbindDrawables(view.findViewById(R.id.view_similar_single_layout));
            Config.getInstance().unbindDrawables(view.findViewById(R.id.FullProfDetails));
            Config.getInstance().unbindDrawables(view.findViewById(R.id.vp_mainheader));
        }
        System.gc();
        super.onDestroy();
    }

    // onDestroyView
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if(profimage!=null){
            profimage.setImageDrawable(null);

        }
        // The counter grows on every view teardown and is written back to storage at once.
        AppState.getInstance().Viewprofile_count_rateus++;
        new r.StoredSettings()
                .a(i.a.b.a.ScreenHelpers.a(i.a.b.a.ScreenHelpers.a("ViewProfileRateusCount")), AppState.getInstance().Viewprofile_count_rateus, new int[0]);
    }

    // onDetach
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared first so no interaction callbacks reach a host that is going away.
        mListner = null;
        // The child fragment manager is renewed by Fragment itself once it is detached.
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
                                Bundle params = i.a.b.a.ScreenHelpers.c("urlConstant", "unblock_profile");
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
                if (i.a.b.a.ScreenHelpers.c((Object) "P") || (vp_obj.PROFILEDET.HORODET != null && (vp_obj.PROFILEDET.HORODET.HOROSCOPEPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.HORODET.HOROSCOPEAVAILABLE.equalsIgnoreCase("N")))) {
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
                if (i.a.b.a.ScreenHelpers.c((Object) "P")) {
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
                i.a.b.a.ScreenHelpers.b(Ainstance, R.string.please_try_again_later,vp_err_tap_msg);
                i.a.b.a.ScreenHelpers.b(Ainstance, R.string.err_msg,vp_err_msg);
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
            ActionResponse requestsentsuccessfully = null;
            if (response != null) {
                RequestClient appinstance = RequestClient.d();
                switch (locReqCode) {

                    /**
                     * Send Interest
                     */
                    case 17: {
                        SendResponse interestParser = appinstance.a(response, SendResponse.class);
                        // The result is saved on the pager activity only when three things hold:
                        // it is the pager's first call, the stored viewProfileSinglePageLoad
                        // setting is 1, and the host is a ViewProfilePagerActivity. The same check
                        // guards the other saves below.
                        if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.StoredSettings.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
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
                            r.StoredSettings.c().a("EIActivityRateusCount" + AppState.getInstance().getMemberMatriID(), AppState.getInstance().Interest_count, new int[0]);

                            // Rate-us prompt: once after 3 interests from new matches, otherwise after every 10 interests
                            boolean checkInterestRateUs = true;
                            if (HomeScreen.tab_selected == 1 && HomeScreen.fromPushNotification) {
                                AppState.getInstance().RateUs_newMatches++;
                                // Fires only on exactly the third interest, and only if the last
                                // rate-us prompt is more than 1296000000 ms old, which is 15 days
                                // (15 × 86,400,000 ms). This code reads the last-shown time but
                                // never writes it.
                                if (AppState.getInstance().RateUs_newMatches == 3 && System.currentTimeMillis() - (Long) r.StoredSettings.c().a("LastRateUsShownTime" + AppState.getInstance().getMemberMatriID(), 0L) > 1296000000L) {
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
                            if (checkInterestRateUs && AppState.getInstance().Interest_count == 10 && System.currentTimeMillis() - (Long) r.StoredSettings.c().a("LastRateUsShownTime" + AppState.getInstance().getMemberMatriID(), 0L) > 1296000000L) {
                                r.StoredSettings.c().a("EIActivityRateusCount" + AppState.getInstance().getMemberMatriID(), 0, new int[0]);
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
                            int parentEICount = (Integer) r.StoredSettings.c().a(AppState.getInstance().getMemberMatriID() + "_EI_PARENT", 0);
                            int selfEICount = (Integer) r.StoredSettings.c().a(AppState.getInstance().getMemberMatriID() + "_EI_SELF", 0);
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
                        PhotoRequestResponse phoparser = appinstance.a(response, PhotoRequestResponse.class);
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
                            SendResponse Interestparser = appinstance.a(response, SendResponse.class);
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
                            SendResponse Interestparser = appinstance.a(response, SendResponse.class);
                            if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.StoredSettings.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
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
                        PartnerPrefResponse objPref = appinstance.a(response, PartnerPrefResponse.class);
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
                            AppState.getInstance().Member_PP_Url = PartnerPrefResponse.ConstructPPUrl(objPref.MEMBERPREF);
                            PartnerPrefResponse.ConstructFeaturedPPUrl(objPref.MEMBERPREF);
                            PartnerPrefResponse.constructNodePPUrl(objPref.MEMBERPREF);
                            // The matching and new-matching URLs are plain copies of the base
                            // preference URL.
                            AppState.getInstance().Member_PP_Matching_Url = AppState.getInstance().Member_PP_Url;
                            AppState.getInstance().Member_PP_NewMatching_Url = AppState.getInstance().Member_PP_Url;
                            AppState.getInstance().Member_City_Url = PartnerPrefResponse.ConstructCityUrl(objPref.MEMBERPREF);
                            // Only the city URL is also written to preferences here.
                            r.StoredSettings.c().a("Member_City_Url", AppState.getInstance().Member_City_Url, new int[0]);

                            // The unified list (page type 1270) pages from its own start offset;
                            // every other list pages from ST_LIMIT.
                            if (page_type == 1270) {
                                FetchNextSetProfiles(AppState.getInstance().unified_start_limit);
                            } else {
                                FetchNextSetProfiles(AppState.getInstance().ST_LIMIT);
                            }
                        }
                    }
                    break;

                    case 1270: {
                        MailboxResponse objRecResult = appinstance.a(response, MailboxResponse.class);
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
                        vp_obj = appinstance.a(response, ProfileResponse.class);
                        // The parsed profile and its ID are stored on the pager activity. The
                        // ignore and block handlers clear both.
                        if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.StoredSettings.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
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
                            String getAdhar = (String) r.StoredSettings.c("RememberPassword").a("Aadhar", "");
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
                        ManagerResponse temprmobj = appinstance.a(response, ManagerResponse.class);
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
                        requestsentsuccessfully = appinstance.a(response, ActionResponse.class);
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
                        q.MailDraft.a = "";
                        q.MailDraft.c = "";
                        requestsentsuccessfully = appinstance.a(response, ActionResponse.class);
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
                        requestsentsuccessfully = appinstance.a(response, ActionResponse.class);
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
                        ActionResponse ignore_parser = appinstance.a(response, ActionResponse.class);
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
                            Toast.makeText(Ainstance.getApplicationContext(), Ainstance.getResources().getIdentifier("error" + ignore_parser.ERRCODE, "string", Ainstance.getPackageName()), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                    /**
                     * Block the Profile
                     */
                    case 1261: {
                        ActionResponse block_parser = appinstance.a(response, ActionResponse.class);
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
                                Toast.makeText(Ainstance.getApplicationContext(), Ainstance.getResources().getIdentifier("error" + block_parser.ERRCODE, "string", Ainstance.getPackageName()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;

                    /**
                     * Unblock the Profile
                     */
                    case 1262: {
                        UnblockResponse mUnBlockParser = appinstance.a(response, UnblockResponse.class);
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
                            horomatchparser = appinstance.a(response, HoroMatchResponse.class);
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
                            PhoneNumberResponse phoneinfoparser = appinstance.a(response, PhoneNumberResponse.class);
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
                        peopleAlsoViewed = appinstance.a(response, AlsoViewedResponse.class);
                        // callMemberAlsoViewed runs only for response code 1 with error code 0.
                        if (peopleAlsoViewed.RESPONSECODE == 1 && peopleAlsoViewed.ERRCODE == 0) {
                            callMemberAlsoViewed(peopleAlsoViewed);
                        }
                        break;

                    case 1280:
                        // Similar profiles response. The loading view is hidden on every path.
                        viewSimilarProfiles = appinstance.a(response, SimilarProfilesResponse.class);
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
                        AstroMatchResponse ASTROmobj = appinstance.a(response, AstroMatchResponse.class);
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
                        requestsentsuccessfully = appinstance.a(response, ActionResponse.class);
                        if (requestsentsuccessfully.RESPONSECODE == 1 && requestsentsuccessfully.ERRCODE == 0) {
                            VpCommonDet.instanceOf().trackga(requestType, 1);
                            if (Ainstance instanceof ViewProfilePagerActivity && ((Integer) r.StoredSettings.c("RememberPassword").b("viewProfileSinglePageLoad", 0)) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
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
                            if ((vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS != 0 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS != 0)) || (!vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") && !vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("") && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED != 0 || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED != 0)) || ((String) r.StoredSettings.c().a("REQTOEI" + "_" + AppState.getInstance().getMemberMatriID(), "")).equals(profileMatriId)) {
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
                        requestsentsuccessfully = appinstance.a(response, ActionResponse.class);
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
                                VpCommonDet.instanceOf().showUndo(getActivity(), toastRoot, ((Integer) r.StoredSettings.c().a("NodeCallFromApi", 0)) == 1 ? vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0) : vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0], vp_obj.PROFILEDET.PERSONALINFO.NAME);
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
                        requestsentsuccessfully = appinstance.a(response, ActionResponse.class);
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
                        MailboxResponse mReadParser = appinstance.a(response, MailboxResponse.class);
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
                            RemoveIgnoreResponse mIgnoreParser = appinstance.a(response, RemoveIgnoreResponse.class);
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
                        DiscoverListsResponse discoverListParser = appinstance.a(response, DiscoverListsResponse.class);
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
                            Notes_Toast_Value = (Integer) r.StoredSettings.c().a("Notes_Toast_Flag", 0);
                            NotesResponse addNotesParser = appinstance.a(response, NotesResponse.class);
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
                                    r.StoredSettings.c().a("Notes_Toast_Flag", 1, new int[0]);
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
                            NotesResponse getNotesParser = appinstance.a(response, NotesResponse.class);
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
                            NotesResponse removeNotesParser = appinstance.a(response, NotesResponse.class);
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
                        TrackResponse commonRespObj = appinstance.a(response, TrackResponse.class);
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
                            HoroscopeViewResponse objHoroscope = appinstance.a(response, HoroscopeViewResponse.class);
                            if (objHoroscope.RESPONSECODE == 1) {
                                // With ViewHoroLimit 1 for this member, the limited flow runs.
                                // When RESTRICTIONFLOWENABLE and both stored flags are 1, views
                                // are counted. The first view opens the horoscope and sets the
                                // count to 1. The second opens the restriction screen and resets
                                // the count to 0.
                                if ((Integer) r.StoredSettings.c().a(AppState.getInstance().getMemberMatriID() + "ViewHoroLimit", 0) == 1) {
                                    int RestrictionFlag = (Integer) r.StoredSettings.c().a("RestrictionFlag", 0);
                                    int HOROSCOPERESTRICTION = (Integer) r.StoredSettings.c().a("HOROSCOPERESTRICTION", 0);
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
                                            int ViewCount = (Integer) r.StoredSettings.c().a("USER_VIEWED_COUNT_HORO", 0);
                                            ++ViewCount;
                                            r.StoredSettings.c().a("USER_VIEWED_COUNT_HORO", ViewCount, new int[0]);
                                            if (ViewCount >= 2) {
                                                r.StoredSettings.c().a("USER_VIEWED_COUNT_HORO", 0, new int[0]);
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
                            mCallInterMediateParserObj = appinstance.a(response, CallOptionsResponse.class);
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
                                        CallDialogs.a().a(getActivity(), profileName, mImage_1, mCallInterMediateParserObj.CALLATTEMPT, mCallInterMediateParserObj, new e.CallConfirmListener() {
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
                                        CallDialogs.a().a(getActivity(), profileName, mImage_1, mCallInterMediateParserObj.CALLDURATION, mCallInterMediateParserObj.PHONENOCOUNT, mCallInterMediateParserObj.CALLATTEMPT, mCallInterMediateParserObj.CALLPATCHNO, new e.CallConfirmListener() {
                                            @Override
                                            public void voiceCallBack(final Dialog mAlertDialog) throws UnsupportedEncodingException {
                                                if (Config.getInstance().isNetworkAvailable()) {
                                                    ArrayMap<String, String> params = new ArrayMap<>();
                                                    // Member and receiver IDs are encrypted, then
                                                    // URL-encoded as UTF-8.
                                                    params.put("ID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(AppState.getInstance().getMemberMatriID(), "YOUR_ENCRYPT_KEY"), "UTF-8"));
                                                    params.put("RECEIVERID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(profileMatriId, "YOUR_ENCRYPT_KEY"), "UTF-8"));
                                                    params.put("OUTPUTTYPE", "2");
                                                    params.put("APPTYPE", String.valueOf(Constants.APPTYPE));
                                                    params.put("ENCID", s.RequestParams.a(AppState.getInstance().getMemberMatriID()));
                                                    params.put("TOKENID", AppState.getInstance().getMemberTokenID());
                                                    params.put("APPVERSIONCODE", String.valueOf(Constants.APPVERSIONCODE));
                                                    BmApiInterface apiInterface = RetroApiCall;
                                                    StringBuilder builder = new StringBuilder();
                                                    i.a.b.a.ScreenHelpers.b(builder, "~");
                                                    Call<CallPatchResponse> call = apiInterface.callPatchingAPI(builder.append(Constants.APPVERSIONCODE).toString(), params);
                                                    // The patching result comes back on its own listener
                                                    // with request code 1410, not through
                                                    // onReceiveResult.
                                                    RequestClient.d().a(call, new d.RequestListener() {
                                                        @Override
                                                        public void onReceiveResult(int patchReqCode, Response patchResponse, String patchTag) {
                                                            try {
                                                                // The dialog closes as soon as a result arrives,
                                                                // before parsing. onReceiveError below leaves it
                                                                // open.
                                                                dialogClose(mAlertDialog);
                                                                CallPatchResponse patchParser = RequestClient.d().a(patchResponse, CallPatchResponse.class);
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
                                        CallDialogs.a().a(getActivity(), profileName, mImage_1, mCallInterMediateParserObj.ERRORMSG, new e.CallConfirmListener() {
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
                                                q.MailDraft.a = profileMatriId;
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
                i.a.b.a.ScreenHelpers.b(Ainstance, R.string.view_other_profiles, vp_err_tap_msg);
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
                new r.StoredSettings().a(Constants.PHONE_STATE_ASKED, 1, new int[0]);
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

    @Override
    public void onResume() {
        super.onResume();
        // One-shot popup: the global flags are cleared before the activity starts, so a later
        // resume does not open it again.
        if (Constants.show_popup && (Constants.show_self_pcs.equalsIgnoreCase("photo") || Constants.show_parent_pcs.equalsIgnoreCase("horo"))) {
            Constants.show_popup = false;
            Constants.show_self_pcs = "";
            Constants.show_parent_pcs = "";
            startActivity(new Intent(getActivity(), pcsUpdate.class));
        }
        if (customScroll == null) {
            if (view != null) {
                customScroll = view.findViewById(com.seldenor.R.id.viewprofile_Scroll);
            }

        }

        // A match plus the clicked flag means interest info is fetched; without the click, the
        // undo bar is shown once and the globals are reset so it does not repeat.
        if (Constants.EISENT_ID.equals(profileMatriId) && Constants.clicked) {
            call_EI_Info(profileMatriId);
        } else if (Constants.EISENT_ID.equals(profileMatriId) && !Constants.clicked && !Constants.EISENT_ID.equalsIgnoreCase("")) {
            showEIUndo(1);
            Constants.EISENT_ID = "";
            Constants.clicked = false;
        }
        // With HidePromo set, the sub-icon bar stays visible only when a THIRDACTION exists; a
        // missing PROFILEDET or COMMUNICATIONACTION hides it.
        if (HidePromo) {
            if (vp_obj.PROFILEDET != null) {
                if (!(vp_obj.PROFILEDET.COMMUNICATIONACTION != null)) {
                    vp_subicons_container.setVisibility(View.GONE);
                } else if (vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null) {
                } else {
                    vp_subicons_container.setVisibility(View.GONE);
                }
            } else {
                vp_subicons_container.setVisibility(View.GONE);
            }
        }


        // headerHeight and offset are static, so this runs only while either is still zero and the
        // result is shared by every instance. offset maps scroll position to an action-bar alpha
        // of 0..255; a 510 px header gives 0.5, so scrollY 300 gives alpha 150.
        if (headerHeight == 0 || offset == 0.0) {
            headerHeight = FullProfDetails.getHeight();
            offset = (255.0 / headerHeight);
        }

        int scollY = customScroll.getScrollY();
        int colur = (int) Math.round(scollY * offset);
        if (colur <= 255 && scollY >= 0 && (Ainstance instanceof ViewProfileActivity)) {
            ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, colur);
        }

        // Past the header the alpha is clamped to 255.
        if (colur > 255 && (Ainstance instanceof ViewProfileActivity)) {
            ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
        }

        // Setting the listener on every resume replaces the previous one.
        customScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int olScrollXdX, int oldScrollY) {

                // A null or empty checkGender counts as a different gender.
                boolean samegender = (checkGender != null && !checkGender.equals("") && checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()));

                // diff is the content still below the viewport and is 0 at the very end; with a
                // bottom of 3000, a height of 1800 and scrollY 1200, diff is 0.
                View view = customScroll.getChildAt(customScroll.getChildCount() - 1);
                int diff = (view.getBottom() - (customScroll.getHeight() + customScroll
                        .getScrollY()));
                // Similar profiles load only for an opposite-gender profile that was not opened
                // from Daily6, bulk interest, own profile or awaiting.
                if (!fromDaily6 && !frombulkei && !fromownprofile && !fromawaiting && !samegender) {
                    if (customScroll.getScrollY() > 150) {
                        // On API 26 the load waits until scrollY passes 5600; on other versions
                        // 150 is enough.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            if (customScroll.getScrollY() > 5600) {
                                if (similarApiCall && !VpCommonDet.mFromshortlistNotify) {
                                    view_similar_loading.setVisibility(View.VISIBLE);
                                    // similarApiCall is cleared before the post, so later scroll
                                    // events do not queue duplicate requests.
                                    similarApiCall = false;
                                    new Handler().post(new BMThread() {
                                        @Override
                                        public void run() {
                                            // The paging start is reset and the list is cleared,
                                            // so the results replace earlier ones instead of being
                                            // appended.
                                            VSStartLimit = 0;
                                            if (viewSimilarProfileList != null)
                                                viewSimilarProfileList.clear();
                                            viewSimilarRequest();
                                        }
                                    });
                                }
                            }
                        } else if (customScroll.getScrollY() > 150) {
                            if (similarApiCall && !VpCommonDet.mFromshortlistNotify) {
                                view_similar_loading.setVisibility(View.VISIBLE);
                                similarApiCall = false;
                                new Handler().post(new BMThread() {
                                    @Override
                                    public void run() {
                                        VSStartLimit = 0;
                                        if (viewSimilarProfileList != null)
                                            viewSimilarProfileList.clear();
                                        viewSimilarRequest();
                                    }
                                });
                            }
                        }
                    }
                }

                // This branch covers profiles not yet liked, where SKIPPRIVACY is absent or
                // LIKEDSTATUS is 0. Own, awaiting and liked profiles go to the else-if branch.
                if (!fromDaily6 && !fromownprofile && !fromawaiting && vp_obj.PROFILEDET != null && ((vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null) || (vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.LIKEDSTATUS == 0))) {

                    try {
                        if (customScroll.getScrollY() > 150) {
                            if (!HidePromo && vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null)
                                vp_subicons_container.setVisibility(View.VISIBLE);
                            else payment_promo_bottom.setVisibility(View.VISIBLE);

                            // This transparent value is soon overwritten by the scroll-based alpha
                            // set further down in the same event, because the later call wins.
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 0);
                            } else if ((Ainstance instanceof ViewProfileActivity)) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 0);
                            }

                            if (customScroll.getScrollY() > 0) {
                                if (eipmsubflag) {
                                    if (!(checkGender.trim().equalsIgnoreCase(AppState.getInstance().getMemberGender().trim()))) {
                                        if (Block_Check != null && !Block_Check.equalsIgnoreCase("Y")) {
                                            vp_subicons_unblock_container.setVisibility(View.GONE);
                                            vp_subicons_container.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                        vp_subicons_container.setVisibility(View.GONE);
                                        vp_subicons_unblock_container.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (Block_Check == null || Block_Check.equalsIgnoreCase("Y")) {
                                        if (Block_Check != null && Block_Check.equalsIgnoreCase("Y")) {
                                            vp_subicons_container.setVisibility(View.GONE);
                                            vp_subicons_unblock_container.setVisibility(View.VISIBLE);
                                        }
                                        if (Block_Check != null && !Block_Check.equalsIgnoreCase("Y")) {
                                            vp_subicons_unblock_container.setVisibility(View.GONE);
                                            vp_subicons_container.setVisibility(View.VISIBLE);
                                        }
                                        vp_subicons_container_paymen.setVisibility(View.GONE);

                                    } else {
                                        // Only member type "F" with no third action sees the
                                        // payment bar. That bar is hidden for a same-gender
                                        // profile, compared by the first letter of the profile
                                        // gender.
                                        if (AppState.getInstance().getMemberType().equals("F") && vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION == null) {
                                            vp_subicons_container.setVisibility(View.GONE);
                                            if (!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1)))
                                                vp_subicons_container_paymen.setVisibility(View.VISIBLE);

                                            if (AppState.getInstance().getMemberGender().equals("M")) {
                                                sticky_tv_m.setVisibility(View.VISIBLE);
                                                sticky_tv_f.setVisibility(View.GONE);
                                            } else {
                                                sticky_tv_m.setVisibility(View.GONE);
                                                sticky_tv_f.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (!AppState.getInstance().getMemberGender().equals(vp_obj.PROFILEDET.PERSONALINFO.GENDER.substring(0, 1)))
                                    vp_subicons_container_paymen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (vp_obj.PROFILEDET.COMMUNICATIONACTION.THIRDACTION != null)
                                vp_subicons_container.setVisibility(View.GONE);
                        }

                        // When far from the bottom, the controls are shown within the first 600 px
                        // and hidden beyond it. Each flag pair flips only when it is in the
                        // opposite state.
                        if (diff > 400)
                        {
                            if (customScroll.getScrollY() < 600) {
                                if (hidecontrol) {
                                    hidecontrol = false;
                                    showcontrol = true;
                                }
                            } else
                            {
                                if (showcontrol) {
                                    showcontrol = false;
                                    hidecontrol = true;
                                }
                            }
                        } else {
                            // Near the bottom every action bar is hidden, unless show_similar is
                            // set.
                            if (!show_similar) {
                                hidecontrol = false;
                                showcontrol = true;
                                vp_subicons_container.setVisibility(View.GONE);
                                vp_subicons_unblock_container.setVisibility(View.GONE);
                                vp_subicons_container_paymen.setVisibility(View.GONE);
                            }
                        }
                        if (headerHeight == 0 || offset == 0.0) {
                            headerHeight = FullProfDetails.getHeight();
                            offset = (255.0 / headerHeight);
                        }
                        int scollY = customScroll.getScrollY();
                        int colur = (int) Math.round(scollY * offset);
                        if (colur <= 255 && scollY >= 0)
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, colur);
                            } else if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, colur);
                            }

                        if (colur > 255)
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                ((ViewProfilePagerActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                            } else if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                            }

                        // At the exact end, nested scrolling passes to the similar-profiles list
                        // so it scrolls on its own. Elsewhere the outer scroll view keeps it.
                        if (diff == 0) {
                            mav_recycler.setNestedScrollingEnabled(true);
                            customScroll.stopNestedScroll();
                        } else {
                            mav_recycler.setNestedScrollingEnabled(false);
                        }

                    } catch (Exception e) {
                        exe_track.TrackLog(e);
                    }
                } else if (fromownprofile || fromawaiting ||(vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.LIKEDSTATUS != 0)) {
                    try {
                        if (customScroll.getScrollY() > 150) {
                            if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 0);
                            }
                        }

                        if (headerHeight == 0 || offset == 0.0) {
                            headerHeight = FullProfDetails.getHeight();
                            offset = (255.0 / headerHeight);
                        }
                        int scollY = customScroll.getScrollY();
                        double colur = scollY * offset;
                        int valu_colur = (int) Math.round(colur);
                        if (valu_colur <= 255 && scollY >= 0) {
                            if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, valu_colur);
                            }
                        }
                        if (valu_colur > 255) {
                            if (Ainstance instanceof ViewProfileActivity) {
                                ((ViewProfileActivity) Ainstance).changeABTransparant(profileMatriId, 255);
                            }
                        }
                    } catch (Exception e) {
                        exe_track.TrackLog(e);
                    }
                }
            }
        });
        // A null flag is treated as empty, so the equals checks below cannot throw.
        String webrtc_flag = (new r.StoredSettings().a(Constants.WEBRTC_FLAG, ""));
        webrtc_flag = webrtc_flag == null ? ""  : webrtc_flag;
        // The rest runs only when a call patch is pending for this profile. The flag is cleared
        // before any step that can throw, so it runs once per request.
        if (!Constants.CALLPATCH_PROFILE_ID.equals(profileMatriId) || !Constants.mCallPatchBool) {
            return;
        }
        try {
            Constants.mCallPatchBool = false;
            if (mCallInterMediateParserObj != null) {
                // A non-numeric CALLATTEMPT throws and is caught below. Attempt 3, or flag "1",
                // leads to the limit dialog. Otherwise only flag "3" opens the connect dialog; any
                // other flag shows nothing.
                if (Integer.parseInt(mCallInterMediateParserObj.CALLATTEMPT) != 3 && !webrtc_flag.equals("1")) {
                    if (webrtc_flag.equals("3")) {
                        CallDialogs.a.a(getActivity(), profileName, photourl, mCallInterMediateParserObj.CALLDURATION, mCallInterMediateParserObj.PHONENOCOUNT, mCallInterMediateParserObj.CALLATTEMPT, mCallInterMediateParserObj.CALLPATCHNO, new e.CallConfirmListener() {
                            @Override
                            public void voiceCallBack(Dialog dialog) throws UnsupportedEncodingException {
                                // An attempt count of 1 is logged as the second connect.
                                AnalyticsManager.sendEvent("WebRTC", "Call Patching", (Integer.parseInt(mCallInterMediateParserObj.CALLATTEMPT) == 1) ? "ConnectSecondTime-Submit" : "ConnectFirstTime-Submit");

                                ArrayMap<String, String> queryBody = new ArrayMap<>();
                                // IDs are encrypted and then URL-encoded as UTF-8 before they go
                                // into the query.
                                queryBody.put("ID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(AppState.getInstance().getMemberMatriID(), "ENCRYPTION_KEY_PLACEHOLDER"), "UTF-8"));
                                queryBody.put("RECEIVERID", URLEncoder.encode(Config.getInstance().encryptmymobilenumber(profileMatriId, "ENCRYPTION_KEY_PLACEHOLDER"), "UTF-8"));
                                queryBody.put("OUTPUTTYPE", "2");
                                queryBody.put("APPTYPE", String.valueOf(Constants.APPTYPE));
                                queryBody.put("ENCID", s.RequestParams.a(AppState.getInstance().getMemberMatriID()));
                                queryBody.put("TOKENID", AppState.getInstance().getMemberTokenID());
                                queryBody.put("APPVERSIONCODE", String.valueOf(Constants.APPVERSIONCODE));
                                StringBuilder urlBuilder = new StringBuilder();
                                i.a.b.a.ScreenHelpers.b(urlBuilder, "~");
                                // The URL is the builder's contents followed by the app version
                                // code.
                                Call<CallPatchResponse> call = RetroApiCall.callPatchingAPI(urlBuilder.append(Constants.APPVERSIONCODE).toString(), queryBody);
                                RequestClient.d().a(call, new d.RequestListener() {
                                    @Override
                                    public void onReceiveResult(int REQ_INT, Response mResult, String RESULT) {
                                        try {
                                            // The dialog is closed before parsing, so a parse
                                            // failure still leaves it closed. ERRCODE 1 shows the
                                            // server message.
                                            dialogClose(dialog);
                                            CallPatchResponse mCallPathObj = RequestClient.d().a(mResult, CallPatchResponse.class);
                                            if (mCallPathObj.ERRCODE == 1)
                                                Toast.makeText(getContext(), mCallPathObj.ERRMSG, Toast.LENGTH_LONG).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            dialogClose(dialog);
                                        }

                                    }

                                    // Errors are not handled here, and the dialog is left as it
                                    // is.
                                    @Override
                                    public void onReceiveError(int REQ_INT, String ERROR) {

                                    }
                                }, 1410);
                            }
                        });
                    }
                } else {
                    String Photourl = "";
                    // This dialog uses the photo URL from the profile details, falling back to
                    // empty, not the photourl field.
                    if ((vp_obj.PROFILEDET.PHOTOINFO != null) && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL != null) && (!vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL.equals("")))
                        Photourl = vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL;
                    AnalyticsManager.sendEvent("WebRTC", "Call Patching", "ConnectLimitCrossed-Opened");
                    String errorMsg = mCallInterMediateParserObj.ERRORMSG;
                    // Flag "1" replaces the server message with the local string.
                    if(webrtc_flag.equals("1")){
                        errorMsg = getString(com.seldenor.R.string.unalbe_to_connect);
                    }
                    CallDialogs.a.a(getActivity(), profileName, Photourl, errorMsg , new e.CallConfirmListener() {
                        @Override
                        public void voiceCallBack(Dialog dialog) {
                            GAVariables.EVENT_CATEGORY = "PM";
                            AnalyticsManager.sendEvent("WebRTC", "Call Patching", "ConnectLimitCrossed-PM-Submit");
                            GAVariables.ACTION_SEND_FLOW = "Call Patching";
                            Intent accIntent = new Intent(getContext(), PMActivity.class);
                            q.MailDraft.a = profileMatriId;
                            accIntent.putExtra("MatriId", profileMatriId);
                            accIntent.putExtra("Member_Name", profileName);
                            accIntent.putExtra("position", searchlist_position);
                            accIntent.putExtras(Config.getInstance().CompressImage(profimage));
                            // 999 is the request code for the personal-message result.
                            startActivityForResult(accIntent, 999);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start time of the view profile load, reset on every onStart.
        loadingViewprofileStart = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted callbacks and messages are dropped on stop, so none run after the fragment leaves
        // the screen.
        if(eiHandler != null)
            eiHandler.removeCallbacksAndMessages(null);
        if(eiunHandler != null)
            eiunHandler.removeCallbacksAndMessages(null);
        Glide.get(getActivity().getApplicationContext()).clearMemory();
    }

    // Rebuilds Basiclist as the profile on screen followed by the chosen discover list, opens view
    // profile at the tapped item, then finishes the activity. It reads PROFILEDET and its
    // PERSONALINFO, LOCATIONINFO, RELIGIOUSINFO, PROFESSIONALINFO and OTHERINFO from vp_obj
    // without null checks.
    public void openViewProfileFromDiscover(int pos) {
        AppState.getInstance().fromDiscoverSingleVp = true;
        final ArrayList<ResultProfile> vpBasiclist = new ArrayList();

        // The current Basiclist is copied aside before being cleared, so this flow starts from an
        // empty list. When Basiclist is null, a fresh list is used instead.
        AppState.getInstance().Basiclist_For_Discover_SingleProf = new ArrayList<>();

        if (AppState.getInstance().Basiclist != null) {
            AppState.getInstance().Basiclist_For_Discover_SingleProf.addAll(AppState.getInstance().Basiclist);
            AppState.getInstance().Basiclist.clear();
        } else AppState.getInstance().Basiclist = new ArrayList();

        ResultProfile curvExpBasicVO = new ResultProfile();
        curvExpBasicVO.MATRIID = profileMatriId;
        curvExpBasicVO.NAME = vp_obj.PROFILEDET.PERSONALINFO.NAME;
        curvExpBasicVO.AGE = vp_obj.PROFILEDET.PERSONALINFO.AGE;
        curvExpBasicVO.CITY = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
        curvExpBasicVO.PROFILESTATUS = 0;
        curvExpBasicVO.HEIGHT = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;
        curvExpBasicVO.RELIGION = vp_obj.PROFILEDET.RELIGIOUSINFO.RELIGION;
        curvExpBasicVO.CASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.CASTE;
        curvExpBasicVO.SUBCASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.SUBCASTE;
        curvExpBasicVO.STAR = vp_obj.PROFILEDET.RELIGIOUSINFO.STAR;
        curvExpBasicVO.STATE = vp_obj.PROFILEDET.LOCATIONINFO.STATE;
        curvExpBasicVO.COUNTRY = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
        curvExpBasicVO.EDUCATION = vp_obj.PROFILEDET.PROFESSIONALINFO.EDUCATIONCATEGORY;
        curvExpBasicVO.OCCUPATION = vp_obj.PROFILEDET.PROFESSIONALINFO.OCCUPATION;
        if (vp_obj.PROFILEDET.PHOTOINFO == null) {
            curvExpBasicVO.PHOTOAVAILABLE = "N";
        } else {
            curvExpBasicVO.PHOTOAVAILABLE = vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE;
            curvExpBasicVO.PHOTOPROTECTED = "N";

            // The "NodeCallFromApi" value selects the thumbnail source: 0 reads THUMBIMGS and 1
            // reads THUMBIMGSDET. Any other value, or a null source, leaves THUMBNAME unset.
            Integer nodeCallFromApi = (Integer) (new r.StoredSettings()).a("NodeCallFromApi", 0);

            if(nodeCallFromApi == 0) {
                if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
                    curvExpBasicVO.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
                }
            }
            else if(nodeCallFromApi == 1) {
                if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null)
                    curvExpBasicVO.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
            }
        }
        curvExpBasicVO.PHONEVERIFIED = vp_obj.PROFILEDET.OTHERINFO.PHONEVERIFIED;
        curvExpBasicVO.ONLINESTATUS = vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS;
        curvExpBasicVO.LASTLOGIN = vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN;
        curvExpBasicVO.IDEALMATCH = "N";
        curvExpBasicVO.HIGHLIGHTTYPE = "";
        curvExpBasicVO.PROFILESHORTLISTED = "N";
        curvExpBasicVO.LASTCOMMUNICATION = 0;
        curvExpBasicVO.LASTCOMMUNICATIONDATE = "0000-00-00";
        curvExpBasicVO.LASTCOMMUNICATIONID = "N";
        curvExpBasicVO.PROFILEHIGHLIGHTTYPE = 0;
        curvExpBasicVO.IGNORED = "N";
        curvExpBasicVO.BLOCKED = "N";
        curvExpBasicVO.EIPMDET = 1;
        curvExpBasicVO.NRITAG = 0;
        // The profile on screen is tagged with selectdiscoverlist, while discover entries get 0.
        curvExpBasicVO.RANDOMDISCOVERID = selectdiscoverlist;
        vpBasiclist.add(curvExpBasicVO);

        ArrayList<DiscoverData.DiscoverItem> tempDiscoverData = new ArrayList();
        // selectdiscoverlist 0 to 4 picks both the source list and the analytics action. Any other
        // value keeps the empty list, so only the profile on screen is added.
        switch (selectdiscoverlist) {
            case 0:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredLocation;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-City";
                break;
            case 1:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredProf;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Profession";
                break;
            case 2:
                tempDiscoverData = AppState.getInstance().DiscoverCompatibleStar;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Matchesstar";
                break;
            case 3:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredEduc;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Education";
                break;
            case 4:
                tempDiscoverData = AppState.getInstance().DiscoverFeaturedProfiles;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Featured";
                break;
        }
        // Discover items carry only id, name, age, city and thumbnail; every other field is null
        // or a fixed default.
        for (int v = 0; v < tempDiscoverData.size(); v++) {
            ResultProfile object = new ResultProfile();
            object.MATRIID = tempDiscoverData.get(v).MATRIID;
            object.NAME = tempDiscoverData.get(v).NAME;
            object.AGE = tempDiscoverData.get(v).AGE;
            object.CITY = tempDiscoverData.get(v).CITY;
            object.THUMBNAME = tempDiscoverData.get(v).THUMBNAME;
            object.PROFILESTATUS = 0;
            object.HEIGHT = null;
            object.RELIGION = null;
            object.CASTE = null;
            object.SUBCASTE = null;
            object.STAR = null;
            object.STATE = null;
            object.COUNTRY = null;
            object.EDUCATION = null;
            object.OCCUPATION = null;
            object.PHOTOAVAILABLE = null;
            object.PHOTOPROTECTED = "N";
            object.PHONEVERIFIED = null;
            object.ONLINESTATUS = null;
            object.LASTLOGIN = null;
            object.IDEALMATCH = "N";
            object.HIGHLIGHTTYPE = "";
            object.PROFILESHORTLISTED = "N";
            object.LASTCOMMUNICATION = 0;
            object.LASTCOMMUNICATIONDATE = "0000-00-00";
            object.LASTCOMMUNICATIONID = "N";
            object.PROFILEHIGHLIGHTTYPE = 0;
            object.IGNORED = "N";
            object.BLOCKED = "N";
            object.EIPMDET = 1;
            object.NRITAG = 0;
            object.RANDOMDISCOVERID = 0;
            vpBasiclist.add(object);
        }

        // Index 0 of the built list is the profile on screen, so discover item pos lands at pos +
        // 1. Tapping the third item (pos 2) opens index 3.
        final int vpPosition = pos + 1;
        // The list is built on the caller's thread, while changes to the shared Basiclist and the
        // navigation happen on the UI thread.
        Ainstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (AppState.getInstance().loadedDiscoverSingleVP != null && AppState.getInstance().loadedDiscoverSingleVP.size() > 0) {

                    try {
                        for (String matriId : AppState.getInstance().loadedDiscoverSingleVP) {
                            // Only the first Basiclist entry matching each recorded id is removed.
                            // If anything in the loop throws, the exception is logged and the id
                            // list is not cleared, so the same ids are tried again next time.
                            for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(matriId)) {
                                    AppState.getInstance().Basiclist.remove(i);
                                    break;
                                }

                            }
                        }

                        AppState.getInstance().loadedDiscoverSingleVP.clear();
                    }catch (Exception e){
                        exe_track.TrackLog(e);

                    }
                }

                int i = 0, j=0;
                for (ResultProfile bPrifle : vpBasiclist) {
                    AppState.getInstance().Basiclist.add(i, bPrifle);
                    // j > 0 skips the profile on screen, so only the discover entries are recorded
                    // in loadedDiscoverSingleVP. Those are the entries stripped from Basiclist on
                    // the next call.
                    if(j>0)
                        AppState.getInstance().loadedDiscoverSingleVP.add(AppState.getInstance().Basiclist.get(i).MATRIID);
                    j++;
                    i++;
                }

                ViewProfileIntentData mViewProfileIntentData = new ViewProfileIntentData();
                mViewProfileIntentData.position = vpPosition;
                mViewProfileIntentData.page_type = page_type;
                Constants.callViewProfile(getActivity(), mViewProfileIntentData, false, 1);

                // The tapped item is dropped from its source list after the view is launched.
                // vpBasiclist was built earlier, so it still holds that item. The size check skips
                // a position that is already out of range.
                switch(selectdiscoverlist)
                {
                    case 0:
                        if (AppState.getInstance().DiscoverPreferredLocation != null &&
                                AppState.getInstance().DiscoverPreferredLocation.size() > pos) {
                            AppState.getInstance().DiscoverPreferredLocation.remove(pos);
                        }
                        break;
                    case 1:
                        if (AppState.getInstance().DiscoverPreferredProf != null &&
                                AppState.getInstance().DiscoverPreferredProf.size() > pos) {
                            AppState.getInstance().DiscoverPreferredProf.remove(pos);
                        }
                        break;
                    case 2:
                        if (AppState.getInstance().DiscoverCompatibleStar != null &&
                                AppState.getInstance().DiscoverCompatibleStar.size() > pos) {
                            AppState.getInstance().DiscoverCompatibleStar.remove(pos);
                        }
                        break;
                    case 3:
                        if (AppState.getInstance().DiscoverPreferredEduc != null &&
                                AppState.getInstance().DiscoverPreferredEduc.size() > pos) {
                            AppState.getInstance().DiscoverPreferredEduc.remove(pos);
                        }
                        break;
                    case 4:
                        if (AppState.getInstance().DiscoverFeaturedProfiles != null &&
                                AppState.getInstance().DiscoverFeaturedProfiles.size() > pos) {
                            AppState.getInstance().DiscoverFeaturedProfiles.remove(pos);
                        }
                        break;
                }
                // Closes the hosting activity only after the new view profile screen has been
                // started.
                Ainstance.finish();
            }
        });
    }

    // Inserts the chosen discover list into the existing Basiclist, right after the saved search
    // position or at its end for page_type 1270, and opens view profile at the tapped item.
    public void openViewProfileFromDiscover_ViewPager(int pos) {

        // Both branches put "DISCOVER" at the front, since add on an empty list matches add(0,
        // ...).
        if(AppState.getInstance().current_vsp_or_msv.size() == 0){
            AppState.getInstance().current_vsp_or_msv.add("DISCOVER");
        }
        else{
            AppState.getInstance().current_vsp_or_msv.add(0, "DISCOVER");
        }

        final ArrayList<ResultProfile> vpBasiclist = new ArrayList();

        ArrayList<DiscoverData.DiscoverItem> tempDiscoverData = new ArrayList();
        switch (selectdiscoverlist) {
            case 0:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredLocation;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-City";
                break;
            case 1:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredProf;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Profession";
                break;
            case 2:
                tempDiscoverData = AppState.getInstance().DiscoverCompatibleStar;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Matchesstar";
                break;
            case 3:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredEduc;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Education";
                break;
            case 4:
                tempDiscoverData = AppState.getInstance().DiscoverFeaturedProfiles;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Featured";
                break;
        }
        for (int v = 0; v < tempDiscoverData.size(); v++) {
            ResultProfile object = new ResultProfile();
            object.MATRIID = tempDiscoverData.get(v).MATRIID;
            object.NAME = tempDiscoverData.get(v).NAME;
            object.AGE = tempDiscoverData.get(v).AGE;
            object.CITY = tempDiscoverData.get(v).CITY;
            object.THUMBNAME = tempDiscoverData.get(v).THUMBNAME;
            object.PROFILESTATUS = 0;
            object.HEIGHT = null;
            object.RELIGION = null;
            object.CASTE = null;
            object.SUBCASTE = null;
            object.STAR = null;
            object.CITY = tempDiscoverData.get(v).CITY;
            object.STATE = null;
            object.COUNTRY = null;
            object.EDUCATION = null;
            object.OCCUPATION = null;
            object.PHOTOAVAILABLE = tempDiscoverData.get(v).PHOTOAVAILABLE;
            object.PHOTOPROTECTED = "N";
            object.PHONEVERIFIED = null;
            object.ONLINESTATUS = null;
            object.LASTLOGIN = null;
            object.IDEALMATCH = "N";
            object.HIGHLIGHTTYPE = "";
            object.PROFILESHORTLISTED = "N";
            object.LASTCOMMUNICATION = 0;
            object.LASTCOMMUNICATIONDATE = "0000-00-00";
            object.LASTCOMMUNICATIONID = "N";
            object.PROFILEHIGHLIGHTTYPE = 0;
            object.IGNORED = "N";
            object.BLOCKED = "N";
            object.EIPMDET = 1;
            object.NRITAG = 0;
            vpBasiclist.add(object);
        }

        final int vpPosition = pos + 1;
        Ainstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int searchpos = 0;
                // With page_type 1270 and no saved position, the anchor becomes the last index of
                // Basiclist. Any other page type falls back to searchlist_position on the next
                // line. The saved value is reused by later calls until it is set back to -1.
                if (page_type == 1270
                        && AppState.getInstance().save_searchpos_fordiscovervp == -1)
                    AppState.getInstance().save_searchpos_fordiscovervp =
                            AppState.getInstance().Basiclist.size() - 1;

                AppState.getInstance().save_searchpos_fordiscovervp = (AppState.getInstance().save_searchpos_fordiscovervp == -1) ? searchlist_position : AppState.getInstance().save_searchpos_fordiscovervp;
                searchpos = AppState.getInstance().save_searchpos_fordiscovervp;

                if (AppState.getInstance().loadedDiscoverProfile != null && AppState.getInstance().loadedDiscoverProfile.size() > 0) {
                    try {
                        // Same removal as for single-profile ids: first match per id only, and the
                        // id list stays uncleared if the loop throws.
                        for (String matriId : AppState.getInstance().loadedDiscoverProfile) {
                            for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(matriId)) {
                                    AppState.getInstance().Basiclist.remove(i);
                                    break;

                                }

                            }
                        }

                        AppState.getInstance().loadedDiscoverProfile.clear();
                    }catch (Exception e){
                        exe_track.TrackLog(e);

                    }
                }

                if (AppState.getInstance().loadedDiscoverSingleVP != null && AppState.getInstance().loadedDiscoverSingleVP.size() > 0) {
                    try{
                        for (String matriId : AppState.getInstance().loadedDiscoverSingleVP) {
                            for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(matriId)) {
                                    AppState.getInstance().Basiclist.remove(i);
                                    break;
                                }

                            }
                        }

                        AppState.getInstance().loadedDiscoverSingleVP.clear();
                        // Once the earlier single-profile entries are removed, insertion restarts
                        // at index 1, right after the first entry.
                        searchpos = 0;
                    }catch (Exception e){
                        exe_track.TrackLog(e);

                    }
                }
                // Insert the discover profiles right after the saved search position
                int i = 1;
                if (AppState.getInstance().fromDiscoverSingleVp) {
                    for (ResultProfile curvExpBasicVO : vpBasiclist) {
                        int pos = searchpos + i;
                        AppState.getInstance().Basiclist.add(pos, curvExpBasicVO);
                        AppState.getInstance().loadedDiscoverSingleVP.add(AppState.getInstance().Basiclist.get(pos).MATRIID);
                        i++;
                    }
                } else {
                    for (ResultProfile curvExpBasicVO : vpBasiclist) {
                        int pos = searchpos + i;
                        if (page_type == 1270) {
                            int size = AppState.getInstance().Basiclist.size();
                            // For 1270 the profile is appended, so its id is read back at the old
                            // size, which is the index it was added at.
                            AppState.getInstance().Basiclist.add(curvExpBasicVO);
                            AppState.getInstance().loadedDiscoverProfile.add(AppState.getInstance().Basiclist.get(size).MATRIID);
                        } else {
                            AppState.getInstance().Basiclist.add(pos, curvExpBasicVO);
                            AppState.getInstance().loadedDiscoverProfile.add(AppState.getInstance().Basiclist.get(pos).MATRIID);
                        }
                        i++;
                    }
                }

                int targetPosition;
                if (page_type == 1270 && AppState.getInstance().pending_flag == 0) {
                    // On the first 1270 call the profiles were appended at the end, so the tapped
                    // item's index is worked back from the list size. Example: 10 entries before
                    // and 5 appended give size 15, and i ends at 6. Then pos 2 gives 15 - 6 + 3 =
                    // 12, which is 10 + 2. Setting pending_flag to 1 sends later calls to the
                    // searchpos branch.
                    targetPosition = AppState.getInstance().Basiclist.size() - i + vpPosition;
                    AppState.getInstance().pending_flag = 1;
                } else {
                    // Inserted items start at searchpos + 1, so item pos sits at searchpos + pos +
                    // 1. Example: searchpos 4 and pos 2 give index 7.
                    targetPosition = searchpos + vpPosition;
                }

                // page_type stays 1349 on this fragment after this call, so later reads of the
                // field see 1349 rather than the caller's value.
                page_type = 1349;
                ViewProfileIntentData mViewProfileIntentData = new ViewProfileIntentData();
                mViewProfileIntentData.position = targetPosition;
                mViewProfileIntentData.page_type = page_type;
                Constants.callViewProfile(getActivity(), mViewProfileIntentData, false, 1);


                switch(selectdiscoverlist) {
                    case 0:
                        if (AppState.getInstance().DiscoverPreferredLocation.size() > pos) {
                            AppState.getInstance().DiscoverPreferredLocation.remove(pos);
                        }
                        break;
                    case 1:
                        if (AppState.getInstance().DiscoverPreferredProf.size() > pos) {
                            AppState.getInstance().DiscoverPreferredProf.remove(pos);
                        }
                        break;
                    case 2:
                        if (AppState.getInstance().DiscoverCompatibleStar.size() > pos) {
                            AppState.getInstance().DiscoverCompatibleStar.remove(pos);
                        }
                        break;
                    case 3:
                        if (AppState.getInstance().DiscoverPreferredEduc.size() > pos) {
                            AppState.getInstance().DiscoverPreferredEduc.remove(pos);
                        }
                        break;
                    case 4:
                        if (AppState.getInstance().DiscoverFeaturedProfiles.size() > pos) {
                            AppState.getInstance().DiscoverFeaturedProfiles.remove(pos);
                        }
                        break;
                }
                Ainstance.finish();
            }
        });
    }

	// Opens a member-also-viewed profile from a single profile view. The list becomes the current
	// profile at index 0, followed by the members in their original order, so the tapped item pos
	// is reached at pos + 1.
	public void openViewProfileFromMemberAlsoViewed(int pos) {
		AppState.getInstance().fromMAVForSingleVP = true;
		final ArrayList<ResultProfile> vpBasiclist = new ArrayList<ResultProfile>();
		// The existing Basiclist is copied aside before it is cleared, so the single-view list
		// does not lose the previous list.
		AppState.getInstance().Basiclist_For_MAV_SingleProf = new ArrayList<>();
		if(AppState.getInstance().Basiclist != null){
			AppState.getInstance().Basiclist_For_MAV_SingleProf.addAll(AppState.getInstance().Basiclist);
			AppState.getInstance().Basiclist.clear();
		}else {
			AppState.getInstance().Basiclist = new ArrayList<>();
		}
		ResultProfile pa = new ResultProfile();
		pa.MATRIID = profileMatriId;
		pa.NAME = vp_obj.PROFILEDET.PERSONALINFO.NAME;
		pa.AGE = vp_obj.PROFILEDET.PERSONALINFO.AGE;
		pa.CITY = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
		pa.PROFILESTATUS = 0;
		pa.HEIGHT = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;
		pa.RELIGION = vp_obj.PROFILEDET.RELIGIOUSINFO.RELIGION;
		pa.CASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.CASTE;
		pa.SUBCASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.SUBCASTE;
		pa.STAR = vp_obj.PROFILEDET.RELIGIOUSINFO.STAR;
		pa.STATE = vp_obj.PROFILEDET.LOCATIONINFO.STATE;
		pa.COUNTRY = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
		pa.EDUCATION = vp_obj.PROFILEDET.PROFESSIONALINFO.EDUCATIONCATEGORY;
		pa.OCCUPATION = vp_obj.PROFILEDET.PROFESSIONALINFO.OCCUPATION;
		if (vp_obj.PROFILEDET.PHOTOINFO == null) {
			pa.PHOTOAVAILABLE = "N";
		} else {
			pa.PHOTOAVAILABLE = vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			// The thumbnail field depends on the NodeCallFromApi preference. 0 reads the THUMBIMGS
			// array and 1 reads the THUMBIMGSDET list. Any other value leaves THUMBNAME unset.
			if (new r.StoredSettings().a("NodeCallFromApi", 0)
					== 0) {

				if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
					pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
				}

			} else if (new r.StoredSettings().a("NodeCallFromApi", 0)
					== 1) {
				if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
					pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
				}
			}
		}

		pa.PHONEVERIFIED = vp_obj.PROFILEDET.OTHERINFO.PHONEVERIFIED;
		pa.ONLINESTATUS = vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS;
		pa.LASTLOGIN = vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN;
		pa.IDEALMATCH = "N";
		pa.HIGHLIGHTTYPE = "";
		pa.PROFILESHORTLISTED = "N";
		pa.LASTCOMMUNICATION = 0;
		pa.LASTCOMMUNICATIONDATE = "0000-00-00";
		pa.LASTCOMMUNICATIONID = "N";
		pa.PROFILEHIGHLIGHTTYPE = 0;
		pa.IGNORED = "N";
		pa.BLOCKED = "N";
		pa.EIPMDET = 1;
		pa.NRITAG = 0;
		pa.RANDOMDISCOVERID = selectdiscoverlist;
		vpBasiclist.add(pa);

		for (int i = 0; i < memberAlsoViewedProfileList.size(); i++) {
			ResultProfile pa1 = new ResultProfile();
			pa1.MATRIID = memberAlsoViewedProfileList.get(i).ID;
			pa1.NAME = memberAlsoViewedProfileList.get(i).NAME;
			pa1.AGE = memberAlsoViewedProfileList.get(i).AGE;
			pa1.CITY = memberAlsoViewedProfileList.get(i).CITY;
			// THUMBNAME is set only when PHOTOURL is non-null and non-empty.
			if (memberAlsoViewedProfileList.get(i).PHOTOURL != null
					&& memberAlsoViewedProfileList.get(i).PHOTOURL.length > 0) {
				pa1.THUMBNAME = memberAlsoViewedProfileList.get(i).PHOTOURL[0];
			}
			pa1.PROFILESTATUS = 0;
			pa1.HEIGHT = memberAlsoViewedProfileList.get(i).HEIGHT;
			pa1.RELIGION = memberAlsoViewedProfileList.get(i).RELIGION;
			pa1.CASTE = memberAlsoViewedProfileList.get(i).CASTE;
			pa1.SUBCASTE = memberAlsoViewedProfileList.get(i).SUBCASTE;
			pa1.STAR = memberAlsoViewedProfileList.get(i).STAR;
			pa1.CITY = memberAlsoViewedProfileList.get(i).CITY;
			pa1.STATE = memberAlsoViewedProfileList.get(i).STATE;
			pa1.COUNTRY = memberAlsoViewedProfileList.get(i).COUNTRY;
			pa1.EDUCATION = memberAlsoViewedProfileList.get(i).EDUCATION;
			pa1.OCCUPATION = memberAlsoViewedProfileList.get(i).OCCUPATION;
			pa1.PHOTOAVAILABLE = memberAlsoViewedProfileList.get(i).PHOTOAVAILABLE;
			pa1.PHOTOPROTECTED = "N";
			pa1.PHONEVERIFIED = memberAlsoViewedProfileList.get(i).PHONEVERIFIED;
			pa1.ONLINESTATUS = memberAlsoViewedProfileList.get(i).ONLINESTATUS;
			pa1.LASTLOGIN = memberAlsoViewedProfileList.get(i).LASTLOGIN;
			pa1.IDEALMATCH = "N";
			pa1.HIGHLIGHTTYPE = "";
			pa1.PROFILESHORTLISTED = "N";
			pa1.LASTCOMMUNICATION = 0;
			pa1.LASTCOMMUNICATIONDATE = "0000-00-00";
			pa1.LASTCOMMUNICATIONID = "N";
			pa1.PROFILEHIGHLIGHTTYPE = 0;
			pa1.IGNORED = "N";
			pa1.BLOCKED = "N";
			pa1.EIPMDET = 1;
			pa1.NRITAG = 0;
			vpBasiclist.add(pa1);
		}
		// Final copy so the Runnable can capture it.
		final int iVSPId = pos + 1;
		// Basiclist changes and the launch run on the UI thread, after vpBasiclist is fully built.
		Ainstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				/*
				Remove the member-also-viewed profiles inserted earlier before inserting the new ones.
				 */
				if(AppState.getInstance().loadedMemberAlsoViewedSingleVP != null && AppState.getInstance().loadedMemberAlsoViewedSingleVP.size()>0){
					try{
						for (String data : AppState.getInstance().loadedMemberAlsoViewedSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
								// Each stored ID removes only its first match. The break also
								// keeps the index loop from skipping elements after a removal.
								if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(data)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.clear();
					}catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}
				// These locals shadow the method parameter. The tapped index reaches this code
				// only through iVSPId.
				int count = 0, pos = 0;
				for (ResultProfile data : vpBasiclist) {
					AppState.getInstance().Basiclist.add(pos, data);
					// Index 0 is the current profile, so it is not tracked. Only the inserted
					// members are recorded for removal next time.
					if (count > 0)
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.add(AppState.getInstance().Basiclist.get(pos).MATRIID);
					count++;
					pos++;
				}
				int currVSPId = iVSPId;
				final ViewProfileIntentData intentData = new ViewProfileIntentData();
				intentData.position = currVSPId;
				intentData.page_type = page_type;
				Constants.callViewProfile(getActivity(),intentData,false,1);
				// The current screen is finished because the launched screen replaces it.
				Ainstance.finish();
			}
		});
	}

	// Opens a member-also-viewed profile from the pager. The members are inserted right after an
	// anchor position in Basiclist, and the pager jumps to the tapped one.
	public void openViewProfileFromMemberAlsoViewed_ViewPager(int pos) {
		// Most recent entry goes first.
		if (AppState.getInstance().current_vsp_or_msv.size() == 0)
			AppState.getInstance().current_vsp_or_msv.add("MSV");
		else
			AppState.getInstance().current_vsp_or_msv.add(0, "MSV");

		final ArrayList<ResultProfile> vpBasiclist = new ArrayList<ResultProfile>();
		for (int i = 0; i < memberAlsoViewedProfileList.size(); i++) {
			ResultProfile pa = new ResultProfile();
			pa.MATRIID = memberAlsoViewedProfileList.get(i).ID;
			pa.NAME = memberAlsoViewedProfileList.get(i).NAME;
			pa.AGE = memberAlsoViewedProfileList.get(i).AGE;
			pa.CITY = memberAlsoViewedProfileList.get(i).CITY;
			if (memberAlsoViewedProfileList.get(i).PHOTOURL != null
					&& memberAlsoViewedProfileList.get(i).PHOTOURL.length > 0) {
				pa.THUMBNAME = memberAlsoViewedProfileList.get(i).PHOTOURL[0];
			}
			pa.PROFILESTATUS = 0;
			pa.HEIGHT = memberAlsoViewedProfileList.get(i).HEIGHT;
			pa.RELIGION = memberAlsoViewedProfileList.get(i).RELIGION;
			pa.CASTE = memberAlsoViewedProfileList.get(i).CASTE;
			pa.SUBCASTE = memberAlsoViewedProfileList.get(i).SUBCASTE;
			pa.STAR = memberAlsoViewedProfileList.get(i).STAR;
			pa.CITY = memberAlsoViewedProfileList.get(i).CITY;
			pa.STATE = memberAlsoViewedProfileList.get(i).STATE;
			pa.COUNTRY = memberAlsoViewedProfileList.get(i).COUNTRY;
			pa.EDUCATION = memberAlsoViewedProfileList.get(i).EDUCATION;
			pa.OCCUPATION = memberAlsoViewedProfileList.get(i).OCCUPATION;
			pa.PHOTOAVAILABLE = memberAlsoViewedProfileList.get(i).PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			pa.PHONEVERIFIED = memberAlsoViewedProfileList.get(i).PHONEVERIFIED;
			pa.ONLINESTATUS = memberAlsoViewedProfileList.get(i).ONLINESTATUS;
			pa.LASTLOGIN = memberAlsoViewedProfileList.get(i).LASTLOGIN;
			pa.IDEALMATCH = "N";
			pa.HIGHLIGHTTYPE = "";
			pa.PROFILESHORTLISTED = "N";
			pa.LASTCOMMUNICATION = 0;
			pa.LASTCOMMUNICATIONDATE = "0000-00-00";
			pa.LASTCOMMUNICATIONID = "N";
			pa.PROFILEHIGHLIGHTTYPE = 0;
			pa.IGNORED = "N";
			pa.BLOCKED = "N";
			pa.EIPMDET = 1;
			pa.NRITAG = 0;
			vpBasiclist.add(pa);
		}
		final int iVSPId = pos + 1;
		Ainstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int iVSPId1 = iVSPId;
				// -1 means no anchor has been saved yet. For page_type 1270 the anchor is the last
				// index. Otherwise it is searchlist_position.
				if(page_type == 1270 && AppState.getInstance().save_searchpos_foralsoviewed == -1)
				{
					AppState.getInstance().save_searchpos_foralsoviewed = AppState.getInstance().Basiclist.size() - 1;
				}
				if (AppState.getInstance().save_searchpos_foralsoviewed == -1)
					AppState.getInstance().save_searchpos_foralsoviewed = searchlist_position;

				int pos = AppState.getInstance().save_searchpos_foralsoviewed;
				// Entries inserted by an earlier call are taken out first, so repeated taps do not
				// stack duplicates.
				if (AppState.getInstance().loadedMemberAlsoViewed != null && AppState.getInstance().loadedMemberAlsoViewed.size() > 0) {
					try{
						for (String data : AppState.getInstance().loadedMemberAlsoViewed) {
							for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(data)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedMemberAlsoViewed.clear();
					}catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}
				/*
				Remove the member-also-viewed profiles inserted from a single profile view before inserting the new ones.
				 */
				if(AppState.getInstance().loadedMemberAlsoViewedSingleVP != null && AppState.getInstance().loadedMemberAlsoViewedSingleVP.size()>0){
					try{
						for (String data : AppState.getInstance().loadedMemberAlsoViewedSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(data)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.clear();
						// After a single-view insertion, the anchor becomes index 0, where that
						// view placed the current profile.
						pos = 0;
					}catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}

				// count starts at 1, so member i lands at anchor + i + 1. This is right after the
				// anchor, in order.
				int count = 1;
				if(AppState.getInstance().fromMAVForSingleVP){
					for (ResultProfile data : vpBasiclist) {
						int pos1 = pos + count;
						AppState.getInstance().Basiclist.add(pos1, data);
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.add(AppState.getInstance().Basiclist.get(pos1).MATRIID);
						count++;
					}
				}else {
					for (ResultProfile data : vpBasiclist) {
						int pos1 = pos + count;
						if(page_type == 1270)
						{
								AppState.getInstance().Basiclist.add(data);
								int ListSize = AppState.getInstance().Basiclist.size();
								if(ListSize != 0)
									AppState.getInstance().loadedMemberAlsoViewed.add(AppState.getInstance().Basiclist.get(ListSize - 1).MATRIID);

						}
						else {
								// List.add accepts an index equal to size, which appends. When
								// that index is out of range, the entry goes to the front and is
								// not recorded, so later passes will not remove it.
								if(AppState.getInstance().Basiclist.size() != 0 && AppState.getInstance().Basiclist.size() >= pos1){
									AppState.getInstance().Basiclist.add(pos1, data);
									AppState.getInstance().loadedMemberAlsoViewed.add(AppState.getInstance().Basiclist.get(pos1).MATRIID);
								}else{
									AppState.getInstance().Basiclist.add(0, data);
								}
						}
						count++;
					}
				}
				if(page_type == 1270 && AppState.getInstance().pending_flag == 0)
				{
					if(AppState.getInstance().Basiclist.size() != 0)
					{
						// count is now the member count + 1. Example: 4 members appended to give
						// size 10, tapped pos 2 (iVSPId 3): 10 - 5 + 3 = 8, the index of member 2
						// (6 + 2). pending_flag limits this to the first time.
						pos = (AppState.getInstance().Basiclist.size() - count) + iVSPId1;
						AppState.getInstance().pending_flag = 1;
					}
					else
						pos = iVSPId + count;
				}
				else
					pos = pos + iVSPId1;
				int currVSPId = pos;
				final ViewProfileIntentData intentData = new ViewProfileIntentData();
				intentData.position = currVSPId;
				// The field itself is overwritten, so later calls on this fragment see 1334, not
				// the original page type.
				page_type = 1334;
				intentData.page_type = page_type;
				if(Ainstance instanceof ViewProfilePagerActivity)
					((ViewProfilePagerActivity) Ainstance).getViewSimilar();
				Constants.callViewProfile(getActivity(),intentData,false,1);
				Ainstance.finish();
			}
		});
	}

	public void openViewProfileFromSimilar(final int vspPosition) {

		// Both branches put "VSP" at the front of the list.
		if (AppState.getInstance().current_vsp_or_msv.size() == 0) {
			AppState.getInstance().current_vsp_or_msv.add("VSP");
		} else {
			AppState.getInstance().current_vsp_or_msv.add(0, "VSP");
		}
		AppState.getInstance().fromVSPForSingleVP = true;
		ResultProfile pa = null;
		final ArrayList<ResultProfile> vpBasiclist = new ArrayList<ResultProfile>();

		// The list is replaced before the copy, and Basiclist is then emptied so the rebuilt list
		// holds only this profile and its similar profiles.
		AppState.getInstance().Basiclist_For_ViewSimilar_SingleProf = new ArrayList<ResultProfile>();

		if (AppState.getInstance().Basiclist != null) {
			AppState.getInstance().Basiclist_For_ViewSimilar_SingleProf
					.addAll(AppState.getInstance().Basiclist);
			AppState.getInstance().Basiclist.clear();
		} else {
			AppState.getInstance().Basiclist = new ArrayList<ResultProfile>();
		}

		pa = new ResultProfile();
		pa.MATRIID = profileMatriId;
		pa.NAME = vp_obj.PROFILEDET.PERSONALINFO.NAME;
		pa.AGE = vp_obj.PROFILEDET.PERSONALINFO.AGE;
		pa.CITY = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
		pa.PROFILESTATUS = 0;
		pa.HEIGHT = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;
		pa.RELIGION = vp_obj.PROFILEDET.RELIGIOUSINFO.RELIGION;
		pa.CASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.CASTE;
		pa.SUBCASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.SUBCASTE;
		pa.STAR = vp_obj.PROFILEDET.RELIGIOUSINFO.STAR;
		pa.STATE = vp_obj.PROFILEDET.LOCATIONINFO.STATE;
		pa.COUNTRY = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
		pa.EDUCATION = vp_obj.PROFILEDET.PROFESSIONALINFO.EDUCATIONCATEGORY;
		pa.OCCUPATION = vp_obj.PROFILEDET.PROFESSIONALINFO.OCCUPATION;

		if (vp_obj.PROFILEDET.PHOTOINFO == null)
			pa.PHOTOAVAILABLE = "N";
		else {
			pa.PHOTOAVAILABLE = vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			// The NodeCallFromApi preference picks the photo array (0) or list (1). If the chosen
			// one is null, THUMBNAME is left unset. An empty one throws.
			if(new r.StoredSettings().a("NodeCallFromApi", 0) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
				pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
			} else if(new r.StoredSettings().a("NodeCallFromApi", 0) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
				pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
			}
		}
		pa.PHONEVERIFIED = vp_obj.PROFILEDET.OTHERINFO.PHONEVERIFIED;
		pa.ONLINESTATUS = vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS;
		pa.LASTLOGIN = vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN;
		pa.IDEALMATCH = "N";
		pa.HIGHLIGHTTYPE = "";
		pa.PROFILESHORTLISTED = "N";
		pa.LASTCOMMUNICATION = 0;
		pa.LASTCOMMUNICATIONDATE = "0000-00-00";
		pa.LASTCOMMUNICATIONID = "N";
		pa.PROFILEHIGHLIGHTTYPE = 0;
		pa.IGNORED = "N";
		pa.BLOCKED = "N";
		pa.EIPMDET = 1;
		pa.NRITAG = 0;
		pa.RANDOMDISCOVERID = selectdiscoverlist;

		vpBasiclist.add(pa);

		for (int i = 0; i < viewSimilarProfileList.size(); i++) {
			pa = new ResultProfile();
			pa.MATRIID = viewSimilarProfileList.get(i).ID;
			pa.NAME = viewSimilarProfileList.get(i).NAME;
			pa.AGE = viewSimilarProfileList.get(i).AGE;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			// Each similar profile comes with at least one photo address.
			pa.THUMBNAME = viewSimilarProfileList.get(i).PHOTOURL[0];
			pa.PROFILESTATUS = 0;
			pa.HEIGHT = viewSimilarProfileList.get(i).HEIGHT;
			pa.RELIGION = viewSimilarProfileList.get(i).RELIGION;
			pa.CASTE = viewSimilarProfileList.get(i).CASTE;
			pa.SUBCASTE = viewSimilarProfileList.get(i).SUBCASTE;
			pa.STAR = viewSimilarProfileList.get(i).STAR;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			pa.STATE = viewSimilarProfileList.get(i).STATE;
			pa.COUNTRY = viewSimilarProfileList.get(i).COUNTRY;
			pa.EDUCATION = viewSimilarProfileList.get(i).EDUCATION;
			pa.OCCUPATION = viewSimilarProfileList.get(i).OCCUPATION;
			pa.PHOTOAVAILABLE = viewSimilarProfileList.get(i).PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			pa.PHONEVERIFIED = viewSimilarProfileList.get(i).PHONEVERIFIED;
			pa.ONLINESTATUS = viewSimilarProfileList.get(i).ONLINESTATUS;
			pa.LASTLOGIN = viewSimilarProfileList.get(i).LASTLOGIN;
			pa.IDEALMATCH = "N";
			pa.HIGHLIGHTTYPE = "";
			pa.PROFILESHORTLISTED = "N";
			pa.LASTCOMMUNICATION = 0;
			pa.LASTCOMMUNICATIONDATE = "0000-00-00";
			pa.LASTCOMMUNICATIONID = "N";
			pa.PROFILEHIGHLIGHTTYPE = 0;
			pa.IGNORED = "N";
			pa.BLOCKED = "N";
			pa.EIPMDET = 1;
			pa.NRITAG = 0;

			vpBasiclist.add(pa);
		}

		// Index 0 of the rebuilt list holds the profile being viewed, so similar profile
		// vspPosition is at vspPosition + 1.
		final int iVSPId = vspPosition + 1;
		final int searchIdFinal = iVSPId;

		// Basiclist and the id lists are rebuilt on the UI thread. Ainstance must be non-null
		// here.
		Ainstance.runOnUiThread(new Runnable() {

			public void run() {

				if (AppState.getInstance().loadedViewSimilarSingleVP != null
						&& AppState.getInstance().loadedViewSimilarSingleVP
						.size() > 0) {
					try {
						// Only the first entry with each id is removed, so duplicates already in
						// Basiclist stay.
						for (String vspId : AppState.getInstance().loadedViewSimilarSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist
									.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID
										.equals(vspId)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedViewSimilarSingleVP.clear();
					} catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}

				int index = 0;
				int count = 0;
				for (ResultProfile profile_item : vpBasiclist) {
					AppState.getInstance().Basiclist.add(index, profile_item);
					// Only the similar profiles are recorded, not the current profile at index 0,
					// so the next call removes just those entries.
					if (count > 0) {
						AppState.getInstance().loadedViewSimilarSingleVP
								.add(AppState.getInstance().Basiclist.get(index).MATRIID);
					}
					count++;
					index++;
				}

				ViewProfileIntentData sendData = new ViewProfileIntentData();
				sendData.position = searchIdFinal;
				sendData.page_type = page_type;

				// The new view-profile screen is opened before this activity finishes.
				Constants.callViewProfile(getActivity(), sendData, false, 1);
				Ainstance.finish();

			}
		});

	}

	public void openViewProfileFromSimilar_ViewPager(final int vspPosition) {

		if (AppState.getInstance().current_vsp_or_msv.size() == 0) {
			AppState.getInstance().current_vsp_or_msv.add("VSP");
		} else {
			AppState.getInstance().current_vsp_or_msv.add(0, "VSP");
		}
		ResultProfile pa = null;
		final ArrayList<ResultProfile> vpBasiclist = new ArrayList<ResultProfile>();
		for (int i = 0; i < viewSimilarProfileList.size(); i++) {
			pa = new ResultProfile();
			pa.MATRIID = viewSimilarProfileList.get(i).ID;
			pa.NAME = viewSimilarProfileList.get(i).NAME;
			pa.AGE = viewSimilarProfileList.get(i).AGE;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			pa.THUMBNAME = viewSimilarProfileList.get(i).PHOTOURL[0];
			pa.PROFILESTATUS = 0;
			pa.HEIGHT = viewSimilarProfileList.get(i).HEIGHT;
			pa.RELIGION = viewSimilarProfileList.get(i).RELIGION;
			pa.CASTE = viewSimilarProfileList.get(i).CASTE;
			pa.SUBCASTE = viewSimilarProfileList.get(i).SUBCASTE;
			pa.STAR = viewSimilarProfileList.get(i).STAR;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			pa.STATE = viewSimilarProfileList.get(i).STATE;
			pa.COUNTRY = viewSimilarProfileList.get(i).COUNTRY;
			pa.EDUCATION = viewSimilarProfileList.get(i).EDUCATION;
			pa.OCCUPATION = viewSimilarProfileList.get(i).OCCUPATION;
			pa.PHOTOAVAILABLE = viewSimilarProfileList.get(i).PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			pa.PHONEVERIFIED = viewSimilarProfileList.get(i).PHONEVERIFIED;
			pa.ONLINESTATUS = viewSimilarProfileList.get(i).ONLINESTATUS;
			pa.LASTLOGIN = viewSimilarProfileList.get(i).LASTLOGIN;
			pa.IDEALMATCH = "N";
			pa.HIGHLIGHTTYPE = "";
			pa.PROFILESHORTLISTED = "N";
			pa.LASTCOMMUNICATION = 0;
			pa.LASTCOMMUNICATIONDATE = "0000-00-00";
			pa.LASTCOMMUNICATIONID = "N";
			pa.PROFILEHIGHLIGHTTYPE = 0;
			pa.IGNORED = "N";
			pa.BLOCKED = "N";
			pa.EIPMDET = 1;
			pa.NRITAG = 0;

			vpBasiclist.add(pa);
		}

		final int iVSPId = vspPosition + 1;

		Ainstance.runOnUiThread(new Runnable() {

			public void run() {
				if (page_type == 1270) {
					// -1 means no saved position. For page type 1270 it defaults to the last index
					// of Basiclist, otherwise to searchlist_position.
					if (AppState.getInstance().save_searchpostion == -1) {
						AppState.getInstance().save_searchpostion = AppState
								.getInstance().Basiclist.size() - 1;
					}
				}
				if (AppState.getInstance().save_searchpostion == -1) {
					AppState.getInstance().save_searchpostion = searchlist_position;
				}

				int insertPosFinal = AppState.getInstance().save_searchpostion;
				if (AppState.getInstance().loadedVSPProfile != null
						&& AppState.getInstance().loadedVSPProfile.size() > 0) {
					try {
						for (String vspId : AppState.getInstance().loadedVSPProfile) {
							for (int i = 0; i < AppState.getInstance().Basiclist
									.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID
										.equals(vspId)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedVSPProfile.clear();
					} catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}
				if (AppState.getInstance().loadedViewSimilarSingleVP != null
						&& AppState.getInstance().loadedViewSimilarSingleVP
						.size() > 0) {
					try {
						for (String vspId : AppState.getInstance().loadedViewSimilarSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist
									.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID
										.equals(vspId)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedViewSimilarSingleVP.clear();
						// Once earlier similar entries are taken out, the saved position no longer
						// applies and insertion starts from the top.
						insertPosFinal = 0;
					} catch (final Exception e) {
						exe_track.TrackLog(e);
					}
				}
				int index;
				if (AppState.getInstance().fromVSPForSingleVP) {
					// insert the similar profiles right after the saved search position
					index = 1;
					for (ResultProfile profile_item : vpBasiclist) {
						AppState.getInstance().Basiclist.add((insertPosFinal + index), profile_item);
						AppState.getInstance().loadedViewSimilarSingleVP.add(AppState.getInstance().Basiclist.get(insertPosFinal + index).MATRIID);
						index++;
					}
				} else {

					index = 1;
					for (ResultProfile profile_item : vpBasiclist) {
						if (page_type == 1270) {
							AppState.getInstance().Basiclist.add(profile_item);
							if (AppState.getInstance().Basiclist.size() != 0)
								AppState.getInstance().loadedVSPProfile.add(AppState.getInstance().
										Basiclist.get(AppState.getInstance().Basiclist.size() - 1).MATRIID);
						} else if (AppState.getInstance().Basiclist.size() != 0 && AppState.getInstance().Basiclist.size() >= (insertPosFinal + index)) {
							AppState.getInstance().Basiclist.add((insertPosFinal + index), profile_item);
							AppState.getInstance().loadedVSPProfile.add(AppState.getInstance().Basiclist.get(insertPosFinal + index).MATRIID);
						} else {
							AppState.getInstance().Basiclist.add(0, profile_item);
						}
						index++;
					}
				}

				// The tapped profile sits at insertPosFinal + vspPosition + 1 because the first
				// similar profile goes in right after the saved position. For example, a saved
				// position of 4 and vspPosition 0 give 5.
				int finalPosition = insertPosFinal + iVSPId;
				if (page_type == 1270
						&& AppState.getInstance().pending_flag == 0) {
					if (AppState.getInstance().Basiclist.size() != 0) {
						// After appending n profiles, index is n + 1, so size - index + iVSPId
						// lands on the tapped item. For example, size 15 after adding 5, index 6
						// and vspPosition 2 give 12, the third of the entries at 10 to 14.
						// pending_flag makes this run only once.
						finalPosition = AppState.getInstance().Basiclist.size() - index
								+ iVSPId;
						AppState.getInstance().pending_flag = 1;
					} else {
						finalPosition = iVSPId + index;
					}
				}

				ViewProfileIntentData sendData = new ViewProfileIntentData();
				sendData.position = finalPosition;
				// The field itself is changed, so later calls on this fragment skip the 1270
				// paths.
				page_type = 1280;
				sendData.page_type = page_type;

				// Only the pager host is told about the new similar profiles.
				if (Ainstance instanceof ViewProfilePagerActivity) {
					((ViewProfilePagerActivity) Ainstance).getViewSimilar();
				}

				Constants.callViewProfile(getActivity(), sendData, false, 1);

				Ainstance.finish();

			}
		});

	}

	public void peopleAlsoViewedRequest() {

		Call<AlsoViewedResponse> peopleAlsoViewed;
		// Preference value 1 routes the request to the node endpoint. Both branches send the same
		// parameters under request id 1334.
		if(new r.StoredSettings().a("NodeCallFromApi", 0) == 1) {
			StringBuilder builder = new StringBuilder();
			i.a.b.a.ScreenHelpers.b(builder, "~");
			peopleAlsoViewed = RetroApiCallNode.apppeoplealsoviewedNode(builder.append(Constants.APPVERSIONCODE).toString(),
					Constants.constructApiUrlMap(
							new s.RequestParams().a(1334,
									new String[]{getArguments().getString("MatriId"), Integer.toString(WVStartLimit), Integer.toString(WVEndLimit),
											vp_obj.PROFILEDET.PERSONALINFO.MOTHERTONGUEVAL})
					));
		} else {
			StringBuilder builder = new StringBuilder();
			i.a.b.a.ScreenHelpers.b(builder, "~");
			peopleAlsoViewed = RetroApiCall.apppeoplealsoviewed(builder.append(Constants.APPVERSIONCODE).toString(),
							Constants.constructApiUrlMap(
									new s.RequestParams().a(1334,
											new String[]{getArguments().getString("MatriId"), Integer.toString(WVStartLimit), Integer.toString(WVEndLimit),
													vp_obj.PROFILEDET.PERSONALINFO.MOTHERTONGUEVAL})
							));
		}
		// The call is also kept in RequestClient.b after it starts.
		RequestClient.d().a(peopleAlsoViewed, mListener, 1334);
		RequestClient.b.add(peopleAlsoViewed);

		// WVEndLimit is sent as the page size, so each call moves the offset by one page: 0, 20,
		// 40.
		WVStartLimit = WVStartLimit + WVEndLimit;
	}

	public void removeExtraProfilesfromList() {
		// Delegates only when hosted by ViewProfilePagerActivity and a listener is set. Otherwise
		// this does nothing.
		if (Ainstance instanceof ViewProfilePagerActivity && mListner != null) {
			mListner.removeExtraProfilesfromList();
		}
	}

    public void sendinterestOrsendmail() {
        // The "F" check picks the interest flow; otherwise the mail compose flow runs.
        if (i.a.b.a.ScreenHelpers.c((Object) "F")) {
            if (confirm_ei_flg == 1 || (Photo_protected != null && Photo_protected.equals("Y"))) {
                // Runs before the ignore check, so it also runs when the member is ignored and the
                // popup is not shown.
                confirm_ei_basicdetails();
                if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
                    Toast.makeText(mContext, "You ignored the member.Remove from ignore list to send interest.", Toast.LENGTH_SHORT).show();
                } else {
                    Constants.openConfirmEIpoup(null, this, profileMatriId, profileName, profBasicDetails, memPhotoUrl, blur_value);
                }
            } else if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
                Toast.makeText(mContext, "You ignored the member.Remove from ignore list to send interest.", Toast.LENGTH_SHORT).show();
            } else if (notes_comm_flag) {
                // Interests sent so far, counted apart for parent-created and self-created profiles
                int parentEICount = new r.StoredSettings().a(AppState.getInstance().getMemberMatriID() + "_EI_PARENT", Integer.valueOf(0));
                int selfEICount = new r.StoredSettings().a(AppState.getInstance().getMemberMatriID() + "_EI_SELF", Integer.valueOf(0));

                if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("parents")) {
                    // The new count is saved before the promo decision, so every interest advances
                    // the schedule whether or not the promo opens.
                    int parentCount = parentEICount + 1;
                    new r.StoredSettings().a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_EI_PARENT"), Integer.valueOf(parentCount), new int[0]);
                    String identityVerified = new r.StoredSettings("RememberPassword").a("IdentityBadgeVerified", "0");
                    // Promote completing family details on the first interest and every third one after it
                    if (!Father_Status.equals("0") && !Mother_Status.equals("0") && !identityVerified.equals("0")
                            && !Sibling_Details.equalsIgnoreCase("0")
                            && (uploadHoroscope_available != 0 || Horoscope_available != 0)
                            || parentCount != 1 && parentCount % 3 != 0) {
                        // && binds tighter than ||, so this runs when all family details, the
                        // identity badge and a horoscope are present, or when the count is off
                        // schedule. Counts 2, 4, 5 and 7 never show the promo; 1, 3, 6 and 9 show
                        // it only if something is missing.
                        showEIUndo(1);
                    } else {
                        Intent intent = new Intent(getActivity(), PCScontextualpromo.class);
                        intent.putExtra("Member_Name", profileName);
                        intent.putExtra("UPDATEFORFIELD", "FAMILY");
                        // HOROVAL is flagged only when neither horoscope flag is set.
                        if (Horoscope_available == 0 && uploadHoroscope_available == 0) {
                            intent.putExtra("HOROVAL", 1);
                        }
                        if (Father_Status.equals("0") || Mother_Status.equals("0") || Sibling_Details.equalsIgnoreCase("0")) {
                            intent.putExtra("FAMILYVAL", 1);
                        }
                        if (identityVerified.equals("0")) {
                            intent.putExtra("IDENTITY", identityVerified);
                        }
                        intent.putExtra("MatriId", profileMatriId);
                        startActivity(intent);
                    }
                } else if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.PERSONALINFO != null && vp_obj.PROFILEDET.PERSONALINFO.PROFILECREATEDFOR.equalsIgnoreCase("myself")) {
                    int selfCount = selfEICount + 1;
                    new r.StoredSettings().a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_EI_SELF"), Integer.valueOf(selfCount), new int[0]);
                    String identityVerified = new r.StoredSettings("RememberPassword").a("IdentityBadgeVerified", "0");
                    // Promote completing hobbies and lifestyle on the second interest and every fifth one
                    if (selfCount != 2 && selfCount % 5 != 0 || !Hobbieinterest.equalsIgnoreCase("N")
                            && !Smoking.equalsIgnoreCase("0") && !Drinking.equalsIgnoreCase("0")
                            && !eating.equalsIgnoreCase("0")
                            && !Photo_available.equalsIgnoreCase("N") && !identityVerified.equals("0")) {
                        showEIUndo(1);
                    } else {
                        Intent intent = new Intent(getActivity(), PCScontextualpromo.class);
                        intent.putExtra("Member_Name", profileName);
                        intent.putExtra("UPDATEFORFIELD", "HOBBIES");
                        intent.putExtra("MatriId", profileMatriId);
                        if (Smoking.equalsIgnoreCase("0") || Drinking.equalsIgnoreCase("0") || eating.equalsIgnoreCase("0")) {
                            intent.putExtra("LIFESTYLE", 1);
                        }
                        if (identityVerified.equals("0")) {
                            intent.putExtra("IDENTITY", identityVerified);
                        }
                        startActivity(intent);
                    }
                } else {
                    // Profiles created for anyone other than parents or self never get a promo.
                    showEIUndo(1);
                }
            }
        } else {
            if (singleclick_mailsent) {
                // A mail already sent in one click uses ID 2; otherwise compose uses ID 30, and
                // only that path logs the click event.
                COMMUNICATION_ID = 2;
            } else {
                COMMUNICATION_ID = 30;

                AnalyticsManager.sendEvent("PM", AppState.screenname, "Compose Mail-Click");
            }
            ChooseAction();
        }
        // Starts similar profiles only once, when no adapter exists yet and the screen was not
        // opened from shortlist notify, bulk interest or awaiting. Paging restarts at offset 0
        // with an empty list.
        if (similarProfileAdapter == null && !VpCommonDet.mFromshortlistNotify && !frombulkei && !fromawaiting) {
            VSStartLimit = 0;
            if (viewSimilarProfileList != null) {
                viewSimilarProfileList.clear();
            }
            similarApiCall = false;
            viewSimilarRequest();
        }
    }

    public void setNotifyStatus() {
        checkblockIgoneStatus();
        // Hidden by default; shown only when the member is neither ignored nor blocked and has an
        // online status.
        tv_prof_notifystatus.setVisibility(View.GONE);
        if(Ignore_Check!= null && Ignore_Check.equals("N") &&
                Block_Check != null && Block_Check.equals("N") && i.a.b.a.ScreenHelpers.c("P")){
            if(vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null) {
                tv_prof_notifystatus.setVisibility(View.VISIBLE);
                tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.white));
                if(vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS != null &&vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS.equals("Y")){
                    tv_prof_notifystatus.setText(com.seldenor.R.string.online);
                    tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.white));
                    tv_prof_notifystatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.seldenor.R.drawable.online),null,null,null);
                }else{
                    if(vp_obj.PROFILEDET.OTHERINFO.INSTANTALERT == 1) {
                        tv_prof_notifystatus.setText(com.seldenor.R.string.notified_msg);
                        tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.grey));
                        tv_prof_notifystatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.seldenor.R.drawable.shape_9),null,null,null);
                    }else if (vp_obj.PROFILEDET.OTHERINFO.INSTANTALERT == 0) {
                        tv_prof_notifystatus.setText(com.seldenor.R.string.notify_me);
                        tv_prof_notifystatus.setTextColor(getResources().getColor(com.seldenor.R.color.theme_orange));
                        tv_prof_notifystatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Call<ActionResponse> call;
                                StringBuilder builder = new StringBuilder();
                                i.a.b.a.ScreenHelpers.b(builder, "~");
                                call = RetroApiCall.NotifyEnable(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new s.RequestParams().a("NotifyProfile", new String[]{profileMatriId})));
                                // Response arrives on mListener with request code 1037.
                                RequestClient.d().a(call, mListener, 1037);
                                RequestClient.b.add(call);
                            }
                        });
                        tv_prof_notifystatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.seldenor.R.drawable.shape_9),null,null,null);
                    }else{
                        tv_prof_notifystatus.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, whether the fragment becomes visible or hidden.
        onboardingcall();
    }

    public void viewSimilarRequest() {

        Call<SimilarProfilesResponse> call = null;

        // Profiles already held in viewSimilarmavProfileList are merged in place of a network
        // call. The list is cleared afterwards, so the next call goes to the network.
        if (viewSimilarmavProfileList != null && viewSimilarmavProfileList.size() > 0 && mavsimilarprofshown == 0) {

            viewSimilarProfileList.addAll(viewSimilarmavProfileList);

            if (similarProfileAdapter == null) {
                similarProfileAdapter = new SimilarProfileAdapter(Ainstance, viewSimilarProfileList, this);
            } else {
                similarProfileAdapter.notifyDataSetChanged();
            }

            // Turns off "view more" only when the loaded count equals the total exactly.
            if (viewSimilarProfileList.size() == viewsimilar_totalcnt) {
                similarProfileAdapter.VIEWMOREAVAILABLE = false;
            }
            viewSimilarmavProfileList.clear();
        } else {

            // The first page asks for 40 and later pages for 20, so the offsets run 0, 40, 60, 80…
            if (VSStartLimit == 0) {
                VSEndLimit = 40;
            } else {
                VSEndLimit = 20;
            }

            StringBuilder builder = new StringBuilder();
            i.a.b.a.ScreenHelpers.b(builder, "~");
            // The stored "NodeCallFromApi" flag picks the interface; when it is unset, the default
            // 0 selects RetroApiCall.
            if ((new r.StoredSettings().a("NodeCallFromApi", Integer.valueOf(0))).intValue() == 1) {
                call = RetroApiCallNode.appviewsimilarprofileNode(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(
                        new s.RequestParams().a(1280,
                        new String[]{getArguments().getString("MatriId"), Integer.toString(VSStartLimit), Integer.toString(VSEndLimit)})));
            } else {
                call = RetroApiCall.appviewsimilarprofile(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(
                        new s.RequestParams().a(1280,
                        new String[]{getArguments().getString("MatriId"), Integer.toString(VSStartLimit), Integer.toString(VSEndLimit)})));
            }
            RequestClient.d().a(call, mListener, 1280);
            RequestClient.b.add(call);
            // The offset moves forward when the request is queued, not when it succeeds, so a
            // failed page is skipped on the next request.
            VSStartLimit += VSEndLimit;
        }
    }

    private void viewCommunicationDialogActivity(String connectId, String memberName, int ComInfID, String decline_text, ImageView profile_img, int isDecline) {

        Intent cmm_ProIntent;
        // Does nothing when offline, with no message to the user.
        if (Config.getInstance().isNetworkAvailable()) {

            new VpCommonDet().chooseGAType(ComInfID);

            cmm_ProIntent = new Intent(BmAppstate.getInstance().getContext(),ViewCmmnDialogActivity.class);
            cmm_ProIntent.putExtra("CommunicationId", ComInfID);
            cmm_ProIntent.putExtra("MatriId", connectId);
            cmm_ProIntent.putExtra("Member_Name", memberName);
            cmm_ProIntent.putExtra("ComInfoId", ComInfID);
            cmm_ProIntent.putExtras(Config.getInstance().CompressImage(profile_img));
            cmm_ProIntent.putExtra("forDecline", isDecline);
            cmm_ProIntent.putExtra("declineText", decline_text);

            // ComInfID is also the request code, so onActivityResult can tell which communication
            // type returned.
            startActivityForResult(cmm_ProIntent, ComInfID);
        }
    }
}
