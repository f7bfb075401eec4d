/*
 * Adapts a Retrofit converter so each ResponseBody is decoded by the serializer with the held
 * loader.
 */
package com.belretec.messenger.support

import okhttp3.ResponseBody
import retrofit2.Converter

public class ConverterAdapter(
    val loader: Deserializer,
    val serializer: ResponseBodySerializer
) : Converter<ResponseBody, Any?> {

    override fun convert(value: ResponseBody): Any? {
        return serializer.decode(loader, value)
    }
}
