/*
 * Holds the AsyncResult found under the required "articleView" key.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewResponseData (

    @Json(name = "articleView")
    val articleView: AsyncResult
)
