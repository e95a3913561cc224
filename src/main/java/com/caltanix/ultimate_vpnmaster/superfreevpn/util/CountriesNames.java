/*
 * Builds a new map on every call by asking Locale for the display name of each country code it
 * knows, in the default locale. Callers look names up by a server's countryShort.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountriesNames {

    /** ISO 3166 country code to the country's name in the device's language. */
    public static Map<String, String> getCountries() {
        Map<String, String> countries = new HashMap<>();
        for (String code : Locale.getISOCountries()) {
            countries.put(code, new Locale("", code).getDisplayCountry());
        }
        return countries;
    }
}
