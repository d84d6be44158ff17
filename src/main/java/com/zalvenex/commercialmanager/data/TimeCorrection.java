/*
 * Captures the offset between a server timestamp and the phone clock at the moment of
 * construction, both in whole seconds. The class has no persistence annotations.
 */
package com.zalvenex.commercialmanager.data;

public class TimeCorrection {

	public static final String SERVER_TIME = "server_time";
	public static final String PHONE_TIME = "phone_time";
	public static final String DELTA = "delta";

	private int serverTime;
	private long phoneTime;
	private int delta = 0;

	/**
	 * Computes delta as serverTime minus phoneTime; for example, a server time of 1000 and a phone
	 * time of 990 give 10. A serverTime of 0 or less leaves delta at 0.
	 */
	public TimeCorrection(int serverTime) {
		this.serverTime = serverTime;
		phoneTime = System.currentTimeMillis() / 1000L;
		if(serverTime > 0){
			delta = (int) (this.serverTime - phoneTime);
		}
	}
	
	public TimeCorrection(){
		phoneTime = System.currentTimeMillis() / 1000L;
	}

	public int getServerTime() {
		return serverTime;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
	}

	public long getPhoneTime() {
		return phoneTime;
	}

	public void setPhoneTime(long phoneTime) {
		this.phoneTime = phoneTime;
	}

	public int getDelta() {
		return delta;
	}

	public void setDelta(int delta) {
		this.delta = delta;
	}
}
