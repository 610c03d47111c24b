package car.network.base;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the network client: builds one Retrofit per base URL over a shared OkHttpClient (Gson
 * converter, RxJava 2 call adapter, the subclass's interceptor). The subclass picks the host through
 * urlIndex() and serverPath(int).
 */
public abstract class NetworkApi {
    /**
     * Java system property: when set (e.g. "http://127.0.0.1:8080"), every host is replaced by this
     * base URL, keeping the host's path. Used to point the app at a local backend stand-in.
     */
    public static final String BASE_URL_PROPERTY = "car.network.baseUrl";

    private static INetworkRequiredInfo iNetworkRequiredInfo;
    private static final HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();
    private OkHttpClient mOkHttpClient;

    public static void init(INetworkRequiredInfo networkRequiredInfo) {
        iNetworkRequiredInfo = networkRequiredInfo;
    }

    public <T> Retrofit getRetrofit(Class<T> service) {
        return getRetrofit(serverPath(urlIndex()), service);
    }

    public <T> Retrofit getRetrofit(String url, Class<T> service) {
        String baseUrl = baseUrl(url);
        synchronized (retrofitHashMap) {
            Retrofit retrofit = retrofitHashMap.get(baseUrl);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(getOkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                retrofitHashMap.put(baseUrl, retrofit);
            }
            return retrofit;
        }
    }

    /**
     * A host the app puts in front of image paths: as written, or, when BASE_URL_PROPERTY is set,
     * that base URL.
     */
    public static String host(String host) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        return override == null || override.isEmpty() ? host : override.replaceAll("/$", "");
    }

    /**
     * The host as given, or, when BASE_URL_PROPERTY is set, that base URL followed by the host's
     * path.
     */
    private static String baseUrl(String url) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (override == null || override.isEmpty()) {
            return url;
        }
        if (override.endsWith("/")) {
            override = override.substring(0, override.length() - 1);
        }
        return override + HttpUrl.get(url).encodedPath();
    }

    private synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout(), TimeUnit.SECONDS);
            Interceptor interceptor = getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /**
     * Subscribes on io, delivers on the main thread, and passes each value through the app error
     * handler.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(NetworkApi.this.<T>getAppErrorHandler());
            }
        };
    }

    public abstract int urlIndex();

    protected abstract Interceptor getInterceptor();

    protected abstract <T> Function<T, T> getAppErrorHandler();

    /**
     * Connect timeout in seconds.
     */
    public abstract int connectTimeout();

    public abstract String serverPath(int index);
}
