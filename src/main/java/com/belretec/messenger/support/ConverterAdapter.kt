package com.belretec.messenger.support

import okhttp3.ResponseBody
import retrofit2.Converter
import com.belretec.messenger.support.ResponseBodySerializer as PayloadSerializer

public class ConverterAdapter(
    val loader: Deserializer,
    val serializer: PayloadSerializer
) : Converter<ResponseBody, Any?> {

    /**
     * Decoding goes to the serializer, paired with the stored deserializer.
     */
    override fun convert(value: ResponseBody): Any? {
        return serializer.decode(loader, value)
    }
}
