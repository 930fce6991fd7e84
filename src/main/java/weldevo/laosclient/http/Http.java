package weldevo.laosclient.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import weldevo.laosclient.utils.LogUtils;

/**
 * Ihttp over HttpURLConnection. Bodies are read and written as UTF-8. Blocking: call it off the
 * main thread.
 */
public class Http implements Ihttp {
    private static final int TIMEOUT = 15000;

    public Http() {
    }

    /**
     * Throws on a network failure or a status outside 2xx.
     */
    @Override
    public String doHttpGet(String linkUrl) throws Exception {
        HttpURLConnection connection = open(linkUrl);
        try {
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Sends params as a form body, with properties as extra request headers. Any failure is logged
     * and gives "".
     */
    @Override
    public String doHttpPost(String url, String params, Map<String, String> properties) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (properties != null) {
                for (Map.Entry<String, String> property : properties.entrySet()) {
                    connection.setRequestProperty(property.getKey(), property.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write((params == null ? "" : params).getBytes(StandardCharsets.UTF_8));
            }
            return read(connection);
        } catch (Exception e) {
            LogUtils.e("Http", url + " : " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    /**
     * The response body as text; an IOException for a status outside 2xx.
     */
    public static String read(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
