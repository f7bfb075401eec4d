/*
 * Renders an alert card from an AlertItem, with its AlertType choosing the background, text, icon
 * and button colors, the default icon and the close-button variant. KCallOut lays out a top row
 * (optional icon, title and message, optional close icon) and, when the type carries an action, a
 * call-to-action row below it built by CallToActions from CloseButton and AlertButton. No state is
 * held here. Every user interaction is passed upward through the single onEvent callback as a
 * BlockEvent.AlertEvent.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.alert.getActionButtonColor
import no.norsatix.tienda.core.ui.model.alert.getActionButtonTextColor
import no.norsatix.tienda.core.ui.model.alert.getBackgroundColor
import no.norsatix.tienda.core.ui.model.alert.getBorderColor
import no.norsatix.tienda.core.ui.model.alert.getCloseButtonTextColor
import no.norsatix.tienda.core.ui.model.alert.getIcon
import no.norsatix.tienda.core.ui.model.alert.getIconColor
import no.norsatix.tienda.core.ui.model.alert.getTextColor
import no.norsatix.tienda.core.ui.model.blocks.BlockEvent

/**
 * A composable to build Kolibri-themed alert boxes.
 */
@Composable
fun KCallOut(
    alertItem: AlertItem,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    customIcon: Int? = null
) {
    val message = alertItem.description
    val title = alertItem.title
    val type = alertItem.alertType

    // Merging descendant semantics lets accessibility services treat the icon, texts and buttons
    // as one node.
    Surface(
        modifier = modifier.semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(SpacingScale.d),
        color = type.getBackgroundColor(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingScale.d, vertical = SpacingScale.d)
        ) {
            // The text column takes weight 1f, so it fills the width left after the icon and
            // pushes the close icon to the row's end.
            Row {
                if (!alertItem.hideIcon) {
                    // A non-null customIcon replaces the type's default icon, but it is still
                    // tinted with the type's icon color.
                    val icon = rememberVectorPainter(
                        ImageVector.vectorResource(id = customIcon ?: type.getIcon())
                    )
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        tint = type.getIconColor()
                    )
                    Spacer(Modifier.width(SpacingScale.c))
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(TiendaDimensions.spacing2)
                ) {
                    // The header is drawn only when the title is non-null and not blank. Its
                    // bottom padding is zero when there is no message, so no empty gap is left
                    // under a lone title.
                    title?.let {
                        if (title.isNotBlank()) {
                            AlertHeader(
                                it,
                                type,
                                Modifier.padding(bottom = if (message.isNotBlank()) SpacingScale.c else 0.dp)
                            )
                        }
                    }

                    // A blank message skips the description entirely. That same check sets the
                    // header's bottom padding.
                    if (message.isNotBlank()) {
                        AlertDescription(type, message)
                    }
                }

                if (alertItem.hasCloseIcon) {
                    Spacer(Modifier.width(SpacingScale.c))

                    // This when has no else branch, so adding an AlertType subtype requires adding
                    // its variant here before the code compiles.
                    val iconButtonVariant: KIconButtonVariant = when (type) {
                        is AlertType.Success -> KIconButtonVariant.OnSuccess
                        is AlertType.Information -> KIconButtonVariant.OnInfo
                        is AlertType.Spotlight -> KIconButtonVariant.Spotlight
                        is AlertType.Critical -> KIconButtonVariant.OnCritical
                        is AlertType.Warning -> KIconButtonVariant.OnWarning
                    }

                    // The close icon sends Close with the alert's id and dismissUrl. The
                    // CloseButton in the action row sends Close with no arguments.
                    KIconButtonVariant(
                        iconResId = R.drawable.common_ic_close,
                        buttonVariant = iconButtonVariant,
                        onEvent = {
                            onEvent(BlockEvent.AlertEvent.Close(alertItem.id, alertItem.dismissUrl))
                        }
                    )
                }
            }

            // The action row sits outside the top Row, so it spans the card's full width beneath
            // the icon and text.
            type.action?.let {
                CallToActions(
                    type,
                    it,
                    resourceHelper,
                    onEvent,
                    Modifier
                        .padding(top = SpacingScale.f)
                )
            }

        }
    }
}

/**
 * The header and description share the type's text color and differ only in typography style.
 */
@Composable
internal fun AlertHeader(text: String, type: AlertType, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = TiendaTheme.typography.n.copy(
            color = type.getTextColor()
        )
    )
}

@Composable
internal fun AlertDescription(type: AlertType, text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = TiendaTheme.typography.r.copy(
            color = type.getTextColor()
        )
    )
}

@Composable
internal fun CallToActions(
    type: AlertType,
    button: AlertActionButton,
    helper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy inserts its gap between every child, including the Spacer. With the close button
    // shown, the space between the two buttons is twice the spacedBy gap plus the Spacer's width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.c),
    ) {
        // When both buttons are present, each has weight 1f, so they split the row's width
        // equally. Otherwise the action button fills it alone.
        if (button.showCloseButton) {
            CloseButton(onEvent, type, helper, Modifier.weight(1f))
            Spacer(Modifier.width(SpacingScale.b))
        }
        AlertButton(button.title, onEvent, type, Modifier.weight(1f))
    }
}

@Composable
private fun CloseButton(
    onEvent: (UiEvent) -> Unit,
    type: AlertType,
    helper: ResourceHelper,
    modifier: Modifier = Modifier,
) {
    // The transparent container plus a 1dp border in the type's border color draws an outlined
    // button. Its label is the action's closeButtonCustomText, falling back to the localized close
    // string when that is null or there is no action.
    KButton(
        onClick = { onEvent(BlockEvent.AlertEvent.Close()) },
        modifier = modifier.height(32.dp).border(1.dp, type.getBorderColor(), ButtonDefaults.shape),
        text = type.action?.closeButtonCustomText ?: helper.getString(R.string.common_close),
        size = KButtonSize.FLEXIBLE,
        colors = ButtonDefaults.buttonColors(
            contentColor = type.getCloseButtonTextColor(),
            containerColor = Color.Transparent
        ),
    )
}

@Composable
private fun AlertButton(
    text: String,
    onEvent: (UiEvent) -> Unit,
    type: AlertType,
    modifier: Modifier = Modifier
) {
    // Navigation is read from type.action at click time, so the event carries null if the type has
    // no action.
    KButton(
        onClick = { onEvent(BlockEvent.AlertEvent.AlertButtonClicked(type.action?.navigation)) },
        modifier = modifier.height(32.dp),
        text = text,
        size = KButtonSize.FLEXIBLE,
        colors = ButtonDefaults.buttonColors(
            containerColor = type.getActionButtonColor(),
            contentColor = type.getActionButtonTextColor(),
        ),
    )
}
