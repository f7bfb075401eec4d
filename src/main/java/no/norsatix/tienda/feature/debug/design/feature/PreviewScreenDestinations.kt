/*
 * Declares three destinations for feature-catalogue preview screens, all using the
 * DetailTransition style. The stepper and image-upload previews take no arguments and serve as
 * their own Directions. The onboarding preview carries one boolean, isPreview. It travels as a
 * query parameter in the route, argsFrom reads it back from a bundle or saved state, and Content
 * hands it to the screen from navArgs.
 */
package no.norsatix.tienda.feature.debug.design.feature

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.belretec.messenger.support.toArgsBundle
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.debug.design.feature.complaint.ImageUploadPreviewScreen

/**
 * Destinations of the feature-catalogue previews that the catalogue rows open (stepper, complaint
 * image upload, new-user onboarding card).
 */
object StepperPreviewScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "stepper_preview_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        StepperPreviewScreen()
    }

    override fun toString(): String = "StepperPreviewScreenDestination"
}

object ImageUploadPreviewScreenDestination : DirectionDestinationSpec {
    override val baseRoute: String = "image_upload_preview_screen"

    override val route: String = baseRoute

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Only this preview is handed the navigator; StepperPreviewScreen is called with nothing.
        ImageUploadPreviewScreen(destinationsNavigator)
    }

    override fun toString(): String = "ImageUploadPreviewScreenDestination"
}

/**
 * The default true applies only where the class is constructed directly in Kotlin; argsFrom never
 * falls back to it when the value is absent.
 */
data class NewUserOnboardingPreviewScreenNavArgs(
    val isPreview: Boolean = true,
)

object NewUserOnboardingPreviewScreenDestination : TypedDestinationSpec<NewUserOnboardingPreviewScreenNavArgs> {
    override val baseRoute: String = "new_user_onboarding_preview_screen"

    /**
     * The {isPreview} placeholder is filled by invoke. For example, invoke(false) gives
     * new_user_onboarding_preview_screen?isPreview=false.
     */
    override val route: String = "$baseRoute?isPreview={isPreview}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isPreview") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<NewUserOnboardingPreviewScreenNavArgs>.Content() {
        NewUserOnboardingPreviewScreen(destinationsNavigator, navArgs.isPreview)
    }

    /**
     * Reads isPreview with booleanNavType. When the read yields null, as for a missing key, a
     * RuntimeException is thrown, so a Direction built by invoke is the path that carries the
     * value.
     */
    override fun argsFrom(bundle: Bundle?): NewUserOnboardingPreviewScreenNavArgs {
        val isPreview = booleanNavType.safeGet(bundle, "isPreview")
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        return NewUserOnboardingPreviewScreenNavArgs(isPreview)
    }

    /**
     * Converts the saved state to a bundle and reuses the bundle path, so the same missing-value
     * rule applies.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NewUserOnboardingPreviewScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Delegates to the operator invoke below, so building from a NavArgs object and building from
     * a plain Boolean produce identical routes.
     */
    override fun invoke(navArgs: NewUserOnboardingPreviewScreenNavArgs): Direction = with(navArgs) { invoke(isPreview) }

    operator fun invoke(
        isPreview: Boolean = true,
    ): Direction = Direction("$baseRoute?isPreview=${booleanNavType.serializeValue(isPreview)}")

    override fun toString(): String = "NewUserOnboardingPreviewScreenDestination"
}
