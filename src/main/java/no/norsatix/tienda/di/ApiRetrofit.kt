@file:JvmName("ApiRetrofitKt")

package no.norsatix.tienda.di

import kotlinx.serialization.json.Json
import no.norsatix.tienda.api.base.NetworkResponseAdapterFactory
import no.norsatix.tienda.app.navigation.Serialization
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The Retrofit setup every [RetrofitConfig] shares: the shop backend at [baseUrl] through
 * [okHttpClient], plain String bodies as they are, everything else as JSON through the app's
 * [Serialization] instance, and endpoints declared as `NetworkResponse<S, E>` wrapped by
 * [NetworkResponseAdapterFactory].
 */
fun createRetrofit(baseUrl: String, okHttpClient: OkHttpClient, json: Json = Serialization.instance()): Retrofit =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(json.asConverterFactory("application/json; charset=UTF-8".toMediaType()))
        .build()
