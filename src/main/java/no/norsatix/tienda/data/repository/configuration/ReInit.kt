/*
 * Custom data-source change for a nullable Config that carries a clearLanguage flag and,
 * optionally, a new session id and stored user.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange

data class ReInit(
    val clearLanguage: Boolean,
    val newSessionId: String? = null,
    val user: StoredUser? = null,
) : DataSourceChange.Custom<Config?>()
