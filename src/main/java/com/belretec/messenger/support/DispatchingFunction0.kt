/*
 * A zero-argument Lambda whose invoke picks one branch by caseIndex and casts payload to the type
 * that branch needs. Each branch is independent: it reads or mutates only the payload, and the
 * result or side effect belongs to that case alone. The branches cover building inherited member
 * lists, pinging an HTTP/2 connection, deriving coroutine contexts, looking up input services,
 * mapping annotation arguments, reading property delegates reflectively, resolving property
 * descriptors, invalidating layout and modifier-local state, and building module providers and
 * view-model factories.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

import android.app.Application
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.full.IllegalPropertyDelegateAccessException

// Runs one of several deferred computations, selected by caseIndex, on the captured payload.
class DispatchingFunction0(val payload: Any?, val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * If the payload is not the type the chosen branch expects, the first cast throws
     * ClassCastException. Any caseIndex outside 0 to 28 falls through to the final branch, which
     * returns the payload cast to ArrayList.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Builds the class's declared functions plus generated overrides for members inherited
        // from every supertype. The declared list comes first in the result, and the compacted
        // overrides follow it.
        0 -> {
            val scope = payload as GivenFunctionsScope
            val declaredFunctions = scope.computeDeclaredFunctions()
            val fakeOverrides = ArrayList<Any?>(3)
            val supertypes = scope.containingClass.getTypeConstructor().getSupertypes() as Iterable<KotlinType>
            val supertypeDescriptors = ArrayList<Any?>()
            for (supertype in supertypes) {
                // Descriptors from all supertype scopes are concatenated, so a name inherited from
                // two supertypes appears twice in its name group.
                supertypeDescriptors.addAll(ReflectionHelpers.contributedDescriptors(supertype.getMemberScope(), null, 3) as Iterable<Any?>)
            }
            val callables = supertypeDescriptors.filterIsInstance<CallableMember>()
            for ((name, group) in callables.groupBy { it.getName() }) {
                // Each name group is split into functions and non-functions. For example, an
                // inherited foo() and val foo are resolved separately, and only the function group
                // is compared against declared functions.
                for ((isFunction, members) in group.groupBy { it is FunctionDescriptor }) {
                    val fromCurrent = if (isFunction) {
                        (declaredFunctions as Iterable<*>).filter { (it as FunctionDescriptor).getName() == name }
                    } else {
                        emptyList()
                    }
                    // fakeOverrides is handed to the collector here and is read only after both
                    // loops finish.
                    OverrideResolver.DEFAULT.generateOverridesInFunctionGroup(name, members, fromCurrent, scope.containingClass, FakeOverrideCollector(fakeOverrides, scope))
                }
            }
            (declaredFunctions as Collection<Any?>) + (CollectionCompaction.compact(fakeOverrides) as Iterable<Any?>)
        }
        // Sends a ping frame and returns Unit. An IOException from the write does not propagate;
        // it fails the whole connection instead.
        1 -> {
            val http2Connection = payload as Http2Connection
            try {
                http2Connection.writer.ping(2, 0, false)
            } catch (e: IOException) {
                http2Connection.failConnection(e)
            }
            Unit
        }
        2 -> CoroutineContexts.derive((payload as CoroutineScope).getCoroutineContext())
        // Cases 3 and 4 differ only in payload type. If getSystemService returns null, the
        // non-null cast throws.
        3 -> (payload as ViewBinderState).view.context.getSystemService("input_method") as InputMethodManager
        4 -> (payload as ViewBinderHost).view.context.getSystemService("input_method") as InputMethodManager
        // Returns the supertypes for holder.type. The first is always Comparable<in type>, and
        // Number is appended only if possibleTypes contains Int, Long, Byte or Short. For example,
        // {Int, Long} gives [Comparable<in type>, Number], while {Double} gives only the
        // Comparable entry.
        5 -> {
            val dispatchingHolder = payload as DispatchingHolder
            val comparableType = dispatchingHolder.module.getBuiltIns().getBuiltInClassByName("Comparable").getDefaultType()
            val resultList = mutableListOf<KotlinType>(
                TypeReplacement.replaceArgumentsDefault(comparableType, listOf(TypeProjectionImpl(Variance.IN_VARIANCE, dispatchingHolder.type)), null, 2)
            )
            val module = dispatchingHolder.module

            val predefinedTypes = listOf(
                module.getBuiltIns().getPrimitiveKotlinType(PrimitiveType.INT),
                module.getBuiltIns().getPrimitiveKotlinType(PrimitiveType.LONG),
                module.getBuiltIns().getPrimitiveKotlinType(PrimitiveType.BYTE),
                module.getBuiltIns().getPrimitiveKotlinType(PrimitiveType.SHORT)
            )

            if (predefinedTypes.any { dispatchingHolder.possibleTypes.contains(it) }) {
                val numberType = module.getBuiltIns().getBuiltInClassByName("Number").getDefaultType()
                // Null is reported through reportNull before the NullPointerException, so the
                // report happens even though the branch then fails.
                if (numberType == null) {
                    BuiltIns.reportNull(55)
                    throw NullPointerException()
                }
                resultList.add(numberType)
            }
            resultList
        }
        // Maps a Java enum argument's constant name through retentionNames to a Kotlin retention,
        // then wraps it as an AnnotationRetention enum value keyed by retentionValueName. If the
        // argument is not an enum value or the name is unknown, the result is an empty map.
        6 -> {
            val dispatchingHolder = payload as DispatchingHolder2
            val enumArgument = dispatchingHolder.argument as? JavaEnumValueArgument
            val retention = if (enumArgument != null) {
                (AnnotationTargetMapper.retentionNames as Map<*, *>)[Name.identifier((enumArgument as ReflectEnumValueArgument).value.name).asString()] as KotlinRetention?
            } else {
                null
            }
            val enumValue = if (retention != null) {
                EnumValue(ClassId.topLevel(StandardFqNames.annotationRetention), Name.identifier(retention.name))
            } else {
                null
            }
            (if (enumValue != null) mapOf(Pair(JavaAnnotationNames.retentionValueName, enumValue)) else null) ?: emptyMap<Any?, Any?>()
        }
        // An array argument maps all of its elements, and a single enum argument is mapped as a
        // one-element list. Any other argument kind, or a null mapping, yields an empty map.
        7 -> {
            val dispatchingHolder = payload as DispatchingHolder3

            (when (val receiverParameter = dispatchingHolder.argument) {
                is JavaArrayArgument -> AnnotationTargetMapper.mapTargets((receiverParameter as ReflectArrayArgument).getElements())
                is JavaEnumValueArgument -> AnnotationTargetMapper.mapTargets(listOf(receiverParameter))
                else -> null
            })?.let { mapOf(Pair(JavaAnnotationNames.targetValueName, it)) } ?: emptyMap<Any?, Any?>()
        }
        // Produces the levels as strings in a fixed order. The global level comes first, then the
        // optional migration level, then one "@key:level" entry per annotation level in map
        // iteration order. For example, global g, migration m and key K at level d give ["g",
        // "under-migration:m", "@K:d"].
        8 -> {
            val dispatchingHolder = payload as DispatchingHolder4
            val resultList = buildList<String> {
                add(dispatchingHolder.globalLevel.description)

                val migrationLevel = dispatchingHolder.migrationLevel
                if (migrationLevel != null) {
                    add("under-migration:" + migrationLevel.description)
                }

                for ((key, value) in dispatchingHolder.annotationLevels as Map<*, *>) {
                    add("@" + key + ":" + (value as ReportLevel).description)
                }
            }

            resultList.toTypedArray()
        }
        9 -> {
            val dispatchingHolder = payload as DispatchingHolder5
            // Reads the lazily stored enum-entry map and iterates only its values.
            val entries = (StorageValues.getValue(dispatchingHolder.classDescriptor.enumEntries, DeserializedClass.properties[0]) as Map<*, *>).values as Iterable<EnumEntry>
            val descriptors = ArrayList<Any?>()
            for (entry in entries) {
                // Entries that the resolver cannot resolve return null and are dropped, so the
                // array can be shorter than the entry map.
                val descriptor = dispatchingHolder.context.components.enumEntryResolver.resolve(dispatchingHolder.classDescriptor, entry)
                if (descriptor != null) {
                    descriptors.add(descriptor)
                }
            }
            (ListFreezer.freeze(descriptors) as Collection<ClassifierDescriptorBase>).toTypedArray()
        }
        // Reads an extension property's delegate reflectively from the field or static method
        // returned by computeDelegateSource.
        10 -> {
            val eq: ReflectProperty = payload as DispatchingProperty

            val mem = eq.computeDelegateSource()
            try {
                val sentinel = ReflectProperty.EXTENSION_PROPERTY_DELEGATE
                if (sentinel == null && eq.getDescriptor().getExtensionReceiverParameter() == null) {
                    throw RuntimeException("'$eq' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                }
                // A bound property coerces its stored receiver, and an unbound one uses null. A
                // receiver identical to the sentinel object is also turned into null.
                var receiver: Any? = if (eq.isBound()) BoundReceivers.coerce(eq.rawBoundReceiver, eq.getDescriptor()) else null
                if (receiver === sentinel) {
                    receiver = null
                }
                eq.isBound()
                (mem as? AccessibleObject)?.setAccessible(ReflectionHelpers.isAccessible(eq))

                // A Field is read with the receiver. A Method is always invoked statically, with
                // the argument count chosen by its parameter count. With one parameter, a null
                // receiver is replaced by the default value for that parameter's type. With two,
                // the second argument is always such a default. Any other count is an
                // AssertionError.
                when (mem) {
                    null -> null
                    is Field -> mem.get(receiver)
                    is Method -> {
                        when (mem.parameterTypes.size) {
                            0 -> mem.invoke(null)
                            1 -> mem.invoke(null, receiver ?: DefaultValues.defaultPrimitiveValue(mem.parameterTypes[0]))
                            2 -> mem.invoke(null, receiver, DefaultValues.defaultPrimitiveValue(mem.parameterTypes[1]))
                            else -> throw AssertionError("delegate method $mem should take 0, 1, or 2 parameters")
                        }
                    }
                    else -> throw AssertionError("delegate field/method $mem neither field nor method")
                }
            } catch (accessException: IllegalAccessException) {
                throw IllegalPropertyDelegateAccessException(accessException)
            }
        }
        // Cases 11 and 12 make the same call on different payload types.
        11 -> (payload as MutableReflectProperty).computeDelegateSource()
        12 -> (payload as BoundReflectProperty).computeDelegateSource()
        // Resolves the property descriptor for the container, name and JVM signature.
        13 -> {
            val eq0 = payload as ReflectProperty

            val descriptorFQN = eq0.container
            val name = eq0.propertyName
            val signature = eq0.signature

            // A signature matching the local-property pattern is looked up by its captured index.
            // A missing local property is a ReflectionInternalError.
            val localPropertyMatch = ReflectContainer.localPropertySignature.matchEntire(signature)
            val descriptorSearchInLocalProperties = if (localPropertyMatch != null) {
                val (number) = localPropertyMatch.destructured
                descriptorFQN.getLocalProperty(number.toInt())
                    ?: throw ReflectionInternalError(StringBuilders.builderOf("Local property #", number, " not found in ").append(descriptorFQN.getJClass()).toString())
            } else {
                // Otherwise, same-named properties are kept only when their mapped JVM signature
                // equals the requested one exactly.
                val propertiesFilteredBySignature = (descriptorFQN.getProperties(Name.identifier(name)) as Iterable<PropertyDescriptor>)
                    .filter { SignatureMapper.mapPropertySignature(it).asString() == signature }
                when {
                    propertiesFilteredBySignature.isEmpty() -> throw ReflectionInternalError(
                        TextBuilders.builderOf("Property '", name, "' (JVM signature: ", signature, ") not resolved in ").append(descriptorFQN).toString()
                    )
                    // Several matches are grouped by visibility, and the group that sorts last
                    // under VisibilityComparator wins. For example, one public and one private
                    // match resolve to whichever visibility sorts last, but two matches sharing
                    // that visibility are an error.
                    propertiesFilteredBySignature.size != 1 -> {
                        val property = propertiesFilteredBySignature.groupBy { it.getVisibility() }
                            .toSortedMap(VisibilityComparator(VisibilityComparison.INSTANCE))
                            .values.last()
                        when {
                            property.size != 1 -> {
                                val allNamedProperties = (descriptorFQN.getProperties(Name.identifier(name)) as Iterable<PropertyDescriptor>)
                                    .joinToString(separator = "\n", transform = PropertyRendering.DEBUG_TEXT as (PropertyDescriptor) -> CharSequence)
                                // The error lists every same-named property via DEBUG_TEXT, or
                                // says " no members found" when there are none.
                                val additionalDebuggingData = if (allNamedProperties.length == 0) " no members found" else "\n" + allNamedProperties
                                throw ReflectionInternalError(
                                    TextBuilders.builderOf("Property '", name, "' (JVM signature: ", signature, ") not resolved in ")
                                        .append(descriptorFQN).append(':').append(additionalDebuggingData).toString()
                                )
                            }
                            else -> property.first()
                        }
                    }
                    else -> propertiesFilteredBySignature.single()
                }
            }

            descriptorSearchInLocalProperties
        }
        // Each upper bound of the descriptor becomes a ReflectType, keeping their order.
        14 -> ((payload as DispatchingHolder6).descriptor.getUpperBounds() as Iterable<KotlinType>).map { ReflectType(it, null, 2, null) }
        15 -> payload as PreparedValue
        // The id and type entries are always present, and source is added only when it is
        // non-null. The result is a HashMap, so iteration order is not defined.
        16 -> {
            val attributes = HashMap<String, NamedAttribute>()
            val entity = payload as SourcedEntity
            attributes["id"] = NamedAttribute("id", entity.getId())
            attributes["type"] = NamedAttribute("type", entity.getType())
            val source = entity.source
            if (source != null) {
                attributes["source"] = NamedAttribute("source", source)
            }
            attributes
        }
        // Marks the measure pass's children dirty, and the lookahead pass's children too when a
        // lookahead pass exists.
        17 -> {
            val layoutDelegate = (payload as LayoutTreeNode).layoutDelegate
            layoutDelegate.measurePass.childrenDirty = true
            val lookaheadPass = layoutDelegate.lookaheadPass
            if (lookaheadPass != null) {
                lookaheadPass.childrenDirty = true
            }
            Unit
        }
        18 -> {
            val layoutDelegate = payload as LayoutTreeDelegate
            layoutDelegate.getOwner().applyUpdate(layoutDelegate.update)
            Unit
        }
        // The saved-state entries start from an empty map.
        19 -> {
            val uc = emptyMap<Any?, Any?>()
            SavedStateEntries(payload as SavedStateSource, uc)
        }
        // Removes the observer's callback under the tracker lock, then invalidates the tracker
        // outside the lock.
        20 -> {
            val m = payload as InvalidationObserver
            val source = m.source
            val callback = InvalidationCallback(m, 1)
            val tracker = source.callbackTracker
            val lock = tracker.lock
            lock.lock()
            try {
                tracker.callbacks.remove(callback)
            } finally {
                lock.unlock()
            }
            m.source.callbackTracker.invalidate()
            Unit
        }
        // Creates a BaseInputConnection on the view with fullEditor set to false.
        21 -> (payload as InputTarget).view.run { BaseInputConnection(this, false) }
        // Clears the invalidated flag, then drains two pairs of index-aligned vectors: layout
        // nodes with their keys, and consumer nodes with their keys. Each key vector must be at
        // least as long as its node vector, because it is read at the same index.
        22 -> {
            val gg = payload as ModifierLocalUpdater
            gg.invalidated = false

            val set = HashSet<ModifierLocalConsumerNode>()

            val layoutNodes = gg.layoutNodes
            val layoutNodeCount = layoutNodes.size
            val layoutNodeKeys = gg.layoutNodeKeys
            // The count check is needed because do-while runs its body once before testing, and an
            // empty vector has no element 0.
            if (layoutNodeCount > 0) {
                val content = layoutNodes.content
                var index = 0
                do {
                    val layoutNode = content[index] as LayoutTreeNode
                    val key = layoutNodeKeys.content[index] as ModifierLocalKey
                    val head = layoutNode.nodeChain.head
                    // Only attached nodes are searched; detached entries are still removed by the
                    // clears below.
                    if (head.isAttached) {
                        ModifierLocalUpdater.invalidateConsumers(head, key, set)
                    }
                } while (++index < layoutNodeCount)
            }
            // Both vector pairs are cleared before any consumer is notified, so entries queued
            // during onModifierLocalsUpdated remain for a later run.
            layoutNodes.clear()
            layoutNodeKeys.clear()

            val nodes = gg.nodes
            val nodeCount = nodes.size
            val nodeKeys = gg.nodeKeys
            if (nodeCount > 0) {
                val content = nodes.content
                var index = 0
                do {
                    val node = content[index] as ModifierLocalConsumerNode
                    val key = nodeKeys.content[index] as ModifierLocalKey
                    if (node.isAttached) {
                        ModifierLocalUpdater.invalidateConsumers(node, key, set)
                    }
                } while (++index < nodeCount)
            }
            nodes.clear()
            nodeKeys.clear()

            // The HashSet ensures each consumer is notified once, even when several keys reach it.
            set.forEach { it.onModifierLocalsUpdated() }
            Unit
        }
        // Combines the package fragment providers of all dependency modules into one composite
        // provider named after this module.
        23 -> {
            val tg = payload as ModuleDescriptorImpl
            val dependencies = tg.dependencies
            // Dependencies must be set before this runs; otherwise an AssertionError names the
            // module.
            if (dependencies == null) {
                val moduleName = tg.getName().value
                throw AssertionError("Dependencies of module $moduleName were not set before querying module content")
            }
            tg.assertValid()
            val modules = dependencies.allDependencies
            modules.contains(tg)
            // Every dependency must already have a package fragment provider, or the !! throws.
            val providers = (modules as Iterable<ModuleDescriptorImpl>).map { it.packageFragmentProvider!! }
            CompositePackageFragmentProvider(providers, "CompositeProvider@ModuleDescriptor for " + tg.getName())
        }
        24 -> {
            val xk = payload as Subscription

            // The application is null when the context is missing or its application context is
            // not an Application.
            val application = xk.context?.applicationContext as? Application
            val bundle = xk.getArguments()
            ViewModelFactory(application, xk, bundle)
        }
        25 -> {
            val debugEnabled = Worker.debugEnabled
            val ak = payload as Worker

            WorkerState(ak.config, ak.tag)
        }
        26 -> (payload as ResultHolder).result
        27 -> (payload as DeferredValue).compute()
        28 -> {
            val supplier = (payload as ListSupplierHolder).supplier
            // A null supplier gives null. Otherwise, the supplier's result must be a List, or the
            // cast throws.
            val uh: List<*>? = if (supplier != null) supplier.invoke() as List<*> else null

            uh
        }
        else -> {
            payload as ArrayList<*>
        }
    }
}
