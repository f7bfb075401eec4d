package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.app.navigation.model.ShopListParam

/**
 * Product event wrapping a ShopListParam; equality and hashing delegate to the param, so
 * ShopListParam's own equals and hashCode decide whether two events match.
 */
class ShopListProductClicked(val param: ShopListParam) : ProductEvent() {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ShopListProductClicked -> false
        param != other.param -> false
        else -> true
    }

    override fun hashCode(): Int {
        return param.hashCode()
    }

    override fun toString(): String {
        return "ShopListProductClicked(param=$param)"
    }
}
