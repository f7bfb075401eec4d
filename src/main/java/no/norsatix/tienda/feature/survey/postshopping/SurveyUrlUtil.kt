/*
 * Builds the survey detail API URL from the stored host address and a survey id.
 */
package no.norsatix.tienda.feature.survey.postshopping

import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper

fun SharedPreferenceHelper.getSurveyUrl(surveyId: String) =
	"$fullHostAddress/api/v1/surveys/$surveyId/detail/"
