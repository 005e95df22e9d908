/*
 * Walks the app from the launcher screen to the login screen under Robolectric with native
 * graphics on a 360×640dp xhdpi screen. It saves a PNG of each screen on the way. start() moves
 * between screens through AppTestCase's helpers, and picture() renders one activity's window into
 * a bitmap and writes it out.
 */
package com.prireza.kindergartenfamily;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prireza.kindergartenfamily.activity.StartActivity;
import com.prireza.kindergartenfamily.activity.starts.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: the backend replacement, then the app from its launcher, as a user
 * who grants its permissions. Pictures of the screens go to target/screens. Not part of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws IOException {
        grantStartPermissions();
        StartActivity start = start(StartActivity.class, new Intent(app(), StartActivity.class));
        picture(start, "1-start");
        // follow waits for the intent the launcher fires and builds LoginActivity from it; the run
        // fails if a different screen opens.
        LoginActivity login = follow(start, LoginActivity.class);
        picture(login, "2-login");
    }

    static void picture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor view's size, so the PNG covers the whole window at
        // the configured density.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates the folder on first use; the try block closes the stream even if compress
        // throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
