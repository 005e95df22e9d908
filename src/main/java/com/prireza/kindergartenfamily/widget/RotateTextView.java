/*
 * Custom TextView that paints a coloured triangular badge with its own label, rotated by -45
 * degrees, beneath the normal TextView content. setText(String) and setBackgroundColor store the
 * label and fill colour, then call invalidate. On each pass, onDraw rebuilds both paints and the
 * path from the measured width.
 */
package com.prireza.kindergartenfamily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description:自定义带角标的TextView
 */

public class RotateTextView extends TextView {
    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String text = "";

    private int backgroundColor = Color.WHITE;

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        // Rotation pivots on (width, width). With width 90, before rotation the triangle points
        // are (30,30), (150,30) and (90,90), and the text is drawn at (59,54) with size 20.
        canvas.rotate(-45, width, width);
        Paint backgoundPaint = new Paint();
        backgoundPaint.setColor(backgroundColor);
        backgoundPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(width / 3, width / 3);
        path.lineTo((int) (width * 1.67), width / 3);
        path.lineTo(width, width);
        path.close();
        canvas.drawPath(path, backgoundPaint);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize((int) (width * 0.23));
        canvas.drawText(text, (int) (width * 0.66), (int) (width * 0.6), paint);
        // super.onDraw runs last, so the TextView's own text paints over the badge.
        super.onDraw(canvas);
    }


    /**
     * This overloads rather than overrides TextView.setText(CharSequence). A String argument picks
     * this method, which sets only the badge label and leaves the TextView's own text as it was.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // super is not called, so the view's background is untouched; the colour only fills the
        // badge triangle.
        backgroundColor = color;
        invalidate();
    }
}
