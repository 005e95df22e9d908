/*
 * Binds the five text views of one day's course page into CourseFragment's fields and nulls them
 * in unbind. Each id goes through findRequiredView, so the fragment's layout must contain all five
 * or bind fails with the field named in its label; castView then checks each view against the
 * field's TextView type.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prireza.kindergartenfamily.R;

public class CourseFragment$$ViewBinder<T extends com.prireza.kindergartenfamily.activity.school.CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_morning, "field 'mMorningText'");
    target.mMorningText = finder.castView(view, R.id.course_morning, "field 'mMorningText'");
    view = finder.findRequiredView(source, R.id.course_morning_two, "field 'mMorningTextTwo'");
    target.mMorningTextTwo = finder.castView(view, R.id.course_morning_two, "field 'mMorningTextTwo'");
    view = finder.findRequiredView(source, R.id.course_afternoon, "field 'mAfternoonText'");
    target.mAfternoonText = finder.castView(view, R.id.course_afternoon, "field 'mAfternoonText'");
    view = finder.findRequiredView(source, R.id.course_afternoon_two, "field 'mAfternoonTextTwo'");
    target.mAfternoonTextTwo = finder.castView(view, R.id.course_afternoon_two, "field 'mAfternoonTextTwo'");
    view = finder.findRequiredView(source, R.id.course_outside_text, "field 'mOutsideText'");
    target.mOutsideText = finder.castView(view, R.id.course_outside_text, "field 'mOutsideText'");
  }

  /**
   * Sets each field from bind back to null, so the fragment holds no views of its released layout.
   */
  @Override public void unbind(T target) {
    target.mMorningText = null;
    target.mMorningTextTwo = null;
    target.mAfternoonText = null;
    target.mAfternoonTextTwo = null;
    target.mOutsideText = null;
  }
}
