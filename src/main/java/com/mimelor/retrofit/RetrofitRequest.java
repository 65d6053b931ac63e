/*
 * Runs one HTTP request described by a Builder through the shared Retrofit service from
 * RetrofitManager, and hands the outcome to a ResultCallback. Each public entry point first merges
 * the manager's default headers and params, then builds a Call or Observable and either enqueues
 * it, executes it on the calling thread, or subscribes to it, as responseType selects. A
 * successful body is passed through as a String or parsed with Gson into the requested type, and
 * any other outcome goes to onError. While in flight, each call is registered with RetrofitManager
 * under the request's tag and url and is unregistered once a result or error has been delivered.
 */
package com.mimelor.retrofit;

import android.text.TextUtils;

import com.mimelor.retrofit.listener.ResultCallback;
import com.mimelor.retrofit.utils.HttpUtils;
import com.mimelor.retrofit.utils.StreamUtils;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("All")
public class RetrofitRequest {

    public static final String TAG = "RetrofitRequest";
    private RetrofitManager manager = null;
    private RetrofitHttpService service = null;

    private Object tag = null;
    private String url = null;
    private Map<String, String> headers = null;
    private Map<String, String> params = null;

    /**
     * Stays true unless the builder sets it to false, in which case mergeDefaults adds the
     * RetrofitDownload header.
     */
    private boolean notDownload = true;
    private HttpUtils.ResponseType responseType = HttpUtils.ResponseType.ASYNC;

    private RetrofitRequest(Builder builder) {
        tag = builder.tag;
        url = builder.url;
        headers = builder.headers;
        params = builder.params;
        notDownload = builder.notDownload;

        responseType = builder.responseType;

        // Every request built shares the manager singleton's service, so defaults and client setup
        // come from there.
        manager = RetrofitManager.getInstance();
        service = manager.getService();
    }

    public <T> void get(final Type type, final ResultCallback<T> callback) {
        // This has to come before the call is built, because it replaces headers and params with
        // the merged maps that the service call reads.
        mergeDefaults();

        Call<String> call = service.get(HttpUtils.checkUrl(url), HttpUtils.checkParams(params), HttpUtils.checkHeaders(headers));
        // Only ASYNC and SYNC send anything; any other value returns without making a call or
        // invoking the callback.
        switch (responseType) {
            case ASYNC:
                enqueueAsync(type, callback, call);
                break;
            case SYNC:
                executeSync(type, callback, call);
                break;
            default:
                break;
        }
    }

    /**
     * Blocks the calling thread until the response arrives. Only status 200 counts as success, so
     * a 201 or 204 goes down the error path, and an IO or Gson parse failure is caught and
     * delivered as an error too, with the call unregistered in every case.
     */
    private <T> void executeSync(final Type type, final ResultCallback<T> callback, Call<String> call) {
        registerCall(call);

        try {
            Response<String> response = call.execute();

            if (response.code() == HttpURLConnection.HTTP_OK) {
                // This is an identity check on the Type, so only String.class skips Gson; any
                // other type, such as a TypeToken's type, is parsed from the body text.
                if (type != String.class) {
                    T t = new Gson().fromJson(response.body(), type);
                    deliverResult(callback, t);
                } else {
                    deliverResult(callback, (T) response.body());
                }
            } else {
                // For a non-200 response the error body text becomes the Throwable message, and a
                // fixed message is used when that text is empty.
                String error = StreamUtils.readString(response.errorBody().byteStream());
                if (!TextUtils.isEmpty(error)) {
                    deliverError(callback, new Throwable(error));
                } else {
                    deliverError(callback, new Throwable("There may be no cache data!"));
                }
            }
        } catch (Exception e) {
            deliverError(callback, e);
        }
        unregisterCall();
    }

