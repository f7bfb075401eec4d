package com.belretec.messenger.support

import androidx.compose.runtime.Composable

class MapboxLogoBox(
    val boxScope: LogoBoxScope,
) {
    // The arguments are not used; the logo always gets the same padding and alignment.
    @Composable
    fun MapboxLogo(modifier: UiModifier?, padding: UnavailableItemsState?, alignment: ArrangementHolder?) {
        val logoPadding = androidx.compose.foundation.layout.a.a(4)
        // The image is positioned only within boxScope, using the preset corner alignment and a
        // fixed padding.
        ImageComposables.image(
            PainterLoader.painterResource(2131231472),
            "Mapbox Logo",
            boxScope.align(
                androidx.compose.foundation.layout.a.m(UiModifierRoot, logoPadding).then(UiModifierRoot),
                AlignmentPresets.cornerAlignment,
            ),
        )
    }
}
