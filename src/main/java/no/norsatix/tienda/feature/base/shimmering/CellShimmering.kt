package no.norsatix.tienda.feature.base.shimmering

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.HK
import com.belretec.messenger.support.bH2
import com.belretec.messenger.support.cH2
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.shimmerEffect
import androidx.compose.material3.Text

/**
 * Loading placeholder that mirrors the page layout with grey shimmering blocks in place of
 * content.
 */
@Composable
fun CellShimmering() {
    Column(
        modifier = cH2.a(Modifier, bH2.a.c(currentComposer).f).padding(kT0.f),
        verticalArrangement = Arrangement.spacedBy(kT0.g),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Empty strings keep the search bar at its real size while the shimmer covers it.
        TiendaSearchBar(
            "",
            "",
            Modifier.shimmerEffect(colors = getColors()),
        )

        // Each section is wrapped in an elevated card so placeholders sit in the same frames as
        // loaded content.
        ShimmerCard(content = { BannerShimmering() })
        ShimmerCard(content = { CategoryShimmering() })
        // End padding leaves this line shorter than full width, so it reads as a heading.
        ShimmerText(Modifier.fillMaxWidth().padding(end = kT0.n))

        ShimmerCard(content = { ProductShelfShimmering() })
    }
}

@Composable
private fun ShimmerCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    KCard(
        modifier = modifier,
        type = CardType.ELEVATED,
    ) {
        content()
    }
}

@Composable
internal fun ShimmerColumn(
    modifier: Modifier = Modifier.padding(kT0.f),
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(kT0.f),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

@Composable
internal fun ShimmerRow(
    modifier: Modifier = Modifier.padding(kT0.f),
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(kT0.f),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
internal fun ShimmerText(modifier: Modifier = Modifier.fillMaxWidth()) {
    Text(
        text = "",
        modifier = modifier.shimmerEffect(colors = getColors()),
    )
}

@Composable
internal fun getColors(): List<HK> {
    return listOf(TiendaTheme.getSemanticColors().b.b, TiendaTheme.getSemanticColors().b.c)
}
