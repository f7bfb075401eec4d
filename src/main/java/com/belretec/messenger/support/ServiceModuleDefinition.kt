/*
 * Registers three singleton definitions in the root scope of the given module: TokenProvider,
 * NotificationIntentFactory and MessengerNotificationDependencies. Each is built by its own
 * definition object. Each factory is created through InstanceFactories.single, registered for
 * eager creation when the module requests it, and wrapped in a DefinitionHandle. The three steps
 * follow the same pattern, so a new binding needs its own factory, eager check and handle.
 */
package com.belretec.messenger.support

object ServiceModuleDefinition : (DependencyModule) -> Unit {
    override fun invoke(provide: DependencyModule) {
        val scopeQualifier = RootScope.qualifier
        val tokenFactory = InstanceFactories.single(
            InstanceDefinition(
                scopeQualifier,
                TokenProvider::class,
                null,
                ServiceFactory3,
                DefinitionKind.Singleton,
                emptyList()
            ), provide
        )
        // Read once and applied to all three factories.
        val eager = provide.eagerCreation
        if (eager) {
            provide.registerEager(tokenFactory)
        }
        DefinitionHandle(provide, tokenFactory)
        val intentFactory = InstanceFactories.single(
            InstanceDefinition(
                scopeQualifier,
                NotificationIntentFactory::class,
                null,
                NotificationIntentFactoryDefinition,
                DefinitionKind.Singleton,
                emptyList()
            ), provide
        )
        if (eager) {
            provide.registerEager(intentFactory)
        }
        DefinitionHandle(provide, intentFactory)
        val dependenciesFactory = InstanceFactories.single(
            InstanceDefinition(
                scopeQualifier,
                MessengerNotificationDependencies::class,
                null,
                MessengerDependenciesDefinition,
                DefinitionKind.Singleton,
                emptyList()
            ), provide
        )
        if (eager) {
            provide.registerEager(dependenciesFactory)
        }
        DefinitionHandle(provide, dependenciesFactory)
    }
}
