/*
 * Stand-in for androidx.security:security-crypto (EncryptedSharedPreferences, MasterKey), which is
 * not served here (and the Android keystore it needs is absent on the JVM). Same calls; the
 * preferences are the plain file of the given name, stored unencrypted.
 */
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

class MasterKey private constructor(val alias: String) {
    enum class KeyScheme { AES256_GCM }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context, private val alias: String = DEFAULT_MASTER_KEY_ALIAS) {
        fun setKeyScheme(@Suppress("UNUSED_PARAMETER") keyScheme: KeyScheme) = this
        fun build() = MasterKey(alias)
    }

    companion object {
        const val DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_"
    }
}

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }
    enum class PrefValueEncryptionScheme { AES256_GCM }

    @JvmStatic
    fun create(
        context: Context,
        fileName: String,
        @Suppress("UNUSED_PARAMETER") masterKey: MasterKey,
        @Suppress("UNUSED_PARAMETER") keyScheme: PrefKeyEncryptionScheme,
        @Suppress("UNUSED_PARAMETER") valueScheme: PrefValueEncryptionScheme,
    ): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
