package com.belretec.messenger.support

import java.io.IOException

/**
 * Detaches [entry] from [loader] when writing to it fails.
 */
class CallCancelHandler(val loader: CallLoader, val entry: CallLoader.Entry) :
    ArityLambda(1), Function1<IOException, Unit> {
    override fun invoke(it: IOException) {
        // Detaching is done while holding the loader's lock so it cannot interleave with other
        // loader changes guarded by that lock.
        synchronized(loader) {
            entry.detach()
        }
    }
}
