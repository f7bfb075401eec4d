/*
 * Holds the AsyncResult found under the required "articleRate" key.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleRateResponseData (

    @Json(name = "articleRate")
    val articleRate: AsyncResult
)
