/*
 * Read-only record of one purchased program: its id, type, name, poster and detail link, plus
 * order number, price and purchase time. Numbers default to 0 and strings to null when absent.
 */
package com.quadalio.xiaoyustory.entity;

/**
 * 订购产品信息
 */
public class OrderBean {

	private int id = 0;						// 节目id
	private int mediaType = 0;				// 节目类型
	private String name = null;
	private String imageUrl = null;			// 海报
	private String detailUrl = null;		// 详情接口链接
	private String orderNumber = null;		// 订单号
	private int price = 0;					// 价格，单位分
	private String buytime = null;			// 购买时间

	public int getId() {
		return id;
	}
	public int getMediaType() {
		return mediaType;
	}
	public String getName() {
		return name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getDetailUrl() {
		return detailUrl;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public int getPrice() {
		return price;
	}
	public String getBuytime() {
		return buytime;
	}

	/**
	 * Prints only id, name, order number, price and buy time; media type and both URLs are left
	 * out.
	 */
	@Override
	public String toString() {
		return "OrderBean{" +
				"id=" + id +
				", name='" + name + '\'' +
				", orderNumber='" + orderNumber + '\'' +
				", price=" + price +
				", buytime='" + buytime + '\'' +
				'}';
	}
}
