/*
 * Renders an onboarding bottom sheet. A composable collects UI state from a Koin view model, which
 * is built from the sheet type and a flag. It shows a close button and then one lazy item per
 * block in that state. Blocks are handled by type: headings become text, text items become
 * icon-and-text rows, info sections become lists of accordions, and buttons become buttons; any
 * other type draws nothing. The close icon, the buttons and clickable accordion bodies all send
 * their events through a single list event handler, which navigates up on CloseBottomSheet.
 */
package no.norsatix.tienda.feature.slotpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.Spacing
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordion
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionVariant
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.tiendaItems
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.GenericTextUiItem
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The view model is resolved with bottomSheetType and viewModelFlag as its parameters, in that
 * order. The image loader comes from Koin unless a caller passes one, and that one loader is
 * handed down to every row and accordion so they all load images the same way.
 */
@Composable
fun SlotPickerOnboardingBottomSheet(
    bottomSheetType: BottomSheetType,
    navigator: DestinationsNavigator,
    viewModelFlag: Boolean = false,
    imageLoader: ImageLoader = koinInject(),
    model: SlotPickerOnboardingViewModel = koinViewModel(parameters = { parametersOf(bottomSheetType, viewModelFlag) }),
) {
    // The trailing block handles only CloseBottomSheet, by popping the sheet off the back stack.
    // The returned listEvents function is the single sink shared by the close icon, the buttons
    // and the accordion rows.
    val listEvents = listEventHandler(navigator) {
        if (it is CloseBottomSheet) navigator.navigateUp()
    }
    // Each new state emitted by the view model recomposes the sheet; reading through `by` means
    // uiState always holds the latest value.
    val uiState by model.uiState.collectAsState()
    // While data is null (for example before loading finishes), blocks is null, so only the close
    // row is shown.
    val blocks = uiState.data?.blocks

    // Only the top corners are rounded so the background matches a sheet rising from the bottom
    // edge. Padding is applied twice: contentPadding on all sides, then bottomPadding added
    // underneath.
    LazyColumn(
        modifier = Modifier
            .background(
                TiendaTheme.semanticColors.background.primary,
                RoundedCornerShape(
                    topStart = TiendaDimensions.sheetCornerRadius,
                    topEnd = TiendaDimensions.sheetCornerRadius
                )
            )
            .fillMaxWidth()
            .padding(Spacing.contentPadding)
            .padding(bottom = Spacing.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.blockSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close row is the first item and does not depend on the state, so the sheet can be
        // dismissed even when no blocks have loaded.
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Spacing.bottomPadding),
                horizontalArrangement = Arrangement.End
            ) {
                Icon(
                    painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_close)),
                    contentDescription = stringResource(R.string.close_modal_content_description),
                    modifier = Modifier.clickableRipple { listEvents(CloseBottomSheet) },
                    tint = TiendaTheme.semanticColors.icon.secondary
                )
            }
        }
        if (blocks != null) {
            // Each block becomes one lazy item. The when maps the block's runtime type to its
            // layout, and unmatched types fall into the empty else branch.
            tiendaItems(blocks.toImmutableList()) { item ->
                when (item) {
                    is BlockItemUi.HeaderBlockItemUi -> {
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(bottom = Spacing.headerPadding),
                            style = TiendaTheme.typography.heading
                        )
                    }
                    is GenericTextUiItem -> {
                        // A missing icon is passed on as null; InfoRow then leaves out the icon
                        // but keeps the spacer.
                        InfoRow(icon = item.icon?.imageUi, text = item.text, imageLoader = imageLoader)
                    }
                    is BlockItemUi.InfoModalSectionUi -> {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = Spacing.itemPadding)
                        ) {
                            // A null header becomes an empty string, so the padded column still
                            // takes up vertical space above the accordions.
                            Text(
                                text = item.header ?: "",
                                style = TiendaTheme.typography.body,
                                textAlign = TextAlign.Start
                            )
                        }
                        // All accordions of a section are composed inside the section's single
                        // lazy item. A long section is therefore not virtualised per accordion.
                        item.items.forEach { accordion ->
                            val card = accordion.card
                            // The accordion is wrapped in a lambda that takes a Modifier so the
                            // same content can be placed padded inside a card or bare. The variant
                            // gets a leading icon only when the accordion has one; otherwise it is
                            // Regular. Every accordion starts collapsed.
                            val content: @Composable (Modifier) -> Unit = { contentModifier ->
                                val header = accordion.header
                                val variant = accordion.icon?.let { KAccordionVariant.WithLeadingIcon(it.imageUi) }
                                    ?: KAccordionVariant.Regular
                                KAccordion(
                                    KAccordionItem(variant = variant, title = header, isExpanded = false),
                                    imageLoader,
                                    contentModifier
                                ) {
                                    AccordionContent(
                                        content = accordion.content.toImmutableList(),
                                        navigation = accordion.navigation,
                                        imageLoader = imageLoader,
                                        onEvent = listEvents
                                    )
                                }
                            }
                            // With a card, the accordion sits inside it with inner padding.
                            // Without a card, a divider follows the accordion to separate it from
                            // the next one; bare accordions are only visually separated by this
                            // divider.
                            if (card != null) {
                                KCard(Modifier.padding(vertical = Spacing.itemPadding), card) {
                                    content(Modifier.padding(Spacing.itemPadding))
                                }
                            } else {
                                content(Modifier)
                                KDivider()
                            }
                        }
                    }
                    is BlockItemUi.ButtonUi -> {
                        // The button reports its own event through click, and that event is
                        // forwarded unchanged to listEvents.
                        TiendaButton(
                            item = item.button,
                            click = { listEvents(it) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Spacing.contentPadding, vertical = Spacing.buttonPadding)
                        )
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }
    }
}

/**
 * Lays out an optional 24dp icon, tinted primary and padded by spacing2, then a spacer of
 * contentPadding, then left-aligned body text. The spacer is drawn even when there is no icon, so
 * the text always starts after that gap.
 */
@Composable
fun InfoRow(icon: ImageUi?, text: String, imageLoader: ImageLoader, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(Spacing.rowPadding)
    ) {
        if (icon != null) {
            Icon(
                painter = icon.getImage(imageLoader),
                contentDescription = null,
                modifier = Modifier
                    .padding(TiendaDimensions.spacing2)
                    .size(24.dp),
                tint = TiendaTheme.semanticColors.icon.primary
            )
        }
        Spacer(modifier = Modifier.size(Spacing.contentPadding))
        Text(
            text = text,
            style = TiendaTheme.typography.body,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Lists the accordion's text items as InfoRows. When navigation is present, the whole row becomes
 * clickable and a chevron is shown at the end; a click sends the navigation object itself as the
 * event.
 */
@Composable
fun AccordionContent(
    content: ImmutableList<GenericTextUiItem>,
    navigation: Navigation?,
    imageLoader: ImageLoader,
    onEvent: (UiEvent) -> Unit
) {
    Row(
        modifier = Modifier.underCondition(navigation != null) {
            clickable { onEvent(navigation!!) }
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width left over, which pushes the chevron to the
        // row's end and keeps it vertically centred.
        Column(modifier = Modifier.weight(1f)) {
            content.forEach { item ->
                InfoRow(
                    icon = item.icon?.imageUi,
                    text = item.text,
                    imageLoader = imageLoader,
                    modifier = Modifier.padding(bottom = Spacing.itemPadding)
                )
            }
        }
        // The chevron appears under the same condition as clickability, so it marks exactly the
        // rows that respond to a tap.
        if (navigation != null) {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron),
                contentDescription = null,
                colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.icon.secondary)
            )
        }
    }
}
