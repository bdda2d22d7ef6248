/*
 * Appends URL-encoded query parameters to a URL, with UTF-8 or GBK as the encoding.
 */
package com.nordatia.base.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 拼接GET请求参数：url中已含"?"，参数编码后以"&"追加
 */
public class RequestUtils {

    public static String fillUTF8GetParams(String url, Map<String, String> paramsMap) {
        return fillParams(url, paramsMap, "UTF-8");
    }

    public static String fillGetParams(String url, Map<String, String> paramsMap) {
        return fillParams(url, paramsMap, "GBK");
    }

    private static String fillParams(String url, Map<String, String> paramsMap, String charset) {
        StringBuilder sb = new StringBuilder(url);
        try {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                // Only values are encoded; keys go in as given. With url "a?x=1" and the single
                // entry b to "c d", the result is "a?x=1&b=c+d". Map iteration order sets
                // parameter order.
                sb.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), charset));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
