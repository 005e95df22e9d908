/*
 * Binds the school list's toolbar, swipe-refresh layout and recycler view to the activity's fields
 * by resource id, each lookup failing with the quoted field name if the view is missing; unbind
 * clears the same three fields.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class CampusActivity$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.school.CampusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.campus_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.campus_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.campus_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.campus_recycle, "field 'mRecycleView'");
  }

  /**
   * Nulls the three references stored by bind.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
