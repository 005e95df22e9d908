/*
 * Encodes a bitmap as Base64 text of its JPEG bytes.
 */
package com.prireza.kindergartenfamily.helper;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Helper {

    /**
     * The bitmap as a JPEG, in Base64.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 80 out of 100. NO_WRAP keeps the Base64 result on a single line with no
        // newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
