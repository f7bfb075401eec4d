/*
 * Provides the shared frame for post-shopping survey screens. The system back gesture and the
 * toolbar icon both send the same GoBack event. The system bars take the screen background colour.
 * The caller's content is laid out in a top-aligned, horizontally centred column inside the
 * Scaffold. Content is a ColumnScope lambda, so callers can use column arrangement and modifiers
 * directly.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyEvent
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyEvent.GoBack

/**
 * closeButton only changes the visuals, swapping the cross icon and "close" description for the
 * back arrow and "back". Either way, navigation behaves the same.
 */
@Composable
internal fun SurveyBaseScreen(
    onEvent: (PostShoppingSurveyEvent) -> Unit,
    closeButton: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    // This intercepts system back so it sends GoBack rather than the default back handling. Both
    // exits then end in the same event.
    BackHandler { onEvent(GoBack) }
    // This uses the same colour as the Scaffold containerColor, so the system bars and the screen
    // body match.
    SystemUiColors(TiendaTheme.semanticColors.background.screen)
    // systemBarsPadding keeps the toolbar and content clear of the status and navigation bars. The
    // start and end insets are resolved as left-to-right whatever the current direction. Each edge
    // then gets Spacing.screenPadding added on top.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = { onEvent(GoBack) },
                title = "",
                icon = if (closeButton) R.drawable.ic_cross_icon else R.drawable.ic_arrow_back,
                iconContentDescription = if (closeButton) R.string.common_close else R.string.common_back,
                elevation = 0.dp
            )
        },
        containerColor = TiendaTheme.semanticColors.background.screen
    ) { padding ->
        Column(
            // Scaffold insets plus the screen's own edge spacing
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = padding.calculateStartPadding(LayoutDirection.Ltr) + Spacing.screenPadding,
                    top = padding.calculateTopPadding() + Spacing.screenPadding,
                    end = padding.calculateEndPadding(LayoutDirection.Ltr) + Spacing.screenPadding,
                    bottom = padding.calculateBottomPadding() + Spacing.screenPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}
