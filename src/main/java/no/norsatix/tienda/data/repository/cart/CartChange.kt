/*
 * Sealed root of the cart change types, as a custom data source change typed to a nullable
 * CartDto; direct subclasses must share its package and module.
 */
package no.norsatix.tienda.data.repository.cart

import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange

sealed class CartChange : DataSourceChange.Custom<CartDto?>()
