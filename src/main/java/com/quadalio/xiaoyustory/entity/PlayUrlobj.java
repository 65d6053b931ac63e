/*
 * Wraps one play address, null until set, and prints it through toString.
 */
package com.quadalio.xiaoyustory.entity;

/**
 * 播放地址
 */
public class PlayUrlobj {

	private String playUrl = null;

	public String getPlayUrl() {
		return playUrl;
	}

	@Override
	public String toString() {
		return "PlayUrlobj{" +
				"playUrl='" + playUrl + '\'' +
				'}';
	}
}
