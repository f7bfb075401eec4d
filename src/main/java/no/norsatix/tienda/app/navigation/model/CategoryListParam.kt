/*
 * Carries a category id, an optional name and a category kind between screens as a Parcelable
 * NavigationParam. writeToParcel stores id, name and the Type constant name as three strings, and
 * CREATOR reads them back in that same order, so both sides must change together.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryListParam(
    val id: String = "-1",
    val name: String? = null,
    val type: Type
) : NavigationParam(
    // "-1" stands for a missing id and is not passed on
    if (id != "-1") id else null,
    name
) {

    /**
     * Types are parcelled by constant name, so Type.valueOf in createFromParcel throws
     * IllegalArgumentException for any name not listed here.
     */
    enum class Type {
        Category,
        GenericCategory,
        CustomCategory,
        BrandCategory
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryListParam> {
            override fun createFromParcel(parcel: Parcel): CategoryListParam {
                return with(parcel) {
                    // The id is read with !! because writeToParcel always writes the non-null id,
                    // including the "-1" default, which then reaches the superclass as null again.
                    CategoryListParam(
                        id = readString()!!,
                        name = readString(),
                        type = Type.valueOf(readString()!!)
                    )
                }
            }

            override fun newArray(size: Int): Array<CategoryListParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(name)
            writeString(type.name)
        }
    }
}
