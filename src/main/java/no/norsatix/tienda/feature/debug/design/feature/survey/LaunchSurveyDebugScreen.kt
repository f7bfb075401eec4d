/*
 * Shows a developer screen with two ways to open the post-shopping survey screen, each ending in a
 * navigation event sent through the shared list event handler. The first button always opens it
 * with fixed arguments. The second reads a survey ID typed into a text field, held in a remembered
 * state value. It turns that ID into a survey URL through the injected preference helper before
 * navigating. The text field writes the state and the second button reads it, both to decide
 * whether it is enabled and to build the URL.
 */
package no.norsatix.tienda.feature.debug.design.feature.survey

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.ofs.PostShoppingSurveyScreenDestination
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.survey.postshopping.getSurveyUrl
import org.koin.compose.koinInject

@Composable
fun LaunchSurveyDebugScreen(
    destinationsNavigator: DestinationsNavigator,
    sharedPreferenceHelper: SharedPreferenceHelper = koinInject(),
) {
    // Starts empty, so the ID button is disabled until something is typed. Plain remember keeps
    // the value across recompositions only, not across activity recreation.
    val surveyId = remember {
        mutableStateOf("")
    }
    // Both buttons send their Navigation.Direction through this one handler, tied to the given
    // navigator.
    val listEvents = listEventHandler(
        destinationsNavigator,
    )

    ComposeToolbarListBase(
        destinationsNavigator = destinationsNavigator,
        resourceHelper = previewResourceHelper(),
        toolbarTitle = { "Post-Shopping and Post-Delivery Survey" },
        backgroundColor = TiendaTheme.semanticColors.background.primary,
        listContent = {
            item {
                Text(text = "This screen can be used to launch the survey end-to-end for development purpose.")
            }
            item {
                // Passes the post-shopping analytics screen name plus the literal "debug"
                // positionally, with no survey URL built here.
                TiendaPrimaryButton(
                    text = "Launch survey with test data",
                    onClick = {
                        listEvents(
                            Navigation.Direction(
                                PostShoppingSurveyScreenDestination.invoke(
                                    R.string.analytics_screen_post_shopping_survey,
                                    "debug",
                                )
                            )
                        )
                    },
                    modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding)
                )
            }
            item {
                Text(text = "This screen can be used to launch the survey end-to-end with your test survey ID for development purpose.")
            }
            item {
                Column {
                    KTextInput(
                        input = TiendaInput(
                            title = "Survey ID from Bravo"
                        ),
                        onNextKeyAndInputChange = { text, acceptedByExpectedType ->
                            surveyId.value = text
                        },
                        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding)
                    )
                }
                // Sits after the Column inside the same list item, adding space before the ID
                // button's item.
                CellSpacer()
            }
            item {
                TiendaPrimaryButton(
                    text = "Launch survey with ID",
                    onClick = {
                        val surveyURl = sharedPreferenceHelper.getSurveyUrl(surveyId = surveyId.value)
                        listEvents(
                            Navigation.Direction(
                                PostShoppingSurveyScreenDestination.invoke(
                                    screenName = R.string.analytics_screen_post_delivery_survey,
                                    surveyUrl = surveyURl,
                                )
                            )
                        )
                    },
                    modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
                    enabled = surveyId.value.isNotBlank()
                )
            }
        }
    )
}
