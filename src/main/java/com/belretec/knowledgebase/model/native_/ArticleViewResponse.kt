/*
 * JSON model wrapping the required "data" object of a view response.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponse (

    @Json(name = "data")
    val data: ArticleViewResponseData
)
