/*
 * Holds one shared composable lambda, callable in a column scope, that shows a loading cell tinted
 * with the theme's primary brand colour.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

internal object ComposableSingletonsPostShoppingSurveyScreen {
    val lambda1: @Composable ColumnScope.() -> Unit = {
        CellLoading(color = TiendaTheme.semanticColors.brand.primary)
    }
}
