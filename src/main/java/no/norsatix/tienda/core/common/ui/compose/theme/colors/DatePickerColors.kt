package no.norsatix.tienda.core.common.ui.compose.theme.colors

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * The date picker in the theme's colours: the dialog on the primary background, the selected day
 * in the button colour, text in the primary text colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun datePickerColors(): DatePickerColors = DatePickerDefaults.colors(
    containerColor = TiendaTheme.semanticColors.background.primary,
    titleContentColor = TiendaTheme.semanticColors.text.primary,
    headlineContentColor = TiendaTheme.semanticColors.text.primary,
    dayContentColor = TiendaTheme.semanticColors.text.primary,
    selectedDayContainerColor = TiendaTheme.semanticColors.button.base,
    todayDateBorderColor = TiendaTheme.semanticColors.button.base,
)
