package no.norsatix.tienda.di

/**
 * Config to be used specifically for individual OkHttp.config.
 */
data class OkHttpConfig(
    val hasAuthenticated: Boolean = true,
    val sendSessionId: Boolean = true,
    val sendCountryLanguage: Boolean = true
)
