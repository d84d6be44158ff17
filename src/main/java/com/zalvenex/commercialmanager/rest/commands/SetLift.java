/*
 * Builds an authorized request that reports the outcome of a bin lift from a Bin: identifiers,
 * location, fill level, status codes, Base64 weight history with a checksum, and optional
 * signature and problem images. getVariant folds two pairs of flags into short status codes. Once
 * the response data is handled, the attached image files are deleted. The command can also be
 * rebuilt from a saved command and is usable offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.utils.EncryptionUtils;
import com.zalvenex.commercialmanager.utils.FileSystemUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Sends the result of a bin lift to the server.
 */
public class SetLift extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetLift";

    public static final String CREATED_AT = "CreatedAt";
    public static final String CUSTOMER_ID = "CustomerID";
    public static final String BIN_TASK_ID = "BinTaskId";
    public static final String ROUTE_ID = "RouteId";
    public static final String CHIP_CODE = "ChipCode";
    public static final String GROSS_WEIGHT = "GrossWeight";
    public static final String WEIGHT_DATA = "WeightData";
    public static final String LAT = "Lat";
    public static final String LNG = "Lng";
    public static final String PERCENT_FULL = "PercentFull";
    public static final String WASTE_TYPE = "WasteType";
    public static final String BIN_TYPE = "BinType";
    public static final String STATUS = "Status";
    public static final String BIN_STATUS = "BinStatus";
    public static final String NOT_SERVICING_REASON = "NotServicingReason";
    public static final String IS_NEW_BIN = "IsNewBin";
    public static final String SIGNATURE_IMAGE = "SignatureImage";
    public static final String PROBLEM_IMAGE = "ProblemImage";
    public static final String NEW_CHIP_CODE = "NewChipCode";
    public static final String BIN_ORDER_ID = "BinOrderId";
    public static final String JOB_ID = "JobId";

    public SetLift(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public SetLift(final Bin liftTask) {
        // The signature is looked up by customer ID alone, so lifts for the same customer resolve
        // to the same signature path.
        final String signatureImagePath = TasksModel.getSignaturePathByCustomerId(liftTask.getCustomerId());
        // The weight data is Base64-encoded once, and that same string is sent as WeightData and
        // used for the checksum, so the two always match.
        final String binHistoryString = EncryptionUtils.getBase64String(liftTask.getWeightData());
        // New bins carry no order, job or task IDs; these three fields are sent only for existing
        // bins.
        if (!liftTask.isNewBin()) {
            addRequestData(BIN_ORDER_ID, liftTask.getBinOrderId());
            addRequestData(JOB_ID, liftTask.getJobId());
            addRequestData(BIN_TASK_ID, liftTask.getBinTaskId());
        }
        addRequestData(CHIP_CODE, liftTask.getChipCode());
        addRequestData(CREATED_AT, liftTask.getLastScanTime());
        addRequestData(CUSTOMER_ID, liftTask.getCustomerId());
        addRequestData(LAT, liftTask.getLat());
        addRequestData(LNG, liftTask.getLng());
        addRequestData(PERCENT_FULL, liftTask.getPercentFull());
        // Status becomes "1" when collected, "2" for a customer problem, "1;2" for both, or empty
        // for neither.
        addRequestData(STATUS, getVariant(liftTask.isCollected(), liftTask.isCustomerProblem()));
        // BinStatus uses the same encoding: "1" for contaminated, "2" for overfull, "1;2" for
        // both.
        addRequestData(BIN_STATUS, getVariant(liftTask.isContaminated(), liftTask.isOverfull()));
        // The non-servicing reason is always sent, converted with String.valueOf.
        addRequestData(NOT_SERVICING_REASON, String.valueOf(liftTask.getNonReason()));
        addRequestData(BIN_TYPE, liftTask.getBinTypeId());
        addRequestData(WASTE_TYPE, liftTask.getWasteTypeId());
        addRequestData(ROUTE_ID, liftTask.getForRoute());
        addRequestData(WEIGHT_DATA, binHistoryString);
        addRequestData("Checksum", EncryptionUtils.getCRC32WithLeadingZeroes(binHistoryString));
        // When the bin was bound, its current chip code is also sent as NewChipCode, so ChipCode
        // and NewChipCode then hold the same value.
        if (liftTask.isWasBinded()) addRequestData(NEW_CHIP_CODE, liftTask.getChipCode());
        // The new-bin flag is sent as "1" or "0".
        addRequestData(IS_NEW_BIN, liftTask.isNewBin() ? "1" : "0");
        if (!TextUtils.isEmpty(signatureImagePath)) addFile(SIGNATURE_IMAGE, signatureImagePath);
        if (!liftTask.getPhotoPath().isEmpty()) addFile(PROBLEM_IMAGE, liftTask.getPhotoPath());
    }

    /**
     * Builds a status code from two flags: "1" if the first is set, "2" if the second is set,
     * and "1;2" if both are set.
     */
    private String getVariant(final boolean isNormalBin, final boolean hasCustomerOrDriverProblem) {
        // Joins the digits for the set flags; for example, true,false gives "1" and false,false
        // gives "".
        String statusString = (isNormalBin ? "1" : "") + (hasCustomerOrDriverProblem ? "2" : "");
        // Only a two-character result, which can only be "12", gets a semicolon inserted at index
        // 1, giving "1;2".
        return statusString.length() > 1 ? new StringBuffer(statusString).insert(1, ";").toString() : statusString;
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {
        // Deletes every attached file, which is whichever of the signature and problem images were
        // added.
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
