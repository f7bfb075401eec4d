/*
 * Returns the view model cached in a store under a key, or creates one through the factory and
 * caches it.
 */
package com.belretec.messenger.support

public class ViewModelLookup(
    @JvmField public val store: ModelStore,
    @JvmField public val factory: ModelFactory,
    @JvmField public val extras: ViewModelExtras,
) {
    public constructor(owner: ModelStoreOwner, factory: ModelFactory, extras: ViewModelExtras) : this(owner.getViewModelStore(), factory, extras,)

    /**
     * A cached model of the requested class is reused and, for a RequeryFactory, passed to
     * onRequery. Otherwise creation tries the KClass method, then the Java class with extras, then
     * plain create, moving on at each AbstractMethodError; the new model replaces the key's entry
     * and any previous model there is cleared.
     */
    public fun obtainViewModel(modelClass: ModelClassRef, key: String): ScopedModel {
        val viewModel = store.models[key] as ScopedModel?
        if (modelClass.isInstance(viewModel)) {
            (factory as? ModelProvider.RequeryFactory)?.run { onRequery(viewModel!!) }
            return viewModel!!
        } else {
            val extras = MutableModelExtras(extras).apply { put(ExtrasKeys.viewModelKey, key) }
            return try {
                factory.createFromKClass(modelClass, extras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.createWithExtras(ClassMapping.javaClassOf(modelClass), extras)
                } catch (e: AbstractMethodError) {
                    factory.create(ClassMapping.javaClassOf(modelClass))
                }
            }.also { (store.models.put(key, it) as ScopedModel?)?.`clear$lifecycle_viewmodel_release`() }
        }
    }
}
