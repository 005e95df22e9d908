package com.prireza.kindergartenfamily.helper;

import android.content.Context;
import android.widget.ImageView;

import com.prireza.kindergartenfamily.R;
import com.squareup.picasso.Picasso;

public class PicassoHelper {

    /**
     * Loads a picture from the server; spaceimage shows while it loads and when it fails.
     */
    public static void getImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(R.drawable.spaceimage).error(R.drawable.spaceimage).into(imageView);
    }

    public static void getImage(Context context, int resourceId, ImageView imageView) {
        Picasso.with(context).load(resourceId).into(imageView);
    }
}
