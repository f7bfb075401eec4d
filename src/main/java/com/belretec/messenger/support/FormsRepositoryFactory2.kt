/*
 * Koin definition lambda that builds a FormSubmitter from the scope's FormsService and
 * IoDispatchers, both resolved without a qualifier; definition parameters are ignored.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import org.koin.core.scope.Scope

import com.belretec.messenger.form.without.conversation.data.network.FormsService

val FormsRepositoryFactory2 = { scope: Scope, _: DefinitionParameters ->
    FormSubmitter(
        scope.get(FormsService::class, null, null),
        scope.get(IoDispatchers::class, null, null),
    )
}
