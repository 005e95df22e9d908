/*
 * Binds the four views of the class screen into ClassesActivity's fields when bind runs with the
 * screen's layout as source, and clears them again in unbind. Each lookup goes through
 * findRequiredView, so a layout lacking one of these ids fails at bind time, and the quoted field
 * name is the label used in that failure.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class ClassesActivity$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.school.ClassesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.class_radiogroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.class_radiogroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.class_activity_rbtn, "field 'mActivityBtn'");
    target.mActivityBtn = finder.castView(view, R.id.class_activity_rbtn, "field 'mActivityBtn'");
    view = finder.findRequiredView(source, R.id.class_notify_rbtn, "field 'mNotifyBtn'");
    target.mNotifyBtn = finder.castView(view, R.id.class_notify_rbtn, "field 'mNotifyBtn'");
  }

  /**
   * Drops every view reference bind stored, so the activity no longer holds views of a layout it
   * has left.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGroup = null;
    target.mActivityBtn = null;
    target.mNotifyBtn = null;
  }
}
