/*
 * Holds the signed-in user's details, is filled partly from server JSON, and is Serializable. Only
 * the annotated fields have explicit server keys, and unknown keys are skipped. Token and route id
 * start at -1 until the server or a setter supplies real values.
 */
package com.zalvenex.commercialmanager.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

	public static final String NAME_KEY = "name";
	public static final String USER_ID_KEY = "UserId";
	public static final String SESSION_KEY = "sessionKey";
	public static final String AGENT_TYPE_KEY = "AgentType";
	public static final String ROUTE_ID_KEY = "route_id";
	public static final String SERVER_PIN_CODE = "SERVER_PIN_CODE";
	public static final String ROUTE_NAME_KEY = "route_name";

	private String login;
	@JsonProperty(value = SERVER_PIN_CODE)
	private String serverPinCode;
	private String password;
	@JsonProperty(value = NAME_KEY)
	private String name;
	private String loginTime;
	private String logoutTime;
	private String truckNumber;
	@JsonProperty(value = AGENT_TYPE_KEY)
	private int agentType;
	/**
	 * The server's UserId arrives in this field named token; -1 means no value has been received
	 * or set yet.
	 */
	@JsonProperty(value = USER_ID_KEY)
	private int token = -1;
	/**
	 * Stays -1 until a route is assigned, in which case getRouteIdString returns "-1".
	 */
	@JsonProperty(value = ROUTE_ID_KEY)
	private int routeId = -1;
	@JsonProperty(value = ROUTE_NAME_KEY)
	private String routeName;

	/**
	 * A local flag with no explicit JSON key; it starts false and changes only through
	 * setIsRouteDataDownloaded.
	 */
	private boolean isRouteDataDownloaded = false;

	public User() {
	}

	public void setToken(int token) {
		this.token = token;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getServerPinCode() {
		return serverPinCode;
	}

	public void setServerPinCode(String serverPinCode) {
		this.serverPinCode = serverPinCode;
	}

	public int getToken() {
		return token;
	}

	/**
	 * Returns the token as decimal text: 42 becomes "42", and the unset value becomes "-1".
	 */
	public String getTokenString() {
		return String.valueOf(token);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTruckNumber() {
		return truckNumber;
	}

	public void setTruckNumber(String truckNumber) {
		this.truckNumber = truckNumber;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getLogoutTime() {
		return logoutTime;
	}

	public void setLogoutTime(String logoutTime) {
		this.logoutTime = logoutTime;
	}

	public int getRouteId() {
		return routeId;
	}


	public String getRouteIdString() {
		return String.valueOf(routeId);
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	public int getAgentType() {
		return agentType;
	}

	public void setAgentType(int agentType) {
		this.agentType = agentType;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public boolean isRouteDataDownloaded() {
		return isRouteDataDownloaded;
	}

	public void setIsRouteDataDownloaded(boolean isRouteDataDownloaded) {
		this.isRouteDataDownloaded = isRouteDataDownloaded;
	}

	/**
	 * Returns the login for display, or "<None>" while no login has been set.
	 */
	@Override
	public String toString() {
		if (login == null) {
			return "<None>";
		} else {
			return login;
		}
	}
}
