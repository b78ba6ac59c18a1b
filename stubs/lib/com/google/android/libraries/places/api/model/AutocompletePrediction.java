package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/**
 * Stand-in for the Google Places SDK's {@code AutocompletePrediction} (see Places): a place id
 * with the prediction's primary (street) and secondary (city, region, country) text.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private String primaryText = "";
    private String secondaryText = "";

    private AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The style (the library's highlight of the matched text) is not applied. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    /** The style (the library's highlight of the matched text) is not applied. */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public static final class Builder {
        private final AutocompletePrediction prediction;

        private Builder(String placeId) {
            prediction = new AutocompletePrediction(placeId);
        }

        public Builder setPrimaryText(String primaryText) {
            prediction.primaryText = primaryText;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            prediction.secondaryText = secondaryText;
            return this;
        }

        public AutocompletePrediction build() {
            return prediction;
        }
    }
}
