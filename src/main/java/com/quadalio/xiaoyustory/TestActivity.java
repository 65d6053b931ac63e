/*
 * Debug screen whose buttons each fire one call against XiaoYuRemoteApi or the login and program
 * repositories and log the result. Several buttons form a chain through three fields.
 * get_recommend stores the first listed program, get_program_detail loads that program's detail
 * into detailInfo, and the play URL, favorite, bookmark and order buttons read detailInfo. order
 * stores its response so that play can pay that order. Repository calls return LiveData observed
 * with this activity as owner, while API calls return RxJava observables subscribed inline.
 */
package com.quadalio.xiaoyustory;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quadalio.xiaoyustory.databinding.TestActivityBinding;
import com.quadalio.xiaoyustory.base.BaseActivity;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.entity.BookmarkData;
import com.quadalio.xiaoyustory.entity.CategoryList;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.FavoriteData;
import com.quadalio.xiaoyustory.entity.OrderList;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.entity.TerminalInfoData;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.utils.AppConstants;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;

import rx.Subscriber;

public class TestActivity extends BaseActivity<TestActivityBinding> implements View.OnClickListener {
    private static final String TAG = "TestActivity";

    /**
     * The same fixed number requests the verification code, logs in with that code and places
     * orders.
     */
    private static final String TEST_PHONE_NUMBER = "13000000000";

    /**
     * These three are set in initData; every click handler dereferences them, so they must exist
     * before any click arrives.
     */
    private XiaoYuRemoteApi apiClient;
    private LoginInfoRepository userRepository;
    private ProgramRepository programRepository;

