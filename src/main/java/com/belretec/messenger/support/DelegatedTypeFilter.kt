/*
 * A predicate that returns true when the given TypeRef, once unwrapped, is a DelegatedType.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

object DelegatedTypeFilter : LambdaBase<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (p1 as TypeRef).unwrap() is DelegatedType
}
