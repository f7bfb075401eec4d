/*
 * Keeps the SDK's stored state in SharedPreferences. The auth data and push token go in encrypted
 * files that are opened on first use, and the unread count goes in a plain private file mirrored
 * into a StateFlow. Auth state is stored as small JSON objects whose adapters come from
 * StringFieldsAdapter, which reads and writes only the listed string fields in a fixed order.
 * Writes use apply, so they reach disk asynchronously while the in-memory preferences see them at
 * once.
 */
package com.belretec.messenger.support

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The SDK's preference files that hold secrets (session and push token). */
internal fun encryptedPreferences(context: Context, name: String): SharedPreferences =
    EncryptedSharedPreferences.create(
        context, name,
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

/** Where the session token and the user's identification are kept. */
interface AuthStorage {
    fun preferences(): SharedPreferences
}

class AuthPreferencesStorage(private val context: Context) : AuthStorage {
    /**
     * The encrypted file and its master key are created on the first call to preferences(), not
     * when the storage is built.
     */
    private val preferences by lazy { encryptedPreferences(context, "dixa_auth_references") }

    override fun preferences(): SharedPreferences = preferences

    /**
     * Reads and writes {"name": ..., "email": ...}; getValue throws NoSuchElementException when a
     * field is absent from the stored JSON.
     */
    val identificationAdapter: JsonAdapter<AuthState.Claimed> = StringFieldsAdapter(listOf("name", "email")) {
        AuthState.Claimed(name = it.getValue("name"), email = it.getValue("email"))
    }.withFields { listOf(it.name, it.email) }

    val verificationAdapter: JsonAdapter<AuthState.Verified> = StringFieldsAdapter(listOf("token")) {
        AuthState.Verified(token = it.getValue("token"))
    }.withFields { listOf(it.token) }
}

/** A JSON object of string fields read into and written from [T]. */
private class StringFieldsAdapter<T>(
    private val names: List<String>,
    private val build: (Map<String, String>) -> T,
) {
    /**
     * The names and the list returned by fields are paired by position, so fields must return its
     * values in the order of names.
     */
    fun withFields(fields: (T) -> List<String>): JsonAdapter<T> = object : JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T {
            val values = mutableMapOf<String, String>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                // Keys not in names are skipped, and a repeated key keeps its last value.
                if (name in names) values[name] = reader.nextString() else reader.skipValue()
            }
            reader.endObject()
            return build(values)
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            writer.beginObject()
            // zip stops at the shorter list. Names [name, email] with fields [n, e] writes
            // {"name": n, "email": e}, and any name without a value is left out.
            names.zip(fields(value!!)).forEach { (name, field) -> writer.name(name).value(field) }
            writer.endObject()
        }
    }
}

/** Where the push token is kept. */
interface PushNotificationStorage

interface TokenStorage {
    fun updateSharedPreferences(token: String)
}

class PushNotificationPreferences(context: Context) : PushNotificationStorage, TokenStorage {
    /**
     * Exposed as Lazy so the encrypted file is opened only when a caller first reads value.
     */
    val preferences: Lazy<SharedPreferences> = lazy { encryptedPreferences(context, "dixa_fcm_storage") }

    override fun updateSharedPreferences(token: String) {
        preferences.value.edit().putString("fcm_token_key", token).apply()
    }
}

/** The count of messages the user has not seen, kept across runs. */
interface UnreadMessagesRepository {
    val amountOfUnreadMessages: Flow<Int>

    fun getUnreadCount(): Int

    fun setCount(count: Int)
}

interface UnreadCountStore {
    fun getUnreadCount(): Int
}

class UnreadCounterPreferences(context: Context) : UnreadMessagesRepository, UnreadCountStore {
    val preferences: SharedPreferences = context.getSharedPreferences("dixa_unread_messages", Context.MODE_PRIVATE)

    /**
     * Starts from the stored count when the object is built; afterwards only setCount updates it,
     * not writes made to the file elsewhere.
     */
    override val amountOfUnreadMessages = MutableStateFlow(getUnreadCount())

    override fun getUnreadCount(): Int = preferences.getInt("amount_of_unread_messages", 0)

    override fun setCount(count: Int) {
        preferences.edit().putInt("amount_of_unread_messages", count).apply()
        // Both the file and the flow get the new count; setting an equal value emits nothing,
        // because StateFlow skips equal values.
        amountOfUnreadMessages.value = count
    }
}
