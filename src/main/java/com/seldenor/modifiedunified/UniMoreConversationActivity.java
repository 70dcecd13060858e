/*
 * Shows the whole conversation with one member and lets the member act on it. onCreate asks for
 * the list under request code 1156, and each answer comes back through onReceiveResult, which
 * draws one row per communication with up to two action buttons. A tapped button sends act() under
 * 1155. When that succeeds it sets acted and reloads, and panel() turns the reloaded list into the
 * result before the screen closes. Other screens can call the static load, act and panel with
 * their own listener and request codes.
 */
package com.seldenor.modifiedunified;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;

import java.util.HashMap;
import java.util.Map;

import RetrofitBase.BmApiInterface;
import p.MailboxResponse;
import retrofit2.Response;

/**
 * Every communication with one member ("+N more conversations"), newest first, from the mailbox request
 * (appinboxui with MATRIID). An accept, decline or reminder is answered here through the mailbox's action, and
 * the screen answers 1155 (RESPONSECODE 1) with the panel of the conversation; left without one, it answers
 * 1156 with the number of communications.
 */
public class UniMoreConversationActivity extends AppCompatActivity implements d.RequestListener {
    /** The actions that the mailbox's action request carries out: reminder, decline, accept. */
    private static final java.util.List<Integer> ACTIONS = java.util.Arrays.asList(1, 4, 7);
    /**
     * The request codes double as the result codes this screen sets, so a caller sees 1156 after a
     * plain load and 1155 after an action.
     */
    private static final int LOAD = 1156, ACT = 1155;
    private String matriId;
    /**
     * Set once an action succeeds; it tells the next successful load to close the screen instead
     * of redrawing it.
     */
    private boolean acted;

    /** Asks for the conversation with the member; the answer (p.MailboxResponse) comes to the listener under the request code. */
    public static void load(String matriId, d.RequestListener listener, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("MATRIID", matriId);
        // The first argument joins the logged-in member's id and the app version code with a
        // tilde.
        d.RequestClient.d().a(Util.ApiClient.create(BmApiInterface.class).appinboxui(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, params),
                listener, requestCode);
    }

    /** The extras that the profile redraws its communication panel from: the newest communication of the conversation. */
    public static Intent panel(Response response) {
        Intent intent = new Intent();
        MailboxResponse answer = answer(response);
        // A failed parse or an empty list yields an Intent with no extras, so callers must treat
        // every extra as optional.
        if (answer == null || answer.RECORDLIST.isEmpty()) return intent;
        MailboxResponse.Row row = answer.RECORDLIST.get(0);
        // Unlike the reply screen, PendingCount here is taken from COMTOTALACTION.
        intent.putExtra("ComActionType", row.COMACTIONTYPE).putExtra("ComActionTag", row.COMACTIONTAG)
                .putExtra("ComActionHeading", row.COMACTIONHEADING).putExtra("ComActionContent", row.COMACTIONCONTENT)
                .putExtra("ComDate", row.COMDATE).putExtra("PendingCount", String.valueOf(row.COMTOTALACTION)).putExtra("ComInfoId", row.COMID);
        if (row.COMMUNICATIONACTION != null && row.COMMUNICATIONACTION.PRIMARYACTION != null)
            intent.putExtra("PrimaryId", row.COMMUNICATIONACTION.PRIMARYACTION.ID).putExtra("PrimaryLabel", row.COMMUNICATIONACTION.PRIMARYACTION.LABEL);
        if (row.COMMUNICATIONACTION != null && row.COMMUNICATIONACTION.SECONDARYACTION != null && !row.COMMUNICATIONACTION.SECONDARYACTION.isEmpty())
            intent.putExtra("SecondaryId", row.COMMUNICATIONACTION.SECONDARYACTION.get(0).ID)
                    .putExtra("SecondaryLabel", row.COMMUNICATIONACTION.SECONDARYACTION.get(0).LABEL);
        return intent;
    }

