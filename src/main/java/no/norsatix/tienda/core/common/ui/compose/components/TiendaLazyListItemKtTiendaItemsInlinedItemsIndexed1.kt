/*
 * Turns a position into a key by passing index and items[index] to key.
 */
package no.norsatix.tienda.core.common.ui.compose.components

internal class TiendaLazyListItemKtTiendaItemsInlinedItemsIndexed1(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
