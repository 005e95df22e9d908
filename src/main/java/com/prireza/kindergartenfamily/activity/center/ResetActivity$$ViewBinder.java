/*
 * Looks up ResetActivity's toolbar and three password fields by resource id, casts each to its
 * field's type and assigns it. A missing id fails at bind with the quoted description. Debounced
 * taps on reset_enter_btn are forwarded to resetPassword, and unbind nulls the four fields that
 * bind set.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenfamily.R;

public class ResetActivity$$ViewBinder<T extends ResetActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.reset_oldpass_et, "field 'mOldPassword'");
    target.mOldPassword = finder.castView(view, R.id.reset_oldpass_et, "field 'mOldPassword'");
    view = finder.findRequiredView(source, R.id.reset_newpass_et, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.reset_newpass_et, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.reset_enterpass_et, "field 'mEnterPassword'");
    target.mEnterPassword = finder.castView(view, R.id.reset_enterpass_et, "field 'mEnterPassword'");
    // The confirm button is looked up only to attach its listener, so it is not cast and unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.reset_enter_btn, "method 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPassword(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mEnterPassword = null;
  }
}
