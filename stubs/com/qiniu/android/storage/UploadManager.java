// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage): the served SDK reaches for
// the cloud's own fixed hosts, which no setting of the app changes. This one posts the file
// (multipart: key, token, size, file) on a background thread to UPLOAD_PATH of the base URL the
// system property car.network.baseUrl names (the app's one setting, read here without the app's
// classes), reports progress and calls back on the main thread as the SDK does. With the property
// unset, every upload answers "not available" without reaching any host.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class UploadManager {
    static final String BASE_URL_PROPERTY = "car.network.baseUrl";
    static final String UPLOAD_PATH = "/qiniu/upload";

    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            main.post(() -> handler.complete(key, ResponseInfo.notAvailable(), null));
            return;
        }
        UpProgressHandler progress = options == null ? null : options.progressHandler;
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                byte[] file = Files.readAllBytes(new File(filePath).toPath());
                String boundary = "----standin" + System.nanoTime();
                HttpURLConnection connection = (HttpURLConnection) new URL(base.replaceAll("/$", "") + UPLOAD_PATH).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                    StringBuilder fields = new StringBuilder();
                    String[][] parts = {{"key", key}, {"token", token}, {"size", String.valueOf(file.length)}};
                    for (String[] part : parts) {
                        fields.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                                .append(part[0]).append("\"\r\n\r\n").append(part[1]).append("\r\n");
                    }
                    fields.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                            .append(key).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    out.write(fields.toString().getBytes(StandardCharsets.UTF_8));
                    out.write(file);
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                }
                if (progress != null) {
                    main.post(() -> progress.progress(key, 1.0));
                }
                int status = connection.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
                response = new JSONObject(body.toString("UTF-8"));
                // the backend stand-in sends every answer with HTTP 200 and tells a refusal by its code
                info = ResponseInfo.of(response.has("code") ? response.getInt("code") : status);
            } catch (Exception e) {
                info = ResponseInfo.notAvailable();
            }
            ResponseInfo result = info;
            JSONObject answer = response;
            main.post(() -> handler.complete(key, result, answer));
        }, "qiniu-upload").start();
    }
}
