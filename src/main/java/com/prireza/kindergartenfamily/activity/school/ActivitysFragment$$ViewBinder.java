/*
 * Binds the activities list's swipe-refresh layout and recycler view to the fragment's fields by
 * resource id, failing with the quoted field name if either view is missing, and clears both
 * fields on unbind.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class ActivitysFragment$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.school.ActivitysFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activitys_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.activitys_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.activitys_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.activitys_recycle, "field 'mRecycleView'");
  }

  /**
   * Drops the fragment's references to both views.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
