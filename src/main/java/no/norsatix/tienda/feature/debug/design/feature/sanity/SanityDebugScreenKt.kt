/*
 * A debug screen for opening content pages by slug, either typed into a text field or picked from
 * fixed lists of Norwegian and Swedish examples. SanityDebugScreen turns the navigator into an
 * event handler, draws a toolbar whose back press pops the back stack, and passes that handler
 * down to the list content. The launch button and each example row are given a
 * Navigation.Direction wrapping a SanityPageScreen, along with that same handler. The typed slug
 * is the only mutable state, and it is held inside the first list item.
 */
package no.norsatix.tienda.feature.debug.design.feature.sanity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.belretec.messenger.support.SanityPageScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.debug.itemWithDivider
import org.koin.compose.koinInject

@Composable
fun SanityDebugScreen(destinationsNavigator: DestinationsNavigator) {
    // The handler is built once from the navigator and shared by every button and row, so the
    // content never touches the navigator directly.
    val onEvent = listEventHandler(destinationsNavigator)
    SystemUiColors()
    Column {
        // Back navigation calls the navigator itself rather than going through onEvent.
        TiendaToolBarWithBackButton(
            onBackPress = { destinationsNavigator.popBackStack() },
            backgroundColor = TiendaTheme.semanticColors.background.primary,
        )
        // The content is an extension on ColumnScope, so it can only be called inside a Column; it
        // needs that scope to use weight.
        SanityDebugScreenContent(onEvent = onEvent)
    }
}

@Composable
private fun ColumnScope.SanityDebugScreenContent(onEvent: (UiEvent) -> Unit, imageLoader: ImageLoader = koinInject()) {
    // A weight of 1 lets the list take all the height the toolbar leaves, so it scrolls within the
    // screen instead of measuring unbounded.
    androidx.compose.foundation.lazy.LazyColumn(modifier = Modifier.weight(1.0f)) {
        item {
            // Plain remember keeps the slug only while this item stays composed. If the lazy list
            // disposes the item or the activity is recreated, the field starts empty again.
            var slug by remember { mutableStateOf("") }
            ListHeader(
                BlockItemUi.ListHeaderUi(
                    title = "Open any Sanity page",
                ),
                imageLoader = imageLoader,
            )
            // Each change copies the full text into slug, and the action argument is ignored, so
            // the button reads whatever was last typed.
            KTextInput(
                input = TiendaInput(
                    title = "Slug",
                ),
                modifier = Modifier.padding(horizontal = SpacingScale.e),
                onNextKeyAndInputChange = { text, action ->
                    slug = text
                },
            )
            // The button is enabled only when slug has at least one character, so an empty slug is
            // never sent. Only length is checked, so a slug of spaces is sent as typed. Typing
            // "dole" sends SanityPageScreen("dole"), which is the same destination as the Dole row
            // further down.
            TiendaPrimaryButton(
                text = "Launch sanity page",
                onClick = {
                    onEvent(Navigation.Direction(SanityPageScreen(slug)))
                },
                modifier = Modifier.padding(SpacingScale.e),
                enabled = slug.isNotEmpty(),
            )
        }

        // Each section header is its own list item, separate from the rows under it.
        item {
            ListHeader(
                BlockItemUi.ListHeaderUi(
                    title = "Norway examples",
                ),
                imageLoader = imageLoader,
            )
        }

        // In each section the first row uses item and the rows after it use itemWithDivider.
        item {
            // Here the id, title and slug are all the same string. In later rows they can differ.
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Villbrygg",
                    title = "Villbrygg",
                    navigation = Navigation.Direction(SanityPageScreen("Villbrygg")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Sommerskolen",
                    title = "Sommerskolen",
                    navigation = Navigation.Direction(SanityPageScreen("Sommerskolen")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "jomjom",
                    title = "jomjom",
                    navigation = Navigation.Direction(SanityPageScreen("jomjom")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Coca-cola",
                    title = "Coca-cola",
                    navigation = Navigation.Direction(SanityPageScreen("Coca-cola")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        // The title is capitalized but the slug passed is the lowercase "example", so the shown
        // text is not what gets opened.
        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Example",
                    title = "Example",
                    navigation = Navigation.Direction(SanityPageScreen("example")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        // Swedish entries follow the same pattern: a header item, then one item and a run of
        // itemWithDivider rows.
        item {
            ListHeader(
                BlockItemUi.ListHeaderUi(
                    title = "Sweden examples",
                ),
                imageLoader = imageLoader,
            )
        }

        // The id and title keep the Swedish spelling, but the slug is a lowercase hyphenated ASCII
        // form. For example, "Bra att äta när du är gravid" becomes
        // "bra-att-ata-nar-du-ar-gravid", with ä mapped to a and spaces to hyphens.
        item {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Bra att äta när du är gravid",
                    title = "Bra att äta när du är gravid",
                    navigation = Navigation.Direction(SanityPageScreen("bra-att-ata-nar-du-ar-gravid")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        // In the same way, "Gröna grillådan" becomes "grona-grilladan", with ö and å both mapped
        // to plain letters.
        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Gröna grillådan",
                    title = "Gröna grillådan",
                    navigation = Navigation.Direction(SanityPageScreen("grona-grilladan")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Baka enkelt",
                    title = "Baka enkelt",
                    navigation = Navigation.Direction(SanityPageScreen("baka-enkelt")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Indiska recept",
                    title = "Indiska recept",
                    navigation = Navigation.Direction(SanityPageScreen("indiska-recept")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Dole",
                    title = "Dole",
                    navigation = Navigation.Direction(SanityPageScreen("dole")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        // This slug is not derived from the title: "Raw food" opens "raw-foodmat". Check the slug,
        // not the title, when changing entries.
        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Raw food",
                    title = "Raw food",
                    navigation = Navigation.Direction(SanityPageScreen("raw-foodmat")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }

        // This is the last row; adding an entry means repeating the itemWithDivider block with its
        // own id, title and slug.
        itemWithDivider {
            CellLinkedItem(
                item = LinkedListItemUi(
                    id = "Husmanskost",
                    title = "Husmanskost",
                    navigation = Navigation.Direction(SanityPageScreen("husmanskost")),
                ),
                imageLoader = imageLoader,
                onEvent = onEvent,
            )
        }
    }
}
