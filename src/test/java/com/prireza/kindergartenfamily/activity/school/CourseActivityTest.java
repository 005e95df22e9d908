/*
 * Checks the course schedule screen. It must show seven day tabs with today's tab selected and
 * coloured red, and the courses of the parent's class on the pager pages. A class with no courses
 * must still get seven empty days.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseActivityTest extends AppTestCase {

    @Test
    public void sevenDaysWithTodaySelectedInRed() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        CourseActivity course = start(CourseActivity.class, null);
        TabLayout tabs = tabsWhenLoaded(course, R.id.tab_course_tl);
        assertEquals(7, tabs.getTabCount());
        // Maps Calendar's Sunday=1 to Saturday=7 onto tabs that start at Monday. Monday (2) gives
        // (2+5)%7 = 0, and Sunday (1) gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        TabLayout.Tab selected = tabs.getTabAt(tabs.getSelectedTabPosition());
        assertEquals(today, selected.getPosition());
        // The selected tab's custom TextView must carry the bg_red colour.
        assertEquals(course.getColor(R.color.bg_red), ((TextView) selected.getCustomView()).getCurrentTextColor());

        ViewPager pager = course.findViewById(R.id.tab_course_vp);
        assertEquals("晨间谈话", dayText(pager, 0, R.id.course_morning));
        assertEquals("语言：小兔乖乖", dayText(pager, 0, R.id.course_morning_two));
        assertEquals("滑滑梯", dayText(pager, 0, R.id.course_outside_text));
        assertEquals("踢毽子", dayText(pager, 3, R.id.course_outside_text));
    }

    @Test
    public void aClassWithoutCoursesGetsSevenEmptyDays() {
        // The other parent's class has no courses on the server, yet the screen still builds all
        // seven tabs.
        startLoggedIn(OTHER_PARENT, OTHER_PASSWORD);
        CourseActivity course = start(CourseActivity.class, null);
        assertEquals(7, tabsWhenLoaded(course, R.id.tab_course_tl).getTabCount());
        assertTrue(dayText(course.findViewById(R.id.tab_course_vp), 0, R.id.course_morning).isEmpty());
    }
}
