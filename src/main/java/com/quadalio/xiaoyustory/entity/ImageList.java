/*
 * Serializable poster record of a type code and an image address, defaulting to 0 and null;
 * toString prints both for logs.
 */
package com.quadalio.xiaoyustory.entity;

import java.io.Serializable;

/**
 * 海报：类型及图片地址
 */
public class ImageList implements Serializable {
	private static final long serialVersionUID = 1L;

	private int type = 0;				// 图片类型
	private String fileurl = null;		// 图片url

	public int getType() {
		return type;
	}
	public String getFileurl() {
		return fileurl;
	}

	@Override
	public String toString() {
		return "ImageList{" +
				"type=" + type +
				", fileurl='" + fileurl + '\'' +
				'}';
	}
}
