/*
 * Builds one row per message and picks the read or unread layout from the message's read flag.
 * Each call inflates a new row without reusing convertView, so the resourse field only carries the
 * layout chosen for the current call. Each text field is filled only when its value is present,
 * and otherwise keeps the text the layout defines.
 */
package com.zalvenex.commercialmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Message;

import java.util.List;

public class MessagesListArrayAdapter extends ArrayAdapter<Message> {
    private Context context;
    private List<Message> listOfMessages;
    private int resourse;

    public MessagesListArrayAdapter(Context context, List<Message> listOfMessages) {
        super(context, R.layout.unread_message_view_item, listOfMessages);
        this.context = context;
        this.listOfMessages = listOfMessages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Message message = listOfMessages.get(position);
        boolean isRead = message.isMessageRead();
        // Both the read and unread layouts must contain every view id looked up below.
        if(isRead) {
            resourse = R.layout.read_message_view_item;
        }else{
            resourse = R.layout.unread_message_view_item;
        }
        View rowView = inflater.inflate(resourse, parent, false);

        String authorName = message.getAuthorName();
        String messageSubject = message.getMessageSubject();
        int messageId = message.getMessageId();
        String registrationDate = message.getRegDate();

        // Author, subject and date are trimmed before display, and null values are skipped.
        if (authorName != null) {
            TextView authorNameView = rowView.findViewById(R.id.SendersNameMessageView);
            authorNameView.setText("From: " + authorName.trim());
        }

        if (messageSubject != null) {
            TextView subjectView = rowView.findViewById(R.id.textRouteName);
            subjectView.setText(messageSubject.trim());
        }

        if (registrationDate != null) {
            TextView regDateView = rowView.findViewById(R.id.MessageTime);
            regDateView.setText("Received: " + registrationDate.trim());
        }

        // An id of zero or less leaves the id view as the layout defines it; for example, id 7
        // shows "ID: 7".
        if (messageId > 0) {
            TextView idView = rowView.findViewById(R.id.textViewSendersId);
            idView.setText("ID: " + messageId);
        }

        return rowView;
    }
}
