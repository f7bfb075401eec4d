/*
 * Draws the orders screen for when the list has no entries: a toolbar with a back button on top
 * and, below it, an empty-state icon with a title and message centred vertically.
 */
package no.norsatix.tienda.feature.orders.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.cell.compose.CellNoticeMessage
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.core.ui.model.UiModel

@Composable
fun OrdersEmptyState(onBackPressed:() -> Unit, uiState:UiModel.Empty<GenericListUi>)
{
  Column(modifier = Modifier.fillMaxSize().background(TiendaTheme.semanticColors.background.primary))
  {
    // The toolbar title is read from the wrapped list data, while the notice title and message
    // come from the Empty model itself; each null falls back to an empty string.
    TiendaToolBarWithBackButton(onBackPressed, title = uiState.data?.title ?: "")
    // Notice is centred vertically in the space below the toolbar
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center)
    {
      val title = uiState.title ?: ""
      val message = uiState.message ?: ""
      CellNoticeMessage(R.drawable.ic_pnh_empty_state, title, message)
    }
  }
}
