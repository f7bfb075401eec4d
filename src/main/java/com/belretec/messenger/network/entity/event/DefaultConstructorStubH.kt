/*
 * Declares an empty public class constructed from a nullable DefaultConstructorMarker.
 */
package com.belretec.messenger.network.entity.event

import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
public class DefaultConstructorStubH(marker: DefaultConstructorMarker?)
