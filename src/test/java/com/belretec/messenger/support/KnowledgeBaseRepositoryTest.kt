package com.belretec.messenger.support

import android.content.Context
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService
import com.belretec.messenger.MessengerTestSupport
import com.belretec.messenger.stubserver.MessengerServer
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit

/** Knowledge-base repository rules: it asks for the stored company in the messenger's language ("no" asked as "nb"), and not without a company. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class KnowledgeBaseRepositoryTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun asksForTheStoredCompanyInTheKnowledgeBaseLanguage() = runBlocking {
        MessengerTestSupport.init(server)
        val koin = KoinHolder.koinApp.koin
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dixa_messenger_settings", Context.MODE_PRIVATE)
        prefs.edit().putString("dixa_integrations_knowledge_base_type", "elevio").putString("dixa_integrations_elevio_company_id", "co-1").commit()
        (koin.get<LanguageService>() as LanguageServiceImpl).language.value = "no"
        val sessions = koin.get<SessionRepository>().apply { saveIdentityToken("token-1") }
        val retrofit = koin.get<Retrofit>()
        val repository = KnowledgeBaseRepository(
            retrofit.create(KnowledgeBaseService::class.java), retrofit.create(KnowledgeBaseSettingsService::class.java), sessions, koin.get(),
        )

        assertEquals(Triple("token-1", "co-1", "nb"), repository.getSessionInfo())
        assertEquals(true, repository.getSettings().articleFeedBackEnabled)
        assertEquals("co-1" to "nb", server.kbSettingsAsked.last())

        prefs.edit().remove("dixa_integrations_elevio_company_id").commit()
        assertThrows(IllegalStateException::class.java) { runBlocking { repository.getSessionInfo() } }
        Unit
    }

    @Test
    fun settingsLoadFailingInTheBackgroundLeavesSettingsNull() = runBlocking {
        // no session token and no knowledge-base company stored: the settings load started at creation fails
        MessengerTestSupport.init(server)
        val koin = KoinHolder.koinApp.koin
        val crashes = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            val retrofit = koin.get<Retrofit>()
            val repository = KnowledgeBaseRepository(
                retrofit.create(KnowledgeBaseService::class.java), retrofit.create(KnowledgeBaseSettingsService::class.java), koin.get<SessionRepository>(), koin.get(),
            )
            repository.coroutineContext[Job]!!.children.toList().joinAll()

            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
            assertNull(repository.settings)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
