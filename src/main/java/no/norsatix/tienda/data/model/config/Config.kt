/*
 * Wraps an ApplicationConfig in an Updating, Failed or Success state, each stamped with its
 * creation time. needsUpdate judges freshness from the state and that stamp. updateConfig
 * transforms the held config, keeps the same state type and restamps the new instance.
 */
package no.norsatix.tienda.data.model.config

import java.util.concurrent.TimeUnit

sealed class Config {
    abstract val applicationConfig: ApplicationConfig?
    private var lastUpdate = System.currentTimeMillis()

    fun needsUpdate(): Boolean {
        // toMinutes truncates, so 119,999 ms gives 1 and no refresh, while 120,000 ms gives 2 and
        // a refresh.
        return when (this) {
            is Failed -> true
            is Updating -> false
            // A successful config is refreshed once more than one whole minute has passed
            is Success -> TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastUpdate) > 1
        }
    }

    fun updateConfig(update: ApplicationConfig.() -> ApplicationConfig): Config {
        // In Updating and Failed, a null config skips the transform and stays null.
        val config = when (this) {
            is Updating -> Updating(applicationConfig?.let { update(it) })
            is Failed -> Failed(applicationConfig?.let { update(it) })
            is Success -> Success(applicationConfig.let { update(it) })
        }
        config.lastUpdate = System.currentTimeMillis()
        return config
    }

    data class Updating(
        override val applicationConfig: ApplicationConfig? = null,
    ) : Config()

    data class Failed(
        override val applicationConfig: ApplicationConfig? = null,
    ) : Config()

    data class Success(
        override val applicationConfig: ApplicationConfig,
    ) : Config()
}
