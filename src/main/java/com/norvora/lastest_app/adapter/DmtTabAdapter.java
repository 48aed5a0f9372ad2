/*
 * Supplies the three pages of a tabbed pager: a beneficiary list that receives the mobile number
 * as its "mobile" argument, an add-beneficiary form and a report page. The pager asks getCount for
 * the number of tabs and calls getItem whenever it needs a new page. instantiateItem and
 * destroyItem keep registeredFragments in step with the pages that exist at the moment, so callers
 * can reach a live page through getRegisteredFragment.
 */
package com.norvora.lastest_app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvora.lastest_app.fragment.AddBeneficiaryFragment;
import com.norvora.lastest_app.fragment.DmtFragmentBeneficiaryList;
import com.norvora.lastest_app.fragment.DmtReportFragment;

public class DmtTabAdapter extends FragmentStatePagerAdapter {
    private Context myContext;
    /**
     * Maps a page position to its current fragment. An entry exists only between that page's
     * instantiateItem and its destroyItem.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
 String mob;
    int totalTabs ;

    public DmtTabAdapter(Context ctxt, FragmentManager fm, int totalTabs, String mob) {
        super(fm);
        myContext = ctxt;
        this.totalTabs = totalTabs;
        this.mob=mob;

    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to the three pages and any other position returns null, so
        // totalTabs should be no more than 3.
        switch (position) {
            case 0:
                DmtFragmentBeneficiaryList tab1 = new DmtFragmentBeneficiaryList();
                // The number goes into the arguments Bundle rather than a constructor, so the
                // fragment can still read it after the state-saving pager recreates it.
                Bundle args = new Bundle();
                args.putString("mobile", mob);
                tab1.setArguments(args);
                return tab1;
            case 1:
                return new AddBeneficiaryFragment();
            case 2:
                return new DmtReportFragment();
            default:
                return null;
        }

    }


    @Override
    public int getCount() {
        return totalTabs;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either restores a saved fragment or calls getItem. The position is recorded only
        // after that call, so the map holds the instance actually shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before super tears the page down, so getRegisteredFragment returns
        // null rather than a destroyed fragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for any position whose page is not instantiated at the moment.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }



}
