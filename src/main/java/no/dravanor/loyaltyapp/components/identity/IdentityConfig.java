package no.dravanor.loyaltyapp.components.identity;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.config.LanguageItem;

public class IdentityConfig {
    public final List<LanguageItem> languages;
    /** "+<country code> " then one '#' per digit; the first is the default. */
    public final List<String> msisdnFormats;

    public IdentityConfig(List<LanguageItem> languages, List<String> msisdnFormats) {
        this.languages = languages;
        this.msisdnFormats = msisdnFormats;
    }
}
