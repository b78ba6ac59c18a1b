/*
 * Builds a table from lower-cased US state and Canadian province names to their two-letter codes
 * on the first getInstance call. It then copies each geocoder result field by field into the app's
 * Address. Absent text fields become empty strings, and the admin area is translated through the
 * table.
 */
package com.caldanor.estimateon.util;

import com.caldanor.estimateon.data.Address;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a geocoder result into the app's Address. The state or province is kept as its two-letter
 * code, as the API and Address.isQuebec expect.
 */
public class AddressUtil {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static AddressUtil mInstance;
    /**
     * Keys are lower-cased full names and values are the codes; both Quebec spellings map to QC.
     */
    private final Map<String, String> mRegionCodes = new HashMap<>();

    private AddressUtil() {
        String[] regions = {
                "AL Alabama", "AK Alaska", "AZ Arizona", "AR Arkansas", "CA California", "CO Colorado",
                "CT Connecticut", "DE Delaware", "DC District of Columbia", "FL Florida", "GA Georgia",
                "HI Hawaii", "ID Idaho", "IL Illinois", "IN Indiana", "IA Iowa", "KS Kansas", "KY Kentucky",
                "LA Louisiana", "ME Maine", "MD Maryland", "MA Massachusetts", "MI Michigan", "MN Minnesota",
                "MS Mississippi", "MO Missouri", "MT Montana", "NE Nebraska", "NV Nevada", "NH New Hampshire",
                "NJ New Jersey", "NM New Mexico", "NY New York", "NC North Carolina", "ND North Dakota",
                "OH Ohio", "OK Oklahoma", "OR Oregon", "PA Pennsylvania", "RI Rhode Island",
                "SC South Carolina", "SD South Dakota", "TN Tennessee", "TX Texas", "UT Utah", "VT Vermont",
                "VA Virginia", "WA Washington", "WV West Virginia", "WI Wisconsin", "WY Wyoming",
                "AB Alberta", "BC British Columbia", "MB Manitoba", "NB New Brunswick",
                "NL Newfoundland and Labrador", "NS Nova Scotia", "NT Northwest Territories", "NU Nunavut",
                "ON Ontario", "PE Prince Edward Island", "QC Quebec", "QC Québec", "SK Saskatchewan", "YT Yukon"};
        for (String region : regions) {
            // Each entry is the code, one space and the name, so substring(3) gives the name and
            // substring(0, 2) the code: "BC British Columbia" stores "british columbia" → "BC".
            mRegionCodes.put(region.substring(3).toLowerCase(), region.substring(0, 2));
        }
    }

    public static AddressUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AddressUtil();
        }
        return mInstance;
    }

    /**
     * The street is the house number and the street name; it stays empty when the result has no
     * street name, which createProject then refuses.
     */
    public Address getAddressFromGeoResult(android.location.Address geoResult) {
        Address address = new Address();
        String street = geoResult.getThoroughfare();
        // Without a street name the house number is dropped too, so a result with only a number
        // leaves the street unset.
        if (street != null) {
            String number = geoResult.getSubThoroughfare();
            // Number "12" and street "Main St" give "12 Main St"; a missing number leaves just
            // "Main St".
            address.setStreet(number != null ? number + " " + street : street);
        }
        address.setCity(valueOf(geoResult.getLocality()));
        String region = valueOf(geoResult.getAdminArea());
        // The lookup is by lower-cased name, so "ONTARIO" and "Ontario" both give "ON". A name not
        // in the table, or one already given as a code, is kept as it came.
        String code = mRegionCodes.get(region.toLowerCase());
        address.setStateProvince(code != null ? code : region);
        address.setPostalCode(valueOf(geoResult.getPostalCode()));
        // The country is the geocoder's country code, not its country name.
        address.setCountry(valueOf(geoResult.getCountryCode()));
        address.setLatitude(geoResult.getLatitude());
        address.setLongitude(geoResult.getLongitude());
        return address;
    }

    private static String valueOf(String text) {
        // Null becomes an empty string, so the setters never receive null.
        return text != null ? text : "";
    }
}
