package com.belretec.messenger.support

import com.belretec.messenger.settings.data.network.SettingsService
import com.squareup.moshi.Moshi
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The messenger's language from the fetched settings: the preferred tag only when supported, Norwegian "nb"/"nn" as "no", else the org's first base code. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsLocaleTest {
    @Test
    fun resolvesTheLanguage() {
        val service = object : SettingsService { override suspend fun fetchSettings(appClientId: String) = error("unused") }
        val fetcher = SettingsFetcher(service, SharedPreferencesSettingsStorage(RuntimeEnvironment.getApplication(), Moshi.Builder().build()), listOf("en", "no"), CoroutineDispatchers())
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale("nb"))
            assertEquals("en", fetcher.resolveLocale("en", listOf("en-GB", "no")))
            assertEquals("no", fetcher.resolveLocale("sv", listOf("en-GB", "no")))
            Locale.setDefault(Locale("de"))
            assertEquals("pt", fetcher.resolveLocale(null, listOf("pt_BR", "en")))
        } finally {
            Locale.setDefault(device)
        }
    }
}
