/*
 * Extends the base use-case contract with a second flow for blocks.
 */
package no.norsatix.tienda.data.usecase.base

import kotlinx.coroutines.flow.Flow

interface BlockUseCase<T> : BaseUseCase<T> {
    val blockFlow: Flow<*>
}
