/*
 * Declares the gift card activation destination: its route template, argument types and the
 * composable it shows. invoke turns typed values into a Direction, and argsFrom reads a Bundle or
 * SavedStateHandle back into the typed class. Because of this, the names giftcardNumber, firstFlag
 * and secondFlag must match in the template, the argument list and both mappings.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.giftcard.ActivateGiftCardScreen

data class ActivateGiftCardScreenDestinationNavArgs(
    val giftcardNumber: String,
    val firstFlag: Boolean = true,
    val secondFlag: Boolean = false,
)

object GiftcardDetailsScreen : TypedDestinationSpec<ActivateGiftCardScreenDestinationNavArgs> {
    /**
     * Shared prefix of the route template and of every Direction built by invoke.
     */
    override val baseRoute: String = "activate_gift_card_screen"

    /**
     * The number is a required path segment; the flags are passed as query parameters.
     */
    override val route: String = "$baseRoute/{giftcardNumber}?firstFlag={firstFlag}&secondFlag={secondFlag}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("giftcardNumber") {
                type = stringNavType
            },
            navArgument("firstFlag") {
                type = booleanNavType
            },
            navArgument("secondFlag") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<ActivateGiftCardScreenDestinationNavArgs>.Content() {
        ActivateGiftCardScreen(navArgs.giftcardNumber, destinationsNavigator, navArgs.firstFlag, navArgs.secondFlag)
    }

    override fun argsFrom(bundle: Bundle?): ActivateGiftCardScreenDestinationNavArgs {
        // Checked first, so a bundle that lacks every argument reports the missing number.
        val giftcardNumber = stringNavType.safeGet(bundle, "giftcardNumber")
            ?: throw RuntimeException("'giftcardNumber' argument is mandatory but was not present!")
        // A flag absent from the bundle throws instead of taking the data class default. For
        // example, a bundle holding only giftcardNumber fails here.
        val firstFlag = booleanNavType.safeGet(bundle, "firstFlag")
            ?: throw RuntimeException("'firstFlag' argument is not mandatory and not nullable but was not present!")
        val secondFlag = booleanNavType.safeGet(bundle, "secondFlag")
            ?: throw RuntimeException("'secondFlag' argument is not mandatory and not nullable but was not present!")
        return ActivateGiftCardScreenDestinationNavArgs(giftcardNumber, firstFlag, secondFlag)
    }

    /**
     * Passes saved state through the bundle reader, so both sources follow the same rules.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ActivateGiftCardScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ActivateGiftCardScreenDestinationNavArgs): Direction = with(navArgs) { invoke(giftcardNumber, firstFlag, secondFlag) }

    /**
     * Each value is serialized by the same nav type that argsFrom reads it with. For example,
     * invoke("123") builds activate_gift_card_screen/123, with firstFlag true and secondFlag false
     * as query values.
     */
    operator fun invoke(
        giftcardNumber: String,
        firstFlag: Boolean = true,
        secondFlag: Boolean = false,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(giftcardNumber)}?firstFlag=${booleanNavType.serializeValue(firstFlag)}&secondFlag=${booleanNavType.serializeValue(secondFlag)}")

    /**
     * Debug output shows ActivateGiftCardScreenDestination rather than the object's own name.
     */
    override fun toString(): String = "ActivateGiftCardScreenDestination"
}
