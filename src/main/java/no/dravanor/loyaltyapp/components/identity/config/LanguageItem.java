/*
 * One selectable language: a display name, a flag drawable id, and the code that ProfileActivity
 * compares with the default locale.
 */
package no.dravanor.loyaltyapp.components.identity.config;

public class LanguageItem {
    public final String languageName;
    public final int flagResId;
    public final String language;

    public LanguageItem(String languageName, int flagResId, String language) {
        this.languageName = languageName;
        this.flagResId = flagResId;
        this.language = language;
    }
}
