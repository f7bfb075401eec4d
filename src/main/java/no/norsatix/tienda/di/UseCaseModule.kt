/*
 * Registers the use cases with Koin, most of them as factories. Screen arguments arrive as
 * resolution parameters, read either by type (it.get(), it.getOrNull()) or by position
 * (it.get(n)). ComplaintUseCase, OrderDetailsUseCase and RecurringSlotUseCase are singles shared
 * app-wide. Named qualifiers choose between repositories of one type: the ListMode names for the
 * product and dinner lists, "Category", or a name picked at resolution time.
 */
package no.norsatix.tienda.di

import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.user.ProfileUseCase
import no.norsatix.tienda.data.repository.user.mapStateToBool
import no.norsatix.tienda.data.usecase.address.DeliveryAddressDetailUseCase
import no.norsatix.tienda.data.usecase.address.DeliveryAddressListUseCase
import no.norsatix.tienda.data.usecase.address.DeliveryOptionsUseCase
import no.norsatix.tienda.data.usecase.address.DoorstepWizardUseCase
import no.norsatix.tienda.data.usecase.bottledeposits.BottleDepositsUseCase
import no.norsatix.tienda.data.usecase.campaign.CampaignUseCase
import no.norsatix.tienda.data.usecase.campaign.SanityUseCase
import no.norsatix.tienda.data.usecase.campaign.SanityUseCaseImpl
import no.norsatix.tienda.data.usecase.cart.ValidationUseCase
import no.norsatix.tienda.data.usecase.category.CategoryAndProductUseCase
import no.norsatix.tienda.data.usecase.category.CategoryListUseCase
import no.norsatix.tienda.data.usecase.checkout.CheckoutRecommendationsUseCase
import no.norsatix.tienda.data.usecase.complaints.ComplaintUseCase
import no.norsatix.tienda.data.usecase.configuration.LanguagePickerUseCase
import no.norsatix.tienda.data.usecase.configuration.ShowNotificationPermissionUseCase
import no.norsatix.tienda.data.usecase.countryOfOrigin.CountryOfOriginUseCase
import no.norsatix.tienda.data.usecase.foryou.ForYouUseCase
import no.norsatix.tienda.data.usecase.giftcard.ActivateGiftCardUseCase
import no.norsatix.tienda.data.usecase.home.HomeUseCase
import no.norsatix.tienda.data.usecase.lastorder.LastOrderUseCase
import no.norsatix.tienda.data.usecase.list.BuyableListUseCase
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterUseCase
import no.norsatix.tienda.data.usecase.notifications.NotificationsUseCase
import no.norsatix.tienda.data.usecase.onboarding.OnboardingUseCase
import no.norsatix.tienda.data.usecase.orderList.OrderListUseCase
import no.norsatix.tienda.data.usecase.payment.PaymentsProfileUseCase
import no.norsatix.tienda.data.usecase.perks.PerksUseCase
import no.norsatix.tienda.data.usecase.perks.PerksUseCaseImpl
import no.norsatix.tienda.data.usecase.recipe.RecipeListUseCase
import no.norsatix.tienda.data.usecase.removeorderitems.RemoveItemsUseCase
import no.norsatix.tienda.data.usecase.sectionlisting.SectionListingUseCase
import no.norsatix.tienda.data.usecase.signup.SignUpUseCase
import no.norsatix.tienda.data.usecase.slotpicker.CancelSlotReservationUseCase
import no.norsatix.tienda.data.usecase.slotpicker.NextWeekSlotReservationUseCase
import no.norsatix.tienda.data.usecase.slotpicker.NextWeekSlotReservationUseCaseImpl
import no.norsatix.tienda.data.usecase.slotpicker.ReserveDeliverySlotUseCase
import no.norsatix.tienda.data.usecase.slotpicker.ReserveDeliverySlotUseCaseImpl
import no.norsatix.tienda.data.usecase.slotpicker.SlotPickerOnboardingUseCase
import no.norsatix.tienda.data.usecase.slotpicker.SlotPickerOnboardingUseCaseImpl
import no.norsatix.tienda.data.usecase.support.CustomerSupportConfigUseCase
import no.norsatix.tienda.data.usecase.survey.SignupSurveyUseCase
import no.norsatix.tienda.data.usecase.survey.SignupSurveyUseCaseImpl
import no.norsatix.tienda.data.usecase.user.PasswordResetUseCase
import no.norsatix.tienda.feature.authentication.model.PasswordResetData
import no.norsatix.tienda.feature.cart.coupon.CouponUseCase
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsUseCase
import no.norsatix.tienda.feature.orderDetails.OrderDetailsUseCase
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductUseCase
import no.norsatix.tienda.feature.products.discount.DiscountUseCase
import no.norsatix.tienda.feature.products.filter.filterandsort.FilterAndSortUseCase
import no.norsatix.tienda.feature.recipe.allrecipes.AllRecipesUseCase
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankUseCase
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderUseCase
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationUseCase
import no.norsatix.tienda.feature.recipe.orderedDinners.OrderedDinnersUseCase
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The use cases the view models of viewModelModule resolve. Each is a factory: a use case holds
 * the state of one screen, so every view model gets its own. Use cases bound to a screen argument
 * take it as a resolution parameter, in the order viewModelModule passes it (parametersOf).
 */
