/*
 * Checks the sign history list for a child passed as the STUDENTID extra. It must page in all
 * records, newest first, each with its time, temperature and sign type. A pull to refresh must
 * reload from the start and show a record newly added to the server data. A child with no records
 * gets a single row with the no_data text.
 */
package com.prireza.kindergartenfamily.activity.school;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

public class SignHistoryActivityTest extends AppTestCase {

    /**
     * Starts the history for the given student code.
     */
    private static SignHistoryActivity history(String student) {
        return start(SignHistoryActivity.class, new Intent().putExtra("STUDENTID", student));
    }

    /** What a pull on the list does. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reads the refresh listener from SwipeRefreshLayout's private mListener field and calls
        // it directly, so this depends on that field's name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void pagesInTheRecordsAndAPullStartsAgain() throws Exception {
        startLoggedIn(PARENT, PARENT_PASSWORD);
        SignHistoryActivity history = history("S1001");
        assertEquals(8, rowsWhenAllLoaded(history, R.id.history_recycle));
        assertEquals("2026/12/04 17:10:00", rowText(history, R.id.history_recycle, 0, R.id.item_history_time));
        assertEquals("36.7℃", rowText(history, R.id.history_recycle, 0, R.id.item_history_temperature));
        assertEquals("离园", rowText(history, R.id.history_recycle, 0, R.id.item_history_type));
        assertEquals("入园", rowText(history, R.id.history_recycle, 1, R.id.item_history_type));

        // Copies the first stored record and gives it a later time, so the server holds one more,
        // newer record.
        JsonObject signIn = data.getAsJsonArray("signs").get(0).getAsJsonObject().deepCopy();
        signIn.addProperty("eTime", "2026/12/05 08:01:00");
        data.getAsJsonArray("signs").add(signIn);
        pullToRefresh(history.findViewById(R.id.history_swipe));
        // After the refresh the new record is first in the list, and the total grows from eight to
        // nine.
        idleUntil("the new record first", () -> "2026/12/05 08:01:00".equals(rowText(history, R.id.history_recycle, 0, R.id.item_history_time)));
        assertEquals(9, rowsWhenAllLoaded(history, R.id.history_recycle));
    }

    @Test
    public void aChildWithoutRecordsShowsNoData() {
        startLoggedIn(OTHER_PARENT, OTHER_PASSWORD);
        SignHistoryActivity history = history("S1002");
        RecyclerView list = history.findViewById(R.id.history_recycle);
        // Waits until the adapter is set and its first row has been laid out.
        idleUntil("the empty list", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        View only = list.findViewHolderForAdapterPosition(0).itemView;
        // The empty case is one placeholder row: a plain TextView showing the no_data string.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(history.getString(R.string.no_data), ((TextView) only).getText().toString());
    }
}
