/*
 * Holds no fields or methods; ArticlesDependencies returns an instance of it.
 */
package no.dravanor.loyaltyapp.components.articles;

public final class ArticlesConfig {
}
