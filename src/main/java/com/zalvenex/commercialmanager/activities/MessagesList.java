/*
 * Shows the stored messages as a list and keeps it in step with a local message broadcast. Each
 * start reloads the list from MessagesModel and registers the receiver, which is removed only in
 * onDestroy. Tapping a row marks that message read, saves it and sends the same broadcast, so this
 * screen and any other listener reload. It then opens MessageDetails for that message. Back leaves
 * for Main rather than the previous screen.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.Activity;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.adapters.MessagesListArrayAdapter;
import com.zalvenex.commercialmanager.data.Message;
import com.zalvenex.commercialmanager.models.MessagesModel;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;

import java.util.List;

public class MessagesList extends ListActivity {

    /**
     * Null whenever the last load gave a null or empty list; refreshMessagesList uses that to
     * choose its path.
     */
    private MessagesListArrayAdapter adapter;
    private Activity activity;
    /**
     * The list handed to the adapter, so a clicked row position indexes straight into it.
     */
    private List<Message> messagesList;
    private ConfiguredActionBar configuredActionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.messages_list);
        // Kept for the LocalBroadcastManager calls in register and unregister.
        activity=this;
		setUIElements();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onCreate through setUIElements, so it is never null by the time onResume runs.
        configuredActionBar.changeConnectivityButtonStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBroadcastReceiver();
        // Rebuilt on every start, so changes made while another screen was in front show up on
        // return.
        createMessagesListAdapter();
    }

    @Override
    protected void onDestroy() {
        // Also removes the action bar's own receiver when one was created.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        //get selected items
        Message selectedMessage = messagesList.get(position);
        //mark message as read
        selectedMessage.setMessageRead(true);
        // Saved before the broadcast, so the reload it triggers already reads the message as read.
        MessagesModel.updateMessage(selectedMessage);
        //send broadcast to update unread messages
        Intent setRepliesHistoryAdapterIntent = new Intent("sunriseinnovations.WIS.MESSAGE.BROADCAST");
        // This activity's own receiver listens on the same action, so this also reloads the list
        // here.
        LocalBroadcastManager.getInstance(this).sendBroadcast(setRepliesHistoryAdapterIntent);
        //open messages details with extra
        openMessageDetails(selectedMessage);
    }

    /**
     * Method that handles the opening process of the MessageDetails activity.
     * @param selectedMessage
     */
    private void openMessageDetails(Message selectedMessage) {
        Intent messageDetailsIntent = new Intent (this, com.zalvenex.commercialmanager.activities.MessageDetails.class);
        messageDetailsIntent.putExtra("message", selectedMessage);
        startActivityForResult(messageDetailsIntent, Constants.MESSAGE_DETAILS);
    }

	  /**
     *  Methods used to set the UI elements.
     */
    private void setUIElements() {
        setupTitleBar();
        setNewMessageButton();
    }

    private void setNewMessageButton() {
        Button newMessageButton = findViewById(R.id.btnNewMessage);
        newMessageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                Intent openNewMessageIntent = new Intent(getApplicationContext(), com.zalvenex.commercialmanager.activities.NewMessage.class);
                startActivity(openNewMessageIntent);
            }
        });
    }

    private void setupTitleBar() {
        // Must exist before onResume, which calls changeConnectivityButtonStatus on it.
        configuredActionBar = new ConfiguredActionBar(this.getActionBar(), this);
        configuredActionBar.setLeftText("INBOX");
    }

    /**
     * Method used to create the messages adapter and set it to the list view.
     */
    private void createMessagesListAdapter() {
        // A null or empty result takes the else branch, leaving no adapter at all.
        messagesList = MessagesModel.load();
        if(messagesList != null && ! messagesList.isEmpty()) {
            adapter = new MessagesListArrayAdapter(this, messagesList);
            setListAdapter(adapter);
        } else {
            adapter = null;
            // Clearing the adapter keeps rows from a previous load off the screen.
            setListAdapter(null);
        }
    }

    private void refreshMessagesList() {
        // A non-null adapter is only built from a non-empty list, so messagesList is non-null on
        // this branch.
        if(adapter != null && ! messagesList.isEmpty()) {
            messagesList.clear();
            adapter.clear();
            createMessagesListAdapter();
        } else {
            createMessagesListAdapter();
        }
    }

    /**
     * Broadcast receiver that intercepts intents sent by other parts of the code.
     */
    BroadcastReceiver messageBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast on the action reloads the whole list from the model.
            MessagesList.this.refreshMessagesList();
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter("sunriseinnovations.WIS.MESSAGE.BROADCAST");
        LocalBroadcastManager.getInstance(activity).registerReceiver(messageBroadcast, filter);
    }

    public void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(messageBroadcast);
        if (configuredActionBar != null) {
            configuredActionBar.unregisterBroadcastReceiver();
        }
    }

    @Override
    public void onBackPressed() {
        Intent mainActivityIntent = new Intent (getApplicationContext(), Main.class);
        startActivity(mainActivityIntent);
        // Finishing removes this screen from the back stack after Main is opened.
        MessagesList.this.finish();
    }

}
