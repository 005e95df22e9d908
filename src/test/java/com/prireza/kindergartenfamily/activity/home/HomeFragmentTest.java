/*
 * Clicks each of the nine entries on the home tab and checks which activity each one starts and
 * with what extras. It first waits until the application holds the child's student code, which the
 * student entry passes on as its STUDENTID extra.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.content.Intent;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.ParentsInteractionActivity;
import com.prireza.kindergartenfamily.activity.center.PayActivity;
import com.prireza.kindergartenfamily.activity.lore.RecipesActivity;
import com.prireza.kindergartenfamily.activity.school.CampusActivity;
import com.prireza.kindergartenfamily.activity.school.ClassesActivity;
import com.prireza.kindergartenfamily.activity.school.CourseActivity;
import com.prireza.kindergartenfamily.activity.school.StudentActivity;
import com.prireza.kindergartenfamily.activity.school.VideoActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        idleUntil("the child", () -> "S1001".equals(BaseApplication.getsStudent()));
        // entries and screens are parallel arrays. Index i of one must stay paired with index i of
        // the other, and the extra checks below rely on those indexes.
        int[] entries = {R.id.home_campus, R.id.home_activity, R.id.home_notify, R.id.home_course, R.id.home_recipes,
                R.id.home_video, R.id.home_student, R.id.home_interaction, R.id.home_pay};
        Class<?>[] screens = {CampusActivity.class, ClassesActivity.class, ClassesActivity.class, CourseActivity.class,
                RecipesActivity.class, VideoActivity.class, StudentActivity.class, ParentsInteractionActivity.class, PayActivity.class};
        Intent[] opened = new Intent[entries.length];
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Each click's intent is taken at once, because getNextStartedActivity removes it from
            // the recorded list.
            opened[i] = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // Activities and notices both open ClassesActivity, and the FLAG extra chooses the list:
        // false at index 1, true at index 2. Each default is the opposite value, so a missing
        // extra fails.
        assertFalse(opened[1].getBooleanExtra("FLAG", true));
        assertTrue(opened[2].getBooleanExtra("FLAG", false));
        assertEquals("S1001", opened[6].getStringExtra("STUDENTID"));
        // The last two screens are empty in this app: they open with their layouts.
        start(ParentsInteractionActivity.class, opened[7]);
        start(PayActivity.class, opened[8]);
    }
}
