/*
 * Entry points that wrap each server call in its command object and hand it to RestIntentService
 * as queued work. Callers return at once and learn the result through the local broadcasts the
 * command produces. Every method except setGpsData and sendSavedRestCommand goes through
 * sendRestCommand, which serializes the command into the intent. setGpsData only stores its
 * command, and sendSavedRestCommand asks the service to resend stored commands.
 */
package com.zalvenex.commercialmanager.rest;

import android.content.Context;
import android.content.Intent;

import com.zalvenex.commercialmanager.data.BankInspectionReport;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.FuelIntakeData;
import com.zalvenex.commercialmanager.data.GpsPoint;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.data.TimeLog;
import com.zalvenex.commercialmanager.rest.commands.Auth;
import com.zalvenex.commercialmanager.rest.commands.GetBankMaintenanceReportParams;
import com.zalvenex.commercialmanager.rest.commands.GetBinOrders;
import com.zalvenex.commercialmanager.rest.commands.GetBinTypes;
import com.zalvenex.commercialmanager.rest.commands.GetCredentials;
import com.zalvenex.commercialmanager.rest.commands.GetDriverRoutes;
import com.zalvenex.commercialmanager.rest.commands.GetMessages;
import com.zalvenex.commercialmanager.rest.commands.GetNotServicingReason;
import com.zalvenex.commercialmanager.rest.commands.GetServerUrl;
import com.zalvenex.commercialmanager.rest.commands.GetSessionKey;
import com.zalvenex.commercialmanager.rest.commands.GetTasks;
import com.zalvenex.commercialmanager.rest.commands.GetTime;
import com.zalvenex.commercialmanager.rest.commands.GetTrucks;
import com.zalvenex.commercialmanager.rest.commands.GetWasteTypes;
import com.zalvenex.commercialmanager.rest.commands.SetAdhocAccept;
import com.zalvenex.commercialmanager.rest.commands.SetBankMaintenanceReport;
import com.zalvenex.commercialmanager.rest.commands.SetCleaning;
import com.zalvenex.commercialmanager.rest.commands.SetDriverRoute;
import com.zalvenex.commercialmanager.rest.commands.SetFuelIntake;
import com.zalvenex.commercialmanager.rest.commands.SetGpsData;
import com.zalvenex.commercialmanager.rest.commands.SetLift;
import com.zalvenex.commercialmanager.rest.commands.SetLogout;
import com.zalvenex.commercialmanager.rest.commands.SetMessageReply;
import com.zalvenex.commercialmanager.rest.commands.SetMessageStatus;
import com.zalvenex.commercialmanager.rest.commands.SetNewMessage;

import java.util.List;

public class RestCommands {

    /**
     * RestIntentService matches these actions, ignoring case, to choose between sending one
     * command and resending stored ones.
     */
    public static final String SEND_REST_COMMAND_ACTION = "SEND_REST_COMMAND_ACTION";
    /**
     * Key of the serialized RestCommand extra that the service reads back.
     */
    public static final String COMMAND_EXTRA = "COMMAND_EXTRA";
    public static final String SEND_SAVED_REST_COMMAND = "SEND_SAVED_REST_COMMAND";

    public static void getServerUrl(Context context, String serverUrl) {
        sendRestCommand(context, new GetServerUrl(serverUrl));
    }

    /**
     * Each getter builds a fresh command with no arguments; its results arrive through
     * parseDataNode on the service thread, not as a return value.
     */
    public static void getTrucks(Context context) {
        sendRestCommand(context, new GetTrucks());
    }

    public static void getServerTime(Context context) {
        sendRestCommand(context, new GetTime());
    }

    public static void getWasteTypes(Context context) {
        sendRestCommand(context, new GetWasteTypes());
    }

    public static void getBinTypes(Context context) {
        sendRestCommand(context, new GetBinTypes());
    }

