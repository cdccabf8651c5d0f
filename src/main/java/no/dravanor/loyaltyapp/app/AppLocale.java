/*
 * Holds the app's current locale in a mutable static field, defaulting to Spanish.
 */
package no.dravanor.loyaltyapp.app;

import java.util.Locale;

public class AppLocale {
    public static Locale locale =  new Locale("es");
}
