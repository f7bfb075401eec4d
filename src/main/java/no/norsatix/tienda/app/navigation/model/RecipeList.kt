/*
 * Navigation parameter for a recipe list screen, round-tripped through a Parcel in a fixed order:
 * name, a presence flag followed by titleRes when set, then type as a nested Parcelable. The base
 * id comes from type.id(), with -1 mapped to null.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable
import no.norsatix.tienda.feature.recipe.list.RecipeListType

data class RecipeList(
    val name: String? = null,
    val titleRes: Int? = null,
    val type: RecipeListType = RecipeListType.RecipesTag(-1)
) : NavigationParam(
    id = if (type.id() != -1) type.id().toString() else null,
    name
) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            // Presence flag, followed by the value when set
            if (titleRes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(titleRes)
            }
            // Because type is non-nullable, something is always written here, which is what the
            // non-null assertion in createFromParcel relies on.
            writeParcelable(type, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecipeList> {
        override fun createFromParcel(parcel: Parcel): RecipeList {
            // Reads must mirror the write order: a titleRes of null is written as [0] and read
            // back as null, while 5 is written as [1, 5] and read back as 5.
            return RecipeList(
                name = parcel.readString(),
                titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readParcelable(RecipeList::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<RecipeList?> {
            return arrayOfNulls(size)
        }
    }
}
