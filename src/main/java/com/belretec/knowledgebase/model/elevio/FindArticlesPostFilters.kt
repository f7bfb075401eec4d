/*
 * Holds optional article search filters, a pin state and a list of tag strings, both null by
 * default. PinState maps the JSON strings PINNED and UNPINNED to constants that also keep that
 * text in value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindArticlesPostFilters (

    @Json(name = "pinState")
    val pinState: PinState? = null,

    @Json(name = "tags")
    val tags: kotlin.collections.List<kotlin.String>? = null

) {

    /**
     * Values: PINNED,UNPINNED
     */
    enum class PinState(val value: kotlin.String){

        @Json(name = "PINNED") PINNED("PINNED"),
        @Json(name = "UNPINNED") UNPINNED("UNPINNED");
    }
}
