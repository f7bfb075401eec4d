/*
 * Two-value rating enum; Moshi maps each constant to and from JSON by its @Json name.
 */
package com.belretec.messenger.support

import com.squareup.moshi.Json

/** A reader's rating of a knowledge-base article, sent as "POSITIVE" / "NEGATIVE". */
enum class Reaction {
    @Json(name = "POSITIVE")
    Positive,

    @Json(name = "NEGATIVE")
    Negative,
}
