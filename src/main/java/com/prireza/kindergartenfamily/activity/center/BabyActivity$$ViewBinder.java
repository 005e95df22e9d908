/*
 * Wires BabyActivity's views from its layout into the activity's fields and click handlers, and
 * clears those fields again on unbind. bind looks up each view by resource id with
 * findRequiredView, casts it to the field's type with castView, and assigns it straight to the
 * matching field, which is why those fields in BabyActivity are protected rather than private. The
 * two image views also get debounced click listeners that forward to relpcePic and replaceImg.
 * unbind resets exactly the eleven fields that bind assigned.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenfamily.R;

/**
 * T is bounded by BabyActivity, so the binder also accepts subclasses that inherit the bound
 * fields and handler methods.
 */
public class BabyActivity$$ViewBinder<T extends BabyActivity> implements ViewBinder<T> {
  /**
   * source is handed to finder unchanged on every lookup; finder decides how the view tree is
   * searched.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error raised when a required id is absent, so a layout
    // missing any of these ids fails here at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    // One lookup serves both the mTopImage field and the relpcePic handler, so the same view
    // object gets the listener below.
    view = finder.findRequiredView(source, R.id.baby_topimage, "field 'mTopImage' and method 'relpcePic'");
    target.mTopImage = finder.castView(view, R.id.baby_topimage, "field 'mTopImage'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
    // finished dispatching, so a quick double tap opens the photo popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relpcePic(v);
      }
    });
    view = finder.findRequiredView(source, R.id.baby_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.baby_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.baby_sex, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.baby_sex, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.baby_age, "field 'mAgeText'");
    target.mAgeText = finder.castView(view, R.id.baby_age, "field 'mAgeText'");
    view = finder.findRequiredView(source, R.id.baby_address, "field 'mAddressText'");
    target.mAddressText = finder.castView(view, R.id.baby_address, "field 'mAddressText'");
    view = finder.findRequiredView(source, R.id.baby_class, "field 'mClassText'");
    target.mClassText = finder.castView(view, R.id.baby_class, "field 'mClassText'");
    view = finder.findRequiredView(source, R.id.baby_kindergarten, "field 'mKindergartenText'");
    target.mKindergartenText = finder.castView(view, R.id.baby_kindergarten, "field 'mKindergartenText'");
    view = finder.findRequiredView(source, R.id.baby_start_time, "field 'mStartTimeText'");
    target.mStartTimeText = finder.castView(view, R.id.baby_start_time, "field 'mStartTimeText'");
    view = finder.findRequiredView(source, R.id.baby_end_time, "field 'mEndTimeText'");
    target.mEndTimeText = finder.castView(view, R.id.baby_end_time, "field 'mEndTimeText'");
    view = finder.findRequiredView(source, R.id.baby_remarks, "field 'mRemarksText'");
    target.mRemarksText = finder.castView(view, R.id.baby_remarks, "field 'mRemarksText'");
    // baby_signpic has a handler but no field, so it is never cast and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.baby_signpic, "method 'replaceImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replaceImg(v);
      }
    });
  }

  /**
   * After this, any use of these fields in BabyActivity sees null.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTopImage = null;
    target.mNameText = null;
    target.mSexText = null;
    target.mAgeText = null;
    target.mAddressText = null;
    target.mClassText = null;
    target.mKindergartenText = null;
    target.mStartTimeText = null;
    target.mEndTimeText = null;
    target.mRemarksText = null;
  }
}
