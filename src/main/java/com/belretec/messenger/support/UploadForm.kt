/*
 * Parcelable form holding an optional status, label and file list, with nested FormFile entries.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. A 0/1
 * flag precedes the nullable status and the file list, and the list also carries its size.
 * Changing one side without the other misreads every later value.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class UploadForm(
    val status: FieldType2? = null,
    val label: String? = null,
    val files: List<FormFile>? = null,
) : Parcelable {
    /**
     * All five fields are non-null, and createFromParcel uses !!, so a null string in the parcel
     * throws NullPointerException.
     */
    data class FormFile(
        val name: String,
        val contentType: String,
        val size: Long,
        val checksum: String,
        val url: String,
    ) : Parcelable {
        /**
         * Write order is name, contentType, size, checksum, url; createFromParcel reads the values
         * back in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(name)
                writeString(contentType)
                writeLong(size)
                writeString(checksum)
                writeString(url)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so that Android finds it as the static CREATOR field
         * Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<FormFile> {
            override fun createFromParcel(parcel: Parcel): FormFile {
                return FormFile(
                    name = parcel.readString()!!,
                    contentType = parcel.readString()!!,
                    size = parcel.readLong(),
                    checksum = parcel.readString()!!,
                    url = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<FormFile?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The status is written by enum name; on reading, valueOf throws
            // IllegalArgumentException for a name that is no longer a constant.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(status.name)
            }
            // writeString accepts null, so the label needs no flag.
            writeString(label)
            // Example: null files writes a single 0; two files write 1, then 2, then five values
            // per file.
            if (files == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(files.size)
                files.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadForm> {
        override fun createFromParcel(parcel: Parcel): UploadForm {
            val status: FieldType2?
            if (parcel.readInt() == 0) {
                status = null
            } else {
                // This read happens only when the flag was 1, matching the writer.
                status = FieldType2.valueOf(parcel.readString()!!)
            }
            val label = parcel.readString()
            val files: ArrayList<FormFile>?
            if (parcel.readInt() == 0) {
                files = null
            } else {
                // The count comes before the entries, so the list is sized before any entry is
                // read.
                val size = parcel.readInt()
                files = ArrayList(size)
                // For size 0 the range 1..0 is empty, giving an empty list, which stays distinct
                // from a null list.
                for (i in 1..size) {
                    files.add(FormFile.CREATOR.createFromParcel(parcel))
                }
            }
            // The file list comes back as an ArrayList, whatever list type was written.
            return UploadForm(
                status = status,
                label = label,
                files = files,
            )
        }

        override fun newArray(size: Int): Array<UploadForm?> {
            return arrayOfNulls(size)
        }
    }
}
