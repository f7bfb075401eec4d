/*
 * A Runnable that performs one of several deferred callbacks, chosen by kind. code and payload are
 * passed to a callback reached through target. The casts to target's and payload's types have to
 * match the kind, or run throws a ClassCastException.
 */
package com.belretec.messenger.support

import androidx.activity.result.ActivityResultRegistry
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import java.io.Serializable

class RunnableTask2(
    @JvmField val code: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any?,
    ) : Runnable {
        /**
         * The closeable becomes the payload; the arguments are only reordered.
         */
        constructor(target: Any, closeable: AutoCloseable?, code: Int, kind: Int) : this(code, kind, target, closeable)

        public override fun run() {
            when (kind) {
                0 -> (target as EventListener2).onDetails(code, payload as EventDetails)
                1 -> (target as EventListener2).onPayload(code, payload as EventPayload)
                2 -> ((target as CaptureHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
                    payload as CameraCaptureSession, code)
                3 -> ((target as StateHolder).callback as CameraDevice.StateCallback).onError(payload as CameraDevice, code)
                4 -> {
                    val wrapper = payload as IntentFactory.Wrapper<*>
                    val registry: ActivityResultRegistry = target as ActivityResultRegistryImpl
                    // An unknown request code has no key, so the result is dropped.
                    val key = registry.codeToKey.get(code) as String?
                    if (key != null) {
                        val callbackRecord =
                          registry.callbacks.get(key) as ActivityResultRegistry.CallbackRecord<*>?
                        val callback = callbackRecord?.callback
                        val value = wrapper.value
                        // If no callback is registered yet, the pending bundle entry is removed
                        // and the value is parked in pendingResults for later delivery.
                        if (callback == null) {
                            registry.pendingBundle.remove(key)
                            registry.pendingResults.put(key, value)
                        } else {
                            // The callback fires only if the key was still pending, and removing
                            // it means a second dispatch for the same key delivers nothing.
                            if (registry.pendingKeys.remove(key)) {
                                callback.onResult(value)
                            }
                        }
                    }
                }
                // Delivers result code 0 with an intent carrying the SendIntentException, so the
                // receiver sees a failed intent-sender launch.
                5 -> (target as ActivityResultRegistryImpl).dispatchResult(
                    code,
                    0,
                    Intent()
                      .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                      .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException))
                else -> (target as AssetModelLoader).callback.dispatchTask(
                    code,
                    payload as Serializable)
            }
        }
    }
