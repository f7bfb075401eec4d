/*
 * Builds a debug screen that lists three KSTextArea variants under a "TextArea" toolbar: one
 * editable, one disabled and one in an error state with a message. Only the first keeps state.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun TextAreaScreen(
    destinationsNavigator: DestinationsNavigator
) {
    ComposeToolbarListBase(
        backgroundColor = TiendaTheme.semanticColors.background.secondary,
        resourceHelper = previewResourceHelper(),
        destinationsNavigator = destinationsNavigator,
        toolbarTitle = { "TextArea" },
        listContent = { textAreaContent() }
    )
}

fun LazyListScope.textAreaContent() {
    item {
        // Starts empty. onValueChange writes each edit back into text, and the remembered state
        // keeps it across recompositions of this item.
        var text by remember { mutableStateOf("") }
        KSTextArea(
            test = text,
            onValueChange = { text = it },
            labelResId = "TextAreaLabel",
            modifier = Modifier.padding(SpacingTokens.horizontalItemSpacing)
        )
    }
    item {
        // Fixed value with a no-op onValueChange, so its content stays "TextArea" whatever input
        // arrives; disabled is set to true.
        KSTextArea(
            test = "TextArea",
            onValueChange = {},
            labelResId = "TextAreaLabel",
            modifier = Modifier.padding(SpacingTokens.horizontalItemSpacing),
            disabled = true
        )
    }
    item {
        // Also fixed and ignoring input. It passes isError = true together with the errorMessage
        // text.
        KSTextArea(
            test = "TextArea",
            onValueChange = {},
            labelResId = "TextAreaLabel",
            modifier = Modifier.padding(SpacingTokens.horizontalItemSpacing),
            isError = true,
            errorMessage = "Oh no! The TextArea is not satisfied :("
        )
    }
}
