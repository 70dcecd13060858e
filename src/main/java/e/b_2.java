package e;

import android.app.Dialog;

import java.io.UnsupportedEncodingException;

/** Called when the member confirms a call dialog. */
public interface b_2 {
    void voiceCallBack(Dialog dialog) throws UnsupportedEncodingException;
}
