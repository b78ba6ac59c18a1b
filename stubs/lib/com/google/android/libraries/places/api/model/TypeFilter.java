package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Google Places SDK's {@code TypeFilter} (see Places); the geocoder finds
 * addresses only, so the filter changes nothing.
 */
public enum TypeFilter {
    ADDRESS
}
