/*
 * Drives the camera list that the home screen opens for a logged-in parent, and checks what its
 * rows show and what tapping them does. The helpers build on each other: home() logs in and waits
 * for the paid-service end time, open() follows the home_video click to VideoActivity, and
 * cameras() also requires the bound camera service and all rows loaded. The last test ends the
 * session after login and before the list opens.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.app.DialogFragment;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;

import org.junit.Test;

import cn.vlang.xmpp.service.CameraService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VideoActivityTest extends AppTestCase {

    private MainActivity home() {
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        // The Me tab's user load brings the end of the paid service.
        idleUntil("the user's end time", () -> BaseApplication.getsEndTimer() != null);
        return main;
    }

    private static VideoActivity open(MainActivity main) {
        main.findViewById(R.id.home_video).performClick();
        return follow(main, VideoActivity.class);
    }

    private VideoActivity cameras() {
        VideoActivity video = open(home());
        assertNotNull("the camera service is bound", CameraService.getInstance());
        // Seven rows is more than one page, since BackendServer.page cuts lists into pages of
        // five, so the count also proves the list loaded past its first page.
        assertEquals(7, rowsWhenAllLoaded(video, R.id.task_recycle));
        return video;
    }

    @Test
    public void aCameraClosedTodaySaysSo() {
        VideoActivity video = cameras();
        assertEquals("午睡室（维修中）", rowText(video, R.id.task_recycle, 4, R.id.item_video_name));
        // BackendServer sends ToDay as False for a camera whose Days lacks today's weekday; the
        // fifth row must show that as closed_today, and tapping it only toasts.
        assertEquals(video.getString(R.string.closed_today), rowText(video, R.id.task_recycle, 4, R.id.item_video_hours));
        row(video, R.id.task_recycle, 4).performClick();
        toastSays(video.getString(R.string.current_open_remind_error));
    }

    @Test
    public void pastTheEndOfThePaidServiceTheCameraDoesNotOpen() {
        VideoActivity video = cameras();
        assertEquals("08:00:00-11:30:00  14:00:00-17:00:00", rowText(video, R.id.task_recycle, 0, R.id.item_video_hours));
        row(video, R.id.task_recycle, 0).performClick();
        // With the end time from home() already passed, the tap must toast and start nothing, even
        // though the row shows ordinary hours.
        toastSays(video.getString(R.string.end_Time_remid));
        assertNull(shadowOf(video).getNextStartedActivity());
    }

    @Test
    public void afterTheSessionEndsTheCameraListAsksToLogInAgain() throws Exception {
        MainActivity main = home();
        // The session ends before the list is opened, so the list's own request is the one that
        // must raise the ApiStatus dialog with token_err.
        restartBackend();
        VideoActivity video = open(main);
        DialogFragment expired = dialog(video, "ApiStatus");
        assertEquals(video.getString(R.string.token_err), dialogText(expired, R.id.dialog_warning_text));
    }
}
