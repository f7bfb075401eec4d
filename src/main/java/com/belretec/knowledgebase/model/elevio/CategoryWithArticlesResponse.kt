/*
 * Top-level wrapper whose required data key holds the category payload.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticlesResponse(@Json(name = "data") val data: CategoryWithArticlesResponseData)
