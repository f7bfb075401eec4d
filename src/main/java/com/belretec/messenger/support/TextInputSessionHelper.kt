/*
 * Starts a text input session for a modifier node. It checks that the node is attached, then looks
 * up the platform text input and a session runner in the node's modifier locals. The block is
 * handed to that runner, or to the compose view when no runner resolves.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Node as FocusNodeBase

import androidx.compose.ui.platform.AndroidComposeView

object TextInputSessionHelper {

    val sessionHolder = SessionLocal(LocalDefaults.sessionRunner)

    suspend fun establishTextInputSession(
        textInputModifierNode: LayoutNodeScope,
        sessionInitialized: TextInputBlock
    ): Nothing {
        // Calling this on an unattached node throws IllegalArgumentException before any lookup.
        if (!(textInputModifierNode as FocusNodeBase).node.isAttached) {
            throw IllegalArgumentException("establishTextInputSession called from an unattached node")
        }
        val textInputService = getPlatformTextInput(textInputModifierNode)
        val localMap = getModifierLocalHolder(textInputModifierNode).localMap as LocalValueMap
        // A null runner is allowed here and is handled in startInputSession.
        val runner = resolveLocal(localMap, sessionHolder) as ScopedCoroutineRunner?
        startInputSession(
            textInputService,
            runner,
            sessionInitialized
        )
    }

    suspend fun startInputSession(
        platformTextInput: PlatformTextInput,
        sessionHolder: ScopedCoroutineRunner?,
        block: suspend InputSessionScope.() -> Nothing
    ): Nothing {
        // Without a session runner the compose view hosts the session itself.
        if (sessionHolder == null) {
            (platformTextInput as AndroidComposeView).G(block)
        }
        // Both functions return Nothing, so they end only by throwing, for example on
        // cancellation.
        sessionHolder.runInScope(platformTextInput, block)
    }

}
