/*
 * Carries the AttachmentInfo list found under the JSON key "files", read through
 * FileUploadResponseJsonAdapter.
 */
package com.belretec.messenger.chat.data.model

import com.belretec.entities.domain.AttachmentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileUploadResponse(
    @Json(name = "files") val files: List<AttachmentInfo>
)
