/*
 * Covers two device inputs. In QR mode, a scanned code is written to the bin whose tag button
 * opened the scanner, and the same code is refused for a second bin. The GPS service queues one
 * set-GPS-data request for each location fix. The zipped offline upload then sends the whole queue
 * as a single multipart request named "File" and empties it. Both tests start a shift first, and
 * the upload check reads the backend process's request log.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalvenex.commercialmanager.activities.QRScanner;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.SaveRestCommandModel;
import com.zalvenex.commercialmanager.services.GPSLocationService;
import com.zalvenex.commercialmanager.services.UploadZippedOfflineData;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/** Binding a chip by QR code and GPS tracking with its zipped upload. */
@RunWith(RobolectricTestRunner.class)
public class CameraQrAndGpsTest {

    /**
     * Uses the first task from the local database; its customer id is passed as the
     * "CurrentListGroup" extra that TaskDetails expects.
     */
    private static TaskDetails openFirstTask(Context app) throws Exception {
        CommercialTask task = TasksModel.getAllTasksListFromDB().get(0);
        return (TaskDetails) AppLauncher.start(new Intent(app, TaskDetails.class)
                .putExtra("CurrentListGroup", task.getCustomerId()));
    }

    private static void clickInBinRow(TaskDetails taskDetails, int row, int button) {
        ListView bins = taskDetails.findViewById(R.id.lvBins);
        // Builds the row with the adapter's getView and clicks the button in it, instead of
        // looking it up in the laid-out list.
        bins.getAdapter().getView(row, null, bins).findViewById(button).performClick();
    }

    @Test
    public void qrCodeIsBoundToTheBinWaitingForItAndNotToASecondOne() throws Exception {
        Context app = Driver.startShift("mbrown", "bins456").getApplication();
        // QR mode makes the bin row's tag button open the QR scanner rather than wait for the RFID
        // reader.
        SettingsProvider.saveConnectivityModeSetting(app, Constants.QR_MODE);
        CommercialTask task = TasksModel.getAllTasksListFromDB().get(0);
        // Every bin of the task loses its chip code, so rows 0 and 1 both start untagged whatever
        // the test data held.
        for (Bin bin : BinsModel.getBinByCustomerId(task.getCustomerId())) {
            BinsModel.setBinChipCode(bin.getId(), "");
        }
        TaskDetails taskDetails = openFirstTask(app);
        Result scanned = new Result("E2003412B01CAB01", null, null, BarcodeFormat.QR_CODE);

        clickInBinRow(taskDetails, 0, R.id.addChipcodeButton);
        // The tag button started the scanner; follow launches that started activity so
        // handleResult can be called on it directly.
        QRScanner scanner = (QRScanner) AppLauncher.follow(taskDetails);
        scanner.handleResult(scanned);

        Bin first = taskDetails.bins.get(0);
        assertEquals("E2003412B01CAB01", BinsModel.getBinFromDB(first.getId()).getChipCode());
        // After a successful bind the scanner closes itself.
        assertTrue(scanner.isFinishing());

        // The same code scanned for the second bin must leave that bin's chip code empty.
        clickInBinRow(taskDetails, 1, R.id.addChipcodeButton);
        ((QRScanner) AppLauncher.follow(taskDetails)).handleResult(scanned);
        assertEquals("", BinsModel.getBinFromDB(taskDetails.bins.get(1).getId()).getChipCode());
    }

    /**
     * Builds a GPS fix secondsFromNow ahead on both the wall clock and elapsed realtime; the
     * second fix below comes 60 s after the first on both.
     */
    private static Location position(double latitude, double longitude, long secondsFromNow) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis() + secondsFromNow * 1000);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + secondsFromNow * 1000000000L);
        return location;
    }

    @Test
    public void positionsAreQueuedThenUploadedZippedInOneRequest() throws Exception {
        Application app = Driver.startShift("mbrown", "bins456").getApplication();
        // Without the fine-location grant the service could not request location updates.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The queue is counted first because earlier work may already have queued requests; only
        // the growth is asserted.
        int queuedBefore = SaveRestCommandModel.loadSetGpsDataRequests().size();

        GPSLocationService.start(app);
        // startNextService runs the service that start queued and returns it, which confirms the
        // GPS service was the one started.
        assertEquals(GPSLocationService.class, AndroidHost.startNextService().getClass());
        ShadowLocationManager locationManager =
                Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locationManager.simulateLocation(position(51.4520, -2.5832, 0));
        locationManager.simulateLocation(position(51.4549, -2.5925, 60));
        // Fixes are delivered through the main looper, so it is idled before the queue is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(queuedBefore + 2, SaveRestCommandModel.loadSetGpsDataRequests().size());

        UploadZippedOfflineData.start(app);
        // Runs the queued upload work synchronously, so the queue and the backend log can be
        // checked right after.
        AndroidHost.runQueuedWork();

        assertTrue(SaveRestCommandModel.loadSetGpsDataRequests().isEmpty());
        int uploads = 0;
        for (JsonNode request : BackendProcess.received()) {
            // Exactly one upload request is expected, and its first file part must be named
            // "File".
            if (request.path("path").asText().endsWith("/TruckRouter/UploadOfflineData")) {
                uploads++;
                assertEquals("File", request.path("files").path(0).path("name").asText());
            }
        }
        assertEquals(1, uploads);
    }
}
