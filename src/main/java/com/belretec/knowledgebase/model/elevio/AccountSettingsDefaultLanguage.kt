package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required; a missing or null one fails parsing.
 */
@JsonClass(generateAdapter = true)
public data class AccountSettingsDefaultLanguage(
    @JsonName(name = "id") public val id: String,
    @JsonName(name = "englishName") public val englishName: String,
    @JsonName(name = "nativeName") public val nativeName: String,
)
