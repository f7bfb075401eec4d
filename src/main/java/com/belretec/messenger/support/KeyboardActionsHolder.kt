/*
 * Keyboard action scope holding a focus target, keyboard actions that must be assigned before
 * first read, and an optional controller.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions

class KeyboardActionsHolder(
    val focusRequester: FocusTarget
) : KeyboardActionScope {
    lateinit var keyboardActions: KeyboardActions
    var keyboardController: KeyboardControllerHandle? = null
}
