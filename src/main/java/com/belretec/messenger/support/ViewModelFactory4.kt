/*
 * Provides one view-model factory whose behavior is selected by the `kind` number. `create` builds
 * a fixed view-model type for kinds 1 to 3 and throws for kind 0 and any other value.
 * `createWithExtras` defers to `FactoryDefaults` for kinds 0 to 3 and builds `ExtrasViewModel`
 * otherwise. `createForClass` instantiates by reflection only for kind 0.
 */
package com.belretec.messenger.support

import androidx.lifecycle.ViewModelProvider.Factory as ProviderFactory3

import kotlinx.coroutines.DelayKt

import androidx.fragment.app.FragmentManagerViewModel

@Suppress("UNCHECKED_CAST")
class ViewModelFactory4(val kind: Int) : ProviderFactory3 {
    companion object {
        /**
         * `DEFAULT` uses kind 0, so calling `create(Class)` on it always throws.
         */
        @JvmField
        val DEFAULT = ViewModelFactory4(0)
    }

    /**
     * `modelClass` is ignored and the cast is unchecked, so a mismatched class fails only where
     * the caller uses the result.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            1 -> FragmentManagerViewModel(true) as T
            2 -> RetainedViewModel() as T
            3 -> HostViewModel() as T
            else -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
        }
    }

    override fun <T : BaseViewModel> createWithExtras(modelClass: Class<T>, extras: ModelCreationExtras): T {
        return when (kind) {
            0, 1, 2, 3 -> FactoryDefaults.createWithExtras(this, modelClass, extras) as T
            else -> ExtrasViewModel() as T
        }
    }

    override fun <T : BaseViewModel> createForClass(modelClass: ClassDescriptor, extras: ModelCreationExtras): T {
        return when (kind) {
            // Converts the descriptor to a Java class and instantiates it reflectively; every
            // other kind defers to `FactoryDefaults`.
            0 -> ViewModelInstantiator.newInstance(DelayKt.toJavaClass(modelClass)) as T
            else -> FactoryDefaults.createForClass(this, modelClass, extras) as T
        }
    }
}
