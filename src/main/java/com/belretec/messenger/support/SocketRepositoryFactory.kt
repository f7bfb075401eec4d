/*
 * A Koin factory that builds an AuthRepositoryConsumer around the SessionRepository resolved from
 * the given scope, with no qualifier or parameters.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SocketRepositoryFactory : Function2<Scope, ParametersHolder, AuthRepositoryConsumer> {
    override fun invoke(
            _this: Scope,
            params: ParametersHolder,
    ): AuthRepositoryConsumer {
        return AuthRepositoryConsumer(
                authRepo = _this.get(
                        SessionRepository::class,
                        null,
                        null),
        )
    }
}
