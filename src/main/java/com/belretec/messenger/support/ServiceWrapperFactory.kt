/*
 * Koin factory that resolves a WrappedService from the scope and wraps it in a new ServiceWrapper,
 * ignoring the parameters.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ServiceWrapperFactory : Function2<Scope,
  ParametersHolder, ServiceWrapper> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceWrapper =
    ServiceWrapper(scope.get<WrappedService>())
}
