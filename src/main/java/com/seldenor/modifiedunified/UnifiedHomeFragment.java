/*
 * Runs the mailbox screen. A toolbar spinner switches between Inbox (Pending, Accepted and
 * Declined tabs), Sent (All and Awaiting reply) and Filtered (one page, tabs hidden), and a
 * ViewPager whose adapter creates a new Unified_frag_for_list per page. Most state is static: the
 * spinner index, the page count, per-tab filter selections kept both as integer code lists and as
 * "~"-joined strings, the tab counts, and the pager and tab views themselves, which lets the
 * static tab_count_update reach them. onActivityCreated applies notification or menu landing
 * presets before the spinner's first callback builds the tabs. The filter menu item prepares
 * q.FilterDrawerState.L through loadFilterList, and applyfilterSelected later stores the chosen
 * codes for the current tab, sends analytics through gaTrackUnified and rebuilds pages and tab
 * titles.
 */
package com.seldenor.modifiedunified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldenor.AppState;
import com.seldenor.MultiSelectListAdapter;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.ChkBoxArrayClass;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.GAVariables;
import com.seldenor.home.CustomSpinnerAdapter;
import com.seldenor.home.HomeScreen;
import com.seldenor.view.contactfilters.contactfilterNew;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Expects a host that is both a HomeScreen (cast in initToolbar and onOptionsItemSelected) and an
 * OnFragmentInteractionListener (checked in onAttach), and expects arguments to have been set,
 * because onActivityCreated and getItem read them directly.
 */
public class UnifiedHomeFragment extends androidx.fragment.app.Fragment {

