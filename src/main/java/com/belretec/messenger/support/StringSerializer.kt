package com.belretec.messenger.support

/**
 * Strings pass straight through to the encoder and decoder with no transformation.
 */
object StringSerializer : KSerializer<String> {

    override val descriptor: ValueDescriptor =
        PrimitiveDescriptor(name = "kotlin.String", kind = PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: ValueReader): String {
        return decoder.readString()
    }
}
