/*
 * Holds shared constant values as public static finals: folder names for saved photos and
 * signatures, key strings for data entries and task fields, broadcast action strings, request
 * codes, preference keys and integer codes for operating modes. Nothing here has state or
 * behaviour. Code that writes a value under one of these keys and code that reads it back must use
 * the same constant.
 */
package com.zalvenex.commercialmanager;

import android.Manifest;

public class Constants {
    public static final int MESSAGE_DETAILS = 1;
    public static final int NEW_MESSAGE_FROM_COMMERCIAL_TASK = 1;
    public static final String COMMERCIAL_TASK_PHOTO_DIRECTORY = "CommercialPhoto";
    public static final String MESSAGE_REPLY_PHOTO_DIRECTORY = "MessagePhotoReply";
    /**
     * Unlike the bare folder names around it, this value and COMMERCIAL_TASK_SIGNATURE_DIRECTORY
     * begin and end with a slash, so they join to a base path without adding another separator.
     */
    public static final String COMMERCIAL_TASK_INSPECTION_PHOTO_DIRECTORY = "/Commercial/CommercialPhotoInspection/";
    public static final String NEW_MESSAGE_PHOTO_DIRECTORY = "NewMessagePhoto";
    public static final String COMMERCIAL_TASK_SIGNATURE_DIRECTORY = "/CommercialSignature/";
    public static final String ADD_NEW_BIN_PHOTO_DIRECTORY = "AddNewBinPhoto";
    public static final String COMMERCIAL_SAFETY_INSPECTION_DIRECTORY = "CommercialSafetyInspection";
    /**
     * The suffix includes its leading dot, so it is appended to a file name directly.
     */
    public static final String JPEG_FILE_SUFFIX = ".jpg";
    public static final String EMPTY_STRING = "";

    /**
     * Keys for bin, customer and weight data. The value itself is the lookup string, so changing
     * the text breaks any reader still using the old one.
     */
    public static final String BIN_DETAILS_DATA = "bin details data";
    public static final String CUSTOMER_NAME_DATA = "customer_data";
    public static final String WEIGHT_DATA = "WeightData";
    public static final String CUSTOMER_NAME = "CustomerName";
    /**
     * Status labels kept as exact strings; any place that matches them as text depends on case and
     * spelling staying the same.
     */
    public static final String COLLECTED = "Collected";
    public static final String OVERFULL = "Overfull";
    public static final String PROBLEM = "Problem";
    public static final String CONTAMINATED = "Contaminated";
    public static final String GROSS_WEIGHT = "GrossWeight";

    /**
     * The request code used to identify the return from the camera activity
     **/
    public static final int CAMERA_ACTIVITY_REQUEST_CODE = 2634;

    /**
     * Key names. LO_TASKS and LO_JOBS are lower-case, while the field names below start with a
     * capital, so each must be used with its exact case.
     */
    public static final String TASK = "CommercialTask";
    public static final String LO_TASKS = "tasks";
    public static final String LO_JOBS = "jobs";


    /**
     * Field-name keys for customer, address and task details; each value is the exact field name,
     * such as CustomerID for LO_CUSTOMER_ID.
     */
    public static final String AD_HOC_STATE = "AdhocStatus";
    public static final String LO_CUSTOMER = "Customer";
    public static final String LO_CUSTOMER_NAME = "CustomerName";
    public static final String LO_CUSTOMER_ID = "CustomerID";
    public static final String LO_ADDRESS_1 = "AddressLine1";
    public static final String LO_ADDRESS_2 = "AddressLine2";
    public static final String LO_PHONE = "Phone";
    public static final String LO_LNG = "Lng";
    public static final String LO_LAT = "Lat";
    public static final String LO_WASTE_TYPE = "WasteType";
    public static final String LO_GATE_CODE = "GateCode";
    public static final String LO_CALL_IN_ADVANCE = "CallInAdvance";
    public static final String LO_TASK_DATE = "TaskDate";
    public static final String LO_KEY_REQUIRED = "KeyRequired";
    public static final String LO_PICTURE_REQUIRED = "PictureRequired";
    public static final String LO_SIGNATURE_REQUIRED = "SignatureRequired";
    public static final String LO_IS_OVERDUE = "IsOverdue";
    public static final String LO_IS_ADHOC = "IsAdhoc";
    public static final String LO_SPECIAL_INSTRUCTIONS = "SpecialInstructions";
    public static final String LO_DATE = "Date";
    public static final String LO_NOTE = "Note";
    public static final String LO_JOB_ID = "JobID";
    public static final String LO_BIN_TASK_ID = "BinTaskID";
    public static final String LO_CHIP_CODE = "ChipCode";
    public static final String LO_BIN_TYPE = "BinType";
    public static final String LO_COLLECTION_DATE = "LastCollectionDate";

