/*
 * Moshi maps the JSON names through @Json, and value repeats them for code that needs the string.
 */
package com.belretec.messenger.support

import com.squareup.moshi.Json

/** How the other knowledge base is offered in the messenger; [value] is the settings' wire name. */
enum class ElevioDisplayType(val value: String) {
    @Json(name = "button")
    DISPLAY_BUTTON("button"),
    @Json(name = "related")
    DISPLAY_RELATED("related")
}
