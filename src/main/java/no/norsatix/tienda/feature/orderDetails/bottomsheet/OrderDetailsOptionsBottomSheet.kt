/*
 * Shows a full-height bottom sheet of order options and, on request, a dialog with the delivery
 * photo. Events from the sheet's content go through a wrapper that hides the sheet before sending
 * DismissSheet and forwards other events straight away. Tapping the image sets a local flag and
 * hides the sheet without sending DismissSheet. The dialog then shows while that flag is set, and
 * closing it clears the flag and sends DismissSheet. The image option is offered only when a
 * delivery image URL is given.
 */
package no.norsatix.tienda.feature.orderDetails.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.orderDetails.OrderDetailsEvents
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsAction

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailsOptionsBottomSheet(
	onEvent: (UiEvent) -> Unit,
	orderAgainAction: OrderDetailsAction?,
	fileReportAction: OrderDetailsAction?,
	deliveryImageUrl: String?,
	resourceHelper: ResourceHelper
) {
	// The flag is shared by the image callback and the dialog, and keeps its value across
	// recompositions.
	val openDialog = remember { mutableStateOf(false) }
	// With skipPartiallyExpanded set, the sheet opens fully and has no half-height stop.
	val sheetState = rememberModalBottomSheetState(
		skipPartiallyExpanded = true
	)
	val scope = rememberCoroutineScope()
	val dismissSheet = remember(onEvent) {
		{
			onEvent(OrderDetailsEvents.DismissSheet)
		}
	}

	// A drag-down or outside tap calls dismissSheet at once, without the hide step the content
	// handler adds.
	ModalBottomSheet(
		onDismissRequest = dismissSheet,
		sheetState = sheetState,
		dragHandle = { BottomSheetDefaults.DragHandle() },
		content = {
			val handler: (UiEvent) -> Unit = remember(scope, sheetState, onEvent) {
				{ event: UiEvent ->
					// Dismiss events wait until the sheet has been hidden
					if (event == OrderDetailsEvents.DismissSheet) {
						// hide() suspends until the sheet has finished hiding, so onEvent runs
						// only after that.
						scope.launch {
							sheetState.hide()

							onEvent(event)
						}
					} else {
						onEvent(event)
					}
				}
			}
			val onImageClick = remember(scope, sheetState) {
				{
					// No DismissSheet is sent here, so closing the dialog is what sends it later.
					openDialog.value = true

					scope.launch { sheetState.hide() }
					// Ending with Unit makes the lambda's type () -> Unit, not the Job from
					// launch.
					Unit
				}
			}

			OpenOptionsModal(
				handler,
				orderAgainAction,
				fileReportAction,
				onImageClick,
				showSeeWhere = deliveryImageUrl != null
			)
		}
	)

	if (openDialog.value) {
		val dg: Modifier = Modifier.height(TiendaDimensions.heightBig)
		val dialogState = TiendaTheme.semanticColors.background.primary
		// Tapping outside and the Close button do the same thing: clear the flag and send
		// DismissSheet.
		val closeDialogAndDismissSheet = remember(onEvent) {
			{
				openDialog.value = false
				onEvent(OrderDetailsEvents.DismissSheet)
			}
		}

		AlertDialog(
			onDismissRequest = closeDialogAndDismissSheet,
			confirmButton = {},
			modifier = dg,
			dismissButton = {
				val closeDialogAndDismissSheet = remember(onEvent) {
					{
						openDialog.value = false
						onEvent(OrderDetailsEvents.DismissSheet)
					}
				}
				TextButton(
					onClick = closeDialogAndDismissSheet
				) {
					Text(
						text = resourceHelper.getString(R.string.common_close),
						color = TiendaTheme.semanticColors.text.primary
					)
				}
			},
			text = {
				val dg2: Modifier = Modifier
					.fillMaxWidth()
					.height(TiendaDimensions.heightBig)
				val string = resourceHelper.getString(R.string.order_details_doorstep_delivery)
				AsyncImage(
					deliveryImageUrl,
					string,
					dg2
				)
			},
			containerColor = dialogState
		)
	}
}
