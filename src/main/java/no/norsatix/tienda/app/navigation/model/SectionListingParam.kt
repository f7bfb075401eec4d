/*
 * Holds the identifiers for opening a section listing and hands collectionId and sectionId to
 * NavigationParam as extra key-value pairs. The Parcel code writes and reads the four strings in
 * one fixed order.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class SectionListingParam(
    val title: String?,
    val purpose: String,
    val sectionId: String,
    val collectionId: String,
) : NavigationParam(
    extraKeysAndValues = mapOf(
        "collectionId" to collectionId,
        "sectionId" to sectionId,
    ),
) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only title may be null here. The reader applies !! to the next three strings, matching
        // their non-null types.
        dest.writeString(title)
        dest.writeString(purpose)
        dest.writeString(sectionId)
        dest.writeString(collectionId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SectionListingParam> {
        override fun createFromParcel(parcel: Parcel): SectionListingParam {
            return SectionListingParam(
                title = parcel.readString(),
                purpose = parcel.readString()!!,
                sectionId = parcel.readString()!!,
                collectionId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SectionListingParam?> {
            return arrayOfNulls(size)
        }
    }
}
