/*
 * Navigation destination for the recurring-delivery receipt screen. The receipt travels as a
 * serialized path segment, and two optional values travel as query parameters. invoke builds the
 * route with the same nav types that arguments declares, and argsFrom reads the values back from
 * the bundle under the same keys. The key names in route, arguments, invoke and argsFrom must
 * therefore stay in step. The SavedStateHandle overload turns the handle into a bundle and reuses
 * the bundle path, and Content hands the decoded values to the screen.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotReceiptScreen

/** The receipt shown after a recurring delivery is set up or changed. */
data class RecurringSlotReceiptScreenDestinationNavArgs(
    val receipt: RecurringSlotReservationReceiptDto,
    val analyticsScreenName: Int = R.string.analytics_screen_regular_deliveries_confirmation,
    val changeSubscription: Boolean = true,
)

/**
 * Nav type built on the receipt DTO's generated serializer. It is shared by arguments, argsFrom
 * and invoke, so the receipt is encoded and decoded the same way everywhere.
 */
val receiptNavType = ReceiptNavType(DefaultKtxSerializableNavTypeSerializer(RecurringSlotReservationReceiptDto.serializer()))

object RecurringSlotReceiptScreenDestination : TypedDestinationSpec<RecurringSlotReceiptScreenDestinationNavArgs> {
    override val baseRoute: String = "recurring_slot_receipt_screen"

    /**
     * receipt is a required path segment, while the other two are query parameters. For example, a
     * receipt encoded as R with both defaults gives
     * recurring_slot_receipt_screen/R?analyticsScreenName=<default resource
     * id>&changeSubscription=true.
     */
    override val route: String = "$baseRoute/{receipt}?analyticsScreenName={analyticsScreenName}&changeSubscription={changeSubscription}"

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * Declares each placeholder's type for navigation. No default values are declared here: the
     * defaults live in the args class and in invoke, and invoke always writes both query
     * parameters.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("receipt") {
                type = receiptNavType
            },
            navArgument("analyticsScreenName") {
                type = intNavType
            },
            navArgument("changeSubscription") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<RecurringSlotReceiptScreenDestinationNavArgs>.Content() {
        RecurringSlotReceiptScreen(
            receipt = navArgs.receipt,
            destinationsNavigator = destinationsNavigator,
            analyticsScreenName = navArgs.analyticsScreenName,
            changeSubscription = navArgs.changeSubscription,
        )
    }

    /**
     * Every key is treated as required here, including the two that have defaults. A route built
     * by invoke always carries all three. A null result from any safeGet throws RuntimeException
     * naming the key.
     */
    override fun argsFrom(bundle: Bundle?): RecurringSlotReceiptScreenDestinationNavArgs {
        val receipt = receiptNavType.safeGet(bundle, "receipt")
            ?: throw RuntimeException("'receipt' argument is mandatory but was not present!")
        val analyticsScreenName = intNavType.safeGet(bundle, "analyticsScreenName")
            ?: throw RuntimeException("'analyticsScreenName' argument is not mandatory and not nullable but was not present!")
        val changeSubscription = booleanNavType.safeGet(bundle, "changeSubscription")
            ?: throw RuntimeException("'changeSubscription' argument is not mandatory and not nullable but was not present!")
        // Positional arguments, so the order must match the data class: receipt,
        // analyticsScreenName, changeSubscription.
        return RecurringSlotReceiptScreenDestinationNavArgs(receipt, analyticsScreenName, changeSubscription)
    }

    /**
     * The handle holds the same keys, so it is turned into a bundle and goes through the same
     * checks and errors.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RecurringSlotReceiptScreenDestinationNavArgs =
        argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the args class and delegates, so both invoke forms produce the same route for equal
     * values.
     */
    override fun invoke(navArgs: RecurringSlotReceiptScreenDestinationNavArgs): Direction =
        with(navArgs) { invoke(receipt, analyticsScreenName, changeSubscription) }

    /**
     * Each value goes through the serializeValue of the nav type that argsFrom decodes it with.
     * These defaults repeat the args class defaults and must stay equal to them.
     */
    operator fun invoke(
        receipt: RecurringSlotReservationReceiptDto,
        analyticsScreenName: Int = R.string.analytics_screen_regular_deliveries_confirmation,
        changeSubscription: Boolean = true,
    ): Direction = Direction(
        "$baseRoute/${receiptNavType.serializeValue(receipt)}?analyticsScreenName=${intNavType.serializeValue(analyticsScreenName)}" +
            "&changeSubscription=${booleanNavType.serializeValue(changeSubscription)}",
    )

    /**
     * Fixed name used when the destination is printed.
     */
    override fun toString(): String = "RecurringSlotReceiptScreenDestination"
}
