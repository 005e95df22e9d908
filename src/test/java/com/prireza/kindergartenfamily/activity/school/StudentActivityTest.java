/*
 * Checks the child detail screen opened with a STUDENTID extra. It must show the child's and
 * guardian's details, and the last sign record with its time, temperature, type and picture. Its
 * history button must open SignHistoryActivity for the same child. A child that never signed shows
 * the not_history and not_temperature texts instead.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.content.Intent;
import android.widget.ImageView;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StudentActivityTest extends AppTestCase {

    @Test
    public void showsTheChildsLastSignAndItsPictureAndOpensTheHistory() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        StudentActivity student = start(StudentActivity.class, new Intent().putExtra("STUDENTID", "S1001"));
        idleUntil("the child", () -> "乐乐".equals(text(student, R.id.student_name_tv)));
        assertEquals("S1001", text(student, R.id.student_id_tv));
        assertEquals("王丽", text(student, R.id.student_guardian_name));
        assertEquals("13800001001", text(student, R.id.student_guardian_phone));
        // The time is shown to the minute, without the seconds that the history list shows.
        assertEquals("2026/12/04 17:10", text(student, R.id.student_sign_time));
        assertEquals("36.7℃", text(student, R.id.student_sign_temperature));
        assertEquals("离园", text(student, R.id.student_sign_type));
        // The last sign is a sign-out, whose record has its picture in ImgUrl_2.
        ImageView screenshot = student.findViewById(R.id.student_sign_screenshot);
        // The picture counts as loaded once the ImageView holds a drawable whose class, compared
        // by simple name, is PicassoDrawable.
        idleUntil("the sign picture", () -> screenshot.getDrawable() != null
                && "PicassoDrawable".equals(screenshot.getDrawable().getClass().getSimpleName()));

        student.findViewById(R.id.student_see_history).performClick();
        SignHistoryActivity history = follow(student, SignHistoryActivity.class);
        // The history screen receives the same student code as its STUDENTID extra.
        assertEquals("S1001", history.getIntent().getExtras().getSerializable("STUDENTID"));
    }

    @Test
    public void aChildNeverSignedShowsNoRecord() {
        startLoggedIn(OTHER_PARENT, OTHER_PASSWORD);
        StudentActivity student = start(StudentActivity.class, new Intent().putExtra("STUDENTID", "S1002"));
        idleUntil("the child", () -> "果果".equals(text(student, R.id.student_name_tv)));
        // With no sign record, the time and type both show not_history and the temperature shows
        // not_temperature.
        assertEquals(student.getString(R.string.not_history), text(student, R.id.student_sign_time));
        assertEquals(student.getString(R.string.not_temperature), text(student, R.id.student_sign_temperature));
        assertEquals(student.getString(R.string.not_history), text(student, R.id.student_sign_type));
    }
}
