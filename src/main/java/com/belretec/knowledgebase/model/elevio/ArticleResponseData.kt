/*
 * Models the inner object whose "article" key holds an ArticleWithDetails value.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleResponseData(@Json(name = "article") val article: ArticleWithDetails)
