/*
 * A predicate that ignores its argument and checks whether KeyRegistry.keys contains the key
 * derived from key.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class ContainsKeyPredicate(val key: KeySource) : Lambda<Boolean>(1), Function1<Beans, Boolean> {

    override fun invoke(item: Beans): Boolean {
        return KeyRegistry.keys.containsKey(keyOf(key))
    }
}
