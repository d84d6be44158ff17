/*
 * Stand-in for CameraX (androidx.camera:camera-view, not served by any registry here), used only
 * where no camera exists: the preview area is a plain grey FrameLayout, the colour of the pictures
 * the ImageCapture stand-in takes.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }
}
