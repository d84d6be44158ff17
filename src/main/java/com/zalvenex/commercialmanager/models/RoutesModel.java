/*
 * Saves a list of routes through the route DAO and reads them back, either all at once or as a
 * single route by its integer id.
 */
package com.zalvenex.commercialmanager.models;

import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.db.HelperFactory;

import java.util.List;

public class RoutesModel {
    public static void save(List<Route> listRoutes) {
        HelperFactory.getHelper().getRouteDAO().saveListOfRoutesToDb(listRoutes);
    }

    public static List<Route> getAllRoutes() {
        return HelperFactory.getHelper().getRouteDAO().getAllRoutes();
    }

    public static Route getRouteById(int id) {
        return HelperFactory.getHelper().getRouteDAO().getRouteById(id);
    }
}
