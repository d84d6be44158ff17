/*
 * Keeps the stored credential list and checks a user against it by hash.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.Credentials;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class CredentialsModel {
    public static void save(List<Credentials> listCredentials) {
        // The table is emptied before the save, so each call replaces the stored credentials
        // rather than adding to them.
        HelperFactory.getHelper().getCredentialsDao().clearTable();
        HelperFactory.getHelper().getCredentialsDao().save(listCredentials);
    }

    public static List<Credentials> load() {
        return HelperFactory.getHelper().getCredentialsDao().load();
    }

    public static boolean isUserExists(User user) {
        // A null user gives false without touching the DAO.
        if (user != null) {
            return HelperFactory.getHelper().getCredentialsDao().isHashExists(UserModel.getHash(user));
        }
        return false;
    }
}
