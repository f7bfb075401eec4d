/*
 * Registers a fragment for an activity result. It derives a key, fetches the registry and refuses
 * registration once the lifecycle has reached STARTED. It then records an observer under that key
 * and publishes a launcher through the shared atomic reference.
 */
package com.belretec.messenger.support

import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import androidx.lifecycle.Lifecycle.State as LifecycleState

import androidx.fragment.app.Fragment
import androidx.fragment.app.RegistryProvider
import java.util.concurrent.atomic.AtomicReference

public class ActivityResultRegistration(private val fragment: Fragment, private val registryProvider: RegistryProvider, private val launcherRef: AtomicReference<ResultLauncher<Any?>?>, private val contract: IntentFactory<Any?>, private val callback: ValueCallback<Any?>) : Dispatcher() {
    override fun execute() {
        val key = fragment.generateActivityResultKey()
        val activityResultRegistry = registryProvider.apply(null)
        val lifecycle = fragment.getLifecycle()
        // isAtLeast(STARTED) is true for both STARTED and RESUMED, so registration only succeeds
        // in earlier states.
        if (lifecycle.getCurrentState().isAtLeast(LifecycleState.STARTED)) {
            throw IllegalStateException(
                "LifecycleOwner $fragment is attempting to register while current state is ${lifecycle.getCurrentState()}. LifecycleOwners must call register before they are STARTED."
            )
        }
        activityResultRegistry.reserveRequestCode(key)
        val records: MutableMap<String, ResultRegistry.LifecycleBinding> = activityResultRegistry.keyToRecord
        val existing: ResultRegistry.LifecycleBinding? = records.get(key)

        // A binding already stored for this key is reused, so the new observer joins it; otherwise
        // a fresh binding wraps this fragment's lifecycle.
        val binding: ResultRegistry.LifecycleBinding = existing ?: ResultRegistry.LifecycleBinding(lifecycle)
        binding.addObserver(ResultObserver(activityResultRegistry, key, callback, contract))
        records.put(key, binding)
        val activityResultLauncher = ResultLauncher(activityResultRegistry, key, contract, 0)
        // The launcher is set last, after the binding is stored, so a launcher read from the
        // reference already has its key recorded.
        launcherRef.set(activityResultLauncher)
    }
}
