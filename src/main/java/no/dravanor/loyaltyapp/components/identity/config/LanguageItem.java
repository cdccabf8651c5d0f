package no.dravanor.loyaltyapp.components.identity.config;

public class LanguageItem {
    private final String languageName;
    private final int flagResId;
    private final String language;

    public LanguageItem(String languageName, int flagResId, String language) {
        this.languageName = languageName;
        this.flagResId = flagResId;
        this.language = language;
    }

    public String getLanguageName() {
        return languageName;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getLanguage() {
        return language;
    }
}
