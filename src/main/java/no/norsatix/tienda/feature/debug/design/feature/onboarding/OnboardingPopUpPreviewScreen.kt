/*
 * Shows the onboarding pop-up component with fixed sample content as a screen in the debug
 * navigation graph. The screen entry point gets an image loader from Koin and passes it to the
 * content composable, and it wires dismissal to popping the back stack, so closing the pop-up
 * returns to the screen that opened it.
 */
package no.norsatix.tienda.feature.debug.design.feature.onboarding

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingSheetListItem
import no.norsatix.tienda.feature.onboarding.CellOnboardingPopUp
import org.koin.compose.koinInject

/**
 * Takes the image loader as a parameter instead of injecting it, so it can be called outside Koin;
 * with the default no-op callback, dismissing does nothing.
 */
@Composable
fun OnboardingPopUpPreviewContent(
    imageLoader: ImageLoader,
    onBackPress: () -> Unit = {},
) {
    // The item is not remembered, so it is rebuilt on every recomposition; its heading, body text,
    // vector image and button label are fixed sample values.
    val sheetListItem = OnboardingSheetListItem(
        heading = "Hi and welcome to Oda",
        onboardingText = "We recommend choosing a delivery slot first. This way you'll see what items and offers are available for your delivery.\n\nYou can change your slot at any time before payment.",
        image = ImageUi.VectorResource(R.drawable.ic_food),
        buttonText = "Next"
    )
    CellOnboardingPopUp(
        onboarding = sheetListItem,
        buttonText = "Dismiss",
        imageLoader = imageLoader,
        dismissOnboarding = onBackPress
    )
}

@Suppress("UNUSED_PARAMETER")
@Composable
@Destination<DebugGraph>
internal fun OnboardingPopUpPreviewScreen(
    destinationsNavigator: DestinationsNavigator,
    isEnabled: Boolean = true,
    loader: ImageLoader = koinInject()
) {
    // Dismissing the pop-up pops this destination, so the user returns to the preview list.
    OnboardingPopUpPreviewContent(
        imageLoader = loader,
        onBackPress = { destinationsNavigator.popBackStack() },
    )
}
