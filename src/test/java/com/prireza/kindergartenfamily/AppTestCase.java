package com.prireza.kindergartenfamily;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prireza.kindergartenfamily.activity.StartActivity;
import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.bean.SchoolData;

import cn.vlang.xmpp.service.CameraService;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, which each test starts afresh
 * from stubs/backend/school.json.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Parents of the data file: the first child has sign records and a course table, the second none. */
    protected static final String PARENT = "13800001001", PARENT_PASSWORD = "123456";
    protected static final String OTHER_PARENT = "13800001002", OTHER_PASSWORD = "654321";

    /** The backend's kindergarten, which tests may change before the app asks for it. */
    protected JsonObject data;
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        data = BackendServer.load(BackendServer.DATA_FILE);
        backend = BackendServer.start(data);
        // The app caches the session in statics, which outlive one test in the same sandbox.
        BaseApplication.setOpenId(null);
        BaseApplication.setTokenId(null);
        BaseApplication.setsStudent(null);
        BaseApplication.setsEndTimer(null);
        BaseApplication.setmSchool(new SchoolData());
        // So does FileProvider's cache of folders, while each test has folders of its own.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        // Robolectric binds no service by itself: hand it the manifest's camera service, as Android would.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), CameraService.class),
                Robolectric.setupService(CameraService.class).onBind(null));
    }

    @After
    public void stopBackend() {
        // Runs what is still queued, such as the re-enabling of ButterKnife's debounced clicks.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** A restarted server has lost every session. */
    protected void restartBackend() throws Exception {
        backend.stop();
        backend = BackendServer.start(data);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds, while the app's background work goes on.
     * Robolectric's clock is moved on with the real one, so delayed messages come due.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a while of real time, as between two taps. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Waits for the next screen that the activity starts, and starts it as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        idleUntil(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** From the launcher to the login screen, as a user who has granted the permissions. */
    protected static LoginActivity startToLogin() {
        grantStartPermissions();
        StartActivity start = start(StartActivity.class, new Intent(app(), StartActivity.class));
        return follow(start, LoginActivity.class);
    }

    /** Logs in on the login screen and returns the main screen that it opens. */
    protected static MainActivity login(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return follow(login, MainActivity.class);
    }

    protected static MainActivity startLoggedIn(String phone, String password) {
        return login(startToLogin(), phone, password);
    }

    /** The row of a list, scrolled into view. */
    protected static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        idleUntil("row " + position, () -> {
            recycler.scrollToPosition(position);
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(Activity activity, int list, int position, int id) {
        return ((TextView) row(activity, list, position).findViewById(id)).getText().toString();
    }

    /** Scrolls a paged list to its end until its footer says that there are no more; returns its rows. */
    protected static int rowsWhenAllLoaded(Activity activity, int list) {
        idleUntil("the last page", () -> {
            RecyclerView recycler = activity.findViewById(list);
            if (recycler == null || recycler.getAdapter() == null) {
                return false;
            }
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            View footer = recycler.getLayoutManager().findViewByPosition(recycler.getAdapter().getItemCount() - 1);
            return footer != null && footer.findViewById(R.id.item_foot_remid) != null
                    && "已经没有数据了".equals(((TextView) footer.findViewById(R.id.item_foot_remid)).getText().toString());
        });
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount() - 1;
    }

    /** The dialog fragment shown under the tag, once it has its view. */
    protected static DialogFragment dialog(Activity activity, String tag) {
        idleUntil("dialog " + tag, () -> {
            DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        });
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    protected static String dialogText(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** A picture as the gallery or the camera leaves it, written to the stream. */
    protected static void writePicture(OutputStream out) throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get("stubs/backend/img/student.png")); OutputStream to = out) {
            in.transferTo(to);
        }
    }

    /** A picture in the app's cache, as the gallery hands it back. */
    protected static Intent pickedPicture() throws IOException {
        File picked = new File(app().getCacheDir(), "picked.png");
        writePicture(Files.newOutputStream(picked.toPath()));
        return new Intent().setData(Uri.fromFile(picked));
    }

    /** The tabs of a screen, once its pages have loaded. */
    protected static TabLayout tabsWhenLoaded(Activity activity, int tabs) {
        TabLayout layout = activity.findViewById(tabs);
        idleUntil("the tabs", () -> layout.getTabCount() > 0);
        return layout;
    }

    /** A text on one page of a pager of fragments. */
    protected static String dayText(ViewPager pager, int day, int id) {
        pager.setCurrentItem(day);
        idleFor(50);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(day);
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Taps the toolbar's arrow. */
    protected static void navigateUp(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.title_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        fail("no arrow");
    }

    protected static void toastSays(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
