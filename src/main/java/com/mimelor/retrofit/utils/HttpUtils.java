package com.mimelor.retrofit.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * ASYNC: the call runs on OkHttp's (or Rx's io) threads; SYNC: on the calling thread.
     */
    public enum ResponseType {
        ASYNC, SYNC
    }

    /**
     * Retrofit refuses a null @Url; an empty one means the base URL.
     */
    public static String checkUrl(String url) {
        return url == null ? "" : url;
    }

    /**
     * Retrofit refuses null keys and values in a query, field or part map: entries with a null key
     * are dropped and null values sent empty.
     */
    public static Map<String, String> checkParams(Map<String, String> params) {
        Map<String, String> checked = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    checked.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        return checked;
    }

    public static Map<String, String> checkHeaders(Map<String, String> headers) {
        return checkParams(headers);
    }

    public static RequestBody createFileBody(File file) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }
}