    public static final String BIN_ID = "BinId";
    public static final String TASK_BITMAP_ARRAY = "TaskSignature";
    public static final String  CONFIGURATION = "CONFIGURATION";

    /**
     * Tag identifying the list position for the commercial list.
     **/
    public static final String CURRENT_LIST_GROUP_POSITION = "CurrentListGroup";
    /**
     * Action strings, each ending in .BROADCAST. A sender and a receiver only meet when both use
     * the same constant, and the text must stay distinct from every other action here.
     */
    public static final String MESSAGE_BROADCAST_ACTION = "sunriseinnovations.WIS.MESSAGE.BROADCAST";
    public static final String REFRESH_BINS = "sunriseinnovations.WIS.REFRESH_BINS.BROADCAST";
    public static final String SERVER_DATA_BROADCAST_ACTION = "sunriseinnovations.WIS.SERVER_DATA.BROADCAST";
    public static final String SIGNATURE_FOR_TASK_DETAILS = "sunriseinnovations.WIS.CLOSE_TASK_SIGNATURE.BROADCAST";
    public static final String TASK_CONNECTION = "sunriseinnovations.WIS.TASK_CONNECTION.BROADCAST";
    public static final String RUN_PROGRESS = "sunriseinnovations.WIS.RUN_PROGRESS.BROADCAST";
    public static final String START_OR_STOP = "start_or_stop";
    public static final String CURRENT_CHIP_CODE = "current_chip_code";

    public static final String SESSION_KEY = "sessionKey";

    public static final String PROGRESS_MESSAGE = "progress_message";
    public static final String CONNECTION = "Connection";

    /**
     * Permission names kept as one array, the form an Android runtime permission request takes.
     * The request code passed with such a request comes back with its result, which is how a
     * handler tells requests apart.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int REQUEST_CODE_PERMISSIONS = 10;
    public static final String USELESS_RESPONSE_FROM_WEIGHING_SYSTEM = "sunriseinnovations.WIS.USELESS_RESPONSE.BROADCAST";

    /**
     * Preference keys for operating-mode settings; the integer constants that follow are the mode
     * codes.
     */
    public static final String CONNECTIVITY_OPERATING_MODE_KEY = "prefConnectivityOperatingMode";
    public static final String WEIGHING_OPERATING_MODE_KEY = "prefWeighingOperatingMode";
    public static final String GPS_OPERATING_MODE_KEY = "prefGPSOperatingMode";
    public static final String REFID_READING_MODE_KEY = "prefRefIdReadingMode";
    /**
     * Mode codes are plain ints, not an enum, so nothing limits a stored value to this set; code
     * reading a preference must handle a number it does not expect.
     */
    public static final int OFF_MODE = 0;
    public static final int ON_MODE = 1;
    public static final int QR_MODE = 2;
    public static final int RFID_MODE = 1;
    public static final int NONE_MODE = 4;
    public static final int WEINGH_MODE = 5;

    /**
     * Two-value codes, 0 and 1, paired by name with REFID_READING_MODE_KEY.
     */
    public static final int REFID_READING_NO = 0;
    public static final int REFID_READING_YES = 1;

    public static final String AUTO_WEIGHING = "AutoWeighing";
    public static final String SCANNING_FINISHED = "sunriseinnovations.WIS.SCANNING_FINISHED.BROADCAST";
    public static final String SCANNING_FINISHED_WEIGHING_MODE = "sunriseinnovations.WIS.SCANNING_FINISHED_WEIGHING_MODE.BROADCAST";
    public static final String SEND_GROSS_WEIGHT_FROM_WEIGHING_SYSTEM = "sunriseinnovations.WIS.GROSS_WEIGHT.BROADCAST";
    public static final String REPORT_ABOUT_CLEANING_BEFORE = "BeforeCleaning";
    public static final String REPORT_ABOUT_CLEANING_AFTER = "AfterCleaning";
    /**
     * Weighing off and on codes, 0 and 1, equal in value to OFF_MODE and ON_MODE.
     */
    public static final int WEIGING_OFF_MODE = 0;
    public static final int WEIGING_ON_MODE = 1;
    public static final boolean TRUE = true;
    public static final boolean FALSE = false;
    public static final String MESSAGE = "message";
}