    /**
     * Replaced only by a successful, non-empty get_recommend result. get_program_detail does
     * nothing while it is null.
     */
    private ProgramBean selectedProgram;
    /**
     * Replaced only by a successful get_program_detail result with data. It gates get_play_url,
     * fav, fav_remove, history, history_remove and order.
     */
    private DetailInfoData detailInfo;
    /**
     * Only a successful order response replaces it, and play uses its record id. It stays null
     * until then, so play does nothing before an order succeeds.
     */
    private CommonResponse lastOrderResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity;
    }

    @Override
    protected void initData() {
        apiClient = XiaoYuRemoteApi.getInstance();
        userRepository = LoginInfoRepository.getInstance(apiClient);
        programRepository = ProgramRepository.getInstance(apiClient);
    }

    @Override
    public void onClick(View v) {
        // Each case serves one button id. get_mobile_code deliberately has no break, so it also
        // runs the code-login case.
        switch (v.getId()) {
            case R.id.get_mobile_code:
                Log.i(TAG, "get_mobile_code: ");
                // The request is subscribed at once and is not held anywhere, so a second click
                // sends a second request.
                apiClient.getVerificationCode(TEST_PHONE_NUMBER)
                        .subscribe(new ErrorToastSubscriber<CommonResponse>() {

                            @Override
                            public void onCompleted() {
                                Log.i(TAG, "onCompleted: ");
                            }

                            // The base subscriber's error handling runs first, and the error is
                            // then logged here as well.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.i(TAG, "e: " + e);
                            }

                            @Override
                            public void onNext(CommonResponse commonResponse) {
                                handleResponse(commonResponse);
                            }

                            // The response is only logged; the code the user receives must still
                            // be typed into the verificationCode field before the login below can
                            // run.
                            private void handleResponse(CommonResponse verificationCodeData) {
                                Log.i(TAG, "onNext: verificationCodeDatas = " + verificationCodeData);
                            }
                        });
                // falls through to the verification code login
            case R.id.verificationCodeLogin:
                // The login runs only when the code field is non-empty, so a get_mobile_code click
                // with an empty field sends just the code request.
                if (!TextUtils.isEmpty(binding.verificationCode.getText().toString())) {
                    // Each click adds a new observer to the returned LiveData, bound to this
                    // activity's lifecycle, so LiveData drops it when the activity is destroyed.
                    userRepository.loginByAccount(TEST_PHONE_NUMBER,
                            binding.verificationCode.getText().toString(),
                            AppConstants.defaultFlagAlt)
                            .observe(this, new Observer<Resource<AAAReturnData>>() {
                                @Override
                                public void onChanged(@Nullable Resource<AAAReturnData> aaaDataResource) {
                                    handleResult(aaaDataResource);
                                }

                                public void handleResult(@Nullable Resource<AAAReturnData> aaaDataResource) {
                                    Log.i(TAG, "onChanged = " + aaaDataResource.getStatus().name());
                                    Log.i(TAG, "onChanged = " + aaaDataResource.getData());
                                }
                            });
                }
                break;

            case R.id.anonymousLogin:
                // Logs in by device with the same flag as the code login; the result is logged and
                // not kept in this activity.
                userRepository.loginByDevice(AppConstants.defaultFlagAlt)
                        .observe(this, new Observer<Resource<AAAReturnData>>() {
                            @Override
                            public void onChanged(@Nullable Resource<AAAReturnData> aaaDataResource) {
                                handleResult(aaaDataResource);
                            }

                            public void handleResult(@Nullable Resource<AAAReturnData> aaaDataResource) {
                                Log.i(TAG, "onChanged = " + aaaDataResource.getStatus().name());
                                Log.i(TAG, "onChanged = " + aaaDataResource.getData());
                            }
                        });
                break;

            case R.id.get_home_category_list:
                // Categories come from the login repository, not the program repository, and are
                // only logged.
                userRepository.fetchCategories()
                        .observe(this, new Observer<Resource<CategoryList>>() {
                            @Override
                            public void onChanged(@Nullable Resource<CategoryList> categoryListResource) {
                                handleResult(categoryListResource);
                            }

                            public void handleResult(@Nullable Resource<CategoryList> categoryListResource) {
                                Log.i(TAG, "onChanged = " + categoryListResource.getStatus().name());
                                Log.i(TAG, "onChanged = " + categoryListResource.getData());
                            }
                        });
                break;

            case R.id.get_recommend:
                // The program list URL comes from the login repository. With none, the click does
                // nothing and selectedProgram keeps its earlier value.
                if (userRepository.getProgramListUrl() != null) {
                    programRepository.getPrograms(userRepository.getProgramListUrl())
                            .observe(this, new Observer<Resource<ProgramListLocal>>() {
                                @Override
                                public void onChanged(@Nullable Resource<ProgramListLocal> programListResource) {
                                    handleResult(programListResource);
                                }

                                public void handleResult(@Nullable Resource<ProgramListLocal> programListResource) {
                                    Log.i(TAG, "onChanged = " + programListResource.getStatus().name());
                                    Log.i(TAG, "onChanged = " + programListResource.getData());
                                    // Only a successful result with a non-empty list replaces
                                    // selectedProgram. Failures keep the previous choice.
                                    if (programListResource.getStatus() == Resource.Status.SUCCESS
                                            && programListResource.getData().getList() != null
                                            && !programListResource.getData().getList().isEmpty()) {
                                        selectedProgram = programListResource.getData().getList().get(0);
                                    }
                                }
                            });
                }
                break;

            case R.id.search:
                // The URL is logged before the emptiness check, so the log shows it even when the
                // request is skipped.
                com.mimelor.retrofit.utils.Logger.log(TAG, userRepository.getSearchUrl());
                if (!TextUtils.isEmpty(userRepository.getSearchUrl())) {
                    // Searches with the fixed key "a". Results are only logged, so a search never
                    // changes selectedProgram.
                    programRepository.getProgramsByKey(userRepository.getSearchUrl(), "a")
                            .observe(this, new Observer<Resource<ProgramListLocal>>() {
                                @Override
                                public void onChanged(@Nullable Resource<ProgramListLocal> programListResource) {
                                    handleResult(programListResource);
                                }

                                public void handleResult(@Nullable Resource<ProgramListLocal> programListResource) {
                                    Log.i(TAG, "onChanged = " + programListResource.getStatus().name());
                                    Log.i(TAG, "onChanged = " + programListResource.getData());
                                }
                            });
                }
                break;

            case R.id.get_program_detail:
                // Needs a get_recommend result first; the request goes to the chosen program's own
                // detail URL.
                if (selectedProgram != null) {
                    programRepository.getDetailInfo(selectedProgram.getDetailUrl())
                            .observe(this, new Observer<Resource<DetailInfoData>>() {
                                @Override
                                public void onChanged(@Nullable Resource<DetailInfoData> detailInfoDataResource) {
                                    handleResult(detailInfoDataResource);
                                }

                                public void handleResult(@Nullable Resource<DetailInfoData> detailInfoDataResource) {
                                    Log.i(TAG, "onChanged = " + detailInfoDataResource.getStatus().name());
                                    Log.i(TAG, "onChanged = " + detailInfoDataResource.getData());
                                    // A failed or empty result leaves any earlier detailInfo in
                                    // place, so later buttons keep using the last good detail.
                                    if (detailInfoDataResource.getStatus() == Resource.Status.SUCCESS
                                            && detailInfoDataResource.getData() != null) {
                                        detailInfo = detailInfoDataResource.getData();
                                    }
                                }
                            });
                }
                break;

            case R.id.get_play_url:
                if (detailInfo != null) {
                    // Queries the detail's terminal state URL with the fixed argument 1. A plain
                    // rx.Observer is used, so errors are only logged.
                    apiClient.getTerminalInfo(detailInfo.getTerminalStateUrl(), 1)
                            .subscribe(new rx.Observer<TerminalInfoData>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(TerminalInfoData terminalInfoData) {
                                    handleTerminalInfo(terminalInfoData);
                                }

                                public void handleTerminalInfo(TerminalInfoData terminalInfoData) {
                                    Log.i(TAG, "onNext: terminalInfoData = " + terminalInfoData);
                                }
                            });
                }
                break;

            case R.id.fav:
                if (detailInfo != null) {
                    com.mimelor.retrofit.utils.Logger.log(TAG, detailInfo.getFavoriteUrl());
                    // The logged URL is getFavoriteUrl, but the request goes to getFavoriteUrl2.
                    // The episode id comes from the first series entry, as fav_remove's does.
                    apiClient.setProgramFavorite(detailInfo.getFavoriteUrl2(),
                            1,
                            detailInfo.getSeriesList().getList().get(0).getId(),
                            detailInfo.getCategoryid()
                    ).subscribe(new Subscriber<CommonResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "e: " + e);
                        }

                        @Override
                        public void onNext(CommonResponse commonResponse) {
                            handleResponse(commonResponse);
                        }

                        public void handleResponse(CommonResponse commonResponse) {
                            com.mimelor.retrofit.utils.Logger.log(TAG, commonResponse.toString());
                        }
                    });
                }
                break;

            case R.id.fav_list:
                com.mimelor.retrofit.utils.Logger.log(TAG, userRepository.getFavoritesUrl());
                if (!TextUtils.isEmpty(userRepository.getFavoritesUrl())) {
                    // Uses the favorites URL from the login repository with the fixed arguments 0
                    // and 100. The base subscriber sees errors before they are logged.
                    apiClient.getFavoriteData(userRepository.getFavoritesUrl(), 0, 100)
                            .subscribe(new ErrorToastSubscriber<FavoriteData>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(FavoriteData favoriteDataList) {
                                    handleFavorites(favoriteDataList);
                                }

                                public void handleFavorites(FavoriteData favoriteDataList) {
                                    com.mimelor.retrofit.utils.Logger.log(TAG, favoriteDataList.toString());
                                }
                            });
                }
                break;

            case R.id.fav_remove:
                if (detailInfo != null) {
                    // Same call as fav except the second argument is 2 instead of 1. Like fav, it
                    // needs the series list to hold at least one entry.
                    apiClient.setProgramFavorite(detailInfo.getFavoriteUrl2(),
                            2,
                            detailInfo.getSeriesList().getList().get(0).getId(),
                            detailInfo.getCategoryid()
                    ).subscribe(new Subscriber<CommonResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "e: " + e);
                        }

                        @Override
                        public void onNext(CommonResponse commonResponse) {
                            handleResponse(commonResponse);
                        }

                        public void handleResponse(CommonResponse commonResponse) {
                            com.mimelor.retrofit.utils.Logger.log(TAG, commonResponse.toString());
                        }
                    });
                }
                break;

            case R.id.history:
                if (detailInfo != null) {
                    // The bookmark goes to the first series entry's own URL. history_remove
                    // targets the same entry.
                    apiClient.addBookmark(detailInfo.getSeriesList().getList().get(0).getBookmarkUrl(),
                            detailInfo.getCategoryid(),
                            1,
                            500)
                            .subscribe(new Subscriber<CommonResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(CommonResponse commonResponse) {
                                    handleResponse(commonResponse);
                                }

                                public void handleResponse(CommonResponse commonResponse) {
                                    com.mimelor.retrofit.utils.Logger.log(TAG, commonResponse.toString());
                                }
                            });
                }
                break;

            case R.id.history_list:
                if (!TextUtils.isEmpty(userRepository.getBookmarkUrl())) {
                    // Uses the bookmark URL from the login repository with the fixed arguments 0
                    // and 100. Unlike fav_list, errors are only logged.
                    apiClient.getBookMarkData(userRepository.getBookmarkUrl(), 0, 100)
                            .subscribe(new Subscriber<BookmarkData>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(BookmarkData bookMarkData) {
                                    handleBookmarks(bookMarkData);
                                }

                                public void handleBookmarks(BookmarkData bookMarkData) {
                                    com.mimelor.retrofit.utils.Logger.log(TAG, bookMarkData.toString());
                                }
                            });
                }
                break;

            case R.id.history_remove:
                if (detailInfo != null) {
                    // Same request as history, but with 2 and 0 in place of 1 and 500, aimed at
                    // the same first series entry.
                    apiClient.addBookmark(detailInfo.getSeriesList().getList().get(0).getBookmarkUrl(),
                            detailInfo.getCategoryid(),
                            2,
                            0)
                            .subscribe(new Subscriber<CommonResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(CommonResponse commonResponse) {
                                    handleResponse(commonResponse);
                                }

                                public void handleResponse(CommonResponse commonResponse) {
                                    com.mimelor.retrofit.utils.Logger.log(TAG, commonResponse.toString());
                                }
                            });
                }
                break;

            case R.id.order:
                if (!TextUtils.isEmpty(userRepository.getUnifiedOrderUrl()) && detailInfo != null) {
                    // Nothing is ordered until get_program_detail has set detailInfo, which must
                    // carry at least one charge entry.
                    apiClient.orderProduct(userRepository.getUnifiedOrderUrl(),
                            TEST_PHONE_NUMBER,
                            detailInfo.getCharge().get(0).getProductid(),
                            detailInfo.getId(),
                            1,
                            detailInfo.getCategoryid())
                            .subscribe(new Subscriber<CommonResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(CommonResponse commonResponse) {
                                    // Stored before logging, so each successful order replaces the
                                    // one play will pay; an error leaves the previous order
                                    // unchanged.
                                    lastOrderResponse = commonResponse;
                                    handleResponse(commonResponse);
                                }

                                public void handleResponse(CommonResponse commonResponse) {
                                    com.mimelor.retrofit.utils.Logger.log(TAG, commonResponse.toString());
                                }
                            });
                }
                break;

            case R.id.play:
                if (!TextUtils.isEmpty(userRepository.getPayOrdersUrl()) && lastOrderResponse != null) {
                    // Pays the most recent successful order by its record id, at the pay URL held
                    // by the login repository.
                    apiClient.payOrder(userRepository.getPayOrdersUrl(), lastOrderResponse.getRecordId())
                            .subscribe(new Subscriber<CommonResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(CommonResponse commonResponse) {
                                    handleResponse(commonResponse);
                                }

                                public void handleResponse(CommonResponse commonResponse) {
                                    com.mimelor.retrofit.utils.Logger.log(TAG, commonResponse.toString());
                                }
                            });
                }
                break;

            case R.id.order_list:
                if (!TextUtils.isEmpty(userRepository.getOrdersUrl())) {
                    // Fetches orders from the login repository's orders URL with the fixed
                    // arguments 0, 100, 0 and 1, and only logs the result.
                    apiClient.getOrderProducts(userRepository.getOrdersUrl(), 0, 100, 0, 1)
                            .subscribe(new Subscriber<OrderList>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "e: " + e);
                                }

                                @Override
                                public void onNext(OrderList orderList) {
                                    handleOrders(orderList);
                                }

                                public void handleOrders(OrderList orderList) {
                                    com.mimelor.retrofit.utils.Logger.log(TAG, orderList.toString());
                                }
                            });
                }
                break;

        }
    }
}
