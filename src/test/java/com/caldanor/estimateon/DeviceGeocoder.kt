package com.caldanor.estimateon

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The device's geocoding service under Robolectric: one set of known addresses for every Geocoder
 * the app makes (Robolectric's own shadow keeps results per Geocoder object). A name finds the
 * addresses whose line holds each of its words; a position finds the nearest address.
 */
@Implements(Geocoder::class)
class DeviceGeocoder {
    companion object {
        val known = mutableListOf<Address>()
        /** Whether a position was looked up on the main thread, where the lookup's wait would freeze the screen. */
        var lookedUpOnMainThread = false

        fun reset() {
            known.clear()
            lookedUpOnMainThread = false
        }

        fun add(line: String, number: String?, street: String?, city: String, region: String, postal: String,
                country: String, latitude: Double, longitude: Double) = known.add(Address(Locale.US).apply {
            setAddressLine(0, line)
            subThoroughfare = number
            thoroughfare = street
            locality = city
            adminArea = region
            postalCode = postal
            countryCode = country
            this.latitude = latitude
            this.longitude = longitude
        })

        private fun named(name: String): List<Address> {
            val words = name.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter(String::isNotEmpty)
            return known.filter { address ->
                val line = address.getAddressLine(0).lowercase().split(Regex("[^\\p{L}\\p{N}]+"))
                words.all { word -> line.any { it.startsWith(word) } }
            }
        }

        private fun near(latitude: Double, longitude: Double) =
            known.sortedBy { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }
    }

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int): List<Address> = named(name).take(maxResults)

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(named(name).take(maxResults))

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        lookedUpOnMainThread = lookedUpOnMainThread || Looper.myLooper() == Looper.getMainLooper()
        return near(latitude, longitude).take(maxResults)
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(near(latitude, longitude).take(maxResults))
}
