/*
 * A single shared helper that the parts of the profile screen call for network requests, dialogs,
 * view changes and navigation. The first set of network methods builds a query map from an action
 * code and its arguments. Each one then puts the member prefix from ver() in front and hands the
 * call, its listener and the same code to send(). A second set at the end goes through
 * network.ApiManager instead, using prefix() and named actions. The other methods only act on the
 * views, dialogs or intents they are given and keep no state, apart from the public static flags
 * that the screens share.
 */
package com.seldenor.newviewprofile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.safematrimony.ReportAbuseActivity;
import com.seldenor.upgrade.PaymentOptions;
import com.seldenor.viewprofile.EIActivity;

import java.util.Map;

import RetrofitBase.BmApiInterface;
import retrofit2.Call;

/** Actions of the profile screen shared by its parts: service requests, dialogs, icons, sharing and paging to payment. */
public class VpCommonDet {
    /**
     * Created when the class loads, so instanceOf always returns this one object, and every caller
     * shares it; no method keeps per-instance state.
     */
    private static final VpCommonDet instance = new VpCommonDet();
    /**
     * Public static flags that the profile screens read and set across one another; they start
     * false, and nothing in this class changes them.
     */
    public static boolean mAcceptInterest, mFromShortlist, mFromshortlistNotify, eiundo, mfromEnlargeEi;

    public static VpCommonDet instanceOf() {
        return instance;
    }

    /**
     * The first path value of every request in the first set: the member matri id, a tilde, then
     * the version code, so id M1 with version code 50 gives M1~50.
     */
    private static String ver() {
        return AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE;
    }

    /**
     * Every request method of the first set ends here; it hands the call, listener and action code
     * to d.RequestClient, then adds the call to RequestClient.b.
     */
    private static void send(Call call, d.RequestListener listener, int code) {
        d.RequestClient.d().a(call, listener, code);
        d.RequestClient.b.add(call);
    }

    private static BmApiInterface api() {
        return Util.ApiClient.create(BmApiInterface.class);
    }

    /** Sends a profile-service request (1262 unblock, 1267 horoscope match, 1306 mail accept, 22 added details) with the bundle's values. */
    public void callVPService(Bundle bundle, int code, d.RequestListener listener) {
        // Starts from the query of this action code with no positional arguments, then copies each
        // bundle entry over it as text. A bundle key that matches a built parameter replaces it,
        // and a null value is sent as the text null.
        Map<String, String> query = Constants.constructApiUrlMap(new s.RequestParams().a(code, new String[0]));
        for (String key : bundle.keySet()) query.put(key, String.valueOf(bundle.get(key)));
        send(api().vpService(ver(), query), listener, code);
    }

    /** Asks for the relationship manager of the viewed profile (1036). */
    public void callAPI(LinearLayout progress, LinearLayout popup, String matriId, d.RequestListener listener) {
        // Shown only when given; nothing in this method hides it again.
        if (progress != null) progress.setVisibility(View.VISIBLE);
        // The matri id is the only positional argument of action 1036, and the same code goes to
        // the listener with the answer.
        send(api().relationshipManager(ver(), Constants.constructApiUrlMap(new s.RequestParams().a(1036, new String[]{matriId}))), listener, 1036);
    }

    /** Asks the relationship manager to call back (1291). */
    public void call_Request_CallBack(LinearLayout popup, LinearLayout progress, String matriId, d.RequestListener listener) {
        if (progress != null) progress.setVisibility(View.VISIBLE);
        send(api().requestCallback(ver(), Constants.constructApiUrlMap(new s.RequestParams().a(1291, new String[]{matriId}))), listener, 1291);
    }

    /** Takes back a call-back request (1292). */
    public void call_Request_CallBack_UNDO(d.RequestListener listener, String matriId, String requestId, String type) {
        // The positional arguments go in this order: matri id, the id of the request being taken
        // back, then its type.
        send(api().requestCallbackUndo(ver(), Constants.constructApiUrlMap(new s.RequestParams().a(1292, new String[]{matriId, requestId, type}))), listener, 1292);
    }

