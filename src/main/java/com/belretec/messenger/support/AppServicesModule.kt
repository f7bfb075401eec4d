/*
 * Registers four singleton services in the registry's root scope: language, logger factory,
 * context client and settings. Each service goes through the same three steps. Its definition is
 * indexed, then prepared when the registry starts eagerly, then wrapped in a DefinitionBinding.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import com.belretec.messenger.settings.data.network.SettingsService

class AppServicesModule(arity: Int) : Lambda<Any?>(arity), Function1<FactoryRegistry, Unit> {

    override fun invoke(registry: FactoryRegistry) {
        // All four definitions share this root qualifier and the singleton kind, so none of them
        // is tied to a narrower scope.
        val rootQualifier = ScopeRegistry.rootQualifier
        val kind = DefinitionKind.Singleton

        // Indexing must come first, because prepareForStart and DefinitionBinding take the indexed
        // result rather than the raw definition.
        val languageService = DefinitionIndexer.indexSingle(
            ServiceDefinition(rootQualifier, LanguageService::class, null, LanguageServiceDefinition.instance, kind, emptyList()),
            registry,
        )
        // Registries flagged for eager start prepare every definition up front
        val eagerStart = registry.eagerStart
        if (eagerStart) {
            registry.prepareForStart(languageService)
        }
        DefinitionBinding(registry, languageService)

        val loggerFactory = DefinitionIndexer.indexSingle(
            ServiceDefinition(rootQualifier, LoggerFactory::class, null, LoggerFactoryDefinition.instance, kind, emptyList()),
            registry,
        )
        if (eagerStart) {
            registry.prepareForStart(loggerFactory)
        }
        DefinitionBinding(registry, loggerFactory)

        val contextClient = DefinitionIndexer.indexSingle(
            ServiceDefinition(rootQualifier, ContextClient::class, null, ContextClientDefinition.instance, kind, emptyList()),
            registry,
        )
        if (eagerStart) {
            registry.prepareForStart(contextClient)
        }
        DefinitionBinding(registry, contextClient)

        // The settings service gets its factory from a named constant rather than a shared
        // instance object. It still uses the same root qualifier and singleton kind.
        val settingsService = DefinitionIndexer.indexSingle(
            ServiceDefinition(
                rootQualifier,
                SettingsService::class,
                null,
                SettingsServiceFactory.SETTINGS_SERVICE_FACTORY,
                kind,
                emptyList(),
            ),
            registry,
        )
        if (eagerStart) {
            registry.prepareForStart(settingsService)
        }
        DefinitionBinding(registry, settingsService)
    }

    companion object {
        @JvmField
        val instance = AppServicesModule(1)
    }
}
