/*
 * Stores Credentials rows and checks whether a hash is already stored. save only appends, in one
 * batch, and wiping the table is a separate public step through clearTable, so replacing the
 * stored set takes clearTable followed by save. load yields an empty list on failure and
 * isHashExists yields false.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.Credentials;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CredentialsDao extends BaseDaoImpl<Credentials, Integer> {
    public CredentialsDao(ConnectionSource connectionSource, Class<Credentials> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Duplicates are not filtered here; an error partway through the batch is only logged.
     */
    public void save(final List<Credentials> credentialsList) {
        try {
            callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Credentials credentials : credentialsList) {
                        create(credentials);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Log.e(e);
        }
    }

    public void clearTable() {
        try {
            TableUtils.dropTable(connectionSource, Credentials.class, true);
            TableUtils.createTable(connectionSource, Credentials.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }

    public List<Credentials> load() {
        List<Credentials> credentialsList = null;
        try {
            credentialsList = queryForAll();
        } catch (SQLException e) {
            credentialsList = new ArrayList<Credentials>();
            Log.e(e);
        }
        return credentialsList;
    }

    /**
     * Uses exact equality on the hash column and is true as soon as one row matches. A failed
     * query leaves credentials null, so errors read as not found.
     */
    public boolean isHashExists(String hash) {
        Credentials credentials = null;
        try {
            QueryBuilder<Credentials, Integer> builder = queryBuilder();
            builder.where().eq("hash", hash);
            credentials = queryForFirst(builder.prepare());
        } catch (SQLException e) {
            Log.e(e);
        }

        return credentials != null;

    }
}
