/*
 * Connects the three views the video screen uses to the activity's fields, and clears those fields
 * again on unbind. bind looks up each id in the given source and casts it to the field's type.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class VideoActivity$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.school.VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here with the quoted
    // field name instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.task_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.task_swipe, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.task_recycle, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) finder.castView(view, R.id.task_recycle, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    // After this the fields stay null until bind runs again.
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
