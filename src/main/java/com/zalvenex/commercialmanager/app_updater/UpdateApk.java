/*
 * Checks a server for a newer build of the app and, if there is one, downloads it and opens the
 * system installer. The constructor registers a local broadcast receiver and then posts the check
 * request. That request reports its progress as status broadcasts, which the first receiver turns
 * into a progress dialog, a version comparison and subclass callbacks. Pressing OK in the update
 * dialog registers a second receiver and starts the download, whose success broadcast hands the
 * saved file to the installer. Each receiver unregisters itself on the FINISHED status, and both
 * phases share one lazily created progress dialog.
 */
package com.zalvenex.commercialmanager.app_updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.app_updater.rest.BaseRequest;
import com.zalvenex.commercialmanager.app_updater.rest.DownloadFileRequest;
import com.zalvenex.commercialmanager.app_updater.rest.GetAppUpdateDataRequest;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.File;

public abstract class UpdateApk {
    /**
     * Serves as the window context for both dialogs and for starting the installer on API 24 and
     * up; the receivers use the context that comes with each broadcast.
     */
    private Activity activity;
    /**
     * Created on first use and reused by both the check and the download phase, so one dialog is
     * shown and dismissed for each phase.
     */
    private ProgressDialog progressDialog;

    public UpdateApk(String pinCode, String imeiNumber, String packageName, int currentApkVersion, File apkDirectoryFile, Activity activity){
        this.currentApkVersion = currentApkVersion;
        this.apkDirectoryFile = apkDirectoryFile;
        this.activity = activity;

        // Registering before sending lets the request's broadcasts, from STARTED onward, find a
        // receiver, because a local broadcast reaches only the receivers registered when it is
        // sent.
        registerAppUpdateDataBroadcastReceiver(true, activity);
        new GetAppUpdateDataRequest(this.activity)
                .send(pinCode, imeiNumber, packageName);
    }

    private File apkDirectoryFile;
    private int currentApkVersion;

