/*
 * Shows one message or ticket passed in the intent under "message" and lets the user reply with
 * text and camera photos, or mark it done. Reply and done each send a REST call, remove the
 * message through MessagesModel, send a local message broadcast and finish with RESULT_OK. Back
 * finishes with RESULT_CANCELED. Photos come back from CameraActivity in onActivityResult. Each
 * new photo is shown scaled down and its path is added to the list sent with the reply.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.models.MessagesModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageDetails extends Activity {

	/**
	 * Read from the intent; every setter in setUIElements dereferences it, so it must be present.
	 */
	private Message message;
	private EditText messageResponseEditText;
	/**
	 * Paths of photos for the reply, collected in capture order and sent as-is with the reply
	 * message.
	 */
	private List<String> photosPathList;
	private ConfiguredActionBar configuredActionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.message_inbox);
		// Must come before setUIElements, which reads message.
		getDataFromIntent();
		setUIElements();
	}

	@Override
	protected void onResume() {
		super.onResume();
		configuredActionBar.changeConnectivityButtonStatus();
	}

	@Override
	public void onBackPressed() {
		finishActivityForResult(false);
	}

	private void getDataFromIntent() {
		Intent intent = getIntent();
		message = intent.getParcelableExtra("message");
	}

	private void setUIElements() {
		setupTitleBar();
		setReplyEditText();
		setCameraButton();
		createPhotosListAdapter();
		setSubjectArea();
		setMessageBody();
		setSenderName();
		setDate();
		setButtonReply();
		setButtonBack();
		setButtonDone();
	}

	private void setupTitleBar() {
		configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
		configuredActionBar.setLeftText("MESSAGE/TICKET");
	}

	private void setReplyEditText() {
		messageResponseEditText = findViewById(R.id.etxtMessageResponse);
	}

	private void showPhotoOnTheView(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 4 decodes at a quarter of the width and height, so a 4000x3000 photo
		// becomes 1000x750.
		options.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		addPathOfPhotoToList(file.getAbsolutePath());
		// There is one image view, so each new photo replaces the one shown while all paths stay
		// in the list.
		ImageView view = findViewById(R.id.replyMessageImageView);
		view.setVisibility(View.VISIBLE);
		view.setImageBitmap(bitmap);
	}

	private void setSubjectArea() {
		TextView textViewSubject = findViewById(R.id.txtMessageSubject);
		textViewSubject.setText(message.getMessageSubject().trim());
	}

	private void setMessageBody() {
		TextView textViewBody = findViewById(R.id.txtMessageBody);
		textViewBody.setMovementMethod(new ScrollingMovementMethod());
		textViewBody.setSingleLine(false);
		// A non-empty reply body is shown in place of the original message body.
		if (!TextUtils.isEmpty(message.getReplyBody()))
			textViewBody.setText(message.getReplyBody());
		else
			textViewBody.setText(message.getMessageBody());
	}

	private void setSenderName() {
		TextView textViewSender = findViewById(R.id.messageTicketSenderName);
		textViewSender.setText(message.getAuthorName());
	}

	private void setDate() {
		TextView textViewDate = findViewById(R.id.messageTicketDate);
		textViewDate.setText(message.getRegDate());
	}

	public void setCameraButton() {
		ImageButton cameraButton = findViewById(R.id.photoImageButton);
		cameraButton.setOnClickListener(view -> startCamera());
	}

	private void setButtonReply() {
		Button buttonReply = findViewById(R.id.messageButtonReply);
		buttonReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMessageParameters();
			}
		});
	}

	/**
	 * The outgoing Message carries only the typed text, the shown message's id and the photo
	 * paths; the local variable shadows the field, so this.message supplies the id.
	 */
	private void setMessageParameters() {
		if (checkIfFieldsNotEmpty()) {
			Message message = new Message();
			message.setMessageBody(messageResponseEditText.getText().toString());
			message.setMessageId(this.message.getMessageId());
			message.setPhotosPathList(photosPathList);
			sendReply(message);
		}
	}

	private boolean checkIfFieldsNotEmpty() {
		// The text is not trimmed, so a reply of only spaces passes this check.
		if (messageResponseEditText.getText().toString().isEmpty()) {
			Toast.makeText(MessageDetails.this, "Message is Empty!", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	private void sendReply(Message message) {
		// The REST call comes first, then local deletion, the broadcast and finishing; the
		// deletion gets the new reply object, which shares only the id with the shown message.
		RestCommands.setMessageReply(this, message);
		deleteMessageAndSendBroadcast(message);
	}

	private void createPhotosListAdapter() {
		photosPathList = new ArrayList<String>();
	}

	public void addPathOfPhotoToList(String path) {
		// Null or empty paths are ignored.
		if (path == null || path.length() <= 0)
			return;
		if (photosPathList == null) {
			photosPathList = new ArrayList<String>();
		}
		photosPathList.add(path);
	}

	private void setButtonBack() {
		ImageButton buttonBack = findViewById(R.id.messageInboxButtonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivityForResult(false);
			}
		});
	}

	private void setButtonDone() {
		Button buttonDone = findViewById(R.id.messageButtonDone);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				complete();
			}
		});
	}

	private void complete() {
		RestCommands.setMessageStatus(this, message);
		deleteMessageAndSendBroadcast(message);
	}

	private void sendBroadcast() {
		// Local broadcast, so only receivers in this app process see it; the activity then
		// finishes with RESULT_OK.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("sunriseinnovations.WIS.MESSAGE.BROADCAST"));
		finishActivityForResult(true);
	}

	private void deleteMessageAndSendBroadcast(Message message) {
		MessagesModel.deleteMessage(message);
		sendBroadcast();
	}

	/**
	 * Both results carry an empty Intent with no extras.
	 */
	private void finishActivityForResult(boolean isOkResult) {
		if (isOkResult)
			setResult(RESULT_OK, new Intent());
		else
			setResult(RESULT_CANCELED, new Intent());
		finish();
	}

	private void startCamera() {

		// Only CAMERA is checked, but the full REQUIRED_PERMISSIONS set is requested. If camera is
		// granted and another required permission is missing, the camera opens without any
		// request.
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
					this, Constants.REQUIRED_PERMISSIONS, Constants.REQUEST_CODE_PERMISSIONS);
			return;
		}

		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("Directory", "MessagePhotoReply");
		startActivityForResult(intent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
			if (allPermissionGranted()) {
				// After the grant, startCamera runs again and now passes the camera check.
				startCamera();
			} else {
				Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
				// Refusal closes the whole screen, dropping any reply text typed so far.
				this.finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// CameraActivity returns the photo File under "FileKey". A missing Intent is
					// ignored, while any non-OK result, including a cancel, shows the failure
					// toast.
					File file = (File) data.getSerializableExtra("FileKey");
					showPhotoOnTheView(file);
				}
			} else {
				Toast.makeText(this, "Pic capture failed", Toast.LENGTH_LONG).show();
			}
		}
	}

	private boolean allPermissionGranted() {
		// Returns false at the first permission in REQUIRED_PERMISSIONS that is not granted.
		for (String permission : Constants.REQUIRED_PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
