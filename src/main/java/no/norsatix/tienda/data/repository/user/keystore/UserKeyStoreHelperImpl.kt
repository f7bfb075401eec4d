package no.norsatix.tienda.data.repository.user.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import timber.log.Timber
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper

/**
 * Keeps one string encrypted with an AES-GCM key in the Android KeyStore; the IV and ciphertext
 * are stored in shared preferences.
 */
class UserKeyStoreHelperImpl(
    private val sharedPreferencesHelper: SharedPreferenceHelper,
) : UserKeyStoreHelper {
    private var keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
    private val aliasKey = getKey()

    init {
        try {
            // The Android KeyStore takes no load parameter; a failure here is logged and not
            // rethrown.
            keyStore.load(null)
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize KeyStore")
        }
    }

    /**
     * Synchronized so one call's IV and ciphertext writes cannot interleave with another call's
     * key change or read.
     */
    @Synchronized
    override fun doKeyStoreAction(action: KeystoreAction, value: String?): String? {
        var decyptedValue: String? = null
        when (action) {
            KeystoreAction.ENCRYPT -> {
                encryptString(aliasKey, value)
            }

            KeystoreAction.DECRYPT -> {
                // With no key generated under the alias yet, decryption is skipped and null is
                // returned.
                if (keyStore.getEntry(aliasKey, null) != null) {
                    decyptedValue = decryptString(aliasKey)
                }
            }

            KeystoreAction.DELETE -> deleteKey()
        }
        return decyptedValue
    }

    /**
     * Encrypts a string using the specified alias key and encryption algorithm.
     *
     * @param aliasKey The alias key under which a new encryption key is generated in the KeyStore.
     * @param stringToEncrypt The string to be encrypted.
     */
    private fun encryptString(aliasKey: String, stringToEncrypt: String?) {
        try {
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
            val parameterSpec = KeyGenParameterSpec.Builder(
                aliasKey,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
            keyGenerator.init(parameterSpec)
            // Each call generates a new key under the same alias, replacing the earlier one, so
            // only the most recently saved value can be decrypted.
            val secretKey: SecretKey = keyGenerator.generateKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            // For GCM the cipher picks the IV at init; it must be stored to decrypt later.
            val iv = cipher.iv
            sharedPreferencesHelper.saveEncryptedData(CIPHER_IV, iv)
            val encryptedValue = cipher.doFinal(stringToEncrypt?.toByteArray())
            sharedPreferencesHelper.saveEncryptedData(CONFIG_KEY, encryptedValue)
        } catch (e: Exception) {
            Timber.e(e, "Failed to encrypt")
        }
    }

    /**
     * Decrypts a string using the specified alias key and decryption algorithm.
     *
     * @param aliasKey The alias key used to retrieve the encryption key from the KeyStore.
     * @return The decrypted string, or null if the decryption fails.
     */
    private fun decryptString(aliasKey: String): String? {
        try {
            val entry = keyStore.getEntry(aliasKey, null) as? KeyStore.SecretKeyEntry ?: return null
            val secretKey = entry.secretKey
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            // Retrieve the IV parameters
            val iv: ByteArray =
                sharedPreferencesHelper.getEncryptedData(CIPHER_IV, ByteArray(128)) ?: return null
            // 128 is the GCM tag length in bits and must match the tag appended at encryption.
            val parameterSpec = GCMParameterSpec(128, iv)

            // Initialize the cipher for decryption with the IV
            cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec)
            val encryptedValue: ByteArray =
                sharedPreferencesHelper.getEncryptedData(CONFIG_KEY, ByteArray(128)) ?: return null
            // Throws, and so returns null, when the stored IV or ciphertext does not match the
            // current key.
            val decryptedValue = cipher.doFinal(encryptedValue)
            return String(decryptedValue)
        } catch (e: Exception) {
            Timber.e(e, "Failed to decrypt")
        }
        return null
    }

    /**
     * Deletes the encryption key associated with the specified alias key from the KeyStore.
     */
    private fun deleteKey() {
        try {
            keyStore.deleteEntry(aliasKey)
        } catch (e: KeyStoreException) {
            Timber.e(e, "Failed to delete key")
        }
    }

    /**
     * Decodes the alias under which the key is kept in the KeyStore.
     *
     * @return The decoded alias string.
     */
    private fun getKey(): String {
        val decodedStringBytes: ByteArray =
            Base64.decode("VElFTkRBX0FMSUFTX0tFWQ==", Base64.DEFAULT)
        return String(decodedStringBytes)
    }

    companion object {
        private const val CONFIG_KEY = "CONFIG"
        private const val CIPHER_IV = "CIPHER_IV"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
