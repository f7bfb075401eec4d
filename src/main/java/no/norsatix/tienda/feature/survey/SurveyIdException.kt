/*
 * Exception whose optional message overrides the base message property.
 */
package no.norsatix.tienda.feature.survey

class SurveyIdException(override val message: String? = null) : Exception()
