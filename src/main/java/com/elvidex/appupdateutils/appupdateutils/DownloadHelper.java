/*
 * Builds Retrofit services that report HTTP response download progress as a percentage. A
 * singleton holds a static OkHttpClient.Builder with the timeouts set. createApiService copies
 * that builder and adds a network interceptor that wraps each response body in
 * ProgressResponseBody. It then builds a Retrofit with Gson conversion and the RxJava call
 * adapter, storing it in the retrofit field. Each call replaces that field.
 */
package com.elvidex.appupdateutils.appupdateutils;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.elvalia.app.utils.glide.ProgressListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import car.network.beans.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownloadHelper {

    private Retrofit retrofit;
    /**
     * Applied only to the connect timeout, in seconds; read and write use 60 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    private static final String BASE_URL = "https://www.baidu.com/";
    private static OkHttpClient.Builder builder;

    private DownloadHelper() {

        builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS); //默认10秒超时
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

    }

    /**
     * The holder class is initialized only on the first getInstance call, and class initialization
     * runs once, so one instance exists even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static final DownloadHelper INSTANCE = new DownloadHelper();
    }


    public static DownloadHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call adds its network interceptor to a copy of the shared builder, so the shared builder
     * keeps no listener and each client wraps each response body once.
     */
    public <S> S createApiService(Class<S> clazz, @Nullable String baseUrl,final ProgressListener progressListener) {

        OkHttpClient.Builder clientBuilder = builder.build().newBuilder();
        clientBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                ProgressResponseBody body = new ProgressResponseBody(response.body(),
                        (read, total, done) -> progressListener.onProgress(done ? 100 : total > 0 ? (int) (read * 100 / total) : 0));
                return response.newBuilder().body(body).build();
            }
        });

        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())// 必须要加上这句，否则rxjava的api方法访问不到
                .baseUrl(TextUtils.isEmpty(baseUrl)?BASE_URL:baseUrl)
                .build();
        return retrofit.create(clazz);
    }
}
