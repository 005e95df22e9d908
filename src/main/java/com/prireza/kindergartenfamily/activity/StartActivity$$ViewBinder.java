/*
 * Connects StartActivity's countdown button field to its view. bind looks up the required view by
 * id in the given source and casts it into the field, and unbind sets the field back to null.
 */
package com.prireza.kindergartenfamily.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // source, so a layout without this button fails at bind time.
    view = finder.findRequiredView(source, R.id.startpage_button_time, "field 'startpage_button_time'");
    target.startpage_button_time = finder.castView(view, R.id.startpage_button_time, "field 'startpage_button_time'");
  }

  @Override
  public void unbind(T target) {
    target.startpage_button_time = null;
  }
}
