package com.quadalio.xiaoyustory.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.mimelor.basetoolslibrary.utils.NetworkUtils;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A generic class that can provide a resource backed by both the cache and the network.
 *
 * @param <ResultType>  Type for the Resource data
 * @param <RequestType> Type for the API response
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private static final String TAG = "NetworkBoundResource";
    /**
     * The single output stream. Every state change is posted here, and observers reach it through
     * getAsLiveData.
     */
    private final MediatorLiveData<Resource<ResultType>> resultLiveData = new MediatorLiveData<>();

    // Called to start fetching.
    @MainThread
    public NetworkBoundResource() {
        // Posted rather than set, so it arrives on a later main-thread pass and not inside the
        // constructor.
        resultLiveData.postValue(Resource.loading(null));
        // Always load from DB.
        final LiveData<ResultType> dbSource = loadFromDb();
        // loadFromDb runs inside the base constructor, before any subclass constructor body or
        // field initializer has run.
        resultLiveData.addSource(dbSource, data -> NetworkBoundResource.this.onDbChanged(dbSource, data));
        Log.d(TAG, "NetworkBoundResource: dbSource added");
    }

    /**
     * Handles only the first db emission. The source is removed before deciding, so later db
     * values follow the branch chosen here.
     */
    private void onDbChanged(final LiveData dbSource, Object data) {
        Log.d(TAG, "dbSource onChanged: ");
        resultLiveData.removeSource(dbSource);
        if (shouldFetch((ResultType) data)) {
            loadFromNetwork(dbSource);
        } else {
            // No fetch is needed. Re-adding the source delivers its current value again, and each
            // later value, as success.
            resultLiveData.addSource(dbSource,
                    netWorkData -> NetworkBoundResource.this.postSuccess(netWorkData));
        }
    }

    // 给resultLiveData设置数据,将数据回传给观察者
    private void postSuccess(Object data) {
        // onFetchSuccess runs straight after posting, before observers have received the posted
        // value.
        resultLiveData.postValue(Resource.success((ResultType) data));
        onFetchSuccess(resultLiveData);
    }

    /**
     * Hook called after each success is posted. By default it only logs.
     */
    @MainThread
    protected void onFetchSuccess(LiveData<Resource<ResultType>> resultLiveData) {
        Log.d(TAG, "onFetchSuccess: ");
    }

    // save to DB
    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    // Called with the data in the database to decide whether it should be
    // fetched from the network.
    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    // Called to get the cached data from the database.
    @MainThread
    @NonNull
    protected abstract LiveData<ResultType> loadFromDb();

    // Called to create the API call.
    @MainThread
    @NonNull
    protected abstract LiveData<RequestType> createCall();

    /**
     * Fetches the data from the network.
     */
    @MainThread
    private void loadFromNetwork(final LiveData<ResultType> dbSource) {
        // 此处的liveData包含了新请求来的数据
        final LiveData<RequestType> liveData = createCall();
        // While the call is in flight, cached values are republished as loading with the old data,
        // which may be null.
        resultLiveData.addSource(dbSource, data -> NetworkBoundResource.this.postLoading(data));
        resultLiveData.addSource(liveData, data -> NetworkBoundResource.this.onNetworkResult(liveData, dbSource, data));
    }

    private void postLoading(Object data) {
        resultLiveData.postValue(Resource.loading((ResultType) data));
    }


    /**
     * Both sources are detached first, so each fetch handles exactly one network value and nothing
     * more from the db.
     */
    private void onNetworkResult(LiveData liveData, LiveData dbSource, Object newData) {
        resultLiveData.removeSource(liveData);
        resultLiveData.removeSource(dbSource);
        // A null response means the call failed; the shown createCall implementations emit null on
        // error. The message depends on NetworkUtils.isConnected(), and the error carries no data.
        if (newData == null) {
            if (NetworkUtils.isConnected()) {
                resultLiveData.postValue(Resource.error(null, XiaoYuApp.getApp().getString(R.string.unknown_error)));
            } else {
                resultLiveData.postValue(Resource.error(null, XiaoYuApp.getApp().getString(R.string.network_error)));
            }
            onFetchFailed(resultLiveData);
        } else {
            saveNetworkResult((RequestType) newData);
        }
    }

    @MainThread
    private void saveNetworkResult(RequestType request) {
        // saveCallResult runs on the io scheduler. The db is read back on the main thread only
        // after the save emits.
        Observable.<Void>create(subscriber -> runSave(request, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> onSaveDone(aVoid));
    }

    // Runs on the io scheduler
    private void runSave(Object request, Subscriber subscriber) {
        // 存新数据
        saveCallResult((RequestType) request);
        // A single null item only signals that the save finished. onSaveDone ignores the value.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    private void onSaveDone(Void aVoid) {
        // A fresh db source is attached and never removed, so this value and every later one is
        // posted as success.
        resultLiveData.addSource(loadFromDb(), data -> NetworkBoundResource.this.postNetworkSuccess(data));
    }

    // 给resultLiveData设置数据,将数据回传给观察者
    private void postNetworkSuccess(Object data) {
        resultLiveData.postValue(Resource.success((ResultType) data));
        onFetchSuccess(resultLiveData);
    }

    /**
     * Hook called after the error Resource is posted. By default it only logs.
     */
    @MainThread
    protected void onFetchFailed(LiveData<Resource<ResultType>> resultLiveData) {
        Log.d(TAG, " onFetchFailed: ");
    }

    // Returns a LiveData object that represents the resource that's implemented
    // in the base class.
    public final LiveData<Resource<ResultType>> getAsLiveData() {
        return resultLiveData;
    }
}
