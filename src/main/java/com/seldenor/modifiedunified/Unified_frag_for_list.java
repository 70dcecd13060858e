package com.seldenor.modifiedunified;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.AppState;
import com.seldenor.MailboxUtil;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.common.RequestTypeNew;
import com.seldenor.model.api.NetRequestListenerNew;
import com.seldenor.view.identitybadge.IdentityBadgeActivity;
import com.seldenor.view.matches.MatchesApiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import RetrofitBase.ApiResponseListener;
import RetrofitBase.BmApiInterface;
import RetrofitBase.RetrofitManager;
import Util.ApiClient;
import p.MailboxResponse;
import parser.MatchesResponse;
import retrofit2.Call;
import retrofit2.Response;

/**
 * One page of the mailbox pager: the rows of one mailbox tab ("00" Inbox Pending, "01" Accepted, "02" Declined,
 * "10" Sent All, "11" Sent Awaiting reply, "20" Filtered), loaded from the server page by page, and the actions
 * that its rows start.
 */
public class Unified_frag_for_list extends Fragment {
    public static ActionMode actionmode;
    public static boolean IsLongPressListener, pri_sec_actiontaken, makeacceptedcallfrompending;
    public static int paidPromo;
    public int list_update_position, totalRecCount;
    public boolean secondaryactiontaken;
    public String EIACCEPT_NAME, EIACCEPT_MATRIID;
    public ImageView EIACCEPT_IMAGE;
    public final ArrayList<MailboxResponse.Row> rows = new ArrayList<>();
    private UnifiedHomeAdapter adapter;
    String mailbox;
    private Call<MailboxResponse> loading;
    private int start, headers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page keeps its tab position, while the spinner can change under it: its mailbox follows the spinner.
        mailbox = "" + UnifiedHomeFragment.spinnerSelected + getArguments().getInt("TabPosition");
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new UnifiedHomeAdapter(rows, this, getActivity(), mailbox,
                new ArrayList<>(Arrays.asList("", getString(R.string.upgrade_banner), "",
                        "android.resource://" + inflater.getContext().getPackageName() + "/" + R.drawable.send_paid_orange)), null);
        list.setAdapter(adapter);
        // a long press on a row starts selecting rows (action mode)
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                View row = view.findViewById(R.id.Unified_SingleProfile);
                if (row != null) row.setOnLongClickListener(v -> {
                    select(list.getChildAdapterPosition(view));
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1) && rows.size() < totalRecCount) load();
            }
        });
        refresh();
        return list;
    }

    /** Reloads the page from its first row. */
    public void refresh() {
        if (loading != null) loading.cancel();
        loading = null;
        rows.clear();
        start = headers = totalRecCount = 0;
        adapter.notifyDataSetChanged();
        load();
    }

    private void load() {
        if (loading != null) return;
        Map<String, String> params = new HashMap<>();
        params.put("MAILBOX", mailbox);
        params.put("FILTER", filter());
        params.put("SUBFILTER", subFilter());
        params.put("START", String.valueOf(start));
        params.put("LIMIT", "20");
        Call<MailboxResponse> call = ApiClient.create(BmApiInterface.class).appinboxui(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE, params);
        loading = call;
        // only the answer to the latest request is taken: one that a refresh replaced (at the same address) is dropped
        RetrofitManager.getInstance().enqueue(call, new ApiResponseListener() {
            @Override
            public void onReceiveResult(int key, Response<?> response, String method) {
                if (loading == call) showPage(response);
            }

            @Override
            public void onReceiveError(int key, String error) {
                if (loading == call) pageFailed(error);
            }
        }, 1270);
    }

    /** The tab's joined filter keys: the one handed in by the mailbox, else the stored one of the tab. */
    private String filter() {
        String given = getArguments().getString("Filter", "");
        if (!given.isEmpty() && !given.equals("1")) return given;
        switch (mailbox) {
            case "00": return UnifiedHomeFragment.mPendingFilter;
            case "01": return UnifiedHomeFragment.mAcceptedFilter;
            case "02": return UnifiedHomeFragment.mDeclinedFilter;
            case "10": return UnifiedHomeFragment.mSentAll;
            case "11": return UnifiedHomeFragment.mAwaitingSent;
            default: return UnifiedHomeFragment.mFiltered;
        }
    }

    /** The tab's selected keys that the joined filter leaves out: accepted/declined by (18, 19, 21, 22), read/unread (23, 24). */
    private String subFilter() {
        List<Integer> keys = mailbox.equals("00") ? UnifiedHomeFragment.PendingFilter : mailbox.equals("01") ? UnifiedHomeFragment.AcceptedFilter
                : mailbox.equals("02") ? UnifiedHomeFragment.DeclinedFilter : null;
        StringBuilder sb = new StringBuilder();
        if (keys != null) for (int key : keys) if (key >= 18 && key <= 24) sb.append(sb.length() > 0 ? "~" : "").append(key);
        return sb.toString();
    }

    private void showPage(Response<?> response) {
        loading = null;
        MailboxResponse page = RetrofitManager.parseResponse(response, MailboxResponse.class);
        if (page == null || page.RESPONSECODE != 1 || getActivity() == null) return;
        if (start == 0 && header()) {
            MailboxResponse.Row header = new MailboxResponse.Row();
            header.isHeader = true;
            rows.add(header);
            headers = 1;
        }
        rows.addAll(page.RECORDLIST);
        // the identity banner row comes with the first page, besides the rows that TOTALREC counts
        for (MailboxResponse.Row item : page.RECORDLIST) if ("1".equals(item.TRUSTBADGE)) headers++;
        start += page.RECORDLIST.size();
        totalRecCount = page.TOTALREC + headers;
        adapter.notifyDataSetChanged();
        if (mailbox.equals("00") || mailbox.equals("01")) {
            if (mailbox.equals("00")) UnifiedHomeFragment.PENDINGCOUNT = page.TOTALREC;
            else UnifiedHomeFragment.ACCEPTEDCOUNT = page.TOTALREC;
            // the tab keeps its selection as it is replaced; no position is handed for a later reselection, as one read
            // now can be stale by the time it runs (a landing tab selected meanwhile)
            UnifiedHomeFragment.tab_count_update(getActivity(), mailbox, getUserVisibleHint(), -1);
        }
    }

    /** Accepted shows free members the upgrade banner; Declined its promotion while one is still to be seen. */
    private boolean header() {
        if (mailbox.equals("01")) return AppState.getInstance().getMemberType().equalsIgnoreCase("F");
        if (!mailbox.equals("02")) return false;
        r.StoredSettings prefs = new r.StoredSettings("RememberPassword");
        return (Integer) prefs.a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_Profile_Analyzer"), 0) == 0
                || (Integer) prefs.a(i.a.b.a.ScreenHelpers.a(new StringBuilder(), "_Assist_decline_promo"), 0) == 0;
    }

    private void pageFailed(String error) {
        loading = null;
        if (getActivity() != null) Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /** An Accepted page shown again after an action elsewhere reloads. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null && "01".equals(mailbox) && makeacceptedcallfrompending) {
            makeacceptedcallfrompending = false;
            refresh();
        }
    }

    /** Sends a mailbox action about the member to the server and runs done once it is answered. */
    public static void mailboxAction(Fragment fragment, String action, String receiverId, String value, Runnable done) {
        mailboxAction(fragment, action, receiverId, value, answer -> done.run());
    }

    /** The mailbox action, handing done the server's answer. */
    public static void mailboxAction(Fragment fragment, String action, String receiverId, String value, java.util.function.Consumer<MailboxResponse> done) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", AppState.getInstance().getMemberMatriID());
        params.put("RECEIVERID", receiverId);
        params.put("VALUE", value);
        RetrofitManager.getInstance().enqueue(ApiClient.create(BmApiInterface.class).mailboxAction(action, params), new ApiResponseListener() {
            @Override
            public void onReceiveResult(int key, Response<?> response, String method) {
                MailboxResponse answer = RetrofitManager.parseResponse(response, MailboxResponse.class);
                if (answer != null && answer.RESPONSECODE == 1) done.accept(answer);
            }

            @Override
            public void onReceiveError(int key, String error) {
                if (fragment != null && fragment.getActivity() != null) Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        }, 0);
    }

    private void act(String action, String receiverId, String value) {
        mailboxAction(this, action, receiverId, value, () -> { if (isAdded()) refresh(); });
    }

    public void openPopupHighLight() {
        new AlertDialog.Builder(requireActivity()).setMessage(Constants.fromAppHtml(getString(R.string.pending_header, String.valueOf(UnifiedHomeFragment.PENDINGCOUNT))))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Asks the assisted service to call the member back. */
    public void callassistservice() {
        mailboxAction(this, "assist", "", "", () -> {});
    }

    /** Opens the conversation of the row (it is read from then on). */
    public void InvokeThreadedView(int position, String matriId, String name, boolean photoAvailable, String photoProtected, ImageView image, MailboxResponse.Row item) {
        list_update_position = position;
        mailboxAction(this, "read", matriId, "", () -> {});
        startActivityForResult(ReplyView.intent(getActivity(), matriId, name, item.COMACTIONCONTENT), 100);
    }

    /** Adds the row to the selection (or takes it out), starting the action mode that deletes the selected conversations. */
    private void select(int position) {
        if (actionmode == null) {
            IsLongPressListener = true;
            actionmode = requireActivity().startActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    menu.add(R.string.delete);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    StringBuilder ids = new StringBuilder();
                    for (int selected : adapter.getSelection()) ids.append(ids.length() > 0 ? "~" : "").append(rows.get(selected).PROFILE.MATRIID);
                    act("delete", "", ids.toString());
                    mode.finish();
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    IsLongPressListener = false;
                    actionmode = null;
                    adapter.clearSelection();
                }
            });
        }
        adapter.setNewSelection(position);
        actionmode.setTitle(String.valueOf(adapter.getSelection().size()));
    }

    /** Opens the profile of the row's member, marking the row read (while rows are being selected, selects it). */
    public void InvokeViewProfileCall(int position) {
        if (IsLongPressListener) {
            select(position);
            return;
        }
        MailboxResponse.Row item = rows.get(position);
        if (item.COMSTATUS == 1) {
            item.COMSTATUS = 2;
            mailboxAction(this, "read", item.PROFILE.MATRIID, "", () -> {});
            adapter.notifyItemChanged(position);
        }
        MailboxUtil.getInstance().ViewProfileCall(getActivity(), this, item.PROFILE.MATRIID, item.PROFILE.NAME);
    }

    public void unblockProfile(String matriId, String name) {
        act("unblock", matriId, "");
    }

    /** Marks the identity-badge row read, on the server too, then opens the identity badge request. */
    public void readTrackApi() {
        for (MailboxResponse.Row item : rows) if ("1".equals(item.TRUSTBADGE)) item.COMSTATUS = 2;
        adapter.notifyDataSetChanged();
        mailboxAction(this, "readtrack", "", "", () -> {});
        startActivity(new Intent(getActivity(), IdentityBadgeActivity.class));
    }

    /** Answers the row with the action (accept, decline, reminder...); the row then moves to its new tab. */
    public void viewCommunicationDialogActivity(int position, MailboxResponse.Row item, int actionType, ImageView image, int flag, String source) {
        list_update_position = position;
        act("action", item.PROFILE.MATRIID, String.valueOf(actionType));
    }

    /** Shows the member's matches (the list that a declined row suggests instead). */
    public void ViewMatchingProfiles() {
        final Activity activity = getActivity();
        MatchesApiUtil matches = new MatchesApiUtil();
        matches.setMatchesApiUtilCallback(new NetRequestListenerNew() {
            @Override
            public void onReceiveError(int type, String error, String url) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceiveResult(int type, Response<?> response, String url) {
                ArrayList<String> names = new ArrayList<>();
                for (MatchesResponse.Profile profile : RetrofitManager.parseResponse(response, MatchesResponse.class).PROFILES)
                    names.add(profile.NAME + " (" + profile.MATRIID + ")");
                new AlertDialog.Builder(activity).setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names), null).show();
            }
        });
        matches.callMatchesAPI(RequestTypeNew.NODE_ALL_MATCHES, 0, 20, new androidx.collection.ArrayMap<>(), "");
    }

    public void callViewHoroscope(MailboxResponse.Row item, ImageView image) {
        MailboxUtil.getInstance().ViewProfileCall(getActivity(), this, item.PROFILE.MATRIID, item.PROFILE.NAME);
    }

    /** Accepts a personalised message the first time (action 40). */
    public void firstTimePMAccept(String matriId) {
        act("action", matriId, "40");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) refresh();
    }
}
