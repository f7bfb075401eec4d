package no.norsatix.tienda.data.usecase.perks

import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel

/**
 * The perks source PerksViewModel reads: the repository-backed PerksUseCaseImpl, or DebugPerksUseCase
 * for loyalty screen previews.
 */
interface PerksUseCase : BaseUseCase<PerksUiModel>
