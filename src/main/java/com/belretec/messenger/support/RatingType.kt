/*
 * EMOJI and THUMBS carry their lowercase wire strings.
 */
package com.belretec.messenger.support

/** Scale of a customer satisfaction request; [stringName] is the wire value of rating_type. */
enum class RatingType(val stringName: String) {
    EMOJI("emoji"),
    THUMBS("thumbs")
}
