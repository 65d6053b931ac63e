/*
 * Holds one playback resource: a numeric id, a source label, a play URL and a play-log URL, each
 * read and replaced through a direct getter and setter.
 */
package com.quadalio.xiaoyustory.entity;

/**
 * 播放资源
 */
public class Mediacontents {

	private int id = 0;
	private String source = null;
	private String playurl = null;
	private String playlogUrl = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPlayurl() {
		return playurl;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public String getPlaylogUrl() {
		return playlogUrl;
	}

	public void setPlaylogUrl(String playlogUrl) {
		this.playlogUrl = playlogUrl;
	}

	@Override
	public String toString() {
		// Unset strings print inside quotes. For example, a new instance gives Mediacontents{id=0,
		// source='null', playurl='null', playlogUrl='null'}.
		return "Mediacontents{" +
				"id=" + id +
				", source='" + source + '\'' +
				", playurl='" + playurl + '\'' +
				", playlogUrl='" + playlogUrl + '\'' +
				'}';
	}
}
