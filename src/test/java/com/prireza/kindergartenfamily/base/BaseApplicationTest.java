/*
 * Checks BaseApplication's record of open activities and its foreground flag, driving real screens
 * through Robolectric's lifecycle controllers. The first test relies on its order: the flag is
 * cleared first so the first start is what sets it, finishing by class must pick the newest
 * instance, and the flag drops only when the last started screen stops.
 */
package com.prireza.kindergartenfamily.base;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.activity.center.AboutActivity;
import com.prireza.kindergartenfamily.activity.center.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseApplicationTest extends AppTestCase {

    @Test
    public void tracksTheOpenScreensAndWhetherTheAppIsInFront() {
        BaseApplication.setsAppState(false);
        ActivityController<AboutActivity> first = Robolectric.buildActivity(AboutActivity.class).setup();
        assertTrue(BaseApplication.isAppState());
        ActivityController<AboutActivity> second = Robolectric.buildActivity(AboutActivity.class).setup();
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();

        // Two AboutActivity instances are open; only the one started later may finish.
        BaseApplication.finishSingleActivityByClass(AboutActivity.class);
        assertTrue("the last of its class", second.get().isFinishing());
        assertFalse(first.get().isFinishing());

        BaseApplication.finishOtherActivity(setting.get());
        assertTrue(first.get().isFinishing());
        assertFalse(setting.get().isFinishing());

        // Destroying both finished screens keeps the flag up because SettingActivity is still
        // started.
        first.pause().stop().destroy();
        second.pause().stop().destroy();
        assertTrue(BaseApplication.isAppState());
        setting.pause().stop();
        assertFalse(BaseApplication.isAppState());
    }

    @Test
    public void closingEveryScreenLeavesTheAppAbleToOpenAnother() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        BaseApplication.closeActivitys();
        assertTrue(about.get().isFinishing());
        about.pause().stop().destroy();
        // No assertion follows: the test passes if a new screen can go through its whole lifecycle
        // after closeActivitys without throwing.
        Robolectric.buildActivity(SettingActivity.class).setup().pause().stop().destroy();
    }
}
