/*
 * Drives the password-reset screen through its three password fields and its enter button. A
 * correct old password must change the password on the server and lead to the login screen. Empty,
 * mismatched or wrong input must be refused with a toast and must start no other screen. Both
 * tests first log in as the parent and then start ResetActivity with no intent, so the reset runs
 * against that session.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.app.DialogFragment;
import android.widget.TextView;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.helper.PreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ResetActivityTest extends AppTestCase {

    /**
     * Fills the old, new and repeated passwords in that order, then clicks the enter button. Each
     * call sets all three fields, so one submission never carries over text from the one before.
     */
    private static void submit(ResetActivity reset, String old, String fresh, String again) {
        ((TextView) reset.findViewById(R.id.reset_oldpass_et)).setText(old);
        ((TextView) reset.findViewById(R.id.reset_newpass_et)).setText(fresh);
        ((TextView) reset.findViewById(R.id.reset_enterpass_et)).setText(again);
        reset.findViewById(R.id.reset_enter_btn).performClick();
    }

    @Test
    public void theRightOldPasswordChangesItOnTheServer() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        ResetActivity reset = start(ResetActivity.class, null);
        submit(reset, PARENT_PASSWORD, "246810", "246810");
        DialogFragment done = dialog(reset, "ResetActivity");
        assertEquals(reset.getString(R.string.rest_password_Success), dialogText(done, R.id.dialog_warning_text));
        done.getDialog().findViewById(R.id.dialog_enter).performClick();
        // The dialog's button must clear the saved "state" flag. The default of true makes this
        // assertion fail if the key was never written.
        assertFalse(PreferencesHelper.getAppPreferences(reset).getBoolean("state", true));
        LoginActivity login = follow(reset, LoginActivity.class);

        ((TextView) login.findViewById(R.id.login_phone)).setText(PARENT);
        ((TextView) login.findViewById(R.id.login_password)).setText(PARENT_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // The old password is now refused, which shows the change reached the server and not only
        // the local preferences.
        toastSays("帐号或密码错误，请重新输入");
        login(login, PARENT, "246810");
    }

    @Test
    public void emptyMismatchedAndWrongOldPasswordsAreRefused() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        ResetActivity reset = start(ResetActivity.class, null);
        submit(reset, PARENT_PASSWORD, "", "");
        toastSays(reset.getString(R.string.password_err));
        idleFor(100);
        submit(reset, PARENT_PASSWORD, "246810", "246811");
        toastSays(reset.getString(R.string.password_look_err));
        idleFor(100);
        // Here the new passwords match but the old one is wrong, so the refusal comes from the
        // old-password check and uses the login_err string.
        submit(reset, "000000", "246810", "246810");
        toastSays(reset.getString(R.string.login_err));
        // None of the three refusals started another screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
