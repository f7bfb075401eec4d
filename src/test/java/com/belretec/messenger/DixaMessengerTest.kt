/*
 * Exercises the SDK's public entry points as a host app would use them: building a configuration,
 * init and configure, then the credential and verification results in a fixed order. It then
 * registers an unread-count listener and changes the count through the repository the SDK resolves
 * from its Koin container. The main looper is idled by hand so that work posted to it runs.
 */
package com.belretec.messenger

import android.os.Looper
import com.belretec.messenger.support.KoinHolder
import com.belretec.messenger.support.UnreadMessagesRepository
import no.norsatix.tienda.stubdevice.AndroidKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The public API as the app calls it: init, configure, credentials and the unread count listener. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DixaMessengerTest {

    @Test
    fun initCredentialsAndUnreadListener() {
        // The configuration is built once and passed to both init and configure.
        val config = DixaMessenger.Configuration.Builder()
            .setApiKey("test-key")
            .setLogLevel(LogLevel.NONE)
            .setPreferredLanguage("no")
            .build()
        // the device's AndroidKeyStore provider (absent on the JVM), which the SDK's encrypted preferences use
        AndroidKeyStoreProvider.install()
        DixaMessenger.init(config, RuntimeEnvironment.getApplication())
        DixaMessenger.configure(config)
        // start from no stored identity, whatever an earlier test left
        DixaMessenger.clearVerificationToken()
        DixaMessenger.clearUserCredentials()

        // Expected results in order: the first credentials succeed, setting the same ones again is
        // already claimed, verification succeeds, and then setting other credentials is refused as
        // a downgrade.
        assertEquals(SetCredentialResult.SUCCESS, DixaMessenger.updateUserCredentials("Kari", "kari@example.com"))
        assertEquals(SetCredentialResult.FAILURE_ALREADY_CLAIMED, DixaMessenger.updateUserCredentials("Kari", "kari@example.com"))
        assertEquals(VerificationResult.SUCCESS, DixaMessenger.verifyUser("token-1"))
        assertEquals(SetCredentialResult.FAILURE_DOWNGRADE, DixaMessenger.updateUserCredentials("Ola", "ola@example.com"))

        val before = DixaMessenger.getUnreadMessagesCount()
        val counts = mutableListOf<Int>()
        DixaMessenger.setUnreadMessagesCountListener(object : DixaMessenger.UnreadMessagesCountListener {
            override fun unreadMessagesCountChanged(amount: Int) { counts += amount }
        })
        // The repository is fetched from the SDK's Koin container and changed directly, as if the
        // count came from the server.
        KoinHolder.koinApp.koin.get<UnreadMessagesRepository>().setCount(3)
        // The loop idles the main looper every 20 ms for up to 5 seconds until 3 is reported,
        // since work posted to that looper does not run on its own under Robolectric.
        val until = System.currentTimeMillis() + 5000
        while (3 !in counts && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The listener must first report the count held when it was set and then 3: a before of 0
        // expects [0, 3], while a before of 3 collapses to [3] after distinct.
        assertEquals(listOf(before, 3).distinct(), counts.distinct())
        assertEquals(3, DixaMessenger.getUnreadMessagesCount())
    }
}
