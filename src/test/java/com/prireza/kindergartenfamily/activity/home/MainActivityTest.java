package com.prireza.kindergartenfamily.activity.home;

import android.content.SharedPreferences;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestCase {

    @Test
    public void showsTheSchoolAndSavesTheFriendsCircleProfile() {
        MainActivity main = startLoggedIn(PARENT, PARENT_PASSWORD);
        idleUntil("the school's name", () -> "阳光幼儿园".equals(text(main, R.id.title_text)));
        SharedPreferences profile = main.getSharedPreferences("UserId", 0);
        idleUntil("the friends-circle profile", () -> "U1001".equals(profile.getString("UserId", null)));
        assertEquals("乐乐妈妈", profile.getString("eName", null));
    }
}
