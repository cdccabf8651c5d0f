/*
 * Hosts a full-screen WebView under the navigation menu base activity. onCreate keeps a fixed
 * order: the base sets the title, inject fills dataProvider and analytics, the WebView is created,
 * and only then does show() choose what to load. show() needs all three to be ready.
 */
package no.dravanor.loyaltyapp.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import loyalty.core.lib.modules.data.provider.DataProvider;
import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;

import no.dravanor.loyaltyapp.app.di.component.ApplicationComponent;

import timber.log.Timber;

/** Shows the http(s) link it was opened with; the subclasses show a page of the DataProvider. */
public class WebActivity extends NavigationMenuActivity {

    DataProvider dataProvider;
    AppAnalytics analytics;
    WebView webView;
    private Disposable pageLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(((App) getApplication()).getComponent());
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        show();
    }

    /** Each subclass overrides this, so that its own MembersInjector runs. */
    protected void inject(ApplicationComponent component) {
        component.inject(this);
    }

    protected void show() {
        String url = getIntent().getDataString();
        if (url != null && url.matches("https?:.*")) {
            webView.loadUrl(url);
        }
    }

    void showPage(String name) {
        // WebView calls must run on the main thread, so the result is moved there. The page string
        // itself is the URL that gets loaded, and errors are only logged.
        pageLoad = dataProvider.page(name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(webView::loadUrl, Timber::e);
    }

    @Override
    protected void onDestroy() {
        // pageLoad stays null when show() never calls showPage, as in this base class.
        if (pageLoad != null) {
            pageLoad.dispose();
        }
        super.onDestroy();
    }
}
