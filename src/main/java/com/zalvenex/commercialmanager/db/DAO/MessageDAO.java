/*
 * Stores Message rows and tracks their read state in the message_status column, where false means
 * unread. Messages are appended in a batch, and they are marked read or unread and deleted by
 * their MessageId column, not by the primary key. There are two recovery paths: most failures call
 * createTableIfNeed, while the unread query drops and recreates the table when the error text
 * reports a missing table. Failures are logged and never thrown.
 */
package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageDAO extends BaseDaoImpl<Message, Integer> {

    public MessageDAO(ConnectionSource connectionSource, Class<Message> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Appends without clearing the table; all inserts share one batch.
     */
    public void saveListOfMessagesToDb(final List<Message> messageList) {
        try {
            callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Message message : messageList) {
                        create(message);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Returns null, not an empty list, when the query fails.
     */
    public List<Message> getAllMessages() {
        List<Message> result = null;
        try {
            result = queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null on failure; only the missing-table case triggers the drop and recreate.
     */
    public List<Message> getListOfNotReadedMessages() {
        List<Message> messageList = null;
        try {
            QueryBuilder<Message, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq("message_status", false);
            messageList = query(queryBuilder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            if (e.getMessage().contains("no such table")) {
                clearMessagesTable();
            }
        }
        return messageList;
    }

    /**
     * A null message is ignored. Every row whose MessageId equals the message's id gets its
     * isMessageRead value, so the same call can mark a message read or unread.
     */
    public void updateMessageStatusOnDB(Message clickedMessage) {
        if (clickedMessage != null) {
            try {
                UpdateBuilder<Message, Integer> builder = updateBuilder();
                builder.updateColumnValue("message_status", clickedMessage.isMessageRead());
                builder.where().eq("MessageId", clickedMessage.getMessageId());
                update(builder.prepare());
            } catch (SQLException e) {
                Log.e(e);
                createTableIfNeed();
            }
        }
    }

    private void clearMessagesTable() {
        try {
            TableUtils.dropTable(connectionSource, Message.class, true);
            TableUtils.createTable(connectionSource, Message.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }


    /**
     * Deletes by MessageId, so every row sharing that id is removed. messageToDelete must not be
     * null, because only SQLException is caught.
     */
    public void deleteMessage(Message messageToDelete) {
        try {
            DeleteBuilder<Message, Integer> builder = deleteBuilder();
            builder.where().eq("MessageId", messageToDelete.getMessageId());
            delete(builder.prepare());
        } catch (SQLException e) {
            Log.e(e);
            createTableIfNeed();
        }
    }

    private void createTableIfNeed() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Message.class);
        } catch (Exception e) {
            Log.e(e);
        }
    }

}
