/*
 * Lazily builds one Retrofit client on the first getInstance call, reading the base URL from
 * app.properties through PropertiesManager, with Gson for bodies and RxJava Observables for
 * results. It needs BaseApplication's onCreate to have run, since the context comes from there.
 * getApiService then caches one proxy per interface class in a map.
 */
package cn.sylarel.xinangou.lib.base.http;

import cn.sylarel.xinangou.appstub.PropertiesManager;
import cn.sylarel.xinangou.lib.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the backend whose address the API_BASE_URL setting gives; each service
 * interface is created once.
 */
public class HttpClientManager {
    private static HttpClientManager sInstance;
    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    private HttpClientManager() {
        // Retrofit rejects a base URL that does not end in a slash, so construction fails if the
        // setting lacks one.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(PropertiesManager.getInstance().getProperties(BaseApplication.getContext(), "API_BASE_URL"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized HttpClientManager getInstance() {
        if (sInstance == null) {
            sInstance = new HttpClientManager();
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApiService(Class<T> service) {
        // Both methods are synchronized, so concurrent first calls for one service create its
        // proxy once.
        if (!mServices.containsKey(service)) {
            mServices.put(service, mRetrofit.create(service));
        }
        return (T) mServices.get(service);
    }
}
