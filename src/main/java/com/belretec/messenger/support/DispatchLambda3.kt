/*
 * Runs one of many small deferred actions chosen by caseIndex, each casting captured and argument
 * to the types its branch expects and returning that branch's result or Unit. Branches cover
 * resolver model building, member lookup, a semantics traversal, text handle positioning,
 * animation updates, listener removal and file reads. The class keeps no state of its own; a
 * branch only reads or changes the objects handed to it. Inputs whose types don't fit the chosen
 * branch fail with a ClassCastException at the first cast.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.animation.ValueAnimator
import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * caseIndex picks the branch in invoke; captured and argument stay untyped until that branch casts
 * them.
 */
class DispatchLambda3(val caseIndex: Int, val captured: Any?, val argument: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // Rebuilds the resolver components from the outer context's, copying every slot from
            // base except one, which takes Constants2.defaultSpec, then wraps them in a
            // ResolverContext that keeps the outer type parameter resolver and lazy defaults.
            val nl = Constants2.defaultSpec
            val componentAll = captured as JavaClassModel
            val outerContext = componentAll.context
            val base = outerContext.components
            // The result is a new JavaClassModel with the same containing declaration and class
            // source, but with the class ref given as argument.
            ResolverComponents(base.storageManager, base.finder, base.kotlinClassFinder, base.deserializedResolver, base.signaturePropagator, base.errorReporter, nl, base.propertyInitializerEvaluator, base.samConversionResolver, base.sourceElementFactory, base.moduleClassResolver, base.packagePartProvider, base.supertypeLoopChecker, base.lookupTracker, base.module, base.reflectionTypes, base.annotationTypeQualifierResolver, base.signatureEnhancement, base.javaClassesTracker, base.settings, base.kotlinTypeChecker, base.javaTypeEnhancementState, base.javaModuleResolver)
                .let { components -> ResolverContext(components, outerContext.typeParameterResolver, outerContext.lazyDefaults) }
                .let { context -> componentAll.containingDeclaration.let { declaration -> JavaClassModel(context, declaration, componentAll.classSource, argument as JavaClassRef) } }
        }
        1 -> {
            val lookup = captured as FunctionLookup
            val name = argument as String
            val container = lookup.container
            // The name "<init>" selects the container's constructors; any other name selects
            // functions with that identifier.
            val members: Collection<*> = if (name == "<init>") container.constructors().toList() else container.functionsNamed(MemberName.identifier(name))
            // Candidates are kept only when their mapped JVM signature string equals
            // lookup.signature, and exactly one must remain.
            members.filter { function -> SignatureMapper.mapSignature(function as FunctionMember).asString() == lookup.signature }
                .let { matches ->
                    if (matches.size != 1) {
                        val rendered = members.joinToString("\n", transform = MemberToString.instance)
                        // Zero or several matches throw MessageError listing all candidates one
                        // per line, or saying no members found when the rendered list is empty.
                        throw MessageError("Function '$name' (JVM signature: ${lookup.signature}) not resolved in $container:" + if (rendered.length == 0) " no members found" else "\n" + rendered)
                    } else matches.single() as FunctionMember
                }
        }
        2 -> {
            val os = captured as UiTreeNode
            val chain = os.nodes
            // The whole chain is skipped unless the tail's aggregateMask has bit 8 set.
            if (chain.tail.aggregateMask and 8 != 0) {
                var entry = chain.head
                while (entry != null) {
                    // For each entry with bit 8 in kindMask, a depth-first walk visits it and its
                    // delegates, using id as a stack that is created only when a node has two or
                    // more matching delegates.
                    if (entry.kindMask and 8 != 0) {
                        var node: ChainNode? = entry
                        var id: NodeVector? = null
                        while (node != null) {
                            if (node is SemanticsContributor) {
                                // A contributor that starts a new scope replaces ref.value with
                                // fresh settings that merge descendants; otherwise ref.value must
                                // already hold SemanticsSettings, since both later steps cast it.
                                val startsScope = node.startsNewScope()
                                val ref = argument as ValueRef
                                if (startsScope) {
                                    val settings = SemanticsSettings()
                                    ref.value = settings
                                    settings.mergeDescendants = true
                                }
                                if (node.clearsChildren()) {
                                    (ref.value as SemanticsSettings).clearChildren = true
                                }
                                // Each contributor writes its own properties into the current
                                // settings, after clearChildren has been set if it asks for that.
                                node.applyTo(ref.value as SemanticsSettings)
                            } else if (node.kindMask and 8 != 0 && node is DelegatingChainNode) {
                                var delegate = node.firstDelegate
                                var i = 0
                                while (delegate != null) {
                                    if (delegate.kindMask and 8 != 0) {
                                        // Example: with matching delegates A and B, A first
                                        // becomes node; at B the stack is made with room for 16, A
                                        // is pushed and node cleared, then B is pushed, so both
                                        // wait for pop.
                                        i++
                                        if (i == 1) {
                                            node = delegate
                                        } else {
                                            if (id == null) id = NodeVector(arrayOfNulls<ChainNode>(16), 0)
                                            if (node != null) {
                                                id?.add(node)
                                                node = null
                                            }
                                            id?.add(delegate)
                                        }
                                    }
                                    delegate = delegate.nextDelegate
                                }
                                // a single matching delegate is visited directly without using the stack
                                if (i == 1) continue
                            }
                            // Reached for contributors, non-matching nodes and delegating nodes
                            // with zero or several matches; this entry's walk ends once pop leaves
                            // node null.
                            node = ChainNodeUtils.pop(id)
                        }
                    }
                    entry = entry.nextInChain
                }
            }
            Unit
        }
        3 -> {
            val contentSource = captured as ObservedValue
            val lazyListBuilder = contentSource.value as LazyListBuilder
            val state = argument as ImageResult2
            val intericRange = state.positionState.nearestRange.value as IntRange
            // The key-index map is built from the range now in the position state's nearestRange
            // and the builder's content; the provider receives the state, the content and that
            // map.
            val f = KeyIndexMap(intericRange, lazyListBuilder)
            LazyItemProvider(state, lazyListBuilder, f)
        }
        4 -> {
            val properties = JavaPackageModel.properties
            val mthole = captured as LazyPackageFragmentProvider
            // Builds the package model under the lazy provider's resolver context for the given
            // package ref.
            JavaPackageModel(mthole.context, argument as JavaPackageRef)
        }
        5 -> {
            val context = captured as ResolverContext
            // Looks up the package by the fully qualified name of the fragment's package model;
            // the finder must be a ClassFinderImpl or the cast fails.
            val finder = context.components.finder
            val packageFqName = (argument as PackageFragmentModel).packageModel.fqName
            (finder as ClassFinderImpl).findPackage(packageFqName)
        }
        6 -> {
            val contentSource = captured as ObservedValue
            val lazyListBuilder = contentSource.value as IndexedItemsContent
            val state = argument as PagerListState
            val intericRange = state.positionState.nearestRange.value as IntRange
            // Same construction as the lazy list branch, but for pager content and pager state.
            val f = KeyIndexMap(intericRange, lazyListBuilder)
            PagerItemProvider(state, lazyListBuilder, f)
        }
        7 -> {
            val refiner = captured as TypeRefiner
            // The holder's computation runs anew on every call and its result is refined; this
            // branch caches nothing.
            refiner.refine((argument as LazyTypeHolder).computation.invoke() as TypeModel)
        }
        8 -> {
            val caLambda = (captured as PlaceableResult).result.callback()
            // The placement callback is optional; without one the branch does nothing and returns
            // Unit.
            if (caLambda != null) {
                val caCoordinate = argument as LayoutCoordinator
                val scope = DensityAdapter(caCoordinate)
                caLambda.invoke(scope)
            }
            Unit
        }
        9 -> {
            val mpanel = captured as MapHolder
            // The link text comes from a string resource of the map view's context; after the link
            // is opened the consent source is set to false.
            val link = mpanel.mapView.context.getString(2131886993)
            mpanel.openLink(link)
            (argument as ConsentSource).setValue(false)
            Unit
        }
        10 -> {
            val com = captured as MapScreenState
            val com1 = com.mapView
            val mpoint = argument as MapRequest
            MapViewJob(com1, mpoint, null)
        }
        11 -> {
            val historians = captured as BottomSheetController
            // The expand job is launched only when the anchored state accepts a move to
            // PartiallyExpanded; the branch returns true either way.
            if (historians.anchoredState.confirmValueChange(SheetPosition.PartiallyExpanded) as Boolean) {
                CoroutineLaunch.launch((argument as CoroutineScope3), block = ExpandSheetJob(historians, null))
            }
            true
        }
        12 -> {
            val owner = captured as RefinableSupertypes
            val supertypes = (owner.supertypes as LazyValue).value
            // A null supertype list counts as empty and gives an empty result; otherwise each
            // supertype is refined by the argument's refiner, in list order.
            val iterable = supertypes as List<RefinableType>? ?: emptyList()
            val list = ArrayList<Any?>(CollectionSizeKt.sizeOrDefault(iterable, 10))
            for (hy in iterable) {
                list.add(hy.refinedBy(argument as TypeRefiner))
            }
            list
        }
        13 -> {
            val frcom = captured as FormRenderer
            val formm1 = frcom.bridge
            val formId = frcom.form.formId
            val key3 = (argument as FormField.FilesField).key3
            // The request key is md5Hex of formId, a dash and the field key, e.g. form "f1" and
            // field "doc" hash "f1-doc"; the pair is stored under that key before the launcher is
            // called with it.
            val formapp = formId.plus("-" + key3).md5Hex()
            formm1.pendingRequests.put(formapp, Pair(formId, key3))
            formm1.requestLauncher(formapp)
            Unit
        }
        14 -> {
            val appcount = captured as Context
            val dataStore = argument as DataStoreDelegate
            // Example: a store named settings maps to filesDir/datastore/settings.preferences_pb
            // under the application context, not the passed context itself.
            val datacount = dataStore.name.plus(".preferences_pb")
            val itemName = appcount.applicationContext.filesDir
            val maxPosition = "datastore/".plus(datacount)
            File(itemName, maxPosition)
        }
        15 -> {
            val lpm = captured as PageCounter
            // Advances one page and wraps around: with 3 items and current page 2, (2 + 1) rem 3
            // gives page 0.
            lpm.setPage((lpm.currentPage().plus(1)).rem((argument as Array<*>).size))
            Unit
        }
        16 -> {
            val pm = captured as ValueAnimator
            val f = pm.animatedValue
            val fl = pm.animatedFraction
            val mt = argument as MultiTargetAnimator
            // The fraction and current animated value are applied first; the optional update
            // callback then receives the same value.
            mt.applyFraction(fl, f)
            mt.updateCallback?.invoke(f)
            Unit
        }
        17 -> {
            val set = captured as ElementMap<*>
            val o = set.elements
            val metadata = set.metadata
            // i1 is the last word index the loop visits, two below the array size; a metadata
            // array of fewer than two words reports nothing.
            val i1 = metadata.size - 2

            // walks the packed metadata words and reports every occupied slot
            if (i1 >= 0) {
                var i = 0
                while (true) {
                    var l = metadata[i]

                    // Only words that fail this mask test are scanned byte by byte; the rest are
                    // passed over whole.
                    if ((((l.inv() shl 7) and l) and -9187201950435737472L) != -9187201950435737472L) {
                        // bitCount is 8 for every word before i1 and 7 at i1: there i - i1 is 0,
                        // its inverse is -1, and the unsigned shift by 31 gives 1.
                        val bitCount = 8 - (i - i1).inv().ushr(31)

                        for (j in 0 until bitCount) {
                            // Each byte is one slot, lowest byte first; a byte value under 128
                            // marks a filled slot whose element sits at index i * 8 + j, e.g. word
                            // 2, byte 3 reads elements[19].
                            if ((l and 255L) < 128L) {
                                val d = o[(i shl 3) + j]
                                (argument as ReportCollector).record(d)
                            }

                            l = l shr 8
                        }

                        // A short count only happens at i1, so the loop stops here once the final
                        // word has been scanned.
                        if (bitCount != 8) {
                            break
                        }
                    }

                    if (i == i1) {
                        break
                    }

                    i++
                }
            }
            Unit
        }
        18 -> {
            val rect = captured as Rect2?
            if (rect == null) {
                val co = argument as CoroutineScope2
                // Without a captured rect, bounds come from the node's coordinates in the root,
                // but only while the node is attached; a detached node yields null.
                val attached = if (co.node().isAttached) co else null
                if (attached != null) ColorResolver2.resolve(BoundsUtils.boundsInRoot(attached.coordinates)) else null
            } else {
                rect
            }
        }
        19 -> {
            val offset = ((argument as ConsentSource).value as Offsets).packedValue
            val defaultBounds = SelectionHandles.defaultBounds
            val crModel = captured as SelectionModel
            // No selection, or no handle being dragged, gives Unspecified; a cursor handle throws,
            // as this container handles only start and end handles.
            Size2(crModel.selection()?.let { anchorInfo ->
                when (crModel.draggingHandle()) {
                    null -> Size2.Unspecified
                    HandleKind.SelectionStart -> SelectionHandles.centerFor(crModel, offset, anchorInfo.start)
                    HandleKind.SelectionEnd -> SelectionHandles.centerFor(crModel, offset, anchorInfo.end)
                    HandleKind.Cursor -> throw IllegalStateException("SelectionContainer does not support cursor")
                }
            } ?: Size2.Unspecified)
        }
        20 -> {
            val holder = captured as LoggerHolder
            // The logger is created from the config on the first call only; later calls keep the
            // existing instance.
            if (holder.instance == null) {
                val config = argument as LoggerScopeConfig
                holder.instance = holder.create(config)
            }
            Unit
        }
        21 -> {
            val kkl = argument as KeyedItemList
            val currentKey = kkl.currentKey
            val map = captured as StateKey
            // Only a key that differs from the list's current key removes its matching items and
            // triggers the optional invalidator.
            if (map != currentKey) {
                kkl.items.removeMatching(KeyMatcher(map, 1))
                val keyRecord = kkl.invalidator
                keyRecord?.invalidate()
            }
            Unit
        }
        22 -> {
            val offsetLambda = ((argument as ConsentSource).value as Offsets).packedValue
            val offs = captured as TextSelectionController
            val position = offs.dragPosition()
            var result = Size2.Unspecified

            if (position != null) {
                val styledText = offs.layoutState?.input?.styledText
                // A missing drag position, text, handle or layout, or an empty text, leaves the
                // result Unspecified.
                if (styledText != null && styledText.text.length != 0) {
                    val handle = offs.draggingHandleState.value as HandleKind?
                    if (handle != null) {
                        val selection = offs.currentValue().selection
                        val rawOffset = when (handle) {
                            // The selection packs start in the high 32 bits and end in the low 32
                            // bits; start and cursor handles both read the start.
                            HandleKind.Cursor, HandleKind.SelectionStart -> selection shr 32
                            HandleKind.SelectionEnd -> selection and 0xffffffffL
                        }.toInt()

                        val layoutResult = offs.layoutState?.layoutResult()
                        if (layoutResult != null) {
                            val text = offs.layoutState?.input?.styledText
                            if (text != null) {
                                // The raw offset is mapped into transformed text and clamped to
                                // its length before the line is picked.
                                val transformed = offs.offsetMapping.originalToTransformed(rawOffset).coerceIn(0, text.text.length)
                                val x = Size2.xOf(layoutResult.translateToText(position.packedValue))
                                val layout = layoutResult.layout
                                val line = layout.lineForOffset(transformed)
                                val lineLeft = layout.lineLeft(line)
                                val lineRight = layout.lineRight(line)
                                // The drag x is clamped between the line's left and right edges,
                                // ordered with min and max so that right-to-left lines also work.
                                val clampedX = x.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))

                                // With a nonzero packed offset, a drag straying from the line by
                                // more than half its high 32-bit value shows nothing; e.g. with 40
                                // there, x 25 beyond the edge gives Unspecified.
                                result = if (!Offsets.equalsPacked(offsetLambda, 0L) && abs(x - clampedX) > (offsetLambda shr 32).toInt() / 2) {
                                    Size2.Unspecified
                                } else {
                                    val lines = layout.lines
                                    val top = lines.lineTop(line)
                                    // Otherwise the point is the clamped x at the vertical middle
                                    // of the line, e.g. top 10 and bottom 30 give y 20.
                                    PointPacking.pack(clampedX, (lines.lineBottom(line) - top) / 2 + top)
                                }
                            }
                        }
                    }
                }
            }

            Size2(result)
        }
        23 -> {
            val cellBinder = captured as MessageCellBinder
            val nm = cellBinder.cellContext
            // Binds the message at the position held in the cell's context.
            nm.host.binder.bind(argument as CellMessage, nm.position)
        }
        24 -> {
            val componentLambda = captured as AppCompatEditText
            val watcher = argument as InputWatcher
            componentLambda.removeTextChangedListener(watcher)
            Unit
        }
        25 -> {
            val networkMonitor = captured as NetworkMonitor
            val cb = argument as Lazy<*>
            val connectivityManager = networkMonitor.connectivityManager
            // Reading value creates the callback if the Lazy has not run yet, before it is
            // unregistered from the monitor's connectivity manager.
            val networkCallback = cb.value as ConnectivityCallback

            connectivityManager.unregisterNetworkCallback(networkCallback)
            Unit
        }
        26 -> {
            val appCom = captured as AppCompatEditText
            val textChangeForwarder = argument as TextChangeForwarder
            appCom.removeTextChangedListener(textChangeForwarder)
            Unit
        }
        27 -> {
            val file = captured as FileInputStream
            val file_read = argument as ByteArray

            // Returns the number of bytes read into the buffer, or null at end of stream where
            // read returns -1; the stream is not closed here.
            file.read(file_read)
                .let {
                    if (it != -1)
                        it
                    else null
                }
        }

        else -> {
            // Every caseIndex outside 0 to 27, negative ones included, lands here and passes the
            // file entry to the renderer's onFileSelected.
            val dispath = captured as FileFieldRenderer
            val dispatcher = argument as FileEntry

            dispath.onFileSelected.invoke(dispatcher)
            Unit
        }
    }
}
