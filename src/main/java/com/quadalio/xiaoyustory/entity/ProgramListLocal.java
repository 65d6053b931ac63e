/*
 * Local cache of a program listing that grows page by page. Unlike ProgramList, it has setters for
 * the total, the next start index, the list URL and the list, so a caller can advance it after
 * each fetched page. returnCode starts at "0" and description at null, and neither has a setter.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 本地缓存的节目列表，按页累积
 */
public class ProgramListLocal {

	private String returnCode = "0";
	private String description = null;
	private int totalNum = 0;						// 总数
	/**
	 * Holds where the next request should start, not where the last page began as
	 * ProgramList.currStartIdx does.
	 */
	private int nextPageStartIdx = 0;				// 下一页起始序号
	private String programListUrl = null;			// 列表地址
	private List<ProgramBean> list = null;			// 已取到的节目

	public String getReturnCode() {
		return returnCode;
	}
	public String getDescription() {
		return description;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public int getNextPageStartIdx() {
		return nextPageStartIdx;
	}
	public void setNextPageStartIdx(int nextPageStartIdx) {
		this.nextPageStartIdx = nextPageStartIdx;
	}
	public String getProgramListUrl() {
		return programListUrl;
	}
	public void setProgramListUrl(String programListUrl) {
		this.programListUrl = programListUrl;
	}
	public List<ProgramBean> getList() {
		return list;
	}
	public void setList(List<ProgramBean> list) {
		this.list = list;
	}

	/**
	 * Leaves out returnCode and description.
	 */
	@Override
	public String toString() {
		return "ProgramListLocal{" +
				"totalNum=" + totalNum +
				", nextPageStartIdx=" + nextPageStartIdx +
				", programListUrl='" + programListUrl + '\'' +
				", list=" + list +
				'}';
	}
}
