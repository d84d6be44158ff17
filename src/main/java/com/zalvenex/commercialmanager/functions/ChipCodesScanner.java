/*
 * Handles each scanned chip code through one shared singleton. Every scan plays an OK sound first.
 * If a bin was set with setBinForBinding, a non-empty code is bound to that bin once. Otherwise
 * the code is matched to a stored bin and TaskDetails is opened, unless that bin was scanned
 * within the last three hours. A finished broadcast is sent after every scan. The static context
 * must be set through getInstance(Context) before checkScan is called, because the broadcasts and
 * activity starts use it.
 */
package com.zalvenex.commercialmanager.functions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.StackChipCode;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.StackChipCodeModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChipCodesScanner {

	/**
	 * Shared by the singleton and replaced on every getInstance(Context) call.
	 */
	private static Context context;

    private static ChipCodesScanner instance;

	/**
	 * The maximum number of entries kept in the stored chip-code stack; the oldest entry is
	 * dropped to make room.
	 */
	public static final int STACK_LIMIT = 100;

	public static final int TIME_IN_HOUR_FOR_NEW_SCAN = 3;

	/**
	 * Set by setBinForBinding and used up by the next non-empty scan.
	 */
	private Bin currentBin;

	public static ChipCodesScanner getInstance(Context _context)
    {
        context = _context;
        return getInstance();
    }

    public static ChipCodesScanner getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ChipCodesScanner();
        }
        return instance;
    }

	public void setBinForBinding(Bin bin) {
		this.currentBin = bin;
	}
	
	public void checkScan(String chipCode) {
		playOkSound();

		// A null or empty code skips both binding and collecting, but the OK sound and the
		// finished broadcast still happen.
		if(!TextUtils.isEmpty(chipCode)) {

			// A bin set for binding means the scanned chip code should be bound to that bin.
			if(this.currentBin != null) {
				this.doBinding(this.currentBin, chipCode);
				// Cleared so that only one scan binds to the chosen bin.
				this.currentBin = null;
			} else {
				this.doCollecting(chipCode);
			}

		}

		context.sendBroadcast(new Intent("sunriseinnovations.WIS.SCANNING_FINISHED.BROADCAST"));
	}

	/**
	 * Returns true whenever a bin matches the code, whether the screen opens or a repeat is
	 * detected, and returns false only when no bin matches. On false, doCollecting plays the
	 * no-customer sound.
	 */
	private boolean startTaskDetailsScreen(String chipCode)
	{
		Bin bin = BinsModel.getBinByChipCode(chipCode);
		if(bin != null) {

			String lastScanTime = bin.getLastScanTime();

			Date currentTime = new Date();
			String pattern = "EEE, dd MMM yyyy HH:mm:ss Z";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
			try {
				// If the stored time does not fit the pattern, ParseException is logged and the
				// screen opens as if the scan were new.
				Date binTime = simpleDateFormat.parse(lastScanTime);
				if (isScannedRecently(currentTime, binTime)) {
					playAlreadyScannedSound();
					return true;
				}
			} catch (ParseException ex) {
				ex.printStackTrace();
			}

			Intent taskDetailsActivity = new Intent(context, TaskDetails.class);
			taskDetailsActivity.putExtra("CurrentListGroup", bin.getCustomerId());
			taskDetailsActivity.putExtra("current_chip_code", chipCode);
			context.startActivity(taskDetailsActivity);
		} else {
			return false;
		}
		return true;
	}

	private boolean isScannedRecently(Date dt1, Date dt2) {
		long diff = dt1.getTime() - dt2.getTime();
		// Whole hours are truncated: 2 h 59 min gives 2, which counts as recent, while 3 h 0 min
		// gives 3, which does not. A last-scan time in the future gives a negative value, which
		// also counts as recent.
		long diffHours = TimeUnit.MILLISECONDS.toHours(diff);

		// A scan within TIME_IN_HOUR_FOR_NEW_SCAN hours of the last one counts as a repeat
		return diffHours < TIME_IN_HOUR_FOR_NEW_SCAN;
	}

    private void doBinding(Bin bin, String chipCode) {
        boolean doesExistInStack = StackChipCodeModel.isContainsElement(
                new StackChipCode(chipCode));
        boolean doesExistOnBin = BinsModel.getBinByChipCode(chipCode) != null;

        // With a null bin nothing happens, not even a sound.
        if (bin != null) {
            // A code already in the stack, or already on any bin, plays the already-exists sound.
            // Only a new code is stacked and bound to the bin.
            if(doesExistInStack) {
				playAlreadyExist();

            } else if(!doesExistOnBin) {
                stackElements(new StackChipCode(chipCode));
                BinsModel.setBinChipCode(bin.getId(), chipCode);
                boolean weighingSetting = SettingsProvider.loadWeighingModeSetting(context);
                // In weighing mode an extra broadcast carries the bound bin's id under "BinId".
                if(weighingSetting) {
                	context.sendBroadcast(new Intent("sunriseinnovations.WIS.SCANNING_FINISHED_WEIGHING_MODE.BROADCAST").
							putExtra("BinId", bin.getId()));
				}
            } else {
            	playAlreadyExist();
            }
        }
    }

    private void stackElements(StackChipCode stackChipCode) {
        if (!TextUtils.isEmpty(stackChipCode.getChipcode())) {
            List<StackChipCode> scannedList = StackChipCodeModel.load();
            // When the stack holds 100 entries, index 0 (the oldest) is removed before the add, so
            // the stored size stays at 100.
            if(!scannedList.isEmpty() && scannedList.size() >= STACK_LIMIT) {
                scannedList.remove(0);
            }
            scannedList.add(stackChipCode);
            StackChipCodeModel.save(scannedList);
        }
    }

	private void doCollecting(String chipCode) {
		List<CommercialTask> tasksList = TasksModel.getAllTasksListFromDB();
		// With no tasks stored, no bin lookup is made and only the no-customer sound plays.
		if ((tasksList != null) && (!tasksList.isEmpty())) {
			// The code is upper-cased before lookup, so "ab12" is matched as "AB12".
			if(startTaskDetailsScreen(chipCode.toUpperCase()))
				return;
		}
		playNoCustomerSound();

	}

	private void playOkSound() {
		Commercial.getInstance().getSoundPlayer().playOkSound();
	}

	private void playNoCustomerSound() {
		try {
			// Blocks the calling thread for 500 ms before the sound plays.
			Thread.sleep(500);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
		Commercial.getInstance().getSoundPlayer().playNoCustomerSound();

	}


	private void playAlreadyScannedSound() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Commercial.getInstance().getSoundPlayer().playAlreadyScannedSound();
	}

	private void playAlreadyExist() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

		Commercial.getInstance().getSoundPlayer().playAlreadyInTheSystemSound();
	}
}
