/*
 * Feeds Compose previews of the recipe tile with fixed RecipeUiItem samples through a
 * PreviewParameterProvider, which the preview tooling reads through values and count. The two
 * samples match except for the like state and the like count, so a preview shows the same tile
 * twice with only the heart and the count changing.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.ui.model.PillUi
import no.norsatix.tienda.core.ui.model.product.ActionType
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem
import kotlin.sequences.Sequence

/**
 * Supplies two tiles for previews: a liked-off tile with a like count, and a liked-on tile with
 * the count null, so both heart states and the nullable fields get rendered.
 */
class RecipeTilePreviewParameter : PreviewParameterProvider<RecipeUiItem> {
    /**
     * Built once when the provider is created; a sequence made by sequenceOf can be walked again,
     * so both count and the preview tooling can iterate it. Both samples use id 0 and share title,
     * image, portions and pills, so anything keyed on id cannot tell them apart.
     */
    override val values: Sequence<RecipeUiItem> = sequenceOf(
        RecipeUiItem(
            id = 0,
            title = "Middelhavssalat med ovnstekte kyllingl\u00e5r",
            imageUrl = "https://images.grocer.example/recipes/bbc332ae-5fa0-423a-88c0-04d03911c21a.jpg?auto=format&fit=crop&h=500&w=1065&s=6a328b389cd7a638f2ef6ed9403e328b",
            isLikedByUser = false,
            likeCount = 123,
            numberOfPortions = 4,
            pills = persistentListOf(
                PillUi(variant = KPillVariant.Sale, label = "On sale", size = KPillSize.ExtraSmall),
                PillUi(variant = KPillVariant.Neutral, label = "35 min", size = KPillSize.ExtraSmall),
            ),
            numberOfProductsText = "10 varer",
            actionType = ActionType.Openable(Navigation.Unknown()),
        ),
        RecipeUiItem(
            id = 0,
            title = "Middelhavssalat med ovnstekte kyllingl\u00e5r",
            imageUrl = "https://images.grocer.example/recipes/bbc332ae-5fa0-423a-88c0-04d03911c21a.jpg?auto=format&fit=crop&h=500&w=1065&s=6a328b389cd7a638f2ef6ed9403e328b",
            isLikedByUser = true,
            likeCount = null,
            numberOfPortions = 4,
            pills = persistentListOf(
                PillUi(variant = KPillVariant.Sale, label = "On sale", size = KPillSize.ExtraSmall),
                PillUi(variant = KPillVariant.Neutral, label = "35 min", size = KPillSize.ExtraSmall),
            ),
            numberOfProductsText = "10 varer",
            actionType = ActionType.Openable(Navigation.Unknown()),
        ),
    )

    /**
     * Walks the values sequence again on every read instead of storing a number; with the two
     * samples above it returns 2.
     */
    override val count: Int get() = values.count()
}
