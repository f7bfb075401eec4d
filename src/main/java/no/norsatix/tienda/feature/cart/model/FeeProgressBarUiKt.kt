/*
 * Converts the API fee progress bar DTOs into their UI models, with toFeeProgressBarUi calling the
 * other two mappers for its nested conditions and progress bar. The JvmName annotation sets the
 * name of the Java class that holds these functions.
 */
@file:JvmName("FeeProgressBarUiKt")

package no.norsatix.tienda.feature.cart.model

import no.norsatix.tienda.api.model.cart.ConditionsDto
import no.norsatix.tienda.api.model.cart.FeeProgressBarDto
import no.norsatix.tienda.api.model.cart.ProgressBarDto

/**
 * Null conditions stay null and do not make the mapping fail.
 */
fun FeeProgressBarDto.toFeeProgressBarUi(): FeeProgressBarUi = FeeProgressBarUi(
    description = description,
    conditions = conditions?.toConditionsUi(),
    progressBar = progressBarDto.toProgressBarUI()
)

fun ConditionsDto.toConditionsUi(): ConditionsUi = ConditionsUi(
    title = title,
    description = description,
)

fun ProgressBarDto.toProgressBarUI(): ProgressBarUi = ProgressBarUi(
    percentage = percentage,
    currentStepIndex = currentStepIndex,
    totalNumberOfSteps = totalNumberOfSteps
)
