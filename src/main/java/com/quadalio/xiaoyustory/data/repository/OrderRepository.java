/*
 * Places an order for a product and then pays for it, and afterwards polls the order's status,
 * reporting each stage through LiveData wrapped in Resource. createOrder chains three steps: order
 * the product, request payment for the returned record, and, in Fun Pay builds, start the SDK
 * payment through startPayment. The record id from the order step is kept in a field that doPay
 * and queryOrderStatus both read, so createOrder must succeed before pollOrderStatus can query a
 * real order. Polling runs on a single subscription that stopPolling cancels.
 */
package com.quadalio.xiaoyustory.data.repository;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.obrilor.sdk.api.AccountInfo;
import com.obrilor.sdk.api.FunSdkHelper;
import com.obrilor.sdk.api.PayOrderData;
import com.obrilor.sdk.api.callback.ActionListener;
import com.obrilor.sdk.api.callback.PayListener;
import com.obrilor.sdk.internal.ui.BaseActivity;
import com.quadalio.xiaoyustory.BuildConfig;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.entity.Charge;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.utils.DateUtils;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderRepository {
    private static final String TAG = "OrderRepository";

    private XiaoYuRemoteApi remote;
    /**
     * Holds the only active polling stream, so a new poll or a stop can cancel it.
     */
    private Subscription pollSubscription;
    /**
     * The same instance is returned by every pollOrderStatus call, so observers from an earlier
     * poll also see the results of later ones.
     */
    private MutableLiveData<Resource<CommonResponse>> resultLiveData = new MutableLiveData<>();
    /**
     * Set by fetchOrderRecord and read later by doPay and queryOrderStatus; it stays null until an
     * order has succeeded.
     */
    private String recordId;

    public OrderRepository(XiaoYuRemoteApi remote) {
        this.remote = remote;
    }

    /**
     * Returns at once with LOADING and posts SUCCESS or ERROR when the chain ends; postValue lets
     * this be called from any thread.
     */
    public LiveData<Resource<CommonResponse>> createOrder(DetailInfoData data, String userToken, String loginToken) {
        final MutableLiveData<Resource<CommonResponse>> result = new MutableLiveData<>();

        result.postValue(new Resource<>(Resource.Status.LOADING, null, null));

        String mobileKey = XiaoYuApp.getString("MOBILE_KEY", "");
        // Orders the first charge entry's product, so the list must not be empty;
        // data.getCharge().get(0) throws otherwise.
        remote.orderProduct(userToken, mobileKey, data.getCharge().get(0).getProductid(), data.getId(), 1, data.getCategoryid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Func1<CommonResponse, Observable<CommonResponse>>) response -> fetchOrderRecord(loginToken, response))
                .flatMap((Func1<CommonResponse, Observable<CommonResponse>>) response -> verifyResponse(data, response))
                .subscribe(new ErrorToastSubscriber<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        handleResponse(commonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Posts ERROR with the exception message first, then lets the base
                        // subscriber's onError run.
                        result.postValue(new Resource<>(Resource.Status.ERROR, null, e.getMessage()));
                        super.onError(e);
                    }

                    public void handleResponse(CommonResponse commonResponse) {
                        result.postValue(new Resource<>(Resource.Status.SUCCESS, commonResponse, commonResponse.getDescription()));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

        return result;
    }

    /**
     * Fails unless the order call returned result 1; on success it stores the record id, then
     * requests payment with a pay-type code chosen by the USE_FUN_PAY build flag.
     */
    private Observable fetchOrderRecord(String loginToken, CommonResponse response) {
        if (response == null || response.getResult() != 1) {
            throw new RuntimeException(response == null ? XiaoYuApp.getApp().getString(R.string.failed) : response.getDescription());
        }
        recordId = response.getRecordId();
        return remote.payOrdersByType(loginToken, response.getRecordId(), BuildConfig.USE_FUN_PAY ? 6 : 1);
    }

    /**
     * Accepts only result 1. Fun Pay builds go on to the SDK payment, and other builds pass the
     * response straight through as the final value.
     */
    private Observable verifyResponse(DetailInfoData data, CommonResponse response) {
        if (response == null || response.getResult() != 1) {
            throw new RuntimeException(response == null ? XiaoYuApp.getApp().getString(R.string.failed) : response.getDescription());
        } else if (BuildConfig.USE_FUN_PAY) {
            return startPayment(data);
        } else {
            return Observable.just(response);
        }
    }

    public Observable<CommonResponse> startPayment(DetailInfoData data) {
        // The SDK work starts only when the observable is subscribed to, and it runs again on each
        // subscription.
        return Observable.create(subscriber -> doPay(data, subscriber));
    }

    private void doPay(DetailInfoData data, Subscriber subscriber) {
        // Fails at once if the SDK is not ready and starts initialisation, so a later attempt may
        // find it ready.
        if (!XiaoYuApp.getInstance().isFunInitialized()) {
            subscriber.onError(new Throwable(XiaoYuApp.getApp().getString(R.string.fun_sdk_init_failed)));
            XiaoYuApp.getInstance().initFunSdk();
            return;
        }

        AccountInfo funAccount = FunSdkHelper.getInstance().getCurrentAccount();

        if (funAccount == null) {
            subscriber.onError(new Throwable(XiaoYuApp.getApp().getString(R.string.account_unavailable)));
            XiaoYuApp.getInstance().initFunSdk();
            return;
        }

        Charge charge = data.getCharge().get(0);

        long activityEndTime = DateUtils.parseTime(charge.getActivityEndTime());
        long activityStartTime = DateUtils.parseTime(charge.getActivityStartTime());

        // The activity price applies only when it is set and the activity period is valid
        String amount = "";
        // Both conditions must hold. For example, an activity price of 9.9 with an end time after
        // its start gives the amount "9.9"; an activity price of 0 falls back to the product
        // price.
        if (charge.getActivityPriceYuan() > 0 && activityEndTime > activityStartTime) {
            amount = amount + charge.getActivityPriceYuan();
        } else {
            amount = amount + charge.getProductPriceYuan();
        }

        // The order uses the record id stored by fetchOrderRecord, so doPay is only meaningful
        // after that step has run.
        PayOrderData orderData = new PayOrderData(funAccount.getAccountId()
                , recordId
                , "1"
                , amount
                , data.getName()
                , data.getId() + ""
                , 1
                , "shop.example"
                , "");
        // The PayListener resolves the observable, while the ActionListener only reacts to the
        // later payment outcome and never emits to the subscriber.
        FunSdkHelper.getInstance().pay(orderData, new PayListener() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "onPayOrderSuccess: " + response);
                // Builds a response with result 1 so createOrder's subscriber receives the same
                // SUCCESS shape as in the non-SDK path.
                CommonResponse res = new CommonResponse();
                res.setResult(1);
                res.setDescription(response);
                subscriber.onNext(res);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int code, String response) {
                Log.i(TAG, "onPayOrderFailed: " + response);
                subscriber.onError(new Throwable(response));
                subscriber.onCompleted();
            }

            @Override
            public void onCode(int i) {
                Log.i(TAG, "onPayOrderFailed: " + "1");
                // Any code reaching onCode is reported as a cancellation, whatever its value.
                subscriber.onError(new Throwable("Pay Order Cancel"));
                subscriber.onCompleted();
            }
        }, new ActionListener() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "onPaySuccess: " + response);
                // The toast is posted to the UI thread because the callback may arrive on another
                // thread; a top activity that is a BaseActivity is then closed.
                Activity activity = XiaoYuApp.getInstance().getTopActivity();
                activity.runOnUiThread(() -> showPaySuccessToast());
                if (activity instanceof BaseActivity){
                    activity.finish();
                }
            }

            private void showPaySuccessToast() {
                ToastUtils.getInstance().showResId(R.string.str_pay_success);
            }

            @Override
            public void onError(int code, String response) {
                Log.i(TAG, "onPayFailed: " + response);
                Activity activity = XiaoYuApp.getInstance().getTopActivity();
                activity.runOnUiThread(() -> showPayFailedToast());
            }

            private void showPayFailedToast() {
                ToastUtils.getInstance().showResId(R.string.str_pay_failed);
            }
        });
    }

    /**
     * The interval tick is not used; each call queries the status of the stored record id.
     */
    private Observable queryOrderStatus(String loginToken, Long aLong) {
        return XiaoYuRemoteApi.getInstance().getOrdersStatus(loginToken, recordId);
    }

    // Queries the order status every 5 seconds until a final result arrives
    public LiveData<Resource<CommonResponse>> pollOrderStatus(String loginToken) {
        stopPolling();
        // setValue requires the main thread, so pollOrderStatus must be called from it.
        resultLiveData.setValue(new Resource<>(Resource.Status.LOADING, null, null));
        // The first tick comes at once, then every 5 seconds; the status request runs on the io
        // scheduler and the results are delivered on the main thread.
        pollSubscription = Observable.interval(0, 5, TimeUnit.SECONDS)
                .flatMap((Func1<Long, Observable<CommonResponse>>) l -> queryOrderStatus(loginToken, l))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        handleResponse(commonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request error ends the interval stream, and because only a log line
                        // is written here, resultLiveData keeps whatever value it last held, which
                        // may still be LOADING.
                        Log.i(TAG, "onError: e = " + e);
                    }

                    public void handleResponse(CommonResponse response) {
                        // Result 1 ends polling with SUCCESS and results 2 to 4 end it with ERROR.
                        // Result 0 and any other value leave it running, so an unknown status
                        // keeps polling every 5 seconds.
                        switch (response.getResult()) {
                            case 1:
                                resultLiveData.setValue(new Resource<>(Resource.Status.SUCCESS, response, response.getDescription()));
                                stopPolling();
                                break;
                            case 2:
                            case 3:
                            case 4:
                                resultLiveData.setValue(new Resource<>(Resource.Status.ERROR, response, response.getDescription()));
                                stopPolling();
                                break;
                            case 0:
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        return resultLiveData;
    }

    public void stopPolling() {
        // Safe to call repeatedly or before any poll has started, because it checks for null and
        // for an already cancelled subscription first.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
    }
}
