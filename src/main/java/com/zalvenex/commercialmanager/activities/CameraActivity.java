/*
 * Captures one photo with the back camera, stamps the current time on it and hands the file back
 * to the caller as the activity result. onCreate binds an ImageCapture use case to this activity's
 * lifecycle once the camera provider is ready, and the camera button calls takePhoto. The capture
 * writes the file, and its callback runs on the single-thread cameraExecutor, where the photo is
 * decoded, watermarked and saved. The result is then set and the activity finished on the UI
 * thread, either as OK with the file or as cancelled.
 */
package com.zalvenex.commercialmanager.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.databinding.ActivityCameraBinding;
import com.zalvenex.commercialmanager.utils.TimeUtils;
import com.zalvenex.commercialmanager.utils.WatermarkOptions;
import com.zalvenex.commercialmanager.utils.WatermarkUtilsKt;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes a photo into a new file of the directory given by the "Directory" extra, stamps the
 * current time on it and returns the file as the "FileKey" extra.
 */
public class CameraActivity extends AppCompatActivity {

    /**
     * JPEG quality, on the 0 to 100 scale, used when the watermarked photo is written back over
     * the captured file.
     */
    private static final int JPEG_QUALITY = 90;

    private ActivityCameraBinding binding;
    private ImageCapture imageCapture;
    /**
     * Runs the capture callbacks, so decoding and recompressing the photo stay off the main
     * thread. It is shut down in onDestroy.
     */
    private final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        imageCapture = new ImageCapture.Builder().build();
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // Runs on the main executor once the provider future completes. Binding to this activity's
        // lifecycle lets the camera open and close along with the activity.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProviderFuture.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, imageCapture);
            } catch (ExecutionException | InterruptedException e) {
                Log.e("Unable to bind the camera", e);
            }
        }, ContextCompat.getMainExecutor(this));
        binding.ibCamera.setOnClickListener(view -> takePhoto());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();
    }

    private void takePhoto() {
        // Each press makes a new file, because the name carries the current time in milliseconds.
        final File photoFile = createPhotoFile();
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        imageCapture.takePicture(outputFileOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // This callback is still on cameraExecutor, so setting the result and finishing
                // are handed to the UI thread.
                if (addTimeWatermark(photoFile)) {
                    runOnUiThread(() -> returnPhoto(photoFile));
                } else {
                    runOnUiThread(() -> cancel());
                }
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Log.e("Photo capture failed", exception);
                runOnUiThread(() -> cancel());
            }
        });
    }

    private File createPhotoFile() {
        // The photo goes into a subdirectory, named by the Directory extra, of the app's external
        // files directory. mkdirs creates it if it is missing.
        File directory = new File(getExternalFilesDir(null), getIntent().getStringExtra("Directory"));
        directory.mkdirs();
        return new File(directory, "IMG_" + System.currentTimeMillis() + Constants.JPEG_FILE_SUFFIX);
    }

    private boolean addTimeWatermark(File photoFile) {
        Bitmap photo = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        if (photo == null) {
            Log.e("Unable to read the photo %s", photoFile.getAbsolutePath());
            return true; // the photo is returned without the time stamp
        }

        Bitmap watermarkedPhoto = WatermarkUtilsKt.addWatermark(photo,
                TimeUtils.getCurrentTimeStampString(), new WatermarkOptions());

        // Opening the stream truncates the captured file, so the watermarked image replaces it
        // under the same name.
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            watermarkedPhoto.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return true;
        } catch (IOException e) {
            Log.e("Unable to save the watermarked photo", e);
            // A false result makes takePhoto finish with RESULT_CANCELED instead of returning the
            // file.
            return false;
        }
    }

    private void returnPhoto(File photoFile) {
        Intent result = new Intent();
        // A File is Serializable, so it goes in under FileKey as a Serializable extra.
        result.putExtra("FileKey", photoFile);
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
