/*
 * A Koin factory that builds a ConversationService from the ConversationApi and ConversationStore
 * resolved in the scope, and ignores the definition parameters.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

object ConversationServiceFactory : Function2<DependencyScope, DefinitionParameters, ConversationService> {
    override fun invoke(scope: DependencyScope, parameters: DefinitionParameters): ConversationService =
        ConversationService(
            scope.get(ConversationApi::class, null, null),
            scope.get(ConversationStore::class, null, null)
        )
}
