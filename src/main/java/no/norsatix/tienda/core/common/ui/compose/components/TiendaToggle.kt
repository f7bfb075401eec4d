/*
 * Renders a settings-style row with an optional title, a toggle and an optional description
 * underneath. A tap on the whole row or on the toggle updates the local checked state and passes
 * the new value to onCheckedChange. Title and toggle sit in a ConstraintLayout, where a horizontal
 * chain places them at opposite edges.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ChainStyle
import com.belretec.messenger.support.SpacingScale
import androidx.compose.ui.text.font.FontWeight
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun TiendaToggle(
    checked: Boolean,
    modifier: Modifier = Modifier.padding(horizontal = SpacingScale.c),
    textModifier: Modifier = Modifier.padding(horizontal = SpacingScale.c),
    text: String? = null,
    description: String? = null,
    textAlign: TiendaToggleTitleAlignment = TiendaToggleTitleAlignment.START,
    onCheckedChange: (Boolean) -> Unit
) {
    // The state is seeded from checked and reseeded whenever a different checked value is passed
    // in, so the caller's value is reflected while this stays in composition.
    var checkedState by remember(checked) { mutableStateOf(checked) }
    // Passing any modifier replaces the default horizontal padding, while fillMaxWidth is always
    // appended.
    Column(modifier = modifier.fillMaxWidth()) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().clickable {
                // The state is flipped before the callback so the caller gets the new value; for
                // example, false becomes true and true is passed.
                checkedState = !checkedState
                onCheckedChange(checkedState)
            }
        ) {
            val (textRef, toggleRef) = createRefs()
            // With a null or blank title, neither the Text nor the chain is created, so the toggle
            // has only its vertical links.
            if (!text.isNullOrBlank()) {
                Text(
                    text = text,
                    modifier = textModifier.constrainAs(textRef) {
                        // The title's width follows the space the chain leaves beside the toggle,
                        // so a long title wraps instead of overlapping it.
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    style = TiendaTheme.typography.u.copy(
                        color = TiendaTheme.semanticColors.d.a,
                        fontWeight = if (!description.isNullOrBlank()) FontWeight.SemiBold else FontWeight.Normal
                    )
                )
            }
            KToggle(
                Modifier.constrainAs(toggleRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                checkedState
            ) {
                // The toggle's value is stored too, so a later tap on the row flips from that
                // value.
                checkedState = it
                onCheckedChange(it)
            }
            if (!text.isNullOrBlank()) {
                // The chain order decides on which side of the toggle the title is placed.
                when (textAlign) {
                    TiendaToggleTitleAlignment.START -> createHorizontalChain(textRef, toggleRef, chainStyle = ChainStyle.SpreadInside)
                    TiendaToggleTitleAlignment.END -> createHorizontalChain(toggleRef, textRef, chainStyle = ChainStyle.SpreadInside)
                }
            }
        }
        // The description sits outside the clickable row, so tapping it does not change the
        // toggle.
        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                modifier = textModifier.fillMaxWidth().padding(bottom = SpacingScale.c),
                style = TiendaTheme.typography.r
            )
        }
    }
}
