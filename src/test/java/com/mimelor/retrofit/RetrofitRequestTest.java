/*
 * Sends six requests through RetrofitRequest to the local backend and checks each answer by its
 * position in results. The first five use the SYNC response type and the last uses the default.
 * collect() adds both successes and errors to the shared list, and the loop pumps the main Looper
 * until six results arrive.
 */
package com.mimelor.retrofit;

import android.app.Application;
import android.os.Looper;

import com.mimelor.retrofit.listener.ResultCallback;
import com.mimelor.retrofit.utils.HttpUtils;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.HotWords;
import com.quadalio.xiaoyustory.entity.LoginCode;
import com.quadalio.xiaoyustory.upgrade.FormatConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RetrofitRequest's calls, built as XiaoYuApp builds the Retrofit, reach the backend's
 * replacement through the host names and read its answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitRequestTest {
    /**
     * Every callback shares this list, and the assertions read it by index, so they rely on
     * results arriving in call order.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void getPostUploadAndObservableReachTheBackend() throws Exception {
        backend.BackendServer.startOnce();
        // Configured before any request, because the RetrofitRequest builders below receive no
        // client.
        new RetrofitClient.Builder(RuntimeEnvironment.getApplication()).baseUrl("http://service.example:8660")
                .converterFactory(FormatConverterFactory.create()).timeout(5).retries(1).build();
        File file = File.createTempFile("story", ".txt");
        // "hello backend" is 13 UTF-8 bytes, the size the upload answer must report.
        Files.write(file.toPath(), "hello backend".getBytes(StandardCharsets.UTF_8));

        sync("aaa/ott/getLoginCode").addParam("userid", "tv-1").build().get(LoginCode.class, collect());
        sync("aaa/iot/customer/sendVerificationCode").addParam("mobile", "13000000000").build().post(CommonResponse.class, collect());
        sync("epg/upload").build().upload("file", file, String.class, collect());
        // end=3 is expected to cap the keyword list at 3; without it, the last request gets 10.
        sync("epg/hotwords").addParam("end", "3").build().getObservable(HotWords.class, collect());
        // An unknown path must reach onError with a message naming the missing endpoint.
        sync("epg/none").build().getString(collect());
        new RetrofitRequest.Builder().setUrl("epg/hotwords").build().getObservable(HotWords.class, collect());
        // Waits at most 250 × 20 ms = 5 seconds, idling the Robolectric main Looper so callbacks
        // posted there run.
        for (int i = 0; i < 250 && results.size() < 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The login code is expected to have at least six digits.
        assertTrue(((LoginCode) results.get(0)).getLoginCode() >= 100000);
        assertEquals(1, ((CommonResponse) results.get(1)).getResult());
        assertTrue((String) results.get(2), ((String) results.get(2)).contains(file.getName() + " (13 bytes)"));
        assertEquals(3, ((HotWords) results.get(3)).getKeywordList().size());
        assertTrue(((Throwable) results.get(4)).getMessage().contains("no such endpoint"));
        assertEquals(10, ((HotWords) results.get(5)).getKeywordList().size());
    }

    private static RetrofitRequest.Builder sync(String url) {
        // Every request except the last is built with this helper.
        return new RetrofitRequest.Builder().setUrl(url).setResponseType(HttpUtils.ResponseType.SYNC);
    }

    /**
     * An error where a success is expected shows up as a ClassCastException at that index.
     */
    private <T> ResultCallback<T> collect() {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onError(Throwable error) {
                results.add(error);
            }
        };
    }
}
