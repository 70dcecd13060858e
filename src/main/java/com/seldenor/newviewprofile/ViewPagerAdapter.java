/*
 * Supplies the pages of a profile pager, one page per entry of a shared AppState list:
 * unified_matriId_list when pageType is 1270, and Basiclist otherwise. getCount compares the
 * list's size with check_count and calls notifyDataSetChanged when it differs. Because
 * getItemPosition answers POSITION_NONE, each such notification rebuilds the pages through
 * getItem. getItem packs the entry's id, photo, name and blocked status into a Bundle and passes
 * it to createFragmentForPagerFOrFirstTime, which may put a LoadingFragment on pages the host
 * pager is not showing. The host activity must be a ViewProfilePagerActivity or a
 * ViewProfileDialogActivity, whose vpViewPager, next_fragment and temp_tab_flag fields this
 * adapter reads and writes.
 */
package com.seldenor.newviewprofile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.seldenor.AppState;
import com.seldenor.home.LoadingFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import r.StoredSettings;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * List size last seen by getCount; a difference from the live size is what triggers
     * notifyDataSetChanged.
     */
    public int check_count;
    /**
     * Set true at construction; while it is true and singleviewprofile is non-zero, pages other
     * than the shown one may be built as placeholders.
     */
    public boolean firstcall;
    /**
     * Read once at construction from the "RememberPassword" StoredSettings with a default of 0;
     * zero makes every page a full profile fragment.
     */
    public int singleviewprofile;
    public Activity mActivity;
    public int pageType;
    /**
     * May be null; getItem then never adds the "viewprof" key.
     */
    public communicateAdapter listener;

    public ViewPagerAdapter(Activity activity, FragmentManager fm, int PageType, communicateAdapter listener) {
        super(fm);
        pageType = PageType;
        mActivity = activity;
        // Seeding check_count with the current size keeps the first getCount from notifying when
        // nothing has changed.
        if (pageType == 1270) {
            check_count = AppState.getInstance().unified_matriId_list.size();
        } else {
            check_count = AppState.getInstance().Basiclist.size();
        }
        this.listener = listener;
        firstcall = true;
        StoredSettings pHelper = new StoredSettings("RememberPassword");
        singleviewprofile = (Integer) pHelper.a("viewProfileSinglePageLoad", Integer.valueOf(0));
    }

    @Override
    public int getCount() {
        try {
            if (pageType == 1270) {
                // A null list is replaced with an empty one, so the size checks below cannot fail
                // and the count comes out as 0.
                if (AppState.getInstance().unified_matriId_list == null) {
                    AppState.getInstance().unified_matriId_list = new ArrayList<>(new LinkedHashSet());
                }
                // Any size change on a non-empty list resyncs and notifies; for example,
                // check_count 10 with 15 entries sets check_count to 15 and returns 15.
                if ((AppState.getInstance().unified_matriId_list.size() != 0) && (check_count < AppState.getInstance().unified_matriId_list.size() || check_count > AppState.getInstance().unified_matriId_list.size())) {
                        check_count = AppState.getInstance().unified_matriId_list.size();
                        notifyDataSetChanged();
                } else if ((AppState.getInstance().unified_matriId_list.size() == 0) && (check_count > AppState.getInstance().unified_matriId_list.size())) {
                    check_count = AppState.getInstance().unified_matriId_list.size();
                    notifyDataSetChanged();
                }
                return AppState.getInstance().unified_matriId_list.size();
            } else {
                if(AppState.getInstance().Basiclist == null){
                    AppState.getInstance().Basiclist = new ArrayList<>(new LinkedHashSet());
                }
                if ((AppState.getInstance().Basiclist.size() != 0) && (check_count < AppState.getInstance().Basiclist.size() || check_count > AppState.getInstance().Basiclist.size())) {
                        check_count = AppState.getInstance().Basiclist.size();
                        notifyDataSetChanged();
                } else if ((AppState.getInstance().Basiclist.size() == 0) && (check_count > AppState.getInstance().Basiclist.size())) {
                    check_count = AppState.getInstance().Basiclist.size();
                    notifyDataSetChanged();
                }
                return AppState.getInstance().Basiclist.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public interface communicateAdapter {
        void removeExtraProfilesfromList();
        int pagerposition();
    }

    /**
     * The page the host pager currently shows gets a real ViewProfileFragment built from the
     * bundle. Every other position gets a LoadingFragment whose arguments are the same bundle with
     * "viewprof" and FRAGMENT_POSITION 0 added. For example, position 3 yields the profile while
     * the pager is on 3, and position 4 yields the placeholder.
     */
    private Fragment DummyFragment(int position, Bundle bundle) {
        Bundle args = new Bundle();
        args.putInt("FRAGMENT_POSITION", 0);
        int pagerPosition;
        // Any host other than these two activities fails on the cast.
        if (mActivity instanceof ViewProfileDialogActivity) {
            pagerPosition = ((ViewProfileDialogActivity) mActivity).vpViewPager.getCurrentItem();
        } else {
            pagerPosition = ((ViewProfilePagerActivity) mActivity).vpViewPager.getCurrentItem();
        }
        if (position == pagerPosition) {
            return ViewProfileFragment.newInstance(bundle);
        }
        bundle.putString("viewprof", "viewprof");
        bundle.putInt("FRAGMENT_POSITION", 0);
        Fragment fragment = new LoadingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        if (pageType == 1270) {
            Bundle bundle = new Bundle();
            // position must lie within unified_matriId_list, which getCount keeps in step with the
            // pager's count.
            bundle.putString("MatriId", AppState.getInstance().unified_matriId_list.get(position).PROFILE.MATRIID);
            bundle.putString("Member_Photo", AppState.getInstance().unified_matriId_list.get(position).PROFILE.THUMBNAME);
            bundle.putString("Member_Name", AppState.getInstance().unified_matriId_list.get(position).PROFILE.NAME);
            bundle.putString("Status", AppState.getInstance().unified_matriId_list.get(position).PROFILE.BLOCKED);
            bundle.putInt("position", position);
            if (pageType == 1213 || pageType == 1016 || pageType == 1300 ||
                    pageType == 1024 || pageType == 1015 || pageType == 1017
                    || pageType == 1342 || pageType == 1270) {
                bundle.putInt("page_type", pageType);
            }
            bundle.putString("viewprofile_prev_next","viewprofile_prev_next");

            bundle.putString("PREV_NEXT","PREV_NEXT");
            if (listener != null) {
                // Only the page at the listener's pager position is tagged with its own MatriId
                // under "viewprof".
                if (position == listener.pagerposition())
                    bundle.putString("viewprof", AppState.getInstance().unified_matriId_list.get(listener.pagerposition()).PROFILE.MATRIID);
            }
            return createFragmentForPagerFOrFirstTime(bundle, position);
        }
        Bundle bundle = new Bundle();
        bundle.putString("MatriId", AppState.getInstance().Basiclist.get(position).MATRIID);
        bundle.putString("Member_Photo", AppState.getInstance().Basiclist.get(position).THUMBNAME);
        bundle.putString("Member_Name", AppState.getInstance().Basiclist.get(position).NAME);
        bundle.putString("Status", AppState.getInstance().Basiclist.get(position).BLOCKED);
        bundle.putInt("position", position);
        if (pageType == 1213 || pageType == 1390 || pageType == 1016 ||
                pageType == 1300 || pageType == 1024 ||pageType == 1386 ||
                pageType == 1015 ||pageType == 1342 || pageType == 1389 ||
                pageType == 1387 || pageType == 1388 ||pageType == 1017 ||
                pageType == 1500) {
            bundle.putInt("page_type", pageType);
        }

        bundle.putString("viewprofile_prev_next","viewprofile_prev_next");

        bundle.putString("PREV_NEXT","PREV_NEXT");

        if (listener != null) {
            if (position == listener.pagerposition())
                bundle.putString("viewprof", AppState.getInstance().Basiclist.get(listener.pagerposition()).MATRIID);
        }
        return createFragmentForPagerFOrFirstTime(bundle, position);
    }

    @Override
    public Parcelable saveState() {
        // The superclass bundle may be null when there is nothing to save.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // Nulling the "states" array drops the saved fragment states of the pages, so a
            // restored pager builds its pages fresh through getItem.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every existing page as gone makes each notifyDataSetChanged from getCount
        // recreate the visible pages with current list data.
        return POSITION_NONE;
    }

    /**
     * A full profile fragment is built when singleviewprofile is 0 or firstcall is false: through
     * ViewProfileDialogActivity.newInstance inside that activity, and ViewProfileFragment
     * otherwise. In the other case, the fragment held in the activity's next_fragment is reused
     * when temp_tab_flag is set and it is not a LoadingFragment, and the flag is cleared so that
     * reuse happens once. Otherwise the DummyFragment result is stored there and returned.
     */
    private Fragment createFragmentForPagerFOrFirstTime(Bundle bundle, int position) {
        if (singleviewprofile == 0) {
            if (mActivity instanceof ViewProfileDialogActivity) {
                return ViewProfileDialogActivity.newInstance(bundle);
            } else {
                return ViewProfileFragment.newInstance(bundle);
            }
        } else {
            if (!firstcall) {
                if (mActivity instanceof ViewProfileDialogActivity) {
                    return ViewProfileDialogActivity.newInstance(bundle);
                } else {
                    return ViewProfileFragment.newInstance(bundle);
                }
            }
            else{
                if(mActivity instanceof ViewProfilePagerActivity) {
                    if (((ViewProfilePagerActivity) mActivity).temp_tab_flag) {
                        // A stored placeholder is not reused, so the page is rebuilt and gets the
                        // real profile if it has since become the current page.
                        if (!(((ViewProfilePagerActivity) mActivity).next_fragment instanceof  LoadingFragment)){
                            ((ViewProfilePagerActivity) mActivity).temp_tab_flag = false;
                            return ((ViewProfilePagerActivity) mActivity).next_fragment;
                        }
                    }
                    ((ViewProfilePagerActivity) mActivity).next_fragment = DummyFragment(position, bundle);
                    return ((ViewProfilePagerActivity) mActivity).next_fragment;
                }
                else{
                    if (((ViewProfileDialogActivity) mActivity).temp_tab_flag) {
                        if (!(((ViewProfileDialogActivity) mActivity).next_fragment instanceof  LoadingFragment)){
                            ((ViewProfileDialogActivity) mActivity).temp_tab_flag = false;
                            return ((ViewProfileDialogActivity) mActivity).next_fragment;
                        }
                    }
                    ((ViewProfileDialogActivity) mActivity).next_fragment = DummyFragment(position, bundle);
                    return ((ViewProfileDialogActivity) mActivity).next_fragment;
                }
            }
        }
    }
}
