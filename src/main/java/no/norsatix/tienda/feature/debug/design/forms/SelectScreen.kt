/*
 * Builds a debug screen with two KSelect dropdowns over the same three-item fruit list. The first
 * item holds a nullable choice and shows the first option until the user picks one. The second
 * starts on a value outside the list and flags an error until a listed option is chosen. Each item
 * remembers its own selection, so the two controls never affect each other.
 */
package no.norsatix.tienda.feature.debug.design.forms

import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSelect
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun SelectScreen(
    destinationsNavigator: DestinationsNavigator
) {
    ComposeToolbarListBase(
        backgroundColor = TiendaTheme.semanticColors.background.secondary,
        resourceHelper = previewResourceHelper(),
        destinationsNavigator = destinationsNavigator,
        toolbarTitle = { "Select" },
        listContent = { selectContent() }
    )
}

fun LazyListScope.selectContent() {
    // Created once per selectContent call and read by both items. The list is immutable, so
    // neither item can change it.
    val options = persistentListOf("Apple", "Orange", "Pear")
    item {
        var selectedOption by remember { mutableStateOf<String?>(null) }
        // While selectedOption is null the control shows options.first(), "Apple". The trailing
        // lambda stores the picked value, which triggers recomposition.
        KSelect(
            label = "Fruit",
            options = options,
            modifier = Modifier.padding(
                horizontal = SpacingTokens.horizontalItemSpacing,
                vertical = SpacingTokens.verticalItemSpacing
            ),
            selected = selectedOption ?: options.first()
        ) {
            selectedOption = it
        }
    }
    item {
        var selectedOption by remember { mutableStateOf("Eggplant") }
        // Starts with a value that is not among the options
        val disabled by remember { derivedStateOf { !options.contains(selectedOption) } }
        // hasError follows disabled. "Eggplant" is not in options, so it starts true; after the
        // user picks "Pear", derivedStateOf re-reads selectedOption and it becomes false.
        KSelect(
            label = "Fruit",
            options = options,
            modifier = Modifier.padding(
                horizontal = SpacingTokens.horizontalItemSpacing,
                vertical = SpacingTokens.verticalItemSpacing
            ),
            selected = selectedOption,
            hasError = disabled
        ) {
            selectedOption = it
        }
    }
}
