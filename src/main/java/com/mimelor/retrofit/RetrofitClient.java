/*
 * Builds and holds the shared Retrofit instance. The Builder collects options, and build() makes
 * an OkHttp client with timeouts, an optional disk cache, the caller's interceptors and a logging
 * retry step. It wraps that client in a Retrofit with a String converter, the caller's converter
 * and an RxJava call adapter. Each build() stores the result in a static field that getInstance()
 * returns, so the client must be built before anything asks for it. Request registration and
 * cancellation pass straight on to RetrofitManager.
 */
package com.mimelor.retrofit;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscription;

/**
 * The app's Retrofit, built once by {@link Builder} (XiaoYuApp) and shared by XiaoYuRemoteApi,
 * ProgramRepository and RetrofitManager.
 */
public class RetrofitClient {
    /**
     * Each later build() overwrites this, so code that kept an older instance goes on using the
     * old Retrofit.
     */
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * The instance the builder made last; null before.
     */
    public static RetrofitClient getInstance() {
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Registers a subscription under way so that {@link #cancelAll()} can cancel it.
     */
    public static void addRequest(Object tag, String url, Subscription subscription) {
        // The key is tag and url joined with a bar, so adding again with the same pair replaces
        // the earlier entry without cancelling it.
        RetrofitManager.addRequest(tag, url, subscription);
    }

    /**
     * Cancels the registered calls under way.
     */
    public static void cancelAll() {
        RetrofitManager.cancelAll();
    }

    public static class Builder {
        private final Context context;
        private String baseUrl;
        private boolean debug = false;
        private boolean retryOnConnectionFailure = false;
        private boolean cache = false;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private Converter.Factory converterFactory;
        private int retries = 0;
        private int timeoutSeconds = 10;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Debug log of the library and of each request. */
        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** OkHttp's silent retry of a failed connection. */
        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        /** An HTTP cache in the app's cache directory. */
        public Builder cache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /** Reads the answers of the app's services (after the String answers of RetrofitHttpService). */
        public Builder converterFactory(Converter.Factory factory) {
            this.converterFactory = factory;
            return this;
        }

        /** Connect, read and write timeouts in seconds. */
        public Builder timeout(int seconds) {
            this.timeoutSeconds = seconds;
            return this;
        }

        /** How often a request that failed with an I/O error is sent again. */
        public Builder retries(int retries) {
            this.retries = retries;
            return this;
        }

        public RetrofitClient build() {
            // Logger's switch is static, so the most recent build() decides logging for the whole
            // library.
            com.mimelor.retrofit.utils.Logger.setDebug(debug);
            // The single timeout value applies to connect, read and write separately; with the
            // default 10, each phase may take up to 10 seconds.
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retryOnConnectionFailure);
            if (cache) {
                // 10 * 1024 * 1024 = 10,485,760 bytes, kept in a retrofit folder under the app's
                // cache directory.
                client.cache(new Cache(new File(context.getCacheDir(), "retrofit"), 10 * 1024 * 1024));
            }
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
            // This is added after the caller's interceptors, so it runs inside them: they see one
            // request and only the final response or exception, while this step may send the
            // request several times.
            client.addInterceptor(this::retry);
            // Retrofit uses the first factory that returns a converter, and StringConverterFactory
            // is registered first, so String bodies never reach the caller's factory, which gets
            // every other type. Retrofit rejects a null base URL, so baseUrl() must be called
            // before build().
            Retrofit.Builder retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(new StringConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            if (converterFactory != null) {
                retrofit.addConverterFactory(converterFactory);
            }
            instance = new RetrofitClient(retrofit.build());
            return instance;
        }

        /**
         * Sends the request up to retries + 1 times: with retries = 2, attempts 0, 1 and 2 run and
         * the third IOException is rethrown. With 0 or a negative value only one attempt is made.
         * An HTTP error status is a normal response and comes back without a retry. A cancelled
         * call stops retrying at once.
         */
        private Response retry(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            for (int attempt = 0; ; attempt++) {
                try {
                    com.mimelor.retrofit.utils.Logger.log("RetrofitClient", "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    com.mimelor.retrofit.utils.Logger.log("RetrofitClient", "<-- " + response.code() + " " + request.url());
                    return response;
                } catch (IOException e) {
                    if (attempt >= retries || chain.call().isCanceled()) throw e;
                }
            }
        }
    }

    /**
     * Plain text in and out for String types (RetrofitHttpService's answers and part values).
     */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Only the exact String class matches; returning null lets Retrofit try the next
            // factory for every other type.
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // String request bodies and part values go out as text/plain with a UTF-8 charset.
            return type == String.class
                    ? (Converter<String, RequestBody>) value -> RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), value)
                    : null;
        }
    }
}
