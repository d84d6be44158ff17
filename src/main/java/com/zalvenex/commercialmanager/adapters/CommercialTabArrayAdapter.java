/*
 * Binds commercial tasks to list rows that show the customer, the dates, the bin count, the fill
 * level of the customer's fullest bin and a call button. The adapter starts empty and receives its
 * tasks only through the inherited add methods. For each row, bin data is looked up from BinsModel
 * by the task's customer id. The row background is chosen from the task's ad-hoc state, or
 * otherwise from its overdue flag.
 */
package com.zalvenex.commercialmanager.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Bin;
import com.zalvenex.commercialmanager.data.CommercialTask;
import com.zalvenex.commercialmanager.models.BinsModel;
import com.zalvenex.commercialmanager.utils.CallToNumber;

public class CommercialTabArrayAdapter extends ArrayAdapter<CommercialTask> {
    private final Context context;

    /**
     * No backing list is passed in, so items come only from later add or addAll calls.
     */
    public CommercialTabArrayAdapter(Context context) {
        super(context, R.layout.list_view_item);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommercialTask task = getItem(position);

        final ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_view_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.customerName = convertView.findViewById(R.id.textCustomerName);
            viewHolder.date = convertView.findViewById(R.id.textData);
            viewHolder.binsCount = convertView.findViewById(R.id.txtNumberOfBins);
            viewHolder.background = convertView.findViewById(R.id.rl_background);
            viewHolder.callButton = convertView.findViewById(R.id.skipItemCallButton);
            viewHolder.fillLevel = convertView.findViewById(R.id.tv_fill_level);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.customerName.setText(task.getCustomer());
        // When a collection date is present, the dates string receives both the task date and the
        // collection date; otherwise the date string receives the task date alone.
        if(! TextUtils.isEmpty(task.getCollectionDate())) {
            viewHolder.date.setText(String.format(getContext().getString(R.string.dates), task.getDate(), task.getCollectionDate()));
        }else{
            viewHolder.date.setText(String.format(getContext().getString(R.string.date), task.getDate()));
        }
        // Counted at bind time, so the number follows whatever BinsModel holds each time the row
        // is redrawn.
        viewHolder.binsCount.setText(String.valueOf(BinsModel.getBinsCountByCustomerId(task.getCustomerId())));
        viewHolder.fillLevel.setText(buildFillLevelText(task));

            // The ad-hoc check takes precedence over the overdue check. An ad-hoc task that is
            // neither accepted nor declined leaves the current background unchanged.
            if(task.isTaskAdhoc()) {
                if (task.getAdHocState() == Bin.AD_HOC_ACCEPTED) {
                    viewHolder.background.setBackgroundResource(R.drawable.task_adhock_accept);
                } else if (task.getAdHocState() == Bin.AD_HOC_DECLINED) {
                    viewHolder.background.setBackgroundResource(R.drawable.tasks_view_background_red_without_2_right_angles);
                }
            } else if(task.isTaskOverdue()){
                viewHolder.background.setBackgroundResource(R.drawable.tasks_overdue_background);
            } else {
                viewHolder.background.setBackgroundResource(R.drawable.tasks_view_background);
            }

        // The lambda captures this task, so a recycled row dials the number of the task it
        // currently shows.
        viewHolder.callButton.setOnClickListener(view -> CallToNumber.call(task.getPhoneNumber(), context));

        return convertView;
    }

    /**
     * Returns the no-sensor text when the customer has no fullest bin; otherwise a bin of waste
     * type "Paper" at fill level 73 gives "Paper: 73%".
     */
    public String buildFillLevelText(CommercialTask task) {
        Bin fullestBinOfTheCustomer = BinsModel.getFullestBinOfTheCustomer(task.getCustomerId());

        if (fullestBinOfTheCustomer == null) {
            return getContext().getString(R.string.no_sensor);
        }

        return fullestBinOfTheCustomer.getWasteType() + ": " + fullestBinOfTheCustomer.getFillLevelAsInt() + "%";
    }

    static class ViewHolder {
        public TextView customerName;
        public TextView date;
        public TextView binsCount;
        public RelativeLayout background;
        public ImageView callButton;
        public TextView fillLevel;
    }
}
