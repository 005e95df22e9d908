/*
 * Tests the launcher screen's branches: offline, permissions asked and refused, a plain start to
 * login or main, an update that is offered or forced, and each push type given in the TYPE extra.
 * Each test first sets the backend data or a Robolectric shadow, then builds the screen through
 * splash. It then checks which screen, dialog or download comes next.
 */
package com.prireza.kindergartenfamily.activity;

import android.Manifest;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.school.ClassesActivity;
import com.prireza.kindergartenfamily.activity.school.StudentActivity;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTestCase {

    /**
     * Builds the launcher with an optional TYPE extra. Passing null leaves the extra out, as a
     * start from the app icon does.
     */
    private static StartActivity splash(String type) {
        Intent intent = new Intent(app(), StartActivity.class);
        if (type != null) {
            intent.putExtra("TYPE", type);
        }
        return start(StartActivity.class, intent);
    }

    @Test
    public void offlineShowsTheNetworkPanelCountsDownAndCloses() {
        // With no active network, the screen sees the device as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity start = splash(null);
        View panel = start.findViewById(R.id.startpage_network);
        assertEquals(View.VISIBLE, panel.getVisibility());
        List<String> shown = new ArrayList<>();
        // The label's first value is read before the watcher is added, so the list holds the
        // countdown from its opening number.
        shown.add(text(start, R.id.startpage_button_time));
        ((TextView) start.findViewById(R.id.startpage_button_time)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // This waits on the real clock until the screen finishes itself after counting down. The
        // extra 100ms lets any last text change arrive.
        idleUntil("the splash to close", start::isFinishing);
        idleFor(100);
        // remove drops only the first empty text the label showed; after that the list must be
        // exactly 5, 4, 3, 2, 1 and nothing else.
        shown.remove("");
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), shown);
        // The network panel still responds after the close and opens wireless settings.
        panel.performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
        assertNull("no permission is asked offline", shadowOf(start).getLastRequestedPermission());
    }

    @Test
    public void asksForMissingPermissionsAndADenialShowsTheDialogThatEndsTheApp() {
        // Only CAMERA is granted in advance; the screen is then expected to ask for five
        // permissions at once.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        StartActivity start = splash(null);
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The answers match asked by position, and only the third one is denied.
        start.onRequestPermissionsResult(0, asked, answers);
        // The warning dialog is looked up under an empty tag.
        DialogFragment dialog = dialog(start, "");
        assertEquals("Android6.0系统后必须同意所有用户权限才能使用哦！", dialogText(dialog, R.id.dialog_warning_text));
        // The first queued intent is the permission request itself; the next check finds the queue
        // empty.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());
        assertNull("nothing goes on past a denial", shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void allGrantedWithoutANewerVersionOpensLoginThenMainOnceLoggedIn() {
        // Logging in once saves the login. With main finished and the permissions already granted,
        // a fresh launcher then goes straight to the main screen.
        LoginActivity login = startToLogin();
        login(login, PARENT, PARENT_PASSWORD).finish();
        follow(splash(null), MainActivity.class);
    }

    @Test
    public void aNewerVersionShowsItsExplanationAndUpdateNowDownloadsIt() {
        // Setting eCode to 2 in the backend's app entry makes it report a newer version. Explain
        // is the text the dialog must show.
        data.getAsJsonObject("app").addProperty("eCode", "2");
        data.getAsJsonObject("app").addProperty("Explain", "修复了签到问题");
        grantStartPermissions();
        StartActivity start = splash(null);
        DialogFragment update = dialog(start, "UpdateDialog");
        assertEquals("修复了签到问题", dialogText(update, R.id.dialog_update_content));
        assertEquals(View.VISIBLE, update.getDialog().findViewById(R.id.dialog_update_wait).getVisibility());
        update.getDialog().findViewById(R.id.dialog_update_once).performClick();
        // Update now hands the app entry's Address to DownloadManager, so the first queued
        // download must carry that URI.
        Cursor downloads = ((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(downloads.moveToFirst());
        assertEquals(data.getAsJsonObject("app").get("Address").getAsString(),
                downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertNull("no screen follows the update dialog", shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateHasNoWaitButton() {
        data.getAsJsonObject("app").addProperty("eCode", "2");
        // ToUpdate set to Yes under Custom marks the update as forced, and then the wait button is
        // hidden.
        data.getAsJsonObject("app").getAsJsonObject("Custom").addProperty("ToUpdate", "Yes");
        grantStartPermissions();
        DialogFragment update = dialog(splash(null), "UpdateDialog");
        assertEquals(View.GONE, update.getDialog().findViewById(R.id.dialog_update_wait).getVisibility());
    }

    @Test
    public void pushTypesOpenTheirScreens() {
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        // The Me tab loads the user, which saves the child that 1001 opens.
        idleUntil("the child to be saved", () -> "S1001".equals(PreferencesHelper.getAppPreferences(main).getString("student", null)));

        // Type 1001 opens the child's screen, with the id saved above passed as STUDENTID.
        StudentActivity student = follow(splash("1001"), StudentActivity.class);
        assertEquals("S1001", student.getIntent().getStringExtra("STUDENTID"));
        // Types 1002 and 1003 both open the classes screen and differ only in FLAG: false for
        // 1002, true for 1003. Each default is the opposite value, so a missing extra fails the
        // check.
        assertFalse(follow(splash("1002"), ClassesActivity.class).getIntent().getBooleanExtra("FLAG", true));
        assertTrue(follow(splash("1003"), ClassesActivity.class).getIntent().getBooleanExtra("FLAG", false));
        // Type 1005 goes back to the main screen.
        follow(splash("1005"), MainActivity.class);

        // Type 1004 opens nothing: the launcher closes on its own without starting a screen.
        StartActivity silent = splash("1004");
        idleUntil("the splash to close", silent::isFinishing);
        assertNull(shadowOf(silent).getNextStartedActivity());
    }
}
