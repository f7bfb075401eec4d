/*
 * Wraps the named texts in a parcelable map that Moshi can read.
 */
package com.belretec.messenger.support

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** The texts a form request brings for its own buttons and messages, keyed by their name. */
@Parcelize
@JsonClass(generateAdapter = true)
data class FormLabels(val values: Map<String, String?>) : Parcelable {
    /**
     * Null means either that the key is absent or that its text is null.
     */
    operator fun get(key: String): String? = values[key]
}
