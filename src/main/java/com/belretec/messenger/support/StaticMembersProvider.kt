/*
 * Supplies one collection holding the builder's declared static members followed by its inherited
 * ones.
 */
package com.belretec.messenger.support

import com.belretec.messenger.support.jP0

class StaticMembersProvider(private val builder: jP0.a) : () -> Collection<Any?> {
    override fun invoke(): Collection<Any?> {
        // The plus operator builds a new list with declared members first and keeps any
        // duplicates.
        val constructors: Collection<Any?> = builder.declaredStaticMembers + builder.inheritedStaticMembers
        return (constructors)
    }

}
