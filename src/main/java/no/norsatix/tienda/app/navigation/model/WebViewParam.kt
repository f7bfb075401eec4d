/*
 * Carries a URL suffix, a title and an overscroll flag for a web view screen, and writes them to a
 * Parcel that Creator reads back in the same order.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class WebViewParam(
    val postFixUrl: String,
    val title: String = "",
    val disableOverScroll: Boolean = false,
) : NavigationParam(title = title, url = postFixUrl) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(postFixUrl)
            writeString(title)
            writeInt(if (disableOverScroll) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<WebViewParam> {

        override fun createFromParcel(parcel: Parcel) = WebViewParam(
            postFixUrl = parcel.readString()!!,
            title = parcel.readString()!!,
            disableOverScroll = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<WebViewParam>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewParam> = Creator()
    }
}
