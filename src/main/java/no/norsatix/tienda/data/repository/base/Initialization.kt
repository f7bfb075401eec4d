/*
 * Only Idle makes shouldInitialize true, so initialization starts once and not again while Loading
 * or Ready.
 */
package no.norsatix.tienda.data.repository.base

sealed class Initialization {

    data object Idle : Initialization()
    data object Loading : Initialization()
    data object Ready : Initialization()

    fun shouldInitialize() = when (this) {
        Idle -> true
        Loading -> false
        Ready -> false
    }
}
