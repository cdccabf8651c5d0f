/*
 * Loads the app content through ApiClient and serves named pages and per-category article lists
 * from it. refresh() swaps in a new deferred, cached Single. page() and articles() map whichever
 * Single is current when they are called, so a subscription made before a refresh keeps the old
 * result.
 */
package loyalty.core.lib.modules.data.provider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.GET;

import shared.loyalty.core.android.data.api.ApiClient;

/** The app's content (GET app/content), loaded on first use and kept until refresh(); a failed load is retried on next use. */
public class DataProvider {

    interface ContentApi {
        @GET("app/content")
        Single<Content> content();
    }

    static final class Content {
        Map<String, String> pages;
        Map<String, List<Article>> articles;
    }

    private final ApiClient apiClient;
    /**
     * volatile because doOnError can call refresh() on an io thread while main-thread callers read
     * this field.
     */
    private volatile Single<Content> content;
    /** 0 until loaded; read by DataProviderLifecycleCallbacks. */
    volatile long loadedAt;

    public DataProvider(ApiClient apiClient) {
        this.apiClient = apiClient;
        refresh();
    }

    public Single<String> page(String name) {
        return content.map(c -> c.pages.get(name));
    }

    public Single<List<Article>> articles(String category) {
        // An unknown category gives an empty list rather than null.
        return content.map(c -> c.articles.containsKey(category)
                ? c.articles.get(category) : Collections.<Article>emptyList());
    }

    public void refresh() {
        // defer postpones apiClient.create and the request until the first subscription, so the
        // refresh() in the constructor does no network work. cache() then shares one response with
        // every later subscriber.
        content = Single.defer(() -> apiClient.create(ContentApi.class).content())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(c -> loadedAt = System.currentTimeMillis())
                .doOnError(e -> refresh())
                .cache();
    }
}
