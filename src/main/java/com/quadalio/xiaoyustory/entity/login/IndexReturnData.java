/*
 * Holds a serializable reply that combines a return code and description, a list of categories, a
 * list of recommended items, an array of advertising picture addresses and a long run of URL
 * strings. Each value sits in a private field with a matching getter and setter and no validation,
 * so a caller gets back exactly what was stored, null included. returnCode defaults to "0" and
 * every other instance field to null, so an absent list or URL is null rather than empty.
 */
package com.quadalio.xiaoyustory.entity.login;

import com.quadalio.xiaoyustory.entity.CategoryBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class IndexReturnData implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to "0", so an instance built without a code still carries a value; AAAReturnData in
     * this package starts its returnCode at null instead.
     */
    private String returnCode = "0";
    /**
     * Serializing an instance also needs the list implementations and their CategoryBean and
     * IndexRecommendTV elements to be serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<CategoryBean> category = null;
    /**
     * IndexRecommendTV is resolved from this same package, while CategoryBean is imported from the
     * entity package.
     */
    private List<IndexRecommendTV> recommendTV = null;

    /**
     * Each URL field is an independent String with no shared base; nothing here checks or joins
     * them, so a caller uses each one exactly as received.
     */
    private String searchUrl = null;
    private String favoritesUrl = null;
    /**
     * Ordering, order history and purchase history endpoints are separate fields, so a caller must
     * pick the one that matches the request rather than reuse one.
     */
    private String orderProductUrl = null;//点播订购接口
    private String orderHistoryUrl = null;//点播历史记录接口
    private String purchaseProductUrl = null;//购买产品
    private String chargeHistoryUrl = null;
    private String purchaseHistoryUrl = null;//查看订购历史记录
    private String orderListUrl = null;//获取已订购信息列表
    /**
     * Several payment-related URLs sit side by side (getPaymentStatusUrl, unifiedOrderUrl,
     * payOrdersUrl, getOrderStatusUrl, getOrdersUrl); each is read and written independently, so
     * setting one never fills another.
     */
    private String getPaymentStatusUrl = null;//查询支付结果
    private String queryCustomerInfoUrl = null;
    private String uploadFileUrl = null;//文件上传
    private String getHotWordsUrl = null;//热词搜索
    private String sharePageUrl = null;//分享页面
    /**
     * The only array field; the getter and setter hand over the same array reference, so changes a
     * caller makes to its elements are visible through this object.
     */
    private String[] adpicture = null;//广告页图片
    private String getUserAchievementUrl = null;
    private String addMemberPointsUrl = null;
    private String searchPictureBookUrl = null;//查询当前绘本信息接口链接
    private String complaintUrl = null;//提交意见接口链接
    private String unifiedOrderUrl = null;//提交统一支付接口链接
    private String payOrdersUrl = null;
    private String getOrderStatusUrl = null;//获取当前订单的状态接口链接
    private String getOrdersUrl = null;//获取当前用户的订单列表接口链接
    /**
     * These two fields start with a capital letter, so their setters assign without this., and
     * JavaBeans introspection reports them as tbkUatmFavoritesUrl and tbkUatmFavoritesItemUrl,
     * because only the first letter is lowered when the second is lower case.
     */
    private String TbkUatmFavoritesUrl = null;
    private String TbkUatmFavoritesItemUrl = null;
    /**
     * Declared here, though its getter and setter sit at the end of the accessor list; their
     * position has no effect on behaviour.
     */
    private String bookmarkUrl = null;
    private String getCustomerCategoryUrl = null;//获取分类下的节目
    private String mineDynamicUrl = null;//获取指定用户动态
    /**
     * Push-message, comment, like and gift-code endpoints follow; each is optional and stays null
     * when it is never set.
     */
    private String getUMengPushMesUrl = null;//获取推送的消息
    private String queryCommentsUrl = null;//查询评论接口链接
    private String favorLikeUrl = null;//提交点赞接口链接
    private String verificationRedemptionCodeUrl = null;//验证礼品码接口链接
    private String listenCardExchangeUrl = null;//兑换听享卡接口链接
    private String getProgramListByListenCardUrl = null;//查询听享卡子节目单接口链接
    private String delPackageListenCardUrl = null;//删除听享卡接口链接
    private String checkInviteUserUrl = null;
    private String getAccessTokenUrl = null;
    private String loginUrl = null;//登录接口链接
    private String logoutUrl = null;//logout接口链接

    private String description = null;

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getReturnCode() {
		return returnCode;
	}
	/**
	 * Accepts any string, including null, which replaces the "0" default.
	 */
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes categories changes this
	 * object; the result stays null until setCategory is called.
	 */
	public List<CategoryBean> getCategory() {
		return category;
	}
	public void setCategory(List<CategoryBean> category) {
		this.category = category;
	}
	/**
	 * Returns the stored list itself, so adding to it changes this object's state; the result is
	 * null until setRecommendTV is called.
	 */
	public List<IndexRecommendTV> getRecommendTV() {
		return recommendTV;
	}
	public void setRecommendTV(List<IndexRecommendTV> recommendTV) {
		this.recommendTV = recommendTV;
	}
	public String getSearchUrl() {
		return searchUrl;
	}
	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}
	public String getFavoritesUrl() {
		return favoritesUrl;
	}
	public void setFavoritesUrl(String favoritesUrl) {
		this.favoritesUrl = favoritesUrl;
	}
	public String getOrderProductUrl() {
		return orderProductUrl;
	}
	public void setOrderProductUrl(String orderProductUrl) {
		this.orderProductUrl = orderProductUrl;
	}
	public String getOrderHistoryUrl() {
		return orderHistoryUrl;
	}
	public void setOrderHistoryUrl(String orderHistoryUrl) {
		this.orderHistoryUrl = orderHistoryUrl;
	}
	public String getPurchaseProductUrl() {
		return purchaseProductUrl;
	}
	public void setPurchaseProductUrl(String purchaseProductUrl) {
		this.purchaseProductUrl = purchaseProductUrl;
	}
	public String getChargeHistoryUrl() {
		return chargeHistoryUrl;
	}
	public void setChargeHistoryUrl(String chargeHistoryUrl) {
		this.chargeHistoryUrl = chargeHistoryUrl;
	}
	public String getPurchaseHistoryUrl() {
		return purchaseHistoryUrl;
	}
	public void setPurchaseHistoryUrl(String purchaseHistoryUrl) {
		this.purchaseHistoryUrl = purchaseHistoryUrl;
	}
	public String getOrderListUrl() {
		return orderListUrl;
	}
	public void setOrderListUrl(String orderListUrl) {
		this.orderListUrl = orderListUrl;
	}
	/**
	 * Fields whose names begin with get produce doubled accessor names such as
	 * getGetPaymentStatusUrl, because each accessor prefixes get to the field name; JavaBeans
	 * introspection still maps it to the property getPaymentStatusUrl.
	 */
	public String getGetPaymentStatusUrl() {
		return getPaymentStatusUrl;
	}
	public void setGetPaymentStatusUrl(String getPaymentStatusUrl) {
		this.getPaymentStatusUrl = getPaymentStatusUrl;
	}
	public String getQueryCustomerInfoUrl() {
		return queryCustomerInfoUrl;
	}
	public void setQueryCustomerInfoUrl(String queryCustomerInfoUrl) {
		this.queryCustomerInfoUrl = queryCustomerInfoUrl;
	}
	public String getUploadFileUrl() {
		return uploadFileUrl;
	}
	public void setUploadFileUrl(String uploadFileUrl) {
		this.uploadFileUrl = uploadFileUrl;
	}
	public String getGetHotWordsUrl() {
		return getHotWordsUrl;
	}
	public void setGetHotWordsUrl(String getHotWordsUrl) {
		this.getHotWordsUrl = getHotWordsUrl;
	}
	public String getSharePageUrl() {
		return sharePageUrl;
	}
	public void setSharePageUrl(String sharePageUrl) {
		this.sharePageUrl = sharePageUrl;
	}
	/**
	 * Returns the live array; a caller that needs an independent copy must clone it.
	 */
	public String[] getAdpicture() {
		return adpicture;
	}
	/**
	 * Stores the caller's array without copying it, so later changes the caller makes show up here
	 * and in toString.
	 */
	public void setAdpicture(String[] adpicture) {
		this.adpicture = adpicture;
	}
	public String getGetUserAchievementUrl() {
		return getUserAchievementUrl;
	}
	public void setGetUserAchievementUrl(String getUserAchievementUrl) {
		this.getUserAchievementUrl = getUserAchievementUrl;
	}
	public String getAddMemberPointsUrl() {
		return addMemberPointsUrl;
	}
	public void setAddMemberPointsUrl(String addMemberPointsUrl) {
		this.addMemberPointsUrl = addMemberPointsUrl;
	}
	public String getSearchPictureBookUrl() {
		return searchPictureBookUrl;
	}
	public void setSearchPictureBookUrl(String searchPictureBookUrl) {
		this.searchPictureBookUrl = searchPictureBookUrl;
	}
	public String getComplaintUrl() {
		return complaintUrl;
	}
	public void setComplaintUrl(String complaintUrl) {
		this.complaintUrl = complaintUrl;
	}
	public String getUnifiedOrderUrl() {
		return unifiedOrderUrl;
	}
	public void setUnifiedOrderUrl(String unifiedOrderUrl) {
		this.unifiedOrderUrl = unifiedOrderUrl;
	}
	public String getPayOrdersUrl() {
		return payOrdersUrl;
	}
	public void setPayOrdersUrl(String payOrdersUrl) {
		this.payOrdersUrl = payOrdersUrl;
	}
	public String getGetOrderStatusUrl() {
		return getOrderStatusUrl;
	}
	public void setGetOrderStatusUrl(String getOrderStatusUrl) {
		this.getOrderStatusUrl = getOrderStatusUrl;
	}
	public String getGetOrdersUrl() {
		return getOrdersUrl;
	}
	public void setGetOrdersUrl(String getOrdersUrl) {
		this.getOrdersUrl = getOrdersUrl;
	}
	public String getTbkUatmFavoritesUrl() {
		return TbkUatmFavoritesUrl;
	}
	public void setTbkUatmFavoritesUrl(String tbkUatmFavoritesUrl) {
		TbkUatmFavoritesUrl = tbkUatmFavoritesUrl;
	}
	public String getTbkUatmFavoritesItemUrl() {
		return TbkUatmFavoritesItemUrl;
	}
	public void setTbkUatmFavoritesItemUrl(String tbkUatmFavoritesItemUrl) {
		TbkUatmFavoritesItemUrl = tbkUatmFavoritesItemUrl;
	}
	public String getGetCustomerCategoryUrl() {
		return getCustomerCategoryUrl;
	}
	public void setGetCustomerCategoryUrl(String getCustomerCategoryUrl) {
		this.getCustomerCategoryUrl = getCustomerCategoryUrl;
	}
	public String getMineDynamicUrl() {
		return mineDynamicUrl;
	}
	public void setMineDynamicUrl(String mineDynamicUrl) {
		this.mineDynamicUrl = mineDynamicUrl;
	}
	public String getGetUMengPushMesUrl() {
		return getUMengPushMesUrl;
	}
	public void setGetUMengPushMesUrl(String getUMengPushMesUrl) {
		this.getUMengPushMesUrl = getUMengPushMesUrl;
	}
	public String getQueryCommentsUrl() {
		return queryCommentsUrl;
	}
	public void setQueryCommentsUrl(String queryCommentsUrl) {
		this.queryCommentsUrl = queryCommentsUrl;
	}
	public String getFavorLikeUrl() {
		return favorLikeUrl;
	}
	public void setFavorLikeUrl(String favorLikeUrl) {
		this.favorLikeUrl = favorLikeUrl;
	}
	public String getVerificationRedemptionCodeUrl() {
		return verificationRedemptionCodeUrl;
	}
	public void setVerificationRedemptionCodeUrl(
			String verificationRedemptionCodeUrl) {
		this.verificationRedemptionCodeUrl = verificationRedemptionCodeUrl;
	}
	public String getGetProgramListByListenCardUrl() {
		return getProgramListByListenCardUrl;
	}
	public void setGetProgramListByListenCardUrl(
			String getProgramListByListenCardUrl) {
		this.getProgramListByListenCardUrl = getProgramListByListenCardUrl;
	}
	public String getListenCardExchangeUrl() {
		return listenCardExchangeUrl;
	}
	public void setListenCardExchangeUrl(String listenCardExchangeUrl) {
		this.listenCardExchangeUrl = listenCardExchangeUrl;
	}
	public String getDelPackageListenCardUrl() {
		return delPackageListenCardUrl;
	}
	public void setDelPackageListenCardUrl(String delPackageListenCardUrl) {
		this.delPackageListenCardUrl = delPackageListenCardUrl;
	}
	public String getCheckInviteUserUrl() {
		return checkInviteUserUrl;
	}
	public void setCheckInviteUserUrl(String checkInviteUserUrl) {
		this.checkInviteUserUrl = checkInviteUserUrl;
	}
	public String getGetAccessTokenUrl() {
		return getAccessTokenUrl;
	}
	public void setGetAccessTokenUrl(String getAccessTokenUrl) {
		this.getAccessTokenUrl = getAccessTokenUrl;
	}
	/**
	 * Returns whatever was last set, or null; this class holds no default login address.
	 */
	public String getLoginUrl() {
		return loginUrl;
	}
	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}
	public String getLogoutUrl() {
		return logoutUrl;
	}
	public void setLogoutUrl(String logoutUrl) {
		this.logoutUrl = logoutUrl;
	}
	public String getBookmarkUrl() {
		return bookmarkUrl;
	}
	public void setBookmarkUrl(String bookmarkUrl) {
		this.bookmarkUrl = bookmarkUrl;
	}
	@Override
	public String toString() {
		// Concatenates returnCode, both lists, adpicture and each URL field, quoting String
		// values; adpicture goes through Arrays.toString so its elements print instead of the
		// array's identity hash, and the lists print through their own toString.
		return "IndexReturnData{" +
				"returnCode='" + returnCode + '\'' +
				", category=" + category +
				", recommendTV=" + recommendTV +
				", searchUrl='" + searchUrl + '\'' +
				", favoritesUrl='" + favoritesUrl + '\'' +
				", orderProductUrl='" + orderProductUrl + '\'' +
				", orderHistoryUrl='" + orderHistoryUrl + '\'' +
				", purchaseProductUrl='" + purchaseProductUrl + '\'' +
				", chargeHistoryUrl='" + chargeHistoryUrl + '\'' +
				", purchaseHistoryUrl='" + purchaseHistoryUrl + '\'' +
				", orderListUrl='" + orderListUrl + '\'' +
				", getPaymentStatusUrl='" + getPaymentStatusUrl + '\'' +
				", queryCustomerInfoUrl='" + queryCustomerInfoUrl + '\'' +
				", uploadFileUrl='" + uploadFileUrl + '\'' +
				", getHotWordsUrl='" + getHotWordsUrl + '\'' +
				", sharePageUrl='" + sharePageUrl + '\'' +
				", adpicture=" + Arrays.toString(adpicture) +
				", getUserAchievementUrl='" + getUserAchievementUrl + '\'' +
				", addMemberPointsUrl='" + addMemberPointsUrl + '\'' +
				", searchPictureBookUrl='" + searchPictureBookUrl + '\'' +
				", complaintUrl='" + complaintUrl + '\'' +
				", unifiedOrderUrl='" + unifiedOrderUrl + '\'' +
				", payOrdersUrl='" + payOrdersUrl + '\'' +
				", getOrderStatusUrl='" + getOrderStatusUrl + '\'' +
				", getOrdersUrl='" + getOrdersUrl + '\'' +
				", TbkUatmFavoritesUrl='" + TbkUatmFavoritesUrl + '\'' +
				", TbkUatmFavoritesItemUrl='" + TbkUatmFavoritesItemUrl + '\'' +
				", getCustomerCategoryUrl='" + getCustomerCategoryUrl + '\'' +
				", mineDynamicUrl='" + mineDynamicUrl + '\'' +
				", getUMengPushMesUrl='" + getUMengPushMesUrl + '\'' +
				", queryCommentsUrl='" + queryCommentsUrl + '\'' +
				", favorLikeUrl='" + favorLikeUrl + '\'' +
				", verificationRedemptionCodeUrl='" + verificationRedemptionCodeUrl + '\'' +
				", listenCardExchangeUrl='" + listenCardExchangeUrl + '\'' +
				", getProgramListByListenCardUrl='" + getProgramListByListenCardUrl + '\'' +
				", delPackageListenCardUrl='" + delPackageListenCardUrl + '\'' +
				", checkInviteUserUrl='" + checkInviteUserUrl + '\'' +
				", getAccessTokenUrl='" + getAccessTokenUrl + '\'' +
				", loginUrl='" + loginUrl + '\'' +
				", logoutUrl='" + logoutUrl + '\'' +
				'}';
	}
    
    
}
