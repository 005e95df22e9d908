/*
 * Wires five views of the home layout into MainActivity's protected fields and releases them
 * again. bind looks up each id through the finder as a required view and then casts it to the
 * field's declared type. The quoted field name is the text the finder uses when it reports a
 * failure. unbind nulls the same five fields, so the fields hold views only between a bind and the
 * following unbind.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class MainActivity$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.home.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.tab_main_vp, "field 'mTabViewPager'");
    target.mTabViewPager = finder.castView(view, R.id.tab_main_vp, "field 'mTabViewPager'");
    view = finder.findRequiredView(source, R.id.tab_main_tl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_main_tl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.home_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.home_swipe, "field 'mRefreshLayout'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity keeps no references to views of a
   * torn-down layout.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleText = null;
    target.mTabViewPager = null;
    target.mTabLayout = null;
    target.mRefreshLayout = null;
  }
}
