/*
 * Holds the signed-in user's info in one in-memory field of a lazily created singleton, and
 * exposes it and the ordered product list as LiveData of Resource. loadUserInfo offers the held
 * value and asks its NetworkBoundResource to fetch only while that value is null, saving the reply
 * back into the field. loadOrders goes to the network on every call. clearInstance empties the
 * field, so shouldFetch sees null again on the next load.
 */
package com.quadalio.xiaoyustory.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadalio.xiaoyustory.data.NetworkBoundResource;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.entity.OrderList;
import com.quadalio.xiaoyustory.entity.UserInfoData;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountRepository {
    private static AccountRepository instance;
    private UserInfoData userInfo;
    private XiaoYuRemoteApi remoteApi = XiaoYuRemoteApi.getInstance();

    private AccountRepository() {

    }


    public static synchronized AccountRepository getInstance() {
        if (instance == null) {
            instance = new AccountRepository();
        }
        return instance;
    }

    public LiveData<Resource<UserInfoData>> loadUserInfo(final String isGetBind) {

        return new NetworkBoundResource<UserInfoData, UserInfoData>() {
            @Override
            protected void saveCallResult(@NonNull UserInfoData item) {
                // Besides clearInstance this is the only write to userInfo, so a fetched value
                // stays until that runs.
                userInfo = item;
            }

            @Override
            @NonNull
            protected LiveData<UserInfoData> loadFromDb() {
                // A new LiveData is built on each call and set at once to the current field value;
                // setValue has to run on the main thread.
                MutableLiveData<UserInfoData> data = new MutableLiveData<>();
                data.setValue(userInfo);
                return data;
            }

            @Override
            @NonNull
            protected LiveData<UserInfoData> createCall() {
                final MutableLiveData<UserInfoData> data = new MutableLiveData<>();
                // Results are observed on the main thread because LiveData.setValue throws on any
                // other thread, while the request itself runs on an io scheduler thread.
                remoteApi.getUserInfo(isGetBind).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ErrorToastSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        onData((UserInfoData) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // On failure the LiveData carries null instead of an error, so observers
                        // see no user info rather than an error state.
                        data.setValue(null);
                    }

                    public void onData(UserInfoData orderList) {
                        data.setValue(orderList);
                    }


                    @Override
                    public void onCompleted() {

                    }
                });
                return data;
            }

            @Override
            protected boolean shouldFetch(@Nullable UserInfoData data) {
                return data == null;
            }
        }.getAsLiveData();

    }

    public LiveData<Resource<OrderList>> loadOrders(String isGetImgList, int start, int total) {

        final MutableLiveData<Resource<OrderList>> result = new MutableLiveData<>();
        // Observers get loading first, then success or error once the request finishes.
        result.setValue(Resource.loading(null));

        remoteApi.getOrderProducts(isGetImgList, start, total, 1, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorToastSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        setOrders((OrderList) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // The error carries the exception message as its text and no data.
                        result.setValue(Resource.error(null, e.getMessage()));
                        super.onError(e);
                    }

                    public void setOrders(OrderList list) {
                        result.setValue(Resource.success(list));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        return result;

    }


    public static void clearInstance() {
        // Nothing is held before the first getInstance; otherwise the instance is kept so later
        // callers keep sharing the same object.
        if (instance == null) {
            return;
        }
        instance.userInfo = null;
    }

}
