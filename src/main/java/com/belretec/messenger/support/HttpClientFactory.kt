/*
 * Builds the OkHttpClient handed out by Koin, fetching a ChatComponent from the scope and wrapping
 * it in a SocketInterceptor.
 */
package com.belretec.messenger.support

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientFactory {

    fun create(scope: Scope, parameters: ParametersHolder): OkHttpClient {

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.HEADERS

        val well = scope.get<ChatComponent>()

        OkHttpClient.Builder().apply {

            // Added to interceptors() rather than networkInterceptors(), so OkHttp runs it once
            // per call, ahead of its redirect and retry handling.
            interceptors().add(SocketInterceptor(well))

            b(3, TimeUnit.SECONDS)
        }.build().let {
            return it
        }
    }
}
