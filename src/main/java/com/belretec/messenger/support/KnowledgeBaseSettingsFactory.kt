package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService

/**
 * Builds the service from the scoped OkHttp client and Moshi. Only the lenient converter is registered
 * with the builder.
 */
val KnowledgeBaseSettingsFactory: (Scope, ParametersHolder) -> KnowledgeBaseSettingsService = { scoped, _ ->
    val client: OkHttpClient = scoped.get()
    val builder = Retrofit.Builder()
    builder.client(client)
    builder.baseUrl("https://ipa.elev.io/api/")
    val moshi: Moshi = scoped.get()
    val converterFactory = MoshiConverterFactory.create(moshi)
    builder.addConverterFactory(converterFactory.asLenient())
    builder.build().create(KnowledgeBaseSettingsService::class.java)
}
