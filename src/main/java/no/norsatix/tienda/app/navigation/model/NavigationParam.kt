package no.norsatix.tienda.app.navigation.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import no.norsatix.tienda.feature.recipe.list.RecipeListType

open class NavigationParam(
    override val extraId: String? = null,
    override val extraName: String? = null,
    override val extraUrl: String? = null,
    override val other: Bundle? = null,
) : NavigationAnalytics, Parcelable {
    override fun describeContents() = 0
    /**
     * Field order here must match the read order in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(extraId)
        dest.writeString(extraName)
        dest.writeString(extraUrl)
        dest.writeBundle(other)
    }

    class Creator : Parcelable.Creator<NavigationParam> {
        override fun createFromParcel(parcel: Parcel): NavigationParam {
                return NavigationParam(
                    extraId = parcel.readString(),
                    extraName = parcel.readString(),
                    extraUrl = parcel.readString(),
                    other = parcel.readBundle(NavigationParam::class.java.classLoader),
                )
        }

        override fun newArray(size: Int): Array<NavigationParam?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationParam> = Creator()
    }
}

const val INVALID_ID = "-1"

const val INVALID_RES = -1

/**
 * Only the RecipesTag variant carries an id; every other list type gives null.
 */
fun RecipeListType.id(): Int? = (this as? RecipeListType.RecipesTag)?.tag
