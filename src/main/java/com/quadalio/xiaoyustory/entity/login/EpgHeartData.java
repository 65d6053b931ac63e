/*
 * Holds a status code, the last scheduled boot and shutdown times as unparsed strings, and a
 * device state, with plain accessors and a one-line toString.
 */
package com.quadalio.xiaoyustory.entity.login;

public class EpgHeartData {
    private int status = 0;
    private String timingBootLastTime = null; //定时开机时间
    private String timingShutdownLastTime = null; //定时关机时间
    /**
     * Starts at -1 rather than 0, so an unset state can be told apart from a reported 0, whereas
     * status defaults to 0 and cannot be.
     */
    private int stbState = -1;
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getTimingBootLastTime() {
		return timingBootLastTime;
	}
	public void setTimingBootLastTime(String timingBootLastTime) {
		this.timingBootLastTime = timingBootLastTime;
	}
	public String getTimingShutdownLastTime() {
		return timingShutdownLastTime;
	}
	public void setTimingShutdownLastTime(String timingShutdownLastTime) {
		this.timingShutdownLastTime = timingShutdownLastTime;
	}
	public int getStbState() {
		return stbState;
	}
	public void setStbState(int stbState) {
		this.stbState = stbState;
	}
	@Override
	public String toString() {
		return "EpgHeartData{status=" + status + ", timingBootLastTime='"
				+ timingBootLastTime + "', timingShutdownLastTime='"
				+ timingShutdownLastTime + "', stbState=" + stbState + "}";
	}
 
}
