/*
 * An icon identified by an image id string, by a bitmap, or by both, which can travel through a
 * Parcel. Equality and hashing use both fields, and the creator reads the fields back in the order
 * writeToParcel writes them.
 */
package com.belretec.messenger.support

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class IconImage(val imageId: String?, val bitmap: Bitmap?) : Parcelable {

    constructor(imageId: String) : this(imageId, null)

    constructor(bitmap: Bitmap) : this(null, bitmap)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean =
        other is IconImage && other.imageId == imageId && other.bitmap == bitmap

    override fun hashCode() = Objects.hash(imageId, bitmap)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageId)
        // The order must match createFromParcel: the string first, then the bitmap.
        out.writeParcelable(bitmap, flags)
    }

    /**
     * Prints the id when present, otherwise the bitmap's string form, which is "null" when both
     * fields are null.
     */
    override fun toString() = "IconImage(${imageId ?: bitmap.toString()})"

    class IconImageCreator : Parcelable.Creator<IconImage> {
        override fun createFromParcel(parcel: Parcel): IconImage {
            return IconImage(
                parcel.readString(),
                parcel.readParcelable(IconImage::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<IconImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconImage> = IconImageCreator()
    }
}
