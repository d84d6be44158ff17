/*
 * Lazily created singleton that loads main.properties from the classpath once and exposes its
 * entries, and builds storage paths under the app's external files directory. If loading fails the
 * exception is only logged, leaving an empty Properties, so every property getter then returns
 * null. All path getters start from getApplicationPath, which creates the base directory on each
 * call. Subfolder paths are then appended as strings.
 */
package com.zalvenex.commercialmanager.config;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesManager {
    private static final String REST_SERVER_PATH = "rest_server_path";
    private static final String APP_NAME = "app_name";
    private static final String APP_NAME_FIRST_SHORT_WORD = "name_first_word_short";
    private static final String APP_NAME_FIRST_LONG_WORD = "name_first_word_long";
    private static final String APP_NAME_SECOND_WORD = "name_second_word";
    private static final String REST_VERSION = "rest_version";
    private static final String UPGRADE_URL = "upgrade_url_part";
    private static final String PATH = "path";
    private static final String MAIN_PROPERTIES_FILE = "/com/zalvenex/commercialmanager/config/main.properties";
    private static PropertiesManager instance;
    private Properties mainProperties = null;

    private PropertiesManager() {
        // Try-with-resources closes the stream. A missing resource yields a null stream, and load
        // then throws, which lands in the catch.
        try (InputStream propertiesInputSteam = this.getClass().getResourceAsStream(MAIN_PROPERTIES_FILE)) {
            mainProperties = new Properties();
            mainProperties.load(propertiesInputSteam);
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    /**
     * Synchronized so that concurrent first calls construct only one instance and load the file
     * only once.
     */
    public static synchronized PropertiesManager getInstance() {
        if (instance == null) {
            instance = new PropertiesManager();
        }
        return instance;
    }

    public String getAppName() {
        return mainProperties.getProperty(APP_NAME);
    }

    public String getRestServerPath() {
        return mainProperties.getProperty(REST_SERVER_PATH);
    }

    public String getAppNameFirstShortWord() {
        return mainProperties.getProperty(APP_NAME_FIRST_SHORT_WORD);
    }

    public String getAppNameFirstLongWord() {
        return mainProperties.getProperty(APP_NAME_FIRST_LONG_WORD);
    }

    public String getAppNameSecondWord() {
        return mainProperties.getProperty(APP_NAME_SECOND_WORD);
    }

    public String getRestServerVersion() {
        return mainProperties.getProperty(REST_VERSION);
    }

    public String getUpgradeUrl() {
        return mainProperties.getProperty(UPGRADE_URL);
    }

    public String getApplicationPath() {
        String path = Commercial.getInstance().getExternalFilesDir(null).getPath();
        File file = new File(path);
        // mkdirs does nothing when the directory already exists, so callers need not create it
        // first.
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public String getImagesPath() {
        // Ends with a slash, so callers can append file names directly; the folder itself is not
        // created here.
        return getApplicationPath() + "/Images/";
    }

    public String getSignaturesPath() {
        return getApplicationPath() + "/Signatures/";
    }

    public String getDbPath() {
        // Points at the database file, not a directory; its db parent folder is not created here.
        return getApplicationPath() + "/db/commercial_db";
    }

    public File getAppUpdateDirectory() {
        File appUpdateFolder = new File(getApplicationPath() + "/appUpdate/");
        // Unlike the other subfolder getters, this one creates its folder before returning it.
        if (!appUpdateFolder.exists()) {
            appUpdateFolder.mkdirs();
        }
        return appUpdateFolder;
    }

}
