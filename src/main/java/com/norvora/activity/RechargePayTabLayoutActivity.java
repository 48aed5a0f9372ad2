/*
 * Builds a tab strip over a ViewPager, one page per entry of TAB_TITLES, and jumps without
 * animation to the page named by the launch intent's "code" extra. The adapter takes its page
 * count and its titles from the same array. To add a tab, extend the array, and also the switch if
 * the tab has its own screen.
 */
package com.norvora.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvora.R;
import com.norvora.fragments.ElectricityBillPayFragment;
import com.norvora.fragments.EmptyFragment;
import com.norvora.fragments.GasFragment;
import com.norvora.fragments.InsuranceFragment;
import com.norvora.fragments.MobileRechargeFragment;
import com.norvora.fragments.WaterFragment;

/**
 * Recharge and bill payment tabs, opened on the tab given by the int extra "code" (the tile
 * number RechargeFirstFragment sends). Services without a screen show EmptyFragment.
 */
public class RechargePayTabLayoutActivity extends AppCompatActivity {

    /**
     * Tab titles in "code" order: 0 mobile, 1 DTH, 2 electricity, 3 gas, 4 water, 5 broadband,
     * 6 pay load, 7 insurance, 8 landline.
     */
    static final String[] TAB_TITLES = {"Mobile", "DTH", "Electricity", "Gas", "Water", "Broadband", "Pay Load", "Insurance", "Landline"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_pay_tab_layout);

        findViewById(R.id.back_press).setOnClickListener(view -> finish());

        TabLayout tabLayout = findViewById(R.id.tabLayout_recharge);
        ViewPager viewPager = findViewById(R.id.viewPager_recharge);
        viewPager.setAdapter(new RechargeTabAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // A missing extra gives 0, the Mobile tab, and code 2 opens Electricity. This runs after
        // setupWithViewPager so the tab strip follows the jump, and ViewPager clamps a value
        // outside 0 to 8 to the nearest tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("code", 0), false);
    }

    static class RechargeTabAdapter extends FragmentPagerAdapter {

        RechargeTabAdapter(FragmentManager fm) {
            // Only the visible page is resumed; neighbouring pages kept by the pager stay started
            // but not resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 1, 5, 6 and 8 (DTH, Broadband, Pay Load, Landline) fall to the default
            // branch.
            switch (position) {
                case 0:
                    return new MobileRechargeFragment();
                case 2:
                    return new ElectricityBillPayFragment();
                case 3:
                    return new GasFragment();
                case 4:
                    return new WaterFragment();
                case 7:
                    return new InsuranceFragment();
                default:
                    return new EmptyFragment();
            }
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position is always below getCount, which is the array length, so the index stays
            // in range.
            return TAB_TITLES[position];
        }
    }
}
