/*
 * Wraps a reflective Method as a caller that reports its parameter types and its return type. The
 * bound variant invokes on a fixed receiver and lists no extra parameter types. The static variant
 * lists the declaring class as its one parameter type and invokes on the first argument. getMember
 * returns null for both.
 */
package com.belretec.messenger.support

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

abstract class ReflectCallable private constructor(
    @JvmField val method: Method,
    @JvmField val types: List<*>
) : ReflectionCaller {
    @JvmField
    val returnClass: Class<*> = method.returnType

    class BoundMethodCaller(unboxMethod: Method, @JvmField val receiver: Any?) :
        ReflectCallable(unboxMethod, EmptyItemList), BoundCaller {

        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        override fun call(args: Array<Any?>): Any? {
            // Arguments are checked against this caller before the reflective call; exceptions
            // thrown inside the method arrive wrapped in InvocationTargetException.
            CallerChecks.checkArguments(this, args)
            return method.invoke(this.receiver, *args)
        }
    }

    // The receiver is taken from the first argument; the rest are passed to the method.
    class StaticMethodCaller(unboxMethod: Method) :
        ReflectCallable(unboxMethod, ListFactory.listOf(unboxMethod.declaringClass)) {

        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        override fun call(args: Array<Any?>): Any? {
            CallerChecks.checkArguments(this, args)
            val receiver = args[0]
            val flags = CallerDefaults.flags
            // With a single argument, the method is called with no arguments; with three arguments
            // a, b and c, it is called on receiver a with b and c.
            val rest: Array<out Any?> = if (args.size <= 1) {
                arrayOf<Any?>()
            } else {
                ArrayHelpers.copyOfRange(args, 1, args.size)
            }
            return method.invoke(receiver, *rest)
        }
    }

    final override fun getParameterTypes(): List<*> {
        return this.types
    }

    final override fun getReturnType(): Type {
        return this.returnClass
    }

    final override fun getMember(): Member? {
        return null
    }
}
