package com.mimelor.retrofit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import rx.Subscription;

/**
 * Gives RetrofitRequest its service, made from the Retrofit that {@link RetrofitClient.Builder} built, the default
 * headers and params merged into every request, and the register of calls under way (a Call or a
 * Subscription, keyed by tag and url) that {@link RetrofitClient#cancelAll()} cancels.
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private static final Map<String, Object> requests = new ConcurrentHashMap<>();

    private final RetrofitHttpService service;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();

    /**
     * Needs RetrofitClient built first (XiaoYuApp does that in onCreate).
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private RetrofitManager() {
        service = RetrofitClient.getInstance().getRetrofit().create(RetrofitHttpService.class);
    }

    public RetrofitHttpService getService() {
        return service;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static void addRequest(Object tag, String url, Object call) {
        requests.put(tag + "|" + url, call);
    }

    public static void removeRequest(Object tag, String url) {
        requests.remove(tag + "|" + url);
    }

    /**
     * Cancels every registered call and empties the register.
     */
    static void cancelAll() {
        for (String key : requests.keySet()) {
            Object call = requests.remove(key);
            if (call instanceof Call) {
                ((Call) call).cancel();
            } else if (call instanceof Subscription) {
                ((Subscription) call).unsubscribe();
            }
        }
    }
}
