/*
 * Runs one of two host activity actions, chosen by kind. A kind of 0 invalidates the menu, and any
 * other value runs the superclass back-press handling.
 */
package com.belretec.messenger.support

class DelayedRunnable(
    val owner: HostActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner.invalidateMenu()
            }
            else -> {
                try {
                    HostActivity.superOnBackPressed(owner)
                } catch (e: IllegalStateException) {
                    // Only the exception raised once instance state has been saved is swallowed.
                    // Any other message is rethrown, and the NullPointerException case below works
                    // the same way.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
        }
    }
}
