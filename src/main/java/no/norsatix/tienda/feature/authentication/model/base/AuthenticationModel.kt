/*
 * The base for sign-up step models. Equality here uses only the runtime class, title and index.
 */
package no.norsatix.tienda.feature.authentication.model.base

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * One step of the sign-up or account forms as a list item: its title and its place in the flow.
 * Two steps are equal when both match (subclasses add their own fields on top).
 */
abstract class AuthenticationModel(
    override val title: String,
    open val index: Int,
) : GenericListItem {

    /**
     * Data-class subclasses generate their own equals over all constructor properties, which
     * replaces this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AuthenticationModel
        return title == other.title && index == other.index
    }

    /**
     * Matches equals: only title and index are hashed.
     */
    override fun hashCode(): Int = 31 * title.hashCode() + index
}
