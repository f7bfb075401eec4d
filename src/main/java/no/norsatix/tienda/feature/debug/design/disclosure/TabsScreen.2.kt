package no.norsatix.tienda.feature.debug.design.disclosure

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.belretec.messenger.support.DestinationsNavigator
import com.belretec.messenger.support.LazyListScope

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun TabsScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    // The title is a plain string returned from a lambda, and resources come from the preview
    // helper, so this screen needs no app string resources.
    ComposeToolbarListBase(
        titleRes = { "Tabs" },
        onListContent = { tabsContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = previewResourceHelper(),
        backgroundColor = TiendaTheme.semanticColors.background.primary,
    )
}

/**
 * Each call site gets its own item, so the selected tab lives in that item's remembered state and
 * is lost once the item leaves composition.
 */
fun LazyListScope.tabsContent() {
    item {
        // Starts on the first tab; index 0 assumes the list below is never empty.
        var selectedIndex by remember { mutableStateOf(0) }

        // The labels are long on purpose, so the component is shown with text that may wrap or
        // overflow.
        Tabs(
            items = listOf(
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Proin rhoncus.",
                "Duis cursus, mi quis viverra ornare, eros dolor interdum nulla.",
                "Integer lacinia. Pellentesque pretium lectus id turpis. Maecenas fermentum, sem in pharetra pellentesque, velit turpis volutpat ante, in pharetra metus odio a lectus.",
                "Pellentesque egestas sem. Suspendisse commodo ullamcorper magna. Quisque placerat facilisis egestas. Integer varius sapien arcu, in volutpat felis.",
            ),
            selectedIndex = selectedIndex,
            onSelected = { selectedIndex = it },
            text = { label ->
                Text(
                    text = label,
                    style = TiendaTheme.typography.body1,
                )
            }
        )
    }
}
