/*
 * Tells whether an application config holds a suggested entry, or false when config is null.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.data.model.config.ApplicationConfig

internal val ApplicationConfig.hasSuggestedConfig: Boolean
    get() = config?.suggested != null
