package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Places SDK's {@code Place} (see Places): the requested fields of a
 * place found by the geocoder; fields not requested are null.
 */
public final class Place {
    private String id;
    private String address;
    private String name;
    private LatLng latLng;

    private Place() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public enum Field {
        ID, ADDRESS, LAT_LNG, NAME
    }

    public static final class Builder {
        private final Place place = new Place();

        private Builder() {
        }

        public Builder setId(String id) {
            place.id = id;
            return this;
        }

        public Builder setAddress(String address) {
            place.address = address;
            return this;
        }

        public Builder setName(String name) {
            place.name = name;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            place.latLng = latLng;
            return this;
        }

        public Place build() {
            return place;
        }
    }
}
