package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Google Places SDK's {@code Places} (the 2.x API; not on Maven Central in a
 * form this build can link). Its client hands autocomplete and place details on to
 * {@link android.location.Geocoder#getFromLocationName} (its listener form from API 33, the one
 * Robolectric's ShadowGeocoder serves): a prediction's place id is the address line it found, and
 * fetchPlace geocodes that line again. Results come as gms Tasks; no match gives no predictions,
 * an unknown place id or a geocoder failure fails the Task with an ApiException. No API key or
 * {@code Places.initialize} is needed.
 */
public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new GeocoderPlacesClient(context);
    }

    private static final class GeocoderPlacesClient implements PlacesClient {
        /** As many predictions as the Places service gives at most. */
        private static final int MAX_PREDICTIONS = 5;

        private final Context context;

        GeocoderPlacesClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return geocode(request.getQuery(), MAX_PREDICTIONS, addresses -> {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Address address : addresses) {
                    String line = addressLine(address);
                    predictions.add(AutocompletePrediction.builder(line)
                            .setPrimaryText(primaryText(line))
                            .setSecondaryText(line.indexOf(", ") < 0 ? "" : line.substring(line.indexOf(", ") + 2))
                            .build());
                }
                return FindAutocompletePredictionsResponse.newInstance(predictions);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return geocode(request.getPlaceId(), 1, addresses -> {
                if (addresses.isEmpty()) {
                    throw new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no address for this place id"));
                }
                Address address = addresses.get(0);
                List<Place.Field> fields = request.getPlaceFields();
                Place.Builder place = Place.builder();
                if (fields.contains(Place.Field.ADDRESS)) {
                    place.setAddress(addressLine(address));
                }
                return FetchPlaceResponse.newInstance(place.build());
            });
        }

        /** Looks the name up; the Task gets what answer makes of the addresses found. */
        private <T> Task<T> geocode(String name, int maxResults, Answer<T> answer) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            Geocoder geocoder = new Geocoder(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocationName(name, maxResults, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        complete(source, answer, addresses);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, errorMessage)));
                    }
                });
            } else {
                try {
                    complete(source, answer, geocoder.getFromLocationName(name, maxResults));
                } catch (IOException e) {
                    source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
                }
            }
            return source.getTask();
        }

        private static <T> void complete(TaskCompletionSource<T> source, Answer<T> answer, List<Address> addresses) {
            try {
                source.setResult(answer.from(addresses != null ? addresses : Collections.emptyList()));
            } catch (ApiException e) {
                source.setException(e);
            }
        }

        /** The first address line, or (for an address without lines) its parts joined. */
        private static String addressLine(Address address) {
            if (address.getMaxAddressLineIndex() >= 0) {
                return address.getAddressLine(0);
            }
            String street = address.getThoroughfare() == null ? address.getFeatureName()
                    : address.getSubThoroughfare() == null ? address.getThoroughfare()
                    : address.getSubThoroughfare() + " " + address.getThoroughfare();
            List<String> parts = new ArrayList<>();
            for (String part : new String[]{street, address.getLocality(), address.getAdminArea(), address.getPostalCode(), address.getCountryName()}) {
                if (part != null && !part.isEmpty()) {
                    parts.add(part);
                }
            }
            return TextUtils.join(", ", parts);
        }

        /** The street part of an address line. */
        private static String primaryText(String line) {
            return line.indexOf(", ") < 0 ? line : line.substring(0, line.indexOf(", "));
        }

        private interface Answer<T> {
            T from(List<Address> addresses) throws ApiException;
        }
    }
}
