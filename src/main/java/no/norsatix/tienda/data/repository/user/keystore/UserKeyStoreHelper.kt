/*
 * Runs one keystore action on an optional value, returning an optional string.
 */
package no.norsatix.tienda.data.repository.user.keystore

interface UserKeyStoreHelper {
    fun doKeyStoreAction(action: KeystoreAction, value: String? = null): String?
}
