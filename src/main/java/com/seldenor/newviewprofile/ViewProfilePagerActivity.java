/*
 * Builds a ViewPager of profile pages the same way as the dialog screen. Other screens and the
 * fragments call its public methods to step pages, close it, warn and fade the action bar.
 * removeExtraProfilesfromList works on shared AppState. It removes from Basiclist every entry
 * whose id appears in one of three AppState side lists, then empties those side lists.
 */
package com.seldenor.newviewprofile;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.seldenor.AppState;
import com.seldenor.R;

import p.ProfileResponse;

/**
 * Pages through the profiles of a list (AppState.Basiclist, or the mailbox list for page type 1270), one
 * ViewProfileFragment a page, starting at the Intent's "position".
 */
public class ViewProfilePagerActivity extends AppCompatActivity implements ViewPagerAdapter.communicateAdapter,
        ViewProfileFragment.OnFragmentInteractionListener {
    public ViewPagerAdapter mPagerAdapter;
    public ViewPager vpViewPager;
    public boolean temp_tab_flag;
    public Fragment next_fragment;
    public TextView clickedTextView;
    /** The profile shown, kept while the next page is made (and its id). */
    public ProfileResponse store_extra_obj;
    public String store_extra_obj_matriid;
    private int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpViewPager = new ViewPager(this);
        vpViewPager.setId(R.id.vp_host_container);
        setContentView(vpViewPager);
        startPosition = getIntent().getIntExtra("position", 0);
        mPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), getIntent().getIntExtra("page_type", 0), this);
        vpViewPager.setAdapter(mPagerAdapter);
        vpViewPager.setCurrentItem(startPosition, false);
    }

    @Override
    public int pagerposition() {
        return startPosition;
    }

    /** Drops the profiles that were added to the list for this screen only (from the discover, similar and also-viewed strips). */
    @Override
    public void removeExtraProfilesfromList() {
        AppState state = AppState.getInstance();
        // Each side list is treated as a list of ids, which are compared as strings against
        // MATRIID.
        for (java.util.ArrayList<?> extra : java.util.Arrays.asList(state.loadedDiscoverSingleVP, state.loadedViewSimilarSingleVP, state.loadedMemberAlsoViewedSingleVP)) {
            if (extra == null) continue;
            for (Object id : extra) {
                // Walking from the end keeps the remaining indices valid while removing; e.g. an
                // id found at 2 and 5 removes 5, then 2, so every duplicate goes.
                for (int i = state.Basiclist.size() - 1; i >= 0; i--) if (String.valueOf(id).equals(state.Basiclist.get(i).MATRIID)) state.Basiclist.remove(i);
            }
            // Clearing the side list makes a second call do nothing.
            extra.clear();
        }
    }

    public void next() {
        vpViewPager.setCurrentItem(vpViewPager.getCurrentItem() + 1);
    }

    public void previous() {
        vpViewPager.setCurrentItem(vpViewPager.getCurrentItem() - 1);
    }

    /** After an ignore or a block the profile at position leaves the list and the next one is shown. */
    public void Ignore_next(int position) {
        // The adapter is told first, so getCount reflects the shortened list.
        mPagerAdapter.notifyDataSetChanged();
        if (mPagerAdapter.getCount() == 0) finish();
        else vpViewPager.setCurrentItem(Math.min(position, mPagerAdapter.getCount() - 1));
    }

    public void backToHome() {
        finish();
    }

    public void showCommonWarn(String message, int type) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Drops the added profiles before another screen pages the list. */
    public void removeNonBasiclistElement() {
        removeExtraProfilesfromList();
    }

    /** The similar-profiles strip is opened on its own pages: this list's added profiles go. */
    public void getViewSimilar() {
        removeExtraProfilesfromList();
    }

    public void changeABTransparant(String matriId, int alpha) {
        if (getSupportActionBar() == null) return;
        getSupportActionBar().setTitle(matriId);
        // This is the same clamped fade as in ViewProfileActivity, e.g. an alpha of 300 gives full
        // opacity.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(Math.max(0, Math.min(alpha, 255)), 0xF2, 0x6B, 0x1D)));
    }
}