    private static MailboxResponse answer(Response response) {
        try {
            // An IOException while reading the body becomes null, which every caller treats the
            // same as a failed answer.
            return d.RequestClient.d().a(response, MailboxResponse.class);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_conversation);
        matriId = getIntent().getStringExtra("MatriId");
        setTitle(getString(R.string.conversation_with, getIntent().getStringExtra("Member_Name")));
        load(matriId, this, LOAD);
    }

    /** Carries out the mailbox's action (accept, decline, reminder, request...) on the communication comId (or, without one, the latest) with the member. */
    public static void act(String matriId, String comId, int action, d.RequestListener listener, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", AppState.getInstance().getMemberMatriID());
        params.put("RECEIVERID", matriId);
        // With comId null the COMINFOID key is left out entirely rather than sent empty.
        if (comId != null) params.put("COMINFOID", comId);
        // The action id goes as text, e.g. decline, 4, is sent as "4".
        params.put("VALUE", String.valueOf(action));
        d.RequestClient.d().a(Util.ApiClient.create(BmApiInterface.class).mailboxAction("action", params), listener, requestCode);
    }

    private void show(Button button, MailboxResponse.Row row, MailboxResponse.Action action) {
        // Actions outside 1, 4 and 7 return before the button is touched, so it keeps the
        // visibility the row layout gave it.
        if (action == null || !ACTIONS.contains(action.ID)) return;
        button.setText(action.LABEL);
        button.setVisibility(View.VISIBLE);
        // Each button acts on its own row's COMID, so an older communication in the list can be
        // answered, not only the newest.
        button.setOnClickListener(v -> act(matriId, row.COMID, action.ID, this, ACT));
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        MailboxResponse answer = answer(response);
        // A failed answer to either request is dropped silently: the screen stays as it is and any
        // result already set is kept.
        if (answer == null || answer.RESPONSECODE != 1) return;
        if (requestCode == ACT) {
            acted = true;
            // The list is reloaded rather than patched, so panel() is built from the state after
            // the action.
            load(matriId, this, LOAD);
            return;
        }
        if (acted) {
            setResult(ACT, panel(response).putExtra("RESPONSECODE", 1));
            finish();
            return;
        }
        // The result is set before drawing, e.g. five rows give conversation_count 5, so leaving
        // with back still reports the count.
        setResult(LOAD, new Intent().putExtra("conversation_count", answer.RECORDLIST.size()));
        LinearLayout list = findViewById(R.id.conversation_list);
        // Old rows are cleared first, since this same method redraws the list on every load.
        list.removeAllViews();
        for (MailboxResponse.Row row : answer.RECORDLIST) {
            View item = getLayoutInflater().inflate(R.layout.conversation_row, list, false);
            ((TextView) item.findViewById(R.id.conversation_tag)).setText(row.COMACTIONTAG);
            ((TextView) item.findViewById(R.id.conversation_heading)).setText(row.COMACTIONHEADING);
            TextView content = item.findViewById(R.id.conversation_content);
            content.setText(row.COMACTIONCONTENT);
            // Empty or missing content hides its view, so the row shows no blank line.
            if (row.COMACTIONCONTENT == null || row.COMACTIONCONTENT.isEmpty()) content.setVisibility(View.GONE);
            ((TextView) item.findViewById(R.id.conversation_date)).setText(row.COMDATE);
            if (row.COMMUNICATIONACTION != null) {
                show(item.findViewById(R.id.conversation_primary), row, row.COMMUNICATIONACTION.PRIMARYACTION);
                if (row.COMMUNICATIONACTION.SECONDARYACTION != null && !row.COMMUNICATIONACTION.SECONDARYACTION.isEmpty())
                    show(item.findViewById(R.id.conversation_secondary), row, row.COMMUNICATIONACTION.SECONDARYACTION.get(0));
            }
            list.addView(item);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // An error only shows a toast; no result is set and the screen stays open.
        android.widget.Toast.makeText(this, error, android.widget.Toast.LENGTH_SHORT).show();
    }
}
