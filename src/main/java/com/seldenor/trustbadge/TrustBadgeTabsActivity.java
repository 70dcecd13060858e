/*
 * Loads the member's badges once on creation and builds one pager tab per BadgeOrder after a
 * successful answer. It then switches to the tab named by the KEY_TRUST_BADGE_SELECTED_TAB extra.
 * mBadgeParser is public and shared with the badge pages. The pager adapter exists only after that
 * success, which is why permission results are forwarded only when it is set. Any failed or
 * unusable answer shows a toast and leaves the pager empty.
 */
package com.seldenor.trustbadge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.home.BaseActivityNew;
import com.seldenor.model.api.entity.BadgeOrder;
import com.seldenor.model.api.entity.TrustBadgeParser;

import RetrofitBase.ApiResponseListener;
import RetrofitBase.BmApiInterface;
import RetrofitBase.RetrofitManager;
import Util.ApiClient;
import retrofit2.Response;

/** The member's trust badges, one tab each (salary slip, education), loaded from the server; extra KEY_TRUST_BADGE_SELECTED_TAB picks the tab. */
public class TrustBadgeTabsActivity extends BaseActivityNew implements ApiResponseListener {
    /**
     * This is null until the answer arrives, and it stays set even when the answer is rejected.
     */
    public TrustBadgeParser mBadgeParser;
    private ViewPager pager;
    private TrustBadgeTabsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trust_badge_tabs);
        pager = findViewById(R.id.trust_badge_pager);
        AppState state = AppState.getInstance();
        // Sent with request key 1, using the member id and token id from AppState.
        RetrofitManager.getInstance().enqueue(ApiClient.create(BmApiInterface.class)
                .getTrustBadges(state.getMemberMatriID(), state.getMemberTokenID()), this, 1);
    }

    public TrustBadgeParser getMBadgeParser() {
        return mBadgeParser;
    }

    @Override
    public void onReceiveResult(int requestKey, Response<?> response, String method) {
        mBadgeParser = RetrofitManager.parseResponse(response, TrustBadgeParser.class);
        // A missing answer or a RESPONSECODE other than 1 goes through the error path with an
        // empty message.
        if (mBadgeParser == null || mBadgeParser.RESPONSECODE != 1) {
            onReceiveError(requestKey, "");
            return;
        }
        // Created only here, so adapter stays null after a failed load.
        adapter = new TrustBadgeTabsAdapter(getSupportFragmentManager(), mBadgeParser.BADGEORDER);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.trust_badge_tabs)).setupWithViewPager(pager);
        // The tab is chosen only on load; a later intent does not change it.
        String selected = getIntent().getStringExtra(Constants.KEY_TRUST_BADGE_SELECTED_TAB);
        if (selected != null) moveTab(selected);
    }

    @Override
    public void onReceiveError(int requestKey, String error) {
        Config.getInstance().showToast(this, "Unable to load your trust badges");
    }

    /** Shows the tab of the badge with this id. */
    public void moveTab(String badgeId) {
        // This needs a successful load, because mBadgeParser and its order must be set. Every
        // entry is checked, so the last matching id wins, and no match leaves the current tab
        // unchanged.
        for (int i = 0; i < mBadgeParser.BADGEORDER.size(); i++) {
            BadgeOrder badge = mBadgeParser.BADGEORDER.get(i);
            if (badge.BADGEID.equals(badgeId)) pager.setCurrentItem(i);
        }
    }

    /** The badge pages ask for the camera through this activity (Constants.checkPermissions): the shown page gets the answer. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (adapter != null) {
            // For a page that already exists, instantiateItem returns that fragment, so the page
            // on screen gets the callback.
            Fragment page = (Fragment) adapter.instantiateItem(pager, pager.getCurrentItem());
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
