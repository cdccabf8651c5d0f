/*
 * Shows the articles of one category as a plain two-line list. Each subclass picks the category
 * through getArticleCategory. onCreate casts the application to ExtrasDependencies, asks its data
 * provider for that category's articles, and binds them to a ListView on the main thread. The
 * subscription is kept in articlesLoad so that onDestroy can dispose of it.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import loyalty.core.lib.modules.data.provider.Article;
import loyalty.core.lib.modules.extras.ExtrasDependencies;
import loyalty.core.lib.modules.ui.common.navigation.NavigationMenuActivity;

import timber.log.Timber;

public abstract class ArticleCategoriesActivity extends NavigationMenuActivity {

    /**
     * Set in onCreate and disposed in onDestroy, so a load still running when the screen closes no
     * longer delivers to the list.
     */
    private Disposable articlesLoad;

    protected abstract String getArticleCategory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        // The application must implement ExtrasDependencies or this cast throws. Results are moved
        // to the main thread because setAdapter touches views. A failed load is only logged, and
        // the list stays without an adapter.
        articlesLoad = ((ExtrasDependencies) getApplication()).getDataProvider().articles(getArticleCategory())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articles -> list.setAdapter(new ArrayAdapter<Article>(
                        this, android.R.layout.simple_list_item_2, android.R.id.text1, articles) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // super.getView inflates or reuses simple_list_item_2 and fills text1 from
                        // the item's toString. The next two lines then replace text1 with the
                        // title and fill text2 with the body.
                        View view = super.getView(position, convertView, parent);
                        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getText());
                        return view;
                    }
                }), Timber::e);
    }

    @Override
    protected void onDestroy() {
        articlesLoad.dispose();
        super.onDestroy();
    }
}
