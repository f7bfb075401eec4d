/*
 * Lazily resolves the article categories view model through Koin, in the fragment's scope, using
 * the store supplied on each call.
 */
package com.belretec.messenger.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ViewModelFactory(private val fragment: Fragment, private val storeOwner: () -> ViewModelStoreOwner) : Function0<ArticleCategoriesViewModel> {
    override operator fun invoke(): ArticleCategoriesViewModel {
        // The store owner is asked again on every invoke, and the key, qualifier and parameters
        // are passed as null.
        val viewModelStore = this.storeOwner().viewModelStore
        return resolveViewModel(
            ArticleCategoriesViewModel::class,
            viewModelStore,
            null,
            this.fragment.defaultViewModelCreationExtras,
            null,
            DixaKoin.scopeFor(this.fragment),
            null
        )
    }
}
