package com.belretec.messenger.support

import android.os.Bundle

/**
 * Tells whether [bundle] lacks the given key; both kinds make the same test.
 */
class MissingArgumentPredicate(val kind: Int, val bundle: Bundle) : (String) -> Boolean {
    /**
     * Both branches negate containsKey, so the kind value does not change the result.
     */
    override fun invoke(key: String): Boolean = when (kind) {
        0 -> !bundle.containsKey(key)
        else -> !bundle.containsKey(key)
    }
}
