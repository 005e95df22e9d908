/*
 * Checks the settings screen's reset and log-out buttons. Reset opens ResetActivity. Log-out goes
 * to LoginActivity, clears the saved login state and password, stops push, and finishes both the
 * main and settings screens. It must also end the session on the server, so a later request is
 * refused.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.content.SharedPreferences;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.school.CampusActivity;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends AppTestCase {

    @Test
    public void resetPasswordOpensTheResetScreen() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.setting_reset_btn).performClick();
        follow(setting, ResetActivity.class);
    }

    @Test
    public void logOutEndsTheSessionClearsTheLoginAndStopsPush() {
        // The main screen from the login is kept so that its finishing can be checked after
        // log-out.
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.setting_out_btn).performClick();
        follow(setting, LoginActivity.class);
        SharedPreferences saved = PreferencesHelper.getAppPreferences(setting);
        assertFalse(saved.getBoolean("state", true));
        // A null result means no password string is stored any more.
        assertNull(saved.getString("pass", null));
        assertTrue(JPushInterface.isPushStopped(setting));
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());

        // The server has dropped the session: the old token is refused.
        CampusActivity campus = start(CampusActivity.class, null);
        // The refusal is looked up as the dialog fragment tagged "ApiStatus", and its warning text
        // is compared with the token_err string.
        assertEquals(campus.getString(R.string.token_err), dialogText(dialog(campus, "ApiStatus"), R.id.dialog_warning_text));
    }
}
