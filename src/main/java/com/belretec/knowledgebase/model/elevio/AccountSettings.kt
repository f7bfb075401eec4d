/*
 * Holds one account's settings from JSON: uid, kbLink and a nested default language are required,
 * and name falls back to null when absent.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountSettings(
    @Json(name = "uid") public val uid: String,
    @Json(name = "kbLink") public val kbLink: String,
    @Json(name = "defaultLanguage") public val defaultLanguage: AccountSettingsDefaultLanguage,
    @Json(name = "name") public val name: String? = null,
)
