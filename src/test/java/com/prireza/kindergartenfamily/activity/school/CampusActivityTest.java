/*
 * Checks that the campus news list loads seven rows across its pages, and that tapping a row opens
 * BasicDetailsActivity with that item's title, author, time and content.
 */
package com.prireza.kindergartenfamily.activity.school;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.lore.BasicDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CampusActivityTest extends AppTestCase {

    @Test
    public void pagesInTheNewsAndAnItemOpensItsDetails() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        CampusActivity campus = start(CampusActivity.class, null);
        // Seven rows once loading is done, so index 6 is the last item.
        assertEquals(7, rowsWhenAllLoaded(campus, R.id.campus_recycle));
        assertEquals("安全制度", rowText(campus, R.id.campus_recycle, 6, R.id.item_campus_title));
        row(campus, R.id.campus_recycle, 1).performClick();
        BasicDetailsActivity details = follow(campus, BasicDetailsActivity.class);
        assertEquals("园所环境", text(details, R.id.basicdetails_title));
        assertEquals("园长办公室", text(details, R.id.basicdetails_author));
        assertEquals("2026/11/19 09:00:00", text(details, R.id.basicdetails_time));
        // The content is trimmed so only its text is compared.
        assertEquals("园所环境：阳光幼儿园以爱与陪伴为本。", text(details, R.id.basicdetails_content).trim());
    }
}