val useCaseModule = module {
    // giftCardNumber is read from the resolution parameters by type. Koin throws when the caller
    // passes none, so the screen must always supply it.
    factory { ActivateGiftCardUseCase(giftCardNumber = it.get(), giftCardApi = get(), resourceHelper = get()) }
    // getOrNull lets the screen open without a filter: initialFilter is then null, and resolution
    // does not fail.
    factory { AllRecipesUseCase(initialFilter = it.getOrNull(), productApi = get(), resourceHelper = get()) }
    // Each unnamed get() resolves by the type of the constructor parameter it fills, so a new
    // constructor parameter needs another get() here.
    factory { BottleDepositsUseCase(get(), get(), get()) }
    factory { BuyableListUseCase(get(), get()) }
    // campaignId comes from the caller's parameters; the repository resolves by type.
    factory { CampaignUseCase(campaignRepository = get(), campaignId = it.get()) }
    factory { CancelSlotReservationUseCase(get()) }
    factory { CategoryAndProductUseCase(get()) }
    factory { CategoryListUseCase(get(), get(), get(), get(), get()) }
    factory { ChangeProductUseCase(get(), get(), get(), get()) }
    factory { CheckoutRecommendationsUseCase(get(), get(), get(), get()) }
    // A single, unlike most entries here: the app holds one instance, so its state is shared by
    // every screen that injects it and outlives them all.
    single { ComplaintUseCase(get()) }
    factory { CountryOfOriginUseCase(get(), get()) }
    factory { CouponUseCase(get()) }
    factory { CustomerSupportConfigUseCase(get(), get(), get()) }
    // Parameters: zipCode, placeId (nullable), isEditMode.
    factory {
        // Reads the parameters by position, not by type: index 0 becomes address, 1 addressId and
        // 2 isFromDeeplink, so callers must pass them in exactly that order.
        DeliveryAddressDetailUseCase(
            isFromDeeplink = it.get(2),
            addressId = it.get(1),
            address = it.get(0),
            resourceHelper = get(),
            addressSearchRepository = get(),
            addressRepository = get(),
            configurationRepository = get(),
        )
    }
    factory { DeliveryAddressListUseCase(get(), get(), get()) }
    // mapStateToBool converts the login state once, when the use case is created, and the result
    // becomes the third argument.
    factory { DeliveryOptionsUseCase(get(), get(), get<ConfigurationRepository>().userState.mapStateToBool()) }
    factory { DinnerBankUseCase(get(), get(), get(), get()) }
    // dinnerMode comes from the caller's parameters. The list repository is the one registered
    // under the DINNER name, not the product list.
    factory { DinnerBuilderUseCase(get(), get(), get(), get(), dinnerMode = it.get(), shopListRepository = get(named(ListMode.DINNER.name))) }
    // discountId is passed by the caller; the discount API and the cart service resolve by type.
    factory { DiscountUseCase(discountId = it.get(), discountApi = get(), cartService = get()) }
    factory {
        // addressId is the only resolution parameter, so it is read by type.
        DoorstepWizardUseCase(
            resourceHelper = get(),
            appEvents = get(),
            addressRepository = get(),
            analyticsHelper = get(),
            addressId = it.get(),
        )
    }
    // The second dependency's qualifier is picked at resolution time from a String parameter.
    // Passing "Category" resolves the instance registered as named("Category"); a name with
    // nothing registered under it fails resolution.
    factory { FilterAndSortUseCase(get(), get(named(it.get<String>())), get()) }
    factory { ForYouUseCase(get(), get(), get(), get(), get()) }
    factory { HomeUseCase(get(), get()) }
    factory {
        // forceConfiguration comes from the caller; everything else resolves by type.
        LanguagePickerUseCase(
            forceConfiguration = it.get(),
            configurationRepository = get(),
            resourceHelper = get(),
            appEvents = get(),
            analyticsHelper = get(),
        )
    }
    factory {
        // orderNumber is the caller's parameter; the repositories and helpers resolve by type.
        LastOrderUseCase(
            orderNumber = it.get(),
            ordersRepository = get(),
            cartService = get(),
            resourceHelper = get(),
            deepLinker = get(),
        )
    }
    factory {
        // Both repositories have the same type, so only the qualifier tells them apart: PRODUCT
        // for shopListRepository and DINNER for dinnerListRepository. Swapping the names would
        // swap the lists.
        ListToDinnerImporterUseCase(
            openedFrom = it.get(),
            shopListRepository = get(named(ListMode.PRODUCT.name)),
            dinnerListRepository = get(named(ListMode.DINNER.name)),
            resourceHelper = get(),
        )
    }
    // Registered under the interface only, so it is injected as NextWeekSlotReservationUseCase; a
    // request for the Impl class finds nothing.
    factory<NextWeekSlotReservationUseCase> { NextWeekSlotReservationUseCaseImpl(get()) }
    factory { NotificationsUseCase(get(), get(), get()) }
    factory { OnboardingUseCase(get(), get(), get()) }
    // Another single: every screen that injects it shares one instance and whatever state it
    // keeps.
    single { OrderDetailsUseCase(get(), get(), get(), get(), get(), get(), get()) }
    factory { OrderListUseCase(get()) }
    factory { OrderedDinnersUseCase(get(), get(), get()) }
    factory {
        PasswordResetUseCase(
            // the screens resolve it with their PasswordReset navigation argument
            input = PasswordResetData.fromArgs(it.get()),
            appEvents = get(),
            resourceHelper = get(),
            analyticsHelper = get(),
        )
    }
    factory { PaymentsProfileUseCase(get()) }
    // Registered as the PerksUseCase interface, so injection must ask for that type.
    factory<PerksUseCase> { PerksUseCaseImpl(get(), get()) }
    factory { ProfileUseCase(get(), get(), get(), get()) }
    factory { RecipeInspirationUseCase(get(), get(), get(), get()) }
    factory { RecipeListUseCase(get(), get()) }
    // one instance: the form, the slot picker and the receipt share the selections it holds
    single { RecurringSlotUseCase(get(), get()) }
    // orderNumber comes from the caller; the repository and the resource helper resolve by type.
    factory { RemoveItemsUseCase(repository = get(), orderNumber = it.get(), resourceHelper = get()) }
    factory<ReserveDeliverySlotUseCase> { ReserveDeliverySlotUseCaseImpl(get()) }
    // Bound to the SanityUseCase interface; slug is the caller's parameter.
    factory<SanityUseCase> {
        SanityUseCaseImpl(
            campaignRepository = get(),
            slug = it.get(),
            resourceHelper = get(),
            changeCartAmountService = get(),
        )
    }
    // The third argument is the dependency registered as named("Category"); the other five resolve
    // by type.
    factory { SectionListingUseCase(get(), get(), get(named("Category")), get(), get(), get()) }
    factory { ShowNotificationPermissionUseCase(get(), get()) }
    factory {
        // contactEmail is read once, when the use case is created: it is the selected site's
        // contact email, or an empty string when no site is selected.
        SignUpUseCase(
            addressSearchRepository = get(),
            contactEmail = get<ConfigurationRepository>().getContactEmail(),
            userApi = get(),
            appEvents = get(),
            resourceHelper = get(),
            analyticsHelper = get(),
        )
    }
    // surveyId comes from the caller; the implementation is bound to the SignupSurveyUseCase
    // interface.
    factory<SignupSurveyUseCase> {
        SignupSurveyUseCaseImpl(surveyId = it.get(), repository = get(), resourceHelper = get(), applicationLifeCycleObserver = get())
    }
    // bottomSheetType comes from the caller; the implementation is bound to the
    // SlotPickerOnboardingUseCase interface.
    factory<SlotPickerOnboardingUseCase> {
        SlotPickerOnboardingUseCaseImpl(
            bottomSheetType = it.get(),
            slotPickerEntryPointRepository = get(),
            deeplinkService = get(),
            resourceHelper = get(),
        )
    }
    factory { UnavailableProductsUseCase(get(), get()) }
    factory { ValidationUseCase(get(), get()) }
}
