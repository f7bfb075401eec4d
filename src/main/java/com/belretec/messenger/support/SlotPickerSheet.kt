package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingBottomSheet

public object SlotPickerSheet : TypedDestinationSpec<SlotPickerSheetArgs> {
    /**
     * The placeholder names must match the keys read in argsFrom and listed in arguments.
     */
    override val route: String = "slot_picker_onboarding_bottom_sheet/{bottomSheetType}?isPreview={isPreview}"

    override val baseRoute: String = "slot_picker_onboarding_bottom_sheet"

    override val style: DestinationStyle = ComposableRouteRegistrar

    /**
     * The values are serialized with the same nav types that argsFrom reads them back with.
     * Changing either one breaks the round trip.
     */
    public fun buildRoute(bottomSheetType: BottomSheetType, isPreview: Boolean): Direction {
        val bottomSheetType: String = BottomSheetTypeNavType.navType.serializeValue(bottomSheetType)

        val isPreview: String = DefaultConfig.defaultConfig.serializeValue(isPreview)

        return Direction("$baseRoute/${bottomSheetType}?isPreview=${isPreview}")
    }

    @Composable
    override fun DestinationScope<SlotPickerSheetArgs>.Content() {
        // The cast assumes the lazy value was produced by argsFrom.
        val args: SlotPickerSheetArgs = this.navArgs as SlotPickerSheetArgs
        SlotPickerOnboardingBottomSheet(args.bottomSheetType, destinationsNavigator, args.isPreview)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): SlotPickerSheetArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): SlotPickerSheetArgs {
        // A bundle without this key throws, for example when the route was not built with
        // buildRoute.
        val bottomSheetType: BottomSheetType = BottomSheetTypeNavType.navType.get("bottomSheetType", bundle) as BottomSheetType? ?: throw RuntimeException("'bottomSheetType' argument is mandatory, but was not present!")

        // isPreview sits in the query part, yet a missing value still throws.
        val isPreview: Boolean = DefaultConfig.defaultConfig.get("isPreview", bundle) as Boolean? ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")

        return SlotPickerSheetArgs(
            bottomSheetType = bottomSheetType,
            isPreview = isPreview
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = ListFactory.listOfAll(arrayOf(
            KoinHolder2.namedArgument("bottomSheetType", SlotPickerArgumentConfig(0)),
            KoinHolder2.namedArgument("isPreview", SlotPickerArgumentConfig(1))
        ))

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Navigation args map straight to the same route string that buildRoute makes.
     */
    override fun invoke(navArgs: SlotPickerSheetArgs): Direction {
        return buildRoute(navArgs.bottomSheetType, navArgs.isPreview)
    }

    override fun toString(): String = "SlotPickerOnboardingBottomSheetDestination"
}
