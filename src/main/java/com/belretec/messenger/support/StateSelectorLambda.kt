/*
 * Picks one action by variant and runs it on the state's value when invoked. The action may read
 * the value as a list or boolean, toggle it, write Unit, false or true, wrap or call a stored
 * function, or filter a list. The variant alone decides whether a call reads, writes or builds.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

import java.util.ArrayList

class StateSelectorLambda(
    @JvmField val state: ConsentSource<Any?>?,
    @JvmField val variant: Int
) : LambdaBase<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val state: ConsentSource<Any?>? = this.state
        when (this.variant) {
            // Only variant 0 allows a null state; every other variant throws NullPointerException
            // through !!.
            0 -> return if (state != null) state.value as List<*>? else null

            1 -> return state!!.value as Boolean

            2 -> {
                // Flips the stored boolean, so true becomes false and false becomes true.
                state!!.value = !(state.value as Boolean)
                return Unit
            }
            3 -> {
                state!!.value = Unit
                return Unit
            }
            4 -> return LazyItem(state!!.value as Function1<Any, *>)

            5 -> return (state!!.value as Function0<Any>).invoke() as ScopedContentBuilder?

            6 -> return ScopedContentHolder(state!!.value as Function1<Any, *>)

            7 -> {
                state!!.value = false
                return Unit
            }
            8 -> {
                state!!.value = false
                return Unit
            }
            9 -> {
                state!!.value = false
                return Unit
            }
            10 -> {
                state!!.value = true
                return Unit
            }
            else -> {
                // Any variant outside 0 to 10 keeps only the list items whose destination's
                // navigator name is "composable", in their original order.
                val items: Iterable<*> = state!!.value as List<*>
                val arrayList = ArrayList<Any?>()
                val it = items.iterator()
                while (it.hasNext()) {
                    val element: Any? = it.next()
                    if ((element as ListItem).destination.navigatorName == "composable") {
                        arrayList.add(element)
                    }
                }
                return arrayList
            }
        }
    }
}
