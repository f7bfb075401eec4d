/*
 * A function object that returns its KotlinType argument unchanged.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

object IdentityFunction : Lambda<KotlinType>(1), Function1<KotlinType, KotlinType> {

    override fun invoke(item: KotlinType): KotlinType {
        return item
    }
}
