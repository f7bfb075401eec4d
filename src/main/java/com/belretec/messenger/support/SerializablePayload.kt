package com.belretec.messenger.support

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable value whose string form is its [render]ed text.
 */
@Serializable(with = PayloadSerializer::class)
sealed class SerializablePayload : PayloadElement() {

    /**
     * Returns the rendered text, so string concatenation and logging show the payload content.
     */
    override fun toString(): String = render()

    abstract fun render(): String

    companion object {
        /**
         * Returns the serializer for [SerializablePayload].
         */
        fun serializer(): KSerializer<SerializablePayload> = PayloadSerializer
    }
}
