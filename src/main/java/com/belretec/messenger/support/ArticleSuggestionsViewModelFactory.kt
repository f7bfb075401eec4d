package com.belretec.messenger.support

class ArticleSuggestionsViewModelFactory(arity: Int)
    : LambdaBase(arity), Function2<KoinScopeRegistry, ParametersHolder, ArticleSuggestionsViewModel> {

    override fun invoke(
        scope: KoinScopeRegistry,
        params: ParametersHolder,
    ): ArticleSuggestionsViewModel {
            // Each dependency is resolved from the scope without qualifier or parameters, in the
            // same order as the ArticleSuggestionsViewModel constructor parameters.
            return ArticleSuggestionsViewModel(
                scope.get(KClassLookup.factory.getKotlinClass(ArticleRepository::class.java), null, null) as ArticleRepository,
                scope.get(KClassLookup.factory.getKotlinClass(SettingsRepository::class.java), null, null) as SettingsRepository,
                scope.get(KClassLookup.factory.getKotlinClass(NavigationRouter::class.java), null, null) as NavigationRouter,
            )
    }

    companion object {
        @JvmField
        val INSTANCE = ArticleSuggestionsViewModelFactory(2)
    }
}
