/*
 * Dependency injection factory that creates a new RatingOptionViewModel on each call and ignores
 * the scope and parameters.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

object ViewModelFactory3 : (DiScope, DefinitionParameters) -> RatingOptionViewModel {
    override fun invoke(scope: DiScope, parameters: DefinitionParameters): RatingOptionViewModel {
        return RatingOptionViewModel()
    }
}
