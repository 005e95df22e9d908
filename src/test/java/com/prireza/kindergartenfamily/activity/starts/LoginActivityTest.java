/*
 * Exercises login through LoginActivity's phone and password fields and its button, and what
 * happens once the session ends. A good login is checked everywhere it is kept: the main title,
 * BaseApplication's school, the SchoolName preferences and the app preferences' state, user and
 * token. Each refused login must toast and start no activity. The last test ends the session
 * behind a running MainActivity and follows the expired-token dialog back to login.
 */
package com.prireza.kindergartenfamily.activity.starts;

import android.app.DialogFragment;
import android.content.SharedPreferences;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.school.CampusActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Sets both fields before clicking, empty strings included, so each test controls exactly what
     * the button submits.
     */
    private static void tryLogin(LoginActivity login, String phone, String password) {
        ((android.widget.TextView) login.findViewById(R.id.login_phone)).setText(phone);
        ((android.widget.TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void logsInKeepsTheSessionAndTheSchoolAndOpensMain() {
        MainActivity main = login(startToLogin(), PARENT, PARENT_PASSWORD);
        assertEquals("阳光幼儿园", text(main, R.id.title_text));
        assertEquals("阳光幼儿园", BaseApplication.getmSchool().geteName());
        assertEquals("阳光幼儿园", main.getSharedPreferences("SchoolName", 0).getString("SchoolName", null));
        SharedPreferences saved = PreferencesHelper.getAppPreferences(main);
        assertTrue(saved.getBoolean("state", false));
        assertEquals("U1001", saved.getString("user", null));
        // The saved token must match the one BaseApplication holds, not just be present.
        assertEquals(BaseApplication.getTokenId(), saved.getString("token", null));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = startToLogin();
        // BackendServer.login refuses a password that does not match with reason 102, the same
        // reason it gives for an unknown phone.
        tryLogin(login, PARENT, "111111");
        toastSays("帐号或密码错误，请重新输入");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsGetTheServersAnswerForMissingInformation() {
        LoginActivity login = startToLogin();
        // BackendServer.require treats an empty value like a missing one and refuses with reason
        // 101, so blank fields get that answer.
        tryLogin(login, "", "");
        toastSays("传输信息不完整");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEndedSessionLeadsBackToLogin() throws Exception {
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        restartBackend();
        main.findViewById(R.id.home_campus).performClick();
        CampusActivity campus = follow(main, CampusActivity.class);
        DialogFragment expired = dialog(campus, "ApiStatus");
        assertEquals(campus.getString(R.string.token_err), dialogText(expired, R.id.dialog_warning_text));
        // Confirming the dialog must open LoginActivity from the campus screen and finish both the
        // campus screen and the MainActivity below it.
        expired.getDialog().findViewById(R.id.dialog_enter).performClick();
        follow(campus, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(campus.isFinishing());
    }
}
