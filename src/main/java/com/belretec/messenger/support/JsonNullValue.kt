/*
 * Singleton JSON null element whose content, also returned from b(), is the literal text null.
 */
package com.belretec.messenger.support

import kotlinx.serialization.KSerializer

@Serializable(with = IM0::class)
object JsonNullValue : NM0() {
    val content: String = "null"

    override fun b(): String = content

    fun serializer(): KSerializer<JsonNullValue> = IM0.a
}
