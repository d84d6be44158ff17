/*
 * Hosts the task screen: a two-page pager of open and completed tasks, a search field that filters
 * whichever page is showing, and an action bar whose title and footer colour follow the page.
 * onCreate registers three receivers, starts background work (AMQP connection, Bluetooth, database
 * sync and, if enabled, GPS) and checks for an app update, and onDestroy releases the receivers.
 * Progress dialogs are opened and closed by incoming broadcasts and by the update callbacks. A new
 * intent carrying LOGOUT_ACTION stops that background work and returns to Login.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.adapters.MainViewPagerAdapter;
import com.zalvenex.commercialmanager.amqp.AmqpConnectionService;
import com.zalvenex.commercialmanager.app_updater.UpdateApk;
import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;
import com.zalvenex.commercialmanager.config.PropertiesManager;
import com.zalvenex.commercialmanager.fragments.MainFragments.CommercialTasksFragment;
import com.zalvenex.commercialmanager.fragments.MainFragments.CompletedCommercialTasksFragment;
import com.zalvenex.commercialmanager.functions.ChipCodesScanner;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommand;
import com.zalvenex.commercialmanager.rest.RestCommands;
import com.zalvenex.commercialmanager.services.GPSLocationService;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;
import com.zalvenex.commercialmanager.sharedPreferences.UuidProvider;
import com.zalvenex.commercialmanager.sync.SyncManager;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;
import com.zalvenex.commercialmanager.utils.SystemInfoUtils;
import com.zalvenex.commercialmanager.utils.log.CrashReportSystem;

import javax.inject.Inject;

public class Main extends Hilt_Main {

	/**
	 * Local broadcast action that empties both task lists; a sender must use
	 * LocalBroadcastManager, because broadcastReceiver is registered only there.
	 */
	public static final String CLEAN_LIST_OF_TASKS_ACTION = "CLEAN_LIST_OF_TASKS_ACTION";

	/**
	 * Boolean extra key read in onNewIntent; true runs the logout sequence.
	 */
	public static final String LOGOUT_ACTION = "LOGOUT_ACTION";

	/**
	 * Pager indexes; doSearch treats every index other than COMMERCIAL_TASK_PAGE_NUMBER as the
	 * completed page.
	 */
	public static final int COMMERCIAL_TASK_PAGE_NUMBER = 0;
	public static final int COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER = 1;

	private ConfiguredActionBar configuredActionBar;

	private EditText searchField;
	private ViewPager viewPager;
	private MainViewPagerAdapter adapter;
	/**
	 * Registered through the activity context, not locally. Extra start_or_stop true shows a
	 * dialog with progress_message, while false or a missing extra dismisses it and, if the route
	 * id is 0, asks the user to choose a route.
	 */
	private final BroadcastReceiver startProgress = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra("start_or_stop", false)) {
				String message = intent.getStringExtra("progress_message");
				showProgressDialog(message);
			} else {
				dismissProgressDialog();
				if (UserModel.getUser().getRouteId() == 0)
					Toast.makeText(getApplicationContext(), "Please, choose route.", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Any system time or time-zone change asks the server for its time again.
	 */
	private final BroadcastReceiver timeChangingReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			RestCommands.getServerTime(getApplicationContext());
		}
	};
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A missing STATUS_EXTRA reads as -1.
			int status = intent.getIntExtra("STATUS_EXTRA", -1);
			if (action.equalsIgnoreCase("GetTasks")) {
				if (status == RestCommand.REST_SEND_STARTED_STATUS) {
					showProgressDialog(R.string.downloading_list_of_tasks);
				} else if (status == RestCommand.REST_SUCCESS_STATUS) {
					dismissProgressDialog();
				} else {
					Toast.makeText(getApplicationContext(), R.string.offline_data_transmission_stopped, Toast.LENGTH_SHORT)
							.show();
					dismissProgressDialog();
				}
			} else if (action.equalsIgnoreCase(CLEAN_LIST_OF_TASKS_ACTION)) {
				cleanListOfTasks();
			} else if (action.equalsIgnoreCase("CONNECTED_ACTION")) {
				deviceConnectedAction(intent);
			}
		}
	};

	/**
	 * Must be set before onCreate reaches startServices, which calls startDbSync on it;
	 * Main_MembersInjector writes it directly, so it cannot be private.
	 */
	@Inject
	SyncManager syncManager;

	private ChipCodesScanner scanner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or Android throws.
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_main);
		scanner = ChipCodesScanner.getInstance(this);
		CrashReportSystem.setUserDetails(UserModel.getUser().getToken(), UserModel.getUser().getLogin());
		CrashReportSystem.setCompanyName(RestUrlProvider.getCompanyName(this));
		// Receivers are registered before the services start, so broadcasts sent once those
		// services run already have a receiver.
		registerReceivers();
		startServices();
		setUiElements();
		checkForUpdate();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra(LOGOUT_ACTION, false)) {
			UserModel.setLogoutDone(this, true);
			UserModel.getUser().setRouteId(-1);
			// Services stop before finish; finish leads to onDestroy, which unregisters the
			// receivers.
			stopServices();
			startActivity(new Intent(this, Login.class));
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		configuredActionBar.changeConnectivityButtonStatus();
		// Clearing the text fires afterTextChanged, so doSearch("") runs and resets the filter on
		// the current page.
		if (searchField != null)
			searchField.setText("");
	}

	@Override
	protected void onDestroy() {
		unRegisterReceivers();
		super.onDestroy();
	}

	private void setUiElements() {
		// The pager listener set here uses configuredActionBar, which is only assigned on the next
		// line, so the two steps belong together.
		setViewPager();

		configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
		configuredActionBar.setLeftText("TASKS", getResources().getColor(R.color.black));
		setLogOutButton();
		setupSearchSystem();
		setProgressBarText();
	}

	private void setupSearchSystem() {
		searchField = findViewById(R.id.searchField);
		searchField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				doSearch(searchField.getText().toString());
			}
		});
	}

	private void doSearch(String query) {
		// The query goes only to the page in view; the other page keeps its previous filter.
		int pageNumber = viewPager.getCurrentItem();
		if (pageNumber == COMMERCIAL_TASK_PAGE_NUMBER) {
			CommercialTasksFragment commercialTasksFragment = (CommercialTasksFragment) adapter.getRegisteredFragment(pageNumber);
			// If the adapter has no fragment registered for this page yet, the query is dropped.
			if (commercialTasksFragment != null)
				commercialTasksFragment.onNewSearchRequest(query);
		} else {
			CompletedCommercialTasksFragment completedTaskFragment = (CompletedCommercialTasksFragment) adapter
					.getRegisteredFragment(pageNumber);
			if (completedTaskFragment != null)
				completedTaskFragment.onNewSearchRequest(query);
		}
	}

	private void setViewPager() {
		viewPager = findViewById(R.id.vp_body);
		// Route id 0 gets the choose-route toast here and also suppresses the checking dialog in
		// setProgressBarText.
		if (UserModel.getUser().getRouteId() == 0)
			Toast.makeText(getApplicationContext(), "Please, choose route.", Toast.LENGTH_SHORT).show();

		adapter = new MainViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the leftmost visible page, so while swiping from page 0 to 1 it
				// stays 0 and the title keeps TASKS until page 1 fills the screen; swiping back
				// switches to TASKS as soon as page 0 starts to show.
				if (position == COMMERCIAL_TASK_PAGE_NUMBER) {
					configuredActionBar.setLeftText("TASKS", getResources().getColor(R.color.black));
					changeFooterBackground(false);
				}
				if (position == COMPLETED_COMMERCIAL_TASK_PAGE_NUMBER) {
					configuredActionBar.setLeftText("COMPLETED", getResources().getColor(R.color.adhoc_red_bottom));
					changeFooterBackground(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setProgressBarText() {
		// The dialog appears only when tasks are not yet downloaded and the route id is non-zero;
		// with route 0 the user sees only the toast from setViewPager.
		if (!Commercial.getInstance().isCommercialTasksDownloaded()) {
			if (UserModel.getUser().getRouteId() != 0)
				showProgressDialog(R.string.checking_for_tasks_text);
		}
	}

	private void changeFooterBackground(boolean isCompletedTabActive) {
		if (isCompletedTabActive)
			findViewById(R.id.footer).setBackgroundResource(R.drawable.main_grey_gradient);
		else
			findViewById(R.id.footer).setBackgroundResource(R.drawable.main_green_gradient);
	}

	private void setLogOutButton() {
		Button buttonLogOut = findViewById(R.id.commercialTabButtonLogout);
		// Clicking asks about a weighbridge ticket; the logout itself happens in onNewIntent when
		// LOGOUT_ACTION arrives.
		buttonLogOut.setOnClickListener(view -> showWeighbridgeDialog("Do you want to enter a weighbridge ticket number and weight?"));
	}

	public void showWeighbridgeDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Only "Yes", attached as the negative button, opens the weighbridge page; "Cancel" sits
		// on the positive button and just closes. setCancelable(false) stops back or an outside
		// touch from dismissing it.
		builder.setMessage(message).setCancelable(false).setPositiveButton("Cancel", (dialog, id) -> dialog.cancel())
				.setNegativeButton("Yes", (dialog, id) -> {
					dialog.cancel();
					goToWeighbridgePage();
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	private void goToWeighbridgePage() {
		Intent intent = new Intent(this, WeighbridgeActivity.class);
		startActivity(intent);
	}

	private void cleanListOfTasks() {
		// Both fragments are used without a null check, so this relies on the adapter already
		// holding them.
		adapter.getTasksFragment().cleanListOfTasks();
		adapter.getCompletedTasksFragment().cleanListOfTasks();
	}

	private void registerReceivers() {
		// The progress action and time events come through the activity context, while the three
		// task actions go through LocalBroadcastManager.
		registerReceiver(startProgress, new IntentFilter("sunriseinnovations.WIS.RUN_PROGRESS.BROADCAST"));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("GetTasks");
		intentFilter.addAction(CLEAN_LIST_OF_TASKS_ACTION);
		intentFilter.addAction("CONNECTED_ACTION");
		LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

		IntentFilter timeChangingFilter = new IntentFilter();
		timeChangingFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		timeChangingFilter.addAction(Intent.ACTION_TIME_CHANGED);
		registerReceiver(timeChangingReceiver, timeChangingFilter);
	}

	/**
	 * Each receiver is released through the same manager it was registered with.
	 */
	private void unRegisterReceivers() {
		if (startProgress != null)
			unregisterReceiver(startProgress);

		// The action bar drops its own receiver; the check covers destruction before setUiElements
		// assigned it.
		if (configuredActionBar != null)
			configuredActionBar.unregisterBroadcastReceiver();

		if (timeChangingReceiver != null)
			unregisterReceiver(timeChangingReceiver);

		LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
	}

	private void startServices() {
		AmqpConnectionService.start(this);
		BluetoothCommands.enableIfNeeded(this);
		syncManager.startDbSync();

		// GPS starts only when the saved setting enables it, while stopServices stops it
		// unconditionally.
		if (SettingsProvider.loadGPSModeSetting(getApplicationContext()))
			GPSLocationService.start(this);
	}

	private void stopServices() {
		syncManager.stopAll();
		AmqpConnectionService.stop(this);
		GPSLocationService.stop(this);
		BluetoothCommands.disable(this);
	}

	private void deviceConnectedAction(Intent intent) {

		// The device object is passed to String.format as the argument for the connected_to
		// pattern.
		CBluetoothDevice cBluetoothDevice = intent.getParcelableExtra("device");
		Toast.makeText(this, String.format(getString(R.string.connected_to), cBluetoothDevice), Toast.LENGTH_SHORT).show();
	}

	private void checkForUpdate() {

		// The object is created and not kept. Only the not-available and failed callbacks dismiss
		// the progress dialog; the other two do nothing.
		new UpdateApk(UserModel.getUser().getServerPinCode(), UuidProvider.load(this), this.getPackageName(),
				SystemInfoUtils.getAppVersionCode(this), PropertiesManager.getInstance().getAppUpdateDirectory(), this) {
			@Override
			public void onUpdateAvailable(Context context) {

			}

			@Override
			public void onInstallApk(Context context) {

			}

			@Override
			public void onUpdateNotAvailable(Context context) {
				Main.this.dismissProgressDialog();
			}

			@Override
			public void onUpdateFailed(Context context) {
				Main.this.dismissProgressDialog();
			}
		};
	}

}
