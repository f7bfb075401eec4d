/*
 * Describes a navigation destination that opens MixAndMatchDiscountSheet as a bottom sheet, with a
 * discount name and an index as required path arguments. invoke builds the route used to navigate
 * there. argsFrom reads the two values back from the arguments bundle or from saved state when the
 * screen is shown.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.products.discount.MixAndMatchDiscountSheet

data class MixAndMatchDiscountSheetDestinationNavArgs(
    val discountName: String,
    val index: Int,
)

object MixAndMatchDiscountSheetDestination : TypedDestinationSpec<MixAndMatchDiscountSheetDestinationNavArgs> {
    override val baseRoute: String = "mix_and_match_discount_sheet"

    /**
     * The two placeholders must match the names in arguments and argsFrom, and the order of
     * segments that invoke writes.
     */
    override val route: String = "$baseRoute/{discountName}/{index}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("discountName") {
                type = stringNavType
            },
            navArgument("index") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<MixAndMatchDiscountSheetDestinationNavArgs>.Content() {
        MixAndMatchDiscountSheet(navArgs.discountName, navArgs.index, destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): MixAndMatchDiscountSheetDestinationNavArgs {
        // safeGet returns null when the key is absent, and that becomes a RuntimeException because
        // both arguments are required.
        val discountName = stringNavType.safeGet(bundle, "discountName")
            ?: throw RuntimeException("'discountName' argument is mandatory but was not present!")
        val index = intNavType.safeGet(bundle, "index")
            ?: throw RuntimeException("'index' argument is mandatory but was not present!")
        return MixAndMatchDiscountSheetDestinationNavArgs(discountName, index)
    }

    /**
     * Saved state is first turned into a bundle, so both sources share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): MixAndMatchDiscountSheetDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: MixAndMatchDiscountSheetDestinationNavArgs): Direction = with(navArgs) { invoke(discountName, index) }

    /**
     * For example, invoke("Spring", 2) gives the base route followed by the serialized name and
     * the serialized index as two path segments, filling {discountName} and {index}.
     */
    operator fun invoke(
        discountName: String,
        index: Int,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(discountName)}/${intNavType.serializeValue(index)}")

    override fun toString(): String = "MixAndMatchDiscountSheetDestination"
}
