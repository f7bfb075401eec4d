/*
 * Declares the host-level navigation graph for the compose-destinations library: route "root", the
 * loading screen as both declared start and default start direction, fade transitions as the
 * host-wide default, a flat list of destination objects imported from three packages, and
 * DebugNavGraph as its one nested graph. NavGraphs.root exposes this object, and the navigation
 * host reads these members when it builds its graph, so a screen becomes reachable only once its
 * destination object is listed here or in a nested graph. Every member is a constant or a getter
 * over singletons, so the object keeps no state and needs no setup order.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.belretec.messenger.ofs.CartFeeConditionsModalDestination
import com.belretec.messenger.ofs.PostShoppingSurveyScreenDestination
import com.belretec.messenger.support.AccountDetailScreenDestination
import com.belretec.messenger.support.AddressSearchScreenComposeDestination
import com.belretec.messenger.support.AllRecipesScreen
import com.belretec.messenger.support.AppIconPickerScreenDestination
import com.belretec.messenger.support.BarcodeScanWrapperDestination
import com.belretec.messenger.support.BenefitsScreen
import com.belretec.messenger.support.BottleDepositScreenDestination
import com.belretec.messenger.support.CampaignScreen
import com.belretec.messenger.support.CancelOrderDialogDestination
import com.belretec.messenger.support.CancelRecurringDeliveryBottomSheetDestination
import com.belretec.messenger.support.CartTabScreen
import com.belretec.messenger.support.CategoriesScreen
import com.belretec.messenger.support.CategoryListScreen
import com.belretec.messenger.support.ChangeCardNameBottomSheetDestination
import com.belretec.messenger.support.ChangeProductComposableDestination
import com.belretec.messenger.support.CheckoutRecommendationsDestination
import com.belretec.messenger.support.CommercialListDetailScreenDestination
import com.belretec.messenger.support.CountryOfOriginDestination
import com.belretec.messenger.support.CustomerSupportOpenerScreenDestination
import com.belretec.messenger.support.DeliveryAddressListDestination
import com.belretec.messenger.support.DeliveryWizardScreen
import com.belretec.messenger.support.DinnerBuilderScreenDestination
import com.belretec.messenger.support.DoorstepDeliveryInfoDestination
import com.belretec.messenger.support.FilterAndSortScreenDestination
import com.belretec.messenger.support.ForYouDestination
import com.belretec.messenger.support.FullScreenImageScreenDestination
import com.belretec.messenger.support.GiftcardDetailsScreen
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.LanguagePickerScreenDestination
import com.belretec.messenger.support.LastOrderScreenDestination
import com.belretec.messenger.support.ListToDinnerImporterScreenDestination
import com.belretec.messenger.support.LoadingScreenDestination
import com.belretec.messenger.support.LoginFormScreen
import com.belretec.messenger.support.LoginScreen
import com.belretec.messenger.support.MapScreenDestination
import com.belretec.messenger.support.MixAndMatchDiscountSheetDestination
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.NotificationsPermissionDestination
import com.belretec.messenger.support.NotificationsScreenDestination
import com.belretec.messenger.support.OktaLoginDestination
import com.belretec.messenger.support.OnboardingDialogDestination
import com.belretec.messenger.support.OnboardingScreenDestination
import com.belretec.messenger.support.OrderDetailsScreen
import com.belretec.messenger.support.OrderInfoScreenDestination
import com.belretec.messenger.support.OrderListScreen
import com.belretec.messenger.support.OrderedDinnersScreen
import com.belretec.messenger.support.OrderedMealsScreenDestination
import com.belretec.messenger.support.PasswordResetScreenDestination
import com.belretec.messenger.support.PaymentsProfileScreen
import com.belretec.messenger.support.PreferencesScreenDestination
import com.belretec.messenger.support.ProductDetailScreen
import com.belretec.messenger.support.ProfileTabScreen
import com.belretec.messenger.support.RecipeDetailsDestination
import com.belretec.messenger.support.RecipeInfoStepperTooltipDestination
import com.belretec.messenger.support.RecipeInspirationScreenDestination
import com.belretec.messenger.support.RecipeListScreen
import com.belretec.messenger.support.RecurringSlotFormDestination
import com.belretec.messenger.support.RecurringSlotReceiptScreenDestination
import com.belretec.messenger.support.RecurringSlotReservationDestination
import com.belretec.messenger.support.ReferralScreen
import com.belretec.messenger.support.RemoveItemsScreenDestination
import com.belretec.messenger.support.ReserveSlotScreen
import com.belretec.messenger.support.SanityPageScreen
import com.belretec.messenger.support.SearchScreenDestination
import com.belretec.messenger.support.SectionListingScreen
import com.belretec.messenger.support.SelectComplaintItemsDestination
import com.belretec.messenger.support.SelectComplaintReasonsDestination
import com.belretec.messenger.support.SelectRefundOptionScreenDestination
import com.belretec.messenger.support.ShopListDetailScreen
import com.belretec.messenger.support.ShopListScreen
import com.belretec.messenger.support.ShopListSearchDestination
import com.belretec.messenger.support.ShopScreen
import com.belretec.messenger.support.ShoplistAddToScreenDestination
import com.belretec.messenger.support.SignupScreenDestination
import com.belretec.messenger.support.SignupSurveyDestination
import com.belretec.messenger.support.SlotPickerSheet
import com.belretec.messenger.support.SlotReservationCancelBottomSheetDestination
import com.belretec.messenger.support.UnavailableProductsScreenDestination
import com.belretec.messenger.support.UnsupportedClientScreenDestination
import com.belretec.messenger.support.WebViewScreen
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotPickerScreenDestination

/**
 * The app's root graph, handed to DestinationsNavHost: it starts at the loading screen and holds
 * every destination of the app, with the debug graph nested in it.
 */
