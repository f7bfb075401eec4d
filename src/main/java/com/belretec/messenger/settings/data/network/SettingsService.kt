/*
 * Retrofit builds the implementation from these annotations. Because fetchSettings suspends and
 * returns the body type directly, a non-2xx reply or an unreadable body reaches the calling
 * coroutine as an exception, not as null.
 */
package com.belretec.messenger.settings.data.network

import com.belretec.messenger.settings.data.entity.SettingsDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The messenger's settings (texts, theme, bulletin board, knowledge base, widget mode ...) for the host app's API key,
 * on the edge host. The tree names no path for them (LocaleSettings only calls fetchSettings(appClientId)): this takes
 * `v1/messenger/settings` beside the edge's other `v1/messenger/...` services, with the key as `messengerToken`, the
 * name the session request gives it.
 */
internal interface SettingsService {
    @GET("v1/messenger/settings")
    suspend fun fetchSettings(@Query("messengerToken") appClientId: String): SettingsDto
}
