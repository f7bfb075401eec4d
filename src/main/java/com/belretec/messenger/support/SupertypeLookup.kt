/*
 * Lists a type's direct supertypes: for a LazySupertypeInfo, the provider's types followed by
 * computeSupertypes(false), and for any other SupertypeInfo, its supertypes property.
 */
package com.belretec.messenger.support

class SupertypeLookup(val outer: LazySupertypeInfo) : Function1<SupertypeInfo, Iterable<SupertypeInfo>> {

	override operator fun invoke(it: SupertypeInfo): Iterable<SupertypeInfo> {
		val lazyInfo = (it as? LazySupertypeInfo)
		return if (lazyInfo != null) {
			val supertypesResult: LazySupertypeInfo.Result = lazyInfo.supertypesProvider()
			val types: List<SupertypeInfo> = supertypesResult.types
			val fixedSupertypesHere: List<SupertypeInfo> = lazyInfo.computeSupertypes(false)
			types + fixedSupertypesHere
		} else {
			it.supertypes
		}
	}
}
