/*
 * Returns a parameterized type's owner if that owner is itself parameterized, otherwise null.
 */
package com.belretec.messenger.support

import java.lang.reflect.ParameterizedType

object OwnerTypeExtractor : Function1<ParameterizedType, ParameterizedType?> {
    override fun invoke(it: ParameterizedType): ParameterizedType? = it.ownerType as? ParameterizedType
}
