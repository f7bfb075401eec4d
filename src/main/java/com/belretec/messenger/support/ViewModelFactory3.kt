package com.belretec.messenger.support

/**
 * Each call builds a new RatingOptionViewModel, ignoring scope and parameters.
 */
object ViewModelFactory3 : (DiScope, DefinitionParameters) -> RatingOptionViewModel {
    override fun invoke(scope: DiScope, parameters: DefinitionParameters): RatingOptionViewModel {
        return RatingOptionViewModel()
    }
}
