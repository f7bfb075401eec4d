/*
 * Renders a titled, multi-line description field that keeps its own TextFieldValue, pulls in
 * outside changes from inputText and reports every edit through onNextKeyAndInputChange with false
 * as the second argument. After layout, the field's width minus horizontal padding is stored in
 * state and used as the max width for a TextMeasurer. The measured line count picks one value that
 * is passed as both minLines and maxLines, so the field's height is fixed at that count. The width
 * is unknown before the first layout, so the first measurement runs against a max width of zero.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KInputTitle
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.getKTextInputColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.LinkVisualTransformation
import no.norsatix.tienda.core.helper.ResourceHelper

/**
 * Description text input whose visible line count follows the measured content:
 * at least 4 lines, growing up to 8 lines for longer text.
 */
@Composable
fun DescriptionExpandableTextInput(inputText: String?, resourceHelper: ResourceHelper, onNextKeyAndInputChange: (String, Boolean) -> Unit, ) {
    var text by remember { mutableStateOf(TextFieldValue(inputText ?: "")) }
    var coordinateWidth by remember { mutableIntStateOf(0) }

    // Runs whenever inputText changes. The text is only replaced when it actually differs, so when
    // the caller echoes back the user's own edit, the user's cursor is kept. An outside change
    // puts the caret at the end.
    LaunchedEffect(inputText) {
        if (text.text != inputText) {
            text = TextFieldValue(inputText ?: "", TextRange((inputText ?: "").length))
        }
    }
    val textStyle = TiendaTheme.typography.bodyLarge

    val density = LocalDensity.current
    val defaultLines = 4
    val maxLines = 8
    // Padding is 16.dp on each side. At density 2.0 this is 32 px, so a field 720 px wide gives
    // 720 - 64 = 656 px of content width.
    val safetyBuffer = with(density) { 16.dp.toPx().toInt() } // used to calculate textfield content width, by removing padding of input field
    val textMeasurer = rememberTextMeasurer()

    // Keyed only on text, so a new coordinateWidth is used the next time the text changes.
    val textLayoutResult = remember(text) {
        textMeasurer.measure(
            text = text.text,
            style = textStyle,
            constraints = Constraints(maxWidth = coordinateWidth)
        )
    }

    // Clamps the measured lines into the 4 to 8 range. For example, 3 lines gives 4, 6 gives 6 and
    // 12 gives 8.
    val textFieldLineCount = remember(textLayoutResult.lineCount) {
        if (textLayoutResult.lineCount > defaultLines)
            minOf(textLayoutResult.lineCount, maxLines)
        else
            defaultLines
    }

    val visualTransformation = LinkVisualTransformation(
        interactiveColor = TiendaTheme.semanticColors.text.link,
    )
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        imeAction = ImeAction.None,
        keyboardType = KeyboardType.Text
    )
    val colors = getKTextInputColors()
    val shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall)


    Column(horizontalAlignment = Alignment.Start) {

        KInputTitle(
            resourceHelper.getString(R.string.dinners_manage_dinner_create_description_label),
        )

        TextField(
            value = text,
            onValueChange = { newValue ->
                text = newValue
                onNextKeyAndInputChange(newValue.text, false)

            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    val width = layoutCoordinates.size.width
                    val contentWidth =  width - (safetyBuffer * 2)

                    // Writing only on a real change avoids a state write, and the recomposition it
                    // would cause, on every layout pass.
                    if (contentWidth != coordinateWidth) {
                        coordinateWidth = contentWidth

                    }
                },

            textStyle = textStyle,
            minLines = textFieldLineCount,
            maxLines = textFieldLineCount,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            colors = colors,
            shape = shape
        )

    }
}
