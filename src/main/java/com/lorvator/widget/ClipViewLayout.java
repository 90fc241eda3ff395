/*
 * A crop view: one Matrix maps the bitmap into view space, the area outside a frame is dimmed, and
 * the user drags with one finger or pinches to zoom. setImageSrc decodes a downsampled bitmap.
 * place() fits it to cover the frame once both the bitmap and a view size exist. onSizeChanged and
 * setClipType rebuild the frame. After every matrix change, keepCovered adjusts scale and offset
 * so the picture still fills the frame. clip() replays the same matrix into a frame-sized bitmap,
 * so the output matches what is on screen.
 */
package com.lorvator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop view: a picture that can be moved and pinched under a fixed frame (a circle for type 0,
 * a 4:3 rectangle for type 1). clip() returns the part of the picture inside the frame's square
 * or rectangle.
 */
public class ClipViewLayout extends FrameLayout {

    /**
     * Null until a decode succeeds; every path that uses it checks for null first.
     */
    private Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates. It is shared by onDraw and clip(), so the preview
     * and the result agree.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Frame in view coordinates; it is empty while the view has no size.
     */
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Whole view minus the frame-shaped hole, filled with shadePaint.
     */
    private final Path shade = new Path();
    private final ScaleGestureDetector scaleDetector;
    private int clipType;
    /**
     * Set once the matrix has been fitted to the current bitmap, so later size changes keep the
     * user's pan and zoom instead of re-fitting.
     */
    private boolean placed;
    private float lastX, lastY;
    /**
     * Id of the finger that drives panning; -1 until the first touch.
     */
    private int pointerId = -1;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this neither the picture nor the frame
        // would be drawn.
        setWillNotDraw(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale about the pinch focus so the point under the fingers stays put;
                // keepCovered then pushes the zoom back up if the picture has shrunk below the
                // frame.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepCovered();
                invalidate();
                return true;
            }
        });
    }

    /** 0: round frame (avatar); 1: rectangular frame. */
    public void setClipType(int type) {
        clipType = type;
        // Before layout the width and height are 0, which leaves the frame empty until
        // onSizeChanged rebuilds it. The matrix is not re-fitted here, but keepCovered enlarges it
        // if the new frame needs more.
        updateFrame(getWidth(), getHeight());
        invalidate();
    }

    /** Loads a file://, content:// or bare path Uri, scaled down to about the screen's size. */
    public void setImageSrc(Uri uri) {
        bitmap = decode(uri);
        // Cleared so place() fits the new bitmap. If the view has no size yet, place() returns
        // early and onSizeChanged does the fit later.
        placed = false;
        place();
        invalidate();
    }

    /** The picture inside the frame, or null when there is nothing to clip. */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The size is the frame's bounding box cut to whole pixels, so a round frame yields the
        // square around the circle with its corners included.
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // White shows only where the picture itself has transparent pixels, because keepCovered
        // keeps the frame filled.
        canvas.drawColor(Color.WHITE);
        // Shift so the frame's top-left corner lands at (0, 0) of the output.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, paint);
        return out;
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = Math.max(dm.widthPixels, dm.heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image size. When the stream can't be opened or isn't an image,
        // the size stays non-positive and null is returned.
        options.inJustDecodeBounds = true;
        decode(uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample size while halving again would still reach the screen's longer side.
        // For example, with a 1920 px screen side and a 4000x3000 image: 4000/2 = 2000 ≥ 1920
        // gives sample 2, then 4000/4 = 1000 stops, so the decode is 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                    : getContext().getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void updateFrame(int w, int h) {
        // A 30 dp margin on each side. For example, a 1080x1920 view at density 3 gives margin 90
        // and fw 900; type 1 gives fh 675, so the frame is (90, 622.5, 990, 1297.5).
        float margin = 30 * getResources().getDisplayMetrics().density;
        float fw = Math.max(0, Math.min(w, h) - 2 * margin);
        float fh = clipType == 1 ? fw * 3 / 4 : fw;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        shade.reset();
        // EVEN_ODD makes the inner shape cut a hole in the outer rectangle, so only the area
        // outside the frame is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, w, h, Path.Direction.CW);
        if (clipType == 1) {
            shade.addRect(frame, Path.Direction.CW);
        } else {
            shade.addCircle(frame.centerX(), frame.centerY(), fw / 2, Path.Direction.CW);
        }
        // The new frame may be larger than the picture's current bounds.
        keepCovered();
    }

    /** Scales the picture to cover the frame and centres it, once the view has a size. */
    private void place() {
        if (bitmap == null || frame.isEmpty() || placed) {
            return;
        }
        // The larger ratio makes both sides cover. For example, a 900x900 frame and a 2000x1500
        // bitmap give max(0.45, 0.6) = 0.6, i.e. 1200x900, centred with 150 px hanging over on
        // each side.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                frame.centerY() - bitmap.getHeight() * scale / 2);
        placed = true;
    }

    /** Keeps the frame filled by the picture: not smaller than the frame and not off its edges. */
    private void keepCovered() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(r);
        // A value above 1 means the picture is smaller than the frame on at least one side, so it
        // is scaled about the frame centre and its bounds are re-mapped.
        float grow = Math.max(frame.width() / r.width(), frame.height() / r.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(r);
        }
        // Once the picture is at least frame-sized, at most one edge test per axis can hold, and
        // the shift moves that edge back onto the frame. For example, r.left 120 and frame.left 90
        // give dx -30.
        float dx = r.left > frame.left ? frame.left - r.left : r.right < frame.right ? frame.right - r.right : 0;
        float dy = r.top > frame.top ? frame.top - r.top : r.bottom < frame.bottom ? frame.bottom - r.bottom : 0;
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame(w, h);
        place();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a picture the touch is not consumed.
            return false;
        }
        // The detector sees every event, including those also used for panning.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // Follow the first finger still down.
            int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            pointerId = event.getPointerId(index);
            lastX = event.getX(index);
            lastY = event.getY(index);
        } else if (action == MotionEvent.ACTION_MOVE) {
            int index = event.findPointerIndex(pointerId);
            if (index >= 0) {
                // While pinching, moves are not applied as pans. lastX/lastY are still updated, so
                // panning resumes without a jump.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                    keepCovered();
                    invalidate();
                }
                lastX = event.getX(index);
                lastY = event.getY(index);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // Draw order matters: picture, then the shade over it, then the frame outline on top.
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        canvas.drawPath(shade, shadePaint);
        if (clipType == 1) {
            canvas.drawRect(frame, strokePaint);
        } else {
            // For type 0 the frame is square, so half its width is the circle's radius.
            canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2, strokePaint);
        }
    }
}
