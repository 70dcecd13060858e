/*
 * Makes a ViewPager the whole content, hands it a ViewPagerAdapter for the Intent's page_type, and
 * opens at the Intent's position; next and previous each step one page.
 */
package com.seldenor.newviewprofile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.seldenor.R;

/** Pages through a list's profiles in a dialog window (the same pages as ViewProfilePagerActivity). */
public class ViewProfileDialogActivity extends AppCompatActivity implements ViewPagerAdapter.communicateAdapter,
        ViewProfileFragment.OnFragmentInteractionListener {
    public ViewPagerAdapter mPagerAdapter;
    public ViewPager vpViewPager;
    public boolean temp_tab_flag;
    public Fragment next_fragment;
    private int startPosition;

    public static Fragment newInstance(Bundle args) {
        return ViewProfileFragment.newInstance(args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpViewPager = new ViewPager(this);
        vpViewPager.setId(R.id.vp_host_container);
        setContentView(vpViewPager);
        // Missing extras default to position 0 and page type 0.
        startPosition = getIntent().getIntExtra("position", 0);
        mPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), getIntent().getIntExtra("page_type", 0), this);
        vpViewPager.setAdapter(mPagerAdapter);
        // false jumps straight to the start page without scrolling through the earlier ones.
        vpViewPager.setCurrentItem(startPosition, false);
    }

    @Override
    public int pagerposition() {
        return startPosition;
    }

    @Override
    public void removeExtraProfilesfromList() {
    }

    public void next() {
        // ViewPager keeps the index within its pages, so at the first or last page this call
        // changes nothing.
        vpViewPager.setCurrentItem(vpViewPager.getCurrentItem() + 1);
    }

    public void previous() {
        vpViewPager.setCurrentItem(vpViewPager.getCurrentItem() - 1);
    }
}
