/*
 * Checks that the about screen shows the app's name, its version and its toolbar title, and that
 * the toolbar arrow closes it.
 */
package com.prireza.kindergartenfamily.activity.center;

import android.support.v7.widget.Toolbar;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutActivityTest extends AppTestCase {

    @Test
    public void showsTheNameAndVersionAndGoesBack() {
        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("幼儿园家长端", text(about, R.id.about_name));
        assertEquals("版本 1.0", text(about, R.id.about_version));
        Toolbar toolbar = about.findViewById(R.id.title_toolbar);
        assertEquals("关于", toolbar.getTitle().toString());
        // navigateUp taps the first ImageButton among the toolbar's children, which is the up
        // arrow.
        navigateUp(about);
        assertTrue(about.isFinishing());
    }
}
