/*
 * Renders one saved delivery address as an elevated card. The card shows the title, the address,
 * optional floor, door code and intercom lines, an optional description and a doorstep-delivery
 * area. User actions go upward as DeliveryAddressEvent values through onEvent, and the card's only
 * state is the flag that shows the delete confirmation dialog. The visible edit and delete buttons
 * are hidden from TalkBack; createCustomActions offers the same actions on the merged card node,
 * under the same conditions. The doorstep area, drawn by DoorStepInfo and WizardButton, is chosen
 * from the address's DoorStepState: a setup prompt, an on/off toggle row or only spacing.
 */
package no.norsatix.tienda.feature.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaDangerSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.feature.address.model.AddressType
import no.norsatix.tienda.feature.address.model.DoorStepState
import no.norsatix.tienda.feature.address.model.UserAddress
import org.koin.androidx.compose.get

/**
 * Composable to render delivery address item in a card.
 *
 * @param item The address to render.
 * @param onEvent Callback to handle address actions.
 * @param modifier Modifier for the card.
 */
@Composable
fun CellDeliveryAddress(
  item: UserAddress,
  modifier: Modifier = Modifier,
  onEvent: (DeliveryAddressEvent) -> Unit = {},
  resourceHelper: ResourceHelper = get(),
) {
  // Kept with remember, so it survives recomposition but not a configuration change. Both the
  // delete button and the delete accessibility action set it to true.
  var openDialog by remember { mutableStateOf(false) }
  if (openDialog) {
    // Confirming sends Delete, then the dialog closes through dismiss.
    ConfirmDeleteAddressDialog(
      onEvent = {
        onEvent(DeliveryAddressEvent.Delete(item))
      },
      dismiss = { openDialog = false },
    )
  }
  KCard(
    type = CardType.ELEVATED,
    modifier = modifier
      .semantics(mergeDescendants = true) {
        // The list is rebuilt from the current item on each recomposition, so action labels such
        // as turn on or turn off doorstep follow the latest state.
        customActions = createCustomActions(
          item,
          resourceHelper,
          onEvent,
          onConfirmDelete = { openDialog = true },
        )
      },
  ) {
    Column(
      modifier = Modifier
        .padding(horizontal = Spacing.large)
        .padding(top = Spacing.large),
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
      ) {
        Icon(
          painter = when (item.type) {
            AddressType.Regular -> painterResource(R.drawable.ic_delivery_address)
            AddressType.Archipelago -> painterResource(R.drawable.ic_delivery_archipelago)
          },
          contentDescription = if (item.type == AddressType.Archipelago) {
            resourceHelper.getString(R.string.boat_delivery_add_address_arcipelago_address_accessibility_text)
          } else {
            null
          },
          tint = TiendaTheme.semanticColors.content.primary,
          modifier = Modifier.padding(vertical = Spacing.extraSmall),
        )
        // weight(1f) lets the title take all width the buttons leave, which pushes the icon
        // buttons to the row's end.
        Text(
          text = item.title,
          style = TiendaTheme.typography.title,
          textAlign = TextAlign.Start,
          modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(1f),
        )
        // A primary address cannot be deleted from the card, so it gets no delete button and no
        // delete action.
        if (item.isPrimary.not()) {
          // This is an icon-only button. It is hidden from TalkBack because createCustomActions
          // exposes delete instead, and it only opens the confirmation dialog.
          TiendaDangerSecondaryButton(
            text = null,
            leadingIcon = R.drawable.ic_delete,
            onClick = { openDialog = true },
            size = KButtonSize.SMALL,
            modifier = Modifier.hideFromTalkBack(),
          )
        }
        // Only regular addresses can be edited here. Archipelago addresses get neither an edit
        // button nor an edit action.
        if (item.type == AddressType.Regular) {
          TiendaSecondaryButton(
            text = null,
            icon = R.drawable.ic_edit,
            onClick = {
              onEvent(DeliveryAddressEvent.Edit(item))
            },
            modifier = Modifier.hideFromTalkBack(),
            size = KButtonSize.SMALL,
          )
        }
      }
      Text(
        text = item.address,
        style = TiendaTheme.typography.body,
        modifier = Modifier.padding(top = Spacing.sectionGap),
      )
      // Each detail line is drawn only when its field is non-null, with the value formatted into a
      // string resource.
      item.additionalInfo?.floor?.let { floor ->
        Text(
          text = resourceHelper.getString(R.string.profile_about_you_floor_summary, floor),
          style = TiendaTheme.typography.body,
        )
      }
      item.additionalInfo?.doorCode?.let { doorCode ->
        Text(
          text = resourceHelper.getString(R.string.profile_about_you_port_code_summary, doorCode),
          style = TiendaTheme.typography.body,
        )
      }
      item.additionalInfo?.entryPhoneName?.let { entryPhoneName ->
        Text(
          text = resourceHelper.getString(R.string.profile_about_you_intercom_name_summary, entryPhoneName),
          style = TiendaTheme.typography.body,
        )
      }
      // A null or blank description drops both the caption title and the body text.
      item.description?.let { description ->
        if (description.isNotBlank()) {
          Text(
            text = item.descriptionTitle,
            style = TiendaTheme.typography.caption.copy(color = TiendaTheme.semanticColors.content.secondary),
            modifier = Modifier.padding(top = Spacing.sectionGap),
          )
          Text(
            text = description,
            style = TiendaTheme.typography.body,
            modifier = Modifier.padding(top = Spacing.extraSmall),
          )
        }
      }
      // Archipelago addresses and addresses whose doorstep state is Unavailable show no doorstep
      // area, only bottom spacing to close the card.
      if (item.doorStepState is DoorStepState.Unavailable ||
        item.type == AddressType.Archipelago
      ) {
        Spacer(modifier = Modifier.size(Spacing.large))
      } else {
        DoorStepInfo(item, onEvent, resourceHelper)
      }
    }
  }
}

