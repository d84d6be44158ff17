/*
 * Records finger strokes as one growing Path and paints it in black over a white fill on every
 * draw. A touch-down starts a new subpath, each move adds smoothed curve segments through the
 * private lineTo helper, and lifting the finger ends the stroke. The fields lastX, lastY and moved
 * carry state between touch events, and clearScreen empties the path.
 */
package com.zalvenex.commercialmanager.uiElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature canvas: draws the path of the finger in black on a white background
 * (DrawSignRelativeLayout saves what is shown as a JPEG, so the background must be opaque).
 */
public class DrawView extends View {

    private static final float STROKE_WIDTH = 6f;
    /**
     * lineTo drops any point that is under 2 px from the last accepted point on both axes; for
     * example, a move from (10, 10) to (11, 11.5) adds nothing.
     */
    private static final float TOUCH_TOLERANCE = 2f;

    private final Path path = new Path();
    private final Paint paint = new Paint();
    private float lastX;
    private float lastY;
    /**
     * Set false on each touch-down and true only when lineTo accepts a point; ACTION_UP reads it
     * to choose between a dot and a closing segment.
     */
    private boolean moved;

    public DrawView(Context context) {
        super(context);
        init();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The white fill is repainted under the path on each frame, so the view never shows
        // through as transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a parent, such as a scrolling container, from taking the gesture away
                    // in the middle of a stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Starts a new subpath; earlier strokes stay in the path until clearScreen resets
                // it.
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Move events batch the samples taken since the last event; feeding them in first
                // keeps fast strokes from turning into straight chords.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // a tap leaves a dot
                    path.lineTo(x + 0.1f, y);
                } else {
                    // Each curve ends at a midpoint, so this straight segment closes the gap
                    // between the last midpoint and the point where the finger lifted.
                    path.lineTo(x, y);
                }
                break;
            default:
                // Other actions, such as a cancel, are not consumed and trigger no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    private void lineTo(float x, float y) {
        // Example: with lastX = 10 and x = 14, the curve uses (10, lastY) as its control point and
        // ends at x = 12, so the stroke trails the finger by half a step.
        if (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE) {
            // smooth the stroke with a curve through the midpoints
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            moved = true;
        }
    }

    /**
     * Removes everything drawn so far.
     */
    public void clearScreen() {
        // Only the path is reset; lastX, lastY and moved are set again by the next touch-down.
        path.reset();
        invalidate();
    }
}
