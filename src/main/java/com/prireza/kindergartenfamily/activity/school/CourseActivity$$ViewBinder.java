/*
 * Binds the five views of the course screen (toolbar, day pager, its tab strip, the container
 * around them and the pull-to-refresh wrapper) into CourseActivity's fields, and nulls them in
 * unbind. Every id is looked up with findRequiredView, so a layout missing any of them fails when
 * bind runs, with the quoted field name as the label; castView then checks each view against its
 * field's type.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class CourseActivity$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.school.CourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_course_vp, "field 'mTabViewPager'");
    target.mTabViewPager = finder.castView(view, R.id.tab_course_vp, "field 'mTabViewPager'");
    view = finder.findRequiredView(source, R.id.tab_course_tl, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_course_tl, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.course_ll, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.course_ll, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.course_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.course_refresh, "field 'mRefresh'");
  }

  /**
   * Clears each field set in bind so the activity stops referencing views of its released layout.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabViewPager = null;
    target.mTabLayout = null;
    target.mLinearLayout = null;
    target.mRefresh = null;
  }
}
