/*
 * Outer wrapper whose required "data" object Moshi decodes into GetHelpCenterResponseData, so
 * missing data fails parsing.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetHelpCenterResponse(
    @Json(name = "data") val data: GetHelpCenterResponseData,
)
