/*
 * Tests the child screen reached from the Me page: its fields, and the school name after a
 * restart. It also replaces the portrait and the signature card picture with a gallery pick that
 * the backend stores. openBaby reaches the screen through the main screen's second page and waits
 * until both the user and the child have loaded. card reads the backend's data back so that
 * uploads can be checked.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.StartActivity;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.bean.SchoolData;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BabyActivityTest extends AppTestCase {

    private static BabyActivity openBaby(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.tab_main_vp)).setCurrentItem(1);
        // Waiting for the nick and then for the child's name means later reads never see fields
        // that are still empty.
        idleUntil("the user", () -> !text(main, R.id.center_nick).isEmpty());
        main.findViewById(R.id.center_baby).performClick();
        BabyActivity baby = follow(main, BabyActivity.class);
        idleUntil("the child", () -> !text(baby, R.id.baby_name).isEmpty());
        return baby;
    }

    /**
     * Returns the first card of the user at that index in the backend data, which is where an
     * uploaded card picture's URL is written.
     */
    private JsonObject card(int user) {
        return data.getAsJsonArray("users").get(user).getAsJsonObject().getAsJsonArray("Cards").get(0).getAsJsonObject();
    }

    @Test
    public void showsTheChildAndTheSchoolAlsoAfterARestartWithASavedLogin() {
        startLoggedIn(PARENT, PARENT_PASSWORD).finish();
        // A new process: the school held in memory is gone, the login is saved.
        BaseApplication.setmSchool(new SchoolData());
        // The launcher, started with no intent, finds the saved login and opens the main screen
        // directly.
        MainActivity main = follow(start(StartActivity.class, null), MainActivity.class);
        BabyActivity baby = openBaby(main);
        assertEquals("乐乐", text(baby, R.id.baby_name));
        assertEquals("男", text(baby, R.id.baby_sex));
        assertEquals("5", text(baby, R.id.baby_age));
        assertEquals("北京", text(baby, R.id.baby_address));
        assertEquals("大一班", text(baby, R.id.baby_class));
        assertEquals("2025/09/01", text(baby, R.id.baby_start_time));
        assertEquals("2028/07/10", text(baby, R.id.baby_end_time));
        assertEquals("对芒果过敏", text(baby, R.id.baby_remarks));
        // The school name comes in separately from the child's fields, so the test waits for it
        // instead of reading it at once.
        idleUntil("the school", () -> "阳光幼儿园".equals(text(baby, R.id.baby_kindergarten)));
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheChildsPortrait() throws IOException {
        BabyActivity baby = openBaby(startLoggedIn(PARENT, PARENT_PASSWORD));
        baby.findViewById(R.id.baby_topimage).performClick();
        // Tapping the portrait opens a popup, and more_edit in that popup starts the gallery
        // picker for a result.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.more_edit).performClick();
        Intent picker = shadowOf(baby).getNextStartedActivityForResult().intent;
        // The picker's request is answered with a file in the app's cache, the way a gallery would
        // hand back a picture.
        shadowOf(baby).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
        toastSays(baby.getString(R.string.replace_pic_sucess));
        // The backend records the upload by replacing the first student's StudentPic with an
        // upload URL.
        assertTrue(data.getAsJsonArray("students").get(0).getAsJsonObject().get("StudentPic").getAsString()
                .startsWith("https://api.family-app.example/img/upload"));
    }

    @Test
    public void theSignatureCardShowsAndItsPictureIsReplaced() throws IOException {
        BabyActivity baby = openBaby(startLoggedIn(PARENT, PARENT_PASSWORD));
        baby.findViewById(R.id.baby_signpic).performClick();
        // The card dialog receives its picture's URL as the url argument.
        DialogFragment card = dialog(baby, "BabyActivity");
        assertEquals("https://api.family-app.example/img/card.png", card.getArguments().getString("url"));
        card.getDialog().findViewById(R.id.sign_image).performClick();
        Intent picker = shadowOf(baby).getNextStartedActivityForResult().intent;
        shadowOf(baby).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
        toastSays(baby.getString(R.string.replace_pic_sucess));
        String uploaded = card(0).get("ImgUrl").getAsString();
        assertTrue(uploaded.startsWith("https://api.family-app.example/img/upload"));

        // A second tap must build a new dialog, so the test waits until the first one has left the
        // fragment manager. The new dialog must carry the uploaded URL.
        idleUntil("the next tap", () -> !card.isAdded());
        baby.findViewById(R.id.baby_signpic).performClick();
        idleUntil("the new card", () -> {
            DialogFragment shown = (DialogFragment) baby.getFragmentManager().findFragmentByTag("BabyActivity");
            return shown != null && shown != card && uploaded.equals(shown.getArguments().getString("url"));
        });
    }

    @Test
    public void aCardWithoutPictureShowsThePlaceholder() {
        BabyActivity baby = openBaby(startLoggedIn(OTHER_PARENT, OTHER_PASSWORD));
        baby.findViewById(R.id.baby_signpic).performClick();
        // The second parent's card has no picture, so the dialog gets no arguments at all.
        assertNull(dialog(baby, "BabyActivity").getArguments());
    }
}
