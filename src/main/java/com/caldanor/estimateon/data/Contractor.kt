/*
 * Parcelable contractor record of eight nullable strings, written to and read from a Parcel in
 * declaration order.
 */
package com.caldanor.estimateon.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One of the user's own contractors (api/contractor), or a partner row the list makes up with
 * only a company name.
 */
data class Contractor(
    var id: String?,
    var userId: String?,
    var companyName: String?,
    var firstName: String?,
    var lastName: String?,
    var address: String?,
    var phone: String?,
    var email: String?
) : Parcelable {
    /**
     * Reads the eight strings in the order the primary constructor declares them, which
     * writeToParcel also follows.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, userId, companyName, firstName, lastName, address, phone, email).forEach(parcel::writeString)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * lookups need.
     */
    companion object CREATOR : Parcelable.Creator<Contractor> {
        override fun createFromParcel(parcel: Parcel) = Contractor(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Contractor>(size)
    }
}
