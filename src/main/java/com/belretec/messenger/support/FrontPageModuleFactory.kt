package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.parameter.ParametersHolder

/**
 * Koin `single` definition that creates [IdentityVerifier] instances.
 *
 * The three dependencies are resolved from the scope the definition is invoked on.
 */
internal object FrontPageModuleFactory : (KoinScopeRegistry, ParametersHolder) -> IdentityVerifier {
    /** Invokes the definition with dependency injection.
     *
     * @param scope The Koin scope registry for resolving dependencies
     * @param parameters Parameters passed during the invocation
     * @return A new IdentityVerifier instance
     */
    override fun invoke(scope: KoinScopeRegistry, parameters: ParametersHolder): IdentityVerifier =
        IdentityVerifier(
            scope.resolve(SocketComponent2::class, null, null) as SocketComponent2,
            scope.resolve(AnalyticsTracker::class, null, null) as AnalyticsTracker,
            scope.resolve(CoroutineDispatchers::class, null, null) as CoroutineDispatchers
        )
}
