/*
 * Connects the details screen's views to the target activity's fields by resource id, and sends
 * clicks on the enrol view to target.enroll. bind looks up each view as required, casts it to the
 * field's type and stores it. The quoted description names the field in the error ButterKnife
 * raises when the view is missing or of the wrong type. unbind clears the same fields so the
 * activity stops holding the views.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenfamily.R;

public class ActivityDetailsActivity$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.school.ActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.activitydetails_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.activitydetails_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.activitydetails_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.activitydetails_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.activitydetails_class, "field 'mClassText'");
    target.mClassText = finder.castView(view, R.id.activitydetails_class, "field 'mClassText'");
    view = finder.findRequiredView(source, R.id.activitydetails_start_time, "field 'mStartText'");
    target.mStartText = finder.castView(view, R.id.activitydetails_start_time, "field 'mStartText'");
    view = finder.findRequiredView(source, R.id.activitydetails_end_time, "field 'mEndText'");
    target.mEndText = finder.castView(view, R.id.activitydetails_end_time, "field 'mEndText'");
    // One lookup serves both the mEnrollText field and the click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.basedetails_enroll, "field 'mEnrollText' and method 'enroll'");
    target.mEnrollText = finder.castView(view, R.id.basedetails_enroll, "field 'mEnrollText'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a fast double tap calls enroll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.enroll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.basicdetails_web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.basicdetails_web, "field 'mWebView'");
  }

  /**
   * Nulls all eight fields set in bind; the click listener stays attached to the enrol view
   * itself.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTitleText = null;
    target.mNameText = null;
    target.mClassText = null;
    target.mStartText = null;
    target.mEndText = null;
    target.mEnrollText = null;
    target.mWebView = null;
  }
}
