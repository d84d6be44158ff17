/*
 * Lists Bluetooth device slots and shows either a scan prompt or the device's text for each entry.
 * getView inflates a fresh row on every call and stores it in the view field. setUiElements then
 * looks up the text views from that row, and setData decides which of them is visible, so both
 * helpers depend on running right after the inflation in getView.
 */
package com.zalvenex.commercialmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;

public class BluetoothItemArrayAdapter extends ArrayAdapter<CBluetoothDevice> {
    /**
     * These fields hold the views of the row built most recently and are overwritten on each
     * getView call.
     */
    private TextView scanTextView;
    private TextView deviceInfo;
    private View view;

    public BluetoothItemArrayAdapter(Context context, CBluetoothDevice[] devices) {
        super(context, R.layout.ui_bluetooth_item, devices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.ui_bluetooth_item, parent, false);

        setUiElements(position);
        setData(position);
        return view;
    }

    private void setUiElements(int position) {
        setScanTextView(position);
        setDeviceInfoTextView();
    }

    private void setData(int position) {
        CBluetoothDevice currentItem = getItem(position);
        // A device that reports empty shows the scan prompt, and any other device shows its
        // toString text instead; INVISIBLE keeps the hidden view's space in the layout.
        if(!getItem(position).isEmpty()){
            deviceInfo.setText(getItem(position).toString());
            deviceInfo.setVisibility(View.VISIBLE);
            scanTextView.setVisibility(View.INVISIBLE);
        }else{
            deviceInfo.setVisibility(View.INVISIBLE);
            scanTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setScanTextView(int position){
        scanTextView = view.findViewById(R.id.tv_scan);
        // Position 0 is labelled for the RF reader and every other position for the weighing
        // system, so an array of two devices gets one label of each kind.
        if(position == 0){
            scanTextView.setText(R.string.button_scan_rf_reader);
        }else{
            scanTextView.setText(R.string.button_scan_weighing_system);
        }
    }

    private void setDeviceInfoTextView(){
        deviceInfo = view.findViewById(R.id.tv_device_info);
    }
}
