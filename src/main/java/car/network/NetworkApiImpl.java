/*
 * Supplies the app-specific settings to the NetworkApi base: one shared instance, the connect
 * timeout, an index-to-host mapping and an OkHttp interceptor. getService builds a Retrofit
 * service interface from the base class's Retrofit, either for a class alone or for a class with
 * an explicit URL. Each request passes through the interceptor, which adds the common headers and,
 * once a listener has been registered, wraps the response body in ProgressResponseBody. The error
 * handler turns any IBaseResponse whose code is not "0" into a ServerException, so callers only
 * receive responses of that type that succeeded.
 */
package car.network;

import android.text.TextUtils;
import android.util.Log;

import car.network.base.NetworkApi;
import car.network.beans.IBaseResponse;
import car.network.beans.ProgressResponseBody;
import car.network.errorhandler.ExceptionHandle;
import car.network.listener.OkHttpStateListener;
import car.network.utils.HeaderUtils;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkApiImpl extends NetworkApi {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NetworkApiImpl sInstance;
    private OkHttpStateListener mOkHttpStateListener;
    /**
     * Returned from urlIndex(); it starts at 0, which serverPath maps to API_HOST.
     */
    private int urlIndex = 0;

    /**
     * Lazily creates the instance; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static NetworkApiImpl getInstance() {
        if (sInstance == null) {
            synchronized (NetworkApiImpl.class) {
                if (sInstance == null) {
                    sInstance = new NetworkApiImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int urlIndex() {
        return urlIndex;
    }

    public void setUrlIndex(int urlIndex) {
        this.urlIndex = urlIndex;
    }

    public static <T> T getService(Class<T> clz) {
        return getInstance().getRetrofit(clz).create(clz);
    }

    public static <T> T getService(String url, Class<T> clz) {
        return getInstance().getRetrofit(url, clz).create(clz);
    }

    @Override
    protected Interceptor getInterceptor() {
        // 添加一些与后台统一的 header 请求头
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.addHeader("Source", "source");
                // The Authorization header is sent only when HeaderUtils returns a non-empty
                // value, while Source and Date go on every request.
                if (!TextUtils.isEmpty(HeaderUtils.getAuthorization())) {
                    builder.addHeader("Authorization", HeaderUtils.getAuthorization());
                }
                builder.addHeader("Date", HeaderUtils.getTimeStr());
                Response response = chain.proceed(builder.build());
                // The listener is read for each response, so one set later through
                // addOkHttpStateListener applies to every request that follows.
                if (mOkHttpStateListener != null) {
                    Log.e("-------->","开始拦截");
                    //包装响应体并返回
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), mOkHttpStateListener))
                            .build();
                }
                return response;
            }
        };
    }

    @Override
    protected <T> Function<T, T> getAppErrorHandler() {
        return new Function<T, T>() {
            @Override
            public T apply(T t) throws Exception {
                if (t instanceof IBaseResponse) {
                    IBaseResponse response = (IBaseResponse) t;
                    // Only "0" passes; "1", "401" and any unknown code (-1) throw, e.g. code "401"
                    // raises a ServerException carrying 401.
                    if (response.resultCode() != 0) {
                        ExceptionHandle.ServerException serverException = new ExceptionHandle.ServerException();
                        serverException.code = response.resultCode();
                        throw serverException;
                    }
                }
                return t;
            }
        };
    }

    public void addOkHttpStateListener(OkHttpStateListener mOkHttpStateListener) {
        this.mOkHttpStateListener = mOkHttpStateListener;
    }

    @Override
    public int connectTimeout() {
        return 3;
    }

    @Override
    public String serverPath(int index) {
        if (index == 1) {
            return Constact.COMMENT_HOST;
        } else if (index == 2) {
            return Constact.AI_HOST;
        } else if (index == 3) {
            return Constact.WWW_HOST;
        } else if (index == 4) {
            return Constact.AIP_HOST;
        } else if (index == 5) {
            return Constact.API_HOST;
        } else if (index == 6) {
            return Constact.Test_HOST;
        } else if (index == 7) {
            return Constact.API2_HOST;
        } else if (index == 8) {
            return Constact.IT_HOST;
        }
        return Constact.API_HOST;
    }
}
