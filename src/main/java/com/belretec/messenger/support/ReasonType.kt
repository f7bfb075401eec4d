/*
 * Refusal reasons that Moshi maps from the host's snake_case strings to constants through their
 * @Json names.
 */
package com.belretec.messenger.support

import com.squareup.moshi.Json

/** Why the forms host refused an uploaded file. */
enum class ReasonType {
    @Json(name = "file_too_large")
    FILE_TOO_LARGE,
    @Json(name = "invalid_mime_type")
    INVALID_MIME_TYPE
}
