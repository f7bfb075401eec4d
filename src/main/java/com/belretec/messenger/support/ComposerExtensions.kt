package com.belretec.messenger.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

// The composer calls of the re-created composables, under the names they use, on Compose's public Composer.

/** Whether the composer may skip the current group (Composer.skipping). */
fun Composer.isSkipping(): Boolean = skipping

/** Same as [isSkipping]: the group's inputs are unchanged and the composer is not inserting. */
fun Composer.canSkip(): Boolean = skipping

/** Skips the rest of the current group. */
fun Composer.skipGroup() = skipToGroupEnd()

/** Closes the node opened by startReusableNode when [isNode] is set, else the current replaceable group. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** Same as [endGroup]. */
fun Composer.end(isNode: Boolean) = endGroup(isNode)

/** Starts a reusable node group (Composer.startReusableNode). */
fun Composer.startReusable() = startReusableNode()

/** Starts a replaceable group under [key]. */
fun Composer.startGroup(key: Int) = startReplaceableGroup(key)

/** The composition locals in scope at this point of the composition. */
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** Same as [currentLocalMap]. */
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** Composer.changed for a Boolean argument. */
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

/** Whether the default parameter values must be recomputed (Composer.defaultsInvalid). */
fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid
