/*
 * Holds a producer function and a lazy reference to an IntValueState created from the initial int.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class LazyStateProvider : StateProvider {
    val producer: Function1<*, *>
    val stateHolder: LazyRef

    constructor(initialValue: Int, producer: Function1<*, *>, marker: DefaultConstructorMarker?) {
        this.producer = producer
        this.stateHolder = LazyRefs.of(IntValueState(initialValue))
    }
}
