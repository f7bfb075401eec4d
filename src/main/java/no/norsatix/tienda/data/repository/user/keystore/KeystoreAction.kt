/*
 * Lists the three operations a UserKeyStoreHelper call can request.
 */
package no.norsatix.tienda.data.repository.user.keystore

enum class KeystoreAction {
    ENCRYPT,
    DECRYPT,
    DELETE,
}
