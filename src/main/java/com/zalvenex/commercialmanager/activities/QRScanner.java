/*
 * Activity that fills its screen with a ZXing scanner view and asks for the camera permission when
 * it is missing. The camera runs only between onResume and onPause. A decoded result goes as text
 * to ChipCodesScanner.checkScan and the activity then finishes. A refused permission shows a toast
 * and also finishes.
 */
package com.zalvenex.commercialmanager.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.zalvenex.commercialmanager.functions.ChipCodesScanner;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a QR code with the camera and hands its text to {@link ChipCodesScanner}, then closes.
 */
public class QRScanner extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Used only to match the answer in onRequestPermissionsResult; answers with any other request
     * code are ignored.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 11;

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);

        // The camera is not started here. The permission dialog pauses the activity, so onResume
        // runs again after the user answers and starts the camera if access was granted.
        if (!isCameraPermissionGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCameraPermissionGranted()) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground, even if startCamera
        // never ran.
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the current permission instead of reading grantResults, so the decision follows
        // the real permission state.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && !isCameraPermissionGranted()) {
            Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        ChipCodesScanner.getInstance().checkScan(rawResult.getText());
        // Finishing right away allows a single scan per launch; the result handler is never armed
        // again.
        finish();
    }

    private boolean isCameraPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
