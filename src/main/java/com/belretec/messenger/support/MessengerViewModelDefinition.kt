/*
 * Builds a MessengerViewModel for Koin by taking its five dependencies from the scope, each looked
 * up by class with no qualifier and cast to the expected type.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

/**
 * Koin definition building MessengerViewModel from five scope dependencies.
 */
object MessengerViewModelDefinition : Function2<KoinScopeRegistry, DefinitionParameters, MessengerViewModel> {
    /**
     * The definition parameters are never read, so any values passed when the view model is
     * requested are ignored; every call builds a new instance.
     */
    override fun invoke(
        scope: KoinScopeRegistry,
        parameters: DefinitionParameters
    ): MessengerViewModel {
        // Argument order must match the MessengerViewModel constructor; each get throws if that
        // type is not registered.
        val service = MessengerViewModel(
            scope.get(
                LanguageService::class,
                null,
                null
            ) as LanguageService,
            scope.get(
                MessengerConfiguration::class,
                null,
                null
            ) as MessengerConfiguration,
            scope.get(
                ConversationStore::class,
                null,
                null
            ) as ConversationStore,
            scope.get(
                FormSubmitter::class,
                null,
                null
            ) as FormSubmitter,
            scope.get(
                JsonParser::class,
                null,
                null
            ) as JsonParser,
        )

        return service
    }
}
