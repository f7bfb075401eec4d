/*
 * Carries four optional sign-up fields between screens as a Parcelable NavigationParam. Every
 * field may be null, so an empty instance is valid.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class LeadsSignUp(
    val firstName: String? = null,
    val email: String? = null,
    val zipCode: String? = null,
    val signupCode: String? = null
) : NavigationParam() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeadsSignUp> {
            // Strings are read by position, with no field names, so this order must match
            // writeToParcel exactly. Swapping two writes would, for example, put the email into
            // zipCode.
            override fun createFromParcel(parcel: Parcel): LeadsSignUp {
                return with(parcel) {
                    LeadsSignUp(
                        firstName = readString(),
                        email = readString(),
                        zipCode = readString(),
                        signupCode = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<LeadsSignUp?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // readString restores a null written here as null, so absent fields survive the round
        // trip.
        dest.apply {
            writeString(firstName)
            writeString(email)
            writeString(zipCode)
            writeString(signupCode)
        }
    }
}
