/*
 * Defines how the dependency scope builds the JSON engine. A default converter is added first,
 * then seven adapter factories looked up by name qualifier in the current scope, and a fallback
 * factory goes last. Each lookup uses the scope's get, so a missing named definition makes
 * building the engine fail.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

internal val jsonEngineDefinition: KoinScopeRegistry.(DefinitionParameters) -> JsonEngine = {
    val builder = JsonEngineBuilder()
    builder.addConverter(DefaultConverter())
    builder.addFactory(get(AdapterFactory::class, NamedQualifier("adapter_ws_event"), null))
    builder.addFactory(get(AdapterFactory::class, NamedQualifier("adapter_ws_message_payload"), null))
    builder.addFactory(get(AdapterFactory::class, NamedQualifier("adapter_ws_message_sender"), null))
    builder.addFactory(get(AdapterFactory::class, NamedQualifier("outgoing_messages"), null))
    builder.addFactory(get(AdapterFactory::class, NamedQualifier("adapter_form_field"), null))
    builder.addFactory(get(AdapterFactory::class, NamedQualifier("adapter_form_validation"), null))
    builder.addFactory(get(AdapterFactory::class, NamedQualifier("adapter_widget_mode"), null))
    builder.beginFallbacks()
    builder.addFactory(FallbackAdapterFactory())
    JsonEngine(builder)
}
