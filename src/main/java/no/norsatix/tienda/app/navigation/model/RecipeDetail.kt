/*
 * Navigation parameter for a recipe detail screen that is round-tripped through a Parcel, so
 * writeToParcel and createFromParcel must keep the same field order: recipeId, title, imageUrl.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A recipeId of -1 gives the base class a null id rather than the string "-1".
 */
data class RecipeDetail(
    val recipeId: Int,
    val title: String,
    val imageUrl: String? = null,
): NavigationParam(
    id = recipeId.takeIf { it != -1 }?.toString(),
    name = title,
) {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(recipeId)
        writeString(title)
        writeString(imageUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RecipeDetail> {
        /**
         * The non-null assertion on title holds because writeToParcel always writes the
         * non-nullable title.
         */
        override fun createFromParcel(parcel: Parcel): RecipeDetail = RecipeDetail(
            recipeId = parcel.readInt(),
            title = parcel.readString()!!,
            imageUrl = parcel.readString()
        )

        override fun newArray(size: Int): Array<RecipeDetail?> = arrayOfNulls(size)
    }
}
