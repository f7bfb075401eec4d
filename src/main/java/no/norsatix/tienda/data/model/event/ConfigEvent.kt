/*
 * Defines the configuration and session events as one sealed family. SaveLanguage alone expects
 * DataResult<Boolean>, and every other subtype expects Boolean.
 */
package no.norsatix.tienda.data.model.event

import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.config.StoredUser

sealed class ConfigEvent<T> : AppEvent<T>() {
    class OktaTokenNeeded : ConfigEvent<Boolean>()
    class AppInit : ConfigEvent<Boolean>()
    /**
     * Both newSessionId and user default to null, so ReInitWithUser(clearStorage) alone carries
     * neither.
     */
    data class ReInitWithUser(val clearStorage: Boolean, val newSessionId: String? = null, val user: StoredUser? = null) : ConfigEvent<Boolean>()
    data class ReInit(val clearStorage: Boolean) : ConfigEvent<Boolean>()
    data class SessionStarted(val isTalkBackRunning: Boolean, val isNewInstance: Boolean) : ConfigEvent<Boolean>()
    class Http401 : ConfigEvent<Boolean>()
    /**
     * Both fields are nullable and default to null, so UserChanged() carries neither a user nor a
     * verification flag.
     */
    data class UserChanged(val user: StoredUser? = null, val isEmailVerified: Boolean? = null) : ConfigEvent<Boolean>()
    class SessionReady : ConfigEvent<Boolean>()
    /**
     * byUser has no default, so every caller must supply it, while both codes may be omitted.
     */
    data class SaveLanguage(
        val countryCode: String = "",
        val languageCode: String = "",
        val byUser: Boolean
    ) : ConfigEvent<DataResult<Boolean>>()
    data class AppReady(
        val showSplash: Boolean
    ) : ConfigEvent<Boolean>()
}
