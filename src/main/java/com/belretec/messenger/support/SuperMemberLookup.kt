/*
 * Looks up target in the given scope. An id of 0 searches members in built-ins mode, and any other
 * id searches super members instead.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class SuperMemberLookup(val target: LookupTarget, val id: Int) : LambdaBase<Any?>(1), Function1<MemberScopeProvider, Any?> {

    override fun invoke(scope: MemberScopeProvider): Any? {
        return when (id) {
            0 -> scope.findMember(target, LookupMode.FROM_BUILTINS)
            else -> scope.findSuperMember(target, LookupMode.WHEN_GET_SUPER_MEMBERS)
        }
    }
}
