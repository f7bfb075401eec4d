/*
 * Provides a read-only dropdown selector for a list of strings, built from a Material 3 exposed
 * dropdown box wrapping a text field. KSelect only adds an optional shimmer to the modifier and
 * then hands every other argument to ExposedDropdownMenu. ExposedDropdownMenu keeps the
 * open/closed flag itself, but the shown value always comes from the caller's selected argument.
 * When the user picks an item, it is reported through onItemSelected, focus is cleared and the
 * menu closes. The caller must then pass the new value back as selected for the field to change.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import com.belretec.messenger.support.ShapeRadii
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.ui.simpleShimmerEffect

/**
 * When selected is omitted it defaults to options[0], so calling with an empty list and no
 * selected throws an index-out-of-bounds error.
 */
@Composable
fun KSelect(
    label: String?,
    options: ImmutableList<String>,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    selected: String = options[0],
    hasError: Boolean = false,
    fullWidth: Boolean = true,
    onDropdownClick: (() -> Unit)? = null,
    onItemSelected: (String) -> Unit,
) {
    ExposedDropdownMenu(
        label = label,
        options = options,
        modifier = modifier.underCondition(isLoading) {
            // The shimmer is added only while isLoading is true; otherwise the caller's modifier
            // passes through unchanged.
            simpleShimmerEffect(TiendaTheme.semanticColors.b.b)
        },
        selected = selected,
        hasError = hasError,
        fullWidth = fullWidth,
        onDropdownClick = onDropdownClick,
        onItemSelected = onItemSelected,
    )
}

/**
 * Has the same empty-list rule for the default of selected as KSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenu(
    label: String?,
    options: ImmutableList<String>,
    modifier: Modifier = Modifier,
    selected: String = options[0],
    hasError: Boolean = false,
    fullWidth: Boolean = true,
    onDropdownClick: (() -> Unit)? = null,
    onItemSelected: (String) -> Unit,
) {
    // The open state is remembered per composition, so it resets to closed if this composable
    // leaves and re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    // One interaction source is shared by the text field, the decoration box and the container, so
    // their focus and press state, and the indicator colours that depend on it, stay in step.
    val interactionSource = remember { MutableInteractionSource() }
    // Used by both the dismiss handler and item clicks to drop focus once the menu closes.
    val focusManager = LocalFocusManager.current

    // If onDropdownClick is non-null, `run { invoke() }` returns Unit, which is non-null, so the
    // elvis branch is skipped. In that case only the callback runs and expanded is never toggled
    // by a tap. With a null callback, each tap flips expanded, for example closed to open.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            onDropdownClick?.run { invoke() } ?: run { expanded = !expanded }
        },
        modifier = modifier,
    ) {
        val textStyle = TiendaTheme.typography.r.copy(color = TiendaTheme.semanticColors.d.h)
        // The field is read-only and ignores edits, so its text changes only when the caller
        // passes a new selected. Exactly one of the two width conditions applies: full width when
        // fullWidth is true, otherwise the minimum intrinsic width.
        BasicTextField(
            value = selected,
            onValueChange = {},
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled = true)
                .underCondition(fullWidth) { fillMaxWidth() }
                .underCondition(!fullWidth) { width(IntrinsicSize.Min) },
            enabled = true,
            readOnly = true,
            textStyle = textStyle,
            singleLine = false,
            interactionSource = interactionSource,
        ) { innerTextField ->
            val colors = TextFieldDefaults.colors(
                focusedIndicatorColor = TiendaTheme.semanticColors.k.a,
                unfocusedIndicatorColor = TiendaTheme.semanticColors.h.a,
                errorIndicatorColor = TiendaTheme.semanticColors.h.e,
                errorTextColor = TiendaTheme.semanticColors.h.e,
                cursorColor = TiendaTheme.semanticColors.d.a,
                focusedTextColor = TiendaTheme.semanticColors.d.a,
                unfocusedTextColor = TiendaTheme.semanticColors.d.a,
                disabledIndicatorColor = TiendaTheme.semanticColors.h.d,
                focusedContainerColor = TiendaTheme.semanticColors.b.a,
                unfocusedContainerColor = TiendaTheme.semanticColors.b.a,
                focusedLabelColor = TiendaTheme.semanticColors.d.a,
                unfocusedLabelColor = TiendaTheme.semanticColors.d.a,
            )
            // hasError feeds isError here and in the container, so the error colours from the
            // colour set apply to both.
            TextFieldDefaults.DecorationBox(
                value = selected,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = hasError,
                label = {
                    if (label != null) {
                        // Nothing is drawn in the label slot when label is null.
                        Text(
                            text = label,
                            color = TiendaTheme.semanticColors.d.a,
                            style = TiendaTheme.typography.r,
                        )
                    }
                },
                trailingIcon = {
                    val rotation by animateFloatAsState(if (expanded) 180f else 0f)
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = "Dropdown Arrow",
                        modifier = Modifier.rotate(rotation)
                    )
                },
                colors = colors,
                container = {
                    TextFieldDefaults.Container(
                        enabled = true,
                        isError = hasError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = RoundedCornerShape(ShapeRadii.a),
                    )
                },
            )
        }

        // This resolves to the menu from the box's scope, with its own parameters, not a recursive
        // call to this function. Dismissing the menu closes it and clears focus.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                focusManager.clearFocus()
            },
            containerColor = TiendaTheme.semanticColors.a.b,
        ) {
            // There is one item per option, in list order. Duplicate strings become separate items
            // that each report the same value.
            options.forEach { selectedOption ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = selectedOption,
                            style = TiendaTheme.typography.r,
                        )
                    },
                    onClick = {
                        onItemSelected(selectedOption)
                        focusManager.clearFocus()
                        expanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}
