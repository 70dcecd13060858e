package com.seldenor;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seldenor.editprof.EditProfile;
import com.seldenor.modifiedunified.ReplyView;
import com.seldenor.modifiedunified.Unified_frag_for_list;
import com.seldenor.upgrade.UpgradeMain;

import p.eb;

/** The mailbox actions that the rows start: interest, reply and mail, view profile, call, photo, edit requests. */
public class MailboxUtil {
    private static final MailboxUtil INSTANCE = new MailboxUtil();

    public static MailboxUtil getInstance() {
        return INSTANCE;
    }

    /** Opens adding a photo (the photo screen is AddPhotoScreen). */
    public void AddPhotoDialog(Activity activity, String matriId) {
        activity.startActivity(new Intent().setClassName(activity, "com.seldenor.photo.AddPhotoScreen").putExtra("MATRIID", matriId));
    }

    /** Sends an interest to the member. */
    public void callExpressSendMail(Activity activity, Fragment fragment, String name, String matriId, ImageView image) {
        Unified_frag_for_list.mailboxAction(fragment, "sendinterest", matriId, "", () ->
                Toast.makeText(activity, activity.getString(R.string.interest_sent, name), Toast.LENGTH_SHORT).show());
    }

    /** Opens the reply to the row's message; the list updates the row on the result. */
    public void callReplyActivity(int type, Activity activity, Fragment fragment, eb.b_2 item, int actionType, String matriId, String name, ImageView image) {
        fragment.startActivityForResult(ReplyView.intent(activity, matriId, name, item.COMACTIONCONTENT), 100);
    }

    /** A free member who wants a phone number is shown the paid plans. */
    public void viewCallDisplay(Activity activity, Fragment fragment, String name, ImageView image, String source) {
        activity.startActivity(new Intent(activity, UpgradeMain.class).putExtra("source", source));
    }

    public void ViewProfileCall(Activity activity, Fragment fragment, String matriId, String name) {
        activity.startActivity(new Intent().setClassName(activity, "com.seldenor.newviewprofile.ViewProfileActivity")
                .putExtra("MatriId", matriId).putExtra("Member_Name", name));
    }

    public void callEditProfile(Fragment fragment, Activity activity, String matriId, int section) {
        activity.startActivity(new Intent(activity, EditProfile.class).putExtra("section", section));
    }

    /** Opens writing a mail to the member. */
    public void callSendmailActivity(int type, Activity activity, Fragment fragment, eb.b_2 item, int actionType, String matriId, String name, String thumb) {
        fragment.startActivityForResult(ReplyView.intent(activity, matriId, name, ""), 100);
    }

    /** Opens adding the detail that the member asked for (comtype). */
    public void particularfrag(Fragment fragment, Activity activity, Integer comType, String matriId, boolean fromMailbox) {
        activity.startActivity(new Intent(activity, EditProfile.class).putExtra("section", comType));
    }
}
