package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Google Places SDK's {@code AutocompleteSessionToken} (see Places); the
 * geocoder behind the stand-in has no sessions.
 */
public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
