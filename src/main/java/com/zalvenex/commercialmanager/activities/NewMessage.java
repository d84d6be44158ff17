/*
 * Lets the user compose a message with a subject, a body and optional photos from CameraActivity,
 * then sends it and closes. A "CustomerName" extra, when present, pre-fills the subject and turns
 * off keyboard input for it. Each returned photo's file path is stored in photosPathList and
 * attached to the message on send. The back arrow and the Back key both delete those photo files
 * before closing. The camera opens only after the CAMERA permission check passes, and a granted
 * permission request retries the launch.
 */
package com.zalvenex.commercialmanager.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewMessage extends Activity {

    /**
     * Null when the starting intent carries no "CustomerName" extra.
     */
    private String subject;
    private EditText messageReplySubject;
    private EditText messageBodyEditText;
    /**
     * Paths of photos taken on this screen; sent with the message, or deleted when the user backs
     * out.
     */
    private List<String> photosPathList;
    private ConfiguredActionBar configuredActionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.new_message);
        // Read before setUIElements, because setMessageReplySubject depends on subject.
        getExtraFromIntent();
		setUIElements();
	}

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    /**
     * This method gets any extra from the intent and set them in private variables
     */
    private void getExtraFromIntent() {
        subject = getIntent().getStringExtra("CustomerName");
    }

    /**
     *  Methods used to set the UI elements.
     */
    private void setUIElements() {
        messageBodyEditText = findViewById(R.id.editTxtMessageBody);
        // Creates the empty list before any camera result can add to it.
        createPhotosListAdapter();
        setCameraButton();
        setMessageReplySubject();
        setMessageSendButton();
        // This call also builds the title bar, which onResume relies on.
        setMessageButtonBack();
    }

    /**
     *  Decodes the taken photo at a reduced size, adds its path to the list and shows it in the image view.
     */
    private void showPhotoOnTheView(File path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes every fourth pixel on each axis, so a 4000x3000 photo becomes
        // a 1000x750 bitmap, about 1/16 of the memory.
        options.inSampleSize = 4;
        Bitmap photoTaken = BitmapFactory.decodeFile(path.getAbsolutePath(), options);
        // The full-size path is recorded even if decoding failed; a null bitmap just leaves the
        // view blank.
        addPathOfPhotoToList(path.getAbsolutePath());

        ImageView photoImageView = findViewById(R.id.sendMessageImageView);
        photoImageView.setVisibility(View.VISIBLE);
        // Each new photo replaces the one shown, while every path stays in the list.
        photoImageView.setImageBitmap(photoTaken);
    }

    /**
     * Method used to set the texts of the subject of the message.
     */
    private void setMessageReplySubject() {
        messageReplySubject = findViewById(R.id.SendBoxSubject);
        if(subject != null && ! subject.isEmpty()) {
            messageReplySubject.setText(subject);
            // Only a pre-filled subject loses keyboard input; otherwise the field stays editable.
            messageReplySubject.setRawInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Method that sets the listener to the Send Button.
     */
    private void setMessageSendButton() {
        Button sendMessageButton = findViewById(R.id.messageSendSendButton);
        // Sending goes ahead only when both fields have text.
        sendMessageButton.setOnClickListener(buttonClickedInView -> setMessageParameters());
    }

    /**
     * Method used to set the listener of the Back button.
     */
    private void setMessageButtonBack() {
        ImageButton backImageButton = findViewById(R.id.messageSendButtonBack);
        // Discards the draft: deletes its photos and closes without sending.
        backImageButton.setOnClickListener(buttonClickedInView -> deletePhotoFilesAndHidePhotoView());
        setupTitleBar();
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(this.getActionBar(), this);
        configuredActionBar.setLeftText("NEW MESSAGE");
    }

    /**
     * Method that gets the necessary parameters to make the RestCall and send the Restcall.
     */
    private void setMessageParameters() {
        if (checkIfFieldsNotEmpty()) {
            Message messageToSend = new Message();
            messageToSend.setMessageSubject(messageReplySubject.getText().toString());
            messageToSend.setMessageBody(messageBodyEditText.getText().toString());
            // An empty list when no photo was taken.
            messageToSend.setPhotosPathList(photosPathList);
            sendMessage(messageToSend);
        }
    }

    /**
     * Method used to check if the subject or the body of the message is empty.
     * @return true if neither the subject nor the body is empty.
     */
    private boolean checkIfFieldsNotEmpty() {
        // The subject is checked first, so when both fields are empty only the subject toast
        // shows.
        if (messageReplySubject.getText().toString().isEmpty()) {
            Toast.makeText(this, "Message Subject is Empty!", Toast.LENGTH_LONG).show();
            return false;
        } else if (messageBodyEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "Message Body is Empty!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Method used to send the new message to the server.
     * @param messageToSend
     */
    private void sendMessage(Message messageToSend) {
        RestCommands.setNewMessage(this, messageToSend);
        // Closes right after handing off; the photo files are not deleted on this path, unlike on
        // back.
        this.finish();
    }

    private void createPhotosListAdapter() {
        photosPathList = new ArrayList<String>();
    }

    /**
     * Adds the path of a photo to the list of photo paths.
     * @param realPath
     */
    public void addPathOfPhotoToList(String realPath) {
        // Null or empty paths are ignored. The list is created lazily here if it does not exist
        // yet.
        if(realPath != null && realPath.length() > 0) {
            if(photosPathList == null)
                photosPathList = new ArrayList<String>();
            photosPathList.add(realPath);
        }
    }

    /**
     * Clears the list of photo paths.
     */
    public void clearPathList() {
        // Relies on the list created in setUIElements.
        photosPathList.clear();
    }

    public void deletePhotoFiles() {
        if(photosPathList != null && ! photosPathList.isEmpty()) {
            for (String photo : photosPathList) {
                File photoFile = new File(photo);
                // The result of delete is ignored; a file that stays on disk still has its path
                // cleared afterwards.
                photoFile.delete();
            }
        }
    }

    private void deletePhotoFilesAndHidePhotoView() {
        ImageView photoImageView = findViewById(R.id.sendMessageImageView);
        photoImageView.setVisibility(View.GONE);
        deletePhotoFiles();
        clearPathList();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        deletePhotoFilesAndHidePhotoView();
        NewMessage.this.finish();
    }

    public void setCameraButton() {
        ImageButton cameraButton = findViewById(R.id.messagePhotoImageButton);
        cameraButton.setOnClickListener(buttonClickedInView -> startCamera());
    }

    private void startCamera() {
        // Request camera permissions
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, Constants.REQUIRED_PERMISSIONS, Constants.REQUEST_CODE_PERMISSIONS);
        } else {
            Intent activityIntent = new Intent(this, CameraActivity.class);
            activityIntent.putExtra("Directory",
                                    "NewMessagePhoto");
            startActivityForResult(activityIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            if (allPermissionGranted()) {
                // With permissions granted, the second call passes the check and opens the camera.
                startCamera();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.",
                        Toast.LENGTH_SHORT).show();
                // A refusal closes the whole screen, discarding any text typed so far.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // An OK result with no intent is ignored without a message.
                if (imageReturnedIntent != null) {
                    File photoFile = (File) imageReturnedIntent.getSerializableExtra("FileKey");
                    showPhotoOnTheView(photoFile);
                }
            } else {
                // Any non-OK result, including a cancel, shows this failure toast.
                Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean allPermissionGranted() {
        // Returns false at the first missing permission; an empty array gives true.
        for (String permission : Constants.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
