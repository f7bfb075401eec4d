package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService

/**
 * Builds the service from the scoped OkHttp client and Moshi. Only the raw converter is registered
 * with the builder.
 */
val KnowledgeBaseSettingsFactory: (Scope, DefinitionParameters) -> KnowledgeBaseSettingsService = { scoped, _ ->
    val client: OkHttpClient = scoped.get()
    val builder = RetrofitBuilder()
    builder.client = client
    builder.baseUrl("https://ipa.elev.io/api/")
    val moshi: Moshi = scoped.get()
    val converterFactory = LenientMoshiConverterFactory(moshi, raw = false)
    builder.addConverterFactory(LenientMoshiConverterFactory(converterFactory.moshi, raw = true))
    builder.build().create(KnowledgeBaseSettingsService::class.java)
}
