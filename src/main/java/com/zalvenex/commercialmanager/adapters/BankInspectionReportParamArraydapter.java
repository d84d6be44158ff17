/*
 * Renders each safety inspection parameter as a row with its name, a photo button and an on/off
 * switch, reading items by position from the list the activity passes in. Rows are recycled
 * through a ViewHolder kept in the view tag, so each getView call rebinds the text, listeners and
 * backgrounds for the current position. A tap on the photo button sends the row position back to
 * the activity. A touch on the switch writes the parameter's status into the shared list and asks
 * the activity to rebuild the report list.
 */
package com.zalvenex.commercialmanager.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.activities.SafetyInspectionActivity;
import com.zalvenex.commercialmanager.data.BankInspectionReportParam;

import java.util.List;

public class BankInspectionReportParamArraydapter extends ArrayAdapter<BankInspectionReportParam> {
    private SafetyInspectionActivity activity;
    /**
     * The same list handed to the superclass, read directly by position in getView so positions
     * match the adapter's count.
     */
    private List<BankInspectionReportParam> bankInspectionReportParamList;

    public BankInspectionReportParamArraydapter(SafetyInspectionActivity activity, List<BankInspectionReportParam> bankInspectionReportParamList) {
        super(activity, R.layout.bank_inspection_report_view_item, bankInspectionReportParamList);
        this.activity = activity;
        this.bankInspectionReportParamList = bankInspectionReportParamList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BankInspectionReportParam param = bankInspectionReportParamList.get(position);

        final ViewHolder viewHolder;

        // Child views are inflated and looked up only for a new row; a recycled row already
        // carries its holder in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bank_inspection_report_view_item, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.itemToInspectText = convertView.findViewById(R.id.tv_inspection_item);
            viewHolder.takePhoto = convertView.findViewById(R.id.btnTakePhoto);
            viewHolder.paramState = convertView.findViewById(R.id.sw_switch);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (param != null) {
            viewHolder.itemToInspectText.setText(param.getName());
        }

        // The listener is set again on every bind because a recycled view may last have shown a
        // different position.
        viewHolder.takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startCamera(position);
            }
        });

        String photoPath = param.getImagePath();
        // Grey when no photo path is stored (null or empty), red once a path exists.
        viewHolder.takePhoto.setBackgroundResource(TextUtils.isEmpty(photoPath) ? R.drawable.tasks_view_background_grey_without_2_left_angles : R.drawable.tasks_view_background_red_without_2_left_angles);

        // Captured at bind time, so the touch handler always writes the opposite of the value
        // shown when the row was drawn.
        final boolean switchCheckStatus = param.getStatus();

        viewHolder.paramState.setChecked(switchCheckStatus);

        viewHolder.paramState.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event in one gesture writes the same value !switchCheckStatus, so
                // down, move and up events do not flip the status back and forth; returning false
                // still lets the switch handle the touch.
                param.setStatus(!switchCheckStatus);
                activity.recreateReportList();
                return false;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public TextView itemToInspectText;
        public ImageButton takePhoto;
        public Switch paramState;
    }
}
