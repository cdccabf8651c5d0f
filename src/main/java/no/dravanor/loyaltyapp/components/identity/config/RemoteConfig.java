package no.dravanor.loyaltyapp.components.identity.config;

import java.util.List;

/** Phone number formats such as "+34 ### ### ###": the country code, then one '#' per digit. */
public class RemoteConfig {
    private final List<String> supportedFormats;

    public RemoteConfig(List<String> supportedFormats) {
        this.supportedFormats = supportedFormats;
    }

    public List<String> getSupportedFormats() {
        return supportedFormats;
    }

    public String getDefaultFormat() {
        return supportedFormats.get(0);
    }

    /** Accepts the number with or without '+' and spaces, or the default format's national number alone. */
    public Msisdn parse(String input) {
        String number = input.replaceAll("\\s", "");
        boolean plus = number.startsWith("+");
        String digits = plus ? number.substring(1) : number;
        if (!digits.matches("\\d+")) {
            return null;
        }
        for (String format : supportedFormats) {
            String countryCode = format.substring(1, format.indexOf(' '));
            if (digits.length() == countryCode.length() + nationalLength(format) && digits.startsWith(countryCode)) {
                return new Msisdn(countryCode, digits.substring(countryCode.length()));
            }
        }
        String defaultFormat = getDefaultFormat();
        return !plus && digits.length() == nationalLength(defaultFormat)
                ? new Msisdn(defaultFormat.substring(1, defaultFormat.indexOf(' ')), digits) : null;
    }

    private static int nationalLength(String format) {
        return format.length() - format.replace("#", "").length();
    }

    public static class Msisdn {
        private final String countryCode;
        private final String nationalNumber;

        Msisdn(String countryCode, String nationalNumber) {
            this.countryCode = countryCode;
            this.nationalNumber = nationalNumber;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getNationalNumber() {
            return nationalNumber;
        }

        public String getFullNumber() {
            return countryCode + nationalNumber;
        }
    }
}
