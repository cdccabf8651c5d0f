/*
 * Hands out Retrofit service implementations for one base URL, sharing a single Retrofit instance
 * that is built lazily on the first create call. That build adds the CacheManager's cache to a
 * copy of the given OkHttp client. It also registers Gson conversion and both the RxJava 1 and
 * RxJava 2 call adapters.
 */
package shared.loyalty.core.android.data.api;

import loyalty.core.lib.modules.cache.CacheManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private final String baseUrl;
    private final OkHttpClient client;
    private Retrofit retrofit;

    public ApiClient(String baseUrl, OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.client = client;
    }

    /** Retrofit is built on first use, so CacheManager.init has run by then. */
    public synchronized <T> T create(Class<T> service) {
        // Because the method is synchronized on the instance, concurrent first calls still build
        // Retrofit only once, and later calls reuse it.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.newBuilder().cache(CacheManager.INSTANCE.getCache()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
