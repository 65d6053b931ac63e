/*
 * Holds the state of the series detail screen and the network calls behind it. loadProgram swaps
 * in a new detail source, and each detail result sets the favorite flag and starts a category
 * request. applyCharge turns a Charge into price strings, and in a discount it starts a
 * once-per-second countdown; when the countdown stops, the detail is reloaded through loadProgram.
 * Orders, status polling and favorite toggling each forward repository LiveData to their own
 * result holders. loadProgram must run before toggleFavorite or stopCountdown can use the stored
 * program.
 */
package com.quadalio.xiaoyustory.series;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.OrderRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.Charge;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramCategoryList;
import com.quadalio.xiaoyustory.entity.SeriesItem;
import com.quadalio.xiaoyustory.utils.DateUtils;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.ProgramUtils;
import com.quadalio.xiaoyustory.utils.SingleLiveEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeriesViewModel extends AndroidViewModel {

    public static final String TAG = "SeriesViewModel";

    /**
     * Only one source feeds this at a time, because loadProgram removes the old one before adding
     * the new one.
     */
    private MediatorLiveData<Resource<DetailInfoData>> detailData = new MediatorLiveData<>();// 专辑，音集 详情数据
    public final MutableLiveData<String> title = new MutableLiveData<>();
    // 折扣开始，显示原价
    public final MutableLiveData<String> originalPrice = new MutableLiveData<>();
    public final MutableLiveData<String> activityPrice = new MutableLiveData<>();// 真实价格
    public final MutableLiveData<String> countdownText = new MutableLiveData<>();// 倒计时提示文字显示
    public final MutableLiveData<Boolean> inActivity = new MutableLiveData<>();// 是否是打折期间
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBusy = new MutableLiveData<>();
    public final MutableLiveData<Boolean> favorite = new MutableLiveData<>();

    /**
     * Read once from string resources in the constructor, then used as String.format patterns for
     * prices and the countdown text.
     */
    private String priceFormat, countdownFormat;

    private ProgramRepository programRepository;
    /**
     * Supplies the category id, the order and status URLs, and the login state used below.
     */
    private LoginInfoRepository chargeRepository;
    /**
     * Each of these forwards every emission from its current orderSource or statusSource.
     */
    private SingleLiveEvent<Resource<CommonResponse>> orderResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Resource<CommonResponse>> statusResult = new SingleLiveEvent<>();
    private LiveData<Resource<CommonResponse>> statusSource, orderSource;
    private LiveData<Resource<DetailInfoData>> detailSource;
    private OrderRepository orderRepository;
    private MutableLiveData<ProgramCategoryList> categories = new MutableLiveData<>();

    // for countdown
    private long activityStartTime, activityEndTime, remainingMillis;
    private Subscription countdownSubscription;
    private ProgramBean program;// 由 loadProgram 保存


    /**
     * Repositories share the single XiaoYuRemoteApi instance; OrderRepository is created new for
     * each ViewModel.
     */
    public SeriesViewModel(@NonNull Application application) {
        super(application);
        priceFormat = application.getString(R.string.common_price_format);
        countdownFormat = application.getString(R.string.activity_info_format);
        programRepository = ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance());
        chargeRepository = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance());
        orderRepository = new OrderRepository(XiaoYuRemoteApi.getInstance());
    }

    /**
     * 加载节目详情数据
     */
    public void loadProgram(ProgramBean program) {
        // Stored so that stopCountdown can reload it and toggleFavorite can check it; program must
        // be non-null, since getName is called on it at once.
        this.program = program;
        title.setValue(this.program.getName());
        // Removing the previous source stops an earlier request's results from still reaching
        // detailData after a reload.
        if (detailSource != null) {
            // 移除之前的数据源
            detailData.removeSource(detailSource);
        }
        // 重新设置新的 页面 数据
        detailSource = programRepository.loadDetailInfo(program.getDetailUrl(), true);
        detailData.addSource(detailSource, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onDetailLoaded((Resource) o);
            }
        });
    }

    /**
     * @param result 页面数据 response
     */
    private void onDetailLoaded(Resource result) {
        // Every emission is forwarded, including loading and error, but favorite and categories
        // update only when data is present.
        detailData.setValue(result);
        if (result.getData() != null) {
            // Only the exact string "1" means favorited; any other value, or null, sets false.
            favorite.setValue("1".equals(((DetailInfoData) result.getData()).getFavorites()));
            loadCategories((DetailInfoData) result.getData());
        }
    }

    /**
     * Runs on every detail emission that carries data, so each such emission starts a new category
     * request.
     */
    private void loadCategories(DetailInfoData data) {
        programRepository.getProgramCategories(data.getCatetoryUrl(),
                chargeRepository.getCategoryId()).observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onCategoriesResult((Resource<ProgramCategoryList>) o);
            }

            public void onCategoriesResult(@Nullable Resource<ProgramCategoryList> result) {
                // Only SUCCESS replaces the list; loading and error emissions keep the last one
                // shown.
                if (result.getStatus() == Resource.Status.SUCCESS) {
                    categories.setValue(result.getData());
                }
            }
        });
    }

    public MutableLiveData<ProgramCategoryList> getCategories() {
        return categories;
    }

    /**
     * 详情页面 赋值 activityPrice originalPrice inActivity 到页面
     */
    public void applyCharge(Charge charge) {
        // remainingMillis is the time left until the activity ends. For example, an end of
        // 12:00:00 seen at 11:00:00 gives 3,600,000 ms, which counts down from one hour.
        activityEndTime = DateUtils.parseTime(charge.getActivityEndTime());
        activityStartTime = DateUtils.parseTime(charge.getActivityStartTime());
        remainingMillis = activityEndTime - System.currentTimeMillis();// 剩余时间
        // A discount needs a positive activity price and an end later than the start; if the end
        // has already passed, the countdown still starts but its first tick stops it.
        if (charge.getActivityPriceYuan() > 0 && activityEndTime > activityStartTime) {
            activityPrice.setValue(String.format(priceFormat, charge.getActivityPriceYuan()));
            originalPrice.setValue(String.format(priceFormat, charge.getProductPriceYuan()));
            // The countdown starts before inActivity is set to true.
            startCountdown();
            inActivity.setValue(true);// 是否折扣
        } else {
            inActivity.setValue(false);// 没有折扣
            activityPrice.setValue(String.format(priceFormat, charge.getProductPriceYuan()));
        }
    }

    /**
     * 清空价格显示并停止倒计时
     */
    public void resetCharge() {
        // stopCountdown also reloads the program if a countdown was still running.
        activityPrice.setValue("");
        originalPrice.setValue("");
        inActivity.setValue(false);
        stopCountdown();
    }

    /**
     * 每秒减少剩余时间并更新倒计时文字
     */
    private void startCountdown() {
        // Results are observed on the main thread, because LiveData.setValue must be called there.
        countdownSubscription =
                Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                onTick((Long) o);
                            }

                            public void onTick(Long i) {
                                // Worked: from 3000 ms the ticks show 2000, 1000 and then 0, and
                                // the fourth tick sees 0 and stops.
                                if (remainingMillis > 0) {
                                    remainingMillis -= 1000;
                                    // activityEndTime - activityStartTime 剩余时间显示
                                    String formatTime = DateUtils.formatRemainingTime(remainingMillis);
                                    countdownText.setValue(String.format(countdownFormat, formatTime));
                                } else {
                                    stopCountdown();
                                }
                            }

                        });
    }

    public LiveData<Resource<DetailInfoData>> getDetailData() {
        return detailData;
    }

    public ProgramBean getProgram() {
        return program;
    }

    /**
     * Does nothing when there is no subscription or it is already unsubscribed; otherwise it
     * unsubscribes and reloads the detail, which also happens from onCleared.
     */
    private void stopCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            loadProgram(program);// 重新加载详情页
        }
    }

    /**
     * Returns false until the detail with its series list has loaded; offset is used directly as
     * the index into getList().
     */
    public boolean canPlayItem(int offset) {
        if (getDetailData().getValue() == null || getDetailData().getValue().getData() == null
                || getDetailData().getValue().getData().getSeriesList() == null) {
            return false;
        }
        SeriesItem item =
                getDetailData().getValue().getData().getSeriesList().getList().get(offset);
        return ProgramUtils.canListenSeries(getDetailData().getValue().getData().getCharge(),
                item);
    }

    /**
     * Returns without a request while no detail data is loaded; otherwise the previous order
     * source is replaced.
     */
    public void submitOrder() {
        if (getDetailData().getValue() == null || getDetailData().getValue().getData() == null) {
            return;
        }
        if (orderSource != null) {
            orderResult.removeSource(orderSource);
        }
        orderSource = orderRepository.createOrder(getDetailData().getValue().getData(),
                chargeRepository.getUnifiedOrderUrl(), chargeRepository.getPayOrdersUrl());
        orderResult.addSource(orderSource, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onOrderResult((Resource) o);
            }
        });
    }

    private void onOrderResult(Resource response) {
        // Forwards the repository's Resource unchanged, loading states included.
        orderResult.setValue(response);
    }

    public SingleLiveEvent<Resource<CommonResponse>> getOrderResult() {
        return orderResult;
    }

    public SingleLiveEvent<Resource<CommonResponse>> getStatusResult() {
        return statusResult;
    }

    /**
     * Replaces any earlier status source; cancelOrder asks the repository to stop polling.
     */
    public void loadStatus() {
        if (statusSource != null) {
            statusResult.removeSource(statusSource);
        }
        statusSource = orderRepository.pollOrderStatus(chargeRepository.getOrderStatusUrl());
        statusResult.addSource(statusSource, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onStatusResult((Resource) o);
            }
        });
    }

    private void onStatusResult(Resource response) {
        statusResult.setValue(response);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopCountdown();
    }

    public void cancelOrder() {
        orderRepository.stopPolling();
    }

    /**
     * 收藏音集
     */
    public MutableLiveData<Resource<Integer>> toggleFavorite() {
        MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        // With no loaded program, the error is set at once, and its message is picked from the
        // current favorite flag.
        if (program == null) {
            result.setValue(Resource.error(null, XiaoYuApp.getApp().getString(
                    favorite.getValue() == null || favorite.getValue() ? R.string.string_delete_favorite_success :
                            R.string.string_add_favorite_success)));
            return result;
        }
        if (detailData.getValue() == null || detailData.getValue().getData() == null) {
            return result;
        }
        String url = detailData.getValue().getData().getFavoriteUrl();
        int operation = favorite.getValue() == null || !favorite.getValue() ? 1 : 2;
        programRepository.removeFavorite(url, operation).observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onFavoriteResult(result, (Resource<CommonResponse>) o);
            }
        });
        return result;
    }

    /**
     * response - CommonResponse
     */
    private void onFavoriteResult(MutableLiveData<Resource<Integer>> result, Resource<CommonResponse> resource) {
        // Worked: from favorite false, operation 1 succeeds with return code "0", the flag flips
        // to true, and the add-success message is sent; any other code sends the server's
        // description as an error.
        switch (resource.getStatus()) {
            case LOADING:
                result.setValue(Resource.loading(null));
                break;
            case SUCCESS:
                if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                    favorite.setValue(!favorite.getValue());
                    result.setValue(Resource.success(null,
                            XiaoYuApp.getApp().getString(favorite.getValue() ?
                                    R.string.string_add_favorite_success
                                    : R.string.string_delete_favorite_success)));
                } else {
                    result.setValue(Resource.error(null, resource.getData().getDescription()));
                }
                break;
            case ERROR:
                result.setValue(Resource.error(null, resource.getMessage()));
                break;
        }
    }

    /**
     * Reads the login state straight from the repository on each call.
     */
    public boolean isLoggedIn() {
        return chargeRepository.isLoginCompleted();
    }
}
