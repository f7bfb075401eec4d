/*
 * Single Function1 whose behaviour is fixed by screenId at construction. Each invoke casts the
 * stored viewModel and the argument p1 to the types its branch expects, forwards them to one
 * function and returns that function's result. The caller must pair screenId with a viewModel of
 * the matching type, because a mismatch fails with ClassCastException at the first cast. Many
 * branches forward an object and an event. A few instead fill kotlinx.serialization descriptor
 * builders, format an element description or read from an indexed source. Branches 7 and 14 return
 * Unit explicitly.
 */
package com.belretec.messenger.support

import android.content.Context
import com.skydoves.balloon.Balloon
import no.norsatix.tienda.app.MainActivityViewModel
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.feature.campaign.SanityViewModel
import no.norsatix.tienda.feature.campaign.sendViewEvent as sanitySendViewEvent
import no.norsatix.tienda.feature.configuration.LanguagePickerViewModel
import no.norsatix.tienda.feature.configuration.onListEvent
import no.norsatix.tienda.feature.debug.design.feature.onOnboardingPreviewEvent
import no.norsatix.tienda.feature.debug.design.feature.lastorder.LastOrderPreviewViewModel
import no.norsatix.tienda.feature.debug.design.feature.lastorder.dispatchViewModelEvent
import no.norsatix.tienda.feature.lastorder.LastOrderViewModel
import no.norsatix.tienda.feature.lastorder.onViewEvent as lastOrderViewEvent
import no.norsatix.tienda.feature.login.launchSaveIntent
import no.norsatix.tienda.feature.loyalty.PerksViewModel
import no.norsatix.tienda.feature.loyalty.ui.sendViewEvent as loyaltySendViewEvent
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.ReasonChanged
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsEvent.TextPromptUpdated
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.sendViewEvent as selectComplaintItemsSendViewEvent
import no.norsatix.tienda.feature.orderDetails.model.ComplaintItemUiModel
import no.norsatix.tienda.feature.orderDetails.orderInfo.addOrderItemsContent
import no.norsatix.tienda.feature.orderDetails.orderedRecipes.onOrderedMealsEvent
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsViewModel
import no.norsatix.tienda.feature.orderDetails.removeItems.dispatchViewEvent as removeItemsDispatch
import no.norsatix.tienda.feature.orderDetails.removeItems.handleNavigationEvent
import no.norsatix.tienda.feature.orders.OrdersListViewModel
import no.norsatix.tienda.feature.orders.onViewEvent as orderListViewEvent
import no.norsatix.tienda.feature.paymentsProfile.PaymentsProfileViewModel
import no.norsatix.tienda.feature.paymentsProfile.onViewEvent as paymentsProfileViewEvent
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult
import no.norsatix.tienda.feature.products.detail.configureTooltipBuilder
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi
import no.norsatix.tienda.feature.products.detail.viewmodel.ProductDetailViewModel
import no.norsatix.tienda.feature.products.sectionlisting.SectionListingViewModel
import no.norsatix.tienda.feature.products.sectionlisting.ui.dispatchSectionListingEvent
import no.norsatix.tienda.feature.profile.ProfileViewModel
import no.norsatix.tienda.feature.profile.handleRetryRequest
import no.norsatix.tienda.feature.profile.preferences.PreferencesViewModel
import no.norsatix.tienda.feature.profile.preferences.onViewEvent as preferencesViewEvent
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailViewModel
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankViewModel
import no.norsatix.tienda.feature.recipe.inspiration.handleDinnerBankResult
import no.norsatix.tienda.feature.recipe.model.IngredientChanges
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotFormViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotPickerViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.onViewEvent as recurringSlotFormViewEvent
import no.norsatix.tienda.feature.recurringSlotReservation.dispatchViewEvent as recurringSlotPickerDispatch

/**
 * Dispatches to one of several callbacks, chosen by [screenId].
 */
