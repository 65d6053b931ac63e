/*
 * String helpers for blank checks, Chinese character detection, URL encoding variants, space
 * removal and keyword highlighting. Each method is static and independent. The three encoders all
 * use URLEncoder's UTF-8 form encoding, in which a space becomes a plus sign, and they differ in
 * which characters they turn back afterwards.
 */
package com.quadalio.xiaoyustory.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 字符串的相关工具类，提供一些字符串的判断
 */
public class StringUtils {

    /**
     * 如果字符串null或者trim后为空返回真
     *
     * @param item 需要比较的字符串
     * @return boolean
     */
    public static boolean isBlank(String item) {
        return (item == null || TextUtils.isEmpty(item.trim()));
    }

    public static boolean isBlankOrNullString(String item) {
        // The literal null check is exact and untrimmed, so " null " with surrounding spaces is
        // not treated as blank.
        return item == null || TextUtils.isEmpty(item.trim()) || "null".equals(item);
    }


    /**
     * 检测是否有中文
     * @param str 要检测的字符串
     * @return true 有中文  false  没有任何中文
     */
    public static boolean containsChinese(String str) {
        if (str == null) {
            return false;
        }

        // The range is the basic CJK Unified Ideographs block, and one matching character anywhere
        // is enough.
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 编码,如果失败会返回原字符串
     */
    public static String urlEncode(String url) {
        if (url == null) {
            return url;
        }
        try {
            // Form encoding turns spaces into plus signs. The empty catch would leave the input
            // unchanged, but UTF-8 is a charset every Java platform must support.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    /**
     * url编码时, 空格应该是%20, 并不属于key-value对, 不应该编码成加号
     * @return 正常的url
     */
    public static String encodeSpaces(String url) {
        if (url == null) {
            return url;
        }
        if (url.contains(" ")) {
            try {
                String space = URLEncoder.encode(" ", "UTF-8");
                // Existing plus signs are parked under a placeholder so that only real spaces
                // become %20. For example, a b+c becomes a%20b+c.
                if (url.contains(space)) {
                    url = url.replace(space, "<replace_space_char>");
                }
                url = url.replace(" ", URLEncoder.encode(" ", "UTF-8"));
                url = url.replace(space, "%20");
                url = url.replace("<replace_space_char>", space);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return url;
    }

    /**
     * 对URL整体编码，但保留 : / ? = &amp; , 这些分隔符
     *
     * @return 编码后的url
     */
    public static String encodeUrlKeepSeparators(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            // Encoding everything first and then restoring the six separators keeps them literal
            // while other characters stay escaped. A space becomes a plus sign, and a % in the
            // input becomes %25, so it cannot be mistaken for an encoded separator.
            url = URLEncoder.encode(url, "utf-8"); // 整体编码一次
            String encodeMath = URLEncoder.encode(":", "utf-8");
            String encodeBackSplash = URLEncoder.encode("/", "utf-8");
            String encodeAsk = URLEncoder.encode("?", "utf-8");
            String encodeEqual = URLEncoder.encode("=", "utf-8");
            String encodeAdd = URLEncoder.encode("&", "utf-8");
            String encodeEng = URLEncoder.encode(",", "utf-8");

            // replaceAll takes a regex, which is harmless here because each encoded form holds
            // only a percent sign, digits and letters.
            url = url.replaceAll(encodeMath, ":");
            url = url.replaceAll(encodeBackSplash, "/");
            url = url.replaceAll(encodeAsk, "?");
            url = url.replaceAll(encodeEqual, "=");
            url = url.replaceAll(encodeAdd, "&");
            url = url.replaceAll(encodeEng, ",");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;

    }


    public static String removeSpaces(String test) {
        String str = "";
        if (test == null || TextUtils.isEmpty(test)) {
            return str;
        }
        // Only the plain space character is removed, while tabs and other whitespace stay; for
        // example, "a b  c" gives "abc".
        String[] arr = test.split(" ");
        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                str += arr[i];
            }
            str = str.replace(" ", "");
        }
        return str;
    }

    public static SpannableString highlightKeyword(Context context, String searchResult, String searchKey, int colorId) {
        // When one argument is null the other is returned unstyled, and null is returned only when
        // both are null.
        if (searchResult == null && searchKey == null) {
            return null;
        }else if (searchResult == null && searchKey != null) {
            return new SpannableString(searchKey);
        }else if (searchResult != null && searchKey == null) {
            return new SpannableString(searchResult);
        }
        if (searchResult.indexOf(searchKey) == -1) {
            return new SpannableString(searchResult);
        } else {
            // Only the first occurrence is coloured. Text later inserted at the span's start takes
            // the colour, but text at its end does not. An empty key is found at index 0 and gives
            // an empty span.
            int keywordStartIndex = searchResult.indexOf(searchKey);
            int keywordEndIndex = keywordStartIndex + searchKey.length();
            SpannableString spannableString = new SpannableString(searchResult);
            spannableString.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(colorId)),
                    keywordStartIndex,
                    keywordEndIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
