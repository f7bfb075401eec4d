package com.belretec.messenger.settings.data.entity

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Stateless holder, created only through the synthetic marker constructor.
 */
class SettingsEntityCompanion(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
