/*
 * Runs the cleaning report for one task, found by the integer id in the launching intent. It shows
 * any stored before and after photos, captures new ones through CameraActivity, toggles a cleaned
 * flag and submits the result. A photo button sets reportTimeStatus and calls startCamera, which
 * either asks for permissions or launches the camera. onActivityResult then shows the returned
 * File and records its path in photoPathBefore or photoPathAfter. reportTimeStatus is the shared
 * state that tells the camera result, the preview and the permission retry which slot to fill, so
 * it must be set before startCamera. Submitting needs both paths and the cleaned flag; it copies
 * them, plus the last known position if any, into the task, sends it, updates local storage and
 * closes.
 */
package com.zalvenex.commercialmanager.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.GeoPoint;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.services.GPSLocationService;

import java.io.File;

public class ReportAboutCleaningActivity extends Activity {
    private Button photoBeforeButton;
    private Button photoAfterButton;
    private ImageView photoBeforeImageView;
    private ImageView photoAfterImageView;
    /**
     * Selects the slot, before or after, that the next camera result fills; it must match the
     * photo button pressed last.
     */
    private String reportTimeStatus = "BeforeCleaning";
    private Button statusButton;
    private CommercialTask currentTask = null;
    private TextView statusTextView;
    /**
     * Path of the photo now shown in each slot; an empty string means no photo, which blocks the
     * Completed button.
     */
    private String photoPathBefore = "";
    private String photoPathAfter = "";
    /**
     * Working copy of the cleaned flag, seeded from the task in setStatusButton and written back
     * to the task only on submit.
     */
    private boolean cleaningStatus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_about_cleaning);
        // When the extra is absent the default -1 skips all setup, so no views are bound or
        // listeners set, yet the screen stays open.
        int customerId = getIntent().getIntExtra("customer_data", -1);
        if (customerId > -1) {
            currentTask = TasksModel.getTaskFromDB(customerId);
            // An unknown id closes the screen; the return keeps the setup below from using a null
            // task.
            if (currentTask == null) {
                finish();
                return;
            }
            // Must run before showPhotoInactivity, which uses the button and image view fields
            // assigned here.
            setUiElements();
            showPhotoInactivity(currentTask.getPhotoPathBeforeCleaning(), currentTask.getPhotoPathAfterCleaning());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setUiElements() {
        setCustomerNameTextView();
        setPhotoBeforeButton();
        setPhotoBeforeImageView();
        setPhotoAfterButton();
        setPhotoAfterImageView();
        setStatusTextView();
        setStatusButton();
        setBackButton();
        setCompletedButton();
    }

    private void setCustomerNameTextView() {
        TextView customerNameTextView = findViewById(R.id.tv_header);
        customerNameTextView.setText(currentTask.getCustomer());
    }

    private void setPhotoBeforeButton() {
        photoBeforeButton = findViewById(R.id.btn_photo_before);
        photoBeforeButton.setVisibility(View.VISIBLE);
        photoBeforeButton.setOnClickListener(view -> {
            reportTimeStatus = "BeforeCleaning";
            startCamera("BeforeCleaning");
        });
    }

    private void setPhotoBeforeImageView() {
        photoBeforeImageView = findViewById(R.id.img_photo_before);
        photoBeforeImageView.setVisibility(View.GONE);
        photoBeforeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The non-short-circuit | runs both deletes, removing the task's stored file and
                // the newly captured one. The slot resets if at least one delete succeeds, so when
                // both files are already gone a tap does nothing.
                if (deleteTaskFile(currentTask.getPhotoPathBeforeCleaning()) | deleteTaskFile(photoPathBefore)) {
                    photoPathBefore = "";
                    photoBeforeImageView.setVisibility(View.GONE);
                    photoBeforeButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setPhotoAfterButton() {
        photoAfterButton = findViewById(R.id.btn_photo_after);
        photoAfterButton.setVisibility(View.VISIBLE);
        photoAfterButton.setOnClickListener(view -> {
            reportTimeStatus = "AfterCleaning";
            startCamera("AfterCleaning");
        });
    }

    private void setPhotoAfterImageView() {
        photoAfterImageView = findViewById(R.id.img_photo_after);
        photoAfterImageView.setVisibility(View.GONE);
        photoAfterImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-delete rule as the before slot, using | so that both files are tried.
                if (deleteTaskFile(currentTask.getPhotoPathAfterCleaning()) | deleteTaskFile(photoPathAfter)) {
                    photoPathAfter = "";
                    photoAfterImageView.setVisibility(View.GONE);
                    photoAfterButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setStatusTextView() {
        statusTextView = findViewById(R.id.tv_status_value);
        if (currentTask.getCleanStatus())
            statusTextView.setText(R.string.yes);
        else
            statusTextView.setText(R.string.no);
    }


    private void setStatusButton() {
        statusButton = findViewById(R.id.btn_status);
        // The local flag starts from the task; toggles change only this copy until submit.
        cleaningStatus = currentTask.getCleanStatus();
        if (cleaningStatus)
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_green);
        else
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_grey);
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCleaningStatusAndButtonBackground();
            }
        });
    }

    private void setBackButton() {
        Button backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setCompletedButton() {
        Button completedButton = findViewById(R.id.btn_completed);
        completedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three are required: both photo paths non-empty and the cleaned flag set.
                if (photoPathBefore.isEmpty() || photoPathAfter.isEmpty() || !cleaningStatus) {
                    showToast("Please take photo and status.");
                } else {
                    // Location is optional; with no fix, the task's existing lat and lng stay
                    // unchanged.
                    GeoPoint geoPoint = GPSLocationService.getLastKnownLocation();
                    if (geoPoint != null) {
                        String locationLatitute = Double.toString(geoPoint.getLatitude());
                        String locationLongitude = Double.toString(geoPoint.getLongitude());
                        currentTask.setLat(locationLatitute);
                        currentTask.setLng(locationLongitude);
                    }
                    currentTask.setPhotoPathBeforeCleaning(photoPathBefore);
                    currentTask.setPhotoPathAfterCleaning(photoPathAfter);
                    currentTask.setCleanStatus(cleaningStatus);
                    sendCleaningRequest(currentTask);
                }
            }
        });
    }

    /**
     * Shows a freshly captured photo in the slot named by reportTimeStatus. With inSampleSize 4 a
     * 4000x3000 capture decodes to 1000x750, and roundCornerImage then scales it to 240x240.
     */
    private void showPhotoInactivity(File photo) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // decode at a quarter of the original size
        bmOptions.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath(), bmOptions);
        if (reportTimeStatus.equals("BeforeCleaning")) {
            photoBeforeButton.setVisibility(View.INVISIBLE);
            photoBeforeImageView.setVisibility(View.VISIBLE);
            bitmap = roundCornerImage(bitmap, 60);
            photoBeforeImageView.setImageBitmap(bitmap);
        }
        if (reportTimeStatus.equals("AfterCleaning")) {
            photoAfterButton.setVisibility(View.INVISIBLE);
            photoAfterImageView.setVisibility(View.VISIBLE);
            bitmap = roundCornerImage(bitmap, 60);
            photoAfterImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Restores the stored photos when the screen opens. An empty path shows the capture button,
     * and an existing file is decoded at full size and becomes the current path. A non-empty path
     * whose file is gone leaves the slot as setUiElements left it and keeps the path empty.
     */
    private void showPhotoInactivity(String beforePath, String afterPath) {

        if (TextUtils.isEmpty(beforePath)) {
            photoBeforeButton.setVisibility(View.VISIBLE);
            photoBeforeImageView.setVisibility(View.GONE);
        } else {
            File beforeFile = new File(beforePath);
            if (beforeFile.exists()) {
                photoPathBefore = beforePath;
                Bitmap bitmap = BitmapFactory.decodeFile(beforeFile.getAbsolutePath());
                bitmap = roundCornerImage(bitmap, 60);
                photoBeforeImageView.setImageBitmap(bitmap);
                photoBeforeButton.setVisibility(View.INVISIBLE);
                photoBeforeImageView.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(afterPath)) {
            photoAfterButton.setVisibility(View.VISIBLE);
            photoAfterImageView.setVisibility(View.GONE);
        } else {
            File afterFile = new File(afterPath);
            if (afterFile.exists()) {
                photoPathAfter = afterPath;
                Bitmap bitmap = BitmapFactory.decodeFile(afterFile.getAbsolutePath());
                bitmap = roundCornerImage(bitmap, 60);
                photoAfterImageView.setImageBitmap(bitmap);
                photoAfterButton.setVisibility(View.INVISIBLE);
                photoAfterImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Flips the flag and keeps the button background and status text in step with it.
     */
    private void changeCleaningStatusAndButtonBackground() {
        if (cleaningStatus) {
            cleaningStatus = false;
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_grey);
            statusTextView.setText(R.string.no);
        } else {
            cleaningStatus = true;
            statusButton.setBackgroundResource(R.drawable.task_big_button_background_green);
            statusTextView.setText(R.string.yes);
        }
    }


    /**
     * Returns true only when the path is non-empty, the file exists and the delete succeeds; a
     * null or empty path returns false.
     */
    public boolean deleteTaskFile(String url) {
        if (!TextUtils.isEmpty(url) && new File(url).exists()) {
            if (new File(url).delete()) {

                return true;
            }
        }
        return false;
    }

    private void showToast(String message) {
        Toast.makeText(ReportAboutCleaningActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Scales src to 240x240 regardless of its aspect ratio and rotates it 90 degrees; a square
     * stays 240x240. It then masks the result with a rounded rectangle of corner radius round, so
     * the corners become transparent.
     */
    public Bitmap roundCornerImage(Bitmap src, float round) {
        // Scaled image size
        int width = 240;
        int height = 240;
        // scale and rotate the source image
        Bitmap result = Bitmap.createScaledBitmap(src, width, height, false);
        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        // Rotates the scaled bitmap a quarter turn with filtering before masking.
        Bitmap rotated = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);

        width = rotated.getWidth();
        height = rotated.getHeight();
        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        // Clears the canvas to fully transparent so that pixels outside the rounded rectangle stay
        // empty.
        canvas.drawARGB(0, 0, 0, 0);

        final int color = Color.BLACK;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, round, round, paint);

        // SRC_IN draws the photo only where the black rounded rectangle is already opaque,
        // trimming the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(rotated, rect, rect, paint);

        return result;
    }

    /**
     * Sends the request, marks the task's cleaning data as updated locally, then closes the
     * screen.
     */
    private void sendCleaningRequest(CommercialTask task) {
        RestCommands.setCleaningRequest(this, task);
        TasksModel.updateCleaningInformation(task, true);
        finish();
    }


    /**
     * If CAMERA is not granted, the method requests the whole REQUIRED_PERMISSIONS set and
     * returns; onRequestPermissionsResult later calls it again with reportTimeStatus. Any value
     * other than the two slot names launches nothing.
     */
    private void startCamera(String statusValue) {
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    Constants.REQUIRED_PERMISSIONS,
                    Constants.REQUEST_CODE_PERMISSIONS);
        } else {
            if (statusValue.equals("BeforeCleaning")) {
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("Directory", "BeforeCleaning");
                startActivityForResult(intent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            } else if (statusValue.equals("AfterCleaning")) {
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("Directory", "AfterCleaning");
                startActivityForResult(intent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    /**
     * Refusing any permission closes the screen, and with it any photo paths and status that were
     * not yet submitted.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            if (allPermissionGranted()) {
                startCamera(reportTimeStatus);
            } else {
                Toast.makeText(
                        this,
                        "Permissions not granted by the user.",
                        Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        }
    }

    /**
     * Every permission in REQUIRED_PERMISSIONS must be granted; an empty array yields true.
     */
    private boolean allPermissionGranted() {
        for (String permission : Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is displayed before its path is recorded, and both steps pick the slot from
        // reportTimeStatus, so it must not change between launch and result.
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    File file = (File) data.getSerializableExtra("FileKey");
                    showPhotoInactivity(file);
                    if (reportTimeStatus.equals("BeforeCleaning")) {
                        photoPathBefore = file.getAbsolutePath();
                    } else if (reportTimeStatus.equals("AfterCleaning")) {
                        photoPathAfter = file.getAbsolutePath();
                    }
                }
            } else {
                // A cancelled or failed capture only shows a toast; the slot and its path stay
                // unchanged.
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
