/*
 * Builds a debug screen that shows the pill component in each pairing of the variants and sizes
 * listed below. PillScreen passes the list builder pillContent to ComposeToolbarListBase, along
 * with the navigator, a fixed toolbar title and the primary background colour. pillContent adds
 * four lazy list items in this order: a headline, a card of standard pills, a second headline, and
 * a card of pills with the OPEN_RIGHT shape. Both cards loop over the same variants and sizes
 * lists, so a variant or size added to those lists appears in both cards.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillShape
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun PillScreen(destinationsNavigator: DestinationsNavigator) {
    // The toolbar title is given as a lambda that returns the string, not as the string itself.
    ComposeToolbarListBase(
        toolbarTitle = { "Pill" },
        listContent = { pillContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = previewResourceHelper(),
        backgroundColor = TiendaTheme.semanticColors.background.primary,
    )
}

/**
 * As an extension on LazyListScope, this can only be called inside a lazy list builder, such as
 * the listContent lambda above. Each item call adds one lazily composed entry.
 */
fun LazyListScope.pillContent() {

    // These headings match variants by position: entry i is the title for variant i. Both lists
    // must keep the same order and the same length of 16, or titleVariants[index] will mislabel a
    // variant or go out of bounds.
    val titleVariants =
        listOf(
            "Neutral",
            "Critical",
            "Critical subdued",
            "Warning",
            "Info",
            "Success",
            "Success Subdued",
            "Spotlight",
            "Spotlight Subdued",
            "Sale",
            "Price Press",
            "Promotion1",
            "Promotion2",
            "Promotion3",
            "Bonus",
            "BonusSubdued",
        )

    val variants =
        listOf(
            KPillVariant.Neutral,
            KPillVariant.Critical,
            KPillVariant.CriticalSubdued,
            KPillVariant.Warning,
            KPillVariant.Info,
            KPillVariant.Success,
            KPillVariant.SuccessSubdued,
            KPillVariant.Spotlight,
            KPillVariant.SpotlightSubdued,
            KPillVariant.Sale,
            KPillVariant.PricePress,
            KPillVariant.Promotion1,
            KPillVariant.Promotion2,
            KPillVariant.Promotion3,
            KPillVariant.Bonus,
            KPillVariant.BonusSubdued,
        )

    // Four sizes, smallest first. Each row draws one pill per size in this order.
    val sizes =
        listOf(
            KPillSize.ExtraSmall,
            KPillSize.Small,
            KPillSize.Medium,
            KPillSize.Large,
        )

    item {
        DefaultScreen(
            headline = "KDS Pill",
            description = "KDS component documentation available at https://design.example/snippets/pills",
        )
    }
    item {
        KCard(
            modifier = Modifier.Companion.padding(horizontal = SpacingTokens.medium),
        ) {
            // Each of the 16 variants gets a heading followed by a row of four pills, so this loop
            // draws 64 pills.
            variants.forEachIndexed { index, variant ->
                Text(
                    text = titleVariants[index],
                    modifier = Modifier.Companion.padding(SpacingTokens.extraLarge),
                    style = TiendaTheme.typography.heading,
                )
                Row(
                    modifier = Modifier.Companion.fillMaxWidth().padding(horizontal = SpacingTokens.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Because Box sits inside a RowScope, weight(1f) can be used, and it splits
                    // the row width equally among the four boxes.
                    sizes.forEach { size ->
                        Box(
                            modifier =
                                Modifier.Companion
                                    .weight(1f)
                                    .padding(horizontal = SpacingTokens.small),
                        ) {
                            // The label is the Kotlin simple class name of the variant object,
                            // such as "CriticalSubdued", not the spaced heading text. The !!
                            // throws if that name is null.
                            KPill(
                                text = variant::class.simpleName!!,
                                type = KPillType(variant, size),
                            )
                        }
                    }
                }
            }
            // After the variant rows, a spacer and one extra row show BonusSubdued in all four
            // sizes with an icon attached.
            CellSpacer(SpacingTokens.small)
            Row(
                modifier = Modifier.Companion.fillMaxWidth().padding(horizontal = SpacingTokens.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                sizes.forEach { size ->
                    Box(
                        modifier =
                            Modifier.Companion
                                .weight(1f)
                                .padding(horizontal = SpacingTokens.small),
                    ) {
                        KPill(
                            text = KPillVariant.BonusSubdued::class.simpleName!!,
                            type = KPillType(KPillVariant.BonusSubdued, size),
                            // drawable resource id
                            icon = 2131231236,
                        )
                    }
                }
            }
            // Trailing spacer so the last row does not touch the card's bottom edge.
            CellSpacer(SpacingTokens.small)
        }
    }
    item {
        DefaultScreen(
            headline = "KDS Pill OpenRight",
            description = "KDS component documentation available at https://design.example/snippets/pills",
        )
    }
    item {
        KCard(
            modifier = Modifier.Companion.padding(horizontal = SpacingTokens.medium),
        ) {
            variants.forEachIndexed { index, variant ->
                Text(
                    text = titleVariants[index],
                    modifier = Modifier.Companion.padding(SpacingTokens.extraLarge),
                    style = TiendaTheme.typography.heading,
                )
                // Unlike the first card, this row and its boxes have no horizontal padding.
                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // CenterEnd places each pill against the right edge of its quarter-width box
                    // instead of at the box's start.
                    sizes.forEach { size ->
                        Box(
                            modifier = Modifier.Companion.weight(1f),
                            contentAlignment = Alignment.CenterEnd,
                        ) {
                            // Same label and variant-size pairing as the first card; the third
                            // KPillType argument changes only the shape, to OPEN_RIGHT.
                            KPill(
                                text = variant::class.simpleName!!,
                                type = KPillType(variant, size, KPillShape.OPEN_RIGHT),
                            )
                        }
                    }
                }
            }
            // Trailing spacer so the last row does not touch the card's bottom edge.
            CellSpacer(SpacingTokens.small)
        }
    }
}
