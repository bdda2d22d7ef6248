/*
 * Sends a GET or a POST with a body over HttpURLConnection and returns the reply body as text.
 * Every public method is a thin wrapper that fixes the method, content type, charset and timeouts,
 * then calls request. Form posts use UTF-8 or GB2312, the JSON post uses UTF-8, and wrappers
 * without timeout arguments use 30 seconds for connect and read.
 */
package com.nordatia.base.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求工具类：POST的请求体即传入的内容，按给定编码发送和读取
 */
public class HttpRequestUtils {
    /**
     * Milliseconds, used for both connect and read timeouts when a caller gives none.
     */
    private static final int DEFAULT_TIMEOUT = 30000;

    /**
     * Form content-type prefix; the charset name is appended per call, e.g. FORM + "UTF-8".
     */
    private static final String FORM = "application/x-www-form-urlencoded;charset=";

    public static String readContentFromPost(String url, String content, int connectTimeout, int readTimeout) throws IOException {
        return request(url, "POST", content, FORM + "UTF-8", "UTF-8", connectTimeout, readTimeout);
    }

    public static String readContentFromPost(String url, String content) throws IOException {
        return readContentFromPost(url, content, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public static String readContentFromPostOfGB2312(String url, String content, int connectTimeout, int readTimeout) throws IOException {
        return request(url, "POST", content, FORM + "GB2312", "GB2312", connectTimeout, readTimeout);
    }

    public static String readContentFromPostOfUTF8(String url, String content) throws IOException {
        return readContentFromPost(url, content);
    }

    public static String readContentFromPostJson(String url, String content) throws IOException {
        return request(url, "POST", content, "application/json;charset=UTF-8", "UTF-8", DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public static String readContentFromGet(String url) throws IOException {
        // A null body makes request skip the output stream and the Content-Type header, so the
        // null content type is never used.
        return request(url, "GET", null, null, "UTF-8", DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    /**
     * 发送请求并读取应答，应答按其声明的编码读取，未声明时用请求的编码；各行以换行连接
     */
    private static String request(String url, String method, String content, String contentType, String charset,
                                  int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // The body must be fully written before getContentType or getResponseCode, which send
            // the request; nothing can be written after that.
            if (content != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content.getBytes(charset));
                }
            }
            String type = connection.getContentType();
            if (type != null && type.toLowerCase().contains("charset=")) {
                // For "text/html; charset=GBK" this gives "GBK", which replaces the request
                // charset for decoding the reply.
                charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
            }
            // For status 400 and above the error stream is read, so an error reply body is
            // returned rather than thrown; that stream can be null, which gives an empty string.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so a reply of "a", CRLF, "b", LF comes back as
                    // "a", newline, "b" with no trailing newline.
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(line);
                }
            }
            return sb.toString();
        } finally {
            // Runs on every path, including exceptions from writing or reading.
            connection.disconnect();
        }
    }
}
