/*
 * Event object that the survey's send button carries in its navigation action.
 */
package no.norsatix.tienda.data.usecase.survey

import com.belretec.messenger.support.UiEvent

object SendSurveyFeedback : UiEvent
