package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.LazyListScope
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as UiContext
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

/**
 * Debug screen listing Toggle samples in the same toolbar list scaffold as the other form screens.
 */
@Composable
fun ToggleScreen(destinationsNavigator: UiContext) {
    // Taken from the theme inside composition so it tracks the current colour scheme.
    val backgroundColor = TiendaTheme.semanticColors.background.primary
    val designResources = previewResourceHelper()
    return ComposeToolbarListBase(
        title = { "Toggle" },
        onCreateListContent = { toggleContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = designResources,
        backgroundColor = backgroundColor
    )
}

/**
 * Adds four Toggle sample items to the list.
 */
fun LazyListScope.toggleContent() {
    // Item contents are the precompiled composable singletons of this file
    item(content = `ComposableSingletons$ToggleScreenKt`.INSTANCE.`getLambda_1$_odaRelease`())
    // Items appear in the order they are added here.
    item(content = `ComposableSingletons$ToggleScreenKt`.INSTANCE.`getLambda_2$_odaRelease`())
    item(content = `ComposableSingletons$ToggleScreenKt`.INSTANCE.`getLambda_3$_odaRelease`())
    item(content = `ComposableSingletons$ToggleScreenKt`.INSTANCE.`getLambda_4$_odaRelease`())
}
