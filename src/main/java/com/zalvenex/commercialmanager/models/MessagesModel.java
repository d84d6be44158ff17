/*
 * Static wrappers around the message DAO: save a batch of messages, read all or only unread ones,
 * update a message's status, and delete a message.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class MessagesModel {
    public static void save(List<Message> list) {
        HelperFactory.getHelper().getMessageDAO().saveListOfMessagesToDb(list);
    }

    public static List<Message> load() {
        return HelperFactory.getHelper().getMessageDAO().getAllMessages();
    }

    /**
     * The split between read and unread is made in the DAO, not here.
     */
    public static List<Message> loadUnread() {
        return HelperFactory.getHelper().getMessageDAO().getListOfNotReadedMessages();
    }

    public static void updateMessage(Message message) {
        HelperFactory.getHelper().getMessageDAO().updateMessageStatusOnDB(message);
    }

    public static void deleteMessage(Message messageFromPosition) {
        HelperFactory.getHelper().getMessageDAO().deleteMessage(messageFromPosition);
    }
}
