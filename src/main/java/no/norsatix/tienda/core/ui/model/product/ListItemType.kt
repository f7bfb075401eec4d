/*
 * Lists the three kinds of row a KolibriListItem can represent.
 */
package no.norsatix.tienda.core.ui.model.product

public enum class ListItemType {
    Dinner,
    ShoppingList,
    Recipe,
}
