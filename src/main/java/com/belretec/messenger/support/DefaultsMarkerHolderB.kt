/*
 * Same shape as DefaultsMarkerHolderA: one constructor whose nullable marker argument is ignored.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarkerHolderB(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
