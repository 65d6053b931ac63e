/*
 * Holds account, device, endpoint and linked-account values as a serializable mutable bean, one
 * private field per value with a getter and setter. Nothing is validated or converted, so each
 * value is stored and returned exactly as set, null included. Every instance field except id
 * starts at null, so an instance whose source omits a value leaves that field null.
 */
package com.quadalio.xiaoyustory.entity.login;

import java.io.Serializable;

public class AAAReturnData implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The only primitive field, so it defaults to 0 and can never be null, unlike every other
     * field here.
     */
    private int id = 0;
    private String userid = null;
    private String password = null;
    private String status = null;
    /**
     * Device identifiers such as smp_stbid and wifimac are opaque strings with no format check
     * here.
     */
    private String smp_stbid = null;
    private String onlinestatus = null;
    private String usertoken = null;
    private String installflag = null;
    private String wifimac = null;
    private String cpspid = null;
    private String ringLetterPassword = null;
    private String epgdomain = null;
    private String isReporting = null;
    /**
     * Has no default, unlike IndexReturnData in this package, which starts its returnCode at "0";
     * an unset code here reads as null.
     */
    private String returnCode = null;
    private String description = null;

    /**
     * Endpoint and timing values are all kept as Strings, so any numeric or time parsing of
     * EPGHeartTime or TokenExpireTime is left to the caller.
     */
    private String EPGOfflineUrl = null;
    private String EPGHeartUrl = null;
    private String EPGHeartTime = null;
    private String EPGBookmarkUrl = null;
    private String TokenUpdateUrl = null;
    private String TokenExpireTime = null;
    private String upgradedomain = null;

    /**
     * Linked mobile, WeChat and QQ account fields; each id has a matching nickname field except
     * the mobile one.
     */
    private String mobileUserId = null;
    private String wechatUserId = null;
    private String wechatNickname = null;
    private String qqUserId = null;
    private String qqNickname = null;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSmp_stbid() {
		return smp_stbid;
	}
	public void setSmp_stbid(String smp_stbid) {
		this.smp_stbid = smp_stbid;
	}
	public String getOnlinestatus() {
		return onlinestatus;
	}
	public void setOnlinestatus(String onlinestatus) {
		this.onlinestatus = onlinestatus;
	}
	public String getUsertoken() {
		return usertoken;
	}
	public void setUsertoken(String usertoken) {
		this.usertoken = usertoken;
	}
	public String getInstallflag() {
		return installflag;
	}
	public void setInstallflag(String installflag) {
		this.installflag = installflag;
	}
	public String getWifimac() {
		return wifimac;
	}
	public void setWifimac(String wifimac) {
		this.wifimac = wifimac;
	}
	public String getCpspid() {
		return cpspid;
	}
	public void setCpspid(String cpspid) {
		this.cpspid = cpspid;
	}
	public String getRingLetterPassword() {
		return ringLetterPassword;
	}
	public void setRingLetterPassword(String ringLetterPassword) {
		this.ringLetterPassword = ringLetterPassword;
	}
	public String getEpgdomain() {
		return epgdomain;
	}
	public void setEpgdomain(String epgdomain) {
		this.epgdomain = epgdomain;
	}
	public String getIsReporting() {
		return isReporting;
	}
	public void setIsReporting(String isReporting) {
		this.isReporting = isReporting;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Under JavaBeans naming, getEPGOfflineUrl maps to the property EPGOfflineUrl because its
	 * first two letters are upper case, while getTokenUpdateUrl maps to tokenUpdateUrl; a tool
	 * that binds by property name sees those spellings.
	 */
	public String getEPGOfflineUrl() {
		return EPGOfflineUrl;
	}
	/**
	 * The capitalised field name differs from the lower-case parameter name, so the field is
	 * assigned without this.; the other EPG and Token setters work the same way.
	 */
	public void setEPGOfflineUrl(String ePGOfflineUrl) {
		EPGOfflineUrl = ePGOfflineUrl;
	}
	public String getEPGHeartUrl() {
		return EPGHeartUrl;
	}
	public void setEPGHeartUrl(String ePGHeartUrl) {
		EPGHeartUrl = ePGHeartUrl;
	}
	public String getEPGHeartTime() {
		return EPGHeartTime;
	}
	public void setEPGHeartTime(String ePGHeartTime) {
		EPGHeartTime = ePGHeartTime;
	}
	public String getEPGBookmarkUrl() {
		return EPGBookmarkUrl;
	}
	public void setEPGBookmarkUrl(String ePGBookmarkUrl) {
		EPGBookmarkUrl = ePGBookmarkUrl;
	}
	public String getTokenUpdateUrl() {
		return TokenUpdateUrl;
	}
	public void setTokenUpdateUrl(String tokenUpdateUrl) {
		TokenUpdateUrl = tokenUpdateUrl;
	}
	public String getTokenExpireTime() {
		return TokenExpireTime;
	}
	public void setTokenExpireTime(String tokenExpireTime) {
		TokenExpireTime = tokenExpireTime;
	}
	public String getUpgradedomain() {
		return upgradedomain;
	}
	public void setUpgradedomain(String upgradedomain) {
		this.upgradedomain = upgradedomain;
	}
	public String getMobileUserId() {
		return mobileUserId;
	}
	public void setMobileUserId(String mobileUserId) {
		this.mobileUserId = mobileUserId;
	}
	public String getWechatUserId() {
		return wechatUserId;
	}
	public void setWechatUserId(String wechatUserId) {
		this.wechatUserId = wechatUserId;
	}
	public String getQqUserId() {
		return qqUserId;
	}
	public void setQqUserId(String qqUserId) {
		this.qqUserId = qqUserId;
	}
	public String getWechatNickname() {
		return wechatNickname;
	}
	public void setWechatNickname(String wechatNickname) {
		this.wechatNickname = wechatNickname;
	}
	public String getQqNickname() {
		return qqNickname;
	}
	public void setQqNickname(String qqNickname) {
		this.qqNickname = qqNickname;
	}
	@Override
	public String toString() {
		// Lists all 27 instance fields in declaration order, quoting String values; a null prints
		// as the text null.
		return "AAAReturnData{" +
				"id=" + id +
				", userid='" + userid + '\'' +
				", password='" + password + '\'' +
				", status='" + status + '\'' +
				", smp_stbid='" + smp_stbid + '\'' +
				", onlinestatus='" + onlinestatus + '\'' +
				", usertoken='" + usertoken + '\'' +
				", installflag='" + installflag + '\'' +
				", wifimac='" + wifimac + '\'' +
				", cpspid='" + cpspid + '\'' +
				", ringLetterPassword='" + ringLetterPassword + '\'' +
				", epgdomain='" + epgdomain + '\'' +
				", isReporting='" + isReporting + '\'' +
				", returnCode='" + returnCode + '\'' +
				", description='" + description + '\'' +
				", EPGOfflineUrl='" + EPGOfflineUrl + '\'' +
				", EPGHeartUrl='" + EPGHeartUrl + '\'' +
				", EPGHeartTime='" + EPGHeartTime + '\'' +
				", EPGBookmarkUrl='" + EPGBookmarkUrl + '\'' +
				", TokenUpdateUrl='" + TokenUpdateUrl + '\'' +
				", TokenExpireTime='" + TokenExpireTime + '\'' +
				", upgradedomain='" + upgradedomain + '\'' +
				", mobileUserId='" + mobileUserId + '\'' +
				", wechatUserId='" + wechatUserId + '\'' +
				", wechatNickname='" + wechatNickname + '\'' +
				", qqUserId='" + qqUserId + '\'' +
				", qqNickname='" + qqNickname + '\'' +
				'}';
	}

}