/**
 * Draws the optional instructions callout and then the doorstep control picked by state. It runs
 * inside the card's Column.
 */
@Composable
private fun ColumnScope.DoorStepInfo(
  item: UserAddress,
  onEvent: (DeliveryAddressEvent) -> Unit,
  resourceHelper: ResourceHelper,
) {
  // The callout appears only when instruction text exists. Its close icon is off and its onEvent
  // ignores events, so it cannot be dismissed.
  item.doorStepInstructionsHelper?.let { instructions ->
    KCallOut(
      alertItem = AlertItem(
        alertType = AlertType.Information(),
        description = instructions,
        hasCloseIcon = false,
      ),
      resourceHelper = resourceHelper,
      onEvent = { },
      modifier = Modifier
        .padding(top = Spacing.sectionGap)
        .clearAndSetSemantics {
          // clearAndSetSemantics replaces the callout's inner semantics with just the instruction
          // text, so TalkBack reads it once.
          contentDescription = instructions
        },
    )
  }

  // Binding the state to a val lets the FullyConfigured branch read isEnabled through a smart
  // cast. WizardNotCompleted and InvalidConfiguration both lead to the setup prompt.
  when (val doorStepState = item.doorStepState) {
    is DoorStepState.WizardNotCompleted,
    is DoorStepState.InvalidConfiguration,
    -> WizardButton(item, onEvent)
    is DoorStepState.FullyConfigured -> {
      // The row is hidden from TalkBack because the card's custom action already offers the
      // toggle.
      Row(
        modifier = Modifier
          .hideFromTalkBack()
          .fillMaxWidth()
          .padding(vertical = Spacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(item.doorStepTitle, style = TiendaTheme.typography.body)
        // checked is read from the item, and the event carries the requested new value. The
        // displayed value depends on the state the caller passes back.
        KToggle(
          checked = doorStepState.isEnabled,
          onCheckedChange = { enabled ->
            onEvent(DeliveryAddressEvent.ToggleDoorstep(item, enabled))
          },
        )
      }
    }
    is DoorStepState.Unavailable,
    is DoorStepState.CannotGetToDoor,
    -> {
      Spacer(modifier = Modifier.size(Spacing.large))
    }
  }
}

/**
 * Draws a tappable highlighted prompt that sends SetUpDoorstep for the item, then adds bottom
 * spacing.
 */
@Composable
private fun ColumnScope.WizardButton(
  item: UserAddress,
  onEvent: (DeliveryAddressEvent) -> Unit,
) {
  // Modifier order matters. The top padding sits outside the colored background, and the inner
  // padding comes after clickableRipple, so the whole padded area is tappable.
  Row(
    modifier = Modifier
      .padding(top = Spacing.sectionGap)
      .background(TiendaTheme.semanticColors.surface.highlight, RoundedCornerShape(Spacing.small))
      .hideFromTalkBack()
      .clickableRipple {
        onEvent(DeliveryAddressEvent.SetUpDoorstep(item))
      }
      .padding(Spacing.large),
    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Both icons are decorative, and the row is already hidden from TalkBack.
    Icon(
      painter = painterResource(R.drawable.ic_delivery_box_doorstep),
      contentDescription = null,
      modifier = Modifier.size(56.dp),
      tint = TiendaTheme.semanticColors.accent.strong,
    )
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
    ) {
      Text(
        text = item.doorStepTitle,
        style = TiendaTheme.typography.label.copy(
          color = TiendaTheme.semanticColors.accent.strong,
          fontWeight = FontWeight.Bold,
        ),
      )
      Text(
        text = item.doorStepSetUpButton,
        style = TiendaTheme.typography.label.copy(color = TiendaTheme.semanticColors.accent.strong),
      )
    }
    Icon(
      painter = painterResource(R.drawable.ic_arrow_right),
      tint = TiendaTheme.semanticColors.accent.strong,
      contentDescription = null,
      modifier = Modifier,
    )
  }
  Spacer(modifier = Modifier.size(Spacing.large))
}

