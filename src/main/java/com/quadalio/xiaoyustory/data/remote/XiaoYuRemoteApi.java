/*
 * Wraps the server API behind one lazily created shared instance, where each public method
 * forwards to a single call on a Retrofit-generated XiaoYuService and returns its Observable. Most
 * methods add fixed extra arguments, then make the request run on the io scheduler and deliver
 * results on the Android main thread. The two login methods chain two requests: they first fetch a
 * login code for the account, then build a signature and auth token from it with AuthUtils and
 * send the login. The favorite and bookmark helpers build a parameter map that leaves out empty
 * optional values before calling the service.
 */
package com.quadalio.xiaoyustory.data.remote;

import android.text.TextUtils;

import com.mimelor.retrofit.RetrofitClient;
import com.quadalio.xiaoyustory.XiaoYuApp;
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
import com.quadalio.xiaoyustory.utils.AuthUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XiaoYuRemoteApi {

    /**
     * Lazily set on the first getInstance call and reused by all later calls.
     */
    private static XiaoYuRemoteApi instance;

    /**
     * Created once in the constructor; every request in this class goes through this proxy.
     */
    private XiaoYuService service;

    private int loginSourceType = 0;

    /**
     * Login type sent by loginWithLoginCode, which logs in with a verification code rather than a
     * password.
     */
    private int smsLoginType = 1;

    /**
     * Login type sent by loginWithPassword.
     */
    private int passwordLoginType = 3;

    /**
     * Stands in for the password as the signature key in loginWithLoginCode, where the user
     * supplies no password.
     */
    private String encryptKey = "123456";

    /**
     * The synchronized modifier keeps two threads calling this at the same moment from each
     * building their own instance.
     */
    public synchronized static XiaoYuRemoteApi getInstance() {
        if (instance == null) {
            instance = new XiaoYuRemoteApi();
        }

        return instance;
    }

    /**
     * Private, so instances only come from getInstance; the base URL, converters and call adapters
     * all come from the shared Retrofit set up in RetrofitClient.
     */
    private XiaoYuRemoteApi() {
        service = RetrofitClient.getInstance().getRetrofit().create(XiaoYuService.class);
    }

    /**
     * The phone number is sent along with the fixed client tag that the order and payment calls
     * also send.
     */
    public Observable<CommonResponse> getVerificationCode(String phoneNumber) {
        return service.getVerificationCode(phoneNumber, "payCleint_xy").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //检查是否存在相同的account
    public Observable<CommonResponse> checkUserExists(String account) {
        return service.getCheckUserExistsInfo(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponse> register(String account, String verificationCode) {
        return service.register(account, verificationCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponse> setPassword(String account, String password) {
        return service.setPassWord(account, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The four values are forwarded in the same order the service method takes them, so a swapped
     * argument is not caught here.
     */
    public Observable<CommonResponse> retrievePassword(String oldPassword, String newPassword
            , String newPasswordAgain, String verificationCode) {
        return service.retPassWord(oldPassword, newPassword, newPasswordAgain, verificationCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The login code from the first response feeds the auth token of the second request, so the
     * two calls cannot be reordered or run in parallel; an error in either one ends the returned
     * stream.
     */
    public Observable<AAAReturnData> loginWithLoginCode(final String account, final String verificationCode) {
        return service.getLoginCode(account).flatMap(new Func1<LoginCode, Observable<AAAReturnData>>() {
            @Override
            public Observable<AAAReturnData> call(LoginCode loginCode) {
                return toLoginResult(loginCode);
            }

            private Observable<AAAReturnData> toLoginResult(LoginCode loginCode) {
                // The signature is keyed on encryptKey because this path has no password.
                String aspSessionId = AuthUtils.buildSignature(account, encryptKey);
                // The login code is turned into a string by concatenation before it goes into the
                // token, together with the app context, account and signature.
                String Authenticator = AuthUtils.buildAuthToken(XiaoYuApp.getApp()
                        , account, aspSessionId, loginCode.getLoginCode() + "");

                // An empty string goes in the password slot, and smsLoginType tells the server
                // which kind of login this is.
                return service.login(account, Authenticator, "", smsLoginType, verificationCode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    public Observable<AAAReturnData> loginWithPassword(final String account, final String password
            , final String verificationCode) {
        return service.getLoginCode(account).flatMap(new Func1<LoginCode, Observable<AAAReturnData>>() {
            @Override
            public Observable<AAAReturnData> call(LoginCode loginCode) {
                return toLoginResult(loginCode);
            }

            private Observable<AAAReturnData> toLoginResult(LoginCode loginCode) {
                // Unlike the code login, the signature here is keyed on the user's password, so
                // the token depends on it.
                String aspSessionId = AuthUtils.buildSignature(account, password);
                String Authenticator = AuthUtils.buildAuthToken(XiaoYuApp.getApp()
                        , account, aspSessionId, loginCode.getLoginCode() + "");

                // The password is also sent as is, with passwordLoginType and the verification
                // code.
                return service.login(account, Authenticator, password, passwordLoginType, verificationCode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * The cookie identifies the session and heartTime is passed to the server as is.
     */
    public Observable<EpgHeartData> getEpgHeart(String cookie, int heartTime) {
        return service.getEPGHeart(cookie, heartTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponse> logout(String account) {
        return service.loginOut(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoData> getUserInfo(String phoneNumber) {
        return service.getUserInfo(phoneNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<IndexReturnData> getIndex(String account) {
        // The second argument is always the fixed value "1".
        return service.getIndex(account, "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads page 0 with a page size of 100 in one request, so a caller sees at most 100
     * categories; getCategoryListPage has already set the schedulers, and re-applying them does
     * not change where the request runs.
     */
    public Observable<CategoryList> getCategoryList(String account) {
        return getCategoryListPage(account, 0, 100).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CategoryList> getCategoryListPage(String account, int pageNum, int pageSize) {
        // The fixed 1 comes before the paging arguments, which are passed through unchanged.
        return service.getCategoryList(account, 1, pageNum, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ProgramList> getProgramList(String account, int pageNum, int pageSize) {
        return service.getProgramList(account, 1, pageNum, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DetailInfoData> getDetailInfo(String phoneNumber) {
        // Despite its parameter name, the value is forwarded as the first argument together with
        // the fixed values 0 and 1.
        return service.getDetailInfo(phoneNumber, 0, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TerminalInfoData> getTerminalInfo(String cookie, int operatorsId) {
        return service.getTerminalInfo(cookie, 0, operatorsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ProgramList> searchPrograms(String cookie, String keyword, int pageIndex, int pageSize) {
        // Only the keyword, page index and page size vary; the other three arguments are always 0,
        // 1 and 1.
        return service.search(cookie, keyword, 0, 1, pageIndex, pageSize, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<HotWords> getHotWords(String phoneNumber, int type, int pageIndex, int pageSize) {
        return service.getHotWords(phoneNumber, type, pageIndex, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the form fields for one favorite request; TextUtils.isEmpty treats null and "" alike,
     * so both leave a field out.
     */
    public Observable<CommonResponse> favorite(String cookie, int programId, String categoryId
            , int actionType, String type, String programName) {

        Map<String, String> map = new HashMap<>();

        // A programId of zero or below leaves pid out of the request, which is how the wrappers
        // below send a request with no program.
        if (programId > 0) {
            map.put("pid", "" + programId);
        }

        if (!TextUtils.isEmpty(categoryId)) {
            map.put("cid", categoryId);
        }

        // action is the only field sent on every call.
        map.put("action", "" + actionType);

        // For example, setProgramFavorite(cookie, 1, 42, "") sends pid=42, action=1 and
        // sourcetype=program, with no cid and no sourcename.
        if (!TextUtils.isEmpty(programName)) {
            map.put("sourcename", programName);
        }

        if (!TextUtils.isEmpty(type)) {
            map.put("sourcetype", type);
        }

        return service.favorite(cookie, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Note the argument order differs from favorite: actionType comes before programId here.
     */
    public Observable<CommonResponse> setProgramFavorite(String cookie, int actionType
            , int programId, String categoryId) {
        return favorite(cookie, programId, categoryId, actionType, "program", null);
    }

    public Observable<CommonResponse> cancelFavorite(String cookie, int programId) {
        return favorite(cookie, -1, null, programId, null, null);
    }

    public Observable<FavoriteData> getFavoriteData(String cookie, int pageIndex, int pageSize) {
        return service.getFavoriteData(cookie, pageIndex, pageSize, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same field rules as favorite, with one extra field, bookmarktime.
     */
    public Observable<CommonResponse> bookmark(String cookie, int programId, String categoryId
            , int actionType, String type, String programName, int bookmarkTime) {
        Map<String, String> map = new HashMap<>();
        if (programId > 0) {
            map.put("pid", "" + programId);
        }
        // bookmarktime is always sent, even when it is 0.
        map.put("bookmarktime", "" + bookmarkTime);
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("cid", categoryId);
        }

        map.put("action", "" + actionType);

        if (!TextUtils.isEmpty(programName)) {
            map.put("sourcename", programName);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("sourcetype", type);
        }

        return service.bookMark(cookie, map);
    }

    public Observable<CommonResponse> addBookmark(String cookie, String categoryId
            , int actionType, int bookmarkTime) {
        // Passing -1 as programId keeps pid out, so only cid (if not empty), action and
        // bookmarktime are sent.
        return bookmark(cookie, -1, categoryId, actionType, null, null, bookmarkTime);
    }

    public Observable<BookmarkData> getBookMarkData(String cookie, int pageIndex, int pageSize) {
        return service.getBookMarkData(cookie, pageIndex, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderList> getOrderProducts(String cookie, int productId, int productType
            , int packageType, int payType) {
        // All four ids and types are forwarded unchanged along with the fixed client tag.
        return service.getOrderProducts(cookie, productId, productType, packageType, payType, "payCleint_xy").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponse> orderProduct(String cookie, String extra, int option
            , int productId, int pType, String pTypeCode) {
        return service.orderProduct(cookie, extra, option, productId, pType, pTypeCode, "payCleint_xy").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponse> payOrder(String cookie, String orderId) {
        // Same as payOrdersByType with a pay source id of 1.
        return payOrdersByType(cookie, orderId, 1);

    }

    public Observable<CommonResponse> payOrdersByType(String cookie, String orderId, int paysourceid) {
        // Only the cookie, orderId and paysourceid vary; the other arguments are fixed for every
        // payment request.
        return service.payOrders(cookie, 4, orderId, paysourceid, "10005", 1, "payCleint_xy").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponse> getOrdersStatus(String cookie, String orderId) {
        return service.getOrdersStatus(cookie, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<GraphicData> getImageTextDetail(String account) {
        return service.getImageTextDetail(account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UpgradeEntity> getUpgradeInfo(String accessId) {
        return service.getUpgradeInfo(accessId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ProgramCategoryList> getProgramCategoryList(String cookie, int segmentId) {
        return service.getProgramCategoryList(cookie, segmentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
