package com.belretec.messenger.support

import okhttp3.ResponseBody as ResponsePayload
import retrofit2.Converter as ResponseConverter
import com.belretec.messenger.support.ResponseBodySerializer as PayloadSerializer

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
