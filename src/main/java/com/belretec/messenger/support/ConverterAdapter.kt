package com.belretec.messenger.support

public class ConverterAdapter(
    val loader: Deserializer,
    val serializer: PayloadSerializer
) : ResponseConverter<ResponsePayload, Any?> {

    /**
     * Decoding goes to the serializer, paired with the stored deserializer.
     */
    override fun convert(value: ResponsePayload): Any? {
        return serializer.decode(loader, value)
    }
}
