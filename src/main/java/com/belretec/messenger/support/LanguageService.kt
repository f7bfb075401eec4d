/*
 * Holds the SDK's language as a state flow that InitMessengerSettingsCoroutine sets together with
 * the API key. The locale given to screens reads that flow on every call.
 */
package com.belretec.messenger.support

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/** The language the SDK speaks to the user in, and the API key it runs with. */
interface LanguageService {
    /** The SDK's current locale, for the screens' configuration. */
    val locale: LanguageLocale
}

fun interface LanguageLocale {
    fun languageCode(): String
}

class LanguageServiceImpl : LanguageService {
    /** The preferred language set by the host app, or the device's. */
    val language = MutableStateFlow(Locale.getDefault().language)

    var apiKey: String? = null

    /**
     * Reads language.value at each call, so a language set after construction is seen.
     */
    override val locale = LanguageLocale { language.value }
}

/**
 * Takes the API key and the preferred language (the device's when none is given) of a new
 * configuration.
 */
suspend fun InitMessengerSettingsCoroutine(
    languageService: LanguageService,
    apiKey: String,
    language: String?,
    @Suppress("UNUSED_PARAMETER") authComponent: AuthComponent,
) {
    // Works only with LanguageServiceImpl; any other implementation throws ClassCastException
    // here.
    val service = languageService as LanguageServiceImpl
    service.apiKey = apiKey
    service.language.value = language ?: Locale.getDefault().language
}
