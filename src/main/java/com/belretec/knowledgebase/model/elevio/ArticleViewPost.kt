/*
 * Models a JSON object pairing an article title with a page URL, both of them required strings.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleViewPost(@Json(name = "articleTitle") val articleTitle: String, @Json(name = "pageUrl") val pageUrl: String)
