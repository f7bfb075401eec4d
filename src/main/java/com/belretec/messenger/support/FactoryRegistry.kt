/*
 * Collects plain instance factories, plus mapped factories keyed by a string that EvalChain builds
 * from the definition's type, qualifier and scope. Each registry gets a random UUID, and equality
 * and hashing use only that id.
 */
package com.belretec.messenger.support

import java.util.UUID

class FactoryRegistry(
	val strict: Boolean = false
) {

	val id: String = UUID.randomUUID().toString()

	val instanceFactories = hashSetOf<InstanceFactory>()

	val mappedFactories = hashMapOf<String, MappedFactory>()

	val seenFactories = hashSetOf<Any>()

	val history = arrayListOf<Any>()

	fun addMappedFactory(instanceFactory: MappedFactory) {
		val key = with(instanceFactory.definition) {
			EvalChain(type, qualifier, scope)
		}
		// A later factory with the same key replaces the earlier one.
		mappedFactories[key] = instanceFactory
	}

	fun addFactory(instanceFactory: InstanceFactory) {
		instanceFactories.add(instanceFactory)
	}

	override fun equals(other: Any?): Boolean {
		return this === other || other != null && this::class == other::class &&
				this.id == (other as FactoryRegistry).id
	}

	override fun hashCode(): Int {
		return this.id.hashCode()
	}
}
