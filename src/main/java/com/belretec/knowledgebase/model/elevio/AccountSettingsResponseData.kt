/*
 * Holds the required accountSettings object inside a response's data.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountSettingsResponseData(
    @Json(name = "accountSettings") val accountSettings: AccountSettings,
)
