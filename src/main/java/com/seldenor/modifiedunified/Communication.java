/*
 * Both methods start their screen from the BmAppstate instance rather than from an activity, so
 * they add FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting context is not an
 * activity.
 */
package com.seldenor.modifiedunified;

import android.content.Intent;
import android.widget.ImageView;

import com.seldenor.BmAppstate;
import com.seldenor.upgrade.UpgradeMain;

/** Starts talking to a member from a row: chat with an online member, or the paid promotion. */
public class Communication {

    /** Opens a conversation with the member (messages through the mailbox). */
    public void Invokechat(String matriId, String name, String photoAvailable, String photoProtected, String thumb, String blocked, String ignored) {
        BmAppstate app = BmAppstate.getInstance();
        // The message is passed empty, so the reply screen opens with no quoted text.
        app.startActivity(ReplyView.intent(app, matriId, name, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void InvokePaidPromoDialog(String matriId, ImageView image, String source) {
        BmAppstate app = BmAppstate.getInstance();
        // source is handed through as the extra that UpgradeMain receives.
        app.startActivity(new Intent(app, UpgradeMain.class).putExtra("source", source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
