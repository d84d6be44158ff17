package com.zalvenex.commercialmanager;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.StackChipCodeModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.utils.JsonUtils;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

/**
 * Driver jsmith's session as Auth stores it and job 60001 of the backend stand-in's data
 * (stubs/backend/data.json) as GetTasks stores its reply, put into the app through its own models
 * (the login does not reach GetTasks yet); bin 70002 comes without its chip code: a bin the driver
 * still has to tag.
 */
final class Jobs {
    static final int CUSTOMER_ID = 5001;
    static final String TAGGED_CHIP = "E2003412B01C0001";
    /** The frame the reader sends for that chip, the one of bin 70001. */
    static final byte[] TAGGED_CHIP_FRAME = {(byte) 0xE2, 0x00, 0x34, 0x12, (byte) 0xB0, 0x1C, 0x00, 0x01};

    private Jobs() {
    }

    static void save() throws Exception {
        User driver = new User();
        driver.setToken(101);
        driver.setLogin("jsmith");
        driver.setName("John Smith");
        driver.setTruckNumber("WX21 KLM");
        driver.setRouteId(1);
        driver.setRouteName("North Commercial");
        driver.setLoginTime(OldTimeUtils.getCurrentTimeStampString());
        UserModel.save(driver);
        JsonNode data = JsonUtils.getObjectMapper().readTree("{\"jobs\": [{\"CustomerID\": 5001,"
                + " \"Customer\": \"Harbour View Hotel\", \"CustomerName\": \"Alan Reid\","
                + " \"AddressLine1\": \"12 Quay Street\", \"AddressLine2\": \"Bristol BS1 4DJ\","
                + " \"Phone\": \"+441174960123\", \"Note\": \"Bins in the rear yard\", \"Date\": \"2026-12-10\","
                + " \"LastCollectionDate\": \"2026-12-03\", \"GateCode\": \"4721\", \"SpecialInstructions\": \"\","
                + " \"IsAdhoc\": 0, \"IsOverdue\": 0, \"AdhocStatus\": 0, \"SignatureRequired\": 1,"
                + " \"PictureRequired\": 0, \"CallInAdvance\": 0, \"KeyRequired\": 0,"
                + " \"Lat\": \"51.4536\", \"Lng\": \"-2.5975\", \"tasks\": ["
                + bin(70001, TAGGED_CHIP, "General Waste", 1, "80", "120") + ", "
                + bin(70002, "", "Mixed Recycling", 2, "45", "120") + "]}]}");
        TasksModel.clearTaskListTable();
        TasksModel.saveList(JsonUtils.getListData(data.path("jobs"), CommercialTask.class));
        BinsModel.save(JsonUtils.getListData(data.findValue("tasks"), Bin.class));
        StackChipCodeModel.clear();
    }

    private static String bin(int binTaskId, String chipCode, String wasteType, int position,
                              String fillPercent, String daysToInspection) {
        return "{\"BinTaskID\": " + binTaskId + ", \"CustomerId\": 5001, \"JobID\": 60001,"
                + " \"ChipCode\": \"" + chipCode + "\", \"BinType\": \"1100L Eurobin\", \"WasteType\": \"" + wasteType + "\","
                + " \"BinTaraWeight\": \"58\", \"TaskDate\": \"2026-12-10\", \"IsOverdue\": 0, \"IsAdhoc\": 0,"
                + " \"AdhocStatus\": 0, \"BinTaskPosition\": " + position + ", \"FillPercent\": \"" + fillPercent + "\","
                + " \"DaysToNextInspection\": \"" + daysToInspection + "\"}";
    }

    /** The bin of job 60001 with that bin task id, as the app's DB holds it now. */
    static Bin bin(int binTaskId) {
        for (Bin bin : BinsModel.getBinByCustomerId(CUSTOMER_ID)) {
            if (bin.getBinTaskId() == binTaskId) {
                return bin;
            }
        }
        return null;
    }
}
