package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButtonContent
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButtonIcon
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun TiendaExpandableRadioGroup(
    title: String,
    isExpanded: Boolean,
    isSelected: Boolean,
    onDropDownChange: (Boolean) -> Unit,
    onSelectionChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after selectable, so the whole row stays one radio-role
    // click target reporting the negation of isSelected.
    Row(
        modifier = Modifier
            .selectable(
                selected = isSelected,
                enabled = true,
                role = Role.RadioButton,
                onClick = { onSelectionChange(!isSelected) },
            )
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both this icon and the row show isSelected as the selected state; isExpanded drives the
        // dropdown arrow.
        KRadioButtonIcon(
            isSelected = isSelected,
            onSelectionChange = onSelectionChange
        )

        KRadioButtonContent(
            modifier = Modifier.weight(1f),
            title = title
        )

        // The arrow has its own clickable, so taps on it go to onDropDownChange with the negation
        // of isExpanded instead of changing the selection.
        Icon(
            modifier = Modifier
                .clickable(
                    onClick = { onDropDownChange(!isExpanded) }
                )
                .padding(
                    start = SpacingTokens.medium,
                    top = SpacingTokens.small,
                    bottom = SpacingTokens.small
                ),
            imageVector = ImageVector.vectorResource(if (isExpanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more),
            tint = TiendaTheme.semanticColors.icon.primary,
            contentDescription = null,
        )
    }
}
