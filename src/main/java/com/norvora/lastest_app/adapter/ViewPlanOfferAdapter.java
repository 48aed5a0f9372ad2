/*
 * Supplies fragments to a view pager. The page count is the number given to the constructor, and
 * position 0 always yields a new EmptyFragment.
 */
package com.norvora.lastest_app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvora.fragments.EmptyFragment;

public class ViewPlanOfferAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public ViewPlanOfferAdapter(Context context, FragmentManager fm,int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
        // page is created once and then reused.
        switch (position) {
            case 0:
                return new EmptyFragment();
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
