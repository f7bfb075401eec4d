/*
 * Thin LazyItemScope extensions that FeatureComponentsScreen's list items call. Each one
 * constructs a single catalogue row from the shared ImageLoader and event callback and draws it at
 * once. Two calling forms appear: classes named ...Item are invoked with the item scope as an
 * argument, while ...ItemContent classes are entered with with() and invoked with no argument,
 * with the LazyItemScope receiver still in scope. No state is held here, and a row object is built
 * afresh every time its item composes.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader

// The numbered rows of FeatureComponentsScreen's list (its lambda bodies): each draws one of the
// catalogue row classes of this package (row 10 is the slot-reservation cell written inline there).
// The first commit does not record which row class sits at which number; they follow the classes'
// alphabetical order.

/** The "Feature Components" heading at the top of the list. */
@Composable
internal fun LazyItemScope.FeatureComponentsHeader() {
    // The header takes no loader or handler and only delegates to FeatureComponentsTitle.
    FeatureComponentsTitle()
}

/**
 * Each numbered function builds its row object anew on every composition and passes the loader and
 * handler through unchanged. AccountDetailItem is drawn by handing it this item scope.
 */
@Composable
internal fun LazyItemScope.FeatureComponentsContentItem2(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    AccountDetailItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem3(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // AccountPreferencesItem follows the same pattern: it is constructed here and then invoked
    // with the LazyItemScope receiver as its argument.
    AccountPreferencesItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem4(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // AddressSearchItemContent is entered with with(), so invoke() is called on it with no
    // argument while this LazyItemScope stays the outer receiver.
    with(AddressSearchItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem5(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    AppIconPickerItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem6(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    CampaignPageItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem7(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    CheckoutRecommendationItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem8(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // Like every ...ItemContent row, this one is entered through with() and invoked with no
    // arguments.
    with(ImageUploadItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem9(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    InAppReviewItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem11(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // LastOrderItem receives this scope explicitly through invoke(this).
    LastOrderItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem12(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // NewUserOnboardingItemContent and OnboardingItemContent, the next row, are separate classes,
    // each built with the same loader and handler.
    with(NewUserOnboardingItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem13(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    with(OnboardingItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem14(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    OrderTrackerItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem15(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    with(PaymentsProfileItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem16(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // PerksEmptyItem gets the item scope as an explicit argument.
    PerksEmptyItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem17(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    PerksSuccessItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem18(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // PerksSuccessItem and PerksSuccessWithStampCardItem are distinct rows, and both get the scope
    // passed explicitly.
    PerksSuccessWithStampCardItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem19(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    PostShoppingSurveyItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem20(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // PromotionBadgeItemContent uses the with() form, with no argument to invoke.
    with(PromotionBadgeItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem21(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    PushNotificationsPermissionItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem22(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // RecurringSlotReservationItemContent is drawn through with(), so its invoke resolves on that
    // object while the item scope stays available.
    with(RecurringSlotReservationItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem23(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // SanityItem, like the other ...Item classes, is invoked with this scope.
    SanityItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem24(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    SignupSurveyItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem25(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // SlotCancelItemContent uses the with() form and, like every row here, is a new instance on
    // each composition.
    with(SlotCancelItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem26(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    SnackbarsItem(imageLoader, onEvent).invoke(this)
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem27(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // StepperItemContent uses the with() form and is invoked without arguments.
    with(StepperItemContent(imageLoader, onEvent)) { invoke() }
}

@Composable
internal fun LazyItemScope.FeatureComponentsContentItem28(imageLoader: ImageLoader, onEvent: (AssortmentEvent) -> Unit) {
    // This is the last row of the list, UnsupportedClientItemContent, again in the with() form.
    with(UnsupportedClientItemContent(imageLoader, onEvent)) { invoke() }
}
