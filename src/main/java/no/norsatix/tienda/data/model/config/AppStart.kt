/*
 * Startup outcome states, of which only Loading reports keepSplash as true.
 */
package no.norsatix.tienda.data.model.config

sealed class AppStart {
    val keepSplash: Boolean
        get() = this is Loading

    data object Success : AppStart()
    data object Loading : AppStart()
    data object Error : AppStart()
    data object UnsupportedClient : AppStart()
    data object OktaLoginRequired : AppStart()
}
