/*
 * Declares the backend's HTTP endpoints as a Retrofit interface; each method returns an RxJava 1
 * Observable of a parsed response entity. Methods with a fixed path under aaa/ resolve against the
 * Retrofit base URL, while the rest take the full address through @Url, so the caller supplies it
 * on every call and only the query parameters are fixed here. Some fixed paths end in a question
 * mark or already carry literal query pairs, and Retrofit appends the @Query parameters after
 * them. The request is only made when the returned Observable is subscribed.
 */
package com.quadalio.xiaoyustory.data.remote;

import com.quadalio.xiaoyustory.entity.BookmarkData;
import com.quadalio.xiaoyustory.entity.CategoryList;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.FavoriteData;
import com.quadalio.xiaoyustory.entity.GraphicData;
import com.quadalio.xiaoyustory.entity.HotWords;
import com.quadalio.xiaoyustory.entity.LoginCode;
import com.quadalio.xiaoyustory.entity.OrderList;
import com.quadalio.xiaoyustory.entity.ProgramCategoryList;
import com.quadalio.xiaoyustory.entity.ProgramList;
import com.quadalio.xiaoyustory.entity.TerminalInfoData;
import com.quadalio.xiaoyustory.entity.UpgradeEntity;
import com.quadalio.xiaoyustory.entity.UserInfoData;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.entity.login.EpgHeartData;
import com.quadalio.xiaoyustory.entity.login.IndexReturnData;
import com.quadalio.xiaoyustory.upgrade.ResponseFormat;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface XiaoYuService {

    /**
     * @param mobile 手机号
     */

    @GET("aaa/customer/checkIptvUserExists")
    Observable<CommonResponse> getCheckUserExistsInfo(@Query("mobile") String mobile);


    /**
     * The relative path is appended to the base URL, and the mobile and client id become query
     * pairs in the order declared, matching the register and reset calls that later consume the
     * code.
     */
    @GET("aaa/iot/customer/sendVerificationCode")
    Observable<CommonResponse> getVerificationCode(
            @Query("mobile") String mobile,
            @Query("iot_client_id") String iot_client_id);


    /**
     * @param VerificationCode 验证码
     * @param mobile           手机号
     */
    @GET("aaa/customer/registerMKCAccount?&areRanSun=false&appMarketName=companyserver")
    Observable<CommonResponse> register(
            @Query("verificationCode") String VerificationCode,
            @Query("mobile") String mobile);


    /**
     * @param verificationcode 验证码
     * @param nPassword        密码
     * @param mobile           手机号
     */
    @GET("aaa/customer/resetPass?")
    Observable<CommonResponse> retPassWord(
            @Query("verificationCode") String verificationcode,
            @Query("password") String password,
            @Query("nPassword") String nPassword,
            @Query("mobile") String mobile);


    /**
     * @param userid 用户名
     */
    @GET("aaa/ott/getLoginCode?")
    Observable<LoginCode> getLoginCode(@Query("userid") String userid);


    /**
     * @param userid         用户名
     * @param Authenticator  认证串
     * @param VerificationCode 验证码
     * @param anonymouslogin 是否匿名登录
     * @param autoLogin      是否自动登录
     */
    @GET("aaa/ott/login?")
    Observable<AAAReturnData> login(
            @Query("userid") String userid,
            @Query("Authenticator") String Authenticator,
            @Query("verificationCode") String VerificationCode,
            @Query("anonymouslogin") int anonymouslogin,
            @Query("autoLogin") String autoLogin
    );

    /**
     * <p>
     * 获取网关配置信息
     * </p>
     */
    @GET
    Observable<IndexReturnData> getIndex(
            @Url String dstUrl,
            @Query("interWay") String interWay
    );


    /**
     * 获取用户基本信息,及绑定的终端
     *
     * @param dstUrl
     * @return UserInfoData
     */
    @GET
    Observable<UserInfoData> getUserInfo(@Url String dstUrl);


    /**
     * 获取指定终端的信息
     *
     * @param dstUrl
     * @param mid
     * @param isLookAt
     * @return TerminalInfoData
     */
    @GET
    Observable<TerminalInfoData> getTerminalInfo(@Url String dstUrl,
                                                 @Query("mid") int mid,
                                                 @Query("isLookAt") int isLookAt
    );


    /**
     * 获取节目列表
     *
     * @param dstUrl
     * @param isGetImgList
     * @param start
     * @param total
     * @return ProgramList
     */
    @GET
    Observable<ProgramList> getProgramList(@Url String dstUrl,
                                           @Query("isGetImgList") int isGetImgList,
                                           @Query("start") int start,
                                           @Query("total") int total);


    /**
     * 获取视频详情
     *
     * @param dstUrl
     * @param isPagination
     * @param isGetImgList
     * @return DetailInfoData
     */
    @GET
    Observable<DetailInfoData> getDetailInfo(@Url String dstUrl,
                                             @Query("isPagination") int isPagination,
                                             @Query("isGetImgList") int isGetImgList);


    /**
     * 获取视频分类列表
     *
     * @param dstUrl
     * @param isGetImgList
     * @param start
     * @param total
     * @return CategoryList
     */
    @GET
    Observable<CategoryList> getCategoryList(@Url String dstUrl,
                                             @Query("isGetImgList") int isGetImgList,
                                             @Query("start") int start,
                                             @Query("total") int total);


    /**
     * 搜索视频列表
     *
     * @param dstUrl
     * @param search
     * @param pid
     * @param sorts
     * @param start
     * @param total
     * @param isGetImgList
     * @return ProgramList
     */
    @GET
    Observable<ProgramList> search(@Url String dstUrl,
                                   @Query("search") String search,
                                   @Query("pid") int pid,
                                   @Query("sorts") int sorts,
                                   @Query("start") int start,
                                   @Query("total") int total,
                                   @Query("isGetImgList") int isGetImgList);


    /**
     * 根据父级id，得到分类列表
     *
     * @param dstUrl
     * @param id
     * @return ProgramCategoryList
     */
    @GET
    Observable<ProgramCategoryList> getProgramCategoryList(@Url String dstUrl,
                                                           @Query("parentid") int id);


    /**
     * 获取EPG心跳结果
     *
     * @param dstUrl
     * @param streamStatus
     * @return EpgHeartData
     */
    @GET
    Observable<EpgHeartData> getEPGHeart(@Url String dstUrl,
                                         @Query("streamStatus") int streamStatus);


    /**
     * 获取所有热词列表
     *
     * @param dstUrl
     * @param start
     * @param end
     * @param type
     * @return HotWords
     */
    @GET
    Observable<HotWords> getHotWords(@Url String dstUrl,
                                     @Query("type") int type,
                                     @Query("start") int start, @Query("end") int end);


    /**
     * 获取订购的产品列表
     *
     * @param dstUrl
     * @param start
     * @param total
     * @param state
     * @param isGetImgList
     * @return OrderList
     */
    @GET
    Observable<OrderList> getOrderProducts(@Url String dstUrl,
                                           @Query("start") int start,
                                           @Query("total") int total, @Query("state") int state,
                                           @Query("isGetImgList") int isGetImgList,
                                           @Query("iot_client_id") String iot_client_id);



    /**
     * Looks up the status of a single order; whatever string is passed is sent under the key
     * orderNum, whatever the Java parameter name suggests.
     */
    @GET
    Observable<CommonResponse> getOrdersStatus(@Url String dstUrl,
                                               @Query("orderNum") String isGetOrderStatus);


    /**
     * 删除订单
     *
     * @param dstUrl
     * @param ids
     * @return CommonResponse
     */
    @GET
    Observable<CommonResponse> delOrders(@Url String dstUrl,
                                         @Query("ids") String ids);

    /**
     * Sends the payment request for the orders listed in orderNums; the three int arguments go out
     * as decimal text, and iot_client_id is the same client parameter that getOrderProducts and
     * orderProduct send.
     */
    @GET
    Observable<CommonResponse> payOrders(@Url String dstUrl,
                                         @Query("subPaymentType") int SubPaymentType,
                                         @Query("orderNums") String OrderNums,
                                         @Query("payType") int PayType,
                                         @Query("serviceType") String ServiceType,
                                         @Query("is_test") int IsTest,
                                         @Query("iot_client_id") String iot_client_id);


    /**
     * Unlike retPassWord, which goes to a fixed aaa path together with a verification code and
     * mobile, this sends only the password to the URL chosen by the caller.
     */
    @GET
    Observable<CommonResponse> setPassWord(
            @Url String dstUrl,
            @Query("password") String password);


    /**
     * Fetches one page of bookmarks by start and total; unlike the program, category and favourite
     * lists it sends no isGetImgList flag.
     */
    @GET
    Observable<BookmarkData> getBookMarkData(@Url String dstUrl,
                                             @Query("start") int start,
                                             @Query("total") int total);


    /**
     * 图文介绍
     *
     * @param dstUrl
     * @return GraphicData
     */
    @GET
    Observable<GraphicData> getImageTextDetail(@Url String dstUrl);

    /**
     * 书签
     *
     * @param dstUrl
     * @param map    查询参数
     */
    @GET
    Observable<CommonResponse> bookMark(@Url String dstUrl, @QueryMap Map<String, String> map);

    /**
     * Orders a product for a piece of content; categoryid is a String while the other ids are
     * ints, so it is sent exactly as given and dropped from the URL when null.
     */
    @GET
    Observable<CommonResponse> orderProduct(@Url String dstUrl,
                                            @Query("userid") String userid,
                                            @Query("productid") int productid,
                                            @Query("contentid") int contentid,
                                            @Query("contenttype") int contenttype,
                                            @Query("categoryid") String categoryid,
                                            @Query("iot_client_id") String iot_client_id);

    /**
     * Fetches one page of favourites with the same start, total and isGetImgList trio that the
     * program and category list calls use.
     */
    @GET
    Observable<FavoriteData> getFavoriteData(
            @Url String dstUrl,
            @Query("start") int start,
            @Query("total") int total,
            @Query("isGetImgList") int isGetImgList);

    /**
     * As with bookMark, the map decides which keys are sent: each entry becomes one query pair,
     * and Retrofit rejects a null key or value in a QueryMap with an exception.
     */
    @GET
    Observable<CommonResponse> favorite(@Url String dstUrl, @QueryMap Map<String, String> map);

    /**
     * Takes nothing but the caller-built URL, so everything the server needs for this call must
     * already be in that address.
     */
    @GET
    Observable<CommonResponse> loginOut(@Url String dstUrl);

    /**
     * 版本更新
     *
     * @param url
     */
    @ResponseFormat("XML")
    @GET
    Observable<UpgradeEntity> getUpgradeInfo(@Url String url);

}
