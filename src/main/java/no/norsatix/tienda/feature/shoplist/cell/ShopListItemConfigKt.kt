/*
 * Defines the two ConfigValues sets that shop list items read through LocalConfig: a grid set used
 * by default, and a list set installed by wrapping content in ShopListItemList. LocalConfig is a
 * static composition local whose default is defaultConfig(), so any item composed outside
 * ShopListItemList gets the grid values.
 */
@file:JvmName("ShopListItemConfigKt")

package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

// Falls back to the grid configuration when no value is provided.
internal val LocalConfig = staticCompositionLocalOf { defaultConfig() }

/** Provides the list configuration to [content]. */
@Composable
public fun ShopListItemList(
    content: @Composable () -> Unit,
) {
    // Each composition builds a new list config, and its border colour is read from the current
    // theme. Because the local is static, a changed value recomposes all of the content, not only
    // the readers.
    CompositionLocalProvider(
        LocalConfig provides getListConfig(),
        content = content
    )
}

@Composable
public fun getListConfig(): ShopListItemConfig.ConfigValues {
    return ShopListItemConfig.ConfigValues(
        placeholderSize = SpacingTokens.large,
        smallImageSize = SpacingTokens.large,
        largeImageSize = SpacingTokens.xLarge,
        imageBoxSize = 68.dp,
        imageSpacing = SpacingTokens.xxSmall,
        imageBoxShape = RoundedCornerShape(SpacingTokens.xSmall),
        imageBoxBorder = BorderStroke(1.dp, TiendaTheme.getSemanticColors().border.subtle),
        titleRowModifier = Modifier,
    )
}

/**
 * This set is built once when the file initializes, outside composition, so it has no theme colour
 * and no border. Its title row gets a minimum height instead.
 */
private val gridConfig = run {
    val imageSize = SpacingTokens.xxLarge
    ShopListItemConfig.ConfigValues(
        placeholderSize = imageSize,
        smallImageSize = imageSize,
        largeImageSize = SpacingTokens.xxxLarge,
        imageBoxSize = 182.dp,
        imageSpacing = SpacingTokens.xSmall,
        imageBoxShape = RectangleShape,
        imageBoxBorder = null,
        titleRowModifier = Modifier.defaultMinSize(minHeight = SpacingTokens.xLarge),
    )
}

public fun defaultConfig(): ShopListItemConfig.ConfigValues = gridConfig
