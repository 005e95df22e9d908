/*
 * Shows the app's dialogs, one popup window and one custom view over a fresh AboutActivity, and
 * checks their texts and where their buttons lead. Listeners append labels to the shared taps
 * list, so one equality check proves both which callbacks ran and in what order. Fragment removals
 * are committed later, so closing is awaited with idleUntil rather than asserted at once. Two
 * CheckOnlineDialog tests cover its countdown while its host lives and after the host is
 * destroyed.
 */
package com.prireza.kindergartenfamily.dialog;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.R;
import com.prireza.kindergartenfamily.activity.center.AboutActivity;
import com.prireza.kindergartenfamily.widget.RotateTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DialogsTest extends AppTestCase {

    private AboutActivity host;
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> taps = new ArrayList<>();

    @Before
    public void openHost() {
        host = start(AboutActivity.class, null);
    }

    private DialogFragment show(DialogFragment dialog, String tag) {
        dialog.show(host.getFragmentManager(), tag);
        return dialog(host, tag);
    }

    private static void tap(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
    }

    @Test
    public void courseDialogShowsItsTextsAndRoutesBothButtons() {
        CourseDialog course = new CourseDialog("课程调整", "周五下午改上美术课");
        course.setOnClickListener(v -> taps.add("enter"));
        course.setOnClickListener1(v -> taps.add("other"));
        show(course, "course");
        assertEquals("课程调整", dialogText(course, R.id.dialog_warning));
        assertEquals("周五下午改上美术课", dialogText(course, R.id.dialog_warning_text));
        tap(course, R.id.dialog_enter);
        // R.id.dialog is the second button and must reach the listener set with
        // setOnClickListener1, not the first one.
        tap(course, R.id.dialog);
        assertEquals(List.of("enter", "other"), taps);
    }

    @Test
    public void updateDialogShowsItsHtmlWaitClosesItAndUpdateNowIsRouted() {
        UpdateDialog update = UpdateDialog.newInstance("<b>新</b>版本", false);
        update.setOnClickListener(v -> taps.add("update"));
        show(update, "update");
        // The bold tags are gone from the shown text, so the content is rendered as HTML rather
        // than set as it is.
        assertEquals("新版本", dialogText(update, R.id.dialog_update_content));
        tap(update, R.id.dialog_update_once);
        assertEquals(List.of("update"), taps);
        tap(update, R.id.dialog_update_wait);
        idleUntil("the dialog to close", () -> !update.isAdded());
    }

    @Test
    public void bigImageDialogShowsThePictureOrThePlaceholder() {
        // A non-empty address is loaded through Picasso, recognised by the drawable's simple class
        // name once loading finishes.
        DialogFragment picture = show(BigImageDialog.newInstance("https://api.family-app.example/img/card.png"), "picture");
        ImageView image = picture.getDialog().findViewById(R.id.big_image);
        idleUntil("the picture", () -> image.getDrawable() != null
                && "PicassoDrawable".equals(image.getDrawable().getClass().getSimpleName()));
        DialogFragment empty = show(BigImageDialog.newInstance(""), "empty");
        // An empty address gives a dialog with no arguments, yet it must still show a placeholder
        // picture.
        assertNull(empty.getArguments());
        ImageView placeholder = empty.getDialog().findViewById(R.id.big_image);
        idleUntil("the placeholder", () -> placeholder.getDrawable() != null);
    }

    @Test
    public void checkOnlineDialogCountsDownAndItsButtonsStayOrLeave() {
        DialogFragment stay = show(new CheckOnlineDialog(), "stay");
        // The remind text changes as the countdown runs, so the test waits until it ends with the
        // timeout text.
        idleUntil("the countdown", () -> dialogText(stay, R.id.dialog_check_remind).endsWith(host.getString(R.string.limit_timer_out_text)));
        tap(stay, R.id.dialog_check_look);
        idleUntil("the dialog to close", () -> !stay.isAdded());
        assertFalse(host.isFinishing());

        // The leave button must finish the host activity itself, not only close the dialog.
        tap(show(new CheckOnlineDialog(), "leave"), R.id.dialog_check_out);
        assertTrue(host.isFinishing());
    }

    @Test
    public void checkOnlineDialogStopsCountingWhenItsActivityIsGone() {
        ActivityController<AboutActivity> player = Robolectric.buildActivity(AboutActivity.class).setup();
        new CheckOnlineDialog().show(player.get().getFragmentManager(), "gone");
        // No assertion: the test passes if the countdown, started 1.5 seconds before its activity
        // is destroyed, causes no error in the 2.5 seconds after.
        idleFor(1500);
        player.pause().stop().destroy();
        idleFor(2500);
    }

    @Test
    public void replaceDialogRoutesCameraAndGalleryAndCloses() {
        ReplaceDialog replace = new ReplaceDialog(host);
        replace.setUploadListener(new ReplaceDialog.onUploadPhotoListener() {
            @Override
            public void onCameraUpload() {
                taps.add("camera");
            }

            @Override
            public void onPhotoUpload() {
                taps.add("gallery");
            }
        });
        // ReplaceDialog is a popup window, not a fragment, so it is shown on the host's decor view
        // and its buttons are found in its content view.
        replace.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View popup = replace.getContentView();
        popup.findViewById(R.id.more_top).performClick();
        popup.findViewById(R.id.more_edit).performClick();
        assertEquals(List.of("camera", "gallery"), taps);
        popup.findViewById(R.id.more_delete).performClick();
        assertFalse(replace.isShowing());
    }

    @Test
    public void rotateTextViewDrawsItsCornerAndText() {
        RotateTextView corner = new RotateTextView(host);
        corner.setText("热");
        corner.setBackgroundColor(Color.RED);
        // Measured and laid out at exactly 100 by 100 so the draw call works on a known area.
        corner.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        corner.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        corner.draw(canvas);
        // The legacy canvas shadow records draw calls rather than pixels: the first path must
        // carry the background colour and the first text event the label.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertNotNull(drawn.getDrawnPath(0));
        assertEquals(Color.RED, drawn.getDrawnPathPaint(0).getColor());
        assertEquals("热", drawn.getDrawnTextEvent(0).text);
    }
}
