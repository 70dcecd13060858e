/*
 * Turns taps on mailbox rows into screen launches and actions through one shared, eagerly created
 * instance. Most methods start an activity with a few extras. Reply and mail both open ReplyView
 * for a result under request code 100, so the calling fragment handles them alike. Sending an
 * interest goes through Unified_frag_for_list.mailboxAction. ViewProfileCall rebuilds AppState's
 * shared Basiclist from the fragment's rows so the profile pager can page through them.
 */
package com.seldenor;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seldenor.common.Constants;
import com.seldenor.editprof.EditProfile;
import com.seldenor.modifiedunified.ReplyView;
import com.seldenor.modifiedunified.Unified_frag_for_list;
import com.seldenor.newviewprofile.ViewProfileIntentData;
import com.seldenor.upgrade.UpgradeMain;

import p.ResultProfile;
import p.MailboxResponse;

/** The mailbox actions that the rows start: interest, reply and mail, view profile, call, photo, edit requests. */
public class MailboxUtil {
    private static final MailboxUtil INSTANCE = new MailboxUtil();

    public static MailboxUtil getInstance() {
        return INSTANCE;
    }

    /** Opens adding a photo (the photo screen is AddPhotoScreen). */
    public void AddPhotoDialog(Activity activity, String matriId) {
        // The screen is named by a string, so it is resolved only at launch; if no such activity
        // is declared, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, "com.seldenor.photo.AddPhotoScreen").putExtra("MATRIID", matriId));
    }

    /** Sends an interest to the member. */
    public void callExpressSendMail(Activity activity, Fragment fragment, String name, String matriId, ImageView image) {
        // The toast lambda is handed to mailboxAction, so it shows only if that calls it; the name
        // is formatted into interest_sent.
        Unified_frag_for_list.mailboxAction(fragment, "sendinterest", matriId, "", () ->
                Toast.makeText(activity, activity.getString(R.string.interest_sent, name), Toast.LENGTH_SHORT).show());
    }

    /** Opens the reply to the row's message; the list updates the row on the result. */
    public void callReplyActivity(int type, Activity activity, Fragment fragment, MailboxResponse.Row item, int actionType, String matriId, String name, ImageView image) {
        // The result reaches the fragment's onActivityResult; the reply opens with the row's
        // COMACTIONCONTENT.
        fragment.startActivityForResult(ReplyView.intent(activity, matriId, name, item.COMACTIONCONTENT), 100);
    }

    /** A free member who wants a phone number is shown the paid plans. */
    public void viewCallDisplay(Activity activity, Fragment fragment, String name, ImageView image, String source) {
        activity.startActivity(new Intent(activity, UpgradeMain.class).putExtra("source", source));
    }

    /** Opens the member's profile in the profile pager, which pages through the members of the fragment's mailbox tab. */
    public void ViewProfileCall(Activity activity, Fragment fragment, String matriId, String name) {
        ViewProfileIntentData vp = ViewProfileIntentData.ViewProfileIntentOf();
        AppState.getInstance().resetProfileArrayList(0);
        // The fragment must be a Unified_frag_for_list, or the cast throws ClassCastException.
        // Header and trust badge rows are skipped, so positions count members only: for rows
        // header, A, badge, B, tapping B gives position 1.
        for (MailboxResponse.Row row : ((Unified_frag_for_list) fragment).rows) {
            if (row.isHeader || "1".equals(row.TRUSTBADGE)) continue;
            // This runs before the add, so the size equals the index the matching member is about
            // to take; if no row matches, position keeps the value ViewProfileIntentOf gave.
            if (row.PROFILE.MATRIID.equals(matriId)) vp.position = AppState.getInstance().Basiclist.size();
            ResultProfile member = new ResultProfile();
            member.MATRIID = row.PROFILE.MATRIID;
            member.NAME = row.PROFILE.NAME;
            member.THUMBNAME = row.PROFILE.THUMBNAME;
            member.BLOCKED = row.PROFILE.BLOCKED;
            member.AGE = row.PROFILE.AGE;
            member.HEIGHT = row.PROFILE.HEIGHT;
            member.CITY = row.PROFILE.CITY;
            member.STATE = row.PROFILE.STATE;
            member.COUNTRY = row.PROFILE.COUNTRY;
            member.LASTCOMMUNICATION = row.LASTCOMMUNICATION;
            AppState.getInstance().Basiclist.add(member);
        }
        // Set after the loop because resetProfileArrayList zeroed it.
        AppState.getInstance().SEARCH_TOTAL_CNT = AppState.getInstance().Basiclist.size();
        Constants.callViewProfile(activity, vp, false, 1);
    }

    public void callEditProfile(Fragment fragment, Activity activity, String matriId, int section) {
        activity.startActivity(new Intent(activity, EditProfile.class).putExtra("section", section));
    }

    /** Opens writing a mail to the member. */
    public void callSendmailActivity(int type, Activity activity, Fragment fragment, MailboxResponse.Row item, int actionType, String matriId, String name, String thumb) {
        fragment.startActivityForResult(ReplyView.intent(activity, matriId, name, ""), 100);
    }

    /** Opens adding the detail that the member asked for (comtype). */
    public void particularfrag(Fragment fragment, Activity activity, Integer comType, String matriId, boolean fromMailbox) {
        // comType is an Integer, so Java picks the Serializable overload of putExtra, and a null
        // comType is stored as null instead of throwing.
        activity.startActivity(new Intent(activity, EditProfile.class).putExtra("section", comType));
    }
}
