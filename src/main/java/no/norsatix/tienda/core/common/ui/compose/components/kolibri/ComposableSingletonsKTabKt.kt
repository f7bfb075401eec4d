/*
 * Holds reusable composable lambdas for a tab component, each created once as an object-level
 * value so every call site shares one instance. Every lambda first reads the changed flags and may
 * skip. After that, lambda_1 draws a divider and lambda_4 remembers a list-building function and
 * hands it to a LazyColumn. lambda_2 and lambda_3 run only the skip check. invokeTabsContent
 * forwards a LazyListScope straight to tabsContent.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import com.belretec.messenger.support.ComposableLambda2
import com.belretec.messenger.support.ComposeRenderer
import com.belretec.messenger.support.Composer
import com.belretec.messenger.support.ComposerEmpty
import com.belretec.messenger.support.ComposerImpl
import com.belretec.messenger.support.LazyColumnKt
import com.belretec.messenger.support.LazyListScope
import no.norsatix.tienda.feature.debug.design.disclosure.tabsContent

internal object `ComposableSingletons$KTabKt` {
    internal val lambda_1: (Composer, Int) -> Unit = ComposableLambda2(
        1683393567,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2) {
            // Skipping is considered only when the low two bits of changed equal 2. For example,
            // changed 6 gives 6 and 3 = 2 and reaches the check, while changed 0 or 1 always
            // draws.
            val composerImpl = composer as ComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                // Returning here leaves the divider out, because the composer has already jumped
                // past this group's end.
                return@ComposableLambda2
            }
        }
        ComposeRenderer.Divider(
            null,
            0.0f,
            0L,
            composer,
            0,
            7,
        )
    }

    /**
     * Runs the skip check and emits nothing, whatever the flags are.
     */
    internal val lambda_2: (Composer, Int) -> Unit = ComposableLambda2(
        1870130123,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            }
        }
    }

    internal val lambda_3: (Composer, Int) -> Unit = ComposableLambda2(
        -118071815,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            }
        }
    }

    private val lambda_4: (Composer, Int) -> Unit =
        ComposableLambda2(
            192165177,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 3) == 2) {
                val skipComposer = composer as ComposerImpl
                if (skipComposer.isSkipping()) {
                    skipComposer.skipToGroupEnd()
                    return@ComposableLambda2
                }
            }
            val composerImpl = composer as ComposerImpl
            // The remembered slot must be read inside this replace group, and end(false) closes
            // the group before LazyColumn opens its own.
            composerImpl.startReplaceGroup(-2079586751)
            var content: Any? = composerImpl.rememberedValue()
            // rememberedValue yields ComposerEmpty.Empty on first composition, so the function is
            // created and stored once. Later recompositions reuse that same instance, which keeps
            // LazyColumn's content argument stable.
            if (content === ComposerEmpty.Empty) {
                content = TaggedDispatchFunction1(0)
                composerImpl.updateRememberedValue(content)
            }
            composerImpl.end(false)
            LazyColumnKt.LazyColumn(
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                content as (LazyListScope) -> Unit,
                composerImpl,
                100663296,
                255,
            )
        }

    /**
     * Fills the tabs LazyColumn.
     */
    fun invokeTabsContent(lazyListScope: LazyListScope) {
        tabsContent(lazyListScope)
    }
}
