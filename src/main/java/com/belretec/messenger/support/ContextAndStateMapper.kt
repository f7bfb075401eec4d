/*
 * Packs many unrelated one-argument functions into one class and picks one by mode in a single
 * when; the companion holds one shared instance for each mode from 0 to 29. Each branch casts its
 * argument to the type it needs, so passing the wrong kind of object throws. Arity is only passed
 * to Lambda and plays no part in invoke.
 */
package com.belretec.messenger.support

import android.content.Context
import android.content.ContextWrapper
import kotlin.jvm.internal.Lambda

class ContextAndStateMapper(
    arity: Int,
    private val mode: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = when (mode) {
        // Unwraps one level only: a ContextWrapper yields its base context, and any other Context
        // yields null.
        0 -> (o as Context).let { if (it is ContextWrapper) it.baseContext else null }
        // Modes 1 to 7 and mode 10 ignore the argument and return true, while mode 11 returns
        // false.
        1 -> true
        2 -> true
        3 -> true
        4 -> true
        5 -> true
        6 -> true
        7 -> true
        // Modes 8 and 13 make the same call.
        8 -> (o as aW0).w0.d(8)
        // Modes 9, 17, 18, 21, 22 and 28 do nothing and return Unit.
        9 -> Unit
        10 -> true
        11 -> false
        // True only when p() is non-null and its e flag is set; a null result gives false.
        12 -> { val c = (o as aW0).p()
            c != null && c.e }
        13 -> (o as aW0).w0.d(8)
        14 -> { val c = (o as aW0).p()
            // Same test as mode 12, and d must also contain s22.x as a key.
            c != null && c.e && c.d.containsKey(s22.x) }
        15 -> o
        // Runs only for its side effect, so the result is Unit whatever q returns.
        16 -> { (o as f22).q(s22.r, Unit)
            Unit }
        17 -> Unit
        18 -> Unit
        19 -> { (o as f22).q(s22.q, Unit)
            Unit }
        20 -> (o as mc).let {
            // Hands a new PostedTask to post, drops whatever post returns, and yields Unit.
            it.handler.post(PostedTask(it.q0, 5))
            Unit
        }
        21 -> Unit
        22 -> Unit
        // Modes 23 to 25 return the argument as a Boolean; any other value makes the cast throw.
        23 -> o as Boolean
        24 -> o as Boolean
        25 -> o as Boolean
        26 -> { @Suppress("UNCHECKED_CAST") val e = o as Map.Entry<String, Any>
            // Arrays are printed by their contents, so an IntArray holding 1 and 2 gives "key=[1,
            // 2]" rather than an identity string.
            val s = when (val v = e.value) {
                is BooleanArray -> v.contentToString()
                is CharArray -> v.contentToString()
                is ByteArray -> v.contentToString()
                is ShortArray -> v.contentToString()
                is IntArray -> v.contentToString()
                is FloatArray -> v.contentToString()
                is LongArray -> v.contentToString()
                is DoubleArray -> v.contentToString()
                is Array<*> -> v.contentToString()
                else -> v.toString()
            }
            "${e.key}=$s"
        }
        // Builds a new SettingsView for the given Context on each call.
        27 -> SettingsView((o as Context))
        28 -> Unit
        else -> { ResourceCleaner.clear(o as ClearableResource)
            Unit }
    }

    companion object {
        val contextBaseLookup: ContextAndStateMapper = ContextAndStateMapper(1, 0)
        val windowCallbackTrue: ContextAndStateMapper = ContextAndStateMapper(1, 1)
        val alwaysTrueA: ContextAndStateMapper = ContextAndStateMapper(1, 2)
        val alwaysTrueB: ContextAndStateMapper = ContextAndStateMapper(1, 3)
        val alwaysTrueC: ContextAndStateMapper = ContextAndStateMapper(1, 4)
        val alwaysTrueD: ContextAndStateMapper = ContextAndStateMapper(1, 5)
        val alwaysTrueE: ContextAndStateMapper = ContextAndStateMapper(1, 6)
        val alwaysTrueF: ContextAndStateMapper = ContextAndStateMapper(1, 7)
        val wrapperDepthEight: ContextAndStateMapper = ContextAndStateMapper(1, 8)
        val configurationUnit: ContextAndStateMapper = ContextAndStateMapper(1, 9)
        val focusTargetTrue: ContextAndStateMapper = ContextAndStateMapper(1, 10)
        val alwaysFalse: ContextAndStateMapper = ContextAndStateMapper(1, 11)
        val focusedFlag: ContextAndStateMapper = ContextAndStateMapper(1, 12)
        val wrapperDepthEightAgain: ContextAndStateMapper = ContextAndStateMapper(1, 13)
        val focusedHasKey: ContextAndStateMapper = ContextAndStateMapper(1, 14)
        val castEntityCheck: ContextAndStateMapper = ContextAndStateMapper(1, 15)
        val setRootKeyUnit: ContextAndStateMapper = ContextAndStateMapper(1, 16)
        val longValueUnitA: ContextAndStateMapper = ContextAndStateMapper(1, 17)
        val longValueUnitB: ContextAndStateMapper = ContextAndStateMapper(1, 18)
        val setOtherKeyUnit: ContextAndStateMapper = ContextAndStateMapper(1, 19)
        val handlerPostUnit: ContextAndStateMapper = ContextAndStateMapper(1, 20)
        val unitOnly: ContextAndStateMapper = ContextAndStateMapper(1, 21)
        val viewUnit: ContextAndStateMapper = ContextAndStateMapper(1, 22)
        val booleanPassA: ContextAndStateMapper = ContextAndStateMapper(1, 23)
        val booleanPassB: ContextAndStateMapper = ContextAndStateMapper(1, 24)
        val booleanPassC: ContextAndStateMapper = ContextAndStateMapper(1, 25)
        val mapEntryFormatter: ContextAndStateMapper = ContextAndStateMapper(1, 26)
        val createStatusView: ContextAndStateMapper = ContextAndStateMapper(1, 27)
        val attributionSettingsUnit: ContextAndStateMapper = ContextAndStateMapper(1, 28)
        /**
         * Mode 29 has no branch of its own and falls to else, which clears the argument as a
         * ClearableResource.
         */
        val clearResourceUnit: ContextAndStateMapper = ContextAndStateMapper(1, 29)
    }
}
