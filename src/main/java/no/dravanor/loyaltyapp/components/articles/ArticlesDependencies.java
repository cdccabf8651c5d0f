/*
 * Gives the articles component access to an ArticlesConfig from the class that implements this
 * interface.
 */
package no.dravanor.loyaltyapp.components.articles;

public interface ArticlesDependencies {

    ArticlesConfig getArticlesConfig();
}
