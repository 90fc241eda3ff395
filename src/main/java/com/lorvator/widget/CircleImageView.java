/*
 * Draws the view's normal image through a circular clip centred in the view, whose diameter is the
 * shorter side. The circle path is rebuilt on each size change and wrapped around the superclass
 * draw. CENTER_CROP makes the picture fill the whole square, so the circle has no empty edges.
 */
package com.lorvator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its drawable cropped to a circle. It clips whatever drawable it holds, so
 * Glide's cross-fade works with it.
 */
public class CircleImageView extends ImageView {

    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // For example, a 200x120 view gives centre (100, 60) and radius 60, so 40 px bands on the
        // left and right are clipped away.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore around the draw so the clip does not carry over to later drawing on the
        // same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
