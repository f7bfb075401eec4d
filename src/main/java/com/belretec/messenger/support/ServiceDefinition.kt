package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import android.content.Context

/**
 * Single definition that builds a [DefaultPreferencesProvider] from the scope's [Context] and [JsonSerializer].
 */
internal val preferencesProviderDefinition: DependencyScope.(DefinitionParameters) -> DefaultPreferencesProvider = {
    DefaultPreferencesProvider(
        get(Context::class, null, null),
        get(JsonSerializer::class, null, null)
    )
}
