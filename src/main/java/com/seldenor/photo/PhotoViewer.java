/*
 * Shows a member's photos in a swipeable pager and runs the profile actions offered beside them,
 * in one of three modes chosen by the page_type extra: 1078 for the member named by MatriId, 1079
 * for the viewer's own photos with make-main and delete, and 1083 to upload the photo held in
 * AppState.PhotoUri. onCreate builds the layout for the mode, and DisplayPhotos queues a request
 * whose answer returns through onReceiveResult, keyed by request code; the 1078 answer fills an
 * ImagePagerAdapter and sets the action buttons through setActionIcon. Child screens for
 * shortlist, reply and interest report back through onActivityResult, which updates rows of the
 * shared AppState lists and sets returntype, the result code finish hands to the opener. showUndo
 * sends an interest only after a four-second window during which the undo button can cancel it.
 */
package com.seldenor.photo;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.PhotoViewerMail;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.TextAndEventHelpers;
import androidx.collection.ArrayMap;
import androidx.collection.ProtectedPhotoCache;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.ServiceAndMemberTypeHelpers;
import androidx.fragment.app.PreferenceHelpers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.internal.PreferenceAndGenderHelpers;
import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.CommonUtils;
import com.seldenor.PCScontextualpromo;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ConstantsNew;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.GAVariables;
import com.seldenor.common.LogBuilder;
import com.seldenor.daily6.daily6_action;
import com.seldenor.editprof.ActivityEditProfile;
import com.seldenor.editprof.OwnProfileEdit;
import com.seldenor.home.BaseActivity;
import com.seldenor.home.HomeScreen;
import com.seldenor.newviewprofile.Ui_Restrict_Activity;
import com.seldenor.newviewprofile.ViewProfileIntentData;
import com.seldenor.newviewprofile.VpCommonDet;
import com.seldenor.pcsUpdate;
import com.seldenor.revamplogin.SplashScreenActivity;
import com.seldenor.search.SearchResultFragment;
import com.seldenor.socketchat.SocketChatWindow;
import com.seldenor.upgrade.UpgradeMain;
import com.seldenor.view.AddDetail.AddDetailPopup;
import com.seldenor.view.AddDetail.AddHobbiesPopup;
import com.seldenor.viewprofile.PMActivity;
import com.seldenor.viewprofile.ShortlistDialogActivity;
import com.seldenor.viewprofile.reply_activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.BlurTransformation;

import api.ApiParams;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import keys.KeyUtils;

import network.ApiManager;
import network.ResponseListener;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import parser.ResultMessageResponse;
import parser.BaseResponse;
import parser.SendMessageResponse;
import parser.RelationshipManagerResponse;
import parser.PhotoDetailResponse;
import p.ResultProfile;
import parser.StatusResponse;

import reader.PrefReader;

import retrofit2.Call;
import retrofit2.Response;

import session.SessionPrefs;

import shortlist.ShortlistState;

import store.PrefStore;

/**
 * Acts as mListener for every request it queues and as the click listener for each view given
 * setOnClickListener(this), so answers land in onReceiveResult or onReceiveError and taps land in
 * onClick, each switching on a numeric code or a view id. Nearly all state lives in the fields
 * below, shared by those callbacks, onActivityResult and the inner classes PhotoViewerAction,
 * ImagePagerAdapter and PhotoUploadReceiver, so a change to one field's meaning has to be followed
 * through all of them.
 */
public class PhotoViewer extends BaseActivity implements ResponseListener, View.OnClickListener {

    /**
     * Passed with each error code sent to AnalyticsManager.sendErrorCode and in the timing report,
     * so those reports are tagged with this screen.
     */
    private static final String TAG = LogBuilder.makeLogTag("PhotoViewer");
    /**
     * Set to this inside the page_type branches of onCreate. Drawable lookups, toasts, child
     * intents and the pager adapter go through it, so it stays null for a page_type other than
     * 1078, 1079 or 1083.
     */
    private Activity activity;
    private TextView mIndicator;
    /**
     * Copied from the Photo_allow extra when a child returns 1377 or 1378. The value "1" makes the
     * interest answer (17) and the daily6 results 17, 1032 and 1148 call Constants.PhotoAllowAPI
     * for the member at position, instead of the profile-completion prompts.
     */
    private String Photo_allow;
    /**
     * Set only by the 1078 answer in onReceiveResult. The add-photo and load-more buttons read its
     * count, onResume refreshes it, and PhotoUploadReceiver calls notifyDataSetChanged on it.
     * PhotoParseDisplay builds its own local adapter and leaves this field as it was.
     */
    private ImagePagerAdapter adapter;
    /**
     * Created in onCreate as a non-cancelable loading dialog; onReceiveResult makes it cancelable
     * as soon as any answer arrives, and its message is swapped for the delete, make-main and
     * reload steps.
     */
    private ProgressDialog dialog = null;
    /**
     * req_type is the page_type extra and picks the mode (1078, 1079 or 1083). position indexes
     * the AppState member lists; besides onCreate and loadPhotoViewerActionBarView, every
     * PhotoViewerAction constructor writes it. temp_position is the row that child-result handling
     * and the undo path update.
     */
    private int req_type, position = 0, temp_position = 0;
    /**
     * loadmorephotos exists only in the 1079 layout; Photo_tab_to_retry is the retry button that
     * Redirect shows after a failed request.
     */
    private Button loadmorephotos, Photo_tab_to_retry;
    /**
     * Read from the MAILTOMESSAGE preference in onCreate; when it is 1 the send-mail button uses
     * mail_to_message_text as its label instead of srch_basic_mail.
     */
    private int mail_to_message;
    /**
     * Becomes true the first time the page listener opens the restriction promo, so swiping back
     * to page index 1 later on the same screen does not open it again.
     */
    private boolean Restrict_popup_shown = false;
    /**
     * Compared with "Y" or "N"; null means the opener sent no such extra. blocked_status is set to
     * "Y" once a shortlist, mail or interest completes, which keeps ShortListProfileInvoke out of
     * its ignored-profile branch from then on.
     */
    private String ignore_profile = null, blocked_status = null, shrtlist_profile_check = null;
    /**
     * online_status and last_login come from extras and set the chat label. Hobbieinterest,
     * Smoking, Drinking, eating and Photo_available are the viewer's own profile values read in
     * onCreate; a value of "0" (or "N" for Hobbieinterest and Photo_available) sends the interest
     * action to the hobbies or lifestyle prompt.
     */
    private String online_status = null, last_login = null, Hobbieinterest, Smoking, Drinking, eating = "0", Photo_available = "N";
    /**
     * temp_image holds the zoom view of the page ImagePagerAdapter built last, and is handed to
     * daily6_action when a daily6 interest or shortlist is sent.
     */
    private ImageView photo_view_shrt, photo_view_expr, temp_image;
    /**
     * photo_view_action_expr_shrt is the shortlist, interest and chat row whose weight sum
     * setActionIcon sets to 2 or 3; photo_view_action_expr_shrt1 is looked up and shown only after
     * a 1078 answer with photos.
     */
    private LinearLayout photo_view_action_expr_shrt, photo_view_action_expr_shrt1;
    /**
     * Read from the LastCommunication extra in loadPhotoViewerActionBarView. Under
     * ServiceAndMemberTypeHelpers.o("P"), setActionIcon hides the mail button when it is 11 or 7.
     */
    private int LASTCOMMUNICATION;
    /**
     * photo_exp_text is the label under the old interest icon; photo_exp_textnew is the new-layout
     * label whose left compound drawable changes with the interest state.
     */
    private TextView photo_exp_textnew, photo_exp_text;
    /**
     * own_view_options and own_view_options_addPhoto belong to the 1079 layout and Redirect hides
     * them on failure; own_view_options2 is shown in both pager modes.
     */
    private RelativeLayout own_view_options, own_view_options2, own_view_options_addPhoto;
    /**
     * Handed to setResult by finish; onActivityResult replaces it with whatever intent the last
     * child returned.
     */
    private Intent returnIntent = new Intent();
    /**
     * photo_delete becomes true after a successful delete, so a reload that finds no photos
     * finishes the screen. deletephoto drives the delete menu item through onPrepareOptionsMenu.
     * frominboxpending picks unified_matriId_list instead of Basiclist as the list whose rows are
     * updated.
     */
    private boolean photo_delete = false, frominboxpending, deletephoto;
    /**
     * en_photo_url tracks the thumbnail of the current page and is sent to the payment screen.
     * Father_Status, Mother_Status and Sibling_Details are the viewer's family fields; "0" counts
     * as not filled in the family prompt checks.
     */
    private String en_photo_url, Father_Status, Mother_Status, Sibling_Details;
    /**
     * PhotoInfo and the make-main button come from the pager layouts; PhotoWarning exists only in
     * the 1083 mode, where it is the whole content view. Redirect tells the modes apart by which
     * of these is null.
     */
    private TextView make_main, PhotoInfo, PhotoWarning;
    /**
     * delete_photo and backicon are wired in the 1079 and daily6 branches; my_ei_result and
     * my_ei_undo live in the undo bar inside toastRoot.
     */
    private TextView delete_photo, my_ei_result, my_ei_undo, backicon;
    /**
     * Compared with 30 in the unblock confirmation handler and in answer 30, to tell an unblock
     * answer apart from the daily6 mail answer that shares the same code.
     */
    private int unblock_type;
    private TextView photo_view_shrt_txt;
    /**
     * The viewer's horoscope flags read in onCreate; when both are 0 the family prompt gets
     * HOROVAL 1, and when either is nonzero with all family fields filled, the prompt is skipped.
     */
    private int Horoscope_available, uploadHoroscope_available;
    /**
     * Created and registered only in the 1079 branch of onCreate; onDestroy unregisters it under
     * the same req_type test.
     */
    private PhotoUploadReceiver myReceiver;
    private BmAppstate apps;
    /**
     * From the FromPage extra; "Matchoftheday" makes the view-profile button open the first member
     * of HomeScreen.MATCHOFTHEDAYLIST instead of the member at position.
     */
    private String fromPage;
    /**
     * Set to 1 when answer 30 arrives in daily6 mode; finish then replaces the result with code
     * 1078 and an intent whose action is "Success".
     */
    private int fromdaily6mail = 0;
    /**
     * The MatriId extra of the member being viewed; it goes into the interest URL, the local
     * broadcasts, the WhatsApp text and every EISENT_ID comparison.
     */
    private String viewId = "";
    /**
     * showEiUndoHandler is created in onCreate; showEiUndoRunnable is the pending interest send,
     * kept so the undo button can remove it before it runs.
     */
    private Handler showEiUndoHandler;
    private Runnable showEiUndoRunnable;
    /**
     * The undo bar (ei_accept_undo). It starts hidden, showUndo shows it, and the undo tap, the
     * pending runnable and answer 1047 hide it.
     */
    private LinearLayout toastRoot;
    private boolean fromDaily6 = false;
    /**
     * Static, so it outlives this instance; onCreate sets it to 1 when the FROM_VIEWPROFILE extra
     * is present and not empty, otherwise 0.
     */
    private static int fromVpPhoto = 0;
    /**
     * The application context, passed to Config.reportNetworkProblem when an answer throws.
     */
    private Context context;
    /**
     * From the CHECKGENDER extra; when it equals the viewer's own gender the action row is hidden
     * in onCreate.
     */
    private String CheckGender;
    /**
     * Progress view inside the assisted popup, hidden again by answer 1036 once the relationship
     * manager details arrive.
     */
    private LinearLayout payment_success_progressbar;

    /**
     * rsmName and rsmPhone are filled only by answer 1036; the popup's dial and WhatsApp buttons
     * read rsmPhone when tapped.
     */
    private String rsmName;
    private String rsmPhone;
    /**
     * Bottom action bar of the daily6 layout; Redirect hides it when the screen was opened with
     * DAILY6_YETTOVIEW.
     */
    private LinearLayout linear_bottom_action;
    private TextView Rm_details, text_call, text_chat, Rm_number;

    /**
     * The assisted popup, dismissed by the close icon, by know-more, and by answer 1036 when no
     * relationship manager is found.
     */
    private AlertDialog assistedDialog;
    private LinearLayout assisted_pop;

    /**
     * loadingPhotoStart is stamped in onStart; answer 1078 sends the difference as the photo
     * loading time.
     */
    private long loadingPhotoSecs = 0, loadingPhotoStart = 0;
    /**
     * Photo count of the last 1078 answer. After a delete, an answer with this same count is taken
     * to be stale and triggers one more request.
     */
    private int reload_photo_api = 0;
    /**
     * Set by a successful delete that leaves photos and cleared by the follow-up reload, so at
     * most one extra reload follows each delete.
     */
    private boolean photo_delete_status = false;
    /**
     * blocked_profile comes from the extra and is reset to "N" after any child returns. blur_value
     * is "0" or "1" from Confirm_EI_popup_PhotoURL and goes to the confirm-interest popup.
     */
    private String blocked_profile, blur_value;
    /**
     * einew is the new interest button and oldEi the old icon layout; setActionIcon shows one of
     * them and also toggles the chat and call-free layouts.
     */
    private LinearLayout einew, oldEi, linearchat, llCallFree;
    /**
     * Kept by the unblock confirmation so answer 30 can start that same child once the unblock
     * succeeds.
     */
    private Intent unblock_intent;
    /**
     * Null in the 1083 mode, which makes finish skip setResult; in 1079 it is view_pager1 and in
     * 1078 view_pager.
     */
    private ViewPager viewPager;

    /**
     * The list every page, the make-main and delete requests, and getCount read by pager index.
     * Each ImagePagerAdapter constructor replaces it, and in the 1078 answer it is the same list
     * object as obj_enlrg_poto.PHOTODET.PHOTO, so clearing either empties both.
     */
    private ArrayList<PhotoDetailResponse.PhotoItem> PhotoCollection;
    /**
     * The last parsed 1078 answer. The undo path, the interest prompts, the assisted popup and the
     * restricted-page check read it, and many of those reads check it for null first.
     */
    private PhotoDetailResponse obj_enlrg_poto;
    /**
     * The interface whose methods build each Call this screen queues.
     */
    private BmApiInterface RetroApiCall = (BmApiInterface) ServiceAndMemberTypeHelpers.e(BmApiInterface.class);
    /**
     * this, as the listener given to every callApi call and to VpCommonDet.
     */
    private ResponseListener mListener = this;
    /**
     * From the Horo_Protected extra, set only in the daily6 and member branches of onCreate.
     * Confirm_EI_popup_PhotoURL, InvokeChat and callReplyActivity call equalsIgnoreCase on it, so
     * they need it non-null.
     */
    private String photo_Protected;
    /**
     * returntype is the result code finish sends back. currentpage is the 1-based page number;
     * page 1 hides the make-main menu item in mode 1079. ReqType is set to 1134 before the block
     * or ignore confirmation, and the YES handler acts only on that value.
     */
    private int returntype, currentpage = 1, ReqType;
    /**
     * Rebuilt from scratch by each setBaseNameValuepairs call; only the delete request reads it.
     */
    private ArrayMap<String, String> postNameValuePr;
    private ExceptionTrack exe_track = ExceptionTrack.getInstance();

    /**
     * Turns photo_Protected into blur_value for the confirm-interest popup: "N" gives "0", while
     * "Y" or "C" give "1", all case-insensitive. Any other value leaves blur_value as it was,
     * which is null until a first match. photo_Protected must be non-null or this throws.
     */
    private void Confirm_EI_popup_PhotoURL() {

        if (photo_Protected.equalsIgnoreCase("N")) {
            blur_value = "0";
        }
        if (photo_Protected.equalsIgnoreCase("Y") || photo_Protected
                .equalsIgnoreCase("C")) {
            blur_value = "1";
        }
    }

