/*
 * Holds the result of a query for what is currently playing as a mutable bean of plain getters and
 * setters with no logic linking its fields. returnCode starts at "0", the int fields at 0 and the
 * object fields at null, so a field that is never set reads back as that default.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 查询当前播放信息的返回结果
 */
public class TerminalInfoData {
    private String returnCode = "0"; //返回码
    private int terminalState = 0;
    private int lookatthetime = 0;
    private String playlogUrl = null; //播放日志地址
    private int playUrlEncrypt = 0; //播放地址加密标识
    
    /**
     * Both lists start as null rather than empty, so callers must check for null before iterating.
     * The setters and getters pass the same list reference through without copying it.
     */
    private List<Charge> charge = null;
    private List<PlayUrlobj> urlobj = null;
    private String lyricsContent = null;//歌词
    private String description = null;
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public int getTerminalState() {
		return terminalState;
	}
	public void setTerminalState(int terminalState) {
		this.terminalState = terminalState;
	}
	public int getLookatthetime() {
		return lookatthetime;
	}
	public void setLookatthetime(int lookatthetime) {
		this.lookatthetime = lookatthetime;
	}
	public String getPlaylogUrl() {
		return playlogUrl;
	}
	public void setPlaylogUrl(String playlogUrl) {
		this.playlogUrl = playlogUrl;
	}
	public int getPlayUrlEncrypt() {
		return playUrlEncrypt;
	}
	public void setPlayUrlEncrypt(int playUrlEncrypt) {
		this.playUrlEncrypt = playUrlEncrypt;
	}
	public List<Charge> getCharge() {
		return charge;
	}
	public void setCharge(List<Charge> charge) {
		this.charge = charge;
	}
	public List<PlayUrlobj> getUrlobj() {
		return urlobj;
	}
	public void setUrlobj(List<PlayUrlobj> urlobj) {
		this.urlobj = urlobj;
	}
	public String getLyricsContent() {
		return lyricsContent;
	}
	public void setLyricsContent(String lyricsContent) {
		this.lyricsContent = lyricsContent;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	@Override
	public String toString() {
		// Builds a one-line dump by string concatenation; a null field prints as the text null,
		// and each list prints through its own toString.
		return "TerminalInfoData{" +
				"returnCode='" + returnCode + '\'' +
				", terminalState=" + terminalState +
				", lookatthetime=" + lookatthetime +
				", playlogUrl='" + playlogUrl + '\'' +
				", playUrlEncrypt=" + playUrlEncrypt +
				", charge=" + charge +
				", urlobj=" + urlobj +
				", lyricsContent='" + lyricsContent + '\'' +
				'}';
	}

}
