package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.rest.ResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The rules of the helper classes that the jobs rest on and no job test reaches. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    /** What a ResponseHandler hands on: status with root, or status with a message. */
    private static final class Outcome extends ResponseHandler {
        /**
         * These stay at 0 or null if neither callback runs.
         */
        int status;
        JsonNode root;
        String failure;

        @Override
        public void onSuccess(int statusCode, JsonNode root, JsonNode data) {
            status = statusCode;
            this.root = root;
        }

        @Override
        public void onFailure(int statusCode, String message) {
            status = statusCode;
            failure = message;
        }
    }

    @Test
    public void replyThatIsNotJsonBecomesAFailure() {
        Outcome notJson = new Outcome();
        // This calls ResponseHandler's raw-bytes onSuccess, not the overload Outcome overrides. A
        // body that is not JSON must reach onFailure with the status kept and no root.
        notJson.onSuccess(200, null, "<html>Bad gateway</html>".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, notJson.status);
        assertTrue(notJson.failure != null && notJson.root == null);
    }
}
