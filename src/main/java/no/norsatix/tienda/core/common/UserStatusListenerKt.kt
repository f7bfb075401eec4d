/*
 * Wraps Firebase installation and messaging calls as suspend functions: one deletes the
 * installation and FCM token, then sends an Iterable push registration request; the other reads
 * the installation id and FCM token together. Both catch and log exceptions instead of throwing
 * them.
 */
@file:JvmName("UserStatusListenerKt")

package no.norsatix.tienda.core.common

import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterablePushRegistrationData
import com.iterable.iterableapi.IterablePushRegistrationTask
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import no.norsatix.tienda.data.model.FirebaseIdentifiers
import timber.log.Timber

suspend fun deleteLocalPushToken() {
    try {
        FirebaseInstallations
            .getInstance()
            .delete()
            .await()
        // Runs only after the installation delete succeeds; a failure there skips token deletion
        // and the registration request.
        FirebaseMessaging.getInstance().deleteToken().await()
        // Send a push registration request (action 2) if the client is ready
        val api = IterableApi.p
        if (api.a()) {
            val request = IterablePushRegistrationData(2, api.d, api.e, api.f, api.a?.packageName)
            IterablePushRegistrationTask().execute(request)
        }
    } catch (e: Exception) {
        Timber.e(e, "Something failed during firebase instance id delete")
    }
}

suspend fun getFirebaseIdAndToken(): FirebaseIdentifiers {
    return try {
        val id = FirebaseInstallations.getInstance().id.await()
        val token = FirebaseMessaging.getInstance().token.await()
        FirebaseIdentifiers(id, token)
    } catch (e: Exception) {
        Timber.e(e, "Failed to get firebase instance id and FCM token")
        // If either the id or the token call fails, both values are dropped and default
        // identifiers are returned.
        FirebaseIdentifiers()
    }
}
