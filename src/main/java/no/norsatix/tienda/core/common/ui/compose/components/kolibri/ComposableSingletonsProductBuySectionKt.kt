/*
 * Defines shared composable lambdas for a product buy section. lambda_1 takes four untyped
 * arguments (scope, target state, composer and changed flags) and shows the target state as themed
 * text. lambda_2 builds a padded LazyColumn whose items come from addButtonContent, using an image
 * loader obtained for previews. Its list-building function is remembered and rebuilt only when
 * that loader instance changes.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import com.belretec.messenger.support.ComposableLambda2
import com.belretec.messenger.support.Composer
import com.belretec.messenger.support.ComposerEmpty
import com.belretec.messenger.support.ComposerImpl
import com.belretec.messenger.support.LazyColumnKt
import com.belretec.messenger.support.LazyListScope
import com.belretec.messenger.support.ModifierCompanion
import com.belretec.messenger.support.QuadFunction
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.TextKt
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.feature.debug.design.forms.addButtonContent

internal object `ComposableSingletons$ProductBuySectionKt` {
    internal val lambda_1: QuadFunction =
        ComposableLambda2(
            2737301,
            false,
            object : QuadFunction {
                // Arguments: AnimatedContent scope, target state, composer, changed flags
                override fun invoke(scope: Any?, targetState: Any?, composer: Any?, changed: Any?): Any? {
                    // The composer arrives as Any? through QuadFunction, so it is cast before
                    // being passed to the theme lookups and to Text.
                    val currentComposer = composer as Composer
                    // The target state must be a Number and is truncated to Int before display, so
                    // 3 shows as "3" and 2.7 would show as "2". Color comes from the semantic
                    // text.primary and style from bodyLarge.
                    TextKt.Text(
                        (targetState as Number).toInt().toString(),
                        null,
                        TiendaTheme.getSemanticColors(currentComposer, 6).text.primary,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TiendaTheme.getTypography(currentComposer, 6).bodyLarge,
                        currentComposer,
                        0,
                        0,
                        65530,
                    )
                    // QuadFunction returns Any?, so Unit is returned explicitly.
                    return Unit
                }
            },
        )

    private val lambda_2: (Composer, Int) -> Unit =
        ComposableLambda2(
            937553235,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 3) == 2) {
                val skipComposer = composer as ComposerImpl
                if (skipComposer.isSkipping()) {
                    skipComposer.skipToGroupEnd()
                    return@ComposableLambda2
                }
            }
            // The loader is fetched on every composition, and the remember block below compares
            // its instance with the previous one.
            val imageLoader = previewImageLoader(composer, 0)
            val modifier = androidx.compose.foundation.layout.a.p(
                ModifierCompanion.INSTANCE,
                0.0f,
                SpacingTokens.padding,
                1,
            )
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-170740063)
            val imageLoaderChanged = composerImpl.changedInstance(imageLoader)
            var content: Any? = composerImpl.rememberedValue()
            // A new lambda is built when the loader instance differs from the last composition or
            // nothing is stored yet. The lambda captures the loader, so a kept copy would go on
            // using the old one.
            if (imageLoaderChanged || content === ComposerEmpty.Empty) {
                content = { lazyListScope: LazyListScope ->
                    addButtonContent(
                        lazyListScope,
                        imageLoader,
                    )
                    Unit
                }
                composerImpl.updateRememberedValue(content)
            }
            composerImpl.end(false)
            // Receives the padded modifier and the remembered list builder. Passing the same
            // lambda instance across recompositions avoids handing LazyColumn a new content
            // function each time.
            LazyColumnKt.LazyColumn(
                modifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                content as (LazyListScope) -> Unit,
                composerImpl,
                6,
                254,
            )
        }
}
