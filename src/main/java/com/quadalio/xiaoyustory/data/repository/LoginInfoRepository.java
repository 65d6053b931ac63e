/*
 * Process-wide singleton that logs in, then loads the category tree, and keeps both results in
 * memory for the rest of the app to read. login chooses device or account login from two stored
 * keys. Both kinds build a NetworkBoundResource whose "database" is the loginInfo field:
 * saveCallResult assigns the field, and loadFromDb wraps it in a new LiveData. fetchCategories
 * needs loginInfo, so it must follow a successful login; it chains three requests and fills
 * indexInfo, xiaoyuCategory, programListUrl and categoryList along the way. The getters return
 * null, an empty string or 0 until those fields are filled, and clearSession resets most of them.
 */
package com.quadalio.xiaoyustory.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.mimelor.retrofit.utils.Logger;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.NetworkBoundResource;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.entity.CategoryBean;
import com.quadalio.xiaoyustory.entity.CategoryList;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.entity.login.IndexReturnData;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginInfoRepository {
    private static final String TAG = "LoginInfoRepository";
    /**
     * clearSession reads this directly and does nothing while it is still null.
     */
    private static LoginInfoRepository instance;

    private XiaoYuRemoteApi remoteApi;
    /**
     * loginInfo and categoryList are assigned in saveCallResult, which NetworkBoundResource runs
     * on the io scheduler. indexInfo, xiaoyuCategory and programListUrl are assigned inside the
     * flatMap steps of fetchCategories, which also run on io.
     */
    private AAAReturnData loginInfo;
    private IndexReturnData indexInfo;
    private CategoryList categoryList;
    private CategoryBean xiaoyuCategory;
    private String programListUrl;
    private String appDownloadUrl;
    /**
     * Set to true only in the onCompleted of loginByAccount's request, and reset by clearSession.
     */
    private boolean loginCompleted = false;

    /**
     * Synchronized so two threads calling at once cannot each create an instance. Later calls
     * ignore their remoteApi argument and return the first instance.
     */
    public static synchronized LoginInfoRepository getInstance(XiaoYuRemoteApi remoteApi) {
        if (instance == null) {
            instance = new LoginInfoRepository(remoteApi);
        }
        return instance;
    }

    private LoginInfoRepository(XiaoYuRemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }

    /**
     * Account login runs only when both stored keys are non-empty: the mobile key is passed as the
     * account, the verify key as the password, and loginCode as the verify code. If either key is
     * missing or empty, device login with loginCode runs instead.
     */
    public LiveData<Resource<AAAReturnData>> login(String loginCode) {
        String mobileKey = XiaoYuApp.getString("MOBILE_KEY", "");
        String verifyKey = XiaoYuApp.getString("VERIFY_KEY", "");
        Log.d(TAG, "[sll_debug] startLogin");
        if (TextUtils.isEmpty(mobileKey) || TextUtils.isEmpty(verifyKey)) {
            return loginByDevice(loginCode);
        } else {
            return loginByAccount(mobileKey, verifyKey, loginCode);
        }
    }

    public LiveData<Resource<AAAReturnData>> loginByDevice(String loginCode) {

        // shouldFetch always returns true, so a cached loginInfo is only posted as loading data
        // and the network is always asked. On success the response replaces loginInfo and is read
        // back through a second loadFromDb.
        return new NetworkBoundResource<AAAReturnData, AAAReturnData>() {
            @Override
            protected void saveCallResult(@NonNull AAAReturnData item) {
                Logger.log(TAG, "save: ");
                loginInfo = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable AAAReturnData data) {
                Logger.log(TAG, "shouldFetch: " + true);
                return true;
            }

            @NonNull
            @Override
            protected LiveData<AAAReturnData> loadFromDb() {
                // Returns a new LiveData holding the current loginInfo, null included.
                // NetworkBoundResource reads it once before the call and again after
                // saveCallResult, when it holds the new login data.
                MutableLiveData<AAAReturnData> result = new MutableLiveData<>();
                Logger.log(TAG, "loadFromLocal: cache" + loginInfo);
                if (loginInfo != null) {
                    result.postValue(loginInfo);
                } else {
                    result.postValue(null);
                }
                return result;
            }

            @NonNull
            @Override
            protected LiveData<AAAReturnData> createCall() {
                Logger.log(TAG, "createCall");
                // The request's outcome is relayed into this LiveData: the response on success, or
                // null on error. NetworkBoundResource treats null as failure and posts an error
                // Resource whose message depends on connectivity.
                final MutableLiveData<AAAReturnData> result = new MutableLiveData<>();
                // 访问aaa登录服务器
                remoteApi.loginWithLoginCode(ProgramUtils.generateKey(XiaoYuApp.getApp()), loginCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber<AAAReturnData>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError: e = " + e);
                                // Null is the failure signal NetworkBoundResource checks for.
                                // super.onError then runs ErrorToastSubscriber's own error
                                // handling.
                                result.setValue(null);
                                super.onError(e);
                            }

                            @Override
                            public void onNext(AAAReturnData data) {
                                handleLoginData(data);
                            }

                            public void handleLoginData(AAAReturnData data) {
                                Log.i(TAG, "onNext: " + data);
                                result.setValue(data);
                            }
                        });
                return result;
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<AAAReturnData>> loginByAccount(String account, String password, String verifyCode) {

        // Same flow as loginByDevice, except that the call sends account, password and verify
        // code, and a completed request sets loginCompleted.
        return new NetworkBoundResource<AAAReturnData, AAAReturnData>() {
            @Override
            protected void saveCallResult(@NonNull AAAReturnData item) {
                Logger.log(TAG, "save: ");
                loginInfo = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable AAAReturnData data) {
                Logger.log(TAG, "shouldFetch: " + true);
                return true;
            }

            @NonNull
            @Override
            protected LiveData<AAAReturnData> loadFromDb() {
                MutableLiveData<AAAReturnData> result = new MutableLiveData<>();
                Logger.log(TAG, "loadFromLocal: cache" + loginInfo);
                if (loginInfo != null) {
                    result.postValue(loginInfo);
                } else {
                    result.postValue(null);
                }
                return result;
            }

            @NonNull
            @Override
            protected LiveData<AAAReturnData> createCall() {
                Logger.log(TAG, "createCall");
                final MutableLiveData<AAAReturnData> result = new MutableLiveData<>();
                // 访问aaa登录服务器
                remoteApi.loginWithPassword(account, password, verifyCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber<AAAReturnData>() {
                            @Override
                            public void onCompleted() {
                                // In RxJava onCompleted follows only a request that did not fail,
                                // so the flag marks a finished account login.
                                loginCompleted = true;
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError: e = " + e);
                                result.setValue(null);
                                super.onError(e);
                            }

                            @Override
                            public void onNext(AAAReturnData data) {
                                handleLoginData(data);
                            }

                            public void handleLoginData(AAAReturnData data) {
                                Log.i(TAG, "onNext: " + data);
                                result.setValue(data);
                            }
                        });
                return result;
            }
        }.getAsLiveData();
    }

    /**
     * shouldFetch is true only when categoryList is null. After the first success, later calls
     * post the cached list as success without a request, until clearSession clears it.
     */
    public LiveData<Resource<CategoryList>> fetchCategories() {

        return new NetworkBoundResource<CategoryList, CategoryList>() {
            @Override
            protected void saveCallResult(@NonNull CategoryList item) {
                Logger.log(TAG, "save: ");
                categoryList = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable CategoryList data) {
                Logger.log(TAG, "shouldFetch: " + (data == null));
                return data == null;
            }

            @NonNull
            @Override
            protected LiveData<CategoryList> loadFromDb() {
                MutableLiveData<CategoryList> result = new MutableLiveData<>();
                Logger.log(TAG, "loadFromLocal: cache" + categoryList);
                if (categoryList != null) {
                    result.postValue(categoryList);
                } else {
                    result.postValue(null);
                }
                return result;
            }

            @NonNull
            @Override
            protected LiveData<CategoryList> createCall() {
                Logger.log(TAG, "createCall");
                final MutableLiveData<CategoryList> categoryLive = new MutableLiveData<>();
                // 首先获取小鱼数据中心domain下的index页的内容
                // 然后请求index页面获取到推荐目录地址和分类列表地址
                // 然后请求分类列表地址
                if (loginInfo == null) {
                    // With no login there is no EPG domain to query, so null is set at once and
                    // NetworkBoundResource reports an error.
                    categoryLive.setValue(null);
                } else {
                    // Three requests in sequence: the index page at the login's EPG domain, then
                    // the subcategory list of one index category with a fixed code, then the
                    // subcategory list of one category with another fixed code in that list. Any
                    // step that does not find what it needs emits null, which reaches categoryLive
                    // as a failure.
                    remoteApi.getIndex(loginInfo.getEpgdomain())
                            .flatMap(new Func1<IndexReturnData, Observable<CategoryList>>() {
                                @Override
                                public Observable<CategoryList> call(IndexReturnData indexReturnData) {
                                    // The index counts only with return code "0", compared
                                    // ignoring case. indexInfo is stored before the search, so the
                                    // URL getters work even when no category matches.
                                    if (indexReturnData != null && indexReturnData.getReturnCode().equalsIgnoreCase("0")) {
                                        indexInfo = indexReturnData;
                                        Logger.log(TAG, indexInfo.toString());
                                        for (CategoryBean categoryBean : indexInfo.getCategory()) {
                                            if (categoryBean.getCode().equals("xiaoyujianggushigongneng")) {
                                                // 获取小鱼讲故事下的所有分类
                                                xiaoyuCategory = categoryBean;
                                                // The first category whose code matches is used. It
                                                // is kept in xiaoyuCategory for getCategoryId, and
                                                // its subcategory URL is requested next.
                                                return remoteApi.getCategoryList(categoryBean.getSubCategoryUrl());
                                            }
                                        }
                                    }
                                    return Observable.just(null);
                                }
                            })
                            .flatMap(new Func1<CategoryList, Observable<CategoryList>>() {
                                @Override
                                public Observable<CategoryList> call(CategoryList categoryList) {
                                    // A null or empty list skips the loop and yields null.
                                    // programListUrl is taken from the matching category before
                                    // its subcategories are requested, so it stays set even if
                                    // that last request fails.
                                    if (categoryList != null && categoryList.getCategory() != null && categoryList.getCategory().size() > 0) {
                                        for (CategoryBean categoryBean : categoryList.getCategory()) {
                                            if (categoryBean.getCode().equals("xiaoyugushi")) {
                                                // 获取小鱼故事下的所有分类
                                                programListUrl = categoryBean.getProgramListUrl();
                                                return remoteApi.getCategoryList(categoryBean.getSubCategoryUrl());
                                            }
                                        }
                                    }
                                    return Observable.just(null);
                                }
                            })

                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorToastSubscriber<CategoryList>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                    Log.i(TAG, "onError: e = " + e);
                                    categoryLive.setValue(null);
                                }

                                @Override
                                public void onNext(CategoryList categoryList) {
                                    handleCategoryList(categoryList);
                                }

                                public void handleCategoryList(CategoryList list) {
                                    Log.i(TAG, "onNext: " + list);
                                    // This list becomes the resource's data; when non-null,
                                    // NetworkBoundResource passes it to saveCallResult, which
                                    // stores it in categoryList.
                                    categoryLive.setValue(list);
                                }

                            });
                }
                return categoryLive;
            }
        }.getAsLiveData();
    }

    /**
     * Returns null until a login has been saved. getUpgradeDomain, getEpgHeartTime,
     * getTokenExpireTime and getEpgHeartUrl return an empty string in the same case.
     */
    public String getUserToken() {
        return loginInfo != null ? loginInfo.getUsertoken() : null;
    }

    public String getEpgDomain() {
        return loginInfo != null ? loginInfo.getEpgdomain() : null;
    }

    /**
     * Searches the list passed in and returns the first category whose code equals the given one,
     * or null when none matches. No search runs while the repository's own categoryList is null.
     */
    public CategoryBean findCategory(String code, CategoryList categoryList) {
        if (this.categoryList != null) {
            for (CategoryBean categoryBean : categoryList.getCategory()) {
                if (categoryBean.getCode().equals(code)) {
                    return categoryBean;
                }
            }
        }
        return null;
    }

    public String getProgramListUrl() {
        return programListUrl;
    }

    /**
     * These four look up fixed codes in the categoryList stored by fetchCategories, so they return
     * null before it has succeeded.
     */
    public CategoryBean getPopularCategory() {
        return findCategory("jinrituijian", categoryList);
    }

    public CategoryBean getStoryCategory() {
        return findCategory("gushifenlei", categoryList);
    }

    public CategoryBean getTinyCategory() {
        return findCategory("xiaowenhao", categoryList);
    }

    public CategoryBean getMoreStoryCategory() {
        return findCategory("gengduogushi", categoryList);
    }

    /**
     * The index-based URLs are null until fetchCategories has stored indexInfo, which happens
     * after the first of its three requests.
     */
    public String getSearchUrl() {
        return indexInfo != null ? indexInfo.getSearchUrl() : null;
    }

    public String getFavoritesUrl() {
        return indexInfo != null ? indexInfo.getFavoritesUrl() : null;
    }

    public String getHotWordsUrl() {
        return indexInfo != null ? indexInfo.getGetHotWordsUrl() : null;
    }

    public String getBookmarkUrl() {
        return indexInfo != null ? indexInfo.getBookmarkUrl() : null;
    }

    public String getUnifiedOrderUrl() {
        return indexInfo != null ? indexInfo.getUnifiedOrderUrl() : null;
    }

    public String getPayOrdersUrl() {
        return indexInfo != null ? indexInfo.getPayOrdersUrl() : null;
    }

    public String getOrderStatusUrl() {
        return indexInfo != null ? indexInfo.getGetOrderStatusUrl() : null;
    }

    public String getOrdersUrl() {
        return indexInfo != null ? indexInfo.getGetOrdersUrl() : null;
    }

    public String getUpgradeDomain() {
        return loginInfo != null ? loginInfo.getUpgradedomain() : "";
    }

    public String getCustomerInfoUrl() {
        return indexInfo != null ? indexInfo.getQueryCustomerInfoUrl() : null;
    }

    public String getEpgHeartTime() {
        return loginInfo == null ? "" : loginInfo.getEPGHeartTime();
    }

    public String getTokenExpireTime() {
        return loginInfo == null ? "" : loginInfo.getTokenExpireTime();
    }

    public String getEpgHeartUrl() {
        return loginInfo == null ? "" : loginInfo.getEPGHeartUrl();
    }

    /**
     * Returns 0 until fetchCategories has found and stored the matching index category.
     */
    public int getCategoryId() {
        return xiaoyuCategory == null ? 0 : xiaoyuCategory.getId();
    }

    /**
     * Unlike login and fetchCategories, this bypasses NetworkBoundResource and caches nothing. It
     * posts loading, then either success with the response or error with the exception message.
     * The first setValue runs on the calling thread, and LiveData requires setValue on the main
     * thread.
     */
    public LiveData<Resource<CommonResponse>> requestCommonResponse(String url) {
        final MutableLiveData<Resource<CommonResponse>> result = new MutableLiveData<>();
        result.setValue(Resource.loading(null));
        remoteApi.getVerificationCode(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber<CommonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        result.setValue(Resource.error(null, e.getMessage()));
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        handleResponse(commonResponse);
                    }

                    public void handleResponse(CommonResponse response) {
                        Log.d(TAG, "onNext: " + response);
                        result.setValue(Resource.success(response));
                    }

                });
        return result;
    }

    /**
     * Only logs the outcome. No session field is cleared here; clearSession does that separately.
     */
    public void logout() {
        String urlString = "http://aaa.example:8660/aaa/ott/logout?";
        // 登出约定
        remoteApi.logout(urlString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: e = " + e);
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        handleLogoutResponse(response);
                    }

                    public void handleLogoutResponse(CommonResponse response) {
                        Log.i(TAG, "onNext: " + response.getDescription());
                    }
                });
    }

    /**
     * Separate from loginInfo's user token, and set only through setAppDownloadUrl.
     */
    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public boolean isLoginCompleted() {
        return loginCompleted;
    }

    /**
     * Clears cached session data so the next login and category fetch go to the network.
     * xiaoyuCategory and appDownloadUrl are left unchanged.
     */
    public static void clearSession(){
        if(instance == null){
            return;
        }
        // With categoryList null, the next fetchCategories call's shouldFetch returns true, so the
        // category tree is requested again.
        instance.loginInfo = null;
        instance.categoryList = null;
        instance.indexInfo = null;
        instance.programListUrl = null;
        instance.loginCompleted = false;
    }

}
