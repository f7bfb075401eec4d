package no.norsatix.tienda.app

import com.belretec.messenger.support.AndroidKoinScopes
import com.belretec.messenger.support.CreationExtras
import com.belretec.messenger.support.LambdaBase
import com.belretec.messenger.support.Qualifier
import com.belretec.messenger.support.ViewModelResolver
import com.belretec.messenger.support.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

/**
 * ViewModel provider lambda for MainActivity.
 * Uses the produced creation extras when available, else the owner's default ones.
 */
class MainActivityViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<*>?,
) : LambdaBase(0), Function0<MainActivityViewModel> {

    override fun invoke(): MainActivityViewModel {
        val viewModelStore = owner.viewModelStore
        // Extras come from the producer when it exists and returns non-null; otherwise the owner's
        // default extras are used, so a missing producer is not an error.
        val extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        val scope = AndroidKoinScopes.scopeOf(owner)
        // The store keeps the view model, so repeated calls on the same owner should return the
        // instance that already exists rather than a new one.
        return ViewModelResolver.resolveViewModel(
            MainActivityViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        ) as MainActivityViewModel
    }
}
