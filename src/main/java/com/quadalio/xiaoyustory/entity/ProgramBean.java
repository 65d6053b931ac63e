/*
 * Describes one playable program entry used for live, on-demand and catch-up listings. It holds
 * identifiers, display data, URLs for related requests, and like state as mutable fields with
 * direct getters and setters. It implements Serializable with a fixed serialVersionUID, so Java
 * serialization of an instance also needs its charge and imageList contents and its ListenCardData
 * to be serializable whenever they are non-null. Several count-like values are strings that start
 * as "0" rather than null, and the meaning of the int type depends on which kind of listing
 * produced the entry.
 */
package com.quadalio.xiaoyustory.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：直播 , 点播，回看节目对象
 *
 */
public class ProgramBean implements Serializable{
	/**
	 * If this value changes, streams written under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private int id = 0;					// 播放源ID，播放是传给底层得ID
	/**
	 * Defaults to the string "0" rather than null, so an unset category can be compared without a
	 * null check.
	 */
	private String categoryid = "0";	// 播放分类ID
	private String name = null;			// 分类、剧集、节目名
	/**
	 * The same number means different things by context: 1 is a series in on-demand listings but
	 * live in catch-up channels. A reader must therefore know which listing produced the bean
	 * before acting on it.
	 */
	private int type = 0;				// 点播时0：媒体资源,1:系列;回看频道时：1：直播，2：回看;直播时：0
	private int mediaType = 0;			// 点播时：1，系列；2，单集
	private int showtype = 0;			// 0，普通图片形式；1，动图形式
	private int playcount = 0;			// 播放次数
	private int sequence = 0;			// 档期信息,该编号从00-99，按天循环
	/**
	 * This field and the two below are strings that default to "0". Arithmetic needs parsing
	 * first, and Integer.parseInt throws NumberFormatException on any non-numeric value.
	 */
	private String duration = "0";		// 播放时间
	private String sumseries = "0";		// 节目单集数
	private String newseries = "0";		// 期数
	/**
	 * When this list is serialized along with the bean, both the list implementation and every
	 * Charge element must be Serializable.
	 */
	private List<Charge> charge = null;			// 所属收费套餐ID列表
	private String imageUrl = null;		// 节目，系列海报url, 要位置不是同一个，可以用id区分
	private String packagename = null;	// 包名，音视频为暂无
	private String apkconfig = null;	// apk的读取配置，为空是目前为：noconfig
	private String playReserve = null;	// 预约播放时使用
	private String playReserverUrl = null;		// 预约播放时使用url
	private String detailUrl = null;			// 点播节目详情信息接口链接
	private String programListUrl = null;		// 节目单信息接口链接
	private String seriesPageUrl = null;		// 点播系列下的分集接口。
	private String terminalStateUrl = null;		// 回写终端状态
	private List<ImageList> imageList = null;	// 海报列表
	private String orgairdate = null;			// 播出时间,一个日期+时间
	/**
	 * A long is needed here: an int holds at most 2147483647 ms, which is about 24.8 days, so
	 * epoch-millisecond times would overflow it.
	 */
	private long sequencetime = 0;				// ms
	private int likeCount = 0;					// 听听听点赞数
	/**
	 * The setter stores any int, so values other than 1 and 0 are not rejected.
	 */
	private int toggleLike = 0;					// 听听听1：已点赞；0：未点赞
	/**
	 * When the bean is serialized and this is non-null, ListenCardData must be Serializable too.
	 */
	private ListenCardData listenCard = null;	// 听听听数据源
	private int isListener = 0;		// 1=听听听，0=非听听听

