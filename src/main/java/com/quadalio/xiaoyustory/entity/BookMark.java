/*
 * Holds one bookmark entry with read-only getters, so other code can read an instance but not
 * change it. Unset fields keep their defaults: 0 for numbers and null for strings and the package
 * list.
 */
package com.quadalio.xiaoyustory.entity;

import java.util.List;

/**
 * 书签（播放历史）
 */
public class BookMark {

	private int id = 0;							// 节目id
	private String categoryid = null;			// 分类id
	/**
	 * Defaults to 0, so an entry with no type set reads as a media resource.
	 */
	private int type = 0;						// 0：媒体资源，1：系列
	private String name = null;
	private String image = null;				// 海报
	private String detailUrl = null;			// 详情接口链接
	private String terminalStateUrl = null;		// 回写终端状态
	private List<Charge> charge = null;			// 所属收费套餐

	public int getId() {
		return id;
	}
	public String getCategoryid() {
		return categoryid;
	}
	public int getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getImage() {
		return image;
	}
	public String getDetailUrl() {
		return detailUrl;
	}
	public String getTerminalStateUrl() {
		return terminalStateUrl;
	}
	public List<Charge> getCharge() {
		return charge;
	}

	/**
	 * Leaves out terminalStateUrl and charge.
	 */
	@Override
	public String toString() {
		return "BookMark{" +
				"id=" + id +
				", categoryid='" + categoryid + '\'' +
				", type=" + type +
				", name='" + name + '\'' +
				", image='" + image + '\'' +
				", detailUrl='" + detailUrl + '\'' +
				'}';
	}
}
