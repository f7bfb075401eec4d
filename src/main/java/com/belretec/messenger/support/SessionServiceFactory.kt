/*
 * A Koin factory that builds a SessionRepository from the SessionService, SessionStore and
 * SessionSettings in the scope, each requested without a qualifier; the definition parameters are
 * unused.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import com.belretec.messenger.auth.data.network.SessionService

object SessionServiceFactory : Function2<DependencyScope, DefinitionParameters, SessionRepository> {
    override fun invoke(scope: DependencyScope, parameters: DefinitionParameters): SessionRepository =
        SessionRepository(
            scope.get(SessionService::class, null, null),
            scope.get(SessionStore::class, null, null),
            scope.get(SessionSettings::class, null, null)
        )
}
