package com.prireza.kindergartenfamily.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTestCase {

    @Test
    public void offlineShowsTheNetworkPanelAndClosesAfterTheCountdown() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity start = start(StartActivity.class, new Intent(app(), StartActivity.class));
        assertEquals(View.VISIBLE, start.findViewById(R.id.startpage_network).getVisibility());
        idleUntil("the countdown", () -> "3".equals(text(start, R.id.startpage_button_time)));
        idleUntil("the splash to close", start::isFinishing);
    }

    @Test
    public void onlineWithPermissionsGoesToLogin() {
        startToLogin();
    }
}
