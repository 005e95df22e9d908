/*
 * Shows one day's course entry, passed in its arguments, as five text lines.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.widget.TextView;

import butterknife.Bind;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseFragment;
import com.prireza.kindergartenfamily.bean.CourseData;

public class CourseFragment extends BaseFragment{
    @Bind(R.id.course_morning)
    protected TextView mMorningText;
    @Bind(R.id.course_morning_two)
    protected TextView mMorningTextTwo;
    @Bind(R.id.course_afternoon)
    protected TextView mAfternoonText;
    @Bind(R.id.course_afternoon_two)
    protected TextView mAfternoonTextTwo;
    @Bind(R.id.course_outside_text)
    protected TextView mOutsideText;

    private CourseData mCourseData;

    @Override
    public int setLayout() {
        return R.layout.fragment_course;
    }

    @Override
    public void initialized() {
        super.initialized();
        // DATA is the CourseData that CourseActivity.initLayout stores for this day, so the
        // fragment must be created with arguments holding it.
        mCourseData = (CourseData) getArguments().getSerializable("DATA");
        // Contents 1 to 5 fill the two morning lines, the two afternoon lines and the outside text
        // in that order; a blank CourseData from an empty reply fills them with whatever its
        // getters return.
        mMorningText.setText(mCourseData.getContent1());
        mMorningTextTwo.setText(mCourseData.getContent2());
        mAfternoonText.setText(mCourseData.getContent3());
        mAfternoonTextTwo.setText(mCourseData.getContent4());
        mOutsideText.setText(mCourseData.getContent5());
    }
}
