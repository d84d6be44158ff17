/*
 * Shows an incoming ad hoc task to the driver and records the answer. onCreate reads the task from
 * the launching intent, plays the new-task sound and opens NewAdHocDialog for it. The two public
 * callbacks handle the answer: each marks the customer's task and bins through the models, reports
 * the task through RestCommands.setAdhocAccept, broadcasts a server-data refresh and closes the
 * activity.
 */
package com.zalvenex.commercialmanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialAdHocTask;
import com.zalvenex.commercialmanager.dialogs.NewAdHocDialog;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.rest.RestCommands;

public class AdHocActivity extends BaseActivity  {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        CommercialAdHocTask task = intent.getParcelableExtra(" COMMERCIAL_AD_HOC_TASK_INTENT_EXTRA");
        Commercial.getInstance().getSoundPlayer().playNewAdHocTask();

        new NewAdHocDialog()
                .setCommercialTask(task)
                .show(getSupportFragmentManager(), "");
    }


    public void onAdHocTaskAccepted(CommercialAdHocTask task) {
        // The request is sent before local state changes here, while the decline path changes
        // local state first and then sends.
        sendAdHocStatusRequest(task);
        acceptTask(task);

        Toast.makeText(this, R.string.task_saved, Toast.LENGTH_SHORT).show();
        sendBroadcast(new Intent("sunriseinnovations.WIS.SERVER_DATA.BROADCAST"));

        finish();
    }

    public void onAdHocTaskDeclined(CommercialAdHocTask task) {
        declineTask(task);
        sendAdHocStatusRequest(task);

        sendBroadcast(new Intent("sunriseinnovations.WIS.SERVER_DATA.BROADCAST"));

        finish();
    }

    private void acceptTask(CommercialAdHocTask task) {
        // Task and bin status are both keyed by customer id, not by a task id.
        TasksModel.setTaskAccepted(task.getCustomerId());
        BinsModel.setAdHocStatusForBins(task.getCustomerId(), Bin.AD_HOC_ACCEPTED);
    }

    private void declineTask(CommercialAdHocTask task) {
        TasksModel.setTaskDeclined(task.getCustomerId());
        BinsModel.setAdHocStatusForBins(task.getCustomerId(), Bin.AD_HOC_DECLINED);
    }

    private void sendAdHocStatusRequest(CommercialAdHocTask task) {
        RestCommands.setAdhocAccept(this, task);
    }
}
