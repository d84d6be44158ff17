/*
 * Draws a TextView's text layout turned by 90 degrees. Measuring runs with the width and height
 * specs swapped and the result swapped back, so the text is laid out as if horizontal. Drawing
 * then rotates the canvas one way or the other, depending on the topDown flag that init derives
 * from the gravity.
 */
package com.zalvenex.commercialmanager.uiElements;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn rotated by 90 degrees (a vertical label). The text reads top-down, or bottom-up
 * when the view's vertical gravity is bottom.
 */
public class VerticalTextView extends AppCompatTextView {

    /**
     * Fixed at construction; later setGravity calls do not change it.
     */
    private boolean topDown;

    public VerticalTextView(Context context) {
        super(context);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final int gravity = getGravity();
        // A bottom vertical gravity is taken as the reading direction and replaced with TOP,
        // keeping the horizontal bits.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure as a horizontal text in the swapped space, then swap the result back
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Example: text measured as 200 wide by 40 tall as a horizontal line becomes a view 40
        // wide and 200 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // The layout is drawn directly instead of through super.onDraw, so the paint needs the
        // current text color and drawable state set by hand.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();
        if (topDown) {
            // Moves the origin to the top-right corner and turns it clockwise, so the text's
            // x-axis runs down the view.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Moves the origin to the bottom-left corner and turns it counter-clockwise, so the
            // text runs upward.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        // Padding is applied in the rotated frame, so the left padding lies along the view's
        // length.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        Layout layout = getLayout();
        // The layout is null until the text has been measured.
        if (layout != null) {
            layout.draw(canvas);
        }
        canvas.restore();
    }
}
