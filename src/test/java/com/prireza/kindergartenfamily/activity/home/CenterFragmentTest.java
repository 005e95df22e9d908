/*
 * Exercises the second tab of MainActivity: the user's details, the about, settings and baby
 * entries, and changing the portrait through the gallery or the camera. meTab logs in, pages the
 * ViewPager to index 1 and waits for the nickname to load. choose then taps the portrait and one
 * item of the popup it opens, and returns the intent started for a result. Each portrait test
 * feeds a result back with receiveResult, then reads the portrait URL from the shared server data
 * to see whether an upload happened. The camera path is also run with a denied permission, and an
 * upload is tried after the backend restarts to check the expired-session dialog.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.center.AboutActivity;
import com.prireza.kindergartenfamily.activity.center.BabyActivity;
import com.prireza.kindergartenfamily.activity.center.SettingActivity;
import com.prireza.kindergartenfamily.bean.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CenterFragmentTest extends AppTestCase {

    /**
     * Selects page 1 of the main pager and blocks until the nickname field is filled, so callers
     * start from loaded user data.
     */
    private MainActivity meTab() {
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        ((ViewPager) main.findViewById(R.id.tab_main_vp)).setCurrentItem(1);
        idleUntil("the user", () -> "乐乐妈妈".equals(text(main, R.id.center_nick)));
        return main;
    }

    /** Taps the portrait and one choice of the popup; returns the picker or camera that it starts. */
    private static Intent choose(MainActivity main, int choice) {
        main.findViewById(R.id.center_topimage).performClick();
        // Takes the latest popup the application shadow recorded, so this relies on the portrait
        // click having just shown it.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
        // getNextStartedActivityForResult removes the entry it returns, so each call sees only
        // activities started after the last one taken.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private String portraitOnServer() {
        // Reads PortraitUrl of the first entry in the data's users array; the tests treat this as
        // the logged-in parent's portrait.
        return data.getAsJsonArray("users").get(0).getAsJsonObject().get("PortraitUrl").getAsString();
    }

    @Test
    public void showsTheUserAndOpensAboutSettingsAndBaby() {
        MainActivity main = meTab();
        assertEquals("13800001001", text(main, R.id.center_phone));
        main.findViewById(R.id.center_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idleFor(100);
        main.findViewById(R.id.center_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idleFor(100);
        main.findViewById(R.id.center_baby).performClick();
        Intent baby = shadowOf(main).getNextStartedActivity();
        assertEquals(BabyActivity.class.getName(), baby.getComponent().getClassName());
        // The baby screen receives the user record as a serializable STUDENT extra, and its
        // student code must be the child's.
        assertEquals("S1001", ((UserData) baby.getSerializableExtra("STUDENT")).getStudentCode());
    }

    @Test
    public void aPictureFromTheGalleryBecomesThePortrait() throws IOException {
        MainActivity main = meTab();
        Intent picker = choose(main, R.id.more_edit);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // pickedPicture supplies the picker's result data; with RESULT_OK the fragment uploads the
        // picture and reports success in a toast.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
        toastSays(main.getString(R.string.replace_pic_sucess));
        assertTrue(portraitOnServer().startsWith("https://api.family-app.example/img/upload"));
    }

    @Test
    public void aPhotoFromTheCameraBecomesThePortrait() throws IOException {
        MainActivity main = meTab();
        Intent camera = choose(main, R.id.more_top);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names an output Uri. The test writes a picture there itself and
        // returns no result data, so the upload must come from that Uri.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.prireza.kindergartenteacher", photo.getAuthority());
        writePicture(main.getContentResolver().openOutputStream(photo));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        toastSays(main.getString(R.string.replace_pic_sucess));
        assertTrue(portraitOnServer().startsWith("https://api.family-app.example/img/upload"));
    }

    /** Taps the camera choice while its permissions are missing, answers the request, and returns the latest screen's action. */
    private static String cameraWithPermissions(MainActivity main, int camera, int storage) {
        idleFor(100);
        Intent request = choose(main, R.id.more_top);
        // With a permission missing, the started intent is the permission request, whose names
        // extra lists camera and then storage.
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        // Answers the request with one result per name, in the same order as the names were asked.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{camera, storage}));
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // Null means nothing further was started after the answer.
        return next == null ? null : next.intent.getAction();
    }

    @Test
    public void withoutItsPermissionsTheCameraWaitsUntilBothAreGranted() {
        MainActivity main = meTab();
        // Only the camera permission is denied up front.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        // A denied camera with granted storage must not open the camera and shows a refusal toast;
        // the second round grants both and must open it.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraWithPermissions(main, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED));
        toastSays("未通过权限");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraWithPermissions(main, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void aCancelledPickKeepsThePortrait() {
        MainActivity main = meTab();
        Intent picker = choose(main, R.id.more_edit);
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        toastSays(main.getString(R.string.not_replace_pic));
        // The server's portrait keeps its starting value after a cancelled pick.
        assertEquals("https://api.family-app.example/img/portrait.png", portraitOnServer());
    }

    @Test
    public void anUploadAfterTheSessionEndsAsksToLogInAgain() throws Exception {
        MainActivity main = meTab();
        // Restarting the backend ends the logged-in session, so the upload that follows is refused
        // with the token error.
        restartBackend();
        Intent picker = choose(main, R.id.more_edit);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
        // The latest dialog right after the result is taken as the upload's progress spinner. It
        // must be dismissed by the time the ApiStatus dialog shows.
        Dialog spinner = ShadowDialog.getLatestDialog();
        DialogFragment expired = dialog(main, "ApiStatus");
        assertEquals(main.getString(R.string.token_err), dialogText(expired, R.id.dialog_warning_text));
        assertFalse(spinner.isShowing());
    }
}
