/*
 * Connects StudentActivity's eleven annotated view fields and its history button to the views of a
 * given source. bind looks up each id, casts the view to the field's type and stores it in the
 * target. It then attaches a click listener that forwards to the activity's openHistory. unbind
 * sets the same eleven fields back to null.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.widget.CircularImage;

public class StudentActivity$$ViewBinder<T extends StudentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with an error that carries the quoted
   * field or method description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.student_swipe, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.student_swipe, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.studentt_studentpic_ci, "field 'mStudentPic'");
    target.mStudentPic = finder.castView(view, R.id.studentt_studentpic_ci, "field 'mStudentPic'");
    view = finder.findRequiredView(source, R.id.student_id_tv, "field 'mStudentId'");
    target.mStudentId = finder.castView(view, R.id.student_id_tv, "field 'mStudentId'");
    view = finder.findRequiredView(source, R.id.student_name_tv, "field 'mStudentName'");
    target.mStudentName = finder.castView(view, R.id.student_name_tv, "field 'mStudentName'");
    view = finder.findRequiredView(source, R.id.student_guardian_name, "field 'mGuardianName'");
    target.mGuardianName = finder.castView(view, R.id.student_guardian_name, "field 'mGuardianName'");
    view = finder.findRequiredView(source, R.id.student_guardian_phone, "field 'mGuardianPhone'");
    target.mGuardianPhone = finder.castView(view, R.id.student_guardian_phone, "field 'mGuardianPhone'");
    view = finder.findRequiredView(source, R.id.student_sign_time, "field 'mSignTime'");
    target.mSignTime = finder.castView(view, R.id.student_sign_time, "field 'mSignTime'");
    view = finder.findRequiredView(source, R.id.student_sign_temperature, "field 'mSignTemperature'");
    target.mSignTemperature = finder.castView(view, R.id.student_sign_temperature, "field 'mSignTemperature'");
    view = finder.findRequiredView(source, R.id.student_sign_type, "field 'mSignType'");
    target.mSignType = finder.castView(view, R.id.student_sign_type, "field 'mSignType'");
    view = finder.findRequiredView(source, R.id.student_sign_screenshot, "field 'mmSignScreenshot'");
    target.mmSignScreenshot = finder.castView(view, R.id.student_sign_screenshot, "field 'mmSignScreenshot'");
    // The history view is not stored in a field; it is looked up only to receive the click
    // listener.
    view = finder.findRequiredView(source, R.id.student_see_history, "method 'openHistory'");
    // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to the
    // main thread has run, so a quick double tap calls openHistory only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openHistory(p0);
      }
    });
  }

  /**
   * Only the eleven fields are cleared; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mStudentPic = null;
    target.mStudentId = null;
    target.mStudentName = null;
    target.mGuardianName = null;
    target.mGuardianPhone = null;
    target.mSignTime = null;
    target.mSignTemperature = null;
    target.mSignType = null;
    target.mmSignScreenshot = null;
  }
}
