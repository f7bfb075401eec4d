/*
 * Product event identified only by an integer id, so any two events with the same id are equal.
 */
package no.norsatix.tienda.feature.products.events

class ProductClicked(val id: Int) : ProductEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ProductClicked -> false
        id != other.id -> false
        else -> true
    }

    override fun hashCode(): Int {
        // Int.hashCode returns the value itself, so id 42 hashes to 42.
        return id.hashCode()
    }

    override fun toString(): String {
        return "ProductClicked(id=$id)"
    }
}
