/*
 * One category's id, title and page of articles, all required, which Moshi maps through
 * CategoriesWithArticlesItemJsonAdapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItem(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "articles") val articles: CategoriesWithArticlesItemArticles
)
