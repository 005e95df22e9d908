/*
 * Returns the app's folder on external storage, creating it and any missing parent folders when it
 * is absent. It also deletes a single file after checking that the file exists.
 */
package com.prireza.kindergartenfamily.helper;

import android.os.Environment;

import java.io.File;

public class StorageHelper {

    /**
     * The app's folder on external storage, made when missing.
     */
    public static String getAppDirectoryPath() {
        File directory = new File(Environment.getExternalStorageDirectory(), "kindergartenfamily");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    public static void delFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }
}
