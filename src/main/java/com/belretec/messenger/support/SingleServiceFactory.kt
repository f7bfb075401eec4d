/*
 * Builds a ScopeTransactionHandler for a Koin definition and takes its download source from the
 * given scope.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

object SingleServiceFactory : Function2<KoinScopeRegistry, DefinitionParameters, ScopeTransactionHandler> {
    override fun invoke(
        scope: KoinScopeRegistry,
        parameters: DefinitionParameters
    ): ScopeTransactionHandler {
        // A new handler is made on each call. The definition parameters are ignored, and the
        // source is resolved with no qualifier.
        val service = ScopeTransactionHandler(
            scope.get(
                AttachmentDownloadSource::class,
                null,
                null
            ) as AttachmentDownloadSource
        )
        return service
    }
}
