/*
 * Covers ClassesActivity in both modes chosen by the boolean FLAG extra: the activities list,
 * where an activity's detail screen toggles the parent's enrolment, and the notices list.
 * Enrolment is checked both on screen and in the server data's Enrolled arrays. After the detail
 * screen finishes, its result is handed back to the list so that the list reloads. The tests also
 * switch lists with the radio buttons and check that the hidden notices fragment is reused.
 * Recreating the activity must still leave one fragment.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassesActivityTest extends AppTestCase {

    /**
     * true opens the notices list, false the activities list.
     */
    private static ClassesActivity classes(boolean notices) {
        return start(ClassesActivity.class, new Intent().putExtra("FLAG", notices));
    }

    /**
     * The Enrolled array, on the server, of the activity at that index in the data's activities
     * array.
     */
    private JsonArray enrolled(int activity) {
        return data.getAsJsonArray("activities").get(activity).getAsJsonObject().getAsJsonArray("Enrolled");
    }

    /**
     * Clicks the row at that position and returns the detail activity it starts.
     */
    private static ActivityDetailsActivity open(ClassesActivity classes, int position) {
        row(classes, R.id.activitys_recycle, position).performClick();
        return follow(classes, ActivityDetailsActivity.class);
    }

    @Test
    public void enrollTogglesTheEnrolmentAndTheListReloads() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        ClassesActivity classes = classes(false);
        assertEquals(7, rowsWhenAllLoaded(classes, R.id.activitys_recycle));
        // Before enrolling, the first row reports one person signed up; after enrolling it must
        // report two.
        assertEquals("未报名 · 共1人报名", rowText(classes, R.id.activitys_recycle, 0, R.id.item_activitys_state));

        ActivityDetailsActivity details = open(classes, 0);
        assertEquals("亲子运动会", text(details, R.id.activitydetails_title));
        assertEquals("2030/12/31 18:00:00", text(details, R.id.activitydetails_end_time));
        assertEquals(details.getString(R.string.enroll), text(details, R.id.basedetails_enroll));
        details.findViewById(R.id.basedetails_enroll).performClick();
        DialogFragment done = dialog(details, "ActivityDetailsActivity");
        assertEquals(details.getString(R.string.enroll_activity_success), dialogText(done, R.id.dialog_warning_text));
        assertEquals(details.getString(R.string.already_enroll), text(details, R.id.basedetails_enroll));
        // The parent's user id now appears in the first activity's Enrolled array on the server.
        assertTrue(enrolled(0).toString().contains("U1001"));
        done.getDialog().findViewById(R.id.dialog_enter).performClick();
        assertTrue(details.isFinishing());
        // The finished details' result code is handed to the list by hand, and this is what sets
        // off the reload awaited below.
        shadowOf(classes).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), null);
        idleUntil("the new state", () -> "已报名 · 共2人报名".equals(rowText(classes, R.id.activitys_recycle, 0, R.id.item_activitys_state)));

        ActivityDetailsActivity again = open(classes, 0);
        // A second click on an enrolled activity cancels the enrolment, with its own message, and
        // removes the id from the server.
        again.findViewById(R.id.basedetails_enroll).performClick();
        assertEquals(again.getString(R.string.enroll_success), dialogText(dialog(again, "ActivityDetailsActivity"), R.id.dialog_warning_text));
        assertFalse(enrolled(0).toString().contains("U1001"));
    }

    @Test
    public void pastItsSignUpEndAnActivityTakesNoEnrolment() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        // Row 3 is an activity whose sign-up end has passed, so its button shows the
        // enroll_out_timer text.
        ActivityDetailsActivity details = open(classes(false), 3);
        assertEquals(details.getString(R.string.enroll_out_timer), text(details, R.id.basedetails_enroll));
        details.findViewById(R.id.basedetails_enroll).performClick();
        idleFor(1000);
        // No dialog with the details' tag appears after a second's wait, and the server's Enrolled
        // list stays empty.
        assertNull(details.getFragmentManager().findFragmentByTag("ActivityDetailsActivity"));
        assertEquals(0, enrolled(3).size());
    }

    @Test
    public void noticesPageInAndTheButtonsSwitchBetweenTheTwoLists() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        ClassesActivity classes = classes(true);
        assertTrue(((RadioButton) classes.findViewById(R.id.class_notify_rbtn)).isChecked());
        assertEquals(7, rowsWhenAllLoaded(classes, R.id.nitify_recycle));
        assertEquals("本周五下午停课一次，请家长按时接孩子。", rowText(classes, R.id.nitify_recycle, 0, R.id.item_notify_content));
        Fragment notices = classes.getSupportFragmentManager().findFragmentById(R.id.class_fragment);

        ((RadioButton) classes.findViewById(R.id.class_activity_rbtn)).setChecked(true);
        assertEquals(7, rowsWhenAllLoaded(classes, R.id.activitys_recycle));
        assertTrue(notices.isHidden());

        ((RadioButton) classes.findViewById(R.id.class_notify_rbtn)).setChecked(true);
        idleUntil("the notices again", () -> !notices.isHidden());
        // Switching back shows the same notices fragment, still first in the manager. Two
        // fragments in all means nothing new was added.
        assertSame(notices, classes.getSupportFragmentManager().getFragments().get(0));
        assertEquals(2, classes.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aTurnedScreenStillShowsOneList() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        // setup and then recreate rebuild the activity the way a configuration change does. The
        // new instance must not add a second list fragment.
        ActivityController<ClassesActivity> turned = Robolectric.buildActivity(ClassesActivity.class, new Intent().putExtra("FLAG", true)).setup().recreate();
        assertEquals(7, rowsWhenAllLoaded(turned.get(), R.id.nitify_recycle));
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().size());
    }
}
