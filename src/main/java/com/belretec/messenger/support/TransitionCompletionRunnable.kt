/*
 * Runs when a fragment transition for an operation completes. It logs the completion and then
 * passes fragmentEvent to operation.c. Every kind value goes through the same steps.
 */
package com.belretec.messenger.support

import android.util.Log

class TransitionCompletionRunnable(
    @JvmField val operation: androidx.fragment.app.G.d,
    @JvmField val fragmentEvent: androidx.fragment.app.d.e,
    @JvmField val kind: Int,
    ) : Runnable {
        public override fun run() {
            when (kind) {
                0 -> {
                    // Level 2 is Log.VERBOSE, so the message is written only when the
                    // FragmentManager tag is loggable at verbose.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager",
                            "Transition for operation $operation has completed")
                    }
                    operation.c(fragmentEvent)
                }

                else -> {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager",
                            "Transition for operation $operation has completed")
                    }
                    operation.c(fragmentEvent)
                }
            }
        }
    }
