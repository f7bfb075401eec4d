/*
 * Turns a position into a content type by applying contentType to items[index]; an out-of-range
 * index throws.
 */
package no.norsatix.tienda.core.common.ui.compose.components

internal class TiendaLazyListItemKtTiendaItemsInlinedItemsIndexed2(
    private val items: List<Any?>,
    private val contentType: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
