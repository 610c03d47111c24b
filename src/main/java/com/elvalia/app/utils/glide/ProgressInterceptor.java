package com.elvalia.app.utils.glide;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import car.network.beans.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An OkHttp interceptor that tells a listener how far the download of an image URL has got, in
 * percent. A listener is registered for one URL before the image is loaded and removed when the
 * load ends; responses for other URLs pass through unchanged. It takes effect in an OkHttp client
 * that has it among its interceptors.
 */
public class ProgressInterceptor implements Interceptor {

    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        final ProgressListener listener = LISTENERS.get(chain.request().url().toString());
        if (listener == null || response.body() == null) {
            return response;
        }
        ProgressResponseBody body = new ProgressResponseBody(response.body(), (bytesRead, contentLength, done) -> {
            if (done) {
                listener.onProgress(100);
            } else if (contentLength > 0) {
                listener.onProgress((int) (bytesRead * 100 / contentLength));
            }
        });
        return response.newBuilder().body(body).build();
    }
}
