/*
 * Holds a bookmark list reply: a return code, a description and the entries, with getters only.
 * The list starts as null, not empty, so callers must check it, and toString leaves out
 * description.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 书签列表
 */
public class BookmarkData {

	private String returnCode = "0";
	private String description = null;
	private List<BookMark> list = null;			// 书签列表

	public String getReturnCode() {
		return returnCode;
	}
	public String getDescription() {
		return description;
	}
	public List<BookMark> getList() {
		return list;
	}

	@Override
	public String toString() {
		return "BookmarkData{" +
				"returnCode='" + returnCode + '\'' +
				", list=" + list +
				'}';
	}
}
