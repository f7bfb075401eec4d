/*
 * Carries a request to switch the country and language code, with an optional user and a flag for
 * a user-initiated switch, as a custom change that yields a nullable Config.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange

data class ChangeLanguage(
    val countryCode: String,
    val languageCode: String,
    val user: UserDto? = null,
    val byUser: Boolean
) : DataSourceChange.Custom<Config?>()
