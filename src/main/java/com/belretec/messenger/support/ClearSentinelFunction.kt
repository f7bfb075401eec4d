/*
 * Maps an ErrorKotlinType to null and returns every other type unchanged.
 */
package com.belretec.messenger.support

object ClearSentinelFunction : Function1<KotlinType, KotlinType?> {

    override fun invoke(type: KotlinType): KotlinType? {
        if (type is ErrorKotlinType) {
            return null
        }
        return type
    }
}
