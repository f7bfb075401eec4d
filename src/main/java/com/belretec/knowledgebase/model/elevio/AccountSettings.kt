package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only name may be absent from the JSON; uid, kbLink and defaultLanguage are required and
 * non-null.
 */
@JsonClass(generateAdapter = true)
public data class AccountSettings(
    @JsonName(name = "uid") public val uid: String,
    @JsonName(name = "kbLink") public val kbLink: String,
    @JsonName(name = "defaultLanguage") public val defaultLanguage: AccountSettingsDefaultLanguage,
    @JsonName(name = "name") public val name: String? = null,
)
