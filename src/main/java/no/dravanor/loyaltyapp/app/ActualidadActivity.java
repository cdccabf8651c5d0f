/*
 * Supplies "news" as the category for the inherited article categories screen.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;

public final class ActualidadActivity extends ArticleCategoriesActivity {

    @Override
    protected String getArticleCategory() {
        return "news";
    }

}
