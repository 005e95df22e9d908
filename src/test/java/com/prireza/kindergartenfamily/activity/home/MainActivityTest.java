/*
 * Checks the main screen after login. The title must show the school name fetched from the server,
 * there must be two tabs, push must be running again, and the profile must be saved under the
 * UserId preferences. With the server out of reach the screen must show only a network toast and
 * throw no uncaught exception. Back must be pressed twice to close it. The first two tests finish
 * the login's MainActivity and change the server data or stop the backend before starting a new
 * one, so the new screen's own loading is what gets tested.
 */
package com.prireza.kindergartenfamily.activity.home;

import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.base.BaseApplication;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void showsTheSchoolTwoTabsSetsUpPushAndSavesTheFriendsCircleProfile() {
        startLoggedIn(PARENT, PARENT_PASSWORD).finish();
        // The school name changes on the server only after login, so the title can show it only if
        // the new MainActivity fetches it again.
        data.getAsJsonObject("school").addProperty("eName", "阳光幼儿园分园");
        // Push is stopped beforehand, so the later isPushStopped check shows that the main screen
        // resumes it.
        JPushInterface.stopPush(app());

        MainActivity main = start(MainActivity.class, null);
        idleUntil("the school's name from the server", () -> "阳光幼儿园分园".equals(text(main, R.id.title_text)));
        assertEquals("阳光幼儿园分园", BaseApplication.getmSchool().geteName());
        TabLayout tabs = main.findViewById(R.id.tab_main_tl);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("我", tabs.getTabAt(1).getText().toString());
        assertFalse(JPushInterface.isPushStopped(main));
        SharedPreferences profile = main.getSharedPreferences("UserId", 0);
        idleUntil("the friends-circle profile", () -> "U1001".equals(profile.getString("UserId", null)));
        assertEquals("乐乐妈妈", profile.getString("eName", null));
        assertEquals("女", profile.getString("UserGender", null));
    }

    @Test
    public void withTheServerOutOfReachTheMainScreenOpensWithoutACrash() {
        startLoggedIn(PARENT, PARENT_PASSWORD).finish();
        backend.stop();
        // On a device an error that no thread catches ends the app.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects uncaught errors from any thread instead of letting them end the run; the
        // earlier handler is put back in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            MainActivity main = start(MainActivity.class, null);
            toastSays(main.getString(R.string.network_err));
            // Gives background work two seconds to fail before the screen's state and the crash
            // list are checked.
            idleFor(2000);
            assertFalse(main.isFinishing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // An empty list means no thread threw an uncaught error.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void backOnceWarnsAndTwiceCloses() {
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        main.onBackPressed();
        toastSays(main.getString(R.string.application_exit));
        assertFalse(main.isFinishing());
        // A second press right after the warning finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
