/*
 * A single callback that receives the shown dialog; CallDialogs rethrows its checked
 * UnsupportedEncodingException as an unchecked one.
 */
package e;

import android.app.Dialog;

import java.io.UnsupportedEncodingException;

/** Called when the member confirms a call dialog. */
public interface CallConfirmListener {
    void voiceCallBack(Dialog dialog) throws UnsupportedEncodingException;
}
