/*
 * Describes a class-shaped structure whose elements are registered one by one through addElement,
 * in index order. Only the last addElement call builds the name-to-index map, so name lookups and
 * the name set stay empty until every slot is filled. Child and type-parameter descriptors are
 * read lazily from the optional generated serializer. Equality and the cached hash both depend on
 * those lazily read descriptors.
 */
@file:OptIn(kotlinx.serialization.SealedSerializationApi::class)

package com.belretec.messenger.support

import kotlinx.serialization.internal.GeneratedSerializer

import kotlinx.serialization.descriptors.StructureKind

import kotlinx.serialization.descriptors.SerialKind

import kotlinx.serialization.KSerializer

import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor

public open class PluginGeneratedSerialDescriptor(
    final override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>? = null,
    @JvmField val elementCount: Int,
) : DataDescriptor, CachedNames {
    /**
     * Each slot keeps this placeholder until addElement writes the real name.
     */
    private val elementNames: Array<String> = Array(elementCount) { "[UNINITIALIZED]" }

    // Annotation lists are only allocated when annotations are actually added
    private var classAnnotations: ArrayList<Annotation>? = null
    /**
     * A null slot reads as an empty list in getElementAnnotations.
     */
    private val elementAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementCount)

    private val elementOptional: BooleanArray = BooleanArray(elementCount)

    /**
     * Stays empty until the last element is added.
     */
    private var indices: Map<String, Int> = emptyMap()

    final override fun getElementNames(): Set<String> = indices.keys

    final override val isNullable: Boolean
        get() = false

    override val kind: SerialKind
        get() = StructureKind.CLASS

    /**
     * With PUBLICATION, concurrent first reads may each run the initializer, but only one result
     * is kept. Without a generated serializer this is the empty cache array.
     */
    private val childSerializers: Array<KSerializer<*>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        generatedSerializer?.childSerializers()?.toTypedArray() ?: SerializersCache.EMPTY
    }
    private val typeParameterDescriptors: Array<DataDescriptor> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        generatedSerializer?.typeParametersSerializers()?.map { it.descriptor }
            ?.toTypedArray() ?: emptyArray()
    }

    private val hashCodeValue: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SerialDescriptorUtils.hashIgnoreOrder(this, typeParameterDescriptors)
    }

    final override val elementsCount: Int
        get() = elementCount

    final override val annotations: List<Annotation>
        get() = classAnnotations ?: emptyList()

    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    /**
     * Unknown names, and any name asked before the last addElement, give -3.
     */
    final override fun getElementIndex(name: String): Int = indices[name] ?: -3

    final override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementDescriptor(index: Int): DataDescriptor = childSerializers[index].descriptor

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override val isInline: Boolean
        get() = false

    /**
     * Index of the most recently added element; starting at -1 makes the first addElement write
     * slot 0.
     */
    private var elementIndex: Int = -1

    /**
     * Call exactly elementCount times, in order. With elementCount 2, the first call fills slot 0
     * and the second fills slot 1, then builds the index map because 1 == 2 - 1. A third call
     * would index past the arrays.
     */
    fun addElement(name: String, isOptional: Boolean) {
        elementIndex++
        elementNames[elementIndex] = name
        elementOptional[elementIndex] = isOptional
        elementAnnotations[elementIndex] = null
        if (elementIndex == elementCount - 1) {
            indices = buildIndices()
        }
    }

    fun addAnnotation(a: Annotation) {
        // The list is created with capacity 1 on the first annotation only.
        val list = classAnnotations ?: ArrayList<Annotation>(1).also { classAnnotations = it }
        list.add(a)
    }

    // Equal when names, type parameter descriptors and every element's name and kind match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        // Compare element descriptors one by one
        if (elementCount != other.elementsCount) return false
        for (index in 0 until elementCount) {
            // Only each element descriptor's serial name and kind are compared. Element names and
            // optional flags do not take part.
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = hashCodeValue

    /**
     * For example, elements x and y of kind kotlin.Int under serial name Point give "Point(x:
     * kotlin.Int, y: kotlin.Int)".
     */
    override fun toString(): String =
        (0 until elementCount).joinToString(", ", prefix = "$serialName(", postfix = ")") { i ->
            "${getElementName(i)}: ${getElementDescriptor(i).serialName}"
        }

    /**
     * If a name appears twice, the later put wins, so the map holds its highest index.
     */
    private fun buildIndices(): Map<String, Int> {
        val indices = HashMap<String, Int>()
        elementNames.forEachIndexed { index, name ->
            indices[name] = index
        }
        return indices
    }
}
