/*
 * Stores and reads the session token and the user's identification and verification JSON in auth
 * preferences, and requests a new session token from the network service. The push token saved
 * under the FCM key is attached to the request when present. Each method casts its storage to a
 * concrete preferences class, so any other implementation throws ClassCastException.
 */
package com.belretec.messenger.support

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto
import com.belretec.messenger.auth.data.network.SessionService

class SessionRepository(
    val sessionService: SessionService,
    val authStorage: AuthStorage,
    val pushNotificationStorage: PushNotificationStorage
) : SessionDataSource {
    suspend fun requestSessionToken(
        userIdentification: String,
        userVerification: String?
    ): String {
        // With no saved push token the request carries null notification data.
        val fcmPushToken = (pushNotificationStorage as PushNotificationPreferences).preferences.value
            .getString("fcm_token_key", null)
        val requestBody = SessionTokenRequestDto(
            userIdentification,
            userVerification,
            fcmPushToken?.let { SessionTokenRequestDto.NotificationsDataDto(it) }
        )
        // Suspends for the network call and returns only the token field of the response.
        return sessionService.getSessionToken(requestBody).token
    }

    /**
     * commit writes synchronously, so the token is on disk once this returns.
     */
    fun saveIdentityToken(token: String?) {
        // A null token, passed to putString, removes the key, so a later getSessionToken returns
        // null.
        val editor = (authStorage as AuthPreferencesStorage).preferences().edit()
        editor.putString("session_token", token)
        editor.commit()
    }

    fun getSessionToken(): String? {
        return (authStorage as AuthPreferencesStorage).preferences().getString("session_token", null)
    }

    fun saveUserCredentials(credentials: AuthState.Claimed) {
        val storage = authStorage as AuthPreferencesStorage
        val editor = storage.preferences().edit()
        // Credentials are serialized to JSON by the storage's adapter and written synchronously by
        // commit.
        editor.putString("user_identification", storage.identificationAdapter.toJson(credentials))
        editor.commit()
    }

    fun saveUserVerification(credentials: AuthState.Verified) {
        val storage = authStorage as AuthPreferencesStorage
        val editor = storage.preferences().edit()
        editor.putString("user_verification", storage.verificationAdapter.toJson(credentials))
        editor.commit()
    }

    fun clearSessionToken() {
        val editor = (authStorage as AuthPreferencesStorage).preferences().edit()
        editor.remove("session_token")
        // Unlike the saves, apply writes to disk in the background, although the in-memory
        // preferences change at once.
        editor.apply()
    }

    fun loadUserCredentials(): AuthState.Claimed? {
        val storage = authStorage as AuthPreferencesStorage
        // A missing key yields null, and any exception during reading, parsing or casting is
        // logged at level 2 and also yields null.
        return try {
            val string = storage.preferences().getString("user_identification", null)
            if (string != null) {
                storage.identificationAdapter.fromJson(string) as AuthState.Claimed
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.log(2, "Dixa SDK could not parse saved user credentials", null, e)
            null
        }
    }

    fun loadUserVerification(): AuthState.Verified? {
        val storage = authStorage as AuthPreferencesStorage
        // Same handling as for credentials: a missing key or any failure during parsing or casting
        // gives null after logging.
        return try {
            val string = storage.preferences().getString("user_verification", null)
            if (string != null) {
                storage.verificationAdapter.fromJson(string) as AuthState.Verified
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.log(2, "Dixa SDK could not parse saved user verification data", null, e)
            null
        }
    }
}
