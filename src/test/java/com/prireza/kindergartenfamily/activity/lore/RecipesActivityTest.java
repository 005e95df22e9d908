/*
 * Checks that the recipes screen shows five weekday tabs with today's tab selected, and Friday's
 * tab on a weekend. todayOn makes "today" any chosen weekday by shifting the default time zone,
 * starts the screen, waits for its tabs and returns the selected one. The tests then read menu
 * text from pages of the ViewPager.
 */
package com.prireza.kindergartenfamily.activity.lore;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class RecipesActivityTest extends AppTestCase {

    /** The selected tab and its label when "today" is the given day (Calendar's numbering). */
    private static TabLayout.Tab todayOn(int dayOfWeek) {
        TimeZone zone = TimeZone.getDefault();
        // Days from the real weekday to the wanted one, and may be negative. For example, wanting
        // Wednesday (4) on a Friday (6) gives -2.
        int days = dayOfWeek - Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // A zone offset of that many 86400000 ms days moves local time so that Calendar reports
        // the wanted weekday. The real zone is restored in the finally block.
        TimeZone.setDefault(new SimpleTimeZone(days * 24 * 3600 * 1000, "Shifted"));
        try {
            RecipesActivity recipes = start(RecipesActivity.class, null);
            TabLayout tabs = tabsWhenLoaded(recipes, R.id.tab_recipes_tl);
            assertEquals(5, tabs.getTabCount());
            return tabs.getTabAt(tabs.getSelectedTabPosition());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void fiveDaysOfMenusWithTodaySelected() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        TabLayout.Tab wednesday = todayOn(Calendar.WEDNESDAY);
        // Tabs start at Monday as position 0, so Wednesday is 2.
        assertEquals(2, wednesday.getPosition());
        assertEquals("周三", ((TextView) wednesday.getCustomView()).getText().toString());
        // The pager is found through the tab view's context, which is the recipes activity.
        ViewPager pager = ((android.app.Activity) wednesday.getCustomView().getContext()).findViewById(R.id.tab_recipes_vp);
        assertEquals("小米粥、包子", dayText(pager, 2, R.id.recipes_breakfast));
        assertEquals("饺子、冬瓜汤", dayText(pager, 4, R.id.recipes_lunch));
        assertEquals("苹果", dayText(pager, 0, R.id.recipes_snack));
    }

    @Test
    public void onTheWeekendFridayIsSelected() {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        for (int day : new int[]{Calendar.SATURDAY, Calendar.SUNDAY}) {
            TabLayout.Tab friday = todayOn(day);
            // Saturday and Sunday both fall back to the last tab, Friday at position 4.
            assertEquals(4, friday.getPosition());
            assertEquals("周五", ((TextView) friday.getCustomView()).getText().toString());
        }
    }
}
