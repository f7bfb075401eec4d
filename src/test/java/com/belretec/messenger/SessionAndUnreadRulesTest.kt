package com.belretec.messenger

import com.belretec.messenger.SetCredentialResult.FAILURE_ALREADY_CLAIMED
import com.belretec.messenger.SetCredentialResult.FAILURE_NOT_PROVIDED
import com.belretec.messenger.VerificationResult.FAILURE_ALREADY_VERIFIED
import com.belretec.messenger.stubserver.MessengerServer
import com.belretec.messenger.support.AuthComponent
import com.belretec.messenger.support.IdentityVerifier
import com.belretec.messenger.support.KoinHolder
import com.belretec.messenger.support.refreshSessionToken
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * Session and unread-count rules of the SDK's public API (DixaMessenger against the stand-in server):
 * which identity changes keep the edge session and which start a new one, and how pushes move the unread count.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SessionAndUnreadRulesTest {
    private val server = MessengerServer()

    @After
    fun stop() = MessengerTestSupport.reset(server)

    @Test
    fun identityChangesKeepOrReplaceTheEdgeSession() {
        MessengerTestSupport.init(server)
        val verifier = KoinHolder.koinApp.koin.get<AuthComponent>() as IdentityVerifier
        // a sign-in as the SDK does it: ask the edge with the stored token, keep the answer
        fun signIn() = runBlocking { verifier.refreshSessionToken()!!.also(verifier.repository::saveIdentityToken) }

        val anonymous = signIn()
        assertEquals(FAILURE_NOT_PROVIDED, DixaMessenger.updateUserCredentials(" ", "ada@example.com"))
        assertEquals(null, verifier.repository.loadUserCredentials())
        // the anonymous user claiming a name, then saying it again, stays on the same session
        assertEquals(SetCredentialResult.SUCCESS, DixaMessenger.updateUserCredentials("Ada", "ada@example.com"))
        assertEquals(FAILURE_ALREADY_CLAIMED, DixaMessenger.updateUserCredentials("Ada", "ada@example.com"))
        assertEquals(anonymous, signIn())
        // another person's credentials start a new session
        assertEquals(SetCredentialResult.SUCCESS, DixaMessenger.updateUserCredentials("Bea", "bea@example.com"))
        val bea = signIn()
        assertNotEquals(anonymous, bea)
        // verifying the claimed person keeps her session; the same token again changes nothing, another token is another person
        assertEquals(VerificationResult.SUCCESS, DixaMessenger.verifyUser("a.b.c"))
        assertEquals(FAILURE_ALREADY_VERIFIED, DixaMessenger.verifyUser("a.b.c"))
        assertEquals(bea, signIn())
        assertEquals(VerificationResult.SUCCESS, DixaMessenger.verifyUser("d.e.f"))
        val verified = signIn()
        assertNotEquals(bea, verified)
        // signing the verified user out leaves her session behind; the stored credentials are usable again (no downgrade)
        DixaMessenger.clearVerificationToken()
        val afterVerified = signIn()
        assertNotEquals(verified, afterVerified)
        assertEquals(FAILURE_ALREADY_CLAIMED, DixaMessenger.updateUserCredentials("Bea", "bea@example.com"))
        // clearing the credentials forgets the person and the session: the same credentials are new again
        DixaMessenger.clearUserCredentials()
        assertNotEquals(afterVerified, signIn())
        assertEquals(SetCredentialResult.SUCCESS, DixaMessenger.updateUserCredentials("Bea", "bea@example.com"))
    }

    @Test
    fun messengerPushesRaiseTheCountAndTheListenerHearsEachChange() {
        MessengerTestSupport.init(server)
        val before = DixaMessenger.getUnreadMessagesCount()
        val heard = mutableListOf<Int>()
        val listener = object : DixaMessenger.UnreadMessagesCountListener {
            override fun unreadMessagesCountChanged(amount: Int) { heard += amount }
        }
        fun push(destination: String) = DixaMessenger.PushNotifications.processNewMessage(RemoteMessage.Builder("sdk").setData(mapOf(
            "destination" to destination, "type" to "deliver-message",
            "payload" to """{"type":"Text","message_id":"m1","conversation_id":"c1","content":{"title":null,"text":"Hi","contentType":"text/plain"},"timestamp":null}""",
        )).build())

        DixaMessenger.setUnreadMessagesCountListener(listener)
        assertEquals(listOf(before), heard)
        push("DixaMessengerSDK")
        push("SomeOtherSDK")
        MessengerTestSupport.waitFor { before + 1 in heard }
        assertEquals(before + 1, DixaMessenger.getUnreadMessagesCount())
        assertEquals(listOf(before, before + 1), heard.distinct())

        // once the listener is removed, counts are kept but no longer told
        DixaMessenger.setUnreadMessagesCountListener(null)
        push("DixaMessengerSDK")
        MessengerTestSupport.waitFor { DixaMessenger.getUnreadMessagesCount() == before + 2 }
        assertEquals(before + 2, DixaMessenger.getUnreadMessagesCount())
        assertEquals(listOf(before, before + 1), heard.distinct())
    }
}
