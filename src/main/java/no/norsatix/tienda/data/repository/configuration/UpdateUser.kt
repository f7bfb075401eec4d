/*
 * A custom data-source change, typed on nullable Config, whose only payload is a StoredUser.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.data.model.config.Config
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange

data class UpdateUser(val storedUser: StoredUser) : DataSourceChange.Custom<Config?>()
