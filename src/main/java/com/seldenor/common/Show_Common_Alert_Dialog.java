/*
 * Shows the app's exit, information and confirmation dialogs. The exit dialogs act as soon as
 * their button is tapped. The ignore, block and unblock dialogs go through confirm, which runs the
 * given work only on Yes. That work builds the API call from the member's id and version prefix
 * and hands it to send together with its request code.
 */
package com.seldenor.common;
import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.seldenor.AppState;
import com.seldenor.R;
import java.util.Map;
import RetrofitBase.BmApiInterface;
import retrofit2.Call;

/** The app's common alert dialogs. */
public class Show_Common_Alert_Dialog {

    // --- start and login ---
    /** Asks whether to leave the app; Exit closes the task. */
    public static void showAlertDialogWebApps(String message, android.app.Activity activity) {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, which reaches further than the plain finish used by showAlertDialog.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(com.seldenor.R.string.exit, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    // --- registration screen ---
    /** Asks whether to leave the screen; Exit finishes it. */
    public static void showAlertDialog(String message, android.app.Activity activity) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(com.seldenor.R.string.exit, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Shows the number to call when no dialer could be opened. */
    public static void CallNow(android.app.Activity activity, String number) {
        // A null listener on OK only dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(number)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // --- view profile: confirm, then send the request; its answer goes to the listener ---
    /** Ignore (mode 0, request 1214) or remove from the ignored list (mode 1, request 1323). */
    public static void setIgnoreAlert(Activity activity, String message, final d.RequestListener listener, final String matriId, final int mode) {
        // Any mode other than 0 counts as removal: mode 0 sends ignoreProfile with code 1214,
        // while mode 1, or any other value, sends removeIgnore with code 1323.
        confirm(activity, message, new Runnable() {
            @Override
            public void run() {
                BmApiInterface api = Util.ApiClient.create(BmApiInterface.class);
                // The first argument of each call is the member's MatriID, a tilde, and then the
                // app version code.
                String ver = AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE;
                Map<String, String> query = Constants.constructApiUrlMap(new s.RequestParams().a(mode == 0 ? 1214 : 1323, new String[]{matriId}));
                send(mode == 0 ? api.ignoreProfile(ver, query) : api.removeIgnore(ver, query), listener, mode == 0 ? 1214 : 1323);
            }
        });
    }

    /** Block (request 1261). */
    public static void setBlockAlert(Activity activity, String message, final d.RequestListener listener, final String matriId) {
        confirm(activity, message, new Runnable() {
            @Override
            public void run() {
                // Works like the ignore case but has one request only, code 1261; setUnBlockAlert
                // does the same with 1262.
                send(Util.ApiClient.create(BmApiInterface.class).blockProfile(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                        Constants.constructApiUrlMap(new s.RequestParams().a(1261, new String[]{matriId}))), listener, 1261);
            }
        });
    }

    /** Unblock (request 1262). */
    public static void setUnBlockAlert(Activity activity, String message, final d.RequestListener listener, final String matriId) {
        confirm(activity, message, new Runnable() {
            @Override
            public void run() {
                send(Util.ApiClient.create(BmApiInterface.class).unblockProfile(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                        Constants.constructApiUrlMap(new s.RequestParams().a(1262, new String[]{matriId}))), listener, 1262);
            }
        });
    }

    /**
     * Each caller passes the same literal code it built the parameters with, and the two must be
     * kept in step when a code is changed.
     */
    private static void send(Call call, d.RequestListener listener, int code) {
        d.RequestClient.d().a(call, listener, code);
        d.RequestClient.b.add(call);
    }

    /**
     * The message goes through Constants.fromAppHtml before it is shown. No has no listener and
     * only closes the dialog, so no call is built or sent unless Yes is tapped.
     */
    private static void confirm(Activity activity, String message, final Runnable yes) {
        new AlertDialog.Builder(activity).setMessage(Constants.fromAppHtml(message))
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        yes.run();
                    }
                }).show();
    }
}
