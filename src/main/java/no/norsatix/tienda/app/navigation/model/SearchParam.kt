/*
 * Carries search screen options as a NavigationParam and copies them to and from an Android Parcel
 * by hand. A Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must use
 * the same order and value kinds. The defaults describe a "mixed" search with List amounts, no
 * dinner list context and both flags off.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable
import no.norsatix.tienda.analytics.events.context.DinnerListContext
import no.norsatix.tienda.core.ui.model.amount.ProductAmountType

data class SearchParam(
    val locationContext: String? = null,
    val type: String = "mixed",
    val amountType: ProductAmountType = ProductAmountType.List,
    val dinnerListContext: DinnerListContext? = null,
    val forceViewableImpressionEnabled: Boolean = false,
    val startVoiceSearchImmediately: Boolean = false,
) : NavigationParam() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationContext)
        dest.writeString(type)
        // The enum travels as its name and is restored with valueOf. A name missing from
        // ProductAmountType makes reading throw.
        dest.writeString(amountType.name)
        // A 0/1 marker comes before the optional context, so the reader knows whether nested
        // DinnerListContext data follows.
        if (dinnerListContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dinnerListContext.writeToParcel(dest, flags)
        }
        // Booleans are written as 1 or 0. Reading treats any nonzero int as true.
        dest.writeInt(if (forceViewableImpressionEnabled) 1 else 0)
        dest.writeInt(if (startVoiceSearchImmediately) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchParam> {
        override fun createFromParcel(parcel: Parcel): SearchParam {
            return SearchParam(
                locationContext = parcel.readString(),
                type = parcel.readString()!!,
                amountType = ProductAmountType.valueOf(parcel.readString()!!),
                dinnerListContext = if (parcel.readInt() == 0) null else DinnerListContext.CREATOR.createFromParcel(parcel),
                forceViewableImpressionEnabled = parcel.readInt() != 0,
                startVoiceSearchImmediately = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SearchParam?> {
            return arrayOfNulls(size)
        }
    }
}
