/*
 * Each draw resets one reused Path to a circle and clips the canvas to it before ImageView paints.
 * Whatever the parent class draws therefore lands inside the circle.
 */
package com.prireza.kindergartenfamily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * description:圆形图片，图片居中裁剪后只画出圆内部分
 */
public class CircularImage extends ImageView {

    private final Path mPath = new Path();

    public CircularImage(Context context) {
        this(context, null);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The radius is half the shorter side, so a 200×120 view gets a circle of radius 60
        // centred at (100, 60), and its left and right ends are cut away.
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
