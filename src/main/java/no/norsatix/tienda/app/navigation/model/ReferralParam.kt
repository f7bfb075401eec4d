/*
 * Navigation parameter recording the screen the user came from, exposed to the base class as a
 * "from_screen" entry in params and parcelled as one nullable string.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A null fromScreen still produces a from_screen key, whose value is null.
 */
data class ReferralParam(val fromScreen: String?) : NavigationParam(
    params = mapOf("from_screen" to fromScreen)
) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromScreen)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReferralParam> {
        override fun createFromParcel(parcel: Parcel): ReferralParam {
            return ReferralParam(parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralParam?> {
            return arrayOfNulls(size)
        }
    }
}
