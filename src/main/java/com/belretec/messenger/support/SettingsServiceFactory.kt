/*
 * Supplies the SettingsService for a Koin definition by resolving HttpServiceBuilder from the
 * scope and asking it to create the service interface.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import com.belretec.messenger.settings.data.network.SettingsService

class SettingsServiceFactory(arity: Int) : Lambda<Any?>(arity),
    Function2<DependencyScope, DefinitionParameters, SettingsService> {

    override fun invoke(scope: DependencyScope, parameters: DefinitionParameters): SettingsService {
        // The dependency is looked up with no qualifier and no parameters, and the definition's
        // own parameters are ignored.
        return (scope.get(ReflectionSupport.factory.kotlinClass(HttpServiceBuilder::class.java), null, null) as HttpServiceBuilder)
            .create(SettingsService::class.java) as SettingsService
    }

    companion object {
        /**
         * Shared instance; arity 2 matches invoke's two parameters.
         */
        @JvmField
        val INSTANCE: SettingsServiceFactory = SettingsServiceFactory(2)
    }
}
