/*
 * Declares three constants, Increase, Decrease and Add, for an amount button.
 */
package no.norsatix.tienda.core.ui.model.amount

enum class AmountButtonType {
    Increase,
    Decrease,
    Add
}