public final class ScreenLambda3(
    val viewModel: Any,
    val screenId: Int
) : Function1<Any?, Any?> {
    /**
     * Casts are checked, so a null p1 fails every branch that casts it to a non-null type. Any
     * screenId outside 0 to 28, negatives included, falls to the final reason-change branch.
     */
    public override fun invoke(p1: Any?): Any? = when (screenId) {
        0 -> onListEvent(viewModel as LanguagePickerViewModel, p1 as AssortmentEvent)
        1 -> dispatchViewModelEvent(viewModel as LastOrderPreviewViewModel, p1 as AssortmentEvent)
        2 -> lastOrderViewEvent(viewModel as LastOrderViewModel, p1 as AssortmentEvent)
        3 -> loyaltySendViewEvent(viewModel as PerksViewModel, p1 as AssortmentEvent)
        // The repository and builder go to a function on the view model's companion-level scope
        // rather than to an instance.
        4 -> MainActivityViewModel.setFirebaseCustomKeys(viewModel as ConfigurationRepository, p1 as CustomKeysBuilder)
        // Returns whatever the source holds at index p1, so p1 must be an Int in that source's
        // valid range.
        5 -> (viewModel as IndexedSource).itemAt(p1 as Int)
        6 -> onOnboardingPreviewEvent(viewModel as Context, p1 as AssortmentEvent)
        7 -> {
            val builder = p1 as DescriptorBuilder
            // Copies the serializer's annotations onto the descriptor builder and adds no
            // elements.
            builder.annotations = (viewModel as SingletonSerializer).annotations
            Unit
        }

        8 -> launchSaveIntent(viewModel as FieldIdUtils, p1 as OneTapResult)
        9 -> addOrderItemsContent(viewModel as GenericListUi, p1 as ListContentScope)
        10 -> orderListViewEvent(viewModel as OrdersListViewModel, p1 as AssortmentEvent)
        11 -> onOrderedMealsEvent(viewModel as OrderDetailsViewModel, p1 as AssortmentEvent)
        12 -> paymentsProfileViewEvent(viewModel as PaymentsProfileViewModel, p1 as AssortmentEvent)
        13 -> {
            // p1 is an element index into the descriptor, so it must be below the descriptor's
            // element count.
            val di = p1 as Int
            val descriptor = viewModel as GeneratedSerialDescriptor
            // Formats "name: serialName". For example, an element "id" whose descriptor is named
            // "kotlin.Int" gives "id: kotlin.Int".
            descriptor.elementNames[di] + ": " + descriptor.getElementDescriptor(di).serialName
        }

        14 -> {
            val builder = p1 as DescriptorBuilder
            StringSerializers.serializer(StringCompanion.INSTANCE)
            // "type" is added before "value", so the built descriptor has them at element indexes
            // 0 and 1.
            builder.element("type", StringSerializer.descriptor)
            val serializer = viewModel as PolymorphicTypeSerializer
            // The name embeds the base class's simple name, so a base class Message gives
            // "kotlinx.serialization.Polymorphic<Message>", with contextual kind and no type
            // parameters.
            val polyDesc =
                AppUtils.buildDefaultSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    ContextualKind.INSTANCE,
                    arrayOf<SerialDescriptor>()
                )
            builder.element("value", polyDesc)
            // Annotations are set after both elements, copying the serializer's own onto the
            // builder.
            builder.annotations = serializer.annotations
            Unit
        }

        15 -> preferencesViewEvent(viewModel as PreferencesViewModel, p1 as AssortmentEvent)
        16 -> configureTooltipBuilder(viewModel as ProductDetailViewModel, p1 as Balloon.Builder)
        // p1 is cast only to Set<*>, so the element type is not checked here.
        17 -> ProductDetailViewModel.toggleTabSelection(viewModel as ProductDetailUi.TabsUi, p1 as Set<*>)
        18 -> handleRetryRequest(viewModel as ProfileViewModel, p1 as ScreenResult)
        19 -> RecipeDetailViewModel.replaceIngredientChange(
            viewModel as ProductChangeResult.Ingredient,
            p1 as IngredientChanges
        )

        20 -> handleDinnerBankResult(viewModel as DinnerBankViewModel, p1 as ScreenResult)
        21 -> recurringSlotFormViewEvent(viewModel as RecurringSlotFormViewModel, p1 as AssortmentEvent)
        22 -> recurringSlotPickerDispatch(viewModel as RecurringSlotPickerViewModel, p1 as AssortmentEvent)
        23 -> removeItemsDispatch(viewModel as RemoveItemsViewModel, p1 as AssortmentEvent)
        // p1 is forwarded uncast, so this branch accepts null and any type.
        24 -> handleNavigationEvent(viewModel as NavigationHost, p1)
        25 -> sanitySendViewEvent(viewModel as SanityViewModel, p1 as AssortmentEvent)
        26 -> dispatchSectionListingEvent(viewModel as SectionListingViewModel, p1 as AssortmentEvent)
        27 -> selectComplaintItemsSendViewEvent(viewModel as SelectComplaintItemsViewModel, p1 as AssortmentEvent)
        // Branches 28 and the fallback both take a complaint item, but carry different event types
        // as viewModel.
        28 -> SelectComplaintReasonsViewModel.applyTextPromptUpdate(
            viewModel as TextPromptUpdated,
            p1 as ComplaintItemUiModel
        )

        else -> SelectComplaintReasonsViewModel.applyReasonChange(viewModel as ReasonChanged, p1 as ComplaintItemUiModel)
    }

}