    /**
     * Shows the loading dialog, then queues the photo request from a runnable posted to the
     * current thread's looper, so when called from onCreate the request is built after onCreate
     * returns. Every branch uses request code 1078, so each answer, whether ManagePhoto or
     * EnlargePhoto, lands in the same case of onReceiveResult, and req_type decides what that case
     * does with it.
     */
    private void DisplayPhotos(final String MatriId, final String ReqType) {

        dialog.show();

        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // The first path argument is what CommonUtils.appendWithSeparator writes with "~",
                // followed by the app version code; the same prefix is built for every GET call in
                // this file.
                StringBuilder builder = new StringBuilder();
                CommonUtils.appendWithSeparator(builder, "~");
                // ManagePhoto fetches the viewer's own photos through enlargephotodisplay with the
                // id and one empty parameter; the two enlargephoto branches differ only in the
                // third parameter, "1" when the opener set SEARCH_ENLARGE_VIEW and "" otherwise.
                if (ReqType.equals("ManagePhoto")) {
                    Call<PhotoDetailResponse> call = RetroApiCall.enlargephotodisplay(builder.append(Constants.APPVERSIONCODE).toString(),
                            Constants.constructApiUrlMap(new ApiParams().buildUrl(ReqType, new String[]{MatriId, ""})));
                    ApiManager.getInstance().callApi(call, mListener,
                            1078);
                    // Each queued call is also recorded in ApiManager.callList, as every request
                    // in this file is.
                    ApiManager.callList.add(call);
                } else if (getIntent().getBooleanExtra("SEARCH_ENLARGE_VIEW", false)) {
                    Call<PhotoDetailResponse> call =
                            RetroApiCall.enlargephoto(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new ApiParams().buildUrl(ReqType, new String[]{MatriId, "", "1"})));
                    ApiManager.getInstance().callApi(call, mListener,
                            1078);
                    ApiManager.callList.add(call);
                } else {
                    Call<PhotoDetailResponse> call =
                            RetroApiCall.enlargephoto(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new ApiParams().buildUrl(ReqType, new String[]{MatriId, "", ""})));
                    ApiManager.getInstance().callApi(call, mListener,
                            1078);
                    ApiManager.callList.add(call);
                }
            }
        });
    }

    /**
     * Opens the chat window only when AppState's chat setting is 2; any other value does nothing.
     * Member data comes from one of three places: this screen's extras when fromSingleviewprofile
     * is set, the unified_matriId_list row at position for inbox-pending, or the Basiclist row at
     * position otherwise.
     */
    private void InvokeChat(int position) {
        if (AppState.getInstance().getChatEnable() == 2) {
            Intent photo_viewer_chat = new Intent(getApplicationContext(),
                    SocketChatWindow.class);
            // The extras path needs the Country extra to be non-null and photo_Protected to be
            // set, because both are compared without a null check.
            if (getIntent().getBooleanExtra("fromSingleviewprofile", false)) {
                photo_viewer_chat.putExtra("MemID", getIntent().getStringExtra("MatriId"));
                photo_viewer_chat.putExtra("MemName", getIntent().getStringExtra("Member_Name"));
                // MemPhoto is passed for an unprotected photo; a protected one ("Y" or "C") is
                // passed too, but with blur_value "1" so the chat window can blur it.
                if ((photo_Protected.equalsIgnoreCase("N"))) {
                    photo_viewer_chat.putExtra("MemPhoto", getIntent().getStringExtra("MemPhoto"));
                }
                if (photo_Protected.equalsIgnoreCase("Y") || photo_Protected
                        .equalsIgnoreCase("C")) {
                    photo_viewer_chat.putExtra("MemPhoto", getIntent().getStringExtra("MemPhoto"));
                    photo_viewer_chat.putExtra("blur_value", "1");
                }

                photo_viewer_chat.putExtra("MemAge", getIntent().getStringExtra("Age"));
                // MemCity rule, kept the same in all three sources: an INDIA member shows the
                // city, a USA member shows the city plus ", USA", and anyone else shows only the
                // country. For example City "Austin" with Country "USA" gives "Austin, USA".
                if (getIntent().getStringExtra("Country").equalsIgnoreCase("INDIA")) {
                    photo_viewer_chat
                            .putExtra("MemCity", getIntent().getStringExtra("City"));
                } else if (getIntent().getStringExtra("Country").equalsIgnoreCase("USA")) {
                    photo_viewer_chat.putExtra("MemCity",
                            getIntent().getStringExtra("City") + ", USA");
                } else {
                    photo_viewer_chat
                            .putExtra("MemCity", getIntent().getStringExtra("Country"));
                }
                // The extras path has no blocked flag, so it always sends "N"; the list paths pass
                // the row's own BLOCKED value.
                photo_viewer_chat.putExtra("BLOCKED", "N");
            } else if (frominboxpending) {
                // position must be a valid index into unified_matriId_list here, and into
                // Basiclist in the last branch; neither get is guarded.
                p.MailboxResponse.Row bi = AppState.getInstance().unified_matriId_list
                        .get(position);
                photo_viewer_chat.putExtra("MemID", bi.getPROFILE().getMATRIID());
                photo_viewer_chat.putExtra("MemName", bi.getPROFILE().getNAME());
                // In the list paths a thumbnail goes only when PHOTOAVAILABLE is exactly "Y";
                // otherwise MemPhoto is left out.
                if (bi.getPROFILE().getPHOTOAVAILABLE().equals("Y")
                        && (bi.getPROFILE().getPHOTOPROTECTED()
                        .equalsIgnoreCase("N"))) {
                    photo_viewer_chat.putExtra("MemPhoto",
                            bi.getPROFILE().getTHUMBNAME());
                }
                if (bi.getPROFILE().getPHOTOAVAILABLE().equals("Y") && (bi
                        .getPROFILE().getPHOTOPROTECTED().equalsIgnoreCase("Y")
                        || bi.getPROFILE().getPHOTOPROTECTED()
                        .equalsIgnoreCase("C"))) {
                    photo_viewer_chat.putExtra("MemPhoto",
                            bi.getPROFILE().getTHUMBNAME());
                    photo_viewer_chat.putExtra("blur_value", "1");
                }

                photo_viewer_chat.putExtra("MemAge", bi.getPROFILE().getAGE());
                if (bi.getPROFILE().getCOUNTRY().equalsIgnoreCase("INDIA")) {
                    photo_viewer_chat.putExtra("MemCity",
                            bi.getPROFILE().getCITY());
                } else if (bi.getPROFILE().getCOUNTRY()
                        .equalsIgnoreCase("USA")) {
                    photo_viewer_chat.putExtra("MemCity",
                            bi.getPROFILE().getCITY() + ", USA");
                } else {
                    photo_viewer_chat.putExtra("MemCity",
                            bi.getPROFILE().getCOUNTRY());
                }
                photo_viewer_chat.putExtra("BLOCKED",
                        bi.getPROFILE().getBLOCKED());

            } else {
                ResultProfile bi = AppState.getInstance().Basiclist
                        .get(position);
                photo_viewer_chat.putExtra("MemID", bi.MATRIID);
                photo_viewer_chat.putExtra("MemName", bi.NAME);
                if (bi.PHOTOAVAILABLE.equals("Y") && (bi.PHOTOPROTECTED
                        .equalsIgnoreCase("N"))) {
                    photo_viewer_chat.putExtra("MemPhoto", bi.THUMBNAME);
                }
                if (bi.PHOTOAVAILABLE.equals("Y") && (bi.PHOTOPROTECTED
                        .equalsIgnoreCase("Y") || bi.PHOTOPROTECTED
                        .equalsIgnoreCase("C"))) {
                    photo_viewer_chat.putExtra("MemPhoto", bi.THUMBNAME);
                    photo_viewer_chat.putExtra("blur_value", "1");
                }
                photo_viewer_chat.putExtra("MemAge", bi.AGE);
                if (bi.COUNTRY.equalsIgnoreCase("INDIA")) {
                    photo_viewer_chat.putExtra("MemCity", bi.CITY);
                } else if (bi.COUNTRY.equalsIgnoreCase("USA")) {
                    photo_viewer_chat.putExtra("MemCity", bi.CITY + ", USA");
                } else {
                    photo_viewer_chat.putExtra("MemCity", bi.COUNTRY);
                }
                photo_viewer_chat.putExtra("BLOCKED", bi.BLOCKED);
            }
            // When ServiceAndMemberTypeHelpers.o("P") is false, FreeMemberChatTrail 1 is added to
            // the chat intent.
            if (!ServiceAndMemberTypeHelpers.o("P"))
                photo_viewer_chat.putExtra("FreeMemberChatTrail", 1);
            startActivity(photo_viewer_chat);
        }
    }

    /**
     * Displays an already-fetched response (ProtectedPhotoCache.U) without a request. On an error, the message is
     * the string resource named "error" + ERRCODE; for example, ERRCODE 14 uses R.string.error14.
     */
    private void PhotoParseDisplay(PhotoDetailResponse tempPhotoJson) {

        // Success needs both RESPONSECODE 1 and ERRCODE 0; any other pair shows the matching error
        // string.
        PhotoDetailResponse PhotoDetailsresp = tempPhotoJson;
        if (PhotoDetailsresp.RESPONSECODE == 1 && PhotoDetailsresp.ERRCODE == 0) {

            if (PhotoDetailsresp.TOTALPHOTOS > 0) {

                // The photo list is copied into a new ArrayList, and the adapter constructor makes
                // that copy the new PhotoCollection. This adapter is kept only in a local
                // variable, and obj_enlrg_poto is not set on this path.
                ImagePagerAdapter adapter = new ImagePagerAdapter(new ArrayList<>(PhotoDetailsresp
                        .PHOTODET.PHOTO));
                viewPager.setAdapter(adapter);

            } else {

                // With zero photos PhotoInfo is shown but its text is not changed here, so it
                // keeps whatever text the layout gave it.
                PhotoInfo.setVisibility(View.VISIBLE);
            }

        } else {
            AnalyticsManager.sendErrorCode(PhotoDetailsresp.ERRCODE, Constants.str_ExURL, TAG);
            // The message is found by name at run time: ERRCODE 70 looks up the string resource
            // named error70.
            PhotoInfo.setText(getResources().getIdentifier
                        ("error" + PhotoDetailsresp.ERRCODE, "string",
                                getPackageName()));
            PhotoInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure handler used by onReceiveError, by a null response and by exceptions. It dismisses
     * the dialog, then, in the pager modes (PhotoInfo present), shows the retry button and hides
     * the pager and the mode's action rows; in the 1083 mode, where only PhotoWarning exists, it
     * shows the error70 text instead.
     */
    private void Redirect() {

        dialog.dismiss();
        if (PhotoInfo != null) {
            // Photo_tab_to_retry is looked up in the same onCreate block as PhotoInfo, so it is
            // non-null whenever PhotoInfo is.
            Photo_tab_to_retry.setVisibility(View.VISIBLE);
            if (own_view_options != null) {
                own_view_options.setVisibility(View.GONE);
            }
            if (own_view_options_addPhoto != null) {
                own_view_options_addPhoto.setVisibility(View.GONE);
            }
            // The load-more button exists only in the 1079 layout, so it is hidden only in that
            // mode.
            if (req_type == 1079 && loadmorephotos != null) {
                loadmorephotos.setVisibility(View.GONE);
            }
            if (getIntent().getStringExtra("DAILY6_YETTOVIEW") != null) {
                if (linear_bottom_action != null) {
                    linear_bottom_action.setVisibility(View.GONE);
                }
            }
            // The pager is hidden outright, so after a failure the screen shows only the retry
            // button until a retry restarts it.
            viewPager.setVisibility(View.GONE);

            if (photo_view_action_expr_shrt != null) {
                photo_view_action_expr_shrt.setVisibility(View.GONE);
            }

        } else if (PhotoWarning != null) {
            PhotoWarning.setVisibility(View.VISIBLE);
            PhotoWarning.setText(Constants.fromAppHtml(getResources().getString(R.string.error70)));
        }

    }

    /**
     * Opens ShortlistDialogActivity for the viewed member, or, for a blocked or ignored member,
     * asks first whether to unblock or un-ignore. temp_position is stored first so
     * onActivityResult later updates the same list row. Which request code is used decides nothing
     * later, because onActivityResult switches on the result code the child returns.
     */
    private void ShortListProfileInvoke(ArrayList<ResultProfile> Basiclist, int temp_position) {

        this.temp_position = temp_position;
        Intent photo_viewer_sl = new Intent(getApplicationContext(),
                ShortlistDialogActivity.class);
        // The first photo's URL is added as MEMBER_PHOTO only when a 1078 answer with at least one
        // photo has been parsed.
        if (obj_enlrg_poto != null) {
            if (obj_enlrg_poto.PHOTODET != null) {
                if (obj_enlrg_poto.TOTALPHOTOS > 0) {
                    photo_viewer_sl
                            .putExtra("MEMBER_PHOTO", obj_enlrg_poto.PHOTODET.PHOTO.get(0).PHOTOURL);
                }
            }
        }
        // Member id and name are forwarded only when the opener sent MatriId, Member_Name and
        // ShortlistProfileCheck together; ShortlistState.matriId is set on the same condition.
        if (getIntent().getStringExtra("MatriId") != null && getIntent().getStringExtra(
                "Member_Name") != null && getIntent().getStringExtra
                ("ShortlistProfileCheck") != null) {
            ShortlistState.matriId = getIntent().getStringExtra("MatriId");
            photo_viewer_sl.putExtra("MatriId", getIntent().getStringExtra("MatriId"));
            photo_viewer_sl.putExtra("Member_Name", getIntent().getStringExtra("Member_Name"));

            if (getIntent().getStringExtra("inbox_photoviewer") != null) {
                photo_viewer_sl.putExtra("inbox_photoviewer", getIntent().getStringExtra("inbox_photoviewer"));
            }
            if (shrtlist_profile_check != null) {
                photo_viewer_sl.putExtra("ShortlistProfileCheck", shrtlist_profile_check);
            }
        }
        // LASTCOMM comes from a list row. For inbox-pending it is Basiclist row 0 when both lists
        // are non-empty; otherwise it is Basiclist at temp_position, for example row 2 when the
        // list holds 3 members. An empty list gives 0.
        if (frominboxpending == true) {

            if (AppState.getInstance().unified_matriId_list
                    .size() > 0 && Basiclist.size() > 0) {
                photo_viewer_sl.putExtra("LASTCOMM", Basiclist.get(0).LASTCOMMUNICATION);
            } else {
                photo_viewer_sl.putExtra("LASTCOMM", 0);
            }
            photo_viewer_sl.putExtra("PHOTOVIEWER_SHORTLIST", "PHOTOVIEWER_SHORTLIST");
            photo_viewer_sl.putExtra("FROMINBOXPENDING", true);
        } else {
            if (Basiclist.size() > 0)
                photo_viewer_sl
                        .putExtra("LASTCOMM", Basiclist.get(temp_position).LASTCOMMUNICATION);
            else
                photo_viewer_sl.putExtra("LASTCOMM", 0);
            photo_viewer_sl.putExtra("PHOTOVIEWER_SHORTLIST", "PHOTOVIEWER_SHORTLIST");
        }

        if (getIntent().getStringExtra("FROM_VIEWPROFILE") != null) {
            photo_viewer_sl.putExtra("FROM_VIEWPROFILE_PHOTO", "FROM_VIEWPROFILE_PHOTO");
        }
        // ShortlistState.shortlistCheck is set to the current state on every call, whichever
        // branch follows.
        ShortlistState.shortlistCheck = shrtlist_profile_check;
        // Every extra this screen was started with is copied onto the child intent, after the
        // extras above, so same-named keys from the opener replace them; getExtras must be
        // non-null here.
        Bundle userdata = getIntent().getExtras();
        // Set image in to Parcelable object
        Bitmap image = userdata.getParcelable("imagebitmap");
        // Bind bitmap object with bundle object.
        userdata.putParcelable("imagebitmap", image);
        photo_viewer_sl.putExtras(userdata);

        // The position extra is added only outside the inbox flow; the blocked and ignored
        // branches below add it again in every case.
        if (getIntent().getStringExtra("inbox_photoviewer") == null) {
            photo_viewer_sl.putExtra("position", this.temp_position);
        }

        // A blocked member gets the unblock confirmation with "&BLK=1". ReqType is set to 1134
        // first because the dialog's YES handler acts only on that value.
        if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) {
            ReqType = 1134;
            photo_viewer_sl.putExtra("type", 1032);
            photo_viewer_sl.putExtra("position", this.temp_position);
            photo_viewer_sl.putExtra("IGNORED_PROFILE", this.ignore_profile);
            photo_viewer_sl.putExtra("blocked_profile", this.blocked_profile);
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) {
                showAlertDialog(getString(R.string.unblk_mem_confrm) + getIntent()
                        .getStringExtra("Member_Name") + "(" + getIntent()
                        .getStringExtra("MatriId") + ") " + getResources()
                        .getString(R.string.unblk_mem_confrm_lang), photo_viewer_sl,
                        "&BLK=1");
            } else if (ignore_profile != null && ignore_profile.equalsIgnoreCase("Y")) {
                showAlertDialog(getString(R.string.rem_mem_confrm) + getIntent()
                        .getStringExtra("Member_Name") + "(" + getIntent()
                        .getStringExtra("MatriId") + ") " + getResources()
                        .getString(R.string.frm_ign_lst), photo_viewer_sl,
                        "&IGN=1");
            }

        } else if (ignore_profile != null && ignore_profile.equalsIgnoreCase("Y")
                && blocked_status == null) {
            // An ignored member who has not yet been shortlisted, mailed or sent an interest on
            // this screen (blocked_status still null) gets the remove-from-ignore confirmation
            // with "&IGN=1".
            ReqType = 1134;
            photo_viewer_sl.putExtra("type", 1032);
            photo_viewer_sl.putExtra("position", this.temp_position);
            photo_viewer_sl.putExtra("IGNORED_PROFILE", this.ignore_profile);
            photo_viewer_sl.putExtra("blocked_profile", this.blocked_profile);
            if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) {
                showAlertDialog(getString(R.string.unblk_mem_confrm) + getIntent()
                        .getStringExtra("Member_Name") + "(" + getIntent()
                        .getStringExtra("MatriId") + ") " + getResources()
                        .getString(R.string.unblk_mem_confrm_lang), photo_viewer_sl,
                        "&BLK=1");
            } else if (ignore_profile != null && ignore_profile.equalsIgnoreCase("Y")) {
                showAlertDialog(getString(R.string.rem_mem_confrm) + getIntent()
                        .getStringExtra("Member_Name") + "(" + getIntent()
                        .getStringExtra("MatriId") + ") " + getResources()
                        .getString(R.string.frm_ign_lst), photo_viewer_sl,
                        "&IGN=1");
            }
        } else if (shrtlist_profile_check != null && shrtlist_profile_check.equalsIgnoreCase
                ("N")) {
            // A member not yet shortlisted ("N") opens the dialog with 1032; any other state,
            // including null, uses 1021.
            startActivityForResult(photo_viewer_sl, 1032);
        } else {
            startActivityForResult(photo_viewer_sl, 1021);
        }
    }

    /**
     * Opens the full profile of the viewed member when the network is available; with no network
     * nothing happens and the screen stays.
     */
    private void ViewProfileCall(int position) {

        if (Config.getInstance().isNetworkAvailable()) {
            ViewProfileIntentData vp = ViewProfileIntentData.ViewProfileIntentOf();
            // When the screen was opened from a mailer, the profile is opened by viewId with the
            // mailer's message type and a hidden toolbar, using mode 2; otherwise only position is
            // passed with mode 1.
            if (HomeScreen.fromMailer) {
                vp.MatriId = viewId;
                vp.messagetype = HomeScreen.msgType;
                vp.inbox_photoviewer = "inbox_photoviewer";
                vp.MailerFlag = HomeScreen.fromMailer;
                vp.toolbarcheck = "hide";
                // finish only marks this screen to close, so callViewProfile still starts the next
                // screen whether it runs before or after it.
                finish();
                Constants.callViewProfile(activity, vp, true, 2);
            } else {
                vp.position = position;
                Constants.callViewProfile(activity, vp, true, 1);
                finish();
            }
        }
    }

    /**
     * Opens the full profile from the inbox flow, using the PHOTOURL, MatriId and Member_Name
     * extras; id and name are set only when present. Any exception is tracked and the screen stays
     * open.
     */
    private void ViewProfileCall_Inbox() {

        try {
            if (Config.getInstance().isNetworkAvailable()) {
                ViewProfileIntentData vp = ViewProfileIntentData.ViewProfileIntentOf();
                vp.PHOTOURL = getIntent().getStringExtra("PHOTOURL");
                if (getIntent().getStringExtra("MatriId") != null) {
                    vp.MatriId = getIntent().getStringExtra("MatriId");
                }
                if (getIntent().getStringExtra("Member_Name") != null) {
                    vp.Member_Name = getIntent().getStringExtra("Member_Name");
                }
                vp.inbox_photoviewer = "inbox_photoviewer";
                Constants.callViewProfile(PhotoViewer.this, vp, true, 2);
                finish();
            }
        } catch (Exception e) {
            exe_track.TrackLog(e);
        }

    }

    /**
     * Opens the reply screen (or the personalised message screen when there is no
     * communication message) for the member at the given position.
     */
    private void callReplyActivity(ArrayList<ResultProfile> Basiclist, int postion) {
        // Does nothing unless ServiceAndMemberTypeHelpers.o("P") holds. Outside inbox-pending the
        // screen depends on the row's COMM_MSG: a non-empty message, such as "Hi", opens
        // reply_activity, while an empty or null one, or an empty list, opens PMActivity.
        if (ServiceAndMemberTypeHelpers.o("P")) {
            Intent photo_viewer_reply = null;
            if (frominboxpending) {
                photo_viewer_reply = new Intent(getApplicationContext(),
                        PMActivity.class);
                photo_viewer_reply.putExtra("FROMINBOXPENDING", true);
            } else {
                String commMsg;
                // Basiclist may be null or empty here; postion must be a valid index when the list
                // has rows.
                if (Basiclist != null && Basiclist.size() > 0)
                    commMsg = Basiclist.get(postion).COMM_MSG;
                else
                    commMsg = null;
                if (commMsg != null && commMsg.length() > 0) {
                    photo_viewer_reply = new Intent(getApplicationContext(),
                            reply_activity.class);
                } else {
                    photo_viewer_reply = new Intent(getApplicationContext(),
                            PMActivity.class);
                }
                photo_viewer_reply.putExtra("CommunicationMsg", commMsg);
            }
            photo_viewer_reply.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            photo_viewer_reply.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // draftprefill is set on AppState before the reply screen starts.
            AppState.getInstance().draftprefill = true;
            if (getIntent().getStringExtra("MatriId") != null && getIntent()
                    .getStringExtra("Member_Name") != null) {
                photo_viewer_reply.putExtra("MatriId", getIntent().getStringExtra("MatriId"));
                photo_viewer_reply.putExtra("Member_Name", getIntent().getStringExtra("Member_Name"));
            }
            photo_viewer_reply.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", 0);
            photo_viewer_reply.putExtra("CommunicationId", 30);
            photo_viewer_reply.putExtra("position", postion);
            // Like InvokeChat, MEMBERIMAGE comes from the MemPhoto extra, with blur_value "1"
            // added for a protected ("Y" or "C") photo.
            if ((photo_Protected.equalsIgnoreCase("N"))) {
                photo_viewer_reply.putExtra("MEMBERIMAGE", getIntent().getStringExtra("MemPhoto"));

            }
            if (photo_Protected.equalsIgnoreCase("Y") || photo_Protected
                    .equalsIgnoreCase("C")) {
                photo_viewer_reply.putExtra("MEMBERIMAGE", getIntent().getStringExtra("MemPhoto"));
                photo_viewer_reply.putExtra("blur_value", "1");
            }

            // All of this screen's extras are copied after the keys above, and
            // UNIFIED_REPLY_ACTIVITY_ACTION is then set again, so the child gets the opener's
            // value or 0 rather than the 0 put earlier.
            Bundle UserData = getIntent().getExtras();
            // Set image in to Parcelable object
            Bitmap image = UserData.getParcelable("imagebitmap");
            // Bind bitmap object with bundle object.
            UserData.putParcelable("imagebitmap", image);
            photo_viewer_reply.putExtras(UserData);
            photo_viewer_reply.putExtra("UNIFIED_REPLY_ACTIVITY_ACTION", getIntent().getIntExtra
                    ("UNIFIED_REPLY_ACTIVITY_ACTION", 0));
            photo_viewer_reply.putExtra("FROMPAGE","GALLERY");
            // Opened with request code 30; a reply that succeeds comes back as result 30 in
            // onActivityResult.
            startActivityForResult(photo_viewer_reply, 30);

        }
    }

    /**
     * Opens the upgrade screen with IntermediateCall 1, the image path as fromsrchURL and the
     * given source code; the one caller passes source "72" and the member's name as gendername.
     */
    private void gopaymentpage(String gendername, String imagefullpath, String source) {
        Intent intent = new Intent(BmAppstate.getInstance().getContext(), UpgradeMain.class);
        intent.putExtra("IntermediateCall", 1);
        intent.putExtra("fromsrchURL", imagefullpath);
        intent.putExtra("source", source);
        intent.putExtra("Member_Name", gendername);
        startActivity(intent);
    }

    /**
     * Loads url at original size into imageView. A view whose height is still 0 has not been laid
     * out, so the load waits for the next pre-draw pass and then tries again.
     */
    private void load(final ImageView imageView, final String url) {
        /* If a view's height is 0 means, it was constructing now, So we to wait until to complete their construction */
        if (imageView.getHeight() == 0) {
            imageView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself before retrying, so it runs once per
                            // wait, and returning true lets that frame draw.
                            imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                            load(imageView, url);
                            return true;
                        }
                    });
        } else {
            // SIZE_ORIGINAL asks Glide for the full image rather than one scaled to the view,
            // which keeps detail when the user zooms.
            Glide.with(getApplicationContext())
                    .load(url)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Drawable> target, boolean isFirstResource) {
                                    // Failures are reported with the ENLARGEIMAGE tag and the URL;
                                    // returning false from both callbacks leaves Glide's normal
                                    // handling of the target in place.
                                    exe_track.TrackImageFailure(e, "ENLARGEIMAGE", url);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                    .into(imageView);
        }
    }

    /**
     * Builds and shows the contact-relationship-manager popup. The details come back later: answer
     * 1036 in onReceiveResult fills rsmName and rsmPhone, appends the name to Rm_details and swaps
     * the progress view for assisted_pop, or, when there is no manager, dismisses the popup.
     */
    private void loadAssistedPopup() {
        AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name),
                SearchResultFragment.currentScreen + ": viewprofile", "ContactFree-Click");

        LayoutInflater inflater = LayoutInflater.from(this);
        final View customView = inflater.inflate(R.layout.custom_popup_assisted, null);

        assisted_pop = (LinearLayout) customView.findViewById(R.id.assisted_pop);
        final LinearLayout linear_assisted_lay = (LinearLayout) customView.findViewById(R.id.linear_assisted_lay);
        ImageView image_cross = (ImageView) customView.findViewById(R.id.image_cross);

        AlertDialog.Builder assisted = new AlertDialog.Builder(this);

        assistedDialog = assisted.create();
        assistedDialog.setView(customView);

        payment_success_progressbar = (LinearLayout) customView.findViewById(R.id.payment_success_progressbar);

        ImageView image_add_assisted = (ImageView) customView.findViewById(R.id.image_add_assisted);
        // The popup shows the first photo's thumbnail; when no 1078 answer or no photo exists, the
        // resulting exception is only tracked and the image is left as it was.
        try {
            String photo = obj_enlrg_poto.PHOTODET.PHOTO.get(0).PHOTOTHUMB;
            if (photo != null && !(photo.equals(""))) {
                Constants.loadGlideImage(this, photo, image_add_assisted, -1, -1, 1);
            }
        } catch (Exception e) {
            exe_track.TrackLog(e);
        }

        TextView rm_assist = (TextView) customView.findViewById(R.id.rm_assist_get);
        TextView call_back = (TextView) customView.findViewById(R.id.call_back);

        Rm_details = (TextView) customView.findViewById(R.id.Rm_details);
        text_call = (TextView) customView.findViewById(R.id.text_call);
        text_chat = (TextView) customView.findViewById(R.id.text_chat);
        Rm_number = (TextView) customView.findViewById(R.id.Rm_number);

        LinearLayout bottomlay = (LinearLayout) customView.findViewById(R.id.bottomlayout);
        TextView rm_call_now = (TextView) customView.findViewById(R.id.rm_call_now);
        TextView rm_chat_now = (TextView) customView.findViewById(R.id.rm_chat_now);

        // The call-back button and the bottom layout start hidden here; nothing later in this
        // method shows them.
        call_back.setVisibility(View.GONE);
        bottomlay.setVisibility(View.GONE);

        // fetch the relationship manager details
        VpCommonDet.instanceOf().callAPI(payment_success_progressbar, assisted_pop,
                viewId, mListener);
        // The number text and call-now both open the dialler with rsmPhone passed through
        // Constants.fromAppHtml, which must have been filled by answer 1036 before a tap.
        Rm_number.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.fromAppHtml(rsmPhone)));
                startActivity(intent);
            }
        });
        rm_call_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Constants.fromAppHtml(rsmPhone)));
                startActivity(intent);
                AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name),
                        SearchResultFragment.currentScreen, "CallNow-Click");
            }
        });

        call_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VpCommonDet.instanceOf().call_Request_CallBack(assisted_pop, payment_success_progressbar,
                        viewId, mListener);
                AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name),
                        SearchResultFragment.currentScreen, "Request-Callback");
            }
        });

        rm_chat_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name),
                        SearchResultFragment.currentScreen, "WhatsAPP-ChatNow-Click");
                openWhatsApp(Constants.fromAppHtml(rsmPhone).toString());
            }
        });

        // The viewer's gender picks the wording: a male viewer reads about "her" manager, anyone
        // else about "his".
        if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
            Rm_details.setText(getResources().getString(R.string.you_can_contact_this_member_through_her_relationship_manager));
        } else {
            Rm_details.setText(getResources().getString(R.string.you_can_contact_this_member_through_his_relationship_manager));
        }

        // A viewer already on Assisted Matrimony gets no upsell: the assist text, its layout and
        // the close icon are hidden.
        if (AppState.getInstance().getMembershipname().equals("Assisted Matrimony")) {
            rm_assist.setVisibility(View.GONE);
            linear_assisted_lay.setVisibility(View.GONE);
            image_cross.setVisibility(View.GONE);
        }

        customView.findViewById(R.id.image_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close and icon taps are logged as FREE or OTHERS depending on
                // ServiceAndMemberTypeHelpers.o("F").
                if (ServiceAndMemberTypeHelpers.o("F")) {
                    AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "FREE", "Close");
                } else {
                    AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "OTHERS", "Close");
                }

                assistedDialog.dismiss();
            }
        });

        customView.findViewById(R.id.assist_know_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsManager.sendEvent("ContactRM-" + getResources().getString(R.string.app_name),
                        SearchResultFragment.currentScreen, "Know-more");
                assistedDialog.dismiss();
                // Know-more sets viewprofile_assisted on AppState and opens the upgrade screen
                // with source "96".
                Intent upgrade = new Intent(BmAppstate.getInstance().getContext(), UpgradeMain.class);
                upgrade.putExtra("source", "96");
                AppState.getInstance().viewprofile_assisted = true;
                startActivity(upgrade);
            }
        });

        customView.findViewById(R.id.image_add_assisted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ServiceAndMemberTypeHelpers.o("F")) {
                    AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "FREE", "Icon");
                } else {
                    AnalyticsManager.sendEvent(GAVariables.CATEGORY_RMPOPUP, "OTHERS", "Icon");
                }
            }
        });

        assistedDialog.show();
    }

    /**
     * Sets the shortlist button from shrtlist_profile_check ("Y" shows shortlisted, anything else
     * the plain icon) and wires it. position changes only when the position extra is non-zero,
     * because 0 is also the default when the extra is missing.
     */
    private void loadPhotoViewerActionBarView() {

        try {
            if (getIntent().getIntExtra("position", 0) != 0)
                position = getIntent().getIntExtra("position", 0);
            photo_view_shrt.setImageDrawable(ContextCompat.getDrawable(activity,
                    R.drawable.vp_shortlist));
            photo_view_shrt_txt.setText(R.string.srch_basic_shortlist);

            if (shrtlist_profile_check != null && shrtlist_profile_check.equals("Y")) {
                photo_view_shrt.setImageDrawable(ContextCompat.getDrawable(activity,
                        R.drawable.vp_shortlisted));
                photo_view_shrt_txt.setText(R.string.srch_basic_shortlisted);
            }
            // Building the PhotoViewerAction also writes position into the activity field.
            photo_view_shrt.setOnClickListener(new PhotoViewerAction(position));
            // LASTCOMMUNICATION changes only when the extra is present; -1 is the marker for a
            // missing extra.
            if (getIntent().getIntExtra("LastCommunication", -1) != -1)
                LASTCOMMUNICATION = getIntent().getIntExtra("LastCommunication", 0);
        } catch (Exception e) {
            exe_track.TrackLog(e);
        }

    }

    /**
     * Opens a WhatsApp chat to phoneNumber with a prefilled message. getPackageInfo is only a
     * presence test: a missing app throws NameNotFoundException, which shows the not-installed
     * toast and returns.
     */
    private void openWhatsApp(String phoneNumber) {

        PackageManager packageManager = getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, Constants.fromAppHtml(getResources().getString(R.string.whatsApp_not_installed)), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The message is chat_msg formatted with viewId and the viewer's own id, URL-encoded
            // as UTF-8 so spaces and symbols survive in the link.
            String url = "https://api.whatsapp.com/send?phone=" + phoneNumber
                    + "&text=" + URLEncoder.encode(String.format(getResources()
                    .getString(R.string.chat_msg), viewId, AppState.getInstance().getMemberMatriID()), "UTF-8");
            i.setPackage("com.whatsapp");

            i.setData(Uri.parse(url));
            // The chat starts only if some activity resolves the intent, and the tracking call is
            // made only after it started.
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);

                //api call for tracking whatsapp clicked
                VpCommonDet.instanceOf().callRMWhatsapptrack(getIntent()
                        .getStringExtra("MatriId"), mListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a local broadcast carrying viewId, the communication type and a value, so other
     * screens in this process can update their copy of this member; it does not leave the app.
     */
    private void sendCommunicationBroadcast(String type, String value) {
        Intent intent = new Intent(ConstantsNew.Companion.getACTION_COMMUNICATION());
        intent.putExtra(ConstantsNew.Companion.getKEY_COMMUNICATION_MATRI_ID(), viewId);
        intent.putExtra(ConstantsNew.Companion.getKEY_COMMUNICATION_TYPE(), type);
        intent.putExtra(ConstantsNew.Companion.getKEY_COMMUNICATION_VALUE(), value);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Chooses which action buttons show. istsent 6 or 16 hides the express button and shows chat
     * with the old interest layout. Under ServiceAndMemberTypeHelpers.o("F"), a nonzero istsent uses weight 3, with
     * call-free replacing chat when highlightTYpe is "AM". In that case lastCommunication 2 shows
     * received, 1 shows sent, and any other value keeps the button clickable. With zero istsent,
     * "AM" gives weight 3 with call-free; anything else gives weight 2 with the new interest
     * layout.
     */
    private void setActionIcon(int istsent, final int lastCommunication, String highlightTYpe) {

        // onReceiveResult passes the answer's LASTCOMMUNICATION as istsent and its SENTSTATUS as
        // lastCommunication, so the parameter names follow that order of use.
        if (istsent == 6 || istsent == 16) {
            photo_view_expr.setVisibility(View.GONE);
            photo_exp_text.setVisibility(View.GONE);
            linearchat.setVisibility(View.VISIBLE);
            oldEi.setVisibility(View.VISIBLE);
            einew.setVisibility(View.GONE);

        } else if (ServiceAndMemberTypeHelpers.o("F")) {
            if (istsent > 0) {
                photo_view_action_expr_shrt.setWeightSum(3.0f);
                if (highlightTYpe != null && highlightTYpe.equalsIgnoreCase("AM")) {
                    linearchat.setVisibility(View.GONE);
                    llCallFree.setVisibility(View.VISIBLE);
                    oldEi.setVisibility(View.VISIBLE);
                    einew.setVisibility(View.GONE);
                } else {
                    llCallFree.setVisibility(View.GONE);
                    linearchat.setVisibility(View.VISIBLE);
                    oldEi.setVisibility(View.VISIBLE);
                    einew.setVisibility(View.GONE);
                }
                // For lastCommunication 1 or 2 the button only changes its icon and label and gets
                // no new click listener here.
                if (lastCommunication == 2) {
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_recd));
                    TextAndEventHelpers.g(activity, R.string.interest_Received, photo_exp_text);
                } else if (lastCommunication == 1) {
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_sent));
                    TextAndEventHelpers.g(activity, R.string.interestSent, photo_exp_text);

                } else {
                    photo_view_expr.setOnClickListener(new PhotoViewerAction(position));
                    einew.setOnClickListener(new PhotoViewerAction(position));

                }
            } else {
                if (highlightTYpe != null && highlightTYpe.equalsIgnoreCase("AM")) {
                    photo_view_action_expr_shrt.setWeightSum(3.0f);
                    linearchat.setVisibility(View.GONE);
                    llCallFree.setVisibility(View.VISIBLE);
                    oldEi.setVisibility(View.VISIBLE);
                    einew.setVisibility(View.GONE);
                } else {
                    photo_view_action_expr_shrt.setWeightSum(2.0f);
                    llCallFree.setVisibility(View.GONE);
                    linearchat.setVisibility(View.GONE);
                    oldEi.setVisibility(View.GONE);
                    einew.setVisibility(View.VISIBLE);
                }
                photo_view_expr.setOnClickListener(new PhotoViewerAction(position));
                einew.setOnClickListener(new PhotoViewerAction(position));
            }
        } else if (ServiceAndMemberTypeHelpers.o("P")) {
            linearchat.setVisibility(View.VISIBLE);
            oldEi.setVisibility(View.VISIBLE);
            einew.setVisibility(View.GONE);
            photo_view_action_expr_shrt.setWeightSum(3.0f);
            if (LASTCOMMUNICATION != 11 && LASTCOMMUNICATION != 7) {
                // istsent above 0 with lastCommunication 1 shows mail sent; any other pair shows
                // send mail. For example istsent 9 with lastCommunication 1 shows mail sent, and
                // istsent 0 shows send mail.
                if (istsent > 0 && lastCommunication == 1) {
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.mail_sent));
                    TextAndEventHelpers.g(activity, R.string.srch_basic_mail_sent, photo_exp_text);

                    photo_view_expr.setOnClickListener(new PhotoViewerAction(position));
                } else {
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.send_mail));
                    if (mail_to_message == 1) {
                        TextAndEventHelpers.g(activity, R.string.mail_to_message_text, photo_exp_text);
                    } else
                        TextAndEventHelpers.g(activity, R.string.srch_basic_mail, photo_exp_text);
                    photo_view_expr.setOnClickListener(new PhotoViewerAction(position));

                }
            } else {
                photo_view_expr.setVisibility(View.GONE);
                photo_exp_text.setVisibility(View.GONE);
            }


        }
    }


    /**
     * Builds a fresh map of the common request fields; the earlier map is discarded, so PHOTOID or
     * any other extra key has to be added after each call.
     */
    private void setBaseNameValuepairs() {

        postNameValuePr = new ArrayMap<>();
        CommonUtils.putId(postNameValuePr, "ID");
        SessionPrefs.putEncId(postNameValuePr, "ENCID");
        KeyUtils.putToken(postNameValuePr, "TOKENID");
        // OUTPUTTYPE is 2 and APPTYPE and APPVERSIONCODE come from Constants, as in the GET
        // requests.
        postNameValuePr.put("OUTPUTTYPE", Integer.toString(2));
        postNameValuePr.put("APPTYPE", Integer.toString(Constants.APPTYPE));
        PreferenceHelpers.s(Constants.APPVERSION, postNameValuePr, "APPVERSION");
        postNameValuePr.put("APPVERSIONCODE", Integer.toString(Constants.APPVERSIONCODE));

    }

    /**
     * Confirms deleting the photo on the current pager page. Cancel does nothing; OK queues the
     * delete as request 1085, whose answer updates the counts and reloads or finishes.
     */
    private void showAlertDialog(String message) {

        final AlertDialog.Builder atrbuilder = new AlertDialog.Builder(this,
                R.style.MyAlertDialogStyle);
        atrbuilder.setMessage(message);
        atrbuilder.setTitle(getString(R.string.photo_delete_confirmation_title));
        atrbuilder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                });

        atrbuilder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // The photo id is read when OK is tapped, before the delay, so swiping
                        // during the wait does not change which photo is deleted.
                        final String Delphotoparam = new ApiParams().buildUrl("DeletePhoto", new String[0]);
                        setBaseNameValuepairs();
                        postNameValuePr.put("PHOTOID", Integer.toString
                                (PhotoCollection.get(viewPager.getCurrentItem()).PHOTOID));

                        dialog.setMessage(getString(R.string.photo_delete_progress_msg));
                        dialog.show();
                        // The request is sent 5000 ms after OK, with the progress dialog showing
                        // meanwhile; the URL adds the viewer's id and version code as the
                        // SEDBMMATRIID query value.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Call<StatusResponse> call = RetroApiCall.photodelete(Delphotoparam + "?SEDBMMATRIID=" + AppState.getInstance().getMemberMatriID() + "~"
                                            + Constants.APPVERSIONCODE, postNameValuePr);
                                    ApiManager.getInstance().callApi(call, mListener, 1085);
                                    ApiManager.callList.add(call);
                                } catch (Exception e) {
                                    exe_track.TrackLog(e);
                                }
                            }
                        }, 5000);
                    }
                });
        final AlertDialog alertDialog = atrbuilder.create();
        try {
            // Button colours are set in onShow because the dialog's buttons exist only once it is
            // shown.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface arg0) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(getApplicationContext(),
                                    R.color.theme_orange));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(getApplicationContext(),
                                    R.color.theme_orange));
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Shows the undo bar and schedules the interest send 4000 ms later. During that time
     * my_ei_undo can remove the runnable, so the request is never made.
     */
    private void showUndo(final View viewContainer) {
        viewContainer.setVisibility(View.VISIBLE);
        View toastdivider = findViewById(R.id.toast_divider);
        Integer confirmEIfalg = (Integer) PreferenceHelpers.k(0, "confirm_EI_falg");
        String my_ei_result_msg = getResources().getString(R.string.Int_sent);

        androidx.activity.FormattedText.p(my_ei_result_msg, new Object[]{viewId}, my_ei_result);
        // When confirmEIfalg is 1, the undo button and its divider are hidden, and the send still
        // goes ahead after the delay.
        if (confirmEIfalg == 1) {
            my_ei_undo.setVisibility(View.GONE);
            toastdivider.setVisibility(View.GONE);
        } else {
            my_ei_undo.setVisibility(View.VISIBLE);
            toastdivider.setVisibility(View.VISIBLE);
        }
        // send the interest once the undo window has passed
        showEiUndoRunnable = new Runnable() {
            @Override
            public void run() {
                viewContainer.setVisibility(View.GONE);
                AppState.getInstance().ViewMemberProfile = true;
                StringBuilder builder = new StringBuilder();
                CommonUtils.appendWithSeparator(builder, "~");
                // The send uses action 17 with viewId and "GALLERY" and request code 17, so its
                // answer runs the interest-sent handling in onReceiveResult.
                Call<p.SendResponse> call = RetroApiCall.appeisend2(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new ApiParams().buildActionUrl(17, new String[]{viewId, "GALLERY"})));
                ApiManager.getInstance().callApi(call, mListener,
                        17);
                ApiManager.callList.add(call);
            }
        };
        showEiUndoHandler.postDelayed(showEiUndoRunnable, 4000);
    }

    /**
     * Sets the result before closing, but only in the pager modes: in the 1083 mode viewPager is
     * null, so no result is set here.
     */
    @Override
    public void finish() {
        if (viewPager != null) {
            // A returntype of 17 adds fronphotoviewer true to the data intent.
            if (returntype == 17)
                returnIntent.putExtra("fronphotoviewer", true);
            setResult(returntype, returnIntent);
            // After a daily6 mail this second setResult replaces the first, so the opener sees
            // code 1078 with action "Success".
            if (fromdaily6mail == 1) {
                Intent reintent = new Intent();
                reintent.setAction("Success");
                setResult(1078, reintent); //EnlargePhoto request code
            }
            ApiManager.clearCalls();
            System.gc();
        }
        super.finish();
    }

    /**
     * Reacts to the result code a child screen returns, not to the request code it was started
     * with. Daily6 mode reacts only when the data action is "Success"; the other modes update
     * buttons, list rows and returntype for shortlist (1032), unshortlist (1021), interest (17)
     * and mail (30).
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returnIntent becomes whatever the child returned, or an empty intent when it returned
        // none, and finish() passes it on as the result data.
        returnIntent = data != null ? data : new Intent();
        // Any child return clears the blocked and ignored flags to "N", so the next shortlist tap
        // goes straight to the dialog without the unblock or un-ignore confirmation.
        if (blocked_profile != null && blocked_profile.equalsIgnoreCase("Y")) {
            blocked_profile = "N";
        }
        if (ignore_profile != null && ignore_profile.equalsIgnoreCase("Y")) {
            ignore_profile = "N";
        }
        if (getIntent().getStringExtra("DAILY6_YETTOVIEW") != null) {
            if (data != null && data.getAction() != null &&
                    data.getAction().equals("Success")) {
                switch (resultCode) {
                    case 1378:
                    case 1377:
                        // data is non-null here because the action check above required it.
                        Photo_allow = data.getStringExtra("Photo_allow");
                        if (fromDaily6) {
                            daily6_action.ExpressInterestInvoke(position, temp_image, PhotoViewer.this);
                        } else {
                            showUndo(toastRoot);
                        }
                        break;
                    case 1379:
                        if ((AppState.screenname.equals(SearchResultFragment.currentScreen + "/ViewProfile") ||
                                AppState.screenname.contains("ListviewEisuggested") ||
                                AppState.screenname.contains("MutualMatches"))
                                && !GAVariables.EVENT_PRE_ACTION.equals("ViewprofilePPSec")) {
                            AnalyticsManager.sendEvent("EI", "ViewProfile" + "/EnlargePhoto", "Skip Confirm Popup ");
                        } else {
                            AnalyticsManager.sendEvent("EI",
                                    GAVariables.EVENT_PRE_ACTION + "/EnlargePhoto",
                                    "Skip Confirm Popup ");
                        }
                        break;
                    // In daily6 mode a mail, shortlist, interest or 1148 result closes the screen
                    // with that code as the result; when Photo_allow is "1",
                    // Constants.PhotoAllowAPI runs first for the Basiclist row at position.
                    case 30:
                        returntype = resultCode;
                        finish();
                        break;
                    case 1374:
                        if (fromDaily6)
                            daily6_action.ExpressInterestInvoke(position, temp_image, PhotoViewer.this);
                        else
                            showUndo(toastRoot);
                        break;
                    case 17:
                    case 1032:
                    case 1148: {
                        if (Photo_allow != null && Photo_allow.equals("1"))
                            Constants.PhotoAllowAPI(AppState.getInstance().Basiclist.get(position).MATRIID, mListener, RetroApiCall);
                        returntype = resultCode;
                        finish();
                        break;
                    }
                }
            }
        } else {
            switch (resultCode) {
                case 1032: {
                    // Shortlist succeeded: the button shows shortlisted, the result becomes 1032,
                    // and the other screens are told through the broadcast. ShortlistEI, reset to
                    // 0 in onCreate, then says whether the child also sent a mail (5) or an
                    // interest (9).
                    blocked_status = "Y";
                    returntype = 1032;
                    shrtlist_profile_check = "Y";
                    photo_view_shrt.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.vp_shortlisted));
                    photo_view_shrt_txt.setText(R.string.srch_basic_shortlisted);
                    sendCommunicationBroadcast(ConstantsNew.Companion.getCOMMUNICATION_SHORTLIST(), "Y");
                    ArrayList<ResultProfile> memberList;
                    // The match-of-the-day list replaces Basiclist when the screen was opened for
                    // that feature.
                    if (HomeScreen.MATCHOFTHEDAY_ENLARGE_PHOTO == 1) {
                        memberList = HomeScreen.MATCHOFTHEDAYLIST;
                    } else {
                        memberList = AppState.getInstance().Basiclist;
                    }
                    if (frominboxpending) {
                        if (AppState.getInstance().ShortlistEI == 5) {
                            // Each row update is guarded so only an index from 1 to size - 1 is
                            // written.
                            if (temp_position != 0
                                    && AppState.getInstance().unified_matriId_list.size() != 0
                                    && temp_position < AppState.getInstance().unified_matriId_list.size())
                                AppState.getInstance().unified_matriId_list.get(temp_position)
                                        .setLASTCOMMUNICATION(5);
                            blocked_status = "Y";
                            returntype = 30;
                            photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.mail_sent));
                            TextAndEventHelpers.g(activity, R.string.srch_basic_mail_sent, photo_exp_text);
                        } else if (AppState.getInstance().ShortlistEI == 9) {
                            if (temp_position != 0
                                    && AppState.getInstance().unified_matriId_list.size() != 0
                                    && temp_position < AppState.getInstance().unified_matriId_list.size())
                                AppState.getInstance().unified_matriId_list.get(temp_position)
                                        .setLASTCOMMUNICATION(9);
                            blocked_status = "Y";
                            returntype = 17;
                            photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_sent));
                            photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interest_sent, 0, 0, 0);
                            photo_exp_text.setText(activity.getResources().getString(R.string.interestSent));
                            // EI_UNDO_POPUP 0 puts the send-interest icon back, so the button
                            // shows send interest rather than sent; any other value keeps interest
                            // sent.
                            if (AppState.getInstance().EI_UNDO_POPUP == 0) {
                                photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_interest, 0, 0, 0);
                                photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.send_interest));
                                TextAndEventHelpers.g(activity, R.string.interest, photo_exp_text);
                            } else {
                                photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interest_sent, 0, 0, 0);
                                photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_sent));
                                TextAndEventHelpers.g(activity, R.string.interestSent, photo_exp_text);
                            }
                        }
                    } else if (AppState.getInstance().ShortlistEI == 5) {
                        if (temp_position != 0 && memberList.size() != 0 && temp_position < memberList.size())
                            memberList.get(temp_position).LASTCOMMUNICATION = 5;
                        blocked_status = "Y";
                        returntype = 30;
                        photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.mail_sent));
                        TextAndEventHelpers.g(activity, R.string.srch_basic_mail_sent, photo_exp_text);
                        HomeScreen.MATCHOFTHEDAY_VIEWED = 1;
                        HomeScreen.MATCHOFTHEDAYAVAILABLE = 0;
                        AppState.getInstance().MATCH_OF_THE_DAY_ITEM = 0;
                    } else if (AppState.getInstance().ShortlistEI == 9) {
                        if (temp_position != 0
                                && AppState.getInstance().Basiclist.size() != 0
                                && temp_position < AppState.getInstance().Basiclist.size())
                            AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 9;
                        blocked_status = "Y";
                        returntype = 17;
                        photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_sent));
                        photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interest_sent, 0, 0, 0);
                        photo_exp_text.setText(activity.getResources().getString(R.string.interestSent));
                        if (AppState.getInstance().EI_UNDO_POPUP == 0) {
                            photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_interest, 0, 0, 0);
                            photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.send_interest));
                            TextAndEventHelpers.g(activity, R.string.interest, photo_exp_text);
                        } else {
                            photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interest_sent, 0, 0, 0);
                            photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_sent));
                            TextAndEventHelpers.g(activity, R.string.interestSent, photo_exp_text);
                        }
                    }
                    break;
                }
                case 1021:
                    // Unshortlisted: the button returns to its plain state and the broadcast
                    // carries "N".
                    returntype = 1021;
                    shrtlist_profile_check = "N";
                    photo_view_shrt.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.vp_shortlist));
                    photo_view_shrt_txt.setText(R.string.srch_basic_shortlist);
                    sendCommunicationBroadcast(ConstantsNew.Companion.getCOMMUNICATION_SHORTLIST(), "N");
                    break;

                case 17: {
                    // The interest result marks the Basiclist row at temp_position with
                    // LASTCOMMUNICATION 9 and EIPMDET 2 and broadcasts it, except in the inbox
                    // flow or when the row does not exist; the button shows interest sent and the
                    // undo bar follows.
                    if (getIntent().getStringExtra("inbox_photoviewer") == null
                            && AppState.getInstance().Basiclist.size() != 0
                            && temp_position < AppState.getInstance().Basiclist.size()) {
                        AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 9;
                        AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 2;
                        sendCommunicationBroadcast(ConstantsNew.Companion.getCOMMUNICATION_INTEREST_SENT(), String.valueOf(2));
                    }
                    blocked_status = "Y";
                    returntype = 17;
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_sent));
                    photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interest_sent, 0, 0, 0);
                    TextAndEventHelpers.g(activity, R.string.interestSent, photo_exp_textnew);
                    photo_exp_text.setText(activity.getResources().getString(R.string.interestSent));
                    // data must be non-null for this case.
                    if (data.getStringExtra("ComActionHeading") != null) {
                        String heading = data.getStringExtra("ComActionHeading");
                        my_ei_result.setText(Constants.fromAppHtml(heading));
                    }
                    showUndo(toastRoot);
                    break;
                }

                case 30: {
                    // A mail result sets the row's LASTCOMMUNICATION to 5 in the list for the
                    // flow, with the same guard that allows only indexes 1 to size - 1.
                    if (getIntent().getStringExtra("inbox_photoviewer") == null) {
                        if (frominboxpending) {
                            if (temp_position != 0
                                    && AppState.getInstance().unified_matriId_list.size() != 0
                                    && temp_position < AppState.getInstance().unified_matriId_list.size())
                                AppState.getInstance().unified_matriId_list.get(temp_position)
                                        .setLASTCOMMUNICATION(5);
                        } else {
                            if (temp_position != 0
                                    && AppState.getInstance().Basiclist.size() != 0
                                    && temp_position < AppState.getInstance().Basiclist.size())
                                AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 5;
                        }
                    }
                    blocked_status = "Y";
                    returntype = 30;
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.mail_sent));
                    TextAndEventHelpers.g(activity, R.string.srch_basic_mail_sent, photo_exp_text);

                    if (HomeScreen.MATCHOFTHEDAY_ENLARGE_PHOTO == 1) {
                        HomeScreen.MATCHOFTHEDAY_VIEWED = 1;
                        HomeScreen.MATCHOFTHEDAYAVAILABLE = 0;
                        AppState.getInstance().MATCH_OF_THE_DAY_ITEM = 0;
                    }

                    // The broadcast value is the row's current EIPMDET, sent only when Basiclist
                    // has a row at temp_position.
                    if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > temp_position)
                        sendCommunicationBroadcast(ConstantsNew.Companion.getCOMMUNICATION_MESSAGE_SENT(), AppState.getInstance().Basiclist.get(temp_position).EIPMDET + "");
                    break;
                }

                case 1144:
                    returntype = 1144;
                    finish();
                    break;
                // An upload result maps to 1083 and sets the result at once, but the screen stays
                // open.
                case 1079:
                    returntype = 1083;
                    Intent upload = new Intent();
                    setResult(returntype, upload);
                    break;

                // 1374, 1377 and 1378 go on to the interest: the daily6 action when opened from
                // daily6, otherwise the undo countdown; 1377 and 1378 also keep Photo_allow from
                // data.
                case 1374:
                    if (fromDaily6)
                        daily6_action.ExpressInterestInvoke(temp_position, temp_image, PhotoViewer.this);
                    else
                        showUndo(toastRoot);
                    break;

                case 1377:
                case 1378: {
                    Photo_allow = data.getStringExtra("Photo_allow");
                    if (fromDaily6)
                        daily6_action.ExpressInterestInvoke(temp_position, temp_image, PhotoViewer.this);
                    else
                        showUndo(toastRoot);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When Constants.preventDoubleClick() returns an empty string the tap is dropped, except
        // for the undo button, which is handled every time.
        if (Constants.preventDoubleClick().equals("") && v.getId() != R.id.my_ei_undo) {
            return;
        }
        GAVariables.EVENT_LABEL = "Click";
        switch (v.getId()) {
            case R.id.Photo_tab_to_retry: {
                // Retry restarts this screen with its own intent and no animation; finish runs
                // before startActivity so the old instance does not stay behind.
                Intent intent = getIntent();
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            }
            case R.id.add_photo_ownProfile:
                // The cap is 40 photos, counted from the adapter when one exists and otherwise
                // from the stored total: a count of 39 opens the add-photo screen, and 40 shows
                // the limit toast.
                if (adapter != null) {
                    AppState.getInstance().total_photo_count = adapter.getCount();
                }
                if (AppState.getInstance().total_photo_count < 40) {
                    Intent addPhoto = new Intent(getApplicationContext(), AddPhotoScreen.class);
                    addPhoto.putExtra("AddPhotoPageSource", "PhotoViewer");
                    startActivity(addPhoto);
                    break;
                }
                Config.getInstance().showToast(this, R.string.cannot_more_than_40_photos);
                break;
            case R.id.backicon:
                HomeScreen.MATCHOFTHEDAY_ENLARGE_PHOTO = 0;
                finish();
                break;
            case R.id.iv_vp_no:
                if (Config.getInstance().isNetworkAvailable()) {
                    daily6_action.ShortListProfileInvoke(temp_position, temp_image, this);
                }
                break;
            case R.id.loadmorephotos:
                if (adapter != null) {
                    AppState.getInstance().total_photo_count = adapter.getCount();
                }
                if (AppState.getInstance().total_photo_count < 40) {
                    Intent addPhoto = new Intent(getApplicationContext(), AddPhotoScreen.class);
                    addPhoto.putExtra("AddPhotoPageSource", "PhotoViewer");
                    startActivity(addPhoto);
                    break;
                }
                Config.getInstance().showToast(this, R.string.cannot_more_than_40_photos);
                break;
            case R.id.my_ei_undo:
                // Undo works only with the network available. It rolls back each step of the send:
                // the per-profile-type counter it raised (only while above 0), the pending
                // runnable, the list row's LASTCOMMUNICATION, the stored mail fields and the
                // button state.
                if (Config.getInstance().isNetworkAvailable()) {
                    toastRoot.setVisibility(View.GONE);
                    if (obj_enlrg_poto != null && obj_enlrg_poto.PROFILECREATEDFOR.equalsIgnoreCase("parents")) {
                        // The key joins TextAndEventHelpers.c() with "_EI_PARENT", the same key
                        // the interest action increments in PhotoViewerAction.
                        String parentKey = KeyUtils.concat(TextAndEventHelpers.c(), "_EI_PARENT");
                        int parentCount = (Integer) PrefStore.getValue(0, parentKey);
                        if (parentCount > 0) {
                            PrefStore.putValue(KeyUtils.concat(TextAndEventHelpers.c(), "_EI_PARENT"), parentCount - 1);
                        }
                    }
                    if (obj_enlrg_poto != null && obj_enlrg_poto.PROFILECREATEDFOR.equalsIgnoreCase("myself")) {
                        String selfKey = KeyUtils.concat(TextAndEventHelpers.c(), "_EI_SELF");
                        int selfCount = (Integer) PrefStore.getValue(0, selfKey);
                        if (selfCount > 0) {
                            PrefStore.putValue(KeyUtils.concat(TextAndEventHelpers.c(), "_EI_SELF"), selfCount - 1);
                        }
                    }
                    // Removing the runnable before it runs is what cancels the interest, because
                    // the request is made only inside it.
                    showEiUndoHandler.removeCallbacks(showEiUndoRunnable);
                    showEiUndoRunnable = null;
                    // The list chosen by frominboxpending is the one the opener handed on, with
                    // the member at temp_position.
                    if (frominboxpending) {
                        // temp_position must be a valid index into the chosen list; the get is not
                        // guarded.
                        AppState.getInstance().unified_matriId_list.get(temp_position).setLASTCOMMUNICATION(0);
                    } else {
                        AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 0;
                    }
                    PhotoViewerMail.w = "";
                    PhotoViewerMail.y = "";
                    // When EIEXPFLAG is 1 the toast uses the server's UNDOEICANCELTEXT, or
                    // undo_consider when that is empty; otherwise it uses the generic cancelled
                    // text.
                    if (obj_enlrg_poto != null && obj_enlrg_poto.EIEXPFLAG == 1) {
                        if (obj_enlrg_poto.UNDOEICANCELTEXT != null && !obj_enlrg_poto.UNDOEICANCELTEXT.equals("")) {
                            Config.getInstance().showToast(activity, obj_enlrg_poto.UNDOEICANCELTEXT);
                        } else {
                            Config.getInstance().showToast(activity, getString(R.string.undo_consider));
                        }
                    } else {
                        Config.getInstance().showToast(activity, R.string.swipe_exp_int_cancelled);
                    }
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.send_interest));
                    photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_interest, 0, 0, 0);
                    photo_exp_textnew.setText(activity.getResources().getString(R.string.interest).toUpperCase());
                    TextAndEventHelpers.g(activity, R.string.interest, photo_exp_text);
                    // Screens other than the view-profile, suggested and mutual-match lists, or
                    // any screen when the previous action was ViewprofilePPSec, take the first
                    // path; the others log a fixed view-profile label.
                    if ((!AppState.screenname.equals(SearchResultFragment.currentScreen + "/ViewProfile")
                            && !AppState.screenname.contains("ListviewEisuggested")
                            && !AppState.screenname.contains("MutualMatches"))
                            || GAVariables.EVENT_PRE_ACTION.equals("ViewprofilePPSec")) {
                        TextAndEventHelpers.j(new StringBuilder(), GAVariables.EVENT_PRE_ACTION, "/EnlargePhoto", "EI",
                                "Undo Interest");
                    } else {
                        AnalyticsManager.sendEvent("EI", "ViewProfile/EnlargePhoto", "Undo Interest");
                    }
                    toastRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.photo_delete:
                showAlertDialog(getString(R.string.photo_delete_confirmation));
                GAVariables.EVENT_CATEGORY = "Delete Photo";
                break;
            case R.id.photo_mak_main:
                // Page 0 is taken to be the main photo already, so the request is refused with a
                // toast.
                if (viewPager.getCurrentItem() == 0) {
                    Config.getInstance().showToast(getApplicationContext(),
                            getResources().getString(R.string.photo_mod_already_main_txt));
                    return;
                }
                // Only a photo whose PHOTOSTATUS is 0 can be made main; any other status shows
                // error14. The request goes out as 1084 and its answer reloads the photos.
                if (PhotoCollection.get(viewPager.getCurrentItem()).PHOTOSTATUS == 0) {
                    dialog.setMessage(getString(R.string.photo_makmain_progress_msg));
                    dialog.show();
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder builder = new StringBuilder();
                            CommonUtils.appendWithSeparator(builder, "~");
                            Call<StatusResponse> call = RetroApiCall.mainphoto(builder.append(Constants.APPVERSIONCODE).toString(),
                                    Constants.constructApiUrlMap(new ApiParams().buildUrl("MainPhoto", new String[]{"" + PhotoCollection.get(viewPager.getCurrentItem()).PHOTOID})));
                            ApiManager.getInstance().callApi(call, mListener, 1084);
                            ApiManager.callList.add(call);
                        }
                    });
                } else {
                    Config.getInstance().showToast(getApplicationContext(), R.string.error14);
                }
                GAVariables.EVENT_CATEGORY = "Make As Main Photo";
                break;
            case R.id.tv_vp_innerlay_int_mail_sub:
                if (Config.getInstance().isNetworkAvailable()) {
                    // Daily6 send button. Under ServiceAndMemberTypeHelpers.o("F") it sends an
                    // interest directly unless the confirm flag is 1 or the viewer's photo is
                    // protected ("Y"), in which case the confirm popup opens; otherwise it sends a
                    // mail.
                    if (ServiceAndMemberTypeHelpers.o("F")) {
                        int ei_confirm_falg = (Integer) PreferenceHelpers.k(0, "confirm_EI_falg");
                        String photoProtected = (String) PrefReader.getValue(0, null, "Mem_Photo_protected");
                        if (ei_confirm_falg != 1 && (photoProtected == null || !photoProtected.equals("Y"))) {
                            daily6_action.ExpressInterestInvoke(temp_position, temp_image, this);
                            break;
                        }
                        // The popup's reason line is built from the member's country, state, city,
                        // height and age extras.
                        String reason_msg = Constants.Confirm_EI_popup_BasicDetails(getIntent().getStringExtra("Country"),
                                getIntent().getStringExtra("State"), getIntent().getStringExtra("City"),
                                getIntent().getStringExtra("Height"), getIntent().getStringExtra("Age"));
                        Confirm_EI_popup_PhotoURL();
                        Constants.openConfirmEIpoup(this, null, viewId, getIntent().getStringExtra("Member_Name"), reason_msg,
                                getIntent().getStringExtra("MemPhoto"), blur_value);
                        break;
                    }
                    // The message is the stored MAIL_DRAFT when non-empty, otherwise the default
                    // mailer template; it is kept in PhotoViewerMail.x and read by the posted
                    // runnable.
                    String mailDraft = (String) SessionPrefs.getValue("", "MAIL_DRAFT");
                    if (mailDraft != null && !mailDraft.equals("")) {
                        PhotoViewerMail.x = mailDraft;
                    } else {
                        PhotoViewerMail.x = getResources().getString(R.string.mailer_def_temp);
                    }
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The mail goes as a POST map with ACTION 11, DAILY6 1 and FROMPAGE
                            // GALLERY to the member in the MatriId extra, under request code 30;
                            // in daily6 mode its answer sets fromdaily6mail and closes the screen.
                            ArrayMap<String, String> params = new ArrayMap<>();
                            params.put("ID", AppState.getInstance().getMemberMatriID());
                            params.put("ENCID", ApiParams.encodeId(AppState.getInstance().getMemberMatriID()));
                            params.put("APPVERSION", Double.toString(Constants.APPVERSION.doubleValue()));
                            params.put("OUTPUTTYPE", "2");
                            params.put("APPTYPE", Integer.toString(Constants.APPTYPE));
                            params.put("TOKENID", AppState.getInstance().getMemberTokenID());
                            params.put("APPVERSIONCODE", Integer.toString(Constants.APPVERSIONCODE));
                            params.put("DEVICEDET", AppState.getInstance().DeviceDetail);
                            params.put("RECEIVERID", getIntent().getStringExtra("MatriId"));
                            params.put("MESSAGE", PhotoViewerMail.x);
                            params.put("ACTION", "11");
                            params.put("DAILY6", "1");
                            params.put("FROMPAGE", "GALLERY");
                            StringBuilder builder = new StringBuilder();
                            CommonUtils.appendWithSeparator(builder, "~");
                            Call<p.SendResponse> call = RetroApiCall.sendmsg(builder.append(Constants.APPVERSIONCODE).toString(), params);
                            ApiManager.getInstance().callApi(call, mListener, 30);
                            ApiManager.callList.add(call);
                        }
                    });
                }
                break;
            case R.id.viewprofile_upgrade:
                // Needs a parsed 1078 answer with a photo at the current page; that thumbnail goes
                // to the payment screen with source "72".
                en_photo_url = obj_enlrg_poto.PHOTODET.PHOTO.get(viewPager.getCurrentItem()).PHOTOTHUMB;
                gopaymentpage(getIntent().getStringExtra("Member_Name"), en_photo_url, "72");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the mode and member extras, then builds the layout for page_type 1078 or 1079 and
     * starts the photo request, or, for 1083, shows a bare warning view and starts the upload.
     * Every view the later callbacks use is looked up here, so a view missing from a mode's layout
     * stays null for that mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Integer defaultValue = 0;
        // img_upload_flag is reset so pages take the normal display branch in instantiateItem.
        OwnProfileEdit.img_upload_flag = 0;
        AnalyticsManager.setCustomDimension(3, AppState.getInstance().dimensionValue);
        AnalyticsManager.setCustomDimension(4, getString(R.string.app_name));
        apps = (BmAppstate) getApplicationContext();
        context = getApplicationContext();
        showEiUndoHandler = new Handler();

        DisplayMetrics mdispSize = getResources().getDisplayMetrics();

        // ShortlistEI is cleared so the 5 and 9 checks in onActivityResult see only what a child
        // set after this screen opened.
        AppState.getInstance().ShortlistEI = 0;
        // page_type is read from getExtras, so the screen needs a non-null extras bundle.
        req_type = getIntent().getExtras().getInt("page_type");
        Constants.clicked = false;
        Constants.clickedFromPhoto = false;

        frominboxpending = getIntent().getBooleanExtra("FROMINBOXPENDING", false);
        position = getIntent().getIntExtra("position", 0);

        if (getIntent().getStringExtra("FromPage") != null)
            fromPage = getIntent().getStringExtra("FromPage");
        if (getIntent().getStringExtra("ShortlistProfileCheck") != null)
            shrtlist_profile_check = getIntent().getStringExtra("ShortlistProfileCheck");

        if (getIntent().getStringExtra("CHECKGENDER") != null) {
            CheckGender = getIntent().getStringExtra("CHECKGENDER");
        }
        fromDaily6 = getIntent().getStringExtra("DAILY6_YETTOVIEW") != null;
        // fromVpPhoto is 1 only when FROM_VIEWPROFILE is present and not empty; null and "" both
        // give 0.
        fromVpPhoto = getIntent().getStringExtra("FROM_VIEWPROFILE") != null && !getIntent().getStringExtra("FROM_VIEWPROFILE").equals("") ? 1 : 0;
        // The viewer's own profile values, with "0" or "N" as the default when a key is missing;
        // PhotoViewerAction and answer 17 compare against those defaults to choose which
        // completion prompt to show.
        Father_Status = (String) CommonUtils.getPrefValue(0, "0", "FatherOccupation");
        Mother_Status = (String) CommonUtils.getPrefValue(0, "0", "MotherOccupation");
        Sibling_Details = (String) CommonUtils.getPrefValue(0, "0", "Sibling_Details");
        Hobbieinterest = (String) SessionPrefs.getValue("N", "HOBBIESINTEREST");
        Smoking = (String) CommonUtils.getPrefValue(0, "0", "Smoking");
        Drinking = (String) CommonUtils.getPrefValue(0, "0", "Drinking");
        eating = (String) CommonUtils.getPrefValue(0, "0", "Eating");
        Photo_available = (String) CommonUtils.getPrefValue(0, "N", "Photo_available");
        new PrefStore(0);
        Horoscope_available = (Integer) PrefStore.getValue(defaultValue, "Horoscope_available");
        new PrefStore(0);
        uploadHoroscope_available = (Integer) PrefStore.getValue(defaultValue, "UploadHoroScope_available");
        Constants.reset_preference(Photo_available, Hobbieinterest, Horoscope_available, uploadHoroscope_available, eating, Drinking, Smoking, Father_Status, Mother_Status, Sibling_Details);
        // The MAILTOMESSAGE flag defaults to 0, which keeps the srch_basic_mail label.
        mail_to_message = (Integer) PreferenceAndGenderHelpers.k(defaultValue, "MAILTOMESSAGE");

        if (getIntent().getStringExtra("blocked_profile") != null)
            blocked_profile = getIntent().getStringExtra("blocked_profile");
        if (getIntent().getStringExtra("IGNORED_PROFILE") != null)
            ignore_profile = getIntent().getStringExtra("IGNORED_PROFILE");

        // The dialog cannot be cancelled until the first answer arrives, when onReceiveResult
        // makes it cancelable.
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.app_loading));
        Bundle bundledata = getIntent().getExtras();
        viewId = bundledata.getString("MatriId");

        // Only these two modes inflate activity_photo_viewer; the views and listeners below exist
        // only for them.
        if (req_type == 1078 || req_type == 1079) {
            setContentView(R.layout.activity_photo_viewer);
            activity = this;
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
            LinearLayout photo_root = (LinearLayout) findViewById(
                    R.id.photo_root);
            /**
             * Text to show when no photo is uploaded
             */
            PhotoInfo = (TextView) findViewById(R.id.PhotoInfo);
            Photo_tab_to_retry = (Button) findViewById(R.id.Photo_tab_to_retry);
            Photo_tab_to_retry.setOnClickListener(this);

            photo_view_action_expr_shrt = (LinearLayout) findViewById(
                    R.id.photo_view_action_expr_shrt);

            llCallFree = (LinearLayout) findViewById(R.id.llCallFree);
            own_view_options2 = (RelativeLayout) findViewById(
                    R.id.own_view_options2);
            linearchat = (LinearLayout) findViewById(R.id.linearchat);
            einew = (LinearLayout) findViewById((R.id.einew));
            oldEi = (LinearLayout) findViewById(R.id.oldEi);
            TextView upgrade = (TextView) findViewById(R.id.viewprofile_bt);
            toastRoot = (LinearLayout) findViewById(R.id.ei_accept_undo);
            toastRoot.setVisibility(View.GONE);
            my_ei_undo = (TextView) findViewById(R.id.my_ei_undo);
            my_ei_undo.setOnClickListener(this);
            my_ei_result = (TextView) findViewById(R.id.my_ei_result);

            // In mode 1079 the pager area is the screen height minus the height divided by 4.25
            // and rounded up. A 1920-pixel screen gives 1920 - ceil(451.76) = 1920 - 452 = 1468
            // pixels.
            if (req_type == 1079) {
                viewPager = (ViewPager) findViewById(R.id.view_pager1);

                LinearLayout imagelayout = (LinearLayout) findViewById(R.id.imagelayout1);
                ViewGroup.LayoutParams parms = imagelayout
                        .getLayoutParams();
                parms.height = (int) (mdispSize.heightPixels - ((Math.ceil(
                        (double) mdispSize.heightPixels / 4.25))));
                imagelayout.requestLayout();
                // The member-view pager in the same layout is made invisible so only view_pager1
                // shows.
                findViewById(R.id.view_pager).setVisibility(View.INVISIBLE);

                viewPager.setVisibility(View.VISIBLE);
                photo_root.setVisibility(View.VISIBLE);
                own_view_options2.setVisibility(View.VISIBLE);
                // hide expressed interest part.
                photo_view_action_expr_shrt.setVisibility(View.GONE);

                mIndicator = (TextView) findViewById(R.id.indicator1);
                mIndicator.setVisibility(View.VISIBLE);

                upgrade.setText(getResources().getString(R.string.preview));
                // In mode 1079 this button reads preview, and PhotoViewerAction sends it back with
                // onBackPressed.
                upgrade.setOnClickListener(new PhotoViewerAction(position));

            } else if (req_type == 1078) {
                viewPager = (ViewPager) findViewById(R.id.view_pager);
                LinearLayout imagelayout = (LinearLayout) findViewById(R.id.imagelayout);
                ViewGroup.LayoutParams parms = imagelayout
                        .getLayoutParams();
                parms.height = (int) (mdispSize.heightPixels - ((Math.ceil(
                        (double) mdispSize.heightPixels / 4.25))));
                imagelayout.requestLayout();

                viewPager.setVisibility(View.VISIBLE);
                own_view_options2.setVisibility(View.VISIBLE);
                photo_view_action_expr_shrt.setVisibility(View.VISIBLE);
                photo_root.setVisibility(View.GONE);
                mIndicator = (TextView) findViewById(R.id.indicator);
                mIndicator.setVisibility(View.VISIBLE);

                upgrade.setText(getResources().getString(
                        R.string.reg_promo_viewprofile));
            }

            // Own-photo mode wires make-main, delete, add-photo and back, registers the upload
            // receiver and loads the photos by the viewer's own id; any exception in this block is
            // tracked.
            if (req_type == 1079) {
                try {
                    own_view_options = (RelativeLayout) findViewById(
                            R.id.own_view_options);
                    own_view_options_addPhoto = (RelativeLayout) findViewById(
                            R.id.own_view_options_addPhoto);
                    make_main = (TextView) findViewById(R.id.photo_mak_main);
                    TextView add_photo = (TextView) findViewById(R.id.add_photo_ownProfile);
                    loadmorephotos = (Button) findViewById(R.id.loadmorephotos);
                    add_photo.setOnClickListener(this);
                    backicon = (TextView) findViewById(R.id.backicon);
                    backicon.setVisibility(View.VISIBLE);
                    backicon.setOnClickListener(this);
                    delete_photo = (TextView) findViewById(R.id.photo_delete);
                    own_view_options.setVisibility(View.VISIBLE);
                    if (Integer.valueOf((String) AppState.getInstance()
                            .getMemberStats().get("NOOFPHOTOS")) < 40) {
                        own_view_options_addPhoto.setVisibility(View.GONE);
                    } else {
                        own_view_options_addPhoto.setVisibility(View.GONE);
                    }
                    photo_view_action_expr_shrt.setVisibility(View.GONE);

                    // Register Receiver
                    myReceiver = new PhotoUploadReceiver();
                    IntentFilter intentFilter = new IntentFilter();

                    intentFilter.addAction("MY_ACTION");
                    // The receiver reloads the photos when an upload finishes. It is registered
                    // only in this mode, and onDestroy unregisters it only for page_type 1079.
                    // From Android 14 a receiver of app broadcasts has to say it is not exported.
                    ContextCompat.registerReceiver(this, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

                    make_main.setVisibility(View.GONE);
                    make_main.setOnClickListener(this);
                    DisplayPhotos(AppState.getInstance().getMemberMatriID(),
                            "ManagePhoto");

                } catch (Exception e) {
                    exe_track.TrackLog(e);
                }
            } else if (getIntent().getStringExtra("DAILY6_YETTOVIEW") != null) {
                own_view_options2.setVisibility(View.VISIBLE);
                backicon = (TextView) findViewById(R.id.backicon);
                backicon.setVisibility(View.VISIBLE);
                backicon.setOnClickListener(this);
                temp_position = position;
                LinearLayout daily6_action_photoviewer = (LinearLayout) findViewById(R.id.daily6_action_photoviewer);
                photo_view_action_expr_shrt.setVisibility(View.GONE);
                daily6_action_photoviewer.setVisibility(View.VISIBLE);
                upgrade.setVisibility(View.GONE);

                ImageView tv_vp_innerlay_int_mail_sub = (ImageView) findViewById(R.id.tv_vp_innerlay_int_mail_sub);
                ImageView iv_vp_no = (ImageView) findViewById(R.id.iv_vp_no);
                TextView viewprofile_upgrade = (TextView) findViewById(R.id.viewprofile_upgrade);


                viewprofile_upgrade.setVisibility(View.GONE);

                tv_vp_innerlay_int_mail_sub.setVisibility(View.VISIBLE);
                iv_vp_no.setVisibility(View.VISIBLE);

                TextView daily6_interested_txt = (TextView) findViewById(R.id.daily6_interested_txt);
                if (PreferenceAndGenderHelpers.s("M"))
                    daily6_interested_txt.setText(getResources().getString(R.string.like_her_profile));
                else
                    daily6_interested_txt.setText(getResources().getString(R.string.like_his_profile));


                linear_bottom_action = (LinearLayout) findViewById(R.id.linear_bottom_action);

                tv_vp_innerlay_int_mail_sub.setOnClickListener(this);
                iv_vp_no.setOnClickListener(this);

                // photo_Protected comes from the Horo_Protected extra and must be non-null. "Y"
                // displays the cached response ProtectedPhotoCache.U without a request when one is cached.
                photo_Protected = getIntent().getStringExtra("Horo_Protected");

                if (photo_Protected.equals("Y") && ProtectedPhotoCache.U != null) {
                    PhotoParseDisplay(ProtectedPhotoCache.U);
                } else {
                    DisplayPhotos(viewId, "EnlargePhoto");
                }

            } else {
                // Member mode. Unlike the daily6 branch, Horo_Protected is read here before the
                // views are wired, and photo_Protected must again be non-null for the protected
                // check below.
                photo_Protected = getIntent().getStringExtra("Horo_Protected");

                // The action row is hidden when the viewer's gender equals CHECKGENDER, and also
                // when there is no network.
                if (AppState.getInstance().getMemberGender().equals(CheckGender)) {
                    photo_view_action_expr_shrt.setVisibility(View.GONE);

                } else {
                    if (Config.getInstance().isNetworkAvailable()) {
                        photo_view_action_expr_shrt.setVisibility(View.VISIBLE);

                    } else
                        photo_view_action_expr_shrt.setVisibility(View.GONE);
                }
                TextView viewprofile_upgrade = (TextView) findViewById(R.id.viewprofile_upgrade);
                viewprofile_upgrade.setVisibility(View.GONE);
                // A free member ("F") sees the upgrade button, worded for her or him by the
                // viewer's gender.
                if (AppState.getInstance().getMemberType().equals("F")) {
                    viewprofile_upgrade.setVisibility(View.VISIBLE);
                    viewprofile_upgrade.setOnClickListener(this);
                    if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M"))
                        viewprofile_upgrade.setText(getResources().getString(R.string.like_her_upgrade));
                    else
                        viewprofile_upgrade.setText(getResources().getString(R.string.like_him_upgrade));
                }
                photo_view_shrt = (ImageView) findViewById(R.id.photo_basic_shrt_action);

                photo_view_shrt_txt = (TextView) findViewById(R.id.photo_basic_shrt_action_text);

                photo_view_expr = (ImageView) findViewById(
                        R.id.photo_basic_exp_action);
                photo_exp_text = (TextView) findViewById(R.id.photo_exp_text);
                photo_exp_textnew = (TextView) findViewById(R.id.photo_exp_textnew);
                backicon = (TextView) findViewById(R.id.backicon);
                backicon.setOnClickListener(this);

                if (AppState.getInstance().getMemberType().equals("F")) {

                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity,
                            R.drawable.send_interest));

                    photo_exp_text.setText(getResources().getString(R.string.send_intrest));
                } else {
                    photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity,
                            R.drawable.send_mail));
                    if (mail_to_message == 1)
                        photo_exp_text.setText(R.string.mail_to_message_text);
                    else
                        photo_exp_text.setText(getResources().getString(
                                R.string.srch_basic_mail));
                }

                ImageView photo_chat = (ImageView) findViewById(R.id.photo_chat);
                TextView photo_chat_text = (TextView) findViewById(R.id.photo_chat_text);


                // Chat label: online ("Y") shows chat now; offline with a last login shows the
                // login text with "Within last" removed and "ago" added when missing, so "Within
                // last 2 days" becomes " 2 days ago"; no last login, or no status at all, shows
                // offline.
                if (getIntent().getStringExtra("ONLINESTATUS") != null) {
                    online_status = getIntent().getStringExtra("ONLINESTATUS");
                }
                if (getIntent().getStringExtra("LASTLOGIN") != null) {
                    last_login = getIntent().getStringExtra("LASTLOGIN");
                }
                if (online_status != null) {
                    if (online_status.equalsIgnoreCase("Y")) {
                        photo_chat_text.setText(R.string.chat_now);
                    } else {
                        if (last_login != null) {
                            photo_chat.setImageDrawable(ContextCompat.getDrawable(activity,
                                    R.drawable.chat));
                            photo_chat.setColorFilter(ContextCompat.getColor(
                                    getApplicationContext(),
                                    R.color.mat_text_field_bg), PorterDuff.Mode.SRC_ATOP);

                            String lastLoginText = last_login.replaceAll("(Within last)", "");
                            photo_chat_text.setText(lastLoginText);
                            if (!last_login.endsWith("ago")) {
                                photo_chat_text.setText(lastLoginText + " ago");
                            }
                        } else {
                            photo_chat.setImageDrawable(ContextCompat.getDrawable(activity,
                                    R.drawable.chat));
                            photo_chat.setColorFilter(ContextCompat.getColor(
                                    getApplicationContext(),
                                    R.color.mat_text_field_bg), PorterDuff.Mode.SRC_ATOP);
                            photo_chat_text.setText(R.string.vp_offline);
                        }
                    }
                } else {
                    photo_chat_text.setText(R.string.vp_offline);
                }

                // The view-profile button is hidden when VpCommonDet.mFromshortlistNotify is set.
                if (VpCommonDet.mFromshortlistNotify) {
                    upgrade.setVisibility(View.GONE);
                } else {
                    upgrade.setVisibility(View.VISIBLE);
                }

                upgrade.setOnClickListener(new PhotoViewerAction(position));

                photo_chat.setOnClickListener(new PhotoViewerAction(position));

                // Runs after the shortlist views are found, because it sets their icon and label.
                loadPhotoViewerActionBarView();

                // A protected profile ("Y") with a cached response is shown from
                // ProtectedPhotoCache.U with no request; any other case requests EnlargePhoto for
                // viewId.
                if (photo_Protected.equals("Y") && ProtectedPhotoCache.U != null) {
                    PhotoParseDisplay(ProtectedPhotoCache.U);
                } else {
                    DisplayPhotos(viewId, "EnlargePhoto");
                }

            }
        } else if (req_type == 1083) {
            // The photo that view profile took or picked (AppState.PhotoUri) is uploaded; the answer
            // arrives as 1083 and opens the own-photo screen, or shows its error in PhotoWarning.
            activity = this;
            // In the upload mode the content view is only this TextView, so PhotoInfo stays null
            // and Redirect shows its error70 text here.
            PhotoWarning = new TextView(this);
            setContentView(PhotoWarning);
            dialog.show();
            uploadPhoto(AppState.getInstance().PhotoUri);
        }

        ImageView ivCallAssist = (ImageView) findViewById(R.id.ivAssistCall);

        // Only page_type 1078 and 1079 set a layout; another type has no button to wire.
        if (ivCallAssist != null) ivCallAssist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadAssistedPopup();
            }
        });

    }

    /**
     * Inflates photoview_menu with make-main hidden; onPrepareOptionsMenu later shows items
     * according to currentpage and deletephoto.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.photoview_menu, menu);
        menu.findItem(R.id.delete_photo);

        menu.findItem(R.id.make_us_main).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Cancels pending work and frees memory when the screen ends. The receiver is unregistered
     * only in mode 1079, the only mode that registered it, and any exception there is only
     * tracked.
     */
    @Override
    public void onDestroy() {
        ApiManager.clearCalls();
        Constants.clickedFromPhoto = false;
        try {
            if (req_type == 1079) {
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            exe_track.TrackLog(e);
        }
        Glide.get(getApplicationContext()).clearMemory();
        // Clearing PhotoCollection also empties obj_enlrg_poto.PHOTODET.PHOTO when the 1078 answer
        // built the adapter, since both refer to the same list.
        if (PhotoCollection != null) {
            PhotoCollection.clear();
        }

        Config.getInstance().unbindDrawables(findViewById(R.id.photo_root));
        System.gc();
        AppState.getInstance().BM_FBID = null;


        super.onDestroy();
    }

    /**
     * The back key resets the match-of-the-day flag and finishes; super is not called, and false
     * is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) { // back button
            HomeScreen.MATCHOFTHEDAY_ENLARGE_PHOTO = 0;
            finish();
        }
        return false;
    }

    /**
     * Home, delete and make-main from the menu; the delete and make-main paths match the
     * photo_delete and photo_mak_main buttons in onClick, including the page 0 and PHOTOSTATUS 0
     * rules.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                HomeScreen.MATCHOFTHEDAY_ENLARGE_PHOTO = 0;
                finish();
                break;
            case R.id.delete_photo:

                showAlertDialog(getString(R.string.photo_delete_confirmation));
                GAVariables.EVENT_CATEGORY = "Delete Photo";

                break;

            case R.id.make_us_main:
                if (viewPager.getCurrentItem() == 0) {
                    Config.getInstance().showToast(getApplicationContext(), R.string.photo_mod_already_main_txt);
                    break;
                }

                if (PhotoCollection.get(viewPager.getCurrentItem()).PHOTOSTATUS == 0) {

                    dialog.setMessage(getString(R.string.photo_makmain_progress_msg));
                    dialog.show();
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder builder = new StringBuilder();
                            CommonUtils.appendWithSeparator(builder, "~");
                            Call<StatusResponse> call = RetroApiCall.mainphoto(builder.append(Constants.APPVERSIONCODE).toString(),
                                    Constants.constructApiUrlMap(new ApiParams().buildUrl("MainPhoto", new String[]{ "" + PhotoCollection.get(viewPager.getCurrentItem()).PHOTOID})));
                            ApiManager.getInstance().callApi(call, mListener,
                                    1084);
                            ApiManager.callList.add(call);
                        }
                    });

                } else {
                    Config.getInstance().showToast(getApplicationContext(), R.string.error14);
                }
                GAVariables.EVENT_CATEGORY = "Make As Main Photo";
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called after each supportInvalidateOptionsMenu. In mode 1079, make-main is hidden on page 1
     * and shown on any other page; delete shows only while deletephoto is true, which the 1078
     * answer sets when photos exist in mode 1079.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem delmenu = menu.findItem(R.id.delete_photo);
        MenuItem makemain = menu.findItem(R.id.make_us_main);

        if (currentpage == 1) {
            if (req_type == 1079)
                makemain.setVisible(false);
        } else {
            if (req_type == 1079)
                makemain.setVisible(true);
        }

        if (deletephoto) {
            delmenu.setVisible(true);
        } else {
            delmenu.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Any failed request, whatever its code, ends in Redirect; an exception there is only tracked.
     */
    @Override
    public void onReceiveError(int requestCode, String errormsg) {
        try {
            Redirect();
        } catch (Exception e) {
            exe_track.TrackLog(e);
        }

    }

    /**
     * Handles each answer by the request code given to callApi. A null response reports a network
     * problem and runs Redirect; an exception anywhere below is caught at the end of the method.
     */
    @Override
    public void onReceiveResult(int requestCode, Response response, String errormsg) {
        try {
            dialog.setCancelable(true);
            BaseResponse mBaseobj = null;
            if (response != null) {

                switch (requestCode) {
                    // Photo list answer for both modes. With photos it builds the pager; after a
                    // delete, an answer that still reports the old count is treated as stale and
                    // requested once more. With no photos it shows no_photos and, after a delete,
                    // closes the screen.
                    case 1078:

                        /* EnlargePhoto response */
                        ApiManager.getInstance();
                        obj_enlrg_poto = (PhotoDetailResponse) ApiManager.getRow(response, PhotoDetailResponse.class);
                        PhotoDetailResponse photoDetails = obj_enlrg_poto;
                        dialog.dismiss();
                        if (photoDetails.RESPONSECODE == 1 && photoDetails.ERRCODE == 0) {

                            if (photoDetails.TOTALPHOTOS > 0) {
                                PhotoInfo.setVisibility(View.GONE);
                                if (req_type == 1079) {

                                    deletephoto = true;
                                    supportInvalidateOptionsMenu();
                                }

                                // Example: 5 photos, one deleted. If the answer still says 5
                                // (equal to reload_photo_api), photo_delete_status is cleared and
                                // the list is fetched again; an answer of 4 is shown, and the next
                                // answer is shown whatever its count.
                                if (reload_photo_api != 0 && photo_delete_status && reload_photo_api == photoDetails.TOTALPHOTOS) {
                                    // the deleted photo is still listed, so load the photos again
                                    photo_delete_status = false;
                                    dialog.setMessage(getResources().getString(R.string.addphoto_updating_photos));
                                    DisplayPhotos(AppState.getInstance().getMemberMatriID(), "ManagePhoto");
                                } else {
                                    reload_photo_api = photoDetails.TOTALPHOTOS;

                                    // Action icons are set only in member mode; SENTSTATUS must
                                    // parse as an integer, and an empty LASTCOMMUNICATION counts
                                    // as 0.
                                    if (getIntent().getStringExtra("DAILY6_YETTOVIEW") == null)
                                        if (req_type != 1079) {
                                            if (photoDetails.LASTCOMMUNICATION != null && photoDetails.LASTCOMMUNICATION.length() > 0) {
                                                setActionIcon(
                                                        Integer.parseInt(photoDetails.LASTCOMMUNICATION),
                                                        Integer.parseInt(photoDetails.SENTSTATUS), photoDetails.HIGHLIGHTTYPE);
                                            } else {
                                                setActionIcon(
                                                        0, Integer.parseInt(photoDetails.SENTSTATUS), photoDetails.HIGHLIGHTTYPE);
                                            }
                                        }
                                    photo_view_action_expr_shrt1 = (LinearLayout) findViewById(R.id.photo_view_action_expr_shrt1);
                                    photo_view_action_expr_shrt1.setVisibility(View.VISIBLE);

                                    // The adapter wraps the response's own list, not a copy, so
                                    // this answer and the pager share PhotoCollection.
                                    adapter = new ImagePagerAdapter(obj_enlrg_poto.PHOTODET.PHOTO);
                                    viewPager.setAdapter(adapter);
                                    try {
                                        // A non-zero Tapped_photo extra opens on that page; 0, the
                                        // default, stays on the first page.
                                        if (getIntent().getIntExtra("Tapped_photo", 0) != 0) {
                                            viewPager.setCurrentItem(getIntent().getIntExtra("Tapped_photo", 0));
                                        }
                                    } catch (Exception e) {
                                    }
                                    // In mode 1079 the main photo is page 0, so with one photo or
                                    // the first page showing, make-main is hidden and currentpage
                                    // is set to 1 for the menu.
                                    if (req_type == 1079
                                            && (obj_enlrg_poto.PHOTODET.PHOTO.size() == 1 || viewPager.getCurrentItem() == 0)) {

                                        make_main.setVisibility(View.GONE);
                                        currentpage = 1;
                                        supportInvalidateOptionsMenu();

                                    }

                                    if (req_type == 1079)
                                        delete_photo.setOnClickListener(this);

                                    // The indicator is 1-based, for example "1 of 5" on the first
                                    // of five photos.
                                    int current_page = viewPager.getCurrentItem() + 1;

                                    mIndicator.setText(current_page + " of " + obj_enlrg_poto.PHOTODET.PHOTO.size());
                                    en_photo_url = obj_enlrg_poto.PHOTODET.PHOTO.get(viewPager.getCurrentItem()).PHOTOTHUMB;

                                    if (obj_enlrg_poto.PHOTODET.PHOTO.size() <= 1) {
                                        mIndicator.setText(current_page + " of " + obj_enlrg_poto.PHOTODET.PHOTO.size());
                                    }

                                    // The page listener keeps currentpage, en_photo_url and the
                                    // indicator in step with the visible page and refreshes the
                                    // menu, so make-main follows the page.
                                    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                                        @Override
                                        public void onPageSelected(int arg0) {

                                            currentpage = arg0 + 1;
                                            en_photo_url = obj_enlrg_poto.PHOTODET.PHOTO.get(viewPager.getCurrentItem()).PHOTOTHUMB;


                                            mIndicator.setText(currentpage + " of "
                                                    + obj_enlrg_poto.PHOTODET.PHOTO.size());

                                            if (obj_enlrg_poto.PHOTODET.PHOTO.size() <= 1) {
                                                mIndicator.setText(currentpage + " of "
                                                        + obj_enlrg_poto.PHOTODET.PHOTO.size());
                                            } else {

                                                if (currentpage == 1) {
                                                    if (req_type == 1078 || req_type == 1079) {

                                                        supportInvalidateOptionsMenu();

                                                    }
                                                } else {

                                                    if ((req_type == 1079)
                                                            || (req_type == 1078))

                                                        supportInvalidateOptionsMenu();
                                                }

                                            }
                                            // For a free member whose answer carries promo
                                            // content, reaching page index 1 opens the restriction
                                            // screen when the stored view count is 1 or a multiple
                                            // of 5; count 10 opens it, 7 does not, and only once
                                            // per screen.
                                            if (ServiceAndMemberTypeHelpers.o("F") && obj_enlrg_poto.RESTRICTIONPROMOCONTENT != null
                                                    && !obj_enlrg_poto.RESTRICTIONPROMOCONTENT.equals("")) {
                                                int count = (Integer) PreferenceHelpers.k(0, "USER_VIEWED_COUNT_PHOTO");
                                                if (arg0 == 1 && ((count % 5) == 0 || count == 1) && !Restrict_popup_shown) {
                                                    Intent intent = new Intent(activity, Ui_Restrict_Activity.class);
                                                    intent.putExtra("From_page", "PHOTO");
                                                    intent.putExtra("content_1", obj_enlrg_poto.RESTRICTIONPROMOCONTENT);
                                                    Restrict_popup_shown = true;
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    });
                                }
                                // Each answer with photos for a free member with promo content
                                // adds 1 to USER_VIEWED_COUNT_PHOTO, the count the page listener
                                // checks.
                                try {
                                    if (AppState.getInstance().getMemberType().equalsIgnoreCase("F")) {
                                        String promoContent = obj_enlrg_poto.RESTRICTIONPROMOCONTENT;
                                        if (promoContent != null && !promoContent.equals("")) {
                                            PrefStore.getInstance();
                                            int viewedCount = ((Integer) PrefStore.getValue(0, "USER_VIEWED_COUNT_PHOTO")).intValue() + 1;
                                            PrefStore.getInstance();
                                            PrefStore.putValue("USER_VIEWED_COUNT_PHOTO", viewedCount);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {

                                PhotoInfo.setVisibility(View.VISIBLE);
                                PhotoInfo.setText(activity.getResources().getString(R.string.no_photos));
                                if (req_type == 1079) {

                                    delete_photo.setVisibility(View.GONE);
                                    deletephoto = false;
                                    supportInvalidateOptionsMenu();

                                }

                                // photo_delete is set only by a successful delete, so this branch
                                // closes the screen once the last photo is gone.
                                if (photo_delete) {
                                    photo_delete = false;
                                    finish();
                                }
                            }
                        } else {
                            AnalyticsManager.sendErrorCode(photoDetails.ERRCODE, Constants.str_ExURL, TAG);
                            PhotoInfo.setText(getResources().getIdentifier("error"
                                    + photoDetails.ERRCODE, "string", getPackageName()));
                            PhotoInfo.setVisibility(View.VISIBLE);
                        }
                        // The loading time runs from onStart to this answer and is sent even when
                        // the answer was an error.
                        loadingPhotoSecs = System.currentTimeMillis() - loadingPhotoStart;
                        AnalyticsManager.sendTiming("Loading Time", loadingPhotoSecs, "Time taken to load enlarge photo");
                        break;
                    case 1079:
                        returntype = 1083;
                        break;
                    // Relationship manager details for the assisted popup. Success fills the name
                    // and number and picks "her" for a female manager ("F") or "his" otherwise in
                    // the call and chat texts; any other answer shows no_relationship_manager and
                    // dismisses the popup.
                    case 1036: //assisted matrimony Contact rm call
                        ApiManager.getInstance();
                        RelationshipManagerResponse resp = (RelationshipManagerResponse) ApiManager.getRow(response, RelationshipManagerResponse.class);
                        int RESPONSECODE = resp.RESPONSECODE;
                        if (RESPONSECODE == 1 && resp.ERRCODE == 0) {
                            rsmName = resp.NAME;
                            rsmPhone = resp.PHONENO;
                            Rm_details.append(" " + rsmName);
                            if (resp.GENDER.equalsIgnoreCase("F")) {
                                text_call.setText(String.format(getResources().getString(R.string.call_at), "her"));
                                text_chat.setText(String.format(getResources().getString(R.string.chat_nthrough_whatsapp), "her"));
                                Rm_number.setText(Constants.fromAppHtml(rsmPhone));
                            } else {
                                text_call.setText(String.format(getResources().getString(R.string.call_at), "his"));
                                text_chat.setText(String.format(getResources().getString(R.string.chat_nthrough_whatsapp), "his"));
                                Rm_number.setText(Constants.fromAppHtml(rsmPhone));
                            }
                            payment_success_progressbar.setVisibility(View.GONE);
                            assisted_pop.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getApplicationContext(), Constants.fromAppHtml(getResources().getString(R.string.no_relationship_manager)), Toast.LENGTH_SHORT).show();
                            assistedDialog.dismiss();
                        }
                        break;
                    case 30:
                        // With unblock_type 30 this is the unblock answer: success marks the
                        // Basiclist row at temp_position as not blocked and starts the child saved
                        // in unblock_intent, with request code 30.
                        if (unblock_type == 30) {
                            ApiManager.getInstance();
                            mBaseobj = (StatusResponse) ApiManager.getRow(response,
                                    StatusResponse.class);
                            if (mBaseobj.RESPONSECODE == 1 && mBaseobj.ERRCODE == 0) {
                                AppState.getInstance().Basiclist.get(temp_position).BLOCKED = "N";
                                startActivityForResult(unblock_intent, 30);
                            } else {
                                AnalyticsManager.sendErrorCode(mBaseobj.ERRCODE, Constants.str_ExURL, TAG);
                                Config.getInstance().showToast(getApplicationContext(),
                                        getResources().getString(R.string.error131));
                            }
                        } else if (getIntent().getStringExtra("DAILY6_YETTOVIEW") != null) {
                            // In daily6 mode this is the mail answer: fromdaily6mail makes finish
                            // report 1078 with action "Success".
                            fromdaily6mail = 1;
                            finish();
                        }
                        break;
                    // Upload answer. Success opens this screen again in own-photo mode (1079) for
                    // the viewer's id; this instance finishes first, so only the new one remains.
                    case 1083:
                        dialog.dismiss();
                        returntype = 1083;
                        ApiManager.getInstance();
                        mBaseobj = (StatusResponse) ApiManager.getRow(response,
                                StatusResponse.class);
                        int result = mBaseobj.RESPONSECODE;
                        int errcode = mBaseobj.ERRCODE;
                        if (result == 1 && errcode == 0) {
                            Config.getInstance().showToast(getApplicationContext(), "Photo uploaded successfully");
                            Intent own_photoview = new Intent(getApplicationContext(),
                                    PhotoViewer.class);
                            own_photoview.putExtra("page_type", 1079);
                            own_photoview.putExtra("MatriId", AppState
                                    .getInstance().getMemberMatriID());

                            finish();
                            own_photoview.setFlags(
                                    Intent.FLAG_ACTIVITY_NO_HISTORY);
                            own_photoview.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(own_photoview, 1079);

                        } else {
                            AnalyticsManager.sendErrorCode(errcode, Constants.str_ExURL, TAG);
                            PhotoWarning.setVisibility(View.VISIBLE);
                            PhotoWarning.setText(getResources().getIdentifier(
                                    "error" + errcode, "string", getPackageName()));
                        }
                        break;

                    // Make-main answer. Success reloads the list, so the new main photo comes
                    // first, and resets the menu to page 1.
                    case 1084:
                        dialog.dismiss();
                        ApiManager.getInstance();
                        mBaseobj = (StatusResponse) ApiManager.getRow(response,
                                StatusResponse.class);

                        int result_mainphoto = mBaseobj.RESPONSECODE;
                        int errcode_mainphoto = mBaseobj.ERRCODE;

                        if (result_mainphoto == 1 && errcode_mainphoto == 0) {
                            AppState.getInstance().leftmenuRefresh = true;
                            Config.getInstance().showToast(getApplicationContext(), R.string.pto_main);

                            DisplayPhotos(
                                    AppState.getInstance().getMemberMatriID(),
                                    "ManagePhoto");

                            make_main.setVisibility(View.GONE);
                            currentpage = 1;
                            supportInvalidateOptionsMenu();
                        } else {
                            AnalyticsManager.sendErrorCode(errcode_mainphoto, Constants.str_ExURL, TAG);
                            Config.getInstance().showToast(getApplicationContext(), getResources().getIdentifier(
                                    "error" + errcode_mainphoto, "string", getPackageName()));
                        }
                        break;

                    // Delete answer. Success lowers the stored photo count when above 0, clears
                    // the pending upload list and flags the side menu for refresh; deleting the
                    // only photo closes the screen with 1085, otherwise the list is reloaded with
                    // the stale-count check armed.
                    case 1085:

                        dialog.dismiss();
                        ApiManager.getInstance();
                        mBaseobj = (StatusResponse) ApiManager.getRow(response,
                                StatusResponse.class);

                        int result_delStatus = mBaseobj.RESPONSECODE;
                        int errcode_delstatus = mBaseobj.ERRCODE;

                        if (result_delStatus == 1 && errcode_delstatus == 0) {
                            // Update the total photo count in AppState
                            if (AppState.getInstance().total_photo_count > 0)
                                AppState.getInstance().total_photo_count = AppState.getInstance().total_photo_count - 1;
                            // Clear the photo upload quotes.
                            if (AppState.getInstance().photo_upload_files.size() > 0)
                                AppState.getInstance().photo_upload_files.clear();

                            AppState.getInstance().leftmenuRefresh = true;

                            photo_delete = true;
                            Config.getInstance().showToast(getApplicationContext(),
                                    R.string.pto_del_suc);

                            returntype = 1085;
                            if (obj_enlrg_poto.PHOTODET.PHOTO.size() == 1) {
                                setResult(returntype, returnIntent);
                                finish();
                            } else {
                                dialog.setMessage(getResources().getString(R.string.addphoto_updating_photos));
                                photo_delete_status = true;
                                DisplayPhotos(
                                        AppState.getInstance().getMemberMatriID(),
                                        "ManagePhoto");
                            }


                        } else {
                            AnalyticsManager.sendErrorCode(errcode_delstatus, Constants.str_ExURL, TAG);
                            Config.getInstance().showToast(getApplicationContext(),
                                    getResources().getIdentifier(
                                            "error" + errcode_delstatus, "string",
                                            getPackageName()));
                        }
                        break;

                    // Undo answer. The list row is reset before the answer is parsed; on success
                    // the button goes back to send interest and the result becomes 1047, and
                    // RESPONSECODE 2 shows an error toast; the undo bar is hidden in every case.
                    case 1047:
                        if (frominboxpending) {
                            AppState.getInstance().unified_matriId_list.get(temp_position).setLASTCOMMUNICATION(0);
                        } else {
                            AppState.getInstance().Basiclist.get(temp_position).LASTCOMMUNICATION = 0;
                        }
                        PhotoViewerMail.w = "";
                        PhotoViewerMail.y = "";
                        ApiManager.getInstance();
                        mBaseobj = (SendMessageResponse) ApiManager.getRow(response, SendMessageResponse.class);

                        int responseCode = mBaseobj.RESPONSECODE;
                        if (responseCode == 1 && mBaseobj.ERRCODE == 0) {
                            if (obj_enlrg_poto != null && obj_enlrg_poto.EIEXPFLAG == 1) {
                                if (obj_enlrg_poto.UNDOEICANCELTEXT != null && !obj_enlrg_poto.UNDOEICANCELTEXT.equals("")) {
                                    Toast.makeText(getApplicationContext(), obj_enlrg_poto.UNDOEICANCELTEXT, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.undo_consider), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Config.getInstance().showToast(activity, R.string.swipe_exp_int_cancelled);
                            }
                            photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.send_interest));
                            photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.send_interest, 0, 0, 0);
                            photo_exp_textnew.setText(activity.getResources().getString(R.string.interest).toUpperCase());
                            photo_exp_text.setText(activity.getResources().getString(R.string.interest));
                            returntype = requestCode;
                            setResult(requestCode, returnIntent);
                            if ((AppState.screenname.equals(SearchResultFragment.currentScreen + "/ViewProfile") ||
                                    AppState.screenname.contains("ListviewEisuggested") ||
                                    AppState.screenname.contains("MutualMatches"))
                                    && !GAVariables.EVENT_PRE_ACTION.equals("ViewprofilePPSec")) {
                                AnalyticsManager.sendEvent("EI", "ViewProfile" + "/EnlargePhoto",
                                        "Undo Interest");
                            } else {

                                AnalyticsManager.sendEvent("EI",
                                        GAVariables.EVENT_PRE_ACTION + "/EnlargePhoto",
                                        "Undo Interest");
                            }
                        } else if (responseCode == 2) {
                            AnalyticsManager.sendErrorCode(mBaseobj.ERRCODE, Constants.str_ExURL, TAG);
                            Config.getInstance().showToast(activity, R.string.swipe_exp_int_error);
                        }
                        toastRoot.setVisibility(View.GONE);
                        break;
                    // Interest answer. RESPONSECODE 1 marks the Basiclist row at position as sent
                    // (LASTCOMMUNICATION 9, EIPMDET 2) outside the inbox flow and updates the
                    // button and heading; RESPONSECODE 2 resets the row and shows the server's
                    // error.
                    case 17: {
                        ApiManager.getInstance();
                        SendMessageResponse eiResponse = (SendMessageResponse) ApiManager.getRow(response, SendMessageResponse.class);

                        int action_result = eiResponse.RESPONSECODE;
                        if (action_result == 1) {
                            if (getIntent().getStringExtra("inbox_photoviewer") == null && AppState.getInstance().Basiclist.size() != 0 && position < AppState.getInstance().Basiclist.size()) {
                                AppState.getInstance().Basiclist.get(position).LASTCOMMUNICATION = 9;
                                AppState.getInstance().Basiclist.get(position).EIPMDET = 2;
                                sendCommunicationBroadcast(ConstantsNew.Companion.getCOMMUNICATION_INTEREST_SENT(), String.valueOf(2));
                            }
                            blocked_status = "Y";
                            returntype = 17;
                            photo_view_expr.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.interest_sent));
                            photo_exp_textnew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interest_sent, 0, 0, 0);
                            photo_exp_textnew.setText(activity.getResources().getString(R.string.interestSent));
                            photo_exp_text.setText(activity.getResources().getString(R.string.interestSent));
                            String heading = eiResponse.RECORDLIST.COMACTIONHEADING;
                            if (heading != null) {
                                my_ei_result.setText(Constants.fromAppHtml(heading));
                            }
                            boolean finishNow;
                            // Without Photo_allow "1", a completion prompt may follow. A parents
                            // profile prompts when its counter is 1 or a multiple of 3; a myself
                            // profile when its counter is 2 or a multiple of 5; both need
                            // Constants.clickedFromPhoto. Any other case finishes at once.
                            if (Photo_allow == null || !Photo_allow.equals("1")) {
                                PrefStore.getInstance();
                                String parentKey = AppState.getInstance().getMemberMatriID() + "_EI_PARENT";
                                int parentCount = (Integer) PrefStore.getValue(0, parentKey);
                                PrefStore.getInstance();
                                String selfKey = AppState.getInstance().getMemberMatriID() + "_EI_SELF";
                                int selfCount = (Integer) PrefStore.getValue(0, selfKey);
                                if (obj_enlrg_poto != null && obj_enlrg_poto.PROFILECREATEDFOR.equalsIgnoreCase("parents")
                                        && (parentCount == 1 || parentCount % 3 == 0) && Constants.clickedFromPhoto) {
                                    // The prompt runs 500 ms later and only if EISENT_ID still
                                    // names this member and clickedFromPhoto is still set; either
                                    // way the screen finishes then.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (Constants.EISENT_ID.equals(viewId) && Constants.clickedFromPhoto) {
                                                Constants.EISENT_ID = "";
                                                Constants.clicked = false;
                                                Constants.clickedFromPhoto = false;
                                                if (Constants.show_parent_pcs.equalsIgnoreCase("family")) {
                                                    Intent intent = new Intent(activity, AddDetailPopup.class);
                                                    // The first missing family field picks the form:
                                                    // father gives 2, mother 3, siblings 4; with none
                                                    // missing, no ADDDETAIL is added.
                                                    if (Father_Status.equals("0")) {
                                                        intent.putExtra("ADDDETAIL", "2");
                                                    } else if (Mother_Status.equals("0")) {
                                                        intent.putExtra("ADDDETAIL", "3");
                                                    } else if (Sibling_Details.equals("0")) {
                                                        intent.putExtra("ADDDETAIL", "4");
                                                    }
                                                    startActivity(intent);
                                                } else if (Constants.show_parent_pcs.equalsIgnoreCase("horo")) {
                                                    Intent intent = new Intent(activity, ActivityEditProfile.class);
                                                    intent.putExtra("HOROSTATUS", "YES");
                                                    startActivityForResult(intent, 1142);
                                                    activity.overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                                }
                                            }
                                            finish();
                                        }
                                    }, 500);
                                    finishNow = false;
                                } else if (obj_enlrg_poto == null
                                        || !obj_enlrg_poto.PROFILECREATEDFOR.equalsIgnoreCase("myself")
                                        || (selfCount != 2 && selfCount % 5 != 0) || !Constants.clickedFromPhoto) {
                                    finishNow = true;
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (Constants.EISENT_ID.equals(viewId) && Constants.clickedFromPhoto) {
                                                Constants.EISENT_ID = "";
                                                Constants.clicked = false;
                                                Constants.clickedFromPhoto = false;
                                                if (Constants.show_self_pcs.equalsIgnoreCase("hobbies")) {
                                                    Intent intent = new Intent(activity, AddHobbiesPopup.class);
                                                    startActivity(intent);
                                                } else if (Constants.show_self_pcs.equalsIgnoreCase("lifestyle")) {
                                                    Intent intent = new Intent(activity, AddDetailPopup.class);
                                                    intent.putExtra("ADDDETAIL", "1");
                                                    startActivity(intent);
                                                } else if (Constants.show_self_pcs.equalsIgnoreCase("photo")) {
                                                    Intent intent = new Intent(activity, AddPhotoScreen.class);
                                                    startActivity(intent);
                                                }
                                            }
                                            finish();
                                        }
                                    }, 500);
                                    finishNow = false;
                                }
                            } else {
                                // With Photo_allow "1" the photo-allow request goes first for the
                                // Basiclist row at position, and the screen finishes at the end of
                                // this case.
                                Constants.PhotoAllowAPI(AppState.getInstance().Basiclist.get(position).MATRIID, mListener, RetroApiCall);
                                finishNow = true;
                            }
                            PrefStore.getInstance();
                            String eiLabel;
                            // The label records whether the interest went through the confirm
                            // popup (flag 1) or directly.
                            if ((Integer) PrefStore.getValue(0, "confirm_EI_falg") == 1) {
                                eiLabel = "Send Interest Confirm Popup";
                            } else {
                                eiLabel = "Send Interest";
                            }
                            if ((AppState.screenname.equals(SearchResultFragment.currentScreen + "/ViewProfile") ||
                                    AppState.screenname.contains("ListviewEisuggested") ||
                                    AppState.screenname.contains("MutualMatches"))
                                    && !GAVariables.EVENT_PRE_ACTION.equals("ViewprofilePPSec")) {
                                AnalyticsManager.sendEvent("EI", "ViewProfile/EnlargePhoto", eiLabel);
                            } else {
                                AnalyticsManager.sendEvent("EI", GAVariables.EVENT_PRE_ACTION + "/EnlargePhoto", eiLabel);
                            }
                            Constants.sendEIUserProperty(AppState.getInstance().vpEIExpFlag);
                            VpCommonDet.mfromEnlargeEi = true;
                            if (finishNow) {
                                finish();
                            }
                        } else if (action_result == 2) {
                            if (frominboxpending) {
                                AppState.getInstance().unified_matriId_list.get(position).setLASTCOMMUNICATION(0);
                            } else {
                                AppState.getInstance().Basiclist.get(position).LASTCOMMUNICATION = 0;
                            }
                            PhotoViewerMail.w = "";
                            PhotoViewerMail.y = "";
                            // Error codes 235 and 236 show error236; any other error shows the
                            // server's OUTPUTMESSAGE when it is not empty.
                            if (eiResponse.ERRCODE == 235 || eiResponse.ERRCODE == 236) {
                                Config.getInstance().showToast(activity.getApplicationContext(), R.string.error236);
                            } else if (eiResponse.OUTPUTMESSAGE != null && !eiResponse.OUTPUTMESSAGE.equals("")) {
                                Config.getInstance().showToast(activity.getApplicationContext(), eiResponse.OUTPUTMESSAGE);
                            }
                        }
                        break;
                    }
                    // Shows the server's RESMESSAGE as a long toast on success; any other answer
                    // is ignored.
                    case 1366:
                        ApiManager.getInstance();
                        ResultMessageResponse resultMessage = (ResultMessageResponse) ApiManager
                                .getRow(response, ResultMessageResponse.class);
                        if (resultMessage.ERRCODE == 0 && resultMessage.RESPONSECODE == 1) {
                            Toast.makeText(getApplicationContext(),
                                    Constants.fromAppHtml(resultMessage.RESMESSAGE),
                                    Toast.LENGTH_LONG).show();
                        }
                        break;
                }

            } else {
                // A null response counts as a network failure.
                Config.getInstance().reportNetworkProblem();
                Redirect();
            }

        } catch (Exception e) {
            // Any exception while handling an answer lets the dialog close. A 1082 request shows
            // connection_time_out in PhotoWarning; any other code reports the problem with its
            // code and runs Redirect.
            dialog.setCancelable(true);
            dialog.dismiss();
            if (requestCode == 1082) {
                PhotoWarning.setVisibility(View.VISIBLE);
                PhotoWarning.setText(R.string.connection_time_out);
            } else if (requestCode == 1082 && e.getCause() instanceof SocketTimeoutException) {
                PhotoWarning.setVisibility(View.VISIBLE);
                PhotoWarning.setText(R.string.socket_time_out);
            } else if (requestCode == 1082 && e.getCause() instanceof TimeoutException) {
                PhotoWarning.setVisibility(View.VISIBLE);
                PhotoWarning.setText(R.string.time_out);
            } else {
                Config.getInstance().reportNetworkProblem(context, String.valueOf(requestCode));
                e.printStackTrace();
                Redirect();
            }
            exe_track.TrackLog(e);
        }

    }

    /**
     * If either shared member list has been lost while the screen was stopped, the app restarts at
     * the splash screen with homescreen false, since the list-row updates here need those lists.
     */
    @Override
    public void onRestart() {

        if (AppState.getInstance().Basiclist == null || AppState.getInstance().unified_matriId_list == null) {
            finish();
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            intent.putExtra("homescreen", false);
            startActivity(intent);
        }

        super.onRestart();
    }

    /**
     * Runs after a child screen closes. A pending photo or horoscope prompt opens pcsUpdate once;
     * then, if the child just sent an interest to this member, it either shows the undo countdown
     * or, when it came from the photo, sends the interest at once.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Constants.show_popup) {
            if (Constants.show_self_pcs.equalsIgnoreCase("photo") || Constants.show_parent_pcs.equalsIgnoreCase("horo")) {
                Constants.show_popup = false;
                Constants.show_self_pcs = "";
                Constants.show_parent_pcs = "";
                Intent popup = new Intent(this, pcsUpdate.class);
                startActivity(popup);
            }
        }
        // Not from the photo: the undo bar handles the send, and EISENT_ID is cleared so this runs
        // only once.
        if (Constants.EISENT_ID.equals(viewId) && !Constants.clickedFromPhoto) {
            showUndo(toastRoot);
            Constants.EISENT_ID = "";
            Constants.clicked = false;
        }
        // From the photo: the interest goes out now as request 17. EISENT_ID and clickedFromPhoto
        // stay set, which the 500 ms prompt check in answer 17 needs.
        if (Constants.EISENT_ID.equals(viewId) && Constants.clickedFromPhoto) {
            AppState.getInstance().ViewMemberProfile = true;
            Constants.clicked = false;
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendWithSeparator(builder, "~");
            Call<p.SendResponse> call = RetroApiCall.appeisend2(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new ApiParams().buildActionUrl(17, new String[]{viewId, "GALLERY"})));
            ApiManager.getInstance().callApi(call, mListener,
                    17);
            ApiManager.callList.add(call);

        }
        // getItemPosition returns POSITION_NONE, so this rebuilds every page, for example after an
        // upload changed a photo's status.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Nothing extra is saved; page, photo list and state are rebuilt from the intent and a new
     * request after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * loadingPhotoStart is stamped on every start, so the loading time sent by answer 1078 is
     * measured from the latest start.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {
            if (apps == null)
                apps = (BmAppstate) getApplicationContext();

            loadingPhotoStart = System.currentTimeMillis();

        } catch (Exception e) {
            exe_track.TrackLog(e);
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Confirms an unblock or un-ignore; NO does nothing. YES acts only when ReqType is 1134: with
     * unblock_type 30 it sends the unblock request with block_ignore ("&BLK=1" or "&IGN=1") and
     * saves intent for answer 30; otherwise it starts intent with request code 1134.
     */
    private void showAlertDialog(String message, final Intent intent, final String block_ignore) {

        final AlertDialog.Builder atrbuilder = new AlertDialog.Builder(this,
                R.style.MyAlertDialogStyle);
        atrbuilder.setMessage(message);
        atrbuilder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });

        atrbuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        if (ReqType == 1134) {
                            if (unblock_type == 30) {
                                unblock_intent = intent;
                                StringBuilder builder = new StringBuilder();
                                CommonUtils.appendWithSeparator(builder, "~");
                                Call<p.ActionResponse> call =
                                        RetroApiCall.unblockfromChat(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(Constants.UnBlockUsers(unblock_type, "MatriId", block_ignore)));
                                ApiManager.getInstance().callApi(call, mListener,
                                        unblock_type);
                                ApiManager.callList.add(call);

                            } else
                                startActivityForResult(intent, 1134);
                        }
                    }
                });
        atrbuilder.show();
    }

    /**
     * Receives MY_ACTION, which the 1079 mode registers for. It stops ImageUploadService and
     * reloads the viewer's photos, emptying the current list first so the pager shows no stale
     * pages while the request is out.
     */
    public class PhotoUploadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {

            try {
                stopService(new Intent(getApplicationContext(),
                        ImageUploadService.class));
                // This clears the same list the adapter reads, so getCount drops to 0 before the
                // refresh below.
                if (obj_enlrg_poto != null && obj_enlrg_poto.PHOTODET != null && obj_enlrg_poto.PHOTODET.PHOTO != null) {
                    obj_enlrg_poto.PHOTODET.PHOTO.clear();
                }
                if (dialog != null)
                    dialog.setMessage(getString(R.string.app_loading));
                DisplayPhotos(AppState.getInstance().getMemberMatriID(),
                        "ManagePhoto");
                // If no answer had built an adapter yet, adapter is null here; the exception is
                // only tracked, after the reload request has already gone out.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                exe_track.TrackLog(e);
            }
        }
    }

    /**
     * Click handler for the view-profile, shortlist, chat and interest buttons. Its constructor
     * writes the activity's position field rather than keeping its own, so the last one built sets
     * position, and onClick reads position when the tap happens.
     */
    public class PhotoViewerAction implements View.OnClickListener {

        public PhotoViewerAction(int tid) {
            position = tid;
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when Constants.preventDoubleClick() returns an empty string.
            if (Constants.preventDoubleClick().equals("")) {
                return;
            }

            // The analytics action is the previous action plus "/EnlargePhoto" after
            // ViewprofilePPSec, otherwise the current search screen plus "/EnlargePhoto".
            if (GAVariables.EVENT_PRE_ACTION.equals("ViewprofilePPSec")) {
                GAVariables.EVENT_ACTION = GAVariables.EVENT_PRE_ACTION
                        + "/EnlargePhoto";
            } else
                GAVariables.EVENT_ACTION = SearchResultFragment.currentScreen
                        + "/EnlargePhoto";

            switch (v.getId()) {

                case R.id.viewprofile_bt:
                    // In member mode, the inbox flow closes this screen and then goes back or
                    // opens the inbox profile; other flows go back when opened from a profile,
                    // open the match of the day for "Matchoftheday", or open the profile at
                    // position. Mode 1079 simply goes back.
                    if (req_type == 1078) {
                        AppState.getInstance().forVSP_EI = false;
                        GAVariables.EVENT_LABEL = "Click";
                        if (getIntent().getStringExtra("inbox_photoviewer") != null) {
                            activity.finish();
                            if (getIntent().getStringExtra("FROM_VIEWPROFILE") != null) {
                                onBackPressed();
                            } else {
                                ViewProfileCall_Inbox();
                            }
                        } else {
                            if (getIntent().getStringExtra("FROM_VIEWPROFILE") != null) {
                                onBackPressed();
                            } else {
                                if (fromPage!=null && fromPage.equalsIgnoreCase("Matchoftheday")) {
                                    if (Config.getInstance().isNetworkAvailable()) {
                                        ViewProfileIntentData vp = ViewProfileIntentData.ViewProfileIntentOf();
                                        // The match of the day is taken from row 0 of
                                        // HomeScreen.MATCHOFTHEDAYLIST, so that list must hold at
                                        // least one member.
                                        vp.MatriId = HomeScreen.MATCHOFTHEDAYLIST.get(0).MATRIID;
                                        vp.Member_Name = HomeScreen.MATCHOFTHEDAYLIST.get(0).NAME;
                                        vp.FromPage = "MATCHOFTHEDAY";
                                        vp.inbox_photoviewer = "inbox_photoviewer";
                                        Constants.callViewProfile(activity, vp, false, 2);
                                    }
                                    HomeScreen.MATCHOFTHEDAY_VIEWED = 1;
                                    HomeScreen.MATCHOFTHEDAYAVAILABLE = 0;
                                    AppState.getInstance().MATCH_OF_THE_DAY_ITEM = 0;
                                } else {
                                    ViewProfileCall(position);
                                }
                            }
                        }
                    } else if (req_type == 1079) {
                        onBackPressed();
                    }
                    break;

                case R.id.photo_basic_shrt_action:
                    GAVariables.Enlarge_EI = "EnlargePhoto-After-EI/ViewProfile";

                    // With the match-of-the-day flag at 1, that list supplies LASTCOMM and the row
                    // index instead of Basiclist.
                    if (HomeScreen.MATCHOFTHEDAY_ENLARGE_PHOTO == 1)
                        ShortListProfileInvoke(HomeScreen.MATCHOFTHEDAYLIST, position);
                    else
                        ShortListProfileInvoke(AppState.getInstance().Basiclist, position);
                    GAVariables.EVENT_CATEGORY = "Shortlist Profile";
                    GAVariables.EVENT_LABEL = "New";
                    break;
                case R.id.photo_chat:
                    GAVariables.EVENT_LABEL = "Click";
                    // Chat opens only for a non-negative position; InvokeChat then indexes the
                    // list for the flow.
                    if (position >= 0) {
                        InvokeChat(position);
                    }

                    break;
                case R.id.einew:
                case R.id.photo_basic_exp_action:
                    GAVariables.Enlarge_EI = "EnlargePhoto-After-EI/ViewProfile";
                    // Under ServiceAndMemberTypeHelpers.o("P") the action opens the reply or message screen; otherwise it
                    // sends an interest.
                    if (ServiceAndMemberTypeHelpers.o("P")) {
                        GAVariables.EVENT_CATEGORY = "PM";
                        if (GAVariables.EVENT_PRE_ACTION.equals("ViewprofilePPSec")) {
                            GAVariables.EVENT_ACTION = GAVariables.EVENT_PRE_ACTION
                                    + "/EnlargePhoto";
                        } else
                            GAVariables.EVENT_ACTION = SearchResultFragment.currentScreen
                                    + "/EnlargePhoto";
                        if (HomeScreen.MATCHOFTHEDAY_ENLARGE_PHOTO == 1)
                            callReplyActivity(HomeScreen.MATCHOFTHEDAYLIST, position);
                        else
                            callReplyActivity(AppState.getInstance().Basiclist, position);
                    } else {
                        // The confirm popup opens when the confirm flag is 1 or the viewer's own
                        // photo is protected ("Y"); otherwise the per-profile-type counter is
                        // raised and either the undo countdown starts or a profile-completion
                        // promo opens.
                        int ei_confirm_falg = (Integer) PreferenceHelpers.k(0, "confirm_EI_falg");
                        final String photoProtected = (String) PrefReader.getValue(0, null, "Mem_Photo_protected");
                        if (ei_confirm_falg == 1 || (photoProtected != null && photoProtected.equals("Y"))) {
                            // Popup

                            String reason_msg = Constants.Confirm_EI_popup_BasicDetails(
                                    getIntent().getStringExtra("Country"),
                                    getIntent().getStringExtra("State"),
                                    getIntent().getStringExtra("City"), getIntent().getStringExtra(
                                            "Height"), getIntent().getStringExtra("Age"));


                            Confirm_EI_popup_PhotoURL();

                            Constants.openConfirmEIpoup(
                                    PhotoViewer.this,
                                    null,
                                    viewId,
                                    getIntent()
                                            .getStringExtra("Member_Name"),
                                    reason_msg, getIntent().getStringExtra(
                                            "MemPhoto"), blur_value);

                        } else {
                            String parentKey = KeyUtils.concat(TextAndEventHelpers.c(), "_EI_PARENT");
                            int parentCount = (Integer) PrefStore.getValue(0, parentKey);
                            String selfKey = KeyUtils.concat(TextAndEventHelpers.c(), "_EI_SELF");
                            int selfCount = (Integer) PrefStore.getValue(0, selfKey);

                            // A parents profile adds 1 to its counter. With all family fields
                            // filled and a horoscope flag set, the countdown starts; otherwise a
                            // new count of 1 or a multiple of 3 opens the FAMILY promo, for
                            // example from 2 to 3, and other counts start the countdown.
                            if (obj_enlrg_poto != null && obj_enlrg_poto.PROFILECREATEDFOR.equalsIgnoreCase("parents")) {
                                PrefStore.putValue(KeyUtils.concat(TextAndEventHelpers.c(), "_EI_PARENT"), parentCount + 1);

                                if (!Father_Status.equals("0") && !Mother_Status.equals("0")
                                        && !Sibling_Details.equalsIgnoreCase("0")
                                        && (Horoscope_available != 0 || uploadHoroscope_available != 0))
                                    showUndo(toastRoot);
                                else {
                                    if ((parentCount + 1) == 1 || ((parentCount + 1) % 3) == 0) {
                                        Intent ownIntent = new Intent(activity, PCScontextualpromo.class);
                                        ownIntent.putExtra("Member_Name", obj_enlrg_poto.NAME);
                                        ownIntent.putExtra("UPDATEFORFIELD", "FAMILY");
                                        // HOROVAL 1 goes only when both horoscope flags are 0, and
                                        // FAMILYVAL 1 when any family field is still "0".
                                        if (Horoscope_available == 0 && uploadHoroscope_available == 0) {
                                            ownIntent.putExtra("HOROVAL", 1);
                                        }
                                        if (Father_Status.equals("0") || Mother_Status.equals("0") || Sibling_Details.equalsIgnoreCase("0")) {
                                            ownIntent.putExtra("FAMILYVAL", 1);
                                        }
                                        ownIntent.putExtra("MatriId", viewId);
                                        startActivity(ownIntent);
                                    } else {
                                        showUndo(toastRoot);
                                    }
                                }
                            } else if (obj_enlrg_poto != null && obj_enlrg_poto.PROFILECREATEDFOR.equalsIgnoreCase("myself")) {
                                // A myself profile adds 1 to its counter. A new count other than 2
                                // or a multiple of 5 starts the countdown; at 2 or a multiple of
                                // 5, for example from 4 to 5, a missing hobby, lifestyle or photo
                                // opens the HOBBIES promo, and otherwise the countdown starts.
                                PrefStore.putValue(KeyUtils.concat(TextAndEventHelpers.c(), "_EI_SELF"), selfCount + 1);
                                if ((selfCount + 1) != 2 && ((selfCount + 1) % 5) != 0) {
                                    showUndo(toastRoot);
                                } else if (Hobbieinterest.equalsIgnoreCase("N") || Smoking.equalsIgnoreCase("0") || Drinking.equalsIgnoreCase("0") || eating.equalsIgnoreCase("0") || Photo_available.equalsIgnoreCase("N")) {
                                    Intent ownIntent = new Intent(activity, PCScontextualpromo.class);
                                    ownIntent.putExtra("Member_Name", obj_enlrg_poto.NAME);
                                    ownIntent.putExtra("UPDATEFORFIELD", "HOBBIES");
                                    // LIFESTYLE 1 is added when smoking, drinking or eating is
                                    // still "0".
                                    if (Smoking.equalsIgnoreCase("0") || Drinking.equalsIgnoreCase("0") || eating.equalsIgnoreCase("0")) {
                                        ownIntent.putExtra("LIFESTYLE", 1);
                                    }
                                    ownIntent.putExtra("MatriId", viewId);
                                    startActivity(ownIntent);
                                } else {
                                    showUndo(toastRoot);
                                }
                            } else {
                                // Any other profile type, or no parsed answer yet, goes straight
                                // to the undo countdown.
                                showUndo(toastRoot);
                            }

                        }
                        GAVariables.EVENT_CATEGORY = "EI";
                        GAVariables.EVENT_LABEL = "Send Interest";

                    }

                    break;
            }
        }
    }

    /**
     * Image Pager Adapter
     */

    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * Uses the given list itself as PhotoCollection, without copying it, so whoever changes
         * the list changes what the pager shows.
         */
        public ImagePagerAdapter(ArrayList<PhotoDetailResponse.PhotoItem> Photos) {
            PhotoCollection = Photos;
        }

        /**
         * A page leaving the pager is removed from the container and its drawables unbound to free
         * bitmap memory.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            Config.getInstance().unbindDrawables(view);
        }

        @Override
        public int getCount() {
            return PhotoCollection.size();

        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
         * keeping old ones.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view.equals(object);
        }

        /**
         * Builds one page. A photo with PHOTOSTATUS 0 or 1 is shown in a zoomable view, or blurred
         * with the restriction text when that applies; any other status shows a placeholder chosen
         * by the viewer's gender.
         */
        @SuppressLint("NewApi")
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            // The inflated layout carries the blurred-photo view, the promo text and the upgrade
            // button; it becomes the page only on the restricted branch, and the other branches
            // use the zoom view instead.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.addphoto_to_viewphoto, container, false);
            LinearLayout layoutpager = (LinearLayout) layout.findViewById(R.id.photoviewer_container);
            ImageView img = (ImageView) layout.findViewById(R.id.member_image);
            TextView txt = (TextView) layout.findViewById(R.id.gender_content);
            TextView subContent = (TextView) layout.findViewById(R.id.subContent);
            TextView upgrade = (TextView) layout.findViewById(R.id.upgrade_btn);
            img.setAdjustViewBounds(true);

            // The zoom view is a separate ImageViewTouch that fits the photo to the screen and
            // lets the user pinch-zoom it.
            ImageViewTouch zoom = new ImageViewTouch(container.getContext());
            zoom.setScaleType(ImageView.ScaleType.FIT_XY);
            zoom.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            zoom.setAdjustViewBounds(true);

            txt.setText(activity.getResources().getString(R.string.photo_female_content));

            upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsManager.sendEvent("UpgradePromoBanner", "ViewPhoto", "Reg30DAf-ViewPhotoUpgClick");
                    activity.startActivity(new Intent(activity, UpgradeMain.class));
                }
            });

            View rootview = layout;
            try {

                if (PhotoCollection.get(position).PHOTOSTATUS == 0 || PhotoCollection.get(position).PHOTOSTATUS == 1) {
                    // After an upload (img_upload_flag 1) each page shows the plain zoomable
                    // photo, with no restriction check.
                    if (OwnProfileEdit.img_upload_flag == 1) {
                        layoutpager.setVisibility(View.GONE);
                        load(zoom, PhotoCollection.get(position).PHOTOURL);
                        rootview = zoom;
                    } else if (PhotoCollection.size() > 1 && position >= 1 && AppState.getInstance().getMemberType().equals("F")
                            && obj_enlrg_poto.RESTRICTIONEXPIRYCONTENT != null && !obj_enlrg_poto.RESTRICTIONEXPIRYCONTENT.equals("")) {

                        // restricted photo: show it blurred with the promo content
                        layoutpager.setVisibility(View.VISIBLE);
                        // A free member sees a photo blurred from page index 1 onwards when there
                        // is more than one photo and the answer carries RESTRICTIONEXPIRYCONTENT;
                        // the first photo stays clear.
                        txt.setText(Constants.fromAppHtml(obj_enlrg_poto.RESTRICTIONEXPIRYCONTENT));

                        // BlurTransformation(25, 6) blurs with radius 25 after downsampling by 6,
                        // so no sharp copy of the photo is drawn on this page.
                        Glide.with(activity).load(PhotoCollection.get(position).PHOTOURL).
                                apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 6))).into(img);

                    } else {

                        layoutpager.setVisibility(View.GONE);
                        load(zoom, PhotoCollection.get(position).PHOTOURL);
                        rootview = zoom;
                    }
                } else {
                    // Photos with other status values are not loaded at all; the placeholder is
                    // chosen by the viewer's own gender.
                    if (AppState.getInstance().getMemberGender().equals("F")) {
                        zoom.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.female_under_val));
                    } else {
                        zoom.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.male_under_val));
                    }
                    rootview = zoom;
                }
            } catch (Exception e) {
                // On an exception no view is added and null is returned for this page.
                exe_track.TrackLog(e);
                e.printStackTrace();
                temp_image = zoom;
                return null;
            }
            try {
                // The page view is inserted at index 0 of the container.
                container.addView(rootview, 0);
            } catch (Exception e) {
                exe_track.TrackLog(e);
                e.printStackTrace();
            }

            // ViewPager also builds neighbouring pages, so temp_image is the zoom view of
            // whichever page was built last, not necessarily the one on screen.
            temp_image = zoom;
            return rootview;
        }

    }

    /** Sends the photo at uri as the member's new photo (answer 1083). */
    private void uploadPhoto(Uri uri) {
        // Builds the upload call for uri and queues it as 1083; an exception while building it is
        // tracked and Redirect shows the error text in PhotoWarning.
        try {
            Call<StatusResponse> call = ImageUploadService.addPhoto(this, uri);
            ApiManager.getInstance().callApi(call, mListener, 1083);
            ApiManager.callList.add(call);
        } catch (Exception e) {
            exe_track.TrackLog(e);
            Redirect();
        }
    }
}
