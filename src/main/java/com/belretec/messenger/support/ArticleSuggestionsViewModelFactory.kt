/*
 * A Koin definition lambda that builds an ArticleSuggestionsViewModel from dependencies it
 * resolves in the given scope. It never reads params. INSTANCE is a single shared object whose
 * arity of 2 matches the scope and params arguments.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

class ArticleSuggestionsViewModelFactory(arity: Int)
    : Lambda<ArticleSuggestionsViewModel>(arity), Function2<Scope, ParametersHolder, ArticleSuggestionsViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ArticleSuggestionsViewModel {
            // Each of the three dependencies is resolved by its class, with no qualifier and no
            // parameters, in the order the constructor takes them. If any one is missing from the
            // scope, Koin throws before the view model is built.
            return ArticleSuggestionsViewModel(
                scope.get(Reflection.getOrCreateKotlinClass(CategoriesUseCase::class.java), null, null) as CategoriesUseCase,
                scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository::class.java), null, null) as SettingsRepository,
                scope.get(Reflection.getOrCreateKotlinClass(NavigationRouter::class.java), null, null) as NavigationRouter,
            )
    }

    companion object {
        @JvmField
        val INSTANCE = ArticleSuggestionsViewModelFactory(2)
    }
}
