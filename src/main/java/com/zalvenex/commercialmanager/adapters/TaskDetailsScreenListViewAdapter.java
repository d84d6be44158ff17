/*
 * Binds each bin of a task to a row with a photo button, a status background, an inspection
 * warning, the waste and bin type, the tag number and the fill level. Each row also has a button
 * for linking a chip code to a bin that has none. The linking path depends on the connectivity
 * mode read from settings at bind time. RFID and weighing modes show a progress dialog that a
 * delayed Runnable dismisses after 8 seconds, while QR mode opens the scanner activity. In both of
 * these modes the bin is first handed to ChipCodesScanner through setBinForBinding.
 */
package com.zalvenex.commercialmanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.activities.QRScanner;
import com.zalvenex.commercialmanager.activities.TaskDetails;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.functions.ChipCodesScanner;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;

import java.util.List;

public class TaskDetailsScreenListViewAdapter extends ArrayAdapter<Bin> {

    private final TaskDetails activity;
    /**
     * One handler per adapter, shared by all rows, so its pending dismissal covers whichever row
     * was tapped last.
     */
    private final Handler timeScanHandler;

    /**
     * Only closes the progress dialog; it does not change the bin set for binding.
     */
    private final Runnable stopListeningRFID = new Runnable() {
        @Override
        public void run() {
            activity.dismissProgressDialog();
        }
    };

