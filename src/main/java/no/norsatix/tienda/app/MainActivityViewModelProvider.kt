/*
 * Produces the activity's MainActivityViewModel through Koin, storing it in the activity's
 * ViewModelStore. The store returns the same instance across configuration changes.
 */
package no.norsatix.tienda.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * ViewModel provider lambda for MainActivity.
 * Uses the produced creation extras when available, else the owner's default ones.
 */
class MainActivityViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras?>?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<MainActivityViewModel>(0), Function0<MainActivityViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): MainActivityViewModel {
        // Reading the store throws if the activity is not yet attached to its application, so
        // invoke must wait until then.
        val viewModelStore = owner.viewModelStore
        // If the producer is absent or returns null, the activity's default extras apply.
        val extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        val scope = owner.getKoinScope()
        // A null key lets Koin derive the store key from the class and qualifier.
        return resolveViewModel(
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
