/*
 * Resolves scopeHolder.scope through owner in DECLARED mode, reading the scope on each call rather
 * than at construction.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class ScopeResolver(val scopeHolder: ScopeOwner.ScopeHolder, val owner: ScopeOwner) : Lambda<Any?>(0), Function0<Any?> {

    override operator fun invoke(): Any? {
        return owner.resolve(
            scopeHolder.scope,
            ResolveMode.DECLARED
        )
    }
}
