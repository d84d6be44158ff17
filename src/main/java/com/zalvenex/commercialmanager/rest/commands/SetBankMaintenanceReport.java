/*
 * Submits a bank maintenance report. The request carries the current user's route, truck and
 * token, a creation time stamp, the job and customer ids, and the parameters as a JSON array. Each
 * parameter that has an image path attaches that image as a file. Once the server answers,
 * parseDataNode deletes every attached file from local storage. The command may run in offline
 * mode.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.BankInspectionReport;
import com.zalvenex.commercialmanager.data.BankInspectionReportParam;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.utils.FileSystemUtils;
import com.zalvenex.commercialmanager.utils.JsonUtils;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SetBankMaintenanceReport extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetBankMaintenanceReport";

    public static final String ROUTE_ID = "RouteId";
    public static final String USER_ID_KEY = "DriverId";
    public static final String TRUCK_NUMBER = "TruckNumber";
    public static final String CREATED_AT = "CreatedAt";
    public static final String JOB_ID = "JobID";
    public static final String CUSTOMER_ID = "CustomerId";
    public static final String PARAMS_KEY = "Params";
    public static final String IMAGE_KEY = "Image[%s]";
    public static final String DESCRIPTION = "Description";


    /**
     * Restores a queued report from its saved form, keeping its original request data and files.
     */
    public SetBankMaintenanceReport(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public SetBankMaintenanceReport(BankInspectionReport report) {
        // The user values are read when the command is built, not when it is sent.
        addRequestData(ROUTE_ID, UserModel.getUser().getRouteId());
        addRequestData(TRUCK_NUMBER, UserModel.getUser().getTruckNumber());
        addRequestData(USER_ID_KEY, UserModel.getUser().getToken());
        // CreatedAt is the time the command is built.
        addRequestData(CREATED_AT, OldTimeUtils.getCurrentTimeStampString());
        addRequestData(JOB_ID, report.getJobId());
        addRequestData(CUSTOMER_ID, report.getCustomerId());
        // If the parameters cannot be serialised, the trace is printed and the request goes on
        // without Params.
        try {
            addRequestData(PARAMS_KEY, JsonUtils.toJsonArray(report.getInspectionReportParams()));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Each parameter with an image path adds a file part named from its key, for example key 7
        // gives "Image[7]". TextUtils.isEmpty treats null as empty, so parameters without a path
        // add no file.
        for (BankInspectionReportParam param : report.getInspectionReportParams()) {
            if (!TextUtils.isEmpty(param.getImagePath())) {
                addFile(String.format(IMAGE_KEY, param.getKey()), param.getImagePath());
            }
        }
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // All attached image files are deleted only after a response reaches this point, so the
        // images stay on disk until the upload has been answered.
        FileSystemUtils.deleteFiles(new ArrayList<>(getFilesRequestData().values()));
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }
}
