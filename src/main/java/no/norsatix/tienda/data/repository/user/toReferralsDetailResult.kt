/*
 * Converts the referral details DTO to its model with toModel and wraps it in DataResult.Success,
 * so this step never reports an error.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.referral.model.ReferralsDetails
import no.norsatix.tienda.feature.referral.model.ReferralsDetailsDto
import no.norsatix.tienda.feature.referral.model.toModel

suspend fun toReferralsDetailResult(dto: ReferralsDetailsDto): DataResult<ReferralsDetails> {
    return DataResult.Success(dto.toModel())
}
