/*
 * Binds the base use case contract to SanityCampaignUiModel output.
 */
package no.norsatix.tienda.data.usecase.campaign

import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.campaign.SanityCampaignUiModel

interface SanityUseCase : BaseUseCase<SanityCampaignUiModel>