object RootNavGraph : DirectionNavHostGraphSpec {

    /**
     * Navigation derives a graph's id from its route, so "root" must differ from the nested
     * graph's "debug" and from every destination route registered under it. Navigating to this
     * graph by route reaches LoadingScreenDestination through startRoute.
     */
    override val route: String = "root"

    /**
     * Navigation requires a graph's start destination to be one of its own children, and
     * LoadingScreenDestination is in the list below; dropping it there while it stays named here
     * would leave the graph with a start it does not contain. It names the same screen as
     * defaultStartDirection, so the declared start and the host's first screen agree.
     */
    override val startRoute = LoadingScreenDestination

    /**
     * The navigation host opens at this Direction unless its caller passes a different start. A
     * destination object can stand as a Direction only when its screen takes no navigation
     * arguments, so this line relies on the loading screen having none; a screen with arguments
     * would need a Direction built with their values instead.
     */
    override val defaultStartDirection: Direction = LoadingScreenDestination

    /**
     * Fade in and out become the default enter, exit, pop-enter and pop-exit animations for every
     * screen in the host that sets no style of its own, the debug graph's screens included, since
     * that graph declares none.
     */
    override val defaultTransitions: NavHostAnimatedDestinationStyle = DefaultFadingTransitions

    /**
     * A getter, not a stored list: every read builds a new list holding the same singleton
     * destination objects. Position does not choose the start screen, which is why
     * LoadingScreenDestination can sit twenty-sixth; startRoute decides it. The debug graph's 52
     * screens are absent from this list and reach the host through nestedNavGraphs instead. Over
     * eighty entries come from three imported packages, and a new screen joins this graph by
     * importing its destination object and adding it here.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = listOf(
            CartFeeConditionsModalDestination,
            PostShoppingSurveyScreenDestination,
            AccountDetailScreenDestination,
            AddressSearchScreenComposeDestination,
            AllRecipesScreen,
            BarcodeScanWrapperDestination,
            BenefitsScreen,
            BottleDepositScreenDestination,
            CancelOrderDialogDestination,
            CancelRecurringDeliveryBottomSheetDestination,
            CartTabScreen,
            CategoryListScreen,
            ChangeCardNameBottomSheetDestination,
            ChangeProductComposableDestination,
            CheckoutRecommendationsDestination,
            CommercialListDetailScreenDestination,
            CountryOfOriginDestination,
            CustomerSupportOpenerScreenDestination,
            DeliveryAddressListDestination,
            DeliveryWizardScreen,
            FilterAndSortScreenDestination,
            ForYouDestination,
            FullScreenImageScreenDestination,
            LanguagePickerScreenDestination,
            LastOrderScreenDestination,
            LoadingScreenDestination,
            LoginFormScreen,
            LoginScreen,
            MapScreenDestination,
            OrderDetailsScreen,
            OrderListScreen,
            PasswordResetScreenDestination,
            PreferencesScreenDestination,
            NotificationsScreenDestination,
            ProductDetailScreen,
            RecipeDetailsDestination,
            RecipeInfoStepperTooltipDestination,
            RecipeInspirationScreenDestination,
            RecipeListScreen,
            RecurringSlotFormDestination,
            RecurringSlotPickerScreenDestination,
            RecurringSlotReceiptScreenDestination,
            RecurringSlotReservationDestination,
            ReserveSlotScreen,
            SearchScreenDestination,
            SelectComplaintItemsDestination,
            SelectComplaintReasonsDestination,
            SelectRefundOptionScreenDestination,
            ShopListDetailScreen,
            ShopListSearchDestination,
            ShopScreen,
            ShoplistAddToScreenDestination,
            SignupScreenDestination,
            SignupSurveyDestination,
            SlotPickerSheet,
            SlotReservationCancelBottomSheetDestination,
            UnsupportedClientScreenDestination,
            WebViewScreen,
            HomeTabScreen,
            CategoriesScreen,
            ProfileTabScreen,
            ShopListScreen,
            NewShopListScreen,
            SectionListingScreen,
            CampaignScreen,
            SanityPageScreen,
            PaymentsProfileScreen,
            ReferralScreen,
            GiftcardDetailsScreen,
            OrderedDinnersScreen,
            OktaLoginDestination,
            AppIconPickerScreenDestination,
            DoorstepDeliveryInfoDestination,
            DinnerBuilderScreenDestination,
            RemoveItemsScreenDestination,
            ListToDinnerImporterScreenDestination,
            OrderedMealsScreenDestination,
            OrderInfoScreenDestination,
            UnavailableProductsScreenDestination,
            MixAndMatchDiscountSheetDestination,
            NotificationsPermissionDestination,
            OnboardingDialogDestination,
            OnboardingScreenDestination,
        )

    /**
     * Each graph listed here becomes a child graph of root, reached by navigating to its route or
     * to the graph object as a Direction; this is also a getter, so a new one-item list is built
     * on every read. Navigating into DebugNavGraph opens DebugMenuDestination, its start, with the
     * root screens already open still beneath it on the back stack.
     */
    override val nestedNavGraphs: List<TypedNavGraphSpec<*, *>>
        get() = listOf(
            DebugNavGraph,
        )

    /**
     * The inherited toString would print the class name with an identity hash; this returns the
     * bare graph name, in the same form as DebugNavGraph's.
     */
    override fun toString(): String = "RootNavGraph"
}
