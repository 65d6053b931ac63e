/*
 * Declares the Retrofit endpoints that the request layer calls, each taking its address at call
 * time through @Url rather than a fixed path. GET and download come both as a Call and as an
 * RxJava Observable, and downloads are marked @Streaming so the body is read as it arrives instead
 * of being buffered whole. The three post overloads send a raw RequestBody, url-encoded form
 * fields, or an object the configured converter turns into the body.
 */
package com.mimelor.retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface RetrofitHttpService {

    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @GET
    Observable<String> obGet(@Url String url, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> obDownload(@Url String url, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @Multipart
    @POST()
    Call<String> uploadFile(@Url String url, @PartMap Map<String, String> params, @Part MultipartBody.Part file);

    @POST()
    Call<String> post(@Url String url, @Body RequestBody body);

    /**
     * A Map argument resolves to this overload rather than the Object one, since Java picks the
     * most specific match.
     */
    @FormUrlEncoded
    @POST()
    Call<String> post(@Url String url, @FieldMap Map<String, String> params);

    @POST()
    Call<String> post(@Url String url, @Body Object json);
}
