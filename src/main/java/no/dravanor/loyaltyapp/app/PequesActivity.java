/*
 * Supplies "peques" as the category for the inherited article categories screen opened from the
 * menu.
 */
package no.dravanor.loyaltyapp.app;

import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;

public final class PequesActivity extends ArticleCategoriesActivity {

    @Override
    protected String getArticleCategory() {
        return "peques";
    }

}
