/*
 * Holds a password reset or change request (token, uuid and an isChange flag) as a NavigationParam
 * that Android can parcel. The Creator reads the fields back in the exact order writeToParcel
 * wrote them.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class PasswordReset(
    val token: String? = null,
    val uuid: String? = null,
    val isChange: Boolean = false,
) : NavigationParam(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(token)
        writeString(uuid)
        writeInt(if (isChange) 1 else 0)
    }

    class Creator : Parcelable.Creator<PasswordReset> {
        override fun createFromParcel(parcel: Parcel): PasswordReset = with(parcel) {
            // Both strings may come back null, matching their null defaults; any nonzero int gives
            // isChange true.
            PasswordReset(
                token = readString(),
                uuid = readString(),
                isChange = readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PasswordReset?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordReset> = Creator()
    }
}