    public static void getRoutes(Context context) {
        sendRestCommand(context, new GetDriverRoutes());
    }

    public static void getNotServicingReason(Context context) {
        sendRestCommand(context, new GetNotServicingReason());
    }

    public static void getBinOrders(Context context) {
        sendRestCommand(context, new GetBinOrders());
    }

    public static void getBankMainReportParams(Context context) {
        sendRestCommand(context, new GetBankMaintenanceReportParams());
    }

    public static void getMessages(Context context) {
        sendRestCommand(context, new GetMessages());
    }

    public static void getCredentials(Context context, String[] terminalDataArray) {
        sendRestCommand(context, new GetCredentials(terminalDataArray));
    }

    /**
     * From here on, the data object passed in goes to the command's constructor, which decides
     * which of its fields become request data.
     */
    public static void setFuelIntake(Context context, FuelIntakeData fuelIntakeData) {
        sendRestCommand(context, new SetFuelIntake(fuelIntakeData));
    }

    public static void setNewMessage(Context context, Message message) {
        sendRestCommand(context, new SetNewMessage(message));
    }

    public static void setMessageReply(Context context, Message message) {
        sendRestCommand(context, new SetMessageReply(message));
    }

    public static void setMessageStatus(Context context, Message message) {
        sendRestCommand(context, new SetMessageStatus(message));
    }

    public static void setCleaningRequest(Context context, CommercialTask commercialTask) {
        sendRestCommand(context, new SetCleaning(commercialTask));
    }

    public static void setDriverRoute(Context context, Route currentRoute) {
        sendRestCommand(context, new SetDriverRoute(currentRoute));
    }

    public static void setLogout(Context context, TimeLog latestTimeLog) {
        sendRestCommand(context, new SetLogout(latestTimeLog));
    }

    /**
     * Auth and GetSessionKey are also queued work; the service itself calls getSessionKey when a
     * response reports HTTP 401.
     */
    public static void doAuth(Context context) {
        sendRestCommand(context, new Auth());
    }

    public static void getSessionKey(Context context) {
        sendRestCommand(context, new GetSessionKey());
    }

    public static void setAdhocAccept(Context context, CommercialAdHocTask commercialAdHocTask) {
        sendRestCommand(context, new SetAdhocAccept(commercialAdHocTask));
    }

    public static void setLift(Context context, Bin bin) {
        sendRestCommand(context, new SetLift(bin));
    }

    /**
     * Does not contact the server: the GPS command is written straight to storage, and the
     * stored-command resend skips it. These records are read back through loadSetGpsDataRequests.
     */
    public static void setGpsData(List<GpsPoint> gpsPointList) {
        SetGpsData gpsData = new SetGpsData(gpsPointList);
        SaveRestCommandModel.save(gpsData);
    }

    public static void setBankMaintenanceReport(Context context, BankInspectionReport bankInspectionReport) {
        sendRestCommand(context, new SetBankMaintenanceReport(bankInspectionReport));
    }

    public static void getTasks(Context context) {
        sendRestCommand(context, new GetTasks());
    }

    /**
     * Carries no command; the service loads up to LIST_LIMIT stored non-GPS commands and sends
     * them one after another.
     */
    public static void sendSavedRestCommand(Context context) {
        Intent intent = new Intent(context, RestIntentService.class);
        intent.setAction(SEND_SAVED_REST_COMMAND);
        RestIntentService.enqueueWork(context, intent);
    }

    /**
     * The whole command, including its maps, is copied into the intent by Java serialization, so
     * every field of a command must be Serializable. Work then runs in order on the service's
     * background thread.
     */
    private static void sendRestCommand(Context context, RestCommand restCommand) {
        Intent intent = new Intent(context, RestIntentService.class);
        intent.setAction(SEND_REST_COMMAND_ACTION);
        intent.putExtra(COMMAND_EXTRA, restCommand);
        RestIntentService.enqueueWork(context, intent);
    }
}
