/*
 * Maps string keys to integer request codes and routes activity results back to the callback
 * registered under each key. register reserves a code, stores the callback with its contract, and
 * at once delivers any result already held in pendingResults or pendingBundle. dispatchResult
 * finds the key by request code and either calls the callback, when the key is in pendingKeys, or
 * stores the raw result in pendingBundle for a later register. unregister releases the code and
 * drops held results and lifecycle observers, while subclasses supply onLaunch.
 */
package com.belretec.messenger.support

import androidx.activity.result.ActivityResultLauncher as ResultLauncher

import androidx.lifecycle.Lifecycle

import android.content.Intent
import android.os.Bundle
import android.util.Log

abstract class ActivityResultRegistry {
    /**
     * codeToKey and keyToCode are inverse maps; reserveRequestCode adds to both and unregister
     * removes from both, so they must always change together.
     */
    val codeToKey: LinkedHashMap<Int, String> = LinkedHashMap<Int, String>()
    val keyToCode: LinkedHashMap<String, Int> = LinkedHashMap<String, Int>()
    val keyToRecord: LinkedHashMap<String, LifecycleBinding> = LinkedHashMap<String, LifecycleBinding>()
    val pendingKeys: ArrayList<String> = ArrayList<String>()
    @Transient
    val callbacks: LinkedHashMap<String, CallbackRecord> = LinkedHashMap<String, CallbackRecord>()
    val pendingResults: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()
    val pendingBundle: Bundle = Bundle()

    abstract fun onLaunch(requestCode: Int, intentFactory: IntentFactory, input: Any?)

    companion object RegistryCompanion {
    }

    /**
     * Returns false only when the request code was never reserved here; otherwise returns true,
     * whether the result was delivered or stored.
     */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val codeToKey: LinkedHashMap<Int, String> = this.codeToKey
        val key: String? = codeToKey[Integer.valueOf(requestCode)]
        if (key == null) {
            return false
        }
        val callbacks: CallbackRecord? = callbacks[key]
        if (callbacks != null) {
            val pendingKeys: ArrayList<String> = pendingKeys
            // Direct delivery needs both a registered callback and the key in pendingKeys;
            // removing the key afterwards means a second result for the same code is stored in
            // pendingBundle instead.
            if (pendingKeys.contains(key)) {
                val contract: IntentFactory = callbacks.contract
                val callback: ValueCallback = callbacks.callback
                callback.accept2(contract.handleResult(resultCode, data))
                pendingKeys.remove(key)
                return true
            }
        }

        // Drops any earlier parsed result for the key, so the raw result in pendingBundle is the
        // one the next register delivers.
        pendingResults.remove(key)
        val pendingResult: PendingResult = PendingResult(resultCode, data)
        pendingBundle.putParcelable(key, pendingResult)
        return true
    }
    fun register(key: String, contract: IntentFactory, callback: ValueCallback): ResultLauncher {
        // Registering the same key again keeps its request code but replaces the stored callback
        // and contract.
        reserveRequestCode(key)
        callbacks[key] = CallbackRecord(callback, contract)
        val pendingResults: LinkedHashMap<String, Any?> = pendingResults
        // Held results are delivered synchronously inside register, before the launcher is
        // returned; values in pendingResults go to the callback as they are, while pendingBundle
        // entries are first parsed through the contract.
        if (pendingResults.containsKey(key)) {
            val result: Any? = pendingResults[key]
            pendingResults.remove(key)
            callback.accept2(result)
        }
        val bundle: Bundle = pendingBundle
        val pendingResult: PendingResult? = BundleParcelables.getParcelable(key, bundle) as PendingResult?
        if (pendingResult != null) {
            bundle.remove(key)
            callback.accept2(contract.handleResult(pendingResult.resultCode, pendingResult.data))
        }
        return ResultLauncher(this, key, contract, 1)
    }
    /**
     * Idempotent per key: a key that already has a code keeps it and nothing is generated.
     */
    fun reserveRequestCode(key: String) {
        val existing: Int? = keyToCode[key]
        if (existing != null) {
            return
        }
        // Takes the first generated request code that is not yet in use
        for (number in IterableUtils.generate(MaxSizeLambda.INSTANCE)) {
            val index: Int = (number as Number).toInt()
            val codeToKey: LinkedHashMap<Int, String> = codeToKey
            if (!codeToKey.containsKey(index)) {
                codeToKey[index] = key
                keyToCode[key] = index
                return
            }
        }
        // Reached only if the generated sequence ends without yielding a free code.
        throw NoSuchElementException("Sequence contains no element matching the predicate.")
    }
    fun unregister(key: String) {
        val pendingKeys: ArrayList<String> = pendingKeys
        // Keys still in pendingKeys keep their request code, so a result arriving after unregister
        // can still be matched by dispatchResult and held.
        if (!pendingKeys.contains(key)) {
            val code: Int? = keyToCode.remove(key)
            if (code != null) {
                codeToKey.remove(code)
            }
        }
        callbacks.remove(key)
        if (pendingResults.containsKey(key)) {
            val pending: Any? = pendingResults[key]
            val str: String = "Dropping pending result for request " + key + ": " + pending
            Log.w("ActivityResultRegistry", str)
            pendingResults.remove(key)
        }
        val pendingBundle: Bundle = pendingBundle
        if (pendingBundle.containsKey(key)) {
            val pendingResult: PendingResult? = BundleParcelables.getParcelable(key, pendingBundle) as PendingResult?
            val str: String = "Dropping pending result for request " + key + ": " + pendingResult
            Log.w("ActivityResultRegistry", str)
            pendingBundle.remove(key)
        }
        val keyToRecord: LinkedHashMap<String, LifecycleBinding> = keyToRecord
        val record: LifecycleBinding? = keyToRecord[key]
        if (record != null) {
            val observers: ArrayList<EventDispatcher> = record.observers
            // Each observer is detached from its lifecycle before the list is cleared and the
            // binding removed, so none stays attached after unregister.
            for (observer in observers) {
                (record.lifecycle).removeObserver(observer)
            }
            observers.clear()
            keyToRecord.remove(key)
        }
    }

    /**
     * Pairs a Lifecycle with the observers added for one key, so unregister can detach all of
     * them.
     */
    class LifecycleBinding(val lifecycle: Lifecycle) {
        val observers: ArrayList<EventDispatcher> = ArrayList<EventDispatcher>()
    }

    class CallbackRecord(val callback: ValueCallback, val contract: IntentFactory) {
    }
}
