package com.belretec.messenger.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves the view model through Koin in the fragment's store, so it survives configuration
 * changes and uses the fragment's Dixa scope.
 */
class ViewModelFactory(private val fragment: Fragment, private val storeOwner: () -> ViewModelStoreOwner) : Function0<KnowledgeBaseViewModel> {
    override operator fun invoke(): KnowledgeBaseViewModel {
        val viewModelStore = this.storeOwner().getViewModelStore()
        return resolveViewModel(
            KnowledgeBaseViewModel::class,
            viewModelStore,
            null,
            this.fragment.getDefaultViewModelCreationExtras(),
            null,
            DixaKoin.scopeFor(this.fragment),
            null
        )
    }
}
