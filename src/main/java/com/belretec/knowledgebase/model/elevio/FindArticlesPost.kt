package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param languageId language for articles
 * @param pageUrl URL of the page
 * @param text text to search for
 */
@JsonClass(generateAdapter = true)
data class FindArticlesPost (

    /* language for articles */
    @Json(name = "languageId")
    val languageId: kotlin.String,

    /* URL of the page */
    @Json(name = "pageUrl")
    val pageUrl: kotlin.String,

    /* text to search for */
    @Json(name = "text")
    val text: kotlin.String,

    @Json(name = "paging")
    val paging: FindArticlesPostPaging? = null,

    @Json(name = "filters")
    val filters: FindArticlesPostFilters? = null

)
