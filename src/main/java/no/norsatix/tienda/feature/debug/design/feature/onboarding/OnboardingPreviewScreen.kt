/*
 * Builds a debug screen that lists onboarding previews and can launch onboarding from pasted JSON.
 * Three linked rows carry navigation directions to the preview destinations, and their clicks go
 * to a shared list event handler. Text typed into the input goes into local state. The launch
 * button reads that state, decodes it as an OnboardingDto with the app's shared Serialization
 * instance, and passes the result to the injected OnboardingController. The button is disabled
 * until the input holds at least one character.
 */
package no.norsatix.tienda.feature.debug.design.feature.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.OnboardingSheetPreviewScreenDestination
import com.belretec.messenger.support.OnboardingPopUpPreviewScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.api.model.blocks.OnboardingDto
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.DividerType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.onboarding.OnboardingController
import org.koin.compose.koinInject

@Composable
@Destination<DebugGraph>
internal fun OnboardingPreviewScreen(
    destinationsNavigator: DestinationsNavigator,
    loader: ImageLoader = koinInject(),
    controller: OnboardingController = koinInject()
) {
    // One handler built from the navigator is shared by all three rows, so each row's
    // Navigation.Direction goes to the same event handling.
    val listEvents = listEventHandler(destinationsNavigator)
    // The toolbar's back button pops this screen, and the scaffold's inner padding is applied to
    // the column below so the rows start beneath the toolbar.
    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = {
                    destinationsNavigator.popBackStack()
                },
                title = "Onboarding",
                backgroundColor = TiendaTheme.semanticColors.background.primary
            )
        },
        containerColor = TiendaTheme.semanticColors.background.secondary
    ) { innerPadding ->
        var jsonString by remember {
            // Held with remember rather than rememberSaveable, so the pasted text survives
            // recomposition but resets when the screen is recreated, for example on rotation.
            mutableStateOf("")
        }
        Column(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
        ) {

            // The two sheet rows differ only in centered (false here, true in the next row); both
            // open full screen as the root of the flow.
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Onboarding Sheet1",
                    title = "Onboarding Sheet1",
                    subtitle = "Onboarding Sheet with left alignment and photos",
                    navigation = Navigation.Direction(
                        direction = OnboardingSheetPreviewScreenDestination(
                            centered = false,
                            isFullScreen = true,
                            isFlowRoot = true
                        )
                    )
                ),
                imageLoader = loader,
                onEvent = listEvents
            )
            // Each divider is inset at the start by the content padding, so it lines up with the
            // row text rather than the screen edge.
            KDivider(
                modifier = Modifier.padding(start = SpacingTokens.contentPadding),
                type = DividerType.DEFAULT
            )
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Onboarding Sheet2",
                    title = "Onboarding Sheet2",
                    subtitle = "Onboarding Sheet with center alignment and illustrations",
                    navigation = Navigation.Direction(
                        direction = OnboardingSheetPreviewScreenDestination(
                            centered = true,
                            isFullScreen = true,
                            isFlowRoot = true
                        )
                    )
                ),
                imageLoader = loader,
                onEvent = listEvents
            )
            KDivider(
                modifier = Modifier.padding(start = SpacingTokens.contentPadding),
                type = DividerType.DEFAULT
            )

            // The pop-up row passes isEnabled = true, which is the same as that destination's
            // default.
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Onboarding Pop-Up",
                    title = "Onboarding Pop-Up",
                    subtitle = "Onboarding Pop-Up",
                    navigation = Navigation.Direction(
                        direction = OnboardingPopUpPreviewScreenDestination(
                            isEnabled = true
                        )
                    )
                ),
                imageLoader = loader,
                onEvent = listEvents
            )

            KDivider(
                modifier = Modifier.padding(start = SpacingTokens.contentPadding),
                type = DividerType.DEFAULT
            )

            ListHeader(
                item = BlockItemUi.ListHeaderUi(
                    title = "Open onboarding from JSON",
                    hasDivider = false
                ),
                imageLoader = loader
            )

            // Each change replaces jsonString with the whole current text, and the second callback
            // argument is ignored; that update both enables the button and supplies the text to
            // decode.
            KTextInput(
                input = TiendaInput(
                    inputHint = "Paste JSON here",
                    type = TiendaInputType.Default(isMultiLine = false),

                    ),
                modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding)
            ) { text, _ ->
                jsonString = text

            }

            // Decoding runs on the click; malformed JSON or a payload that does not match
            // OnboardingDto is ignored and nothing is launched.
            TiendaPrimaryButton(
                text = "Launch onboarding",
                onClick = {
                    val content = try {
                        // In kotlinx.serialization, SerializationException extends
                        // IllegalArgumentException, so the catch below covers both malformed input
                        // (such as "abc") and JSON that does not fit the DTO.
                        Serialization.instance().decodeFromString<OnboardingDto>(jsonString)
                    } catch (e: IllegalArgumentException) {
                        // Returns only from the onClick lambda, so triggerOnboarding is skipped
                        // and the text stays in the field for editing.
                        return@TiendaPrimaryButton
                    }
                    controller.triggerOnboarding(
                        content
                    )
                },
                modifier = Modifier.padding(SpacingTokens.contentPadding),
                enabled = jsonString.isNotEmpty()
            )
        }
    }
}