    /**
     * Returns at once; the response is handled later on whatever thread Retrofit uses for
     * callbacks, following the same 200-only rule as the synchronous path.
     */
    private <T> void enqueueAsync(final Type type, final ResultCallback<T> callback, Call<String> call) {
        registerCall(call);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (type != String.class) {
                            T t = new Gson().fromJson(response.body(), type);
                            deliverResult(callback, t);
                        } else {
                            deliverResult(callback, (T) response.body());
                        }
                    } else {
                        String error = StreamUtils.readString(response.errorBody().byteStream());
                        if (!TextUtils.isEmpty(error)) {
                            deliverError(callback, new Throwable(error));
                        } else {
                            deliverError(callback, new Throwable("There may be no cache data!"));
                        }
                    }
                } catch (Exception e) {
                    deliverError(callback, e);
                }
                unregisterCall();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A call cancelled through the manager ends silently without onError, but is still
                // unregistered.
                if (!call.isCanceled()) deliverError(callback, t);
                unregisterCall();
            }
        });
    }

    public void getString(final ResultCallback<String> callback) {
        get(String.class, callback);
    }

    // obGet
    public <T> void getObservable(final Type type, final ResultCallback<T> callback) {
        // Unregistering happens in onNext or onError, so onCompleted is left empty.
        mergeDefaults();

        Observable<String> observable = service.obGet(HttpUtils.checkUrl(url), HttpUtils.checkParams(params), HttpUtils.checkHeaders(headers));
        switch (responseType) {
            case ASYNC:
                // With any other responseType the Observable is left on its default schedulers, so
                // it runs and delivers on the subscribing thread.
                observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                break;
            default:
                break;
        }
        // Registration happens only after subscribe returns, so on the calling thread the result
        // and unregisterCall may already have run by then: a subscription already ended is
        // unregistered again at once.
        Subscription subscription = observable.subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable t) {
                deliverError(callback, t);
                unregisterCall();
            }

            public void onNext(String s) {
                this.handleResult(s);
            }

            private void handleResult(String response) {
                try {
                    if (type != String.class) {
                        T t = new Gson().fromJson(response, type);
                        deliverResult(callback, t);
                    } else {
                        deliverResult(callback, (T) response);
                    }
                } catch (Exception e) {
                    deliverError(callback, e);
                }
                unregisterCall();
            }
        });

        registerCall(subscription);
        if (subscription.isUnsubscribed()) {
            unregisterCall();
        }
    }

    public void getObservableString(final ResultCallback<String> callback) {
        getObservable(String.class, callback);
    }

    public <T> void post(final Type type, final ResultCallback<T> callback) {
        mergeDefaults();

        // Only url and params go into this call, and the Map argument selects the form-url-encoded
        // overload, so params are sent as form fields.
        Call<String> call = service.post(HttpUtils.checkUrl(url), HttpUtils.checkParams(params));
        switch (responseType) {
            case ASYNC:
                enqueueAsync(type, callback, call);
                break;
            case SYNC:
                executeSync(type, callback, call);
                break;
            default:
                break;
        }
    }

    public void postString(final ResultCallback<String> callback) {
        post(String.class, callback);
    }

    public <T> void upload(String name, File file, final Type type, final ResultCallback<T> callback) {
        mergeDefaults();

        RequestBody requestFile = HttpUtils.createFileBody(file);
        // The file part uses the given form name and the file's own name as its filename, and
        // params travel alongside it as separate parts.
        MultipartBody.Part body = MultipartBody.Part.createFormData(name, file.getName(), requestFile);

        Call<String> call = service.uploadFile(HttpUtils.checkUrl(url), HttpUtils.checkParams(params), body);
        switch (responseType) {
            case ASYNC:
                enqueueAsync(type, callback, call);
                break;
            case SYNC:
                executeSync(type, callback, call);
                break;
            default:
                break;
        }
    }

    public void uploadString(String name, File file, final ResultCallback<String> callback) {
        upload(name, file, String.class, callback);
    }

    /**
     * Copies the manager's defaults into new maps, so the manager's maps are never changed, then
     * lays the request's own entries over them so the request wins on a shared key. For example, a
     * default lang=en with a request lang=fr gives lang=fr. Calling it again on the same request
     * yields the same result, because the request's values are merged in last each time.
     */
    private void mergeDefaults() {
        Map<String, String> defHeaders = new HashMap<>(manager.getHeaders());
        Map<String, String> defParams = new HashMap<>(manager.getParams());

        defHeaders.putAll(headers);
        defParams.putAll(params);

        headers = defHeaders;
        params = defParams;

        if (!notDownload) headers.put("RetrofitDownload", "RetrofitDownload");
    }

    private <T> void deliverResult(final ResultCallback<T> callback, final T result) {
        // A null callback makes the request fire-and-forget: it still runs, and its result is
        // dropped.
        if (callback != null) callback.onSuccess(result);
    }

    private <T> void deliverError(final ResultCallback<T> callback, final Throwable error) {
        if (callback != null) callback.onError(error);
    }

    private void registerCall(Object call) {
        // Registration and removal both use the tag and url pair, so neither may change between
        // them.
        RetrofitManager.addRequest(tag, url, call);
    }

    private void unregisterCall() {
        RetrofitManager.removeRequest(tag, url);
    }

    /**
     * Collects request settings in a fluent chain, and the constructor then copies them into a
     * RetrofitRequest.
     */
    public static class Builder {
        private Object tag = null;
        private String url = null;
        /**
         * These maps start empty rather than null, so mergeDefaults can call putAll on them
         * without a null check.
         */
        private Map<String, String> headers = new HashMap<>();
        private Map<String, String> params = new HashMap<>();

        private boolean notDownload = true;
        private HttpUtils.ResponseType responseType = HttpUtils.ResponseType.ASYNC;

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            // A null map makes HashMap.putAll throw a NullPointerException.
            this.headers.putAll(headers);
            return this;
        }

        public Builder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder setNotDownload(boolean download) {
            // The argument is stored as is, so passing false marks the request as a download.
            this.notDownload = download;
            return this;
        }

        public Builder setResponseType(HttpUtils.ResponseType responseType) {
            this.responseType = responseType;
            return this;
        }

        public RetrofitRequest build() {
            // The new request holds this builder's own header and param maps until mergeDefaults
            // swaps in copies, so edits made to the builder before a request is sent still reach
            // that request.
            return new RetrofitRequest(this);
        }
    }
}
