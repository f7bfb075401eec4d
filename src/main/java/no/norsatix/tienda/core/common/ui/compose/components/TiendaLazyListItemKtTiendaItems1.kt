/*
 * A function object that ignores its argument and always returns null.
 */
package no.norsatix.tienda.core.common.ui.compose.components

internal object TiendaLazyListItemKtTiendaItems1 : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
