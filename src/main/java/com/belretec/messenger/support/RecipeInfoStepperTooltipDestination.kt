/*
 * No-argument destination that shows the stepper tooltip as a default dialog. Because it takes no
 * arguments, its route is just the base route and argsFrom returns Unit for any bundle. invoke
 * returns the object itself as the Direction to navigate to.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import no.norsatix.tienda.feature.recipe.detail.RecipeInfoStepperTooltip

/**
 * The portion stepper's info dialog on the recipe detail screen; it closes itself by navigating up.
 */
public object RecipeInfoStepperTooltipDestination : DirectionDestinationSpec {
    override val baseRoute: String = "recipe_info_stepper_tooltip"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The navigator is the only thing handed to the tooltip; the tooltip receives no
        // arguments.
        RecipeInfoStepperTooltip(destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit

    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Returning this works because the spec is itself a Direction, and its route has no
     * placeholders to fill.
     */
    override fun invoke(navArgs: Unit): Direction = this

    /**
     * Fixed name used when the destination is printed; it differs from baseRoute.
     */
    override fun toString(): String = "RecipeInfoStepperTooltipDestination"
}
