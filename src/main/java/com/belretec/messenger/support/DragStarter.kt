/*
 * Implements a three-argument function reference whose kind picks one of three behaviours. Kind 0
 * starts a drag from the receiver view: it builds a density from the view's display metrics and
 * font scale, then passes that with a packed colour and a callback into a shadow painter. Kind 1
 * hands the element in arg2 and the context in arg3 to the receiver channel's
 * onUndeliveredElement. Any other kind does the same after first unwrapping a NullableValue.
 */
package com.belretec.messenger.support

import android.os.Build
import kotlin.coroutines.CoroutineContext

class Constructor_Factory(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceBase(arity, boundReceiver, owner, name, signature, flags), ContentFunction {

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ): Any = when (kind) {
        0 -> {
            val transferData = arg1 as DragTransferData
            val packedValue = (arg2 as DefaultColorRef).packedValue
            val function = arg3 as Function1<DefaultColorRef, Unit>
            val view = receiver as androidx.compose.ui.platform.f
            val companion = androidx.compose.ui.platform.f.z1
            val resources = view.context.resources
            val density = resources.displayMetrics.density
            val fontScale = resources.configuration.fontScale
            val densityImpl = DensityImpl(density, fontScale)
            val shadow = DragShadowPainter(densityImpl, packedValue, function, null)
            // API 24 and later go through DragStartApi24; older versions call startDrag with the
            // clip data, local state and flags taken from the transfer data.
            if (Build.VERSION.SDK_INT >= 24) {
                DragStartApi24.instance.startDrag(view, transferData, shadow)
            } else {
                view.startDrag(transferData.clipData, shadow, transferData.localState, transferData.flags)
            }
        }

        1 -> {
            val error = arg1 as Throwable?
            val context = arg3 as CoroutineContext
            val onUndelivered = (receiver as ElementChannel).onUndeliveredElement!!
            CoroutineUtils.callOnUndelivered(onUndelivered, arg2, context)
            Unit
        }

        else -> {
            val error = arg1 as Throwable?
            val wrapped = (arg2 as NullableValue).value
            val context = arg3 as CoroutineContext
            val onUndelivered = (receiver as ElementChannel).onUndeliveredElement!!
            // Throws if the unwrapped element is null, just as a channel without an
            // onUndeliveredElement handler throws on the line above.
            val element = NullableValue.unwrap(wrapped)!!
            CoroutineUtils.callOnUndelivered(onUndelivered, element, context)
            Unit
        }
    }
}