/**
 * Builds the card's TalkBack actions in the order edit, delete, doorstep, using the same
 * conditions as the visible controls. Each action returns true to report that it was handled.
 */
private fun createCustomActions(
  item: UserAddress,
  resourceHelper: ResourceHelper,
  onEvent: (DeliveryAddressEvent) -> Unit,
  onConfirmDelete: () -> Unit,
) = buildList {
  if (item.type == AddressType.Regular) {
    add(
      CustomAccessibilityAction(
        label = resourceHelper.getString(R.string.delivery_edit_action_accessibility),
        action = {
          onEvent(DeliveryAddressEvent.Edit(item))
          true
        },
      ),
    )
  }
  // This action only opens the confirmation dialog through onConfirmDelete. Delete is sent only
  // after the user confirms, as it is for the visible button.
  if (!item.isPrimary) {
    add(
      CustomAccessibilityAction(
        label = resourceHelper.getString(R.string.delivery_delete_action_accessibility),
        action = {
          onConfirmDelete()
          true
        },
      ),
    )
  }
  // Archipelago addresses stop after edit and delete, matching the card, which shows no doorstep
  // area for them.
  if (item.type == AddressType.Archipelago) return@buildList
  // Unavailable and CannotGetToDoor fall to the empty else, so they add no doorstep action.
  when (val doorStepState = item.doorStepState) {
    is DoorStepState.WizardNotCompleted,
    is DoorStepState.InvalidConfiguration,
    -> {
      add(
        CustomAccessibilityAction(
          label = resourceHelper.getString(R.string.accessibility_delivery_turn_on_doorstep_delivery_voice_over),
          action = {
            onEvent(DeliveryAddressEvent.SetUpDoorstep(item))
            true
          },
        ),
      )
    }

    is DoorStepState.FullyConfigured -> {
      // The value is captured when the list is built. For example, if isEnabled is true, the label
      // uses the turn-off string and the action sends ToggleDoorstep(item, false).
      val isEnabled = doorStepState.isEnabled
      add(
        CustomAccessibilityAction(
          label = resourceHelper.getString(
            if (isEnabled) {
              R.string.accessibility_delivery_turn_off_doorstep_delivery_voice_over
            } else {
              R.string.accessibility_delivery_turn_on_doorstep_delivery_voice_over
            },
          ),
        ) {
          // The trailing lambda is the action. It asks for the opposite of the captured state.
          onEvent(
            DeliveryAddressEvent.ToggleDoorstep(
              item,
              !isEnabled,
            ),
          )
          true
        },
      )
    }
    else -> {}
  }
}
