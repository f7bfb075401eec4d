/*
 * Four plain enum constants, with no fields or behaviour attached.
 */
package no.norsatix.tienda.app.navigation.model

enum class ChangeProductMode {
    Cart,
    Recipe,
    ListOrDinner,
    LongPressAlternatives,
}
