/*
 * Feeds the truck selection spinner and puts a prompt entry ahead of the trucks it is given.
 */
package com.zalvenex.commercialmanager.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Truck;

import java.util.List;

public class TrucksAdapter extends ArrayAdapter<Truck> {
    public TrucksAdapter(Context context) {
        super(context, R.layout.custom_spinner_item);
    }

    public void setTrucks(List<Truck> trucks) {
        // The prompt truck with id -1 is inserted into the caller's own list, so that list grows
        // by one.
        trucks.add(0, new Truck(-1, getContext().getString(R.string.select_truck_number)));
        clear();
        addAll(trucks);
    }
}