    /**
     * Set in onAttach and cleared in onDetach; onOptionsItemSelected uses it to tell the host that
     * the filter rows are ready.
     */
    public OnFragmentInteractionListener mListener;
    /**
     * Per-tab filter selections as "~"-joined codes, for example "2~3". The default "1" goes with
     * the list [0] (All), because applyfilterSelected writes key 0 as 1. mFilterList is the
     * scratch string built by applyfilterSelected and cleared at its end, and getItem hands it to
     * the selected page.
     */
    public static String mPendingFilter = "1", mAcceptedFilter = "1", mDeclinedFilter = "1", mFiltered = "1", mFilterList = "";
    /**
     * The same string form for the two Sent tabs, with the same "1" default, restored in
     * onDestroy.
     */
    public static String mSentAll = "1", mAwaitingSent = "1";
    /**
     * Integer forms of the same selections, one list per tab. onActivityCreated recreates each as
     * [0], notification landings overwrite some of them, gaTrackUnified replaces one on each
     * applied filter, and loadFilterList reads them to pre-check drawer rows.
     */
    public static ArrayList<Integer> PendingFilter, AcceptedFilter, DeclinedFilter = null, Filtered = null,SentAll ,AwaitingSent;
    public static String UnifiedrequestID = "";
    /**
     * Badge counts for the Pending and Accepted tab views. Any value of 0 or below, including the
     * starting -1, hides the badge in tab_count_update. They are reset to -1 when switching to
     * Sent or Filtered and in onDestroy.
     */
    public static Integer PENDINGCOUNT = -1, ACCEPTEDCOUNT = -1;
    /**
     * Same string as the argument key read into fromDashboard in onActivityCreated.
     */
    public static final String KEY_FROM_DASHBOARD = "FromDashboard";
    public ImageView menu_view;
    /**
     * When Uni_tabselected is true, the next page or tab callback skips moving the pager, and the
     * flag is then cleared either way. gaTrackUnified sets changePendingTab and changeAcceptedTab
     * when it stores a filter for those tabs. landingonce lets a home-icon landing choose its tab
     * only once.
     */
    public static boolean Uni_tabselected = false,changePendingTab = false,changeAcceptedTab = false,landingonce = false;
    /**
     * spinnerSelected is the spinner index (0 Inbox, 1 Sent, 2 Filtered) and drives getItem,
     * loadFilterList and the analytics. trackspinnerselect mirrors it as 1 to 3 for the tab
     * listener. tracktabselect records the last view as 1 to 6. tabCounts is the adapter's page
     * count. loadFilterList sets Unifiedcustomfilter.
     */
    public static int spinnerSelected =0, trackspinnerselect = 0, tracktabselect = 0, Unifiedcustomfilter = 0,tabCounts = 0;
    /**
     * Static so that the static tab_count_update can inflate tab views. It is assigned in
     * onActivityCreated, so tab_count_update must not run before that.
     */
    public static LayoutInflater mInflater;
    public boolean fromLeftMenu,fromDashboard;
    /**
     * Gates the title rebuild in tab_count_update. It is true only while Inbox is shown, so Sent
     * and Filtered keep their plain text tabs.
     */
    public static boolean setTabsTitle=true;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Receives exceptions caught in loadFilterList.
     */
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    /**
     * Static references to the current instance's pager and tabs, reassigned in each
     * onActivityCreated; the static tab_count_update reaches the views through them.
     */
    public static ViewPager unified_pager;
    public static TabLayout unified_tabs;
    public View mView;
    /**
     * Created in onActivityCreated with the child fragment manager, so the pages are nested
     * fragments of this one.
     */
    public UnifiedViewPagerAdapter pagerAdapter;
    public Context mContext;
    /**
     * Holds "InboxPending" once that screen view has been sent and "" after tab 1 or 2 is
     * selected. Repeated selections of Pending, such as the re-added tab from tab_count_update,
     * therefore send only one view.
     */
    public String currentscreen = "" ;
    /**
     * Last tab position seen by onTabSelected, -1 before the first selection. Used to detect
     * leaving tab 1.
     */
    public int prevPosition = -1 ;
    public AppBarLayout appbar_unified;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Reads the checked entries in q.FilterDrawerState.ja and builds two forms of the selection:
     * newFilterList with every key, and mFilterList with only the type codes joined by "~".
     * gaTrackUnified stores both for the current tab. If the string form is non-empty, the pages
     * and tab titles are rebuilt.
     */
    public void applyfilterSelected() {
        // Sets back to 0 the flag that onOptionsItemSelected sets to 1 before the drawer opens.
        AppState.getInstance().UnifiedFilterCall = 0;
        ArrayList<Integer> newFilterList = new ArrayList<>();
        if (q.FilterDrawerState.ja!=null && q.FilterDrawerState.ja.size()>0) {
            int n = 0;
            // newFilterList keeps every key as given, including 0 and the codes 18, 19 and 21 to
            // 24, so that loadFilterList can check those rows again the next time.
            for (ChkBoxArrayClass per_city : q.FilterDrawerState.ja) {
                newFilterList.add(per_city.key);
                // Codes 18, 19 and 21 to 24 (accepted-by, declined-by, read and unread) stay out
                // of the "~" string; only type codes go there.
                if(per_city.key != 21 && per_city.key != 22 && per_city.key != 18&& per_city.key != 19&& per_city.key != 23&& per_city.key != 24) {
                    // Key 0 (All) is written as 1 in the string, matching the "1" defaults. This
                    // changes the ja entry itself, but only after its original 0 was already added
                    // to newFilterList.
                    if (per_city.key == 0)
                        per_city.key = 1;
                    mFilterList = mFilterList + per_city.key;
                    // Example: keys [23, 2, 3] give n=0 skipped, then "2~", then "2~3", while
                    // newFilterList becomes [23, 2, 3].
                    if (n < q.FilterDrawerState.ja.size() - 1)
                        mFilterList = mFilterList + "~";
                }
                n++;
            }
        }
        try {
            if (getArguments() != null) {
                // Removes the landing keys for types 81, 82 and 1000 once a filter is applied.
                // Inbox Pending pages created by getItem afterwards then get 0 for messagetype and
                // notificationType instead of the notification's values.
                if ((getArguments().getInt("messagetype", 0) == 81) || (getArguments().getInt("messagetype", 0) == 82) || (getArguments().getInt("messagetype", 0) == 1000)) {
                    getArguments().remove("messagetype");
                    getArguments().remove("notificationType");
                }
            }
        } catch (Exception ex){}
        // Must run before mFilterList is cleared, because gaTrackUnified reads the string from the
        // field as well as taking newFilterList.
        gaTrackUnified(spinnerSelected, newFilterList);
        // The string is empty when ja is null or empty, or when only codes 18, 19 and 21 to 24
        // were checked. In that case the refresh is skipped, and gaTrackUnified stored nothing
        // either.
        if(!mFilterList.isEmpty()) {
            AppState.getInstance().unified_matriId_listall.clear();
            // Moves the pager to the selected tab before notifyDataSetChanged; tempval carries
            // that position into the tab rebuilds below.
            int item = unified_tabs.getSelectedTabPosition();
            unified_pager.setCurrentItem(item);
            int tempval = unified_pager.getCurrentItem();
            // Because getItemPosition returns POSITION_NONE, every page counts as changed. The
            // TabLayout linked by setupWithViewPager also repopulates its tabs from the adapter,
            // which supplies no page titles, so the titles are set again below.
            pagerAdapter.notifyDataSetChanged();
            switch (spinnerSelected) {
                case 0://Inbox
                    // Inbox: each of the three tabs is replaced with a titled custom view. Only
                    // the tab equal to tempval is re-added as selected, and each call posts a
                    // reselection of tempval.
                    tab_count_update((Activity)mContext,"00",tempval == 0,tempval);
                    tab_count_update((Activity)mContext,"01",tempval == 1,tempval);
                    tab_count_update((Activity)mContext,"02",tempval == 2,tempval);
                    break;
                case 1://Sent
                    // Sent: the repopulated untitled tabs are replaced with the two titled ones,
                    // then the pager is moved back to tempval. Filtered has hidden tabs and needs
                    // no titles.
                    unified_tabs.removeAllTabs();
                    unified_tabs.addTab(unified_tabs.newTab().setText(mContext.getResources().getString(R.string.all)));
                    unified_tabs.addTab(unified_tabs.newTab().setText(mContext.getResources().getString(R.string.awaitingreply)));
                    unified_pager.setCurrentItem(tempval);
                    break;
            }
        }
        // After this reset, getItem passes "" to the selected page, and the next apply starts from
        // an empty string.
        mFilterList = "";
    }
    /**
     * Stores the selection in the static fields of the tab selected now: the string from
     * mFilterList and the list newFilterList. It then sends one Mailbox-Filters event per
     * recognised code in the list. Codes a tab does not list send no event, although the list is
     * still stored. Nothing happens when mFilterList is empty.
     */
    private void gaTrackUnified(int spinnerSelected,ArrayList<Integer> newFilterList){
        switch (spinnerSelected) {
            case 0:
                switch (unified_tabs.getSelectedTabPosition()) {
                    case 0://Pending
                        if (!mFilterList.isEmpty()) {
                            // Example: Pending with [2, 3] sets mPendingFilter to "2~3" and
                            // PendingFilter to [2, 3], and sends the "messages" and "Interest"
                            // events.
                            changePendingTab = true;
                            mPendingFilter = mFilterList;
                            PendingFilter = newFilterList;
                            for (int i = 0; i < PendingFilter.size(); i++) {
                                if (PendingFilter.get(i) == 0)//ALL
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxPending", "All");
                                if (PendingFilter.get(i) == 3)//INTEREST
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxPending", "Interest");
                                if (PendingFilter.get(i) == 2)//MESSAGE
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxPending", "messages");
                                if (PendingFilter.get(i) == 11)//PHOTO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxPending", "Photo");
                                if (PendingFilter.get(i) == 12)//HORO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxPending", "Horoscope");
                                if (PendingFilter.get(i) == 8)//PHONE NO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxPending", "Phone No");
                                if (PendingFilter.get(i) == 13)//OTHER REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxPending", "Other");

                                if (PendingFilter.get(i) == 23) //read
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxPending","Read");
                                if (PendingFilter.get(i) == 24) //unread
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxPending","Unread");

                            }
                        }
                        break;
                    case 1://Accepted
                        // Accepted also reports codes 18 and 19, and raises changeAcceptedTab the
                        // way Pending raises changePendingTab.
                        if (!mFilterList.isEmpty()) {
                            mAcceptedFilter = mFilterList;
                            changeAcceptedTab = true;
                            AcceptedFilter = newFilterList;
                            for (int i = 0; i < AcceptedFilter.size(); i++) {
                                if (AcceptedFilter.get(i) == 0)//ALL
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "All");
                                if (AcceptedFilter.get(i) == 3)//INTEREST
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "Interest");
                                if (AcceptedFilter.get(i) == 2)//MESSAGE
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "messages");
                                if (AcceptedFilter.get(i) == 11)//PHOTO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "Photo");
                                if (AcceptedFilter.get(i) == 12)//HORO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "Horoscope");
                                if (AcceptedFilter.get(i) == 8)//PHONE NO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "Phone No");
                                if (AcceptedFilter.get(i) == 13)//OTHER REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "Other");
                                if (AcceptedFilter.get(i) == 18)//accepted by me
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "Accepted by me");
                                if (AcceptedFilter.get(i) == 19)//accepted by other
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxAccepted", "Accepted by other");

                                if (AcceptedFilter.get(i) == 23) //read
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxAccepted","Read");
                                if (AcceptedFilter.get(i) == 24) //unread
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxAccepted","Unread");
                            }
                        }
                        break;
                    case 2://Declined
                        // Declined reports codes 21 and 22 in place of Accepted's 18 and 19, and
                        // raises no change flag.
                        if (!mFilterList.isEmpty()) {
                            mDeclinedFilter = mFilterList;
                            DeclinedFilter = newFilterList;
                            for (int i = 0; i < DeclinedFilter.size(); i++) {
                                if (DeclinedFilter.get(i) == 0)//ALL
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxDeclined", "All");
                                if (DeclinedFilter.get(i) == 3)//INTEREST
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxDeclined", "Interest");
                                if (DeclinedFilter.get(i) == 2)//MESSAGE
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxDeclined", "messages");
                                if (DeclinedFilter.get(i) == 11)//PHOTO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxDeclined", "Photo");
                                if (DeclinedFilter.get(i) == 12)//HORO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxDeclined", "Horoscope");
                                if (DeclinedFilter.get(i) == 8)//PHONE NO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxDeclined", "Phone No");
                                if (DeclinedFilter.get(i) == 13)//OTHER REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "InboxDeclined", "Other");

                                if (DeclinedFilter.get(i) == 21) //declined by me
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxDeclined","Declined by me");
                                if (DeclinedFilter.get(i) == 22) //declined by other
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxDeclined","Declined by other");

                                if (DeclinedFilter.get(i) == 23) //read
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxDeclined","Read");
                                if (DeclinedFilter.get(i) == 24) //unread
                                    AnalyticsManager.sendEvent("Mailbox-Filters","InboxDeclined","Unread");
                            }
                        }
                        break;
                }
                break;
            // Sent tabs report only the type codes; tab 0 writes the All fields and tab 1 writes
            // the Awaiting reply fields.
            case 1:
                switch (unified_tabs.getSelectedTabPosition()) {
                    case 0://all
                        if (!mFilterList.isEmpty()) {
                            mSentAll = mFilterList;
                            SentAll = newFilterList;
                            for (int i = 0; i < SentAll.size(); i++) {
                                if (SentAll.get(i) == 0)//ALL
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAll", "All");
                                if (SentAll.get(i) == 3)//INTEREST
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAll", "Interest");
                                if (SentAll.get(i) == 2)//MESSAGE
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAll", "messages");
                                if (SentAll.get(i) == 11)//PHOTO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAll", "Photo");
                                if (SentAll.get(i) == 12)//HORO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAll", "Horoscope");
                                if (SentAll.get(i) == 8)//PHONE NO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAll", "Phone No");
                                if (SentAll.get(i) == 13)//OTHER REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAll", "Other");
                            }
                        }
                        break;
                    case 1://awaiting reply
                        if (!mFilterList.isEmpty()) {
                            mAwaitingSent = mFilterList;
                            AwaitingSent = newFilterList;
                            for (int i = 0; i < AwaitingSent.size(); i++) {
                                if (AwaitingSent.get(i) == 0)//ALL
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAwaitingReply", "All");
                                if (AwaitingSent.get(i) == 3)//INTEREST
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAwaitingReply", "Interest");
                                if (AwaitingSent.get(i) == 2)//MESSAGE
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAwaitingReply", "messages");
                                if (AwaitingSent.get(i) == 11)//PHOTO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAwaitingReply", "Photo");
                                if (AwaitingSent.get(i) == 12)//HORO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAwaitingReply", "Horoscope");
                                if (AwaitingSent.get(i) == 8)//PHONE NO REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAwaitingReply", "Phone No");
                                if (AwaitingSent.get(i) == 13)//OTHER REQ
                                    AnalyticsManager.sendEvent("Mailbox-Filters", "SentAwaitingReply", "Other");
                            }
                        }
                        break;
                }
                break;
            // Filtered ignores the tab position, because its tabs are hidden and it has one page.
            case 2:
                if (!mFilterList.isEmpty()) {
                    mFiltered = mFilterList;
                    Filtered = newFilterList;
                    for (int i = 0; i < Filtered.size(); i++) {
                        if (Filtered.get(i) == 0)//ALL
                            AnalyticsManager.sendEvent("Mailbox-Filters", "Filtered", "All");
                        if (Filtered.get(i) == 3)//INTEREST
                            AnalyticsManager.sendEvent("Mailbox-Filters", "Filtered", "Interest");
                        if (Filtered.get(i) == 2)//MESSAGE
                            AnalyticsManager.sendEvent("Mailbox-Filters", "Filtered", "messages");
                        if (Filtered.get(i) == 11)//PHOTO REQ
                            AnalyticsManager.sendEvent("Mailbox-Filters", "Filtered", "Photo");
                        if (Filtered.get(i) == 12)//HORO REQ
                            AnalyticsManager.sendEvent("Mailbox-Filters", "Filtered", "Horoscope");
                        if (Filtered.get(i) == 8)//PHONE NO REQ
                            AnalyticsManager.sendEvent("Mailbox-Filters", "Filtered", "Phone No");
                        if (Filtered.get(i) == 13)//OTHER REQ
                            AnalyticsManager.sendEvent("Mailbox-Filters", "Filtered", "Other");
                    }
                }
                break;
        }
    }

    /**
     * Replaces one Inbox tab (flag "00", "01" or "02" for index 0, 1 or 2) with a
     * tab_layout_unified view that shows its title and, for Pending and Accepted, a count. It
     * works only through static fields, so onActivityCreated must have set mInflater, unified_tabs
     * and unified_pager. Any exception, such as a missing tab index, is printed and ends the call.
     */
    public static void tab_count_update(final Activity activity, String tabindex_flag, final boolean isselectedtab, final int myPos) {
        try {
            // Skipped while Sent or Filtered is shown, where setTabsTitle is false; the
            // repositioning below still runs.
            if(setTabsTitle){
                switch (tabindex_flag) {
                    case "00" :  //ALL PENDING RE
                        final LinearLayout pending_re_view = (LinearLayout) mInflater.inflate(R.layout.tab_layout_unified, null);
                        TextView pending_re_tab_title = (TextView) pending_re_view.findViewById(R.id.tab_title);
                        pending_re_tab_title.setText(activity.getResources().getString(R.string.pending));
                        TextView pending_re_tab_count = (TextView) pending_re_view.findViewById(R.id.tab_count);
                        // Example: PENDINGCOUNT 5 shows "5", while the starting -1 or a 0 hides
                        // the badge.
                        if(PENDINGCOUNT <=0){
                            pending_re_tab_count.setVisibility(View.GONE);
                        } else {
                            pending_re_tab_count.setText(String.valueOf(PENDINGCOUNT));
                        }
                        // Requires the tab to exist; otherwise removeTabAt throws and the catch
                        // ends the call before any repositioning.
                        unified_tabs.removeTabAt(0);
                        // new tab carrying the custom view, refreshed before it is inserted
                        TabLayout.Tab pending_tab = unified_tabs.newTab();
                        pending_tab.setCustomView(pending_re_view);
                        // The replacement is inserted at index 0 so that Pending keeps its place
                        // as the first tab, selected again when it was the selected one.
                        unified_tabs.addTab(pending_tab,0,isselectedtab);
                        break;
                    case "01" : //ALL ACCEPTED
                        final LinearLayout accepted_view = (LinearLayout) mInflater.inflate(R.layout.tab_layout_unified, null);
                        TextView accepted_tab_title = (TextView) accepted_view.findViewById(R.id.tab_title);
                        accepted_tab_title.setText(activity.getResources().getString(R.string.accepted));
                        TextView accepted_tab_count = (TextView) accepted_view.findViewById(R.id.tab_count);
                        if(ACCEPTEDCOUNT <=0){
                            accepted_tab_count.setVisibility(View.GONE);
                        } else {
                            accepted_tab_count.setText(String.valueOf(ACCEPTEDCOUNT));
                        }
                        // Only the Accepted count view has its padding cleared.
                        accepted_tab_count.setPadding(0,0,0,0);
                        unified_tabs.removeTabAt(1);
                        TabLayout.Tab accepted_tab = unified_tabs.newTab();
                        accepted_tab.setCustomView(accepted_view);
                        unified_tabs.addTab(accepted_tab,1,isselectedtab);
                        break;
                    case "02" : //ALL DECLINED
                        final LinearLayout declined_view = (LinearLayout) mInflater.inflate(R.layout.tab_layout_unified, null);
                        TextView declined_tab_title = (TextView) declined_view.findViewById(R.id.tab_title);
                        declined_tab_title.setText(activity.getResources().getString(R.string.declined));
                        TextView declined_tab_count = (TextView) declined_view.findViewById(R.id.tab_count);
                        // Declined never shows a count.
                        declined_tab_count.setVisibility(View.GONE);
                        unified_tabs.removeTabAt(2);
                        TabLayout.Tab declined_tab = unified_tabs.newTab();
                        declined_tab.setCustomView(declined_view);
                        unified_tabs.addTab(declined_tab,2,isselectedtab);
                        break;
                }
            }
            // The reselection is posted so that it runs after the remove and add steps and any
            // selection changes they caused, leaving both tab and pager on myPos. A negative myPos
            // skips it. new Handler() uses the calling thread's looper, so this needs to run on
            // the main thread.
            if(myPos >= 0){
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        unified_tabs.getTabAt(myPos).select();
                        unified_pager.setCurrentItem(myPos);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Load filter list based on inbox type viewpager.
     */

    private void loadFilterList() {
        // Fills AppState's UNIFIEDCOMMONFILTERLIST with the options for the current spinner item
        // and tab. It then turns each entry into a ChkBoxArrayClass in q.FilterDrawerState.L,
        // checked when the tab's stored list contains that key. onOptionsItemSelected builds the
        // drawer adapter from L right after this call.
        try {
            ArrayList<Integer> mFilter = new ArrayList<>();
            // Cleared first so that rows from another tab, such as Accepted's 18 and 19, do not
            // remain when Pending is opened next.
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.clear();
            if(spinnerSelected == 0) {
                //Adding custom filters
                switch (unified_tabs.getSelectedTabPosition()) {
                    case 0://pending
                        Unifiedcustomfilter = 2;
                        mFilter = PendingFilter;
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505050, mContext.getResources().getString(R.string.filter_readstatus));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(23, mContext.getResources().getString(R.string.filter_read));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(24, mContext.getResources().getString(R.string.filter_unread));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505051, mContext.getResources().getString(R.string.filter_conversationtype));
                        break;
                    case 1://accepted
                        Unifiedcustomfilter = 1;
                        mFilter = AcceptedFilter;
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505050, mContext.getResources().getString(R.string.filter_accept_by));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(18, mContext.getResources().getString(R.string.filter_accept_by_me));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(19, mContext.getResources().getString(R.string.filter_accept_by_others));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505051, mContext.getResources().getString(R.string.filter_readstatus));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(23, mContext.getResources().getString(R.string.filter_read));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(24, mContext.getResources().getString(R.string.filter_unread));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505052, mContext.getResources().getString(R.string.filter_conversationtype));
                        break;
                    case 2://declined
                        Unifiedcustomfilter = 1;
                        mFilter = DeclinedFilter;
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505050, mContext.getResources().getString(R.string.filter_declined_by));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(21, mContext.getResources().getString(R.string.filter_declined_by_me));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(22, mContext.getResources().getString(R.string.filter_declined_by_others));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505051, mContext.getResources().getString(R.string.filter_readstatus));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(23, mContext.getResources().getString(R.string.filter_read));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(24, mContext.getResources().getString(R.string.filter_unread));
                        AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(505052, mContext.getResources().getString(R.string.filter_conversationtype));
                        break;
                }
            } else {
                // Sent and Filtered get only the shared type rows. For Sent, tab 0 uses SentAll
                // and any other position uses AwaitingSent.
                Unifiedcustomfilter = 2;
                switch (spinnerSelected)
                {
                    case 1: //sent
                        mFilter = AwaitingSent;
                        if(unified_tabs.getSelectedTabPosition() == 0)
                            mFilter = SentAll;
                        break;
                    case 2: //filtered
                        mFilter = Filtered;
                        break;
                }
            }
            // Shared type codes for every spinner item and tab; putting a key again only replaces
            // its label.
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(0, mContext.getResources().getString(R.string.all));
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(3, mContext.getResources().getString(R.string.filter_interests));
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(2, mContext.getResources().getString(R.string.filter_messages));
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(11, mContext.getResources().getString(R.string.filter_photo_req));
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(12, mContext.getResources().getString(R.string.filter_horo_req));
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(8, mContext.getResources().getString(R.string.filter_phone_no_view));
            AppState.getInstance().UNIFIEDCOMMONFILTERLIST.put(13, mContext.getResources().getString(R.string.filter_other_req));
            LinkedHashMap<Integer, LinkedHashMap<String, String>> filter_get = new LinkedHashMap<>();
            q.FilterDrawerState.L = new ArrayList<>();
            // Example: Pending with PendingFilter [2, 3] gives rows 2 and 3 checked, and 0, 8, 11,
            // 12, 13, 23, 24 and the 50505x keys unchecked.
            for (Map.Entry<Integer, String> fl : AppState.getInstance().UNIFIEDCOMMONFILTERLIST.entrySet()) {
                Boolean check = false;
                if (mFilter.contains(fl.getKey())) {
                    check = true;
                }
                q.FilterDrawerState.L.add(new ChkBoxArrayClass(fl.getKey(), fl.getValue(), check));
            }
            q.FilterDrawerState.ia = filter_get;
        }catch (Exception e){ exe_track.TrackLog(e);}
    }

    private void initToolbar() {
        // Makes the fragment's own toolbar the HomeScreen action bar and hides its title. It looks
        // up the toolbar in mView, so onCreateView must assign mView before calling this.
        Toolbar tool = (Toolbar) mView.findViewById(R.id.unifiedtoolbar);
        String filterstatus = (String) i.a.b.a.ScreenHelpers.a("WCVMFILTER", (Object) "");
        // The null check comes before isEmpty() so that a null status cannot throw. The extra
        // padding applies only when the status is "1" and i.a.b.a.ScreenHelpers.b("F") is true.
        if (!(filterstatus == null) && !filterstatus.isEmpty() && filterstatus.equalsIgnoreCase("1") && i.a.b.a.ScreenHelpers.b("F")) {
            tool.setPadding(50,0,30,0);
        }
        ((HomeScreen) getActivity()).setSupportActionBar(tool);
       ActionBar actionBar = ((HomeScreen) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);
        getActivity().setTitle(null);
    }

    @Override
    public void onResume() {
        // Restores a fully opaque toolbar background (alpha 255) on every resume. getBackground()
        // must not be null, so the toolbar needs a background in the layout.
        super.onResume();
        ((Toolbar) mView.findViewById(R.id.unifiedtoolbar)).getBackground().setAlpha(255);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.activity_unified_home, container, false);
        // Needs mView, which is assigned just above.
        initToolbar();

        return mView;
    }

    /**
     * Interface for communicating with hosting fragment|activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called from onOptionsItemSelected once the filter rows and their adapter are ready.
         */
        void onMailboxDrawerOpened();
    }

    /**
     * Send name search action data to GA
     */

    private void sendNameSearchGA()
    {
        // Sets mailBoxType from the spinner item and tab, and sends a matching SearchById event. A
        // tab position with no case leaves mailBoxType at its previous value, which is "" at
        // first.
        switch (spinnerSelected) {
            case 0://Inbox
                switch (unified_tabs.getSelectedTabPosition()) {
                    case 0://pending
                        mailBoxType = "InboxPending";
                        AnalyticsManager.sendEvent("SearchById", "InboxPending", "Click");
                        break;
                    case 1://accepted
                        mailBoxType = "InboxAccepted";
                        AnalyticsManager.sendEvent("SearchById", "InboxAccepted", "Click");
                        break;
                    case 2://declined
                        mailBoxType = "InboxDeclined";
                        AnalyticsManager.sendEvent("SearchById", "InboxDeclined", "Click");
                        break;
                }
                break;
            case 1://Sent
                switch (unified_tabs.getSelectedTabPosition()) {
                    case 1://awaiting reply
                        mailBoxType = "SentAwaitingReply";
                        AnalyticsManager.sendEvent("SearchById", "SentAwaitingReply", "Click");
                        break;
                    case 0://all
                        mailBoxType = "SentAll";
                        AnalyticsManager.sendEvent("SearchById", "SentAll", "Click");
                        break;
                }
                break;
            case 2: //Filtered
                mailBoxType = "Filtered";
                AnalyticsManager.sendEvent("SearchById", "Filtered", "Click");
                break;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for resources and later casts to Activity and HomeScreen, so the host must be a
        // HomeScreen as well as a listener.
        mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MAILBOX_UNIFIED is set here and cleared in onDestroy; MAILBOX_VISIT_COUNT grows by one
        // each time the view is set up.
        AppState.getInstance().MAILBOX_UNIFIED =true;
        AppState.getInstance().MAILBOX_VISIT_COUNT++;
        appbar_unified = (AppBarLayout) mView.findViewById(R.id.appbar_unified);
        unified_tabs = (TabLayout) mView.findViewById(R.id.unified_tabs);
        unified_pager = (ViewPager) mView.findViewById(R.id.unified_pager);
        Spinner spinner_nav = (Spinner) mView.findViewById(R.id.spinner_nav);
        pagerAdapter = new UnifiedViewPagerAdapter(getChildFragmentManager());
        // Static inflater used by tab_count_update.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Non-English locales get scrollable tabs and English gets fixed tabs; the Inbox branch of
        // the spinner callback repeats this choice.
        if(!Constants.getcurrentlocaleofdevice(1).equals("en")){
            unified_tabs.setTabMode(TabLayout.MODE_SCROLLABLE );
        } else {
            unified_tabs.setTabMode(TabLayout.MODE_FIXED);
        }
        // The adapter is attached before setupWithViewPager, which takes the adapter from the
        // pager.
        unified_pager.setAdapter(pagerAdapter);
        ArrayList<String> spinner_items = new ArrayList<>();
        ArrayList<String> spinner_items_detail = new ArrayList<>();
        spinner_items.add(mContext.getResources().getString(R.string.lp_ibx));
        spinner_items.add(mContext.getResources().getString(R.string.menu_sent));
        spinner_items.add(mContext.getResources().getString(R.string.filtered));
        spinner_items_detail = spinner_items;
        // Counts start hidden and every filter list starts as [0] (All), matching the "1" strings
        // that onDestroy restores.
        PENDINGCOUNT = -1;
        ACCEPTEDCOUNT = -1;
        PendingFilter = new ArrayList<>();
        AcceptedFilter = new ArrayList<>();
        DeclinedFilter = new ArrayList<>();
        SentAll = new ArrayList<>();
        AwaitingSent = new ArrayList<>();
        Filtered = new ArrayList<>();
        PendingFilter.add(0);
        AcceptedFilter.add(0);
        DeclinedFilter.add(0);
        SentAll.add(0);
        Filtered.add(0);
        AwaitingSent.add(0);
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(mContext, spinner_items, spinner_items_detail);
        // Links the tabs to the pager, so every notifyDataSetChanged also rebuilds the tabs from
        // the adapter.
        unified_tabs.setupWithViewPager(unified_pager);
        spinner_nav.setAdapter(dataAdapter);
        // Spinner reports its selection after layout, not inside setAdapter or setSelection. The
        // landing presets, landingonce and fromLeftMenu set below are therefore in place for the
        // first callback, which builds the tabs for the chosen item.
        spinner_nav.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Must be set before notifyDataSetChanged, because getItem reads spinnerSelected
                // for every page it creates.
                spinnerSelected = arg2;
                switch (arg2) {
                    case 0://Inbox
                        trackspinnerselect = 1;
                        setTabsTitle = true;
                        tabCounts = 3;
                        if(!Constants.getcurrentlocaleofdevice(1).equals("en")){
                            unified_tabs.setTabMode(TabLayout.MODE_SCROLLABLE );
                        } else {
                            unified_tabs.setTabMode(TabLayout.MODE_FIXED);
                        }
                        // The notify comes before the titled tabs are added, because the linked
                        // TabLayout repopulates from the adapter on each change and would
                        // otherwise replace them with untitled tabs.
                        pagerAdapter.notifyDataSetChanged();
                        unified_tabs.setVisibility(View.VISIBLE);
                        unified_tabs.removeAllTabs();
                        unified_tabs.addTab(unified_tabs.newTab().setText(mContext.getResources().getString(R.string.pending)));
                        unified_tabs.addTab(unified_tabs.newTab().setText(mContext.getResources().getString(R.string.accepted)));
                        unified_tabs.addTab(unified_tabs.newTab().setText(mContext.getResources().getString(R.string.declined)));
                        unified_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                        // Home-icon landing: MAILBOXLANDING 2 opens Accepted and 1 opens Pending,
                        // only once per arrival, since landingonce is cleared.
                        if(getArguments().getBoolean("FromHSIcon",false)) {
                            if(AppState.getInstance().MAILBOXLANDING == 2 && landingonce) {
                                landingonce = false;
                                unified_tabs.getTabAt(1).select();
                            } else if(AppState.getInstance().MAILBOXLANDING == 1 && landingonce) {
                                landingonce = false;
                                unified_tabs.getTabAt(0).select();
                            }
                        }
                        // Notification types 27 and 31 open Accepted. Type 29 only sends a screen
                        // view.
                        if(getArguments().getInt("fromPushNotification",0) == 1) {
                            switch (getArguments().getInt("messagetype",0)) {
                                case 27: //NEW ACCEPTANCE NOTIFICATION
                                case 31: //ACCEPTANCE RECD NOTIFICATION
                                    unified_tabs.getTabAt(1).select();
                                    break;

                            }
                            switch (getArguments().getInt("messagetype",0)) {
                                case 29: //NEW INT RECD NOTIFICATION
                                    AnalyticsManager.sendScreenViewFA(mContext, "Notification/Inbox EI Pending");
                                    break;

                            }
                        }
                        break;
                    case 1://Sent
                        // Sent hides the counts and sets setTabsTitle to false, so
                        // tab_count_update only repositions while Sent is shown.
                        trackspinnerselect = 2;
                        tabCounts = 2;
                        PENDINGCOUNT = -1;
                        ACCEPTEDCOUNT = -1;
                        setTabsTitle = false;
                        unified_tabs.setTabMode(TabLayout.MODE_FIXED);
                        pagerAdapter.notifyDataSetChanged();
                        unified_tabs.removeAllTabs();
                        unified_tabs.addTab(unified_tabs.newTab().setText(mContext.getResources().getString(R.string.all)));
                        unified_tabs.addTab(unified_tabs.newTab().setText(mContext.getResources().getString(R.string.awaitingreply)));
                        unified_tabs.setVisibility(View.VISIBLE);
                        // Coming from the side menu with FromDashboard set jumps to Awaiting reply
                        // (page 1). Otherwise All is selected in a posted task, after the new tabs
                        // are in place.
                        if((fromLeftMenu) && fromDashboard)//from Navigation menu - SENT FILTER CLICKED.
                        {
                            unified_pager.setCurrentItem(1,true);
                        } else {
                            new Handler().post(new Runnable() {
                               @Override
                                public void run() {
                                    unified_tabs.getTabAt(0).select();
                               }
                            });
                        }

                        break;
                    // Filtered shows one page and hides the tabs, and sets its analytics fields
                    // directly, with tracktabselect 6.
                    case 2: //Filtered
                        AnalyticsManager.sendScreenViewFA(mContext, "Filtered");
                        GAVariables.EVENT_ACTION_MOD_UNIFIED = "Filtered";
                        GAVariables.EVENT_PRE_ACTION = "Filtered";
                        PENDINGCOUNT = -1;
                        ACCEPTEDCOUNT = -1;
                        setTabsTitle = false;
                        trackspinnerselect = 3;
                        tracktabselect = 6;
                        GAVariables.EVENT_ACTION_MOD_UNIFIED = "Filtered";
                        tabCounts = 1;
                        pagerAdapter.notifyDataSetChanged();
                        unified_tabs.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //mailbox direct landing based on push notification
        if((getArguments().getInt("fromPushNotification",0) == 1) || (getArguments().getInt("diylanding",0) == 1) ||
                (getArguments().getBoolean("notifytray",false))) {
            // Landing presets for a notification, DIY landing or tray launch. Each case writes a
            // tab's list and its string together, for example [2, 3] with "2~3", so that both
            // forms agree.
            switch (getArguments().getInt("messagetype",0)) {
                case 27: //NEW ACCEPTANCE NOTIFICATION
                case 31: //ACCEPTANCE RECD NOTIFICATION
                    AcceptedFilter.clear(); //Message and Interest filter selected based on push notification id
                    AcceptedFilter.add(2);
                    AcceptedFilter.add(3);
                    mAcceptedFilter = "2~3";
                    AnalyticsManager.sendScreenViewFA(mContext, "Notification/Inbox EI Accepted");
                    break;
                case 28: //TAB SELECTION NOTIFICATION
                    // Types 28, 1006 and 1005 switch the spinner to Sent, and 1006 and 1005 also
                    // preset SentAll.
                    spinner_nav.setSelection(1);
                    break;
                case 29: //INTEREST NOTIFICATION
                    PendingFilter.clear(); //Message and Interest filter selected based on push notification id
                    PendingFilter.add(2);
                    PendingFilter.add(3);
                    mPendingFilter = "2~3";
                    break;
                case 30: //Interest read notification
                    PendingFilter.clear(); //Message and Interest filter selected based on push notification id
                    PendingFilter.add(2);
                    PendingFilter.add(3);
                    mPendingFilter = "2~3";
                    AnalyticsManager.sendScreenViewFA(mContext, "Notification/Inbox EI Read");
                    break;
                case 32:
                    PendingFilter.clear(); //Interest filter selected based on push notification id
                    PendingFilter.add(3);
                    mPendingFilter = "3";
                    break;
                case 1000:
                    // Type 1000 maps notificationType to one Pending code: 16 gives 11, 17 gives
                    // 12, 3 gives 3, 1 gives 2, 61 gives 8, and any other value gives 13.
                    PendingFilter.clear();
                    if(getArguments().getInt("notificationType",0) == 16) //PHOTO REQUEST NOTIFICATION
                    {
                        PendingFilter.add(11);
                        mPendingFilter = "11";
                    } else if(getArguments().getInt("notificationType",0) == 17) //HORO REQUEST NOTIFICATION
                    {
                        PendingFilter.add(12);
                        mPendingFilter = "12";
                    } else if(getArguments().getInt("notificationType",0) == 3) //INTEREST NOTIFICATION
                    {
                        PendingFilter.add(3);
                        mPendingFilter = "3";
                    } else if(getArguments().getInt("notificationType",0) == 1) //MESSAGE NOTIFICATION
                    {
                        PendingFilter.add(2);
                        mPendingFilter = "2";
                    } else if(getArguments().getInt("notificationType",0) == 61) //PHONE NUMBER NOTIFICATION
                    {
                        PendingFilter.add(8);
                        mPendingFilter = "8";
                    } else
                    {
                        PendingFilter.add(13);
                        mPendingFilter = "13";
                    }
                    break;
                case 1006:
                    spinner_nav.setSelection(1);
                    SentAll.clear(); //Message filter selected based on push notification id
                    SentAll.add(2);
                    mSentAll = "2";
                    break;
                case 1005:
                    spinner_nav.setSelection(1);
                    SentAll.clear(); //Interest filter selected based on push notification id
                    SentAll.add(3);
                    mSentAll = "3";
                    break;
                case 73:
                    PendingFilter.clear(); //Message filter selected based on push notification id
                    PendingFilter.add(2);
                    mPendingFilter = "2";
                    break;
                case 82:
                    PendingFilter.clear(); //Message filter selected based on push notification id
                    PendingFilter.add(2);
                    mPendingFilter = "2";
                    break;
                case 81: //Sent Interest notification
                    PendingFilter.clear(); //Interest filter selected based on push notification id
                    PendingFilter.add(3);
                    mPendingFilter = "3";
                    break;
            }
        }
        // Arms the one-time home-icon landing that the spinner callback reads. The single |
        // evaluates both comparisons and gives the same result as || here.
        if((getArguments().getBoolean("FromHSIcon",false)) && (AppState.getInstance().MAILBOXLANDING == 2 | AppState.getInstance().MAILBOXLANDING == 1)) {
            landingonce = true;
        }
        // A fromLeftMenu argument of 1 opens Sent; together with FromDashboard, the spinner
        // callback then lands on Awaiting reply.
        if(getArguments().getInt("fromLeftMenu",0)== 1)
        {
            spinner_nav.setSelection(1);
            fromLeftMenu = true;
        }
        // fromDashboard also makes the first move away from tab 1 refresh that page once.
        if(getArguments() != null)
            fromDashboard = getArguments().getBoolean("FromDashboard",false);
        // Extending TabLayoutOnPageChangeListener and calling super keeps the tab indicator in
        // step with swipes, and every page change re-expands the app bar.
        unified_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(unified_tabs) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                appbar_unified.setExpanded(true);
                // Unless Uni_tabselected is set, the pager is moved to the selected tab; the flag
                // is cleared after one use either way.
                if (!Uni_tabselected)
                    unified_pager.setCurrentItem(unified_tabs.getSelectedTabPosition());
                Uni_tabselected = false;
            }
        });
        unified_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
                          {
                              @Override
                              public void onTabSelected(TabLayout.Tab tab) {
                                  try {
                                      // On a real position change, leaving tab 1 while
                                      // fromDashboard is set refreshes the child fragment at index
                                      // 1 once; the size and type checks guard that lookup by list
                                      // index. Errors are ignored so the analytics below still
                                      // run.
                                      if (prevPosition != tab.getPosition()) {
                                          if(prevPosition == 1 && fromDashboard) {
                                              fromDashboard = false;
                                              if ((getChildFragmentManager().getFragments().size() > prevPosition) && getChildFragmentManager().getFragments().get(prevPosition) instanceof Unified_frag_for_list)
                                              {
                                                  ((Unified_frag_for_list) getChildFragmentManager().getFragments().get(prevPosition)).refresh();
                                              }
                                          }
                                          prevPosition = tab.getPosition();
                                      }
                                  } catch (Exception e){}
                                  // Screen views and the GA action depend on the spinner state
                                  // (trackspinnerselect 1 for Inbox, 2 for Sent) and the tab.
                                  // tracktabselect becomes 1 to 3 for Inbox tabs and 4 to 5 for
                                  // Sent tabs.
                                  switch (unified_tabs.getSelectedTabPosition()) {
                                      case 0://pending
                                          if (trackspinnerselect == 1) {
                                              if(currentscreen.isEmpty()) {
                                                  AnalyticsManager.sendScreenViewFA(mContext, "InboxPending");
                                                  currentscreen = "InboxPending";
                                              }
                                              tracktabselect = 1;
                                              GAVariables.EVENT_ACTION_MOD_UNIFIED = "InboxPending";
                                          } else if (trackspinnerselect == 2) {
                                              AnalyticsManager.sendScreenViewFA(mContext, "SentAll");
                                              tracktabselect = 4;
                                              GAVariables.EVENT_ACTION_MOD_UNIFIED = "SentAll";
                                          }
                                          break;
                                      case 1://accepted
                                          currentscreen = "";
                                          if (trackspinnerselect == 1) {
                                              AnalyticsManager.sendScreenViewFA(mContext, "InboxAccepted");
                                              tracktabselect = 2;
                                              GAVariables.EVENT_ACTION_MOD_UNIFIED = "InboxAccepted";
                                          } else if (trackspinnerselect == 2) {
                                              tracktabselect = 5;
                                              AnalyticsManager.sendScreenViewFA(mContext, "SentAwaitingReply");
                                              GAVariables.EVENT_ACTION_MOD_UNIFIED = "SentAwaitingReply";
                                          }
                                          break;
                                      case 2://declined
                                          currentscreen = "";
                                          if (trackspinnerselect == 1) {
                                              AnalyticsManager.sendScreenViewFA(mContext, "InboxDeclined");
                                              tracktabselect = 3;
                                              GAVariables.EVENT_ACTION_MOD_UNIFIED = "InboxDeclined";
                                          }
                                          break;
                                  }
                                  // EVENT_PRE_ACTION follows the action just chosen, or keeps the
                                  // last value when no case matched.
                                  GAVariables.EVENT_PRE_ACTION = GAVariables.EVENT_ACTION_MOD_UNIFIED;
                                  // close any open contextual action mode of the list
                                  ActionMode actionmode = Unified_frag_for_list.actionmode;
                                  if (actionmode != null) {
                                      actionmode.finish();
                                      // The static field is cleared so that the next tab starts
                                      // without a leftover mode.
                                      Unified_frag_for_list.actionmode = null;
                                  }
                                  // Same one-shot check as the page listener, so a tab tap also
                                  // moves the pager.
                                  if(!Uni_tabselected)
                                      unified_pager.setCurrentItem(unified_tabs.getSelectedTabPosition());
                                  Uni_tabselected = false;
                              }

                              @Override
                              public void onTabUnselected(TabLayout.Tab f_) {
                              }
                              @Override
                              public void onTabReselected (TabLayout.Tab f_){
                              }
                          });
        }
    /**
     *  Unified viewPager adapter to hold all the tabs with respective data viewType.
     */
    class UnifiedViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages are nested fragments managed by the manager passed from onActivityCreated, which
         * is the child fragment manager.
         */
        public UnifiedViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed on notifyDataSetChanged. Switching between
            // Inbox, Sent and Filtered reuses the same positions for different content, so the
            // pages must not be kept.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new Unified_frag_for_list whose arguments hold its position, the
            // current spinnerSelected and fromRightMenu; this fragment's arguments must be set.
            int fromRightMenu = getArguments().getInt("fromRightMenu", 0);
            Fragment inboxListFrag = new Unified_frag_for_list();
            Bundle createUnifiedList = i.a.b.a.ScreenHelpers.b("TabPosition", position);
            createUnifiedList.putInt("SpinnerItem", spinnerSelected);
            createUnifiedList.putInt("fromRightMenu", fromRightMenu);
            // Only Inbox Pending receives the notification fields, which applyfilterSelected
            // removes for types 81, 82 and 1000.
            if(position == 0 && spinnerSelected == 0) {
                try {
                    createUnifiedList.putInt("frompushnoti", getArguments().getInt("fromPushNotification",0));
                    createUnifiedList.putInt("messagetype", getArguments().getInt("messagetype",0));
                    createUnifiedList.putInt("notificationType", getArguments().getInt("notificationType",0));
                } catch (Exception ex){}
            }
            // The selected page gets mFilterList and the others get "1". Example: a page created
            // while applyfilterSelected holds "2~3" with Accepted selected gets "2~3" at position
            // 1, while positions 0 and 2 get "1". After the reset, the selected page gets "".
            if(position == unified_tabs.getSelectedTabPosition())
                createUnifiedList.putString("Filter", mFilterList);
            else
                createUnifiedList.putString("Filter","1");
            inboxListFrag.setArguments(createUnifiedList);
            return inboxListFrag;
        }
        @Override
        public int getCount() {
            // Set by the spinner callback to 3 for Inbox, 2 for Sent and 1 for Filtered.
            return tabCounts;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.unified_inbox_menu, menu);
        try {
            // The WCVCM item stays visible only when the stored WCVMFILTER value is "1" and the
            // member gender is not "M". If reading either value throws, the item keeps its
            // visibility from the menu resource.
            String filterstatus = new r.StoredSettings().a("WCVMFILTER", "");
            if (!(filterstatus == null) && filterstatus.equalsIgnoreCase("1") && !AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
            } else {
                menu.findItem(R.id.unified_WCVCM_menu).setVisible(false);
            }
        } catch (Exception ex) {
        }
        // The item's action view must be an ImageView. Its click listener opens the popup directly
        // instead of going through onOptionsItemSelected.
        menu_view = (ImageView) menu.findItem(R.id.unified_WCVCM_menu).getActionView();

        menu_view.setBackgroundResource(R.drawable.ic_more_vert);

        menu_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.custom_popup_menu, null);
                    final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popup.setOutsideTouchable(true);
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });

                    TextView txtitem1 = (TextView) view.findViewById(R.id.WCVCM_txt);
                    txtitem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                            // The popup closes first. contactfilterNew opens only when WCVMFILTER
                            // is "1" and i.a.b.a.ScreenHelpers.b("F") is true, the same condition
                            // as the toolbar padding.
                            String filterstatus = new r.StoredSettings().a("WCVMFILTER", "");
                            if (!(filterstatus == null) && !filterstatus.isEmpty() && filterstatus.equalsIgnoreCase("1") && i.a.b.a.ScreenHelpers.b("F")) {
                                Intent intent = new Intent(mContext, contactfilterNew.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                AnalyticsManager.sendEvent("ContactFilter","Venue","Mailbox");
                            }
                        }
                    });
                    // Anchored below the menu icon; any failure while building the popup is
                    // printed, and no popup appears.
                    popup.showAsDropDown(menu_view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Last mailbox label set by sendNameSearchGA, sent to UnifiedSearchActivity as the MailBoxType
     * extra.
     */
    public String mailBoxType="";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.unified_filter_menu:
                // The screen name is the current GA action plus "/Filter", for example
                // "InboxPending/Filter".
                AnalyticsManager.sendScreenViewFA(mContext, GAVariables.EVENT_ACTION_MOD_UNIFIED + "/Filter");
                AppState.getInstance().loadType = 0;
                // The order matters here. The list is built first, the adapter is then created
                // from q.FilterDrawerState.L, and q.FilterDrawerState.ja is reset next. UnifiedFilterCall is set to 1 before
                // the drawer opens, and applyfilterSelected() sets it back to 0.
                loadFilterList();
                AppState.getInstance().Search_multi_List_Adpter = new MultiSelectListAdapter((HomeScreen) mContext, q.FilterDrawerState.L);
                AppState.getInstance().isFromRefineSearch = false;
                q.FilterDrawerState.ja = null;
                AppState.getInstance().UnifiedFilterCall = 1;
                Constants.filtersearch=false;
                mListener.onMailboxDrawerOpened();
                break;
            case R.id.unified_search_menu:
                // Must run first, because it sets mailBoxType, which goes into the intent.
                sendNameSearchGA();
                Intent searchIntent = new Intent(getActivity(), UnifiedSearchActivity.class);
                searchIntent.putExtra("MailBoxType",mailBoxType);
                startActivity(searchIntent);
                break;
        }
        // Returns false even for handled items, so the menu event is not marked as consumed here.
        return false;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host after detaching.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static state outlives the fragment, so it is reset here: the notification flag is
        // cleared, the counts are hidden again and the filter strings go back to "1" (All).
        // onActivityCreated rebuilds the integer lists.
        HomeScreen.fromPushNotification = false;
        AppState.getInstance().MAILBOX_UNIFIED=false;
        PENDINGCOUNT = -1;
        ACCEPTEDCOUNT = -1;
        mPendingFilter = "1";
        mAcceptedFilter = "1";
        mDeclinedFilter = "1";
        mSentAll = "1";
        mAwaitingSent = "1";
        mFiltered = "1";
    }

}
