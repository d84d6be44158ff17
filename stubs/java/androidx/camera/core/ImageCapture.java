/*
 * Stand-in for CameraX (androidx.camera:camera-core, not served by any registry here), used only
 * where no camera exists. It is the camera device: once bound to the camera (ProcessCameraProvider),
 * taking a picture writes a plain grey JPEG into the requested file, then calls back onImageSaved on
 * the given executor.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Unlike CameraX, which captures a frame from the bound camera, this stub's takePicture writes a
 * fixed 640 by 480 plain grey JPEG into the requested file on the given executor, and its builders
 * accept no capture or output settings.
 */
public final class ImageCapture extends UseCase {

    private static final int PICTURE_WIDTH = 640;
    private static final int PICTURE_HEIGHT = 480;
    private static final int JPEG_QUALITY = 90;
    private static final int ERROR_FILE_IO = 1;
    private static final int ERROR_NOT_BOUND = 2;

    ImageCapture() {
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
                            OnImageSavedCallback imageSavedCallback) {
        executor.execute(() -> {
            if (!bound) {
                imageSavedCallback.onError(new ImageCaptureException(ERROR_NOT_BOUND, "Not bound to a camera", null));
                return;
            }
            Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(outputFileOptions.file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } catch (IOException e) {
                imageSavedCallback.onError(new ImageCaptureException(ERROR_FILE_IO,
                        "Cannot save capture result to specified location", e));
                return;
            } finally {
                picture.recycle();
            }
            imageSavedCallback.onImageSaved(new OutputFileResults());
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class Builder {

        public Builder() {
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static final class OutputFileOptions {

        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {

        OutputFileResults() {
        }
    }
}
