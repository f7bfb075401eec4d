/*
 * Lets one Function0 class serve for many different zero-argument calls by pairing a single
 * captured argument with an integer selector. invoke matches kind against the constants 0 through
 * 23, casts target to the type that branch needs and returns that call's result. A target of the
 * wrong type fails with ClassCastException at the cast. Any other kind value falls through to the
 * WebviewViewModel call at the end.
 */
package com.belretec.messenger.support

import android.view.View
import com.skydoves.balloon.internals.a
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.compose.components.endAnchorPx
import no.norsatix.tienda.di.slotPickerOnboardingParams
import no.norsatix.tienda.feature.authentication.screen.leadsSignUpState
import no.norsatix.tienda.feature.authentication.vm.PasswordResetViewModel
import no.norsatix.tienda.feature.campaign.hasGridItems
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.reloadComplaintReasons
import no.norsatix.tienda.feature.password.requestRetry
import no.norsatix.tienda.feature.products.category.CategoryAndProductViewModel
import no.norsatix.tienda.feature.products.category.categoryAndProductState
import no.norsatix.tienda.feature.products.detail.createProductState
import no.norsatix.tienda.feature.products.sectionlisting.SectionListingViewModel
import no.norsatix.tienda.feature.products.sectionlisting.ui.createStateHolder
import no.norsatix.tienda.feature.products.sectionlisting.ui.retryLoad
import no.norsatix.tienda.feature.profile.ProfileViewModel
import no.norsatix.tienda.feature.profile.getProfileUseCaseState
import no.norsatix.tienda.feature.profile.preferences.PreferencesViewModel
import no.norsatix.tienda.feature.profile.preferences.retryLoading
import no.norsatix.tienda.feature.recipe.detail.rememberDetailState
import no.norsatix.tienda.feature.recipe.list.createListState
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotFormViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotPickerViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.confirmSlotClick
import no.norsatix.tienda.feature.recurringSlotReservation.onConfirmClicked
import no.norsatix.tienda.feature.referral.ReferralsViewModel
import no.norsatix.tienda.feature.referral.retryReferrals
import no.norsatix.tienda.feature.search.createSearchState
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType
import no.norsatix.tienda.feature.webview.WebviewViewModel
import no.norsatix.tienda.feature.webview.ui.createParamState
import no.norsatix.tienda.feature.webview.ui.enableWebCookies

/**
 * Single invoker for many lambdas; [kind] selects which call is made with [target].
 */
class ScreenInvoker(
    val target: Any?,
    val kind: Int
): Function0<Any?> {

    override fun invoke(): Any? {
        // Every branch returns, so control leaves the when only for a kind with no matching
        // constant. The constants are all distinct, so the order of the branches does not change
        // which call runs.
        when (kind) {
            23 -> return createParamState(target as WebViewParam)
            11 -> return hasGridItems(target as ImageResult2)
            14 -> return retryLoad(target as SectionListingViewModel)
            17 -> {
                val descriptor = target as BuiltDescriptor
                // Both arguments come from the same target: the descriptor is resolved against its
                // own keyDescriptor.
                return FlowOps.resolveDescriptor(descriptor, descriptor.keyDescriptor)
            }
            4 -> return categoryAndProductState(target as CategoryAndProductViewModel)
            0 -> return requestRetry(target as PasswordResetViewModel)
            9 -> return confirmSlotClick(target as RecurringSlotPickerViewModel)
            // Expects an ArrayList whose first element is a DeferredValue, and resolves only that
            // element. An empty list makes get(0) throw IndexOutOfBoundsException.
            18 -> return ((target as ArrayList<*>).get(0) as DeferredValue).resolve()
            // Returns target unchanged, so for this kind the invoker simply hands back the wrapped
            // value.
            16 -> return target
            7 -> return createListState(target as RecipeList)
            21 -> return slotPickerOnboardingParams(target as BottomSheetType)
            6 -> return rememberDetailState(target as RecipeDetail)
            10 -> return retryReferrals(target as ReferralsViewModel)
            5 -> return getProfileUseCaseState(target as ProfileViewModel)
            8 -> return onConfirmClicked(target as RecurringSlotFormViewModel)
            15 -> return reloadComplaintReasons(target as SelectComplaintReasonsViewModel)
            12 -> return createSearchState(target as SearchParam)
            3 -> return createProductState(target as ProductParam)
            22 -> return a(target as View)
            13 -> return createStateHolder(target as SectionListingParam)
            20 -> return endAnchorPx(target as DensityProvider)
            19 -> return leadsSignUpState(target as LeadsSignUp)
            2 -> return retryLoading(target as PreferencesViewModel)
            1 -> {
                val serializer = target as PolymorphicTypeSerializer
                // Builds a polymorphic descriptor with the fixed serial name
                // kotlinx.serialization.Polymorphic, the open polymorphic kind and no
                // type-parameter descriptors. The builder block is given the cast serializer and
                // the value 14.
                val descriptor = buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicOpenKind,
                    emptyArray<DataDescriptor>(),
                    PolymorphicDescriptorBuilder(serializer, 14)
                )
                // Wraps the built descriptor in a ContextualDescriptor tied to
                // serializer.baseClass, which is what this kind returns.
                return ContextualDescriptor(descriptor, serializer.baseClass)
            }

        }
        // Reached for every kind not matched above, for example 24 or -1. In that case target must
        // be a WebviewViewModel, or the cast throws.
        return enableWebCookies(target as WebviewViewModel)
    }

}