	/**
	 * Defaults to 0 and is set only through setSeriesPosition. Nothing here ties it to sumseries.
	 */
	private int seriesPosition = 0;				// 系列剧当前的集目id
	/**
	 * Defaults to false, so a bean built directly reports that it did not come from a SeriesItem
	 * unless the setter is called.
	 */
	private boolean isConvertFromSeriesItem = false;		//是否从SeriesItem 转化过来的

	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCategoryid() {
		return categoryid;
	}
	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getMediaType() {
		return mediaType;
	}
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	public int getShowtype() {
		return showtype;
	}
	public void setShowtype(int showtype) {
		this.showtype = showtype;
	}
	public int getPlaycount() {
		return playcount;
	}
	public void setPlaycount(int playcount) {
		this.playcount = playcount;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getSumseries() {
		return sumseries;
	}
	public void setSumseries(String sumseries) {
		this.sumseries = sumseries;
	}
	public String getNewseries() {
		return newseries;
	}
	public void setNewseries(String newseries) {
		this.newseries = newseries;
	}
	public List<Charge> getCharge() {
		return charge;
	}

	public void setCharge(List<Charge> charge) {
		this.charge = charge;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getPackagename() {
		return packagename;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public String getApkconfig() {
		return apkconfig;
	}
	public void setApkconfig(String apkconfig) {
		this.apkconfig = apkconfig;
	}
	public String getPlayReserve() {
		return playReserve;
	}
	public void setPlayReserve(String playReserve) {
		this.playReserve = playReserve;
	}
	public String getPlayReserverUrl() {
		return playReserverUrl;
	}
	public void setPlayReserverUrl(String playReserverUrl) {
		this.playReserverUrl = playReserverUrl;
	}
	public String getDetailUrl() {
		return detailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	public String getProgramListUrl() {
		return programListUrl;
	}
	public void setProgramListUrl(String programListUrl) {
		this.programListUrl = programListUrl;
	}
	public String getSeriesPageUrl() {
		return seriesPageUrl;
	}
	public void setSeriesPageUrl(String seriesPageUrl) {
		this.seriesPageUrl = seriesPageUrl;
	}
	public String getTerminalStateUrl() {
		return terminalStateUrl;
	}
	public void setTerminalStateUrl(String terminalStateUrl) {
		this.terminalStateUrl = terminalStateUrl;
	}
	public List<ImageList> getImageList() {
		return imageList;
	}
	public void setImageList(List<ImageList> imageList) {
		this.imageList = imageList;
	}
	public long getSequencetime() {
		return sequencetime;
	}
	public void setSequencetime(long sequencetime) {
		this.sequencetime = sequencetime;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getToggleLike() {
		return toggleLike;
	}

	public void setToggleLike(int toggleLike) {
		this.toggleLike = toggleLike;
	}

	public String getOrgairdate() {
		return orgairdate;
	}

	public void setOrgairdate(String orgairdate) {
		this.orgairdate = orgairdate;
	}

	public ListenCardData getListenCard() {
		return listenCard;
	}

	public void setListenCard(ListenCardData listenCard) {
		this.listenCard = listenCard;
	}

	public int getIsListener() {
		return isListener;
	}

	public void setIsListener(int isListener) {
		this.isListener = isListener;
	}

	public int getSeriesPosition() {
		return seriesPosition;
	}

	public void setSeriesPosition(int seriesPosition) {
		this.seriesPosition = seriesPosition;
	}

	/**
	 * Under the JavaBeans "is" prefix for booleans, this getter and setConvertFromSeriesItem form
	 * the property convertFromSeriesItem.
	 */
	public boolean isConvertFromSeriesItem() {
		return isConvertFromSeriesItem;
	}

	public void setConvertFromSeriesItem(boolean convertFromSeriesItem) {
		// The parameter name differs from the field name, so the field is assigned without the
		// this qualifier.
		isConvertFromSeriesItem = convertFromSeriesItem;
	}

	@Override
	public String toString() {
		// The listenCard part comes from ListenCardData's own toString, and list fields print
		// through their elements' toString.
		return "ProgramBean{" +
				"id=" + id +
				", categoryid='" + categoryid + '\'' +
				", name='" + name + '\'' +
				", type=" + type +
				", mediaType=" + mediaType +
				", showtype=" + showtype +
				", playcount=" + playcount +
				", sequence=" + sequence +
				", duration='" + duration + '\'' +
				", sumseries='" + sumseries + '\'' +
				", newseries='" + newseries + '\'' +
				", charge=" + charge +
				", imageUrl='" + imageUrl + '\'' +
				", packagename='" + packagename + '\'' +
				", apkconfig='" + apkconfig + '\'' +
				", playReserve='" + playReserve + '\'' +
				", playReserverUrl='" + playReserverUrl + '\'' +
				", detailUrl='" + detailUrl + '\'' +
				", programListUrl='" + programListUrl + '\'' +
				", seriesPageUrl='" + seriesPageUrl + '\'' +
				", terminalStateUrl='" + terminalStateUrl + '\'' +
				", imageList=" + imageList +
				", orgairdate='" + orgairdate + '\'' +
				", sequencetime=" + sequencetime +
				", likeCount=" + likeCount +
				", toggleLike=" + toggleLike +
				", listenCard=" + listenCard +
				'}';
	}

	/**
	 * Static, so it can be called without an instance, and it always returns the constant 1L.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
