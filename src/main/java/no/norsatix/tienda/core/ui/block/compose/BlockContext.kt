/*
 * A two-value enum that sets Profile apart from every Other case.
 */
package no.norsatix.tienda.core.ui.block.compose

enum class BlockContext {
    Profile,
    Other,
}
