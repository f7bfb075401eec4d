/*
 * Implements many unrelated callback interfaces in one class, and the kind field tells which role
 * an instance plays. Every member except toString ignores kind and answers the same for any
 * instance. Its work ranges from keyboard shortcut mapping, module version lookup and pointer
 * hit-testing to media source setup and byte copying, while many callbacks are empty or return
 * fixed values. The companion holds a static instance slot, a main-thread check and two helpers
 * that build and throw null-argument errors from fixed parameter tables.
 */
package com.belretec.messenger.support

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.KeyEvent

import java.io.Serializable
import java.lang.reflect.Method
import java.security.MessageDigest

open class ParameterFactory : Client, ModifierInfoList, LociBaseMap, Text, CheckTest, LoadingListener, SetOwnerAndEmitOwnerChanged, Item,
    ModalSheetContentColor, ParametricFunction, Duplicable, TypeParameterInfo, Nodes,
    SystemGestureExclusionRectsListener {

    // Selects which of the merged behaviours this instance stands for.
    @JvmField
    val kind: Int

    /**
     * Both arguments are ignored, and kind is fixed at 19.
     */
    constructor(ints: IntArray, animator: ValueAnimator) {
        kind = 19
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Returns a new array holding length bytes starting at offset. A negative length or a range
     * past the end of source makes the allocation or System.arraycopy throw.
     */
    override fun copyRange(source: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(source, offset, copy, 0, length)

        return copy
    }

    fun isSkippedMethod(method: Method): Boolean {
        return false
    }

    override fun handleAppLink(url: String) {
        val link = AppLink.fromString(url)
        LinkRouter.open(LinkTargets.DEFAULT.target, link, LinkOrigin.APP_LINK)
    }

    /**
     * Returns true unless modifier info exists and is hidden, so a node with null info gives true
     * and a hidden node gives false.
     */
    override fun shouldSkip(node: UiNode): Boolean {
        val info = node.modifierInfo()
        return !(info != null && info.isHidden)
    }

    override fun getMaxSize(): Int {
        return 8
    }

    override fun onHint(viewportHint: PagingHint) {}

    /**
     * Turns a zero-based index into a one-based label, so index 0 gives "parameter #1". The method
     * is not used.
     */
    fun describeParameter(method: Method, index: Int): String {
        return "parameter #${index + 1}"
    }

    override fun onResult(entry: ResultSource.Entry) {}

    override fun onEvent(code: Int, serializable: Serializable) {}

    @Throws(Throwable::class)
    fun invokeDefault(method: Method, declaringClass: Class<*>, instance: Any?, args: Array<Any?>): Any? {
        throw AssertionError()
    }

    override fun onFinish() {}

    override fun matches(criteria: Criteria): Boolean {
        return false
    }

    /**
     * Shift with Alt maps the arrows to 41, 42, 33 and 34, and Alt alone maps them to 9, 10, 15
     * and 16. Shift without Alt, or any other key, leaves command at 0.
     */
    override fun map(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed
        var command = 0
        if (shiftPressed && event.isAltPressed) {
            val key = KeyCodes.fromNativeCode(event.keyCode)
            if (KeyIds.equal(key, ArrowKeys.LEFT)) {
                command = 41
            } else if (KeyIds.equal(key, ArrowKeys.RIGHT)) {
                command = 42
            } else if (KeyIds.equal(key, ArrowKeys.UP)) {
                command = 33
            } else if (KeyIds.equal(key, ArrowKeys.DOWN)) {
                command = 34
            }
        } else if (event.isAltPressed) {
            val key = KeyCodes.fromNativeCode(event.keyCode)
            if (KeyIds.equal(key, ArrowKeys.LEFT)) {
                command = 9
            } else if (KeyIds.equal(key, ArrowKeys.RIGHT)) {
                command = 10
            } else if (KeyIds.equal(key, ArrowKeys.UP)) {
                command = 15
            } else if (KeyIds.equal(key, ArrowKeys.DOWN)) {
                command = 16
            }
        }
        // Zero means no alt shortcut matched, so the default mapping decides.
        return if (command == 0) KeyMappings.DEFAULT.map(event) else command
    }

    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * The local module version goes in end and, when nonzero, sets count to 1. Otherwise the
     * remote version goes in start and sets count to -1 when nonzero. For example, local 0 and
     * remote 5 give start 5 and count -1. If both are 0, count keeps IndexTriple's initial value.
     */
    override fun resolveModule(context: Context, module: String, provider: ModuleVersionProvider): IndexTriple {
        val result = IndexTriple()
        result.end = provider.getModuleVersion(context, module, true)
        if (result.end != 0) {
            result.count = 1
        } else {
            result.start = provider.getRemoteVersion(context, module)
            if (result.start != 0) {
                result.count = -1
            }
        }
        return result
    }

    /**
     * source must be an AssetFileDescriptor, or the cast throws. Passing its offset and length
     * limits reading to that asset's byte range within the shared file.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    fun matchesSequence(sequence: CharSequence): Boolean {
        return false
    }

    override fun toString(): String {
        // Only kind 26 has a custom text, and every other kind uses the inherited toString.
        if (kind == 26) {
            return "NULL_VALUE"
        } else {
            return super.toString()
        }
    }

    override fun createNewInstance(): Any {

        return ParameterValue()
    }

    /**
     * Converts the pointer to the outermost coordinator's local coordinates first, because hitTest
     * expects a local position, and then hit-tests against the semantics source.
     */
    override fun hitTestChild(node: UiNode, pointerPosition: Long, hitResults: HitResults, isTouchEvent: Boolean, isInLayer: Boolean) {
        val nodes = node.nodes
        val localPosition = nodes.outer.toLocalPosition(pointerPosition, true)
        nodes.outer.hitTest(Coordinator.SEMANTICS_SOURCE, localPosition, hitResults, true, isInLayer)
    }

    companion object {
        @JvmField
        var instance: ParameterFactory? = null

        @JvmStatic
        fun reportSignatureNull(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1 -> "owner"
                2 -> "returnType"
                3 -> "valueParameters"
                4 -> "typeParameters"
                5 -> "descriptor"
                6 -> "signatureErrors"
                else -> "method"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator\$1"
            if (index != 5 && index != 6) {
                args[2] = "resolvePropagatedSignature"
            } else {
                args[2] = "reportSignatureErrors"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun reportTypeCheckNull(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            args[2] = when (index) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // myLooper is null on a thread without a looper, so such threads also return false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

}
