/*
 * Adapts a ClassResolver to ClassFinder by passing each resolve call, plus the held sources list,
 * to loadClass.
 */
package com.belretec.messenger.support

import java.util.ArrayList

class ClassResolverFactory(val resolver: ClassResolver, val sources: ArrayList<Any?>) : ClassFinder {
    override fun resolve(classId: ClassId, source: SourceElement): ResolvedClass = resolver.loadClass(classId, source, sources)
}
