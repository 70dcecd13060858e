/*
 * Builds and shows a confirm dialog for three call cases through one shared singleton. Each public
 * overload only chooses the message text and passes it to show(). show() adds a Cancel button,
 * which only dismisses, and an OK button. OK hands the dialog itself to the CallConfirmListener,
 * so the callback can close or reuse it.
 */
package e;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.io.UnsupportedEncodingException;

import p.CallOptionsResponse;

/** The call dialogs: voice call, call patching and call limit; each runs its callback when confirmed. */
public class CallDialogs {
    public static CallDialogs a = new CallDialogs();

    public static CallDialogs a() {
        return a;
    }

    public void a(Activity activity, String name, String photo, String attempt, CallOptionsResponse info, CallConfirmListener callback) {
        // The message embeds the name, so name X gives "Call X now?".
        show(activity, "Call " + name + " now?", callback);
    }

    public void a(Activity activity, String name, String photo, String duration, String count, String attempt, String patchNo, CallConfirmListener callback) {
        // Example: name X, patchNo 123 and duration 5 min give "Call X through 123 (5 min)?".
        show(activity, "Call " + name + " through " + patchNo + " (" + duration + ")?", callback);
    }

    public void a(Activity activity, String name, String photo, String message, CallConfirmListener callback) {
        show(activity, message, callback);
    }

    private void show(Activity activity, String message, final CallConfirmListener callback) {
        // A one-slot array lets the click listener reach the dialog that show() returns. The slot
        // is filled before any click can arrive, because clicks are handled only after this method
        // has returned.
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(activity).setMessage(message).setNegativeButton("Cancel", null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        try {
                            callback.voiceCallBack(dialog[0]);
                        } catch (UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }).show();
    }
}
