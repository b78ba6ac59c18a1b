/*
 * Holds a location as latitude and longitude plus street, city, state or province, postal code and
 * country, and builds text forms of it from those parts. The five text parts start as empty
 * strings and their setters throw on null, so the format methods never see a null. isCanada and
 * isQuebec match the country and province codes ignoring case. The class and its inner container
 * are both Serializable.
 */
package com.caldanor.estimateon.data;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Address implements Serializable {
    private double latitude;
    private double longitude;
    private String street = "";
    private String city = "";
    private String stateProvince = "";
    private String postalCode = "";
    private String country = "";
    private String formattedAddress;


    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getStateProvince() {
        return this.stateProvince;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getCountry() {
        return this.country;
    }



    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setStreet(String street) {
        Intrinsics.checkNotNullParameter(street, "<set-?>");
        this.street = street;
    }

    public final void setCity(String city) {
        Intrinsics.checkNotNullParameter(city, "<set-?>");
        this.city = city;
    }

    public final void setStateProvince(String stateProvince) {
        Intrinsics.checkNotNullParameter(stateProvince, "<set-?>");
        this.stateProvince = stateProvince;
    }

    public final void setPostalCode(String postalCode) {
        Intrinsics.checkNotNullParameter(postalCode, "<set-?>");
        this.postalCode = postalCode;
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        this.country = country;
    }



    public final boolean isCanada() {
        // The match ignores case, so "ca" and "Ca" also count, but a full name such as "Canada"
        // does not.
        return StringsKt.equals(this.country, "CA", true);
    }

    public final boolean isQuebec() {
        // Case-insensitive in the same way, so "qc" matches.
        return StringsKt.equals(this.stateProvince, "QC", true);
    }

    public final String getFullAddress() {
        // Joins the parts with commas, except that a space separates province and postal code. For
        // example, parts S, C, P, Z, N give "S, C, P Z, N".
        String format = "%s, %s, %s %s, %s";
        Object[] args = new Object[]{this.street, this.city, this.stateProvince, this.postalCode, this.country};
        String result = String.format(format, args);
        Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
        return result;
    }

    public final String getFullFormattedAddress() {
        // Gives two lines: the street, then city, province and postal code, with the country left
        // out. For example, parts S, C, P, Z give "S\nC, P Z".
        String format = "%s\n%s, %s %s";
        Object[] args = new Object[]{this.street, this.city, this.stateProvince, this.postalCode};
        String result = String.format(format, args);
        Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
        return result;
    }

    /**
     * This is a non-static inner class, so an instance can only be created from an existing
     * Address and holds a reference to it, which is serialized along with it.
     */
    public final class AddressContainer implements Serializable {
        private Address address;

        public final Address getAddress() {
            return this.address;
        }

        public final void setAddress(Address address) {
            this.address = address;
        }
    }
}
