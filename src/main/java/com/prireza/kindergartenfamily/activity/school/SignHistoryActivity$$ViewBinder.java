/*
 * Connects SignHistoryActivity's three annotated view fields to views in the given source: bind
 * looks up each id, casts the view to the field's type and stores it, and unbind sets the same
 * fields back to null so the activity stops holding the views.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class SignHistoryActivity$$ViewBinder<T extends SignHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, and the quoted text
   * names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.history_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.history_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.history_recycle, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.history_recycle, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
