/*
 * Passes a single DinnerMode to its destination as a Parcelable NavigationParam by nesting
 * DinnerMode's own parcel form.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode

data class DinnerBuilderParam(
    val dinnerMode: DinnerMode
) : NavigationParam() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DinnerBuilderParam> {
            // readParcelable needs this class's class loader to locate DinnerMode. The !! holds
            // because writeToParcel always writes the non-null dinnerMode.
            override fun createFromParcel(parcel: Parcel): DinnerBuilderParam {
                return with(parcel) {
                    DinnerBuilderParam(
                        dinnerMode = readParcelable<DinnerMode>(DinnerBuilderParam::class.java.classLoader)!!
                    )
                }
            }

            override fun newArray(size: Int): Array<DinnerBuilderParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeParcelable records the object's class name before its contents, which lets
            // readParcelable rebuild the matching type.
            writeParcelable(dinnerMode, flags)
        }
    }
}
