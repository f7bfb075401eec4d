/*
 * Moshi reads the JSON through the @Json names; value repeats each one, so both must change
 * together.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.Json

/** How the native knowledge base is offered in the messenger; [value] is the settings' wire name. */
enum class DisplayType(val value: String) {
    @Json(name = "button")
    DisplayButtonForAccessToArticles("button"),
    @Json(name = "related")
    DisplayRelatedArticles("related")
}
