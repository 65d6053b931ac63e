/*
 * Holds the detail record for one on-demand item as plain mutable fields, and each field has a
 * getter and setter that return or replace it directly, with no checks and no copying of the lists
 * handed in. Reference fields start as null and int fields as 0, except returnCode, which starts
 * as "0", so an instance that was never filled reads as that code with no content. toString joins
 * most fields into one line of text. The inner SeriesData, reached through seriesList, carries an
 * episode count and a list of SeriesItem entries. No method depends on another, so fields can be
 * set in any order.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 点播详情信息
 *
 */
public class DetailInfoData {
	
	/**
	 * Kept as a String with default "0", so checks against it need equals, for example
	 * "0".equals(getReturnCode()), rather than == or an int comparison.
	 */
	private String returnCode = "0";
	private int id = 0;
	private String mediaType = null;		// 服务器使用event类型
	private String name = null;
	private String type = null;
	private String score = null;				// 可有可无
	/**
	 * The default 0 looks the same as an explicit price of 0, so a record that was never filled
	 * reads like a series whose price sends the reader to seriesList.
	 */
	private int price = 0;					// 若是系列为0，则需要查看剧集列表。
	/**
	 * Because the default is 0, a record whose value was never set reads as free.
	 */
	private int lookatthetime = 0;			// 观看时间，0为免费，其他为收费（集/月/年）
	private String hdtv = null;
	private String seriestype = null;
	/**
	 * The getter hands back this same list object, so anything added to or removed from the
	 * returned list changes this record too.
	 */
	private List<Charge> charge = null;			// 所属收费套餐ID列表
	/**
	 * The flag is held as the strings "0" and "1" rather than an int, and it stays null until set,
	 * so null is a third state that callers must handle.
	 */
	private String orderProduct = null;		// 购买回看/包月、客户端是否需要鉴权：0-否  1=是
	private String bookmarktime = null;		// 断点时间	可有可无
	/**
	 * Like orderProduct, this is a string flag that is null until set, which is distinct from both
	 * documented values.
	 */
	private String favorites = null;			// 收藏状态标识：0=表示未收藏   1=表示已收藏
	/**
	 * Null unless set. When it is present, its totalNum is stored apart from its list, and nothing
	 * here keeps the count equal to the list size.
	 */
	private SeriesData seriesList = null;	// 系列剧集列表	可有可无
	private String actor = null;				// 主演 可有可无
	private String director = null;			// 导演可有可无
	private String duration = null;			// 时长可有可无
	private String originalcountry = null;	// 国籍（产地）可有可无
	private String description = null;		// 节目描述
	private String image = null;				// 海报
	private String releaseyear = null;		// 发行时间可有可无
	private String categoryid = null;			// 分类id可有可无
	private String seriesPageUrl = null;		// 系列剧集列表url
	private String favoriteUrl = null;		// 收藏url
	private String favoriteUrl2 = null;		// 收藏url
	private String bookmarkUrl = null;		// 断点URL
	private String terminalStateUrl = null;	// 回写终端状态
	private String recommandUrl = null;		// 推荐
	private String programOrSeriesBookmarkUrl = null;		// 点播单片或系列的播放点
	private String adQuestionUrl = null;		// 点播袖珍广告资源URL地址
	/**
	 * Each entry is a Mediacontents with its own id, source, play URL and play-log URL. The list
	 * is null until set and is stored by reference.
	 */
	private List<Mediacontents> mediacontents = null;		// 对应播放资源列表URL及id
	private String catetoryUrl = null;		// 对应分类ID
	/**
	 * Nothing keeps descType and detailDescUrl in step: setting one leaves the other as it was, so
	 * a reader must check both.
	 */
	private int descType = 0;				// 节目描述：0=文本， 1=网页
	private String detailDescUrl = null;		// 对应descType为网址时的url地址。
	private String manuscriptUrl = null;	// 听听听文稿
	/**
	 * Null until set, and stored and returned as the same list object.
	 */
	private List<ImageList> imageList = null;	// 海报列表
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMediaType() {
		return mediaType;
	}
	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getLookatthetime() {
		return lookatthetime;
	}
	public void setLookatthetime(int lookatthetime) {
		this.lookatthetime = lookatthetime;
	}
	public String getHdtv() {
		return hdtv;
	}
	public void setHdtv(String hdtv) {
		this.hdtv = hdtv;
	}
	public String getSeriestype() {
		return seriestype;
	}
	public void setSeriestype(String seriestype) {
		this.seriestype = seriestype;
	}
	public List<Charge> getCharge() {
		return charge;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list show through
	 * getCharge.
	 */
	public void setCharge(List<Charge> charge) {
		this.charge = charge;
	}
	public String getOrderProduct() {
		return orderProduct;
	}
	public void setOrderProduct(String orderProduct) {
		this.orderProduct = orderProduct;
	}
	public String getBookmarktime() {
		return bookmarktime;
	}
	public void setBookmarktime(String bookmarktime) {
		this.bookmarktime = bookmarktime;
	}
	public String getFavorites() {
		return favorites;
	}
	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}
	public SeriesData getSeriesList() {
		return seriesList;
	}
	/**
	 * Replaces the whole SeriesData reference. The previous one is not merged or copied.
	 */
	public void setSeriesList(SeriesData seriesList) {
		this.seriesList = seriesList;
	}
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getOriginalcountry() {
		return originalcountry;
	}
	public void setOriginalcountry(String originalcountry) {
		this.originalcountry = originalcountry;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getReleaseyear() {
		return releaseyear;
	}
	public void setReleaseyear(String releaseyear) {
		this.releaseyear = releaseyear;
	}
	public String getCategoryid() {
		return categoryid;
	}
	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}
	public String getSeriesPageUrl() {
		return seriesPageUrl;
	}
	public void setSeriesPageUrl(String seriesPageUrl) {
		this.seriesPageUrl = seriesPageUrl;
	}
	public String getFavoriteUrl() {
		return favoriteUrl;
	}
	public void setFavoriteUrl(String favoriteUrl) {
		this.favoriteUrl = favoriteUrl;
	}
	public String getBookmarkUrl() {
		return bookmarkUrl;
	}
	public void setBookmarkUrl(String bookmarkUrl) {
		this.bookmarkUrl = bookmarkUrl;
	}
	public String getTerminalStateUrl() {
		return terminalStateUrl;
	}
	public void setTerminalStateUrl(String terminalStateUrl) {
		this.terminalStateUrl = terminalStateUrl;
	}
	public String getRecommandUrl() {
		return recommandUrl;
	}
	public void setRecommandUrl(String recommandUrl) {
		this.recommandUrl = recommandUrl;
	}
	public String getProgramOrSeriesBookmarkUrl() {
		return programOrSeriesBookmarkUrl;
	}
	public void setProgramOrSeriesBookmarkUrl(String programOrSeriesBookmarkUrl) {
		this.programOrSeriesBookmarkUrl = programOrSeriesBookmarkUrl;
	}
	public String getAdQuestionUrl() {
		return adQuestionUrl;
	}
	public void setAdQuestionUrl(String adQuestionUrl) {
		this.adQuestionUrl = adQuestionUrl;
	}
	public List<Mediacontents> getMediacontents() {
		return mediacontents;
	}
	public void setMediacontents(List<Mediacontents> mediacontents) {
		this.mediacontents = mediacontents;
	}
	public String getCatetoryUrl() {
		return catetoryUrl;
	}
	public void setCatetoryUrl(String catetoryUrl) {
		this.catetoryUrl = catetoryUrl;
	}
	public int getDescType() {
		return descType;
	}
	/**
	 * Accepts any int without a range check, so values other than the two documented ones are
	 * stored as given.
	 */
	public void setDescType(int descType) {
		this.descType = descType;
	}
	public String getDetailDescUrl() {
		return detailDescUrl;
	}
	public void setDetailDescUrl(String detailDescUrl) {
		this.detailDescUrl = detailDescUrl;
	}
	public String getManuscriptUrl() {
		return manuscriptUrl;
	}
	public void setManuscriptUrl(String manuscriptUrl) {
		this.manuscriptUrl = manuscriptUrl;
	}
	public String getFavoriteUrl2() {
		return favoriteUrl2;
	}
	public void setFavoriteUrl2(String favoriteUrl2) {
		this.favoriteUrl2 = favoriteUrl2;
	}
	public List<ImageList> getImageList() {
		return imageList;
	}

