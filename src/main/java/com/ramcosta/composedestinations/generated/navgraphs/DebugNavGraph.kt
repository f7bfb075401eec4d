/*
 * Declares a nested navigation graph spec for the compose-destinations library: a fixed route, a
 * start screen, no transitions of its own and a list of 52 destination objects, 45 imported from
 * the support package and 7 from other feature packages. RootNavGraph names this object in its
 * nestedNavGraphs, which is how these screens reach the host; NavGraphs.debug exposes the same
 * object. As a DirectionNavGraphSpec the graph takes no arguments and is itself a navigation
 * target, so navigating to it lands on its start screen. Every member is a constant or a getter
 * over singletons, so it keeps no state.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.belretec.messenger.support.AccordionRouteDestination
import com.belretec.messenger.support.BlockListPreviewDestination
import com.belretec.messenger.support.AddButtonScreenDestination
import com.belretec.messenger.support.AppReviewPreviewScreenDestination
import com.belretec.messenger.support.BlocksDebugScreenDestination
import com.belretec.messenger.support.ButtonScreenDestination
import com.belretec.messenger.support.CalloutMessageDestination
import com.belretec.messenger.support.CardScreenDestination
import com.belretec.messenger.support.ChangeBackendDestination
import com.belretec.messenger.support.ChangeVersionDialogDestination
import com.belretec.messenger.support.CheckBoxScreenDestination
import com.belretec.messenger.support.ChipScreenDestination
import com.belretec.messenger.support.DebugMenuDestination
import com.belretec.messenger.support.DesignScreenDestination
import com.belretec.messenger.support.FeatureComponentsScreenDestination
import com.belretec.messenger.support.FeatureFlagSettingScreenDestination
import com.belretec.messenger.support.IconButtonScreenDestination
import com.belretec.messenger.support.LastOrderPreviewScreenDestination
import com.belretec.messenger.support.LaunchSurveyDebugScreenDestination
import com.belretec.messenger.support.LinkScreenDestination
import com.belretec.messenger.support.NotificationPermissionPreviewDestination
import com.belretec.messenger.support.OnboardingPopUpPreviewScreenDestination
import com.belretec.messenger.support.OnboardingPreviewDestination
import com.belretec.messenger.support.OnboardingSheetPreviewScreenDestination
import com.belretec.messenger.support.OrderTrackerDestination
import com.belretec.messenger.support.PaymentsProfilePreviewDestination
import com.belretec.messenger.support.PillScreenDestination
import com.belretec.messenger.support.ProductTileScreenDestination
import com.belretec.messenger.support.PromotionBadgeDestination
import com.belretec.messenger.support.RadioButtonScreenDestination
import com.belretec.messenger.support.RecipeTileScreenDestination
import com.belretec.messenger.support.SanityDebugScreenDestination
import com.belretec.messenger.support.SectionHeaderScreenDestination
import com.belretec.messenger.support.SelectScreenDestination
import com.belretec.messenger.support.SlotCancelReservationPreviewDestination
import com.belretec.messenger.support.SnackbarPreviewDestination
import com.belretec.messenger.support.SpacingScreenDestination
import com.belretec.messenger.support.TabsScreenDestination
import com.belretec.messenger.support.TextAreaScreenDestination
import com.belretec.messenger.support.TextInputScreenDestination
import com.belretec.messenger.support.TipScreenDestination
import com.belretec.messenger.support.ToggleScreenDestination
import com.belretec.messenger.support.TooltipScreenDestination
import com.belretec.messenger.support.TypographyScreenDestination
import com.belretec.messenger.support.UnsupportedClientPreviewDestination
import com.ramcosta.composedestinations.spec.DestinationStyle
import no.norsatix.tienda.feature.debug.design.datadisplay.DividerScreenDestination
import no.norsatix.tienda.feature.debug.design.datadisplay.FilterChipScreenDestination
import no.norsatix.tienda.feature.debug.design.list.ListItemsDestination
import no.norsatix.tienda.feature.debug.design.feature.ImageUploadPreviewScreenDestination
import no.norsatix.tienda.feature.debug.design.feature.NewUserOnboardingPreviewScreenDestination
import no.norsatix.tienda.feature.debug.design.feature.StepperPreviewScreenDestination
import no.norsatix.tienda.feature.debug.design.promotions.BannersScreenDestination
import com.ramcosta.composedestinations.spec.DirectionNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The developer menu and its design-system catalogue and preview screens (`@Destination<DebugGraph>`),
 * nested in the root graph and entered at the debug menu.
 */
object DebugNavGraph : DirectionNavGraphSpec {

    /**
     * Navigation derives a graph's id from its route, so "debug" must differ from RootNavGraph's
     * "root" and from every destination route in the host; navigating to this graph as a Direction
     * targets this route.
     */
    override val route: String = "debug"

    /**
     * Navigation requires a graph's start destination to be one of its own children;
     * DebugMenuDestination meets that by appearing in the list below, and removing it there while
     * it stays named here would leave the graph without its start.
     */
    override val startRoute = DebugMenuDestination

    /**
     * Null gives this graph no enter or exit animations of its own, so its screens fall back to
     * the host's defaults, the fades RootNavGraph declares, unless a destination sets its own
     * style.
     */
    override val defaultTransitions: DestinationStyle.Animated? = null

    /**
     * A getter, not a stored list: every read builds a new list holding the same singleton
     * destination objects. Position does not choose the start screen, which is why
     * DebugMenuDestination can sit fortieth; startRoute decides it. A new screen joins this graph
     * by importing its destination object and adding it here.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = listOf(
            AddButtonScreenDestination,
            AppReviewPreviewScreenDestination,
            BlocksDebugScreenDestination,
            ButtonScreenDestination,
            CardScreenDestination,
            ChangeBackendDestination,
            ChangeVersionDialogDestination,
            CheckBoxScreenDestination,
            ChipScreenDestination,
            DesignScreenDestination,
            FeatureComponentsScreenDestination,
            FeatureFlagSettingScreenDestination,
            IconButtonScreenDestination,
            LastOrderPreviewScreenDestination,
            LaunchSurveyDebugScreenDestination,
            LinkScreenDestination,
            NotificationPermissionPreviewDestination,
            OnboardingPreviewDestination,
            OnboardingSheetPreviewScreenDestination,
            PaymentsProfilePreviewDestination,
            PillScreenDestination,
            ProductTileScreenDestination,
            PromotionBadgeDestination,
            RadioButtonScreenDestination,
            RecipeTileScreenDestination,
            SanityDebugScreenDestination,
            SectionHeaderScreenDestination,
            SelectScreenDestination,
            SlotCancelReservationPreviewDestination,
            SnackbarPreviewDestination,
            SpacingScreenDestination,
            TabsScreenDestination,
            TextAreaScreenDestination,
            TextInputScreenDestination,
            TipScreenDestination,
            ToggleScreenDestination,
            TooltipScreenDestination,
            TypographyScreenDestination,
            UnsupportedClientPreviewDestination,
            DebugMenuDestination,
            OrderTrackerDestination,
            CalloutMessageDestination,
            AccordionRouteDestination,
            OnboardingPopUpPreviewScreenDestination,
            DividerScreenDestination,
            FilterChipScreenDestination,
            ListItemsDestination,
            BannersScreenDestination,
            StepperPreviewScreenDestination,
            ImageUploadPreviewScreenDestination,
            NewUserOnboardingPreviewScreenDestination,
            BlockListPreviewDestination,
        )

    /**
     * The inherited toString would print the class name with an identity hash; this returns the
     * bare graph name for logs and debugging.
     */
    override fun toString(): String = "DebugNavGraph"
}
