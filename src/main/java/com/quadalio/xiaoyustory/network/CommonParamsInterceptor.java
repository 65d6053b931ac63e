/*
 * An OkHttp interceptor that adds fixed query parameters, a default type and the user token to
 * every request. Requests whose URL contains the app download URL are passed on unchanged from
 * there. For every other request it logs, buffers the whole response body, parses it as a
 * CommonResponse and posts the result to EventBus's default bus. The response is then returned
 * untouched, so callers still read its body.
 */
package com.quadalio.xiaoyustory.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.CommonResponse;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class CommonParamsInterceptor implements Interceptor {
    private static final String TAG = "CommonParamsInterceptor";

    private Gson gson;

    public CommonParamsInterceptor() {
        gson = new Gson();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //创建一个新的请求
        Request.Builder builder = request.newBuilder();

        //设置公共参数
        HttpUrl.Builder urlBuilder = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("apptype", "XiaoYuStory")
                .addQueryParameter("softwareid", "com.mimelor.xiaoyustory")
                .addQueryParameter("dataversion", "Test_XiaoYu_DataVersion")
                .addQueryParameter("appversion", "1");

        //设备类型
        if (TextUtils.isEmpty(request.url().queryParameter("type"))) {
            // TextUtils.isEmpty is true for both a missing and an empty type parameter.
            urlBuilder.addQueryParameter("type", "AndroidSTB");
        }

        //设置token
        String userToken = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getUserToken();
        // The token parameter is added only when a token is stored.
        if (!TextUtils.isEmpty(userToken)) {
            urlBuilder.addQueryParameter("usertoken", userToken);
        }

        HttpUrl supplyUrl = urlBuilder.build();
        // Building from request.newBuilder() keeps the original headers, method and body; only the
        // URL changes.
        Request newRequest = builder
                .method(request.method(), request.body())
                .url(supplyUrl)
                .build();

        String appDownloadUrl =
                LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance()).getAppDownloadUrl();
        // The check uses the original URL. These responses are returned before the body is read,
        // so a download is never buffered in memory.
        if (!TextUtils.isEmpty(appDownloadUrl) && request.url().toString().contains(appDownloadUrl)) {
            Log.i(TAG, "intercept: appDownloadUrl = " + appDownloadUrl);
            return chain.proceed(newRequest);
        }

        // the user token is left out of the logged url
        Log.i(TAG, "发送请求 " + newRequest.url().newBuilder().removeAllQueryParameters("usertoken").build());
        Log.i(TAG, "发送请求头 " + newRequest.headers());
        Log.i(TAG, "接收响应 " + newRequest.headers());

        Response response = chain.proceed(newRequest);

        ResponseBody responseBody = response.body();
        BufferedSource source = Objects.requireNonNull(responseBody).source();
        // Long.MAX_VALUE makes the source read the whole body into its buffer.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // UTF-8 is used when there is no content type or when it names no charset.
            charset = contentType.charset(charset);
        }

        // Reading from a clone leaves the buffered bytes in place, so the body returned to the
        // caller is still complete.
        String bodyString = buffer.clone().readString(Objects.requireNonNull(charset));
        // Any exception from parsing or posting is logged, and the response is still returned.
        try {
            CommonResponse commonResponse = gson.fromJson(bodyString, CommonResponse.class);
            EventBus.getDefault().post(commonResponse);
        } catch (Exception e) {
            Log.i(TAG, "e = " + e);
            e.printStackTrace();
        }

        return response;
    }
}
