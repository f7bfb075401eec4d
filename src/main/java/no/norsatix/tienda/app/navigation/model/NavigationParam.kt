/*
 * Carries a navigation's analytics values and passes them through a Parcel. The secondary
 * constructor picks name over title and params over extraKeysAndValues, and turns the chosen map
 * into a Bundle with bundleOf. For example, name = null with title = "Deals" gives extraName
 * "Deals".
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Bundle
import no.norsatix.tienda.feature.recipe.list.RecipeListType
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

open class NavigationParam(
    override val extraId: String?,
    override val extraName: String?,
    override val extraUrl: String?,
    override val other: Bundle?,
) : NavigationAnalytics, Parcelable {
    /**
     * The names the params pass: name and title are the analytics name, params and
     * extraKeysAndValues the extra key/value pairs.
     */
    constructor(
        id: String? = null,
        name: String? = null,
        title: String? = null,
        url: String? = null,
        params: Map<String, Any?>? = null,
        extraKeysAndValues: Map<String, Any?>? = null,
    ) : this(id, name ?: title, url, (params ?: extraKeysAndValues)?.let { bundleOf(*it.toList().toTypedArray()) })

    override fun describeContents() = 0
    /**
     * The write order must match the read order in createFromParcel, since Parcel fields carry no
     * names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(extraId)
        dest.writeString(extraName)
        dest.writeString(extraUrl)
        dest.writeBundle(other)
    }

    class Creator : Parcelable.Creator<NavigationParam> {
        override fun createFromParcel(parcel: Parcel): NavigationParam {
                // Passes this class's class loader so the Bundle can rebuild the values it holds.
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
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationParam> = Creator()
    }
}
const val INVALID_ID = "-1"

const val INVALID_RES = -1

/**
 * Gives the tag only for RecipesTag and null for every other list type.
 */
fun RecipeListType.id(): Int? = (this as? RecipeListType.RecipesTag)?.tag
