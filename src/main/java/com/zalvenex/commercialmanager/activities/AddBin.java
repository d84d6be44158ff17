/*
 * Lets the driver add a new bin to the current customer. onCreate loads the task named by the
 * intent's CommercialTask id, reads the stored bin orders and builds a sorted description list,
 * then wires the views. Picking a description looks up that bin order and fills bin type, waste
 * type and tare weight. Add then builds a Bin from those fields and the chosen fill level, saves
 * it and broadcasts a bins refresh. setupUIElements has to run after the data loads, because the
 * description spinner is only built when that list exists.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.BinType;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.data.NewBin;
import com.zalvenex.commercialmanager.data.WasteType;
import com.zalvenex.commercialmanager.models.BinOrdersModel;
import com.zalvenex.commercialmanager.models.BinTypesModel;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.models.TasksModel;
import com.zalvenex.commercialmanager.models.WasteTypesModel;
import com.zalvenex.commercialmanager.uiElements.ConfiguredActionBar;
import com.zalvenex.commercialmanager.utils.OldTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AddBin extends Activity{

    /**
     * These type fields are filled by setBinType and setWasteType from the chosen bin order, and
     * addTask copies them into the saved Bin.
     */
    private int wasteTypeId;
    private int binTypeId;
    private String wasteType;
    private String binType;
    private String tareWeight;
    /**
     * The bin order matching the chosen description, or null if none is chosen or the lookup finds
     * nothing. Its id becomes the new bin's order id.
     */
    private NewBin checkedBin;
    /**
     * Fill level in percent: -1 while the placeholder row is selected, otherwise 10 to 100.
     */
    private int binLevel;

    private CommercialTask task;
    /**
     * Null or empty leaves descriptionList null, and the description spinner is then never set up.
     */
    private List<NewBin> binOrdersList;
    private List<String> descriptionList;
    private ConfiguredActionBar configuredActionBar;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.add_bin);

        getDataFromIntent();
        getDataFromServer();
        setupUIElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
    }

    private void getDataFromServer() {
        binOrdersList = new ArrayList<>();
        // The empty list above is replaced by whatever load returns, which may be null.
        // getDescriptionFromData checks for that.
        binOrdersList = BinOrdersModel.load();

        getDescriptionFromData();
    }

    private void getDescriptionFromData(){
        if(binOrdersList != null && !binOrdersList.isEmpty()){
            descriptionList = new ArrayList<>();

            for (NewBin binOrder:binOrdersList
                 ) {
                descriptionList.add(binOrder.getDescription());
            }

            // Sorted ignoring case, so spinner positions follow this order and not binOrdersList.
            // That is why the selection listener looks the order up by its description text.
            Collections.sort(descriptionList, String.CASE_INSENSITIVE_ORDER);
        }
    }

    private void getDataFromIntent() {
        // The extra holds a task id, 0 if absent, and the task is read back from the database.
        task = TasksModel.getTaskFromDB(getIntent().getIntExtra("CommercialTask", 0));
    }

    private void setupUIElements(){
        setupTitleBar();
        setAddButton();
        setDescriptionSpinner();
        setupButtonBack();
        setBinLevelSpinner();

    }

    private void setAddButton(){
        Button btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks saving while the placeholder row has set binLevel to -1.
                if(binLevel >= 0){
                    addTask();
                }
                else {
                    Toast.makeText(getApplicationContext(), "PLEASE SELECT BIN LEVEL", Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    private void setupTitleBar(){
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("ADD BIN");
    }

    private void setupButtonBack() {
        ImageButton buttonBack = findViewById(R.id.addBinButtonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setBinLevelSpinner(){
        Spinner spinner = findViewById(R.id.sp_bin_level);
        ArrayAdapter<String> binLevelAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
        binLevelAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
        // Row 0 is a placeholder, and rows 1 to 10 show 10% to 100%.
        binLevelAdapter.add("Select Bin level");

        for(int index =10; index <= 100; index += 10) {
            String value = String.valueOf(index) + "%";
            binLevelAdapter.add(value);
        }
        spinner.setAdapter(binLevelAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){
                    binLevel = -1;
                }
                else {
                    // The position maps straight to a percent: row 3 shows 30% and sets binLevel
                    // to 30.
                    binLevel = 10 * i;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private void setDescriptionSpinner(){

        if(descriptionList != null && !descriptionList.isEmpty()){

            ArrayAdapter<String> binOrderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, descriptionList);
            binOrderAdapter.setDropDownViewResource(R.layout.custom_spinner_item);

            Spinner spinner = findViewById(R.id.spDescription);
            // The listener is attached before the adapter, so it is already in place for the first
            // selection.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String description = descriptionList.get(position);
                    checkedBin = BinOrdersModel.loadByDescription(description);

                    if(checkedBin!=null){
                        setBinType(checkedBin.getBinTypeID());
                        setWasteType(checkedBin.getWasteTypeID());
                        // Tare weight comes from the bin type, not from the bin order itself.
                        setTaraWeight(checkedBin.getBinTypeID());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner.setAdapter(binOrderAdapter);
        }

    }

    private void setBinType(int binTypeID){
        TextView txt = findViewById(R.id.txtBinTypeIdValue);
        BinType bin = BinTypesModel.loadBinById(binTypeID);
        if(bin!=null){
            binType = bin.getBinTypeDescription();
            binTypeId = bin.getBin_type_id();

            txt.setText(binType);
        }
    }

    private void setWasteType(int wasteTypeID){
        TextView txt = findViewById(R.id.txtWasteTypeIdValue);
        WasteType wasteTypeObject = WasteTypesModel.loadById(wasteTypeID);
        if(wasteTypeObject!=null){
            wasteType = wasteTypeObject.getWasteTypeDescription();
            wasteTypeId = wasteTypeObject.getWasteTypeId();

            txt.setText(wasteType);
        }
    }

    private void setTaraWeight(int binTypeID) {
        TextView txt = findViewById(R.id.txtTareWeightTextValue);
        BinType bin = BinTypesModel.loadBinById(binTypeID);

        if(bin!=null){
            tareWeight = bin.getTareWeight();
            txt.setText(tareWeight);
        }
    }

    private void addTask() {

        Bin newBin = new Bin();

        // Without both types taken from a bin order, the screen closes and nothing is saved.
        if(binType == null || wasteType == null){
            finish();
            return;
        }

        newBin.setCustomerId(task.getCustomerId());
        newBin.setAdHoc(task.isTaskAdhoc());
        newBin.setBinType(binType);
        newBin.setBinTypeId(binTypeId);
        newBin.setWasteType(wasteType);
        newBin.setWasteTypeId(wasteTypeId);
        // The bin is saved as already collected but not completed, with an empty chip code and the
        // new-bin flag set.
        newBin.setCollected(true);
        newBin.setCompleted(false);
        newBin.setChipCode("");
        newBin.setNewBin(true);
        newBin.setTaskDate(setCurrentDate());
        // 0 stands for no matching bin order.
        newBin.setBinOrderId((checkedBin != null)? checkedBin.getId() : 0);
        newBin.setPercentFull(binLevel);
        newBin.setLastScanTime(OldTimeUtils.getCurrentTimeStampString());
        newBin.setDaysToInspection("180");
        newBin.setTaraWeight(tareWeight);

        BinsModel.saveBinToDB(newBin);
        // Tells listening screens to reload their bins before this one closes.
        Intent refreshBins = new Intent("sunriseinnovations.WIS.REFRESH_BINS.BROADCAST");
        sendBroadcast(refreshBins);
        finish();
    }

    private String setCurrentDate(){
        Calendar c = Calendar.getInstance();
        // Formats the current date as year-month-day in the device's default time zone.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

        return sdfDate.format(c.getTime());
    }
}
