/*
 * Swaps argument order, calling the key function with the item first, then the index.
 */
package no.norsatix.tienda.core.common.ui.compose.components

internal class TiendaLazyListItemKtTiendaItems3(
    private val key: (Any?, Int) -> Any,
) : (Int, Any?) -> Any {
    override fun invoke(
        index: Int,
        item: Any?,
    ): Any = key(item, index)
}