	public void setImageList(List<ImageList> imageList) {
		this.imageList = imageList;
	}
	
	

	@Override
	public String toString() {
		// Strings are wrapped in single quotes and numbers and lists are not. For example, an
		// unset name prints as name='null' and an unset charge as charge=null. Lists print through
		// their elements' own toString, and seriesList prints in Object's default class@hash form
		// because SeriesData declares no toString.
		return "DetailInfoData{" +
				"returnCode='" + returnCode + '\'' +
				", id=" + id +
				", mediaType='" + mediaType + '\'' +
				", name='" + name + '\'' +
				", type='" + type + '\'' +
				", score='" + score + '\'' +
				", price=" + price +
				", lookatthetime=" + lookatthetime +
				", hdtv='" + hdtv + '\'' +
				", seriestype='" + seriestype + '\'' +
				", charge=" + charge +
				", orderProduct='" + orderProduct + '\'' +
				", bookmarktime='" + bookmarktime + '\'' +
				", favorites='" + favorites + '\'' +
				", seriesList=" + seriesList +
				", actor='" + actor + '\'' +
				", director='" + director + '\'' +
				", duration='" + duration + '\'' +
				", originalcountry='" + originalcountry + '\'' +
				", description='" + description + '\'' +
				", image='" + image + '\'' +
				", releaseyear='" + releaseyear + '\'' +
				", categoryid='" + categoryid + '\'' +
				", seriesPageUrl='" + seriesPageUrl + '\'' +
				", favoriteUrl='" + favoriteUrl + '\'' +
				", bookmarkUrl='" + bookmarkUrl + '\'' +
				", terminalStateUrl='" + terminalStateUrl + '\'' +
				", recommandUrl='" + recommandUrl + '\'' +
				", programOrSeriesBookmarkUrl='" + programOrSeriesBookmarkUrl + '\'' +
				", adQuestionUrl='" + adQuestionUrl + '\'' +
				", mediacontents=" + mediacontents +
				", catetoryUrl='" + catetoryUrl + '\'' +
				", descType=" + descType +
				", detailDescUrl='" + detailDescUrl + '\'' +
				", manuscriptUrl='" + manuscriptUrl + '\'' +
				'}';
	}

	/**
	 * This is a non-static inner class, so an instance can only be created from an existing
	 * DetailInfoData, as in outer.new SeriesData(), and each instance holds a reference to that
	 * enclosing object.
	 */
	public class SeriesData {
		/**
		 * Set separately from list, so it can hold a count that differs from list.size(), for
		 * example a total of 40 with 10 entries loaded.
		 */
		private int totalNum = 0;
		/**
		 * Null until setList is called, so callers must check for null before iterating.
		 */
		private List<SeriesItem> list = null;

		public int getTotalNum() {
			return totalNum;
		}
		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}
		public List<SeriesItem> getList() {
			return list;
		}
		public void setList(List<SeriesItem> list) {
			this.list = list;
		}
	}



}
