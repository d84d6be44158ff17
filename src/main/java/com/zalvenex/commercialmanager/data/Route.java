/*
 * Represents a route that comes from server JSON, is stored by ORMLite, and is Serializable.
 * ORMLite's own key sits in the route_field_id column, the server's "Id" goes into the RouteId
 * column, and the current-route flag exists only locally. Unknown JSON keys are skipped.
 */
package com.zalvenex.commercialmanager.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Route implements Serializable {

	public static final String ROUTE_ID = "Id";
	public static final String ROUTE_NAME = "Name";
	public static final String ROUTE_DB_ID = "RouteId";
	public static final String TOKEN = "Token";

	public static final String CURRENT_ROUTE = "current_route";
	public static final String ROUTE_FIELD_ID = "route_field_id";

	@DatabaseField(columnName = ROUTE_FIELD_ID, generatedId = true)
	private int id;

	@JsonProperty(TOKEN)
	@DatabaseField(columnName = TOKEN)
	private int routeToken;

	@JsonProperty(ROUTE_ID)
	@DatabaseField(columnName = ROUTE_DB_ID)
	private int routeId;

	@JsonProperty(ROUTE_NAME)
	@DatabaseField(columnName = ROUTE_NAME)
	private String routeName = "";

	/**
	 * Stored as an int flag rather than a boolean. It has no JSON key and starts at 0.
	 */
	@DatabaseField(columnName = CURRENT_ROUTE)
	private int isCurrent;

	/**
	 * Sets only the server route id; the name stays empty and the token stays 0.
	 */
	public Route(int routeId) {
		setRouteId(routeId);
	}

	public Route() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRouteId() {
		return routeId;
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	public String getRouteName() {
		return routeName;
	}

	/**
	 * Upper-cases the name before storing it, so "north" is stored as "NORTH"; a null argument
	 * throws NullPointerException.
	 */
	public void setRouteName(String routeName) {
		this.routeName = routeName.toUpperCase();
	}

	public int getRouteToken() {
		return routeToken;
	}

	public void setRouteToken(int token) {
		this.routeToken = token;
	}

	public int getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(int isCurrent) {
		this.isCurrent = isCurrent;
	}

	/**
	 * Returns the name for display, or "<None>" when the field is null; the default empty name
	 * gives an empty string.
	 */
	@Override
	public String toString() {
		if (routeName == null) {
			return "<None>";
		} else {
			return routeName;
		}
	}

}
