package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.bluetooth.rfid.RfidReaderDataHandler;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.Credentials;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.functions.ChipCodesScanner;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.CredentialsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.ResponseHandler;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** The rules of the helper classes (issue 3) that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    private static String hex(String algorithm, String text) throws Exception {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
    }

    private static User user(String login, String password) {
        User user = new User();
        user.setLogin(login);
        user.setPassword(password);
        return user;
    }

    @Test
    public void offlineLoginFindsSha256OfMd5LoginAndMd5PasswordAmongDownloadedCredentials() throws Exception {
        Credentials downloaded = new Credentials();
        downloaded.setHash(hex("SHA-256", hex("MD5", "jsmith") + ":" + hex("MD5", "green123")));
        CredentialsModel.save(Collections.singletonList(downloaded));

        assertTrue(CredentialsModel.isUserExists(user("jsmith", "green123")));
        assertFalse(CredentialsModel.isUserExists(user("jsmith", "green124")));
        assertFalse(CredentialsModel.isUserExists(user("mbrown", "green123")));
    }

    @Test
    public void timestampsOfTheAppAreReadBackByTheChipScannerAndTheSessionCheck() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get(); // Main, in the app
        String fourHoursAgo = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(System.currentTimeMillis() - 4 * 3600 * 1000L));
        TasksModel.save(new CommercialTask().setCustomerId(7001).setCustomer("Round Trip Cafe"));
        BinsModel.saveBinToDB(new Bin().setCustomerId(7001).setChipCode("E200RT0001")
                .setLastScanTime(OldTimeUtils.getCurrentTimeStampString()));
        BinsModel.saveBinToDB(new Bin().setCustomerId(7001).setChipCode("E200RT0002").setLastScanTime(fourHoursAgo));
        ChipCodesScanner.getInstance(screen).setBinForBinding(null);

        // a bin lifted just now (BinDetailsActivity stamps it) is not opened again by a scan
        new RfidReaderDataHandler().onNewMessage(0, "e200rt0001");
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        // one lifted 4 hours ago is
        new RfidReaderDataHandler().onNewMessage(0, "e200rt0002");
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals(7001, opened.getIntExtra("CurrentListGroup", -1));

        // the login time that Login stamps makes today's session
        User driver = user("jsmith", "green123");
        driver.setLoginTime(OldTimeUtils.getCurrentTimeStampString());
        UserModel.save(driver);
        assertTrue(UserModel.isLoginInTheSameDay());
        driver.setLoginTime(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(System.currentTimeMillis() - 48 * 3600 * 1000L)));
        UserModel.save(driver);
        assertFalse(UserModel.isLoginInTheSameDay());
    }

    /** What a ResponseHandler hands on: status with root and data, or status with a message. */
    private static final class Outcome extends ResponseHandler {
        int status;
        JsonNode root;
        JsonNode data;
        String failure;

        @Override
        public void onSuccess(int statusCode, JsonNode root, JsonNode data) {
            status = statusCode;
            this.root = root;
            this.data = data;
        }

        @Override
        public void onFailure(int statusCode, String message) {
            status = statusCode;
            failure = message;
        }
    }

    @Test
    public void replyBecomesRootAndDataOrAFailure() {
        Outcome json = new Outcome();
        json.onSuccess(200, null, "{\"status\":0,\"data\":{\"time\":1765350000}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, json.root.path("status").asInt(-1));
        assertEquals(1765350000, json.data.path("time").asInt());
        assertNull(json.failure);

        Outcome notJson = new Outcome();
        notJson.onSuccess(200, null, "<html>Bad gateway</html>".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, notJson.status);
        assertTrue(notJson.failure != null && notJson.root == null);

        Outcome refused = new Outcome();
        refused.onFailure(401, null, "{\"error\":\"Unknown or missing sessionKey\"}".getBytes(StandardCharsets.UTF_8), null);
        assertEquals(401, refused.status);
        assertEquals("{\"error\":\"Unknown or missing sessionKey\"}", refused.failure);

        Outcome unreachable = new Outcome();
        unreachable.onFailure(0, null, null, new IOException("Connection refused"));
        assertEquals("Connection refused", unreachable.failure);
    }
}
