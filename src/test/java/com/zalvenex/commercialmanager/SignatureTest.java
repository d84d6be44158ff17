/*
 * Draws a stroke on the signature canvas and saves it. The test then checks three things: the
 * signing screen closes, any broadcast carrying the signature is limited to this package, and a
 * JPEG with the canvas width is written under the app's external files. Native graphics mode makes
 * the drawing render real pixels, so the saved image can be sampled for ink and background
 * colours.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvenex.commercialmanager.activities.DrawSignActivity;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.models.TasksModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Native graphics are needed, or the canvas would save no drawn pixels to test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

    @Test
    public void drawnSignatureIsSavedAsJpegOnTheTask() throws Exception {
        TaskDetails details = Driver.openTask(Driver.startShift("jsmith", "green123"), "Harbour View Hotel").get();
        details.findViewById(R.id.btnTakeSignature).performClick();
        Activity signing = AppLauncher.follow(details);
        assertEquals(DrawSignActivity.class, signing.getClass());

        // The drawing view is the first child of drawBody.
        View canvas = ((ViewGroup) signing.findViewById(R.id.drawBody)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // One stroke runs from (40,100) through (160,160) to (280,100); all events share one
        // timestamp.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 100, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, 160, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 280, 100, 0));
        ViewGroup footer = signing.findViewById(R.id.footer);
        for (int i = 0; i < footer.getChildCount(); i++) {
            // Every footer child is cast to TextView; only the child labelled SAVE is clicked.
            if (((TextView) footer.getChildAt(i)).getText().equals("SAVE")) {
                footer.getChildAt(i).performClick();
            }
        }
        // Lets the save and finish steps posted to the main looper run.
        ShadowLooper.idleMainLooper();

        assertTrue(signing.isFinishing());
        for (Intent sent : Shadows.shadowOf(details.getApplication()).getBroadcastIntents()) {
            if (sent.hasExtra("TaskSignature")) {
                assertEquals(details.getPackageName(), sent.getPackage()); // the signature reaches only this app
            }
        }
        // 5001 is the customer id behind the task opened as Harbour View Hotel.
        File signature = new File(TasksModel.getSignaturePathByCustomerId(5001));
        assertEquals(new File(details.getExternalFilesDir(null), "CommercialSignature"), signature.getParentFile());
        BufferedImage jpeg = ImageIO.read(signature);
        assertEquals(canvas.getWidth(), jpeg.getWidth());
        // (100,130) lies on the first segment: the slope from (40,100) to (160,160) is 0.5, so y
        // at x=100 is 100+60×0.5=130. Its low byte (blue) must be dark ink.
        assertTrue((jpeg.getRGB(100, 130) & 0xff) < 0x80);
        // (20,20) is far from the stroke, so it must stay near white.
        assertTrue((jpeg.getRGB(20, 20) & 0xff) > 0xc0);
    }
}
