/*
 * Connects a CenterFragment to its layout through ButterKnife. bind looks up each required view in
 * source and stores three of them in the fragment's fields. It also attaches debouncing click
 * listeners that forward clicks to the fragment's handler methods, and unbind clears those three
 * fields again.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenfamily.R;

public class CenterFragment$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.home.CenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_nick, "field 'mNick'");
    target.mNick = finder.castView(view, R.id.center_nick, "field 'mNick'");
    view = finder.findRequiredView(source, R.id.center_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.center_phone, "field 'mPhone'");
    // The same view both fills mTopImage and gets a click listener, so the description names both
    // the field and the method; findRequiredView fails the bind if the id is absent.
    view = finder.findRequiredView(source, 2131558696, "field 'mTopImage' and method 'relpcePic'");
    target.mTopImage = finder.castView(view, 2131558696, "field 'mTopImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.relpcePic(p0);
        }
      });
    view = finder.findRequiredView(source, 2131558703, "method 'gotoAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoAbout(p0);
        }
      });
    view = finder.findRequiredView(source, 2131558702, "method 'gotoSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoSetting(p0);
        }
      });
    view = finder.findRequiredView(source, 2131558701, "method 'gotoBaby'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoBaby(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mNick = null;
    target.mPhone = null;
    target.mTopImage = null;
  }
}
