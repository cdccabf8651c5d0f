package no.dravanor.loyaltyapp.components.identity;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.config.LanguageItem;

/** msisdnFormats: "+<country code> " then one '#' per digit (spaces allowed); the first is the default. */
public class IdentityConfig {
    private final List<LanguageItem> languages;
    private final List<String> msisdnFormats;

    public IdentityConfig(List<LanguageItem> languages, List<String> msisdnFormats) {
        this.languages = languages;
        this.msisdnFormats = msisdnFormats;
    }

    public List<LanguageItem> getLanguages() {
        return languages;
    }

    public List<String> getMsisdnFormats() {
        return msisdnFormats;
    }
}
