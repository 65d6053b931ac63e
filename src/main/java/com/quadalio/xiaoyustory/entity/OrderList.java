/*
 * Holds one page of ordered products: the total count, the start index of the current page, the
 * order and cancel-order URLs, the product list, and a result code and description. The two
 * accessor pairs getList/setList and getOrderList/setOrderList read and write the same list field.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 订购产品列表
 *
 */
public class OrderList {

	private int totalNum = 0;								// 总数
	/**
	 * Stored independently of totalNum and the list, and nothing here checks that it stays within
	 * the total or the list size.
	 */
	private int currStartIdx = 0;							// 当前可取数据序号
	private String orderProductUrl = null;					// 订购产品链接地址
	private String cancelOrderProductUrl = null;			// 取消订购接口
	private List<OrderBean> list = null;					// 订购产品信息列表

	/**
	 * Defaults to the string "0", so it must be compared with equals rather than ==.
	 */
	private String returnCode = "0";
	private String description = null;
	
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public int getCurrStartIdx() {
		return currStartIdx;
	}
	public void setCurrStartIdx(int currStartIdx) {
		this.currStartIdx = currStartIdx;
	}
	public String getOrderProductUrl() {
		return orderProductUrl;
	}
	public void setOrderProductUrl(String orderProductUrl) {
		this.orderProductUrl = orderProductUrl;
	}
	public String getCancelOrderProductUrl() {
		return cancelOrderProductUrl;
	}
	public void setCancelOrderProductUrl(String cancelOrderProductUrl) {
		this.cancelOrderProductUrl = cancelOrderProductUrl;
	}
	/**
	 * Returns the same field as getList, so a list stored through either setter comes back from
	 * both getters.
	 */
	public List<OrderBean> getOrderList() {
		return list;
	}
	public void setOrderList(List<OrderBean> list) {
		this.list = list;
	}
	public List<OrderBean> getList() {
		return list;
	}
	public void setList(List<OrderBean> list) {
		this.list = list;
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

	@Override
	public String toString() {
		return "OrderList{" +
				"totalNum=" + totalNum +
				", currStartIdx=" + currStartIdx +
				", orderProductUrl='" + orderProductUrl + '\'' +
				", cancelOrderProductUrl='" + cancelOrderProductUrl + '\'' +
				", list=" + list +
				'}';
	}
}
