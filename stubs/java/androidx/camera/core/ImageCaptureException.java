/*
 * Stand-in for CameraX (androidx.camera:camera-core, not served by any registry here), used only
 * where no camera exists: the error an ImageCapture stand-in reports when it can't write the picture.
 */
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
    }
}