    private BroadcastReceiver appUpdateDataBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(GetAppUpdateDataRequest.BROADCAST_ACTION)) {
                // A missing status reads as 0, which matches no STATUS constant and falls through
                // to the default branch, which does nothing.
                int status = intent.getIntExtra(BaseRequest.BROADCAST_STATUS_EXTRA, 0);
                switch (status) {
                    case BaseRequest.STATUS_STARTED:
                        String progressMessage = "Check for app update ...";
                        showProgressDialog(progressMessage);
                        break;
                    case BaseRequest.STATUS_SUCCESS:
                        GetAppUpdateDataRequest.RequestData getAppUpdateDataRequestResponse
                                = (GetAppUpdateDataRequest.RequestData) intent.getSerializableExtra(BaseRequest.BROADCAST_DATA_EXTRA);
                        // The server sends the version as a string. For example, with current 5
                        // and available "6", 5 < 6 and the update path runs; with "5" or "4", no
                        // update is reported.
                        int availableApkVersion
                                = Integer.parseInt(getAppUpdateDataRequestResponse.apkUpdateDetails.getApkVersionNumber());
                        if (currentApkVersion < availableApkVersion) {
                            onUpdateAvailable(context);
                            // The dialog's OK button captures the resource URL from the response
                            // and uses it to start the download.
                            showUpdateDialog(getAppUpdateDataRequestResponse.apkUpdateDetails.getApkResourceUrl());
                            Log.d("RESPONSE1 = %1$s ", getAppUpdateDataRequestResponse.apkUpdateDetails.getApkResourceUrl());
                        }
                        else {
                            onUpdateNotAvailable(context);
                        }
                        break;
                    case BaseRequest.STATUS_FAILED:
                        GetAppUpdateDataRequest.RequestData errorResponse
                                = (GetAppUpdateDataRequest.RequestData) intent.getSerializableExtra(BaseRequest.BROADCAST_DATA_EXTRA);
                        // errorCode is the HTTP status, or 0 when the reply could not be read into
                        // update details.
                        String errorMessage = "Code : " + String.valueOf(errorResponse.errorCode)
                                + "\nMessage : " + errorResponse.errorMessage;
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        onUpdateFailed(context);
                        break;
                    // FINISHED follows either success or failure, so this is where the dialog
                    // closes and this receiver unregisters. Registration happens only in the
                    // constructor, so a later check needs a new instance.
                    case BaseRequest.STATUS_FINISHED:
                        showProgressDialog(null);
                        registerAppUpdateDataBroadcastReceiver(false, context);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * The flag chooses whether to register or unregister the same receiver instance with the
     * LocalBroadcastManager of the given context.
     */
    private void registerAppUpdateDataBroadcastReceiver(boolean registered, Context context){
        if (registered) {
            IntentFilter downloadFileFilter = new IntentFilter();
            downloadFileFilter.addAction(GetAppUpdateDataRequest.BROADCAST_ACTION);
            LocalBroadcastManager.getInstance(context).registerReceiver(appUpdateDataBroadcastReceiver, downloadFileFilter);
        }
        else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(appUpdateDataBroadcastReceiver);
        }
    }

    private BroadcastReceiver downloadFileBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadFileRequest.BROADCAST_ACTION)) {
                int status = intent.getIntExtra(BaseRequest.BROADCAST_STATUS_EXTRA, 0);
                switch (status) {
                    case BaseRequest.STATUS_STARTED:
                        String progressMessage = "Updating ... Please wait";
                        showProgressDialog(progressMessage);
                        break;
                    case BaseRequest.STATUS_SUCCESS:
                        // onInstallApk runs before the install intent is started, which gives
                        // subclasses a hook ahead of the installer screen.
                        onInstallApk(context);
                        DownloadFileRequest.RequestData resultResponse
                                = (DownloadFileRequest.RequestData) intent.getSerializableExtra(BaseRequest.BROADCAST_DATA_EXTRA);
                        installApk(resultResponse.file, context);
                        break;
                    // A failed download only shows a toast here; the FINISHED status that follows
                    // closes the dialog.
                    case BaseRequest.STATUS_FAILED:
                        DownloadFileRequest.RequestData errorResponse
                                = (DownloadFileRequest.RequestData) intent.getSerializableExtra(BaseRequest.BROADCAST_DATA_EXTRA);
                        String errorMessage = "Code : " + String.valueOf(errorResponse.errorCode)
                                + "\nMessage : " + errorResponse.errorMessage;
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    case BaseRequest.STATUS_FINISHED:
                        showProgressDialog(null);
                        registerDownloadFileBroadcastReceiver(false, context);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void registerDownloadFileBroadcastReceiver(boolean registered, Context context){
        if (registered) {
            IntentFilter downloadFileFilter = new IntentFilter();
            downloadFileFilter.addAction(DownloadFileRequest.BROADCAST_ACTION);
            LocalBroadcastManager.getInstance(context).registerReceiver(downloadFileBroadcastReceiver, downloadFileFilter);
        }
        else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadFileBroadcastReceiver);
        }
    }

    /**
     * The dialog is not cancelable, so OK is the only way to close it. OK registers the download
     * receiver before sending the request, for the same reason as in the constructor, and the file
     * is written as realise.apk inside apkDirectoryFile.
     */
    private void showUpdateDialog(final String url){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder
                .setTitle("Update available")
                .setMessage("New version of Commercial manager will be installed")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        registerDownloadFileBroadcastReceiver(true, activity);
                        new DownloadFileRequest(activity)
                                .send(url, new File(apkDirectoryFile, "realise.apk"));
                    }
                });
        alertDialogBuilder.show();
    }

    private void installApk(File file, Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.SunriseInnovations.Commercial.provider", file);
            Intent install = new Intent(Intent.ACTION_VIEW, apkUri);
            install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // NEW_TASK lets the activity start from a non-activity context. setFlags replaces all
            // earlier flags, so the read grant for the installer has to be added after it.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(install);
        } else {
            Uri apkUri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A null or empty message dismisses the dialog; any other text replaces the message and shows
     * the dialog. For example, "Check for app update ..." shows it, and the null sent on FINISHED
     * closes it.
     */
    private void showProgressDialog(String message){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (message != null && !TextUtils.isEmpty(message)){
            progressDialog.setMessage(message);
            progressDialog.show();
        }
        else {
            progressDialog.dismiss();
        }
    }

    /**
     * LocalBroadcastManager runs these on the main thread. The available and not-available
     * callbacks follow a successful check, failed follows a check failure, and install comes just
     * before the installer is launched.
     */
    public abstract void onUpdateAvailable(Context context);
    public abstract void onUpdateNotAvailable(Context context);
    public abstract void onUpdateFailed(Context context);
    public abstract void onInstallApk(Context context);
}
