/*
 * Implements many small interfaces in one class: converterType picks what convert does, and
 * sendPost and sendGet stamp a JSON body with createdAt and run it as an OnlineRequestTask on the
 * AsyncTask thread pool. The companion keeps one shared instance per type number and lazily builds
 * a single ImageEngine, locking on CONVERTER_5. areEquivalent, areEquivalentCallables and
 * areEquivalentParents call each other, climbing containing declarations until a Descriptor parent
 * or a decided pair ends the recursion.
 */
package com.belretec.messenger.support

import android.content.Context
import android.os.AsyncTask
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class RequestSender(val converterType: Int) : RequestProcessor, Converter, Lockable, Action, kotlin.coroutines.f, DeclarationFilter, ErrorReporter, TypeDeserializer, EqualityChecker, Clearer, LongReader, ScopeCallback, Releasable, UpdateListener, ResultListener, Callback, Hook {

    companion object {
        /**
         * Filled by the first getInstance call and returned by every later one.
         */
        var appInstance: ImageEngine? = null

        /**
         * Shared instances keyed by converterType; convert treats only types 2 and 3 specially,
         * and every other type takes its closing branch.
         */
        val CONVERTER_1 = RequestSender(1)
        val CONVERTER_2 = RequestSender(2)
        val CONVERTER_3 = RequestSender(3)
        val CONVERTER_4 = RequestSender(4)
        val CONVERTER_5 = RequestSender(5)
        val CONVERTER_6 = RequestSender(6)
        val CONVERTER_7 = RequestSender(7)
        val CONVERTER_8 = RequestSender(8)
        val CONVERTER_9 = RequestSender(9)
        val CONVERTER_10 = RequestSender(10)
        val CONVERTER_11 = RequestSender(11)
        val CONVERTER_12 = RequestSender(12)
        val CONVERTER_13 = RequestSender(13)
        val CONVERTER_15 = RequestSender(15)
        val CONVERTER_16 = RequestSender(16)
        val CONVERTER_17 = RequestSender(17)
        val CONVERTER_18 = RequestSender(18)
        val CONVERTER_19 = RequestSender(19)
        val CONVERTER_20 = RequestSender(20)
        val CONVERTER_21 = RequestSender(21)
        val CONVERTER_22 = RequestSender(22)
        val CONVERTER_23 = RequestSender(23)
        val CONVERTER_24 = RequestSender(24)
        val CONVERTER_25 = RequestSender(25)
        val CONVERTER_26 = RequestSender(26)
        val CONVERTER_27 = RequestSender(27)
        val CONVERTER_28 = RequestSender(28)
        val CONVERTER_29 = RequestSender(29)

        fun addCreatedAt(jsonObject: JSONObject) {
            try {
                // Date().time is in milliseconds, so dividing by 1000 stores whole seconds, e.g.
                // 5999 ms becomes 5.
                jsonObject.put("createdAt", Date().time / 1000L)
            } catch (e: JSONException) {
                // A failed put is only logged, so the request still goes out, just without the
                // timestamp.
                Logger.log("OnlineRequestProcessor", "Could not add createdAt timestamp to json object")
            }
        }

        fun getInstance(context: Context): ImageEngine {
            // Checked again inside the lock so that two threads passing the first check together
            // build the engine only once.
            if (appInstance == null) {
                synchronized(CONVERTER_5) {
                    if (appInstance == null) {
                        context.applicationContext

                        appInstance = ImageEngineBuilder(context).build()
                    }
                }
            }
            return appInstance!!
        }

        var dependencyInstance: StepHolder? = null

        fun findBuiltInClass(fqName: FqName, builtIns: BuiltIns): ClassDescriptor? {
            // Returns null when the name's key has no entry in classIdsByFqName; otherwise the
            // mapped id is resolved through builtIns.
            val jvmType = ClassMapping.classIdsByFqName[fqName.toKey()]
            return jvmType?.let { builtIns.getBuiltInClass(it.toFqName()) }
        }

        fun getMutableClass(readOnly: ClassDescriptor): ClassDescriptor {
            val fqName = DescriptorUtils.getFqName(readOnly)
            // Only read-only collection classes have an entry, so any other descriptor throws
            // here.
            val mappedClass = ClassMapping.readOnlyToMutable[fqName]
                ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
            val builtIns = BuiltInsLookup.getBuiltIns(readOnly)
            return builtIns.getBuiltInClass(mappedClass)
        }

        /**
         * Each listed proto modality maps one to one; null and any other value become FINAL.
         */
        fun toModality(ki: ProtoModality?): Modality =
            when (ki) {
                ProtoModality.FINAL -> Modality.FINAL
                ProtoModality.OPEN -> Modality.OPEN
                ProtoModality.ABSTRACT -> Modality.ABSTRACT
                ProtoModality.SEALED -> Modality.SEALED
                else -> Modality.FINAL
            }

        fun findOriginalDescriptor(descriptor: CallableDescriptor): SourceElement? {
            var current = descriptor
            // Follow fake overrides down to the declaration they come from
            while (current is Descriptor && current.getKind() === DescriptorKind.FAKE_OVERRIDE) {
                val overridden = current.getOverriddenDescriptors()
                // If j0 gives null for the overridden set, no declaration can be reached and null
                // is returned.
                current = overridden.j0() ?: return null
            }
            return current.getSource()
        }
    }

    override fun createFlexibleType(proto: CellMessage, flexibleId: String, lowerBound: SimpleType, upperBound: SimpleType): KotlinType {
        throw IllegalArgumentException("This method should not be used.")
    }

    override fun neverEqual(p0: Any?, p1: Any?): Boolean {
        return false
    }

    override fun clearStorage(map: ReadOnlyCollection) {
        map.clear()
    }

    override fun readLong(p0: LongSource, p1: Int): Long {
        return p0.values.getLong(p1)
    }

    override fun convert(value: Any?): Any {
        // Every branch casts value to ResponseContent, so any other value throws
        // ClassCastException.
        return when (converterType) {
            2 -> {
                val closeable = value as ResponseContent
                // The finally block closes the content even when the read throws, and the read
                // result is returned.
                try {
                    BundleUtils.read(closeable)
                } finally {
                    closeable.close()
                }
            }
            3 -> {
                // Type 3 returns the content still open, so closing it is left to the caller.
                value as ResponseContent
            }
            else -> {
                val closeable = value as ResponseContent
                // All other types discard the content: it is closed and Unit is returned.
                closeable.close()
            }
        }
    }

    override fun isAllowed(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
        return true
    }

    override fun lock() = Unit

    override fun unlock() = Unit

    override fun execute(drawScope: DrawScope2) {
        drawScope.draw()
    }

    override fun sendPost(endpoint: String, id: String, body: JSONObject, tag: String) {
        // The timestamp is written into the caller's own body object before it is wrapped, so the
        // caller sees it as well.
        addCreatedAt(body)
        val request = OnlineRequest(endpoint, id, body, "POST", tag)
        // THREAD_POOL_EXECUTOR lets requests run in parallel rather than on AsyncTask's default
        // serial executor, and this call returns before the request finishes.
        OnlineRequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request)
    }

    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedSuperClasses: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class ${descriptor.getName()}, unresolved classes $unresolvedSuperClasses")
    }

    override fun sendGet(endpoint: String, id: String, body: JSONObject, tag: String, consumer: StringConsumer) {
        addCreatedAt(body)
        val request = OnlineRequest(endpoint, id, body, "GET", tag, consumer)
        OnlineRequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request)
    }

    override fun reportCannotInferVisibility(descriptor: Descriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    override fun doNothing() = Unit

    /**
     * Class descriptors match by type key, type parameters and callables go through the checks
     * below, and any other pair is compared by value or by plain equality.
     */
    fun areEquivalent(first: DeclarationDescriptor?, second: DeclarationDescriptor?, strict: Boolean, checkVisibility: Boolean) =
        if (first is ClassDescriptor && second is ClassDescriptor) {
            first.getTypeKey() == second.getTypeKey()
        } else if (first is TypeParameter && second is TypeParameter) {
            // The callback always answers false, so type parameters whose parents include a
            // Descriptor match only when they are identical.
            areEquivalentCallables(first, second, strict) { _, _ -> false }
        } else if (first is CallableDescriptor && second is CallableDescriptor) {
            if (first == second) {
                true
            } else {
                val compatibilityMode = TypeRefiner.DEFAULT
                // The first check that fails returns false; only pairs that pass all of them reach
                // the override test.
                if (first.name != second.name) {
                    false
                } else if (checkVisibility && first is MemberDescriptor && second is MemberDescriptor && first.getVisibility() !== second.getVisibility()) {
                    false
                } else if (first.getContainingDeclaration() == second.getContainingDeclaration() && (!strict || findOriginalDescriptor(first) != findOriginalDescriptor(second))) {
                    false
                } else if (DescriptorUtils.isExcluded(first) || DescriptorUtils.isExcluded(second)) {
                    false
                } else if (!areEquivalentParents(first, second, { _, _ -> false }, strict)) {
                    false
                } else {
                    val overridingUtil = OverrideChecker(EqualityAxioms(strict, first, second), compatibilityMode!!, TypePreparator.DEFAULT)
                    // Each must be overridable by the other
                    val result1 = overridingUtil.checkOverride(first, second, null, true).getResult()
                    result1 === OverrideResult.OVERRIDABLE &&
                        overridingUtil.checkOverride(second, first, null, true).getResult() === OverrideResult.OVERRIDABLE
                }
            }
        } else {
            // Value descriptors are compared by value after a cast to ValueDescriptorImpl; other
            // pairs, nulls included, use ==, so two nulls count as equivalent.
            if (first is ValueDescriptor && second is ValueDescriptor) (first as ValueDescriptorImpl).value == (second as ValueDescriptorImpl).value else first == second
        }

    fun areEquivalentCallables(
        a: TypeParameter, b: TypeParameter, strict: Boolean,
        equivalentCallables: Function2<DeclarationDescriptor?, DeclarationDescriptor?, Boolean>
    ): Boolean {
        if (a == b) return true
        // Distinct type parameters of one declaration never match; those from different
        // declarations need equivalent parents and the same index, e.g. index 0 of two equivalent
        // functions.
        if (a.getContainingDeclaration() == b.getContainingDeclaration()) return false
        if (!areEquivalentParents(a, b, equivalentCallables, strict)) return false
        if (a.index != b.index) return false
        return true
    }

    fun areEquivalentParents(
        first: DeclarationDescriptor,
        second: DeclarationDescriptor,
        function: Function2<DeclarationDescriptor?, DeclarationDescriptor?, Boolean>,
        strict: Boolean
    ): Boolean {
        val firstParent = first.getContainingDeclaration()
        val secondParent = second.getContainingDeclaration()
        // If either parent is a Descriptor, the callback decides; otherwise the parents are
        // compared recursively with visibility checks on, one containment level per call.
        return if (firstParent is Descriptor || secondParent is Descriptor) function.invoke(
            firstParent,
            secondParent
        ) else areEquivalent(
            firstParent,
            secondParent,
            strict,
            true
        )
    }
}
