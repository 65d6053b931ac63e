/*
 * One page of programs, with the overall total and the start index of this page.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 节目列表（一页）
 */
public class ProgramList {

	private int totalNum = 0;						// 总数
	private int currStartIdx = 0;					// 本页起始序号
	private List<ProgramBean> list = null;			// 节目列表

	public int getTotalNum() {
		return totalNum;
	}
	public int getCurrStartIdx() {
		return currStartIdx;
	}
	public List<ProgramBean> getList() {
		return list;
	}
	/**
	 * Only the list can be replaced; total and start index stay as received.
	 */
	public void setList(List<ProgramBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ProgramList{" +
				"totalNum=" + totalNum +
				", currStartIdx=" + currStartIdx +
				", list=" + list +
				'}';
	}
}
