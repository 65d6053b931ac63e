/*
 * Holds a favourites reply: a return code, a description, the link used to add or remove
 * favourites, and the entries, all read-only. The list starts as null, not empty, and toString
 * leaves out description.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 收藏列表
 */
public class FavoriteData {

	private String returnCode = "0";
	private String description = null;
	private String favoriteUrl = null;			// 收藏/取消收藏接口链接
	private List<Favorite> list = null;			// 收藏列表

	public String getReturnCode() {
		return returnCode;
	}
	public String getDescription() {
		return description;
	}
	public String getFavoriteUrl() {
		return favoriteUrl;
	}
	public List<Favorite> getList() {
		return list;
	}

	@Override
	public String toString() {
		return "FavoriteData{" +
				"returnCode='" + returnCode + '\'' +
				", favoriteUrl='" + favoriteUrl + '\'' +
				", list=" + list +
				'}';
	}
}
