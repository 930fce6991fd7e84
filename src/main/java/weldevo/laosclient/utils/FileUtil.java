package weldevo.laosclient.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import weldevo.laosclient.http.Http;

public class FileUtil {
    private static final String BOUNDARY = "----laosclient" + CommonUtil.generateId();

    /**
     * Uploads a picture; see send.
     */
    public static String uploadImage(String url, String localPath, String ext) {
        return send(url, localPath, ext, "image/" + ("jpg".equals(ext) ? "jpeg" : ext));
    }

    /**
     * Uploads a voice file; see send.
     */
    public static String upload(String url, String localPath, String ext) {
        return send(url, localPath, ext, "audio/" + ext);
    }

    /**
     * Blocking multipart/form-data POST of the file as the part "file", named like the local file
     * but ending in "." + ext. Returns the trimmed reply, the file's remote URL; "" when the upload
     * failed (logged), so callers send, show and keep nothing.
     */
    private static String send(String url, String localPath, String ext, String type) {
        try {
            return post(url, localPath, ext, type);
        } catch (IOException e) {
            LogUtils.e("FileUtil", url + " : " + e);
            return "";
        }
    }

    private static String post(String url, String localPath, String ext, String type) throws IOException {
        File file = new File(localPath);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        name = (dot > 0 ? name.substring(0, dot) : name) + "." + ext;
        HttpURLConnection connection = Http.open(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + name + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                copy(in, out);
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            return Http.read(connection).trim();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A readable file path for a picked content: a file uri gives its own path, any other uri is
     * copied into the cache folder. null when it cannot be read.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), CommonUtil.generateId() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("FileUtil", String.valueOf(e));
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
