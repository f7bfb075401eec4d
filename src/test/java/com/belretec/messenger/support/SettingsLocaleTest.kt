/*
 * Tests LocaleSettings against a fake SettingsService and real SharedPreferences-backed storage.
 * The first test changes the device locale and the org's locales between fetches and reads the
 * selected language after each one. The second test checks that, with no saved settings, the
 * config's greeting title comes from the string resource.
 */
package com.belretec.messenger.support

import com.belretec.messenger.settings.data.entity.SettingsDto
import com.belretec.messenger.settings.data.network.SettingsService
import com.squareup.moshi.Moshi
import java.util.Locale
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The messenger's language from the fetched settings: the preferred tag only when supported, Norwegian "nb"/"nn" as "no", else the org's first base code; with no saved title, the default greeting title. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsLocaleTest {
    @Test
    fun resolvesTheLanguage() {
        // This is a var because the fake service reads it on every fetch, so a later reassignment
        // changes the next response.
        var orgLocales = listOf("en-GB", "no")
        val service = object : SettingsService {
            override suspend fun fetchSettings(appClientId: String) = SettingsDto(null, SettingsDto.Style(SettingsDto.Theme("#ffffff")),
                SettingsDto.General(emptyMap(), emptyMap(), false, null, orgLocales, null, "none", null, null, null, null))
        }
        // Only "en" and "no" are supported here.
        val settings = LocaleSettings(service, SharedPreferencesSettingsStorage(RuntimeEnvironment.getApplication(), Moshi.Builder().build()), listOf("en", "no"), CoroutineDispatchers())
        fun language(preferred: String?) = runBlocking { settings.fetchSettings("key", preferred) }.let { settings.getSelectedLanguage() }
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale("nb"))
            // The expected result is "no": "sv" is unsupported and the device locale is "nb".
            assertEquals("no", language("sv"))
            // A supported preferred tag is returned as is.
            assertEquals("en", language("en"))
            Locale.setDefault(Locale("de"))
            orgLocales = listOf("pt_BR", "en")
            // No tag is preferred and "de" is unsupported, so the org's first entry "pt_BR" is cut
            // to its base code "pt".
            assertEquals("pt", language(null))
        } finally {
            // The default locale is restored so later tests see the original one.
            Locale.setDefault(device)
        }
    }

    @Test
    fun greetingTitleWithoutASavedOneIsTheDefault() {
        val service = object : SettingsService {
            // Any fetch throws, so a passing test shows that getMessengerConfig answers without
            // fetching.
            override suspend fun fetchSettings(appClientId: String) = error("not fetched")
        }
        val app = RuntimeEnvironment.getApplication()
        val settings = LocaleSettings(service, SharedPreferencesSettingsStorage(app, Moshi.Builder().build()), listOf("en"), CoroutineDispatchers())
        assertEquals(app.getString(R.string.dixa_greeting_title), settings.getMessengerConfig().greeting!!.title)
    }
}
