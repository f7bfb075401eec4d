/*
 * A debug screen that lists banner samples inside a toolbar list scaffold, with a themed
 * background, the fixed title "Banners" and a preview resource helper. The list is filled by
 * calling the carousel extension and then the category extension, so carousel items always come
 * first.
 */
package no.norsatix.tienda.feature.debug.design.promotions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
public fun BannersScreen(destinationsNavigator: DestinationsNavigator) {
    val background = TiendaTheme.semanticColors.a.b
    // The helper is passed to the scaffold as its resourceHelper.
    val imageLoader = previewResourceHelper()

    ComposeToolbarListBase(backgroundColor = background,
                           toolbarTitle = { "Banners" },
                           listContent = {
                               carouselBannerContent()
                               categoryBannerContent()
                           },
                           resourceHelper = imageLoader,
                           destinationsNavigator = destinationsNavigator
    )
}

/**
 * Adds one lazy item per call, and items appear in the order they are added. Here the large text
 * and banner come first, then the medium banner, then the small text and banner.
 */
fun LazyListScope.carouselBannerContent() {
    item { LargeTextItem() }
    item { LargeBannerItem() }
    item { }
    item { MediumBannerItem() }
    item { SmallTextItem() }
    item { SmallBannerItem() }
}

fun LazyListScope.categoryBannerContent() {
    item { }
    item { }
}
