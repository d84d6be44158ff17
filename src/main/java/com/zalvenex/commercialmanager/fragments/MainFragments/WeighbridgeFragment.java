/*
 * Collects a ticket id and a weight and, on the create-ticket button, turns them into a TimeLog
 * sent through RestCommands.setLogout. After sending, it opens Main with a LOGOUT_ACTION extra and
 * finishes the host activity. Input that is empty or not an integer shows a "field can't be empty"
 * toast. A weight below 1 shows a "zero values not allowed" toast, and nothing is sent in either
 * case.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.activities.Main;
import com.zalvenex.commercialmanager.data.TimeLog;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

public class WeighbridgeFragment extends Fragment {

	private View rootView;

	private Activity activity;

	private EditText ticketIdEditText;

	private EditText weightEditText;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The context is kept as an Activity so the click handler can finish it after the ticket
		// is sent.
		this.activity = (Activity)context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_weighbridge, container, false);

		setupUiElements();

		return rootView;
	}

	private void setupUiElements() {
		setTicketIdEditText();
		setWeightEditText();
		setCreateTicketButton();
	}

	private void setTicketIdEditText() {
		ticketIdEditText = rootView.findViewById(R.id.et_ticket_id);
	}

	private void setWeightEditText() {
		weightEditText = rootView.findViewById(R.id.et_weight);
	}

	private void setCreateTicketButton() {
		Button createTicketButton = rootView.findViewById(R.id.btn_create_ticket);
		createTicketButton.setOnClickListener(v -> {
			int weight;
			int ticketId;
			try {
				// Weight is parsed first. An empty field, text such as "12a" or a number beyond
				// the int range throws NumberFormatException and jumps to the catch.
				weight = Integer.parseInt(weightEditText.getText().toString());
				ticketId = Integer.parseInt(ticketIdEditText.getText().toString());
				// Only the weight is range-checked: 0 is rejected and 1 passes, while a ticket id
				// of 0 or -5 is accepted.
				if (weight < 1) {
					Toast.makeText(requireContext(), R.string.zero_values_not_allowed, Toast.LENGTH_SHORT).show();
				} else {
					TimeLog timeLog = buildTimeLog(ticketId, weight);
					RestCommands.setLogout(requireContext(), timeLog);

					Intent mainListActivity = new Intent(requireContext(), Main.class);
					// The extra is set to true under the key LOGOUT_ACTION on the intent that
					// starts Main.
					mainListActivity.putExtra("LOGOUT_ACTION", true);
					startActivity(mainListActivity);

					// Finishing the host removes this form from the back stack, so Back does not
					// return to it.
					activity.finish();
				}
			} catch (NumberFormatException ex) {
				Toast.makeText(requireContext(), getString(R.string.field_cant_be_empty), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private TimeLog buildTimeLog(int ticketId, int weight) {
		TimeLog timeLog = new TimeLog();

		timeLog.setTicketId(ticketId);
		timeLog.setWeight(weight);
		timeLog.setUser(UserModel.getUser());
		// The time is taken when the button is clicked, as a string from OldTimeUtils.
		timeLog.setTime(OldTimeUtils.getCurrentTimeStampString());

		return timeLog;
	}

}
