/*
 * Matches phone numbers against the format strings it is built with; VerifyMsisdnActivity passes
 * IdentityConfig.msisdnFormats. parse reduces the input to bare digits. It first looks for a
 * format whose country code plus national length fits those digits, and then falls back to the
 * default format for a number without a '+' and without a country code. getSupportedFormats
 * returns the list it was given.
 */
package no.dravanor.loyaltyapp.components.identity.config;

import java.util.List;

public class RemoteConfig {
    private final List<String> supportedFormats;

    public RemoteConfig(List<String> supportedFormats) {
        this.supportedFormats = supportedFormats;
    }

    public List<String> getSupportedFormats() {
        return supportedFormats;
    }

    /**
     * Throws if the format list is empty.
     */
    public String getDefaultFormat() {
        return supportedFormats.get(0);
    }

    /** Takes the number with or without '+' and spaces, or the default format's national number alone. */
    public Msisdn parse(String input) {
        String number = input.replaceAll("\\s", "");
        boolean plus = number.startsWith("+");
        String digits = plus ? number.substring(1) : number;
        if (!digits.matches("\\d+")) {
            return null;
        }
        for (String format : supportedFormats) {
            String countryCode = countryCode(format);
            // Formats are tried in list order, and the first match wins. For example, with "+47 ##
            // ## ## ##", the input "+47 12 34 56 78" becomes the digits "4712345678". Its length
            // of 10 equals 2 + 8 and it starts with "47", giving country code 47 and national
            // number 12345678.
            if (digits.length() == countryCode.length() + nationalLength(format) && digits.startsWith(countryCode)) {
                return new Msisdn(countryCode, digits.substring(countryCode.length()));
            }
        }
        String defaultFormat = getDefaultFormat();
        // For example, "12345678" with the default "+47 ########" matches no full format when no
        // format is 8 digits long including its code, so it is taken as national number 12345678
        // under code 47. "+12345678" is rejected here.
        return !plus && digits.length() == nationalLength(defaultFormat) ? new Msisdn(countryCode(defaultFormat), digits) : null;
    }

    private static String countryCode(String format) {
        // The format needs a space after the code; without one, indexOf returns -1 and substring
        // throws.
        return format.substring(1, format.indexOf(' '));
    }

    private static int nationalLength(String format) {
        return format.replaceAll("[^#]", "").length();
    }

    public static class Msisdn {
        public final String countryCode;
        public final String nationalNumber;
        public final String fullNumber;

        Msisdn(String countryCode, String nationalNumber) {
            this.countryCode = countryCode;
            this.nationalNumber = nationalNumber;
            fullNumber = countryCode + nationalNumber;
        }
    }
}
