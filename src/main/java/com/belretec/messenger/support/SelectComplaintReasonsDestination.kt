package com.belretec.messenger.support
import androidx.navigation.NavDeepLink

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsScreen

public object SelectComplaintReasonsDestination : DirectionDestinationSpec {
    public const val BASE_ROUTE: String = "select_complaint_reasons_screen"

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    /**
     * The placeholder names must match the names in arguments and the keys read in argsFrom.
     */
    override val route: String =
        concat(
            "select_complaint_reasons_screen",
            "/{selectedItemIds}/{orderId}?isFullScreen={isFullScreen}&screenName={screenName}",
        )

    @JvmStatic
    public fun createRoute(
        selectedItemIds: IntArray,
        orderId: String,
        isFullScreen: Boolean,
        screenName: Int,
    ): Direction {
        // Each value is serialized with the same nav type that argsFrom later uses to read it
        // back.
        val selectedItemIdsNavType: String = IntArrayNavType.defaultMode.serializeValue(selectedItemIds)
        val orderIdNavType: String = StringNavType.defaultValue.serializeValue("orderId", orderId)
        val isFullScreenNavType: String = DefaultConfig.defaultConfig.serializeValue(isFullScreen)
        val screenNameNavType: String = SchedulerDefaults.DEFAULT.serializeValue(screenName)
        val baseRoute: String = BASE_ROUTE
        // The segment order follows route: ids and orderId go in the path, isFullScreen and
        // screenName in the query.
        return DirectionFactory.create(
            buildString {
                append(baseRoute)
                append("/")
                append(selectedItemIdsNavType)
                append("/")
                append(orderIdNavType)
                append("?isFullScreen=")
                append(isFullScreenNavType)
                append("&screenName=")
                append(screenNameNavType)
            },
        )
    }

    override val baseRoute: String
        get() = BASE_ROUTE

    /**
     * navArgs must be a SelectComplaintReasonsNavArgs, or the cast throws ClassCastException.
     */
    override fun invoke(navArgs: Any): Direction {
        val selectComplaintReasonsNavArgs: SelectComplaintReasonsNavArgs =
            navArgs as SelectComplaintReasonsNavArgs
        return createRoute(
            selectedItemIds = selectComplaintReasonsNavArgs.selectedItemIds,
            orderId = selectComplaintReasonsNavArgs.orderId,
            isFullScreen = selectComplaintReasonsNavArgs.isFullScreen,
            screenName = selectComplaintReasonsNavArgs.screenName,
        )
    }

    /**
     * A new list is built on every access. The order and names follow the route placeholders.
     */
    override val arguments: List<NamedNavArgument>
        get() = ArgumentLists.listOf(
            elements = arrayOf(
                NavArguments.create(
                    name = "selectedItemIds",
                    builderAction = ArgumentTypeFactory(argument = 7),
                ),
                NavArguments.create(
                    name = "orderId",
                    builderAction = ArgumentTypeFactory(argument = 8),
                ),
                NavArguments.create(
                    name = "isFullScreen",
                    builderAction = ArgumentTypeFactory(argument = 9),
                ),
                NavArguments.create(
                    name = "screenName",
                    builderAction = ArgumentTypeFactory(argument = 10),
                ),
            ),
        )

    /**
     * This destination has no deep links.
     */
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    public override fun toString(): String = "SelectComplaintReasonsScreenDestination"

    /**
     * All four arguments are required here. A missing one throws RuntimeException with its own
     * message.
     */
    override fun argsFrom(bundle: Bundle?): SelectComplaintReasonsNavArgs {
        fun fail(message: String?): Nothing {
            throw RuntimeException(message)
        }
        val selectedItemIdsNavArgument: IntArray? =
            IntArrayNavType.defaultMode.get("selectedItemIds", bundle) as IntArray?
        val selectedItemIds: IntArray = selectedItemIdsNavArgument ?: fail(
            message = "'selectedItemIds' argument is mandatory, but was not present!",
        )
        val orderIdNavArgument: String? =
            StringNavType.defaultValue.get("orderId", bundle) as String?
        val orderId: String = orderIdNavArgument ?: fail(
            message = "'orderId' argument is mandatory, but was not present!",
        )
        val isFullScreenNavArgument: Boolean? =
            DefaultConfig.defaultConfig.get("isFullScreen", bundle) as Boolean?
        val isFullScreen: Boolean = isFullScreenNavArgument
            ?: fail(
                message = "'isFullScreen' argument is not mandatory and not nullable but was not present!",
            )
        val screenNameNavArgument: Int? =
            SchedulerDefaults.DEFAULT.get("screenName", bundle) as Int?
        val screenName: Int = screenNameNavArgument ?: fail(
            message = "'screenName' argument is not mandatory and not nullable but was not present!",
        )
        return SelectComplaintReasonsNavArgs(
            selectedItemIds = selectedItemIds,
            orderId = orderId,
            isFullScreen = isFullScreen,
            screenName = screenName,
        )
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The destinationsNavigator's args must already hold SelectComplaintReasonsNavArgs, or the cast throws.
        val args: SelectComplaintReasonsNavArgs =
            (this.args.value as SelectComplaintReasonsNavArgs)
        SelectComplaintReasonsScreen(
            navigator = destinationsNavigator,
            selectedItemIds = args.selectedItemIds,
            orderId = args.orderId,
            isFullScreen = args.isFullScreen,
            screenName = args.screenName,
        )
    }
}
