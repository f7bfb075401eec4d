/*
 * Previews the onboarding sheet as a debug screen, using fixed three-page content in either a
 * centered or a left-aligned layout. The screen picks one of two content composables from its
 * centered flag. Each one builds an OnboardingUi.Sheet with hard-coded text and drawables and
 * passes it to CellOnboardingModal, together with the image loader and resource helper. Events the
 * modal emits flow back through onEffect to the screen, which reacts only to the completed event,
 * by leaving the preview.
 */
package no.norsatix.tienda.feature.debug.design.feature.onboarding

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.OnboardingAlignment
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingSheetListItem
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingUi
import no.norsatix.tienda.feature.onboarding.CellOnboardingModal
import no.norsatix.tienda.feature.onboarding.OnboardingEvents
import org.koin.compose.koinInject

/**
 * The helper and loader default to Koin injection, so a caller needs to pass only centered and the
 * navigator.
 */
@Composable
fun OnboardingSheetPreviewScreen(
    centered: Boolean,
    destinationsNavigator: DestinationsNavigator,
    // These two flags are not read by this screen.
    dismissible: Boolean = true,
    animated: Boolean = true,
    helper: ResourceHelper = koinInject(),
    loader: ImageLoader = koinInject()
) {
    // When true, this shows the CENTER-aligned sheet, which has a different illustration on each
    // page. When false, it shows the LEFT-aligned sheet, whose pages all share one drawable.
    if(centered) {
        OnboardingSheetPreviewCenterContent(loader, helper, onEffect = {
            when (it) {
                is OnboardingEvents.OnboardingCompletedEvent -> {
                    // Only the completed event pops this preview off the back stack. Any other
                    // AssortmentEvent reaches the empty else branch and is dropped.
                    destinationsNavigator.popBackStack()
                }
                else -> {}
            }
        })
    }
    else {
        // Event handling here is the same as in the centered branch, but the lambda is a separate
        // copy, so a change to the exit behaviour must be made in both places.
        OnboardingSheetPreviewContent(loader, helper, onEffect = {
            when(it) {
                is OnboardingEvents.OnboardingCompletedEvent -> {
                    destinationsNavigator.popBackStack()
                }
                else -> {}
            }
        })
    }
}

/**
 * Because onEffect defaults to a no-op, this can be composed on its own, with every event from the
 * modal ignored.
 */
@Composable
fun OnboardingSheetPreviewCenterContent(
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEffect: (AssortmentEvent) -> Unit = {}
) {
    // The sheet is built dismissible and shows as soon as this is composed. The list
    // order is the page order: the first two pages read "Next" and the last reads "Start
    // shopping".
    CellOnboardingModal(
        OnboardingUi.Sheet(
            isDismissible = true,
            pagerItems = listOf(
                OnboardingSheetListItem(
                    heading = "Hi and welcome to Oda",
                    onboardingText = "We recommend choosing a delivery slot first. This way you'll see what items and offers are available for your delivery.\n\nYou can change your slot at any time before payment.",
                    image = ImageUi.DrawableResource(R.drawable.ic_delivery_box_doorstep),
                    buttonText = "Next"
                ),
                OnboardingSheetListItem(
                    heading = "The assortment of a big grocery store",
                    onboardingText = "We offer over 7000 products, from groceries to cosmetics and flowers.\n\nFill your cart by using search or browsing categories from the Products tab.",
                    image = ImageUi.DrawableResource(R.drawable.ic_person_pumpkin),
                    buttonText = "Next"
                ),
                OnboardingSheetListItem(
                    heading = "Add products to cart with one tap",
                    onboardingText = "Add an item to cart by tapping the plus icon once.\n\nWhen the item is in the cart you can control the amount with the plus and minus icons.\n\nHappy shopping!",
                    image = ImageUi.DrawableResource(R.drawable.ic_lady_with_keyboard),
                    buttonText = "Start shopping"
                )
            ),
            alignment = OnboardingAlignment.CENTER
        ),
        event = onEffect,
        imageLoader = imageLoader,
        resourceHelper = resourceHelper
    )
}

/**
 * This is the left-aligned counterpart of the centered content, with the same headings, body text
 * and button labels on each page, in the same order.
 */
@Composable
fun OnboardingSheetPreviewContent(
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper,
    onEffect: (AssortmentEvent) -> Unit = {}
) {
    // All three pages point at the same doorstep_delivery_intro drawable, so only the text changes
    // as the user pages through. The sheet is dismissible, as in the centered variant, and uses
    // LEFT alignment instead of CENTER.
    CellOnboardingModal(
        OnboardingUi.Sheet(
            isDismissible = true,
            pagerItems = listOf(
                OnboardingSheetListItem(
                    heading = "Hi and welcome to Oda",
                    onboardingText = "We recommend choosing a delivery slot first. This way you'll see what items and offers are available for your delivery.\n\nYou can change your slot at any time before payment.",
                    image = ImageUi.DrawableResource(R.drawable.doorstep_delivery_intro),
                    buttonText = "Next"
                ),
                OnboardingSheetListItem(
                    heading = "The assortment of a big grocery store",
                    onboardingText = "We offer over 7000 products, from groceries to cosmetics and flowers.\n\nFill your cart by using search or browsing categories from the Products tab.",
                    image = ImageUi.DrawableResource(R.drawable.doorstep_delivery_intro),
                    buttonText = "Next"
                ),
                OnboardingSheetListItem(
                    heading = "Add products to cart with one tap",
                    onboardingText = "Add an item to cart by tapping the plus icon once.\n\nWhen the item is in the cart you can control the amount with the plus and minus icons.\n\nHappy shopping!",
                    image = ImageUi.DrawableResource(R.drawable.doorstep_delivery_intro),
                    buttonText = "Start shopping"
                )
            ),
            alignment = OnboardingAlignment.LEFT
        ),
        event = onEffect,
        imageLoader = imageLoader,
        resourceHelper = resourceHelper
    )
}
