/*
 * Unwraps "helpCenter", and the null default lets Moshi decode a response that lacks that key.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetHelpCenterResponseData(
    @Json(name = "helpCenter") val helpCenter: HelpCenter? = null,
)
