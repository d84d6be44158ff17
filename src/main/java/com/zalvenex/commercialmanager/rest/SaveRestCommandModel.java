/*
 * Static helpers over the SavedRestCommand table: they store a command, load stored ones, delete
 * them, and turn a stored row back into a live command by reflection. Loads of non-GPS commands
 * are capped at LIST_LIMIT rows.
 */
package com.zalvenex.commercialmanager.rest;

import com.zalvenex.commercialmanager.db.HelperFactory;

import java.lang.reflect.Constructor;
import java.util.List;

public class SaveRestCommandModel {

    /**
     * When passed as a limit, NO_LIMIT makes the DAO query without a row limit.
     */
    public static final long NO_LIMIT = -1L;
    public static final long LIST_LIMIT = 30L;

    /**
     * Looks up the class by its stored name, takes the first public constructor with any parameter
     * of type SavedRestCommand, and calls it with the stored record as its only argument. It
     * throws if no such constructor exists or the stored class name no longer resolves.
     */
    public static RestCommand buildRestCommand(SavedRestCommand savedRestCommand) throws Exception {
        Class<?> restCommand = Class.forName(savedRestCommand.getClassName());
        Constructor<?>[] constructors = restCommand.getConstructors();
        for (Constructor<?> constructor : constructors) {
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            for (Class<?> parameterType : parameterTypes) {
                if (parameterType == SavedRestCommand.class) {
                    return (RestCommand) constructor.newInstance(savedRestCommand);
                }
            }
        }
        throw new Exception("RestCommand doesn't have constructor with SavedRestCommand parameter");
    }

    /**
     * Captures the command's class name and its field and file maps; byte-array attachments are
     * not part of the stored row.
     */
    public static void save(RestCommand restCommand) {
        SavedRestCommandDao savedRestIntentDao = HelperFactory.getHelper().getSavedRestCommandDao();
        SavedRestCommand entity = new SavedRestCommand(restCommand);
        savedRestIntentDao.save(entity);
    }

    /**
     * @return - list of saved requests other than SetGpsData, limited with amount {@link #LIST_LIMIT}
     */
    public static List<SavedRestCommand> loadRequestsExceptSetGpsData() {
        SavedRestCommandDao savedIntentDao = HelperFactory.getHelper().getSavedRestCommandDao();
        return savedIntentDao.loadRequestsExceptSetGpsData(LIST_LIMIT);
    }

    public static List<SavedRestCommand> loadSetGpsDataRequests() {
        SavedRestCommandDao savedIntentDao = HelperFactory.getHelper().getSavedRestCommandDao();
        return savedIntentDao.loadSetGpsDataRequests();
    }

    public static void remove(SavedRestCommand savedRestCommand) {
        if (savedRestCommand != null) {
            SavedRestCommandDao savedIntentDao = HelperFactory.getHelper().getSavedRestCommandDao();
            savedIntentDao.remove(savedRestCommand);
        }
    }

    public static void remove(List<SavedRestCommand> savedRestCommands) {
        if (savedRestCommands != null) {
            final SavedRestCommandDao savedIntentDao = HelperFactory.getHelper().getSavedRestCommandDao();
            savedIntentDao.remove(savedRestCommands);
        }
    }
}
