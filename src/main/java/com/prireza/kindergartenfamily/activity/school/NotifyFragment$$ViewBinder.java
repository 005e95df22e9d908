/*
 * Copies the two views with ids nitify_swipe and nitify_recycle from the inflated layout into the
 * fragment's fields. unbind nulls both fields, so the fragment no longer holds the views.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class NotifyFragment$$ViewBinder<T extends NotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so a wrong layout
    // stops here and not at first use.
    view = finder.findRequiredView(source, R.id.nitify_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.nitify_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nitify_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.nitify_recycle, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
