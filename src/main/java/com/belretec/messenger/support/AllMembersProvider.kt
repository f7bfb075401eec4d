/*
 * Yields the source's declared non-static members combined with its static members.
 */
package com.belretec.messenger.support

class AllMembersProvider(val source: ReflectedClass.Data) : () -> Any? {

    override fun invoke(): Any? = source.declaredNonStaticMembers + source.declaredStaticMembers
}
