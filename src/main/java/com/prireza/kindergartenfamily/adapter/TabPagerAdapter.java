/*
 * Pager adapter over a list of BaseFragments with parallel titles: page i shows fragment i under
 * names[i].
 */
package com.prireza.kindergartenfamily.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prireza.kindergartenfamily.base.BaseFragment;

import java.util.List;

/**
 * One page for each fragment, titled by the name at the same index.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must hold at least as many names as there are fragments, because getCount counts the
     * fragment list alone.
     */
    private String[] mNames;
    private List<BaseFragment> mFragments;

    public TabPagerAdapter(FragmentManager fm, String[] names, List<BaseFragment> fragments) {
        super(fm);
        mNames = names;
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
        return mNames[position];
    }
}
