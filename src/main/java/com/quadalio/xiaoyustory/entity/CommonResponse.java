/*
 * Holds a generic reply: a return code, a numeric result, an order record id and a description.
 * Only result and description have setters, so callers can overwrite the outcome and its message
 * locally.
 */
package com.quadalio.xiaoyustory.entity;

/**
 * 通用返回结果
 */
public class CommonResponse {

	/**
	 * Defaults to "0", so a reply with no code set reads as success.
	 */
	private String returnCode = "0";		// 返回码，"0"为成功
	/**
	 * Defaults to 0, which is not the success value 1.
	 */
	private int result = 0;					// 结果：1为成功
	private String recordId = null;			// 订单记录id
	private String description = null;

	public String getReturnCode() {
		return returnCode;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getRecordId() {
		return recordId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "CommonResponse{" +
				"returnCode='" + returnCode + '\'' +
				", result=" + result +
				", recordId='" + recordId + '\'' +
				", description='" + description + '\'' +
				'}';
	}
}
