/*
 * Content of the "data" key: one required "articleView" value, read as AsyncResult.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponseData(
        @Json(name = "articleView") val articleView: AsyncResult
)
