/*
 * Holds a ComponentsApi instance, given at construction, in a private property.
 */
package no.norsatix.tienda.data.usecase.products

import no.norsatix.tienda.api.endpoint.ComponentsApi

class LoadMoreProductUseCase(private val api: ComponentsApi) {
}
