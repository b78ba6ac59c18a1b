package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Google Places SDK's {@code Place} (see Places): the requested fields of a
 * place found by the geocoder; fields not requested are null.
 */
public final class Place {
    private String address;

    private Place() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAddress() {
        return address;
    }

    public enum Field {
        ID, ADDRESS, LAT_LNG, NAME
    }

    public static final class Builder {
        private final Place place = new Place();

        private Builder() {
        }

        public Builder setAddress(String address) {
            place.address = address;
            return this;
        }

        public Place build() {
            return place;
        }
    }
}