    public TaskDetailsScreenListViewAdapter(TaskDetails context, List<Bin> binList) {
        super(context, R.layout.adapter_task_details, binList);
        activity = context;
        timeScanHandler = new Handler();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Bin bin = getItem(position);
        final ViewHolder viewHolder;
        // Read on every bind, so a settings change applies to any row drawn afterwards.
        final int connectivityType = SettingsProvider.loadConnectivityModeSetting(activity);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_task_details, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.takePhoto = convertView.findViewById(R.id.btnTakePhoto);
            viewHolder.body = convertView.findViewById(R.id.body);
            viewHolder.wasteType = convertView.findViewById(R.id.txtBinWasteTypes);
            viewHolder.chipCode = convertView.findViewById(R.id.txtChipCode);
            viewHolder.chipCodeButton = convertView.findViewById(R.id.addChipcodeButton);
            viewHolder.safetyInspectionTextView = convertView.findViewById(R.id.tv_safetyInspection);
            viewHolder.fillLevelText = convertView.findViewById(R.id.txtFillLevel);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.takePhoto.setOnClickListener(view -> activity.startCamera(position));

        String photoPath = bin.getPhotoPath();
        // Grey when the bin has no photo path, red once one is set.
        viewHolder.takePhoto.setBackgroundResource(TextUtils.isEmpty(photoPath) ? R.drawable.tasks_view_background_grey_without_2_left_angles : R.drawable.tasks_view_background_red_without_2_left_angles);

        setBackgroundColor(viewHolder, bin);

        // Empty days text shows a question mark. Any other value is parsed as an integer: 40 or
        // less, for example 12, shows an exclamation point, and a larger value such as 90 clears
        // the text.
        if (bin.getDaysToInspection().isEmpty()) {
            viewHolder.safetyInspectionTextView.setText(R.string.question_mark);
        } else {
            int daysToInspection = Integer.parseInt(bin.getDaysToInspection());

            if (daysToInspection <= 40) {
                viewHolder.safetyInspectionTextView.setText(R.string.exclamation_point);
            } else {
                viewHolder.safetyInspectionTextView.setText("");
            }
        }

        viewHolder.wasteType.setText(String.format(getContext().getString(R.string.waste_bin_types), bin.getWasteType(), bin.getBinType()));
        viewHolder.chipCode.setText(setChipCode(bin));
        viewHolder.fillLevelText.setText(buildFillLevelText(bin));

        viewHolder.chipCode.setText(setChipCode(bin));

        // The button is hidden when the bin already has a chip code, is a new bin, or the mode is
        // NONE_MODE; a bin with an empty chip code in QR mode shows it.
        viewHolder.chipCodeButton.setVisibility(!bin.getChipCode().isEmpty() || bin.isNewBin() || connectivityType == Constants.NONE_MODE ? View.GONE : View.VISIBLE);

        viewHolder.chipCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectivityType == Constants.RFID_MODE || connectivityType == Constants.WEINGH_MODE) {
                    activity.showProgressDialog(R.string.please_scan);
                    ChipCodesScanner.getInstance(activity).setBinForBinding(bin);
                    // Removing the pending callback first means a repeated tap restarts the 8000
                    // ms timeout instead of scheduling a second dismissal.
                    timeScanHandler.removeCallbacks(stopListeningRFID);
                    timeScanHandler.postDelayed(stopListeningRFID, 8000);
                } else if (connectivityType == Constants.QR_MODE) {
                    ChipCodesScanner.getInstance(activity).setBinForBinding(bin);
                    Intent intent = new Intent(activity, QRScanner.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Check connectivity type.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    /**
     * Builds "Tag Nr. " followed by the chip code in bold, white for ad-hoc or overdue bins and
     * black otherwise, and converts the HTML to a Spanned for the TextView.
     */
    private Spanned setChipCode(Bin bin) {
        StringBuilder chipCode = new StringBuilder();

        chipCode.append("Tag Nr. ");

        if (bin.isAdHoc() || bin.isOverdue()) {
            chipCode.append("<b><font color=#ffffff>");
        } else {
            chipCode.append("<b><font color=#000000>");
        }

        chipCode.append(bin.getChipCode()).append("</font></b>");

        return Html.fromHtml(String.valueOf(chipCode));
    }

    /**
     * Checks run in priority order: collected, customer problem, ad hoc, overdue, then the grey
     * default. An ad-hoc bin that is neither accepted nor declined leaves the background
     * unchanged. The declined case also recolours the inspection text.
     */
    private void setBackgroundColor(ViewHolder viewHolder, Bin bin) {
        if (bin.isCollected()) {
            viewHolder.body.setBackgroundResource(R.drawable.tasks_view_background_green_without_2_right_angles);
        } else if (bin.isCustomerProblem()) {
            viewHolder.body.setBackgroundResource(R.drawable.tasks_view_background_red_without_2_right_angles);
        } else if (bin.isAdHoc()) {
            if (bin.getAdHocState() == Bin.AD_HOC_ACCEPTED) {
                viewHolder.body.setBackgroundResource(R.drawable.task_adhock_accept);
            } else if (bin.getAdHocState() == Bin.AD_HOC_DECLINED) {
                viewHolder.body.setBackgroundResource(R.drawable.tasks_view_background_red_without_2_right_angles);
                viewHolder.safetyInspectionTextView.setTextColor(activity.getResources().getColor(R.color.overdue_orange_bottom));
            }
            } else if (bin.isOverdue()) {
            viewHolder.body.setBackgroundResource(R.drawable.tasks_overdue_background_without_2_right_angles);
        }else {
            viewHolder.body.setBackgroundResource(R.drawable.tasks_view_background_grey_without_2_right_angles);
        }
    }

    /**
     * A negative fill level means there is no sensor reading: -1 gives the no-sensor text, while
     * 55 is formatted into fill_level_desc.
     */
    public String buildFillLevelText(Bin bin) {
        if (bin.getFillLevelAsInt() < 0) {
            return getContext().getString(R.string.no_sensor);
        }

        return String.format(getContext().getString(R.string.fill_level_desc), bin.getFillLevelAsInt());
    }

    static class ViewHolder {
        public ConstraintLayout body;
        public ImageButton takePhoto;
        public TextView wasteType;
        public TextView chipCode;
        public TextView safetyInspectionTextView;
        public TextView fillLevelText;
        public Button chipCodeButton;
    }
}
