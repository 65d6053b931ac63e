/*
 * Picks the Retrofit response converter for each service method. It scans the method's annotations
 * for ResponseFormat and hands decoding to a Simple XML factory for XML or a Gson factory for
 * JSON. Both delegate factories are built once in the constructor and reused for every call.
 */
package com.quadalio.xiaoyustory.upgrade;

import android.support.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * 转换Factory的提供类，根据注解{@link ResponseFormat}判断使用json还是xml
 */
public class FormatConverterFactory extends Converter.Factory {
    private final Converter.Factory xmlFactory;
    private final Converter.Factory gsonFactory;
    public FormatConverterFactory() {
        xmlFactory = SimpleXmlConverterFactory.create();
        gsonFactory = GsonConverterFactory.create();
    }

    /**
     * @return converter with auto match format
     */
    public static FormatConverterFactory create() {
        return new FormatConverterFactory();
    }
    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The first ResponseFormat holding a known value decides; one holding any other string is
        // skipped and the scan goes on.
        for (Annotation anno : annotations) {
            if (anno instanceof ResponseFormat) {
                ResponseFormat responseFormat = (ResponseFormat) anno;
                String formatStr = responseFormat.value();
                if (ResponseFormat.JSON.equals(formatStr)) {
                    return gsonFactory.responseBodyConverter(type, annotations, retrofit);
                } else if (ResponseFormat.XML.equals(formatStr)) {
                    return xmlFactory.responseBodyConverter(type, annotations, retrofit);
                }
            }
        }
        // Reached when no annotation matched, so methods without ResponseFormat, or with an
        // unknown value, are decoded as JSON.
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

}
