/*
 * Loads the inspection report parameters from BankMaintenanceReportParamsModel when the view is
 * built and shows them in a ListView through a BankInspectionReportParamArraydapter. The host
 * activity is captured in onAttach and handed to the adapter as its context. The loaded list is
 * kept in a field, and recreateTaskList later refills the adapter from that stored list.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.activities.SafetyInspectionActivity;
import com.zalvenex.commercialmanager.adapters.BankInspectionReportParamArraydapter;
import com.zalvenex.commercialmanager.data.BankInspectionReportParam;
import com.zalvenex.commercialmanager.models.BankMaintenanceReportParamsModel;

import java.util.List;

/**
 * Fragment class for Safety Inspection feature.
 */
public class SafetyInspectionFragment extends Fragment {

	private BankInspectionReportParamArraydapter bankInspectionListArrayAdapter;

	private List<BankInspectionReportParam> bankInspectionReportParamList;

	private SafetyInspectionActivity activity;

	private View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if this fragment is attached to any activity other
		// than SafetyInspectionActivity.
		this.activity = (SafetyInspectionActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_safety_inspection, container, false);

		setupUIElements();

		return rootView;
	}

	private void setupUIElements() {
		getAllBankMaintenanceReportParams();
	}

	private void getAllBankMaintenanceReportParams() {
		// Kept in a field so recreateTaskList can refill the adapter from the same data without
		// reloading it.
		bankInspectionReportParamList = BankMaintenanceReportParamsModel.load();

		createListView(bankInspectionReportParamList);
	}

	private void createListView(List<BankInspectionReportParam> bankInspectionReportParamList) {
		ListView listView = rootView.findViewById(R.id.lv_safety_inspection);
		this.bankInspectionListArrayAdapter = new BankInspectionReportParamArraydapter(this.activity, bankInspectionReportParamList);
		listView.setAdapter(bankInspectionListArrayAdapter);

		listView.hasFocusable();
	}

	/**
	 * Needs onCreateView to have run first; before that the adapter field is null and the clear
	 * call throws.
	 */
	public void recreateTaskList() {
		bankInspectionListArrayAdapter.clear();
		bankInspectionListArrayAdapter.addAll(bankInspectionReportParamList);
		bankInspectionListArrayAdapter.notifyDataSetChanged();
	}

}
