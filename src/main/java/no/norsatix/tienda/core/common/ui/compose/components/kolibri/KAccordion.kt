/*
 * Renders a collapsible section with a clickable header row and optional content that is shown
 * only while expanded. The header's base modifier, title text style and optional leading icon come
 * from item.variant. The leading icon is drawn through imageLoader. The expanded flag is kept
 * locally. Each click on the header reports the new value through onToggle and then flips the
 * flag. The flag chooses the chevron drawable and drives AnimatedVisibility around the content.
 * The header also gets heading semantics from a private extension at the end.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader

/**
 * Accordion component following Kolibri design system guidelines.
 *
 * Features:
 * - Animated expand/collapse
 * - Customizable content and variants
 * - Theme-aware styling using Kolibri tokens
 *
 * @param item The accordion item containing title and state
 * @param imageLoader Loader used for the variant's leading icon
 * @param modifier Modifier appended to the header row
 * @param onToggle Callback when accordion is toggled (receives new expanded state)
 * @param content Optional content to display when expanded
 */
@Composable
public fun KAccordion(
    item: KAccordionItem,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onToggle: (Boolean) -> Unit = {},
    content: (@Composable () -> Unit)? = null
) {
    // The value is read from item.isExpanded only on first composition, because remember has no
    // key. If the caller later passes a different item.isExpanded, the state is not reset; only
    // header clicks change it.
    var isExpanded by remember { mutableStateOf(item.isExpanded) }
    val variant = item.variant

    // The outer Box uses its own fixed padding modifier. The caller's modifier parameter is not
    // applied here; it is chained onto the header row instead.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SpacingTokens.contentPadding, horizontal = 0.dp)
    ) {
        // The Column stacks the header above the content, so the content expands below the header.
        Column {
            // Header row with title and chevron icon
            Row(
                modifier = variant.rowModifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // onToggle gets the value the state is about to take, and it runs before
                        // the flip. For example, a collapsed accordion (false) calls
                        // onToggle(true) and then sets isExpanded to true. Setting indication to
                        // null above means the click shows no ripple.
                        onToggle(!isExpanded)
                        isExpanded = !isExpanded
                    }
                    .semantics { applyDisclosureSemantics() }
                    .then(modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This getter is composable. Regular always returns null, so no icon is drawn for
                // it. WithLeadingIcon returns its icon, which getImage turns into a painter using
                // imageLoader.
                val leadingIcon = variant.leadingIcon
                // Leading icon
                if (null != leadingIcon) {
                    // The icon has no content description, so screen readers skip it. The Text
                    // after it takes weight(1f), so the title fills the width left between this
                    // icon and the chevron.
                    Icon(
                        painter = leadingIcon.getImage(imageLoader),
                        contentDescription = null,
                        modifier = Modifier.padding(
                            top = SpacingTokens.contentPadding,
                            end = SpacingTokens.contentPadding,
                            bottom = SpacingTokens.contentPadding
                        ),
                        tint = TiendaTheme.semanticColors.icon.primary
                    )
                }

                // Title text - use variant text style
                Text(
                    text = item.title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = SpacingTokens.titleEndPadding),
                    style = variant.textStyle
                )

                // Chevron icon on a small rounded surface
                Surface(
                    modifier = Modifier.size(TiendaDimensions.iconSmall),
                    shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
                    color = TiendaTheme.semanticColors.background.primary
                ) {
                    // The drawable is chosen on every recomposition from isExpanded: up while
                    // expanded, down while collapsed. The chevron has no content description.
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id = if (isExpanded) {
                                R.drawable.ic_chevron_up
                            } else {
                                R.drawable.ic_chevron_down
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.padding(SpacingTokens.iconPadding),
                        tint = TiendaTheme.semanticColors.icon.primary
                    )
                }
            }

            // Animated content when expanded
            content?.let { contentComposable ->
                AnimatedVisibility(visible = isExpanded) {
                    // Without content no AnimatedVisibility is composed at all. The header still
                    // toggles and the chevron still flips.
                    contentComposable()
                }
            }
        }
    }
}

/**
 * Marks the accordion header as a heading for accessibility.
 */
private fun SemanticsPropertyReceiver.applyDisclosureSemantics() {
    // This marks the header row's semantics node as a heading, so accessibility services can
    // navigate to it as one.
    heading()
}
