/*
 * Fetches the bank maintenance report parameters with an authorized request. It stores the list
 * under BankMaintenanceReportParams as BankInspectionReportParam items. The command is not
 * available in offline mode.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.BankInspectionReportParam;
import com.zalvenex.commercialmanager.models.BankMaintenanceReportParamsModel;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.utils.JsonUtils;

import java.io.IOException;

public class GetBankMaintenanceReportParams extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "GetBankMaintenanceReportParams";

    public static final String DATA_KEY = "BankMaintenanceReportParams";


    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        // path returns a missing node instead of null when the key is absent, so the lookup itself
        // does not throw and the node goes straight to the list conversion.
        BankMaintenanceReportParamsModel.save(JsonUtils.getListData(data.path(DATA_KEY), BankInspectionReportParam.class));
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return false;
    }
}
