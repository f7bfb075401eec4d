package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belretec.messenger.support.Spacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.shoplist.model.EmptyShopList
import org.koin.compose.koinInject
import kotlin.random.Random

/**
 * Sets of three drawable resources; one set is picked at random for the collage
 * when the shopping list has no suggestions of its own.
 */
private val randomSuggestions = arrayOf(
    arrayOf(R.drawable.ic_carrot, R.drawable.ic_sheep, R.drawable.ic_lasagne),
    arrayOf(R.drawable.ic_ramen, R.drawable.ic_beef, R.drawable.ic_apron),
    arrayOf(R.drawable.ic_milk, R.drawable.ic_egg, R.drawable.ic_pan),
    arrayOf(R.drawable.ic_eggplant, R.drawable.ic_gourmet, R.drawable.ic_picnic),
    arrayOf(R.drawable.ic_carrot, R.drawable.ic_bbq, R.drawable.ic_picnic),
    arrayOf(R.drawable.ic_snacks, R.drawable.ic_chicken, R.drawable.ic_meat),
    arrayOf(R.drawable.ic_sheep, R.drawable.ic_salad, R.drawable.ic_carrot),
    arrayOf(R.drawable.ic_sheep, R.drawable.ic_apron, R.drawable.ic_ramen),
    arrayOf(R.drawable.ic_milk, R.drawable.ic_pear, R.drawable.ic_lasagne),
    arrayOf(R.drawable.ic_beef, R.drawable.ic_snacks, R.drawable.ic_taco),
    arrayOf(R.drawable.ic_radish, R.drawable.ic_picnic, R.drawable.ic_ananas),
)

/**
 * Every set holds exactly three drawables, so the fallback collage is always one full row.
 */
fun getRandomSuggestions(): Array<Int> = randomSuggestions.random(Random)

/**
 * A collage of image tiles laid out in centered rows of up to three. Each tile rotates
 * once it has been positioned, alternating direction by its position in the row.
 *
 * @param suggestions Images to display in the collage. If empty, a random set of suggestions is used.
 * @param imageLoader Responsible for loading and displaying images in the collage.
 * @param contentScale Specifies how the content should be scaled within each tile. Default is `ContentScale.Crop`.
 * @param cornerRadius The corner radius of each tile in the collage. Default is `TiendaDimensions.cornerRadiusSmall`.
 * @param size The size of each individual tile. Default is `TiendaDimensions.iconShoplist`.
 */
@Composable
fun ColumnScope.ListImageCollage(
    suggestions: ImmutableList<Any>,
    imageLoader: ImageLoader,
    contentScale: ContentScale = ContentScale.Crop,
    cornerRadius: Dp = TiendaDimensions.cornerRadiusSmall,
    size: Dp = TiendaDimensions.iconShoplist,
) {
    // The list is computed once per composition and keyed on nothing, so a later change to
    // suggestions is not shown, and the random pick stays fixed across recompositions instead of
    // reshuffling.
    val content by remember {
        mutableStateOf(
            (if (suggestions.isEmpty()) {
                getRandomSuggestions().toList()
            } else {
                suggestions
            }).let { it.chunked(minOf(3, it.size)) }
        )
    }

    content.forEach { row ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            row.forEachIndexed { index, value ->
                val shouldRotate = remember { mutableStateOf(false) }

                val animatedRotation by animateFloatAsState(
                    targetValue = if (shouldRotate.value) 20f else 0f,
                    animationSpec = tween(
                        durationMillis = 600,
                    ),
                    label = "rotation",
                )

                Surface(
                    modifier = Modifier
                        .onGloballyPositioned {
                            // Setting the flag on first placement makes the rotation animate from
                            // 0 to 20 degrees over 600 ms after the tile appears, rather than
                            // starting already tilted; later layout passes write the same value
                            // and change nothing.
                            shouldRotate.value = true
                        }
                        .graphicsLayer {
                            // Even indices tilt left and odd indices tilt right, so in a row of
                            // three the tiles lean -20, +20, -20 degrees; the index restarts at
                            // zero in every row.
                            rotationZ = if (index % 2 == 0) -animatedRotation else animatedRotation
                        },
                    shape = RoundedCornerShape(cornerRadius),
                    color = TiendaTheme.semanticColors.surface.imageBackground,
                    border = BorderStroke(1.dp, TiendaTheme.semanticColors.border.primary),
                ) {
                    // Model is passed untyped, so suggestions may be drawable ids from the random
                    // sets or whatever Coil accepts from the caller; no text description is given
                    // because the images are decorative.
                    AsyncImage(
                        model = value,
                        contentDescription = null,
                        imageLoader = imageLoader.coilImageLoader,
                        modifier = Modifier
                            .size(size)
                            .padding(Spacing.extraSmall)
                            .clip(RoundedCornerShape(cornerRadius)),
                        contentScale = contentScale,
                    )
                }
            }
        }
    }
}

/**
 * Composable function that displays a UI for an empty shop list with a collage, description, and an "Add" button.
 *
 * @param item The empty shop list details, including suggestions to display.
 * @param modifier Optional modifier for the composable, allowing customization of the layout or style.
 * @param imageLoader Responsible for loading and displaying images in the collage.
 * @param helper Provides access to string resources.
 * @param onClick Lambda function for handling navigation actions when the "Add" button is clicked.
 */
@Composable
fun ShopListEmptyCell(
    item: EmptyShopList,
    modifier: Modifier = Modifier.padding(Spacing.medium),
    imageLoader: ImageLoader = koinInject(),
    helper: ResourceHelper = koinInject(),
    onClick: (Navigate) -> Unit,
) {
    // The outer box spans the full width so the column inside can be centered horizontally
    // regardless of its own width.
    Box(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            // The list is converted so the collage receives an immutable list; since the collage
            // remembers its first content, a new item with different suggestions in the same slot
            // keeps the old images.
            ListImageCollage(item.suggestions.toImmutableList(), imageLoader)
            Spacer(modifier = Modifier.height(Spacing.extraSmall))
            Text(
                helper.getString(R.string.shopping_empty_desc),
                modifier = Modifier.padding(Spacing.medium),
                style = TiendaTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(Spacing.small))
            TiendaSecondaryButton(
                modifier = Modifier.padding(horizontal = Spacing.large),
                text = helper.getString(R.string.shopping_add),
                onClick = { onClick(Navigate(item.navigation)) },
                size = KButtonSize.SMALL,
            )
        }
    }
}