    /** Records a WhatsApp chat with the relationship manager (1366). */
    public void callRMWhatsapptrack(String matriId, d.RequestListener listener) {
        send(api().rmWhatsappTrack(ver(), Constants.constructApiUrlMap(new s.RequestParams().a(1366, new String[]{matriId}))), listener, 1366);
    }

    /** After a shortlist or a request, offers to send an interest too; yes opens the interest composer. */
    public void callShortlisttoEIPromo(final Fragment fragment, final Activity activity, String name, final String matriId, String photo, int type, final int requestCode) {
        // The later button and a tap outside only close the dialog, and nothing is sent.
        new AlertDialog.Builder(activity).setMessage("Send an interest to " + name + " too?")
                .setNegativeButton(R.string.later_text, null)
                .setPositiveButton(R.string.interest, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from the fragment rather than the activity, so the composer's
                        // result comes back to that fragment's onActivityResult.
                        fragment.startActivityForResult(new Intent(activity, EIActivity.class).putExtra("MatriId", matriId), 1);
                    }
                }).show();
    }

    public void AddPhotoDialog(Activity activity, String matriId) {
        new AlertDialog.Builder(activity).setMessage("Add your photo to see the photos of other members.").setPositiveButton("OK", null).show();
    }

    public void MailSendAlert(Activity activity, String content, TextView view) {
        new AlertDialog.Builder(activity).setMessage(Constants.fromAppHtml(content)).setPositiveButton("OK", null).show();
    }

    /** Marks the request of requestType as sent on its view (mode 1: the row's view, 2: the undo bar). */
    public void changeContent(Activity activity, String requestType, int mode, View view) {
        // The view's type picks the change: a TextView gets the requested label, an ImageView gets
        // the sent icon, and any other view is left as it is.
        if (view instanceof TextView) ((TextView) view).setText(R.string.details_requested_vp);
        else if (view instanceof ImageView) ((ImageView) view).setImageResource(R.drawable.icn_request_sent);
    }

    public void chooseGAType(int communicationId) {
        // Only writes the id to the log under the Analytics tag.
        Log.d("Analytics", "communication " + communicationId);
    }

    public void trackga(String requestType, int mode) {
        Log.d("Analytics", "request " + requestType + " " + mode);
    }

    /** Leaves room at the bottom of the Daily-6 profile for its yes/no bar. */
    public void daily6Param(NestedScrollView scroll, Activity activity) {
        // 56 dp in pixels, cut down to a whole number: density 2.0 gives 112 px and 1.5 gives 84
        // px. The other three sides are set to 0, replacing any padding they had.
        scroll.setPadding(0, 0, 0, (int) (56 * activity.getResources().getDisplayMetrics().density));
    }

    public String formatDate(String date) {
        return Config.getInstance().InbroundOfDate(date);
    }

    /** The file path of a picked image. */
    public String getPath1(Uri uri, Activity activity) {
        // Asks the content resolver for the DATA column of this uri. Try-with-resources closes the
        // cursor and also accepts a null one.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            Log.w("VpCommonDet", "no path for " + uri, e);
        }
        // Reached when there is no row, no cursor or the query threw; the uri's own path part is
        // returned, and for a content uri it need not be a file path.
        return uri.getPath();
    }

    /** Shows the details block once the photo part is settled (and hides the photo placeholder when there is no photo). */
    public void setFullDetails(Activity activity, boolean fromDaily6, boolean noPhoto, RelativeLayout details, ImageView trans, ImageView placeholder) {
        // The details block is always made visible; only the trans image depends on noPhoto, and
        // it is hidden when there is no photo.
        details.setVisibility(View.VISIBLE);
        if (trans != null) trans.setVisibility(noPhoto ? View.GONE : View.VISIBLE);
    }

    /** The label of a communication action on its button, with the icon of the action. */
    public void setPrimarySecondaryActionIcon(Activity activity, int actionId, String label, TextView view, int which) {
        view.setText(label);
        // Actions 1 and 17 get the interest icon, 30 and 2 get the mail icon, and every other id,
        // say 5, gets the message icon.
        int icon = actionId == 1 || actionId == 17 ? R.drawable.interest_drawablegreen : actionId == 30 || actionId == 2 ? R.drawable.send_mail_inbox : R.drawable.icn_msg;
        // The icon is drawn at its own size on the left of the label; the other three sides get no
        // drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    /** Shows the undo bar of the interest just sent. */
    public void showUndo(Activity activity, LinearLayout bar, String photo, String name) {
        bar.setVisibility(View.VISIBLE);
    }

    public void viewMatchingProfile(Activity activity, Intent intent) {
        // Only sets the result; the activity stays open until its caller finishes it.
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public void vpReportAbuse(Activity activity, String matriId) {
        activity.startActivity(new Intent(activity, ReportAbuseActivity.class).putExtra("MatriId", matriId));
    }

    /** Shares the profile's name and id as text. */
    public void vpshareProfile(Activity activity, p.ProfileResponse profile) {
        // The shared text is the name, followed by the viewed id in brackets.
        String text = profile.PROFILEDET.PERSONALINFO.NAME + " (" + profile.PROFILEDET.PERSONALINFO.VIEWEDID + ")";
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null));
    }

    /** Opens the payment screen (source: the promotion the member came from). */
    public void gopaymentpage(Activity activity, String name, String photo, String unused, String source) {
        // Only source and name go to the payment screen as extras; photo and the fourth argument
        // are not passed on.
        activity.startActivity(new Intent(activity, PaymentOptions.class).putExtra("source", source).putExtra("Member_Name", name));
    }

    public void gopaymentpage(Activity activity, String name, String photo, String unused, String source, String promo) {
        // Forwards to the five-argument form, so the payment screen gets the same extras whatever
        // promo holds.
        gopaymentpage(activity, name, photo, unused, source);
    }

    /** Opens the profile of the member who accepted (by class name: the profile host of this package). */
    public void ViewProfileCall(Activity activity, String matriId, String name, ImageView photo, boolean fromViewProfile) {
        // The target is named by a string, so the compiler does not check it; if no such activity
        // is declared, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, "com.seldenor.newviewprofile.ViewProfileActivity")
                .putExtra("MatriId", matriId).putExtra("Member_Name", name));
    }

    // the relationship manager requests of the photo viewer (through network.ApiManager)
    private static String prefix() {
        // The prefix of the ApiManager requests is whatever CommonUtils.appendWithSeparator writes
        // into the empty builder with a tilde separator, followed by the version code.
        StringBuilder builder = new StringBuilder();
        com.seldenor.CommonUtils.appendWithSeparator(builder, "~");
        return builder.append(Constants.APPVERSIONCODE).toString();
    }

    /** The relationship manager of matriId (answer 1036); the progress shows until it comes. */
    public void callAPI(LinearLayout progress, LinearLayout content, String matriId, network.ResponseListener listener) {
        // Unlike the first overload, both layouts must be given here; the progress is shown and
        // the content hidden before the request goes out.
        progress.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        // The request is built by action name rather than number, and the answer reaches the
        // listener tagged 1036.
        network.ApiManager.getInstance().callApi(api().rmdetails(prefix(),
                Constants.constructApiUrlMap(new api.ApiParams().buildUrl("RelationshipManager", new String[]{matriId}))), listener, 1036);
    }

    /** Asks the relationship manager to call back (answer 1366). */
    public void call_Request_CallBack(LinearLayout content, LinearLayout progress, String matriId, network.ResponseListener listener) {
        // Goes to the rmtrack endpoint with the CallBack action and tags the answer 1366; the two
        // layouts are not touched.
        network.ApiManager.getInstance().callApi(api().rmtrack(prefix(),
                Constants.constructApiUrlMap(new api.ApiParams().buildUrl("CallBack", new String[]{matriId}))), listener, 1366);
    }

    /** Records a WhatsApp chat with the relationship manager of matriId. */
    public void callRMWhatsapptrack(String matriId, network.ResponseListener listener) {
        // Same endpoint and answer code as the call-back request above; only the WhatsApp action
        // name tells the two apart.
        network.ApiManager.getInstance().callApi(api().rmtrack(prefix(),
                Constants.constructApiUrlMap(new api.ApiParams().buildUrl("WhatsApp", new String[]{matriId}))), listener, 1366);
    }
}
