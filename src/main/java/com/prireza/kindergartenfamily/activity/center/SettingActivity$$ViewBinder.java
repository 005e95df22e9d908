/*
 * Binds only SettingActivity's toolbar field, and attaches debounced click handlers to the reset
 * and logout buttons that forward to gotoReset and accountOut. Any missing id fails at bind with
 * the quoted description.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenfamily.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    // Both buttons are looked up only for their listeners, which is why unbind clears mToolbar
    // alone.
    view = finder.findRequiredView(source, R.id.setting_reset_btn, "method 'gotoReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoReset(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_out_btn, "method 'accountOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountOut(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
