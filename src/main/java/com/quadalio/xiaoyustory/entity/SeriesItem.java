/*
 * Holds one episode entry from a series listing, with identifiers, playback and bookmark URLs, its
 * media contents, and like and comment counters, each as a plain field with a direct getter and
 * setter. mediaType and isListener start at -1 rather than 0, so an entry never filled in can be
 * told apart from one that carries 0. Several values that look numeric, such as number,
 * bookmarktime, duration and lookatthetime, are strings that stay null until set.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

public class SeriesItem{

	private int id = 0;
	private String name = null;
	/**
	 * The -1 default lies outside both documented codes, so it marks a value that was never
	 * supplied.
	 */
	private int mediaType = -1;				// 资源类型，0为系列，1为单集
	private int playcount = 0;
	private String number = null;
	private String image = null;
	private String bookmarktime = null;
	private String duration = null;
	private String bookmarkUrl = null;
	/**
	 * Unlike the int field of the same name in DetailInfoData, this one is a String, so copying
	 * between the two needs parsing or formatting.
	 */
	private String lookatthetime = null;
	private String terminalStateUrl = null;
	private String favorites = null;			// 收藏状态标识：0未收藏，1已收藏。
	/**
	 * Null until set, and the getter returns this same list object, so changes made through it
	 * alter this entry.
	 */
	private List<Mediacontents> mediacontents = null;	// 播放资源信息，内容id,播放url
	/**
	 * Like mediaType, the -1 default is outside the documented 0 and 1, so it shows the flag was
	 * never set.
	 */
	private int isListener = -1;				// 0不是听听听，1 是听听听
	/**
	 * There is no initializer, but as a reference field it still starts as null, the same as the
	 * explicit nulls above.
	 */
	private String manuscriptUrl;				// 听歌听文稿url
	private int likeCount = 0;					// 点赞数量
	private int toggleLike = 0;					// 1 点过赞，0 未点过赞
	/**
	 * Starts at 0 and is only changed through setCommentCount. Nothing here updates it when
	 * comments change.
	 */
	private int commentCount = 0;				// 评论数量

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getMediaType() {
		return mediaType;
	}
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	public int getPlaycount() {
		return playcount;
	}
	public void setPlaycount(int playcount) {
		this.playcount = playcount;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getBookmarktime() {
		return bookmarktime;
	}
	public void setBookmarktime(String bookmarktime) {
		this.bookmarktime = bookmarktime;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getBookmarkUrl() {
		return bookmarkUrl;
	}
	public void setBookmarkUrl(String bookmarkUrl) {
		this.bookmarkUrl = bookmarkUrl;
	}
	public String getLookatthetime() {
		return lookatthetime;
	}
	public void setLookatthetime(String lookatthetime) {
		this.lookatthetime = lookatthetime;
	}
	public String getTerminalStateUrl() {
		return terminalStateUrl;
	}
	public void setTerminalStateUrl(String terminalStateUrl) {
		this.terminalStateUrl = terminalStateUrl;
	}
	public List<Mediacontents> getMediacontents() {
		return mediacontents;
	}
	public void setMediacontents(List<Mediacontents> mediacontents) {
		this.mediacontents = mediacontents;
	}
	public int getIsListener() {
		return isListener;
	}

	/**
	 * Accepts any int, including -1, which puts the entry back into its "never set" state.
	 */
	public void setIsListener(int isListener) {
		this.isListener = isListener;
	}

	public String getManuscriptUrl() {
		return manuscriptUrl;
	}

	public void setManuscriptUrl(String manuscriptUrl) {
		this.manuscriptUrl = manuscriptUrl;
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

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getFavorites() {
		return favorites;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	@Override
	public String toString() {
		// An unset string prints as 'null' inside quotes, and the lists print through each
		// element's own toString, for example mediacontents=[Mediacontents{id=0, ...}].
		return "SeriesItem{" +
				"id=" + id +
				", name='" + name + '\'' +
				", mediaType=" + mediaType +
				", playcount=" + playcount +
				", number='" + number + '\'' +
				", image='" + image + '\'' +
				", bookmarktime='" + bookmarktime + '\'' +
				", duration='" + duration + '\'' +
				", bookmarkUrl='" + bookmarkUrl + '\'' +
				", lookatthetime='" + lookatthetime + '\'' +
				", terminalStateUrl='" + terminalStateUrl + '\'' +
				", mediacontents=" + mediacontents +
				", isListener=" + isListener +
				", manuscriptUrl='" + manuscriptUrl + '\'' +
				", likeCount=" + likeCount +
				", toggleLike=" + toggleLike +
				", commentCount=" + commentCount +
				'}';
	}
}
