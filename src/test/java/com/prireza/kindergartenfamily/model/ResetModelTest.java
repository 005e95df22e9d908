/*
 * Runs the SMS password reset through ResetModel: request a code, try a wrong one, try the right
 * one, then log in with the new password. The code and the new password are read from what the
 * backend prints to System.out, which is captured for the reset and restored in finally even when
 * an assertion fails.
 */
package com.prireza.kindergartenfamily.model;

import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.api.ApiStatus;
import com.prireza.kindergartenfamily.base.BaseData;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;

public class ResetModelTest extends ModelTestCase {

    /** The backend logs each SMS that it would send; this reads the number in the last one. */
    private static String smsNumber(ByteArrayOutputStream log) {
        // The \S+ skips the one-word label before the six digits, and the loop keeps the last
        // match, so after the reset this returns the new password instead of the code.
        Matcher number = Pattern.compile("SMS to " + PARENT + ": \\S+ (\\d{6})").matcher(log.toString());
        String last = null;
        while (number.find()) {
            last = number.group(1);
        }
        return last;
    }

    @Test
    public void theRightSmsCodeResetsThePasswordAndAWrongOneIsRefused() {
        LoginActivity login = startToLogin();
        ResetModel reset = new ResetModel(login);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Answer<BaseData> sent = listen(reset);
            reset.getValiSms(PARENT);
            sent.get(true);
            String code = smsNumber(log);

            Answer<BaseData> wrong = listen(reset);
            // Chooses six digits that cannot equal the real code, whatever was sent.
            reset.onRetrievePassword(PARENT, code.equals("000000") ? "000001" : "000000");
            // BackendServer.retrievePassword refuses a wrong code with reason 106 and removes the
            // code only on success, so the right attempt below still works.
            assertEquals(106, wrong.get(false).getReason());
            ApiStatus.networkToast(login, wrong.get(false).getReason());
            toastSays(login.getString(R.string.key_err));

            Answer<BaseData> right = listen(reset);
            reset.onRetrievePassword(PARENT, code);
            right.get(true);
        } finally {
            System.setOut(out);
        }
        // The last SMS holds the new password, which must now log the parent in.
        login(login, PARENT, smsNumber(log));
    }
}
