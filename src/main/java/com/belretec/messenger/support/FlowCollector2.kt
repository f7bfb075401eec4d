package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector

/** A flow collector of untyped values, as the SDK's hand-written collectors take it (kotlinx.coroutines' FlowCollector). */
typealias FlowCollector2 = FlowCollector<Any?>
