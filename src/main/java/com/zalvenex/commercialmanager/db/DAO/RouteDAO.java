package com.zalvenex.commercialmanager.db.DAO;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.sql.SQLException;
import java.util.List;

/**
 * Dao class for operations on  Route table
 *
 */
public class RouteDAO extends BaseDaoImpl<Route, Integer> {

    /** Constructor
     * @param connectionSource - connectionSource
     * @param dataClass - dataClass
     * @throws SQLException - on database error
     */
    public RouteDAO(ConnectionSource connectionSource, Class<Route> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Save a list of routes in local DB
     * @param routesList list of routes
     */
    public void saveListOfRoutesToDb(List<Route> routesList)
    {
        // A null list returns at once and leaves the stored routes as they are.
        if(routesList == null){
            return;
        }

        // The table is dropped and recreated first, so the new list replaces every stored route.
        // An empty list leaves the table empty.
        clearRoutesListTable();

        try {
            for (Route route : routesList) {
                create(route);
            }
        } catch (SQLException e) {

            // Rows created before the failing one stay in the table. The table is only created
            // again if it is missing.
            Log.e(e);
            createTableIfNeed();
        }
    }

    /**
     * Clear the table with routes
     */
    public void clearRoutesListTable()
    {
        try {
            TableUtils.dropTable(connectionSource,Route.class,true);
            TableUtils.createTable(connectionSource,Route.class);
        } catch (SQLException e) {
            Log.e(e);
        }
    }

    /**
     * Get routes from local DB
     * @return list of saved routes
     */
    public List<Route> getAllRoutes()
    {
        List<Route> list = null;
        try {
           list = queryForAll();
           // A null or empty result goes back before the current user is looked up.
           if(list == null ||list.isEmpty()){
               return list;
           }

           for(Route route:list){
               // This marks the route that matches the current user's route. The flag is set only
               // on the returned objects, because this method writes no update.
               if(route.getRouteId()==UserModel.getUser().getRouteId()){
                   route.setIsCurrent(1);
               }
           }
        } catch (Exception e) {
            // A failure from UserModel.getUser() is caught here too. Rows fetched before it are
            // still returned.
            Log.e( e);
            createTableIfNeed();
        }
        return list;
    }

    /**
     * Get route from local data base by ID
     * @param routeIdValue routeIdValue
     * @return route by ID
     */
    public Route getRouteById(int routeIdValue) {
        try {
            QueryBuilder<Route, Integer> builder = queryBuilder();
            // Only the first match is returned. No match or an error gives null.
            builder.where().eq("route_field_id", routeIdValue);
            List<Route> tmp = query(builder.prepare());
            if(tmp!=null&&!tmp.isEmpty()){
                return tmp.get(0);
            }
        } catch (Exception e) {
            Log.e( e);
            createTableIfNeed();
        }
        return null;
    }

    /**
     * Errors are only logged, so after this a missing table comes back empty rather than throwing.
     */
    private void createTableIfNeed(){
        try {
            TableUtils.createTableIfNotExists(connectionSource, Route.class);
        } catch (Exception f) {
            Log.e( f);
        }
    }
}
