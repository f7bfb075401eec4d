/*
 * Holds knowledge-base articles and categories as state flows that start out loading, and launches
 * two collectors in the view model's scope during construction. The category helpers walk the tree
 * recursively: findCategory locates the entry in a list that is or contains an id, and mapArticles
 * rebuilds the tree with matching categories replaced. updateCategories publishes that rebuilt
 * tree only when categories are already loaded. loadCategories and suggestArticles are resumable
 * suspend functions that turn repository lists into Loaded and exceptions into Failed. The
 * repository cache is cleared when the view model is cleared.
 */
package com.belretec.messenger.support

class KnowledgeBaseViewModel(
    @JvmField val repository: KnowledgeBaseRepository,
    settingsComponent: LanguageService,
    @JvmField val navigationRouter: NavigationRouter,
    @JvmField val socketComponent: SocketComponent
) : ViewModel() {

    /**
     * Both flows begin as LoadingState, and getCategories expects categoriesState to hold a
     * LoadState.
     */
    @JvmField
    val articlesState = StateFlowFactory.create(LoadingState.INSTANCE)

    @JvmField
    val categoriesState = StateFlowFactory.create(LoadingState.INSTANCE)

    /**
     * Read once at construction from the concrete language service.
     */
    @JvmField
    val settings = (settingsComponent as LanguageServiceImpl).settings()

    init {
        // Called from init, so both collectors are already launched when the constructor returns.
        launchCollectors()
    }

    fun launchCollectors() {
        BuildersKt.launch(ViewModelScopes.of(this), null, null, SocketConnectionCollector(this, null), 3)
        BuildersKt.launch(ViewModelScopes.of(this), null, null, SettingsCollector(this, null), 3)
    }

    /**
     * Returns null for any state other than Loaded, including the initial loading state.
     */
    fun getCategories(): List<KnowledgeBaseCategory>? {
        val value = categoriesState.value as LoadState
        return if (value is LoadState.Loaded) value.items else null
    }

    public override fun onCleared() {
        super.onCleared()
        (repository as KnowledgeBaseRepositoryImpl).clearCache()
    }

    companion object {

        // Returns the top-level category that is, or contains, the category with the given id
        @JvmStatic
        fun findCategory(str: String, list: List<KnowledgeBaseCategory>): KnowledgeBaseCategory? {
            // Example: for [A with subcategories [B with [C]]] and id C, the recursion finds C
            // inside B, so the call returns A. Returns null for an empty list, or when no id
            // matches at any depth.
            for (category in list) {
                if (category.id == str) {
                    return category
                }
                // A null subcategory list is treated as empty.
                val subcategories = category.subcategories ?: EmptyList.INSTANCE
                if (findCategory(str, subcategories) != null) {
                    return category
                }
            }
            return null
        }

        @JvmStatic
        fun loadCategories(v: KnowledgeBaseViewModel, continuation: ContinuationImpl): Any? {
            val frame: CategoriesContinuation
            // A frame passed back in with the sign bit of its label set is reused, and that bit is
            // cleared. Any other continuation is wrapped in a new frame that starts at label 0.
            if (continuation is CategoriesContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label = continuation.label - Int.MIN_VALUE
            } else {
                frame = CategoriesContinuation(v, continuation)
            }
            var value = frame.result
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val state = frame.label
            if (state != 0 && state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // At label 0, a failure carried in the result is rethrown outside the try, so it
            // propagates instead of becoming Failed.
            if (state == 0) {
                ResultChecks.throwOnFailure(value)
            }
            return try {
                if (state == 1) {
                    ResultChecks.throwOnFailure(value)
                } else {
                    // Label 1 is stored before the repository call, so a suspended call resumes in
                    // the state 1 branch. There only a failure check is made before the list is
                    // wrapped.
                    frame.label = 1
                    value = (v.repository as KnowledgeBaseRepositoryImpl).getCategoriesWithArticles(frame)
                    if (value === suspended) {
                        return suspended
                    }
                }
                LoadState.Loaded(value as List<*>)
            } catch (e: Exception) {
                Logger.logError(2, "Failed to get categories with articles", null, e)
                LoadState.Failed(e.toString())
            }
        }

        @JvmStatic
        fun mapArticles(list: List<KnowledgeBaseCategory>, str: String, function: Function1<KnowledgeBaseCategory, KnowledgeBaseCategory>): ArrayList<KnowledgeBaseCategory> {
            // Loop through the categories, do something with the entry if the id of the 
            // category is right. If it isn't then return a copy where mapArticles is 
            // called recursively on the subcategories list.
            val arrayList = ArrayList<KnowledgeBaseCategory>(CollectionUtils.collectionSizeOrDefault(list, 10))
            for (category in list) {
                // Example: for categories A (with child B) and C and target B, A is copied with
                // its children remapped so B becomes function(B), and C is copied with its empty
                // children. A matching category is passed to function as it is, so its
                // subcategories are not searched.
                val mapped: KnowledgeBaseCategory = if (category.id == str) {
                    function.invoke(category)
                } else {
                    // categoryId not found yet so try subcategories
                    val subcategories = category.subcategories ?: EmptyList.INSTANCE
                    // Unmatched categories are copied even when nothing beneath them matches, so
                    // each level becomes a new list.
                    KnowledgeBaseCategory.copyWithDefaults(category, null, null, mapArticles(subcategories, str, function), false, 47)
                }
                arrayList.add(mapped)
            }
            return arrayList
        }

        @JvmStatic
        fun updateCategories(v: KnowledgeBaseViewModel, str: String, function: Function1<KnowledgeBaseCategory, KnowledgeBaseCategory>): Unit? {
            val mutableStateFlow = v.categoriesState
            val categories = v.getCategories()
            if (categories != null) {
                // Nothing changes when categories are not loaded, and the result is Unit either
                // way.
                mutableStateFlow.updateState(null, LoadState.Loaded(mapArticles(categories, str, function)))
            }
            return Unit
        }

        @JvmStatic
        fun suggestArticles(v: KnowledgeBaseViewModel, continuation: ContinuationImpl): Any? {
            val frame: SuggestionsContinuation
            // Same frame reuse and label handling as loadCategories, but the repository call is
            // suggestFromContext.
            if (continuation is SuggestionsContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label = continuation.label - Int.MIN_VALUE
            } else {
                frame = SuggestionsContinuation(v, continuation)
            }
            var value = frame.result
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val state = frame.label
            if (state != 0 && state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            if (state == 0) {
                ResultChecks.throwOnFailure(value)
            }
            return try {
                if (state == 1) {
                    ResultChecks.throwOnFailure(value)
                } else {
                    frame.label = 1
                    value = (v.repository as KnowledgeBaseRepositoryImpl).suggestFromContext(frame)
                    if (value === suspended) {
                        return suspended
                    }
                }
                LoadState.Loaded(value as List<*>)
            } catch (e: Exception) {
                Logger.logError(2, "Failed to suggest from context articles", null, e)
                LoadState.Failed(e.toString())
            }
        }
    }
}
