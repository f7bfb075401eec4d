/*
 * Builds the Forms section of a debug design catalogue inside a lazy list. It adds a header row,
 * then nine link cells, one for each form component screen. Each cell gets a LinkedListItemUi with
 * an id, a title and a Navigation.Direction that wraps that screen's destination. The caller's
 * onEvent and imageLoader are passed unchanged to every row. Rows appear in the order the item
 * calls are made, so moving a block reorders the list.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.lazy.LazyListScope

import com.belretec.messenger.support.AddButtonScreenDestination
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.ButtonScreenDestination
import com.belretec.messenger.support.CheckBoxScreenDestination
import com.belretec.messenger.support.IconButtonScreenDestination
import com.belretec.messenger.support.RadioButtonScreenDestination
import com.belretec.messenger.support.SelectScreenDestination
import com.belretec.messenger.support.TextAreaScreenDestination
import com.belretec.messenger.support.TextInputScreenDestination
import com.belretec.messenger.support.ToggleScreenDestination

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.block.compose.ListHeader
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi
import no.norsatix.tienda.feature.debug.itemWithDivider

/**
 * Adds rows to the receiving LazyListScope instead of drawing a list of its own, so the caller
 * decides where this section sits among other sections. It returns nothing and keeps no state.
 */
fun LazyListScope.designForms(
    onEvent: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader,
) {
    // Header row built from the block model's ListHeaderUi with only a title set. Like the cells,
    // it takes the imageLoader.
    item {
        ListHeader(
            BlockItemUi.ListHeaderUi(
                title = "Forms",
            ),
            imageLoader = imageLoader,
        )
    }

    // The first link uses plain item, while every later link goes through itemWithDivider.
    // Whatever that helper adds applies from the second cell onward.
    item {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "add_button",
                title = "Add Button",
                navigation = Navigation.Direction(AddButtonScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "button",
                title = "Button",
                navigation = Navigation.Direction(ButtonScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    // Each cell follows the same pattern: a fixed snake_case id, display text for the title, and
    // the matching ScreenDestination wrapped in Navigation.Direction.
    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "checkbox",
                title = "CheckBox",
                navigation = Navigation.Direction(CheckBoxScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "icon_button",
                title = "Icon Button",
                navigation = Navigation.Direction(IconButtonScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "radio_button",
                title = "Radio Button",
                navigation = Navigation.Direction(RadioButtonScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "select",
                title = "Select",
                navigation = Navigation.Direction(SelectScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    // Titles are display text only and are not spaced the same way. "TextArea" and "TextInput"
    // have no space, while "Add Button" and "Icon Button" do. Changing a title leaves the id
    // untouched.
    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "text_area",
                title = "TextArea",
                navigation = Navigation.Direction(TextAreaScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "text_input",
                title = "TextInput",
                navigation = Navigation.Direction(TextInputScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }

    // Last entry of the section. To add a form screen, copy one of these blocks with a new id,
    // title and destination, and keep the ids distinct as all nine are now.
    itemWithDivider {
        CellLinkedItem(
            item = LinkedListItemUi(
                id = "toggle",
                title = "Toggle",
                navigation = Navigation.Direction(ToggleScreenDestination)
            ),
            onEvent = onEvent,
            imageLoader = imageLoader
        )
    }
}
