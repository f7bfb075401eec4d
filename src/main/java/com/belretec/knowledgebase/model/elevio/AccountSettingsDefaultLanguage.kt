/*
 * Holds an account's default language as three required, non-null strings: an id plus its English
 * and native names.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountSettingsDefaultLanguage(
    @Json(name = "id") public val id: String,
    @Json(name = "englishName") public val englishName: String,
    @Json(name = "nativeName") public val nativeName: String,
)
