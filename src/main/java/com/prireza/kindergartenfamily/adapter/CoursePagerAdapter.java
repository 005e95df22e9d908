/*
 * Pager adapter that serves the given fragments in list order and titles each page with a weekday
 * name.
 */
package com.prireza.kindergartenfamily.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseApplication;

import java.util.List;

/**
 * One page for each day from Monday, titled with the day's name.
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles follow list position, so fragment 0 must be Monday's. A list longer than seven would
     * index past this array in getPageTitle.
     */
    private static final int[] DAYS = {R.string.monday_1, R.string.tuesday_1, R.string.wednesday_1,
            R.string.thursday_1, R.string.friday_1, R.string.saturday_1, R.string.sunday_1};

    private List<Fragment> mFragments;

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 2 gives the wednesday_1 string.
        return BaseApplication.getContext().getString(DAYS[position]);
    }
}
