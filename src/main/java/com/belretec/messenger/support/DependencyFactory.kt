/*
 * Koin definition function that builds a SocketComponent by pulling its five dependencies from the
 * scope, in constructor-argument order. The passed parameters are ignored, and each invocation
 * creates a new SocketComponent.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

object DependencyFactory : Function2<Scope, ParametersHolder, SocketComponent> {

  override fun invoke(scope: Scope, parameters: ParametersHolder): SocketComponent {
    return SocketComponent(
      scope.get(NetworkConnection::class, null, null) as NetworkConnection,
      scope.get(ServiceB::class, null, null) as ServiceB,
      scope.get(LifecycleBinder::class, null, null) as LifecycleBinder,
      scope.get(PingComponent::class, null, null) as PingComponent,
      scope.get(CoroutineDispatchers::class, null, null) as CoroutineDispatchers,
    )
  }
}
