package com.belretec.messenger.support

/* Matches classes whose simple name is empty, such as anonymous classes */
object AnonymousClassFilter : Function1<Class<*>, Boolean> {
    override fun invoke(p1: Class<*>): Boolean {
        val c = p1.simpleName
        // Anonymous classes and some local or synthetic classes report an empty simple name, so
        // only those match.
        return c.length == 0
    }
}
