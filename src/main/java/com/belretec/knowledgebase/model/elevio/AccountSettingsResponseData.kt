package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.JsonClass
import com.belretec.messenger.support.JsonName

/**
 * accountSettings is required; there is no default for it.
 */
@JsonClass(generateAdapter = true)
public data class AccountSettingsResponseData(
    @JsonName(name = "accountSettings") val accountSettings: AccountSettings,
)
