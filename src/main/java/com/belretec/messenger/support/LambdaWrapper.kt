/*
 * Wraps many small, unrelated actions in one no-argument function object that picks its behaviour
 * from `kind` and casts `target` to the type that branch expects. A mismatched pair fails with
 * ClassCastException only when invoke runs, not at construction. Some branches return a value such
 * as a Boolean, a hash, a system service, a list or a new object, while others yield Unit. The
 * last branch searches a node tree for the first focus target and requests focus on it.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.animation.AnimatorSet
import android.app.DownloadManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.g
import androidx.compose.ui.platform.f
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import com.belretec.messenger.R
import com.belretec.messenger.chat.data.download.AttachmentDownloader
import java.security.cert.X509Certificate

/**
 * `kind` selects the branch in invoke, and `target` must be an instance of the type that branch
 * casts it to.
 */
class LambdaWrapper(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds 0 to 28 each have their own branch, and every other value, negatives included, falls
     * through to the focus search in the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        // Returns true whatever onAction does.
        0 -> run {
            val holder = target as ActionHolder
            holder.onAction()
            true
        }
        1 -> run {
            val view = target as f
            val ev = view.n1
            // Only hover-move and hover-enter events stamp o1 with the current uptime and post r1;
            // a null n1 or any other action does nothing.
            if (ev != null) {
                val action = ev.actionMasked
                if (action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER) {
                    view.o1 = SystemClock.uptimeMillis()
                    view.post(view.r1)
                }
            }
        }
        2 -> run {
            val holder = target as RenderHolder
            ComposeRenderer.cancel(holder.content, null)
            Unit
        }
        3 -> run {
            val state = target as ToggleState
            // Each call inverts the flag, so false becomes true and the next call makes it false
            // again.
            state.visible.value = !state.visible.value
        }
        4 -> run {
            AppModule.handleMenu(target as MenuHolder)
            Unit
        }
        5 -> run {
            (target as Holder).callback = null
        }
        6 -> {
            // Stable content hash pattern: sum of (key.hashCode() * 127) ^ value elementContentHash
            (target as Map<*, *>).entries.fold(0) { acc, entry ->
                val keyHash = (entry.key as String).hashCode() * 127
                val valueHash = when (val v = entry.value) {
                    is BooleanArray -> v.contentHashCode()
                    is CharArray -> v.contentHashCode()
                    is ByteArray -> v.contentHashCode()
                    is ShortArray -> v.contentHashCode()
                    is IntArray -> v.contentHashCode()
                    is FloatArray -> v.contentHashCode()
                    is LongArray -> v.contentHashCode()
                    is DoubleArray -> v.contentHashCode()
                    is Array<*> -> v.contentHashCode()
                    else -> v!!.hashCode()
                }
                // The running sum wraps on Int overflow without an error.
                acc + (keyHash xor valueHash)
            }
        }
        7 -> run {
            val downloader = target as AttachmentDownloader
            downloader.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        8 -> run {
            val provider = target as DefaultProvider
            ComposeRenderer.createScope(provider.config + DestroyBus.createDefault())
        }
        9 -> run {
            val content = target as Content
            content
        }
        10 -> run {
            val resolver = target as Resolver
            resolver.registry.lookup(resolver.key).resolve()
        }
        // Creates the GraphicsHolder on first use and stores it on the node, so later calls reuse
        // the same instance.
        11 -> run {
            val holder = target as GraphicsNode
            var graphics = holder.graphics
            if (graphics == null) {
                graphics = GraphicsHolder()
                holder.graphics = graphics
            }
            // Only a holder without a context is reset and then given the owner's graphics
            // context; one that already has a context is returned unchanged.
            if (graphics.context == null) {
                val context = NodeTraversal.requireOwner(holder).graphicsContext
                graphics.reset()
                graphics.context = context
            }
            graphics
        }
        12 -> run {
            val set = target as AnimatorSet
            set.start()
        }
        13 -> {
            run {
                val temp = CameraAnimationsApi.properties
                val cmp = target as CameraAnimationsApi
                cmp.update()
            }
        }
        14 -> run {
            val provider = target as TypedProvider2
            provider.type
        }
        15 -> run {
            val runner = target as ScopedCoroutineRunner
            val result = runner.scope.value
            // Yields null when the scope has no value and throws ClassCastException when it has
            // one.
            if (result != null) throw ClassCastException() else null
        }
        16 -> run {
            val node = target as RetryableSectionNode
            val action = node.onClickAction
            // The action runs only when set, and true is returned either way.
            action?.invoke()
            true
        }
        17 -> run {
            val provider = target as CertProvider
            val certs = provider.get() as Iterable<*>
            // Every element must be an X509Certificate, or the map throws ClassCastException.
            certs.map { it as X509Certificate }
        }
        18 -> {
            run {
                val state = target as TextFieldSession
                val isAnimating = state.currentValue()
                isAnimating
            }
        }
        19 -> OffsetSnapState(target as SnapSettings)
        20 -> run {
            val holder = target as DispatchHolder
            val descriptor = holder.descriptor
            val type = descriptor.type
            type
        }
        21 -> run {
            val holder = target as ResultHolder
            holder.result
        }
        22 -> {
            run {
                val snapshotHolder = target as SnapshotHolder
                val service = snapshotHolder.source.service.fetch()
                service
            }
        }
        // Builds a new renderer from a fresh RendererOptions that copies the current options field
        // by field, wrapping each value in OptionValue, and leaves the current options unmodified.
        // OptionsChanger then adjusts the copy, and only after that is the copy locked.
        23 -> {
            val optionsChanger = OptionsChanger.instance
            val targetRenderer = target as DescriptorRendererImpl
            val currentOptions = targetRenderer.options
            val defaultOptions = RendererOptions()
            val fields = RendererOptions::class.java.declaredFields
            fields.forEach { field ->
                if ((field.modifiers and 8) != 0) return@forEach
                field.isAccessible = true
                // Fields that do not hold an OptionProperty keep the default object's value.
                val rp = field.get(currentOptions) as? OptionProperty ?: return@forEach
                field.name.startsWith("is")
                val key = ClassReflection.factory.classOf(RendererOptions::class.java)
                val propName = "get" + field.name.replaceFirstChar { it.uppercaseChar() }
                val value = rp.getValue(currentOptions, PropertyRef(key, field.name, propName))
                val newRp = OptionValue(value, defaultOptions)
                field.set(defaultOptions, newRp)
            }
            optionsChanger.invoke(defaultOptions)
            defaultOptions.locked = true
            DescriptorRendererImpl(defaultOptions)
        }
        24 -> run {
            val holder = target as NameScope
            // With no extra names the branch yields null; otherwise it returns the union of class
            // names, index keys and extra names.
            val supertypeNames = holder.extraNames() ?: return@run null
            val keys = holder.classNames()
            val visited = holder.index.names.keys
            val keys1 = SetOperations.union(keys, visited)
            val keys2 = SetOperations.union(keys1, supertypeNames)
            keys2
        }
        25 -> run {
            val holder = target as LazyClassNode
            val descriptor = holder.context
            val loader = descriptor.components.annotationLoader
            // Loads annotations for the proto with the context's name resolver and turns the pair
            // into a two-element list.
            val pair = loader.load(holder.proto, descriptor.nameResolver)
            pair.toList()
        }
        26 -> run {
            val layout = target as DialogContentLayout
            layout.resources.getDimensionPixelSize(R.dimen.md_material_dialog_content_spacing)
        }
        27 -> run {
            val line = target as CallbackOwner
            IndexedCallback(line, 2)
        }
        28 -> run {
            val host = target as ViewModelHost
            ViewModelHost.ownerOf(host).get(ViewModelKey.DEFAULT)
        }
        else -> run {
            // Moves focus into the first focus target found on this node or among its children
            var node: FocusNodeBase? = (target as FocusNodeHolder).child
            // Stays false unless a focus target is reached and the focus request reports success.
            var result = false
            var child: NodeVector<FocusNodeBase>? = null
            // The first pass follows `node` itself: a non-target node with bit 1024 that delegates
            // is expanded through its delegate chain. Exactly one matching delegate replaces
            // `node` directly; two or more are pushed onto `child`, and the pass continues with
            // popped entries.
            while (true) {
                val legacyInvoker = DispatchLambda2.actionTwentyFive
                if (node != null) {
                    if (node !is FocusTargetNode) {
                        if ((node.kindSet and 1024) != 0 && node is DelegatingHolder) {
                            val holder = node as DelegatingHolder
                            val result_ = holder.delegate
                            var count = 0
                            var cur = result_
                            while (cur != null) {
                                if ((cur.kindSet and 1024) != 0) {
                                    count++
                                    if (count == 1) {
                                        node = cur
                                    } else {
                                        if (child == null) {
                                            child = NodeVector(arrayOfNulls(16), 0)
                                        }
                                        if (node != null) {
                                            child.add(node)
                                            node = null
                                        }
                                        child.add(cur)
                                    }
                                }
                                cur = cur.next
                            }
                            if (count == 1) continue
                        }
                        // A node with no matching delegate, or several, continues with the next
                        // pending entry from `child`.
                        node = NodeTraversal.popOrNull(child)
                        continue
                    }
                    // The `when` has only an else arm, so the target is always handled by this
                    // if/else.
                    result = when (val ftn = node as FocusTargetNode) {
                        else -> if (ftn.w0().a) {
                            g.g(ftn)
                        } else {
                            FocusUtils.requestFocus(ftn, FocusMoveDirection.ENTER, legacyInvoker)
                        }
                    }
                    // The first focus target found ends the whole search.
                    break
                }
                // Reached only when the first pass finds no target, and the tree walk below
                // requires the child to be attached.
                if (!(target as FocusNodeHolder).child!!.isAttached) {
                    throw IllegalStateException("visitChildren called on an unattached node")
                }
                // The depth-first stack starts from the child's `next` node if there is one,
                // otherwise from its children.
                val stack = NodeVector<FocusNodeBase>(arrayOfNulls(16), 0)
                val inner = (target as FocusNodeHolder).child!!
                val pushed = inner.next
                if (pushed == null) {
                    NodeTraversal.addChildren(stack, inner)
                } else {
                    stack.add(pushed)
                }
                outer@ while (stack.isNotEmpty()) {
                    val top = stack.removeAt(stack.size - 1) as FocusNodeBase
                    // A node whose aggregate mask lacks bit 1024 is not examined itself; its
                    // children are pushed instead.
                    if ((top.aggregateChildKindSet and 1024) == 0) {
                        NodeTraversal.addChildren(stack, top)
                        continue@outer
                    }
                    var sub: FocusNodeBase? = top
                    while (sub != null) {
                        // The first node in the chain with bit 1024 is resolved through its
                        // delegates the same way as in the first pass.
                        if ((sub.kindSet and 1024) != 0) {
                            var pick: NodeVector<FocusNodeBase>? = null
                            var walk: FocusNodeBase? = sub
                            while (walk != null) {
                                if (walk is FocusTargetNode) {
                                    result = if (walk.w0().a) {
                                        g.g(walk)
                                    } else {
                                        FocusUtils.requestFocus(walk, FocusMoveDirection.ENTER, legacyInvoker)
                                    }
                                    // Leaving the labelled loop here skips any remaining stack
                                    // entries once a target has been tried.
                                    break@outer
                                }
                                if ((walk.kindSet and 1024) != 0 && walk is DelegatingHolder) {
                                    val holder = walk as DelegatingHolder
                                    val delegated = holder.delegate
                                    var count = 0
                                    var cur = delegated
                                    while (cur != null) {
                                        if ((cur.kindSet and 1024) != 0) {
                                            count++
                                            if (count == 1) {
                                                walk = cur
                                            } else {
                                                if (pick == null) {
                                                    pick = NodeVector(arrayOfNulls(16), 0)
                                                }
                                                if (walk != null) {
                                                    pick.add(walk)
                                                    walk = null
                                                }
                                                pick.add(cur)
                                            }
                                        }
                                        cur = cur.next
                                    }
                                    if (count == 1) continue
                                }
                                walk = NodeTraversal.popOrNull(pick)
                            }
                            // Whether or not a target was found under it, the rest of this chain
                            // is skipped and the next stack entry is taken.
                            continue@outer
                        }
                        sub = sub.next
                    }
                }
                // The enclosing loop repeats only through the first pass's `continue`s, so the
                // tree walk runs at most once.
                break
            }
            result
        }
    }
}
