/*
 * Runtime-retained method annotation that FormatConverterFactory reads to choose JSON or XML body
 * decoding; JSON applies when no value is given.
 */
package com.quadalio.xiaoyustory.upgrade;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 响应数据格式注解
 */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.METHOD})
public @interface ResponseFormat {
    public static final String JSON = "JSON";
    public static final String XML = "XML";
    String value() default JSON;
}
