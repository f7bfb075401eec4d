/*
 * Defines a bottom-sheet navigation destination for the slot picker onboarding sheet. Its route
 * carries the sheet type as a path segment and isPreview as a query parameter. The same nav types
 * parse arguments from a Bundle or SavedStateHandle into the typed nav args, and serialize them
 * back when building a Direction. The placeholder names in route, arguments and argsFrom must stay
 * identical.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.belretec.messenger.ofs.SlotPickerOnboardingBottomSheetDestinationNavArgs
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingBottomSheet

/**
 * One shared enum nav type is used for both parsing and serializing, so both directions read the
 * same string form of BottomSheetType.
 */
val bottomSheetTypeNavType = DestinationsEnumNavType(BottomSheetType::class.java)

object SlotPickerSheet : TypedDestinationSpec<SlotPickerOnboardingBottomSheetDestinationNavArgs> {
    override val baseRoute: String = "slot_picker_onboarding_bottom_sheet"

    override val route: String = "$baseRoute/{bottomSheetType}?isPreview={isPreview}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    // The getter builds a new list on every access.
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("bottomSheetType") {
                type = bottomSheetTypeNavType
            },
            navArgument("isPreview") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<SlotPickerOnboardingBottomSheetDestinationNavArgs>.Content() {
        SlotPickerOnboardingBottomSheet(navArgs.bottomSheetType, destinationsNavigator, navArgs.isPreview)
    }

    // Both values must be present in the bundle, otherwise a RuntimeException is thrown. This also
    // applies to isPreview, even though invoke gives it a default.
    override fun argsFrom(bundle: Bundle?): SlotPickerOnboardingBottomSheetDestinationNavArgs {
        val bottomSheetType = bottomSheetTypeNavType.safeGet(bundle, "bottomSheetType")
            ?: throw RuntimeException("'bottomSheetType' argument is mandatory but was not present!")
        val isPreview = booleanNavType.safeGet(bundle, "isPreview")
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        return SlotPickerOnboardingBottomSheetDestinationNavArgs(bottomSheetType, isPreview)
    }

    // Converts the saved state to a Bundle, so both entry points share one parser.
    override fun argsFrom(savedStateHandle: SavedStateHandle): SlotPickerOnboardingBottomSheetDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    // Delegates to the operator invoke, so the route string is built in only one place.
    override fun invoke(navArgs: SlotPickerOnboardingBottomSheetDestinationNavArgs): Direction = with(navArgs) { invoke(bottomSheetType, isPreview) }

    // Fills the route template with serialized values; isPreview defaults to false when omitted.
    operator fun invoke(
        bottomSheetType: BottomSheetType,
        isPreview: Boolean = false,
    ): Direction = Direction("$baseRoute/${bottomSheetTypeNavType.serializeValue(bottomSheetType)}?isPreview=${booleanNavType.serializeValue(isPreview)}")

    override fun toString(): String = "SlotPickerOnboardingBottomSheetDestination"
}
