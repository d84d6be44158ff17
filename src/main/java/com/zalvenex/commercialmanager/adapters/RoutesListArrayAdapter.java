/*
 * Shows each route as a row and uses a separate layout for the route flagged as current. A new row
 * is inflated on every call, and only the route name is filled in.
 */
package com.zalvenex.commercialmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.data.Route;

import java.util.List;

public class RoutesListArrayAdapter extends ArrayAdapter<Route> {
    private Context context;
    private List<Route> routeList;
    private int resource;

    public RoutesListArrayAdapter(Context context, List<Route> routeList) {
        super(context, R.layout.route_view_item, routeList);

        this.context = context;
        this.routeList = routeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Route route = routeList.get(position);

        // Only the value 1 marks the current route; any other value, such as 0 or 2, uses the
        // ordinary layout.
        if(route.getIsCurrent() == 1) {
            this.resource = R.layout.current_route_view_item;
        } else {
            this.resource = R.layout.route_view_item;
        }

        View rowView = inflater.inflate(resource, parent, false);
        String routeName = route.getRouteName();

        // A null or empty name leaves the name view with the layout's default text.
        if (routeName != null && !routeName.isEmpty()) {
            TextView nameView = rowView.findViewById(R.id.textRouteName);
            nameView.setText(routeName);
        }

        return rowView;
    }
}
