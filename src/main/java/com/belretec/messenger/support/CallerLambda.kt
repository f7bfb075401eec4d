/*
 * Resolves how a Kotlin function is invoked. CallerRegistry maps the function's descriptor to a
 * JVM member, and that member is wrapped in a Caller variant chosen by whether it is static,
 * whether it carries JvmStatic, and whether a receiver is bound. Two mappings return a CallerInfo
 * description instead, so the result is not always a Caller. The final Caller is wrapped for
 * inline-class handling before it is returned.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Computes the caller for this function: an object that invokes the underlying Java method or constructor.
 */
internal class CallerLambda(private val function: KFunctionImpl) : LambdaBase<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val executable = when (val member = CallerRegistry.mapSignature(function.descriptor())) {
            is CallerDescriptor.Direct -> member.member

            is CallerDescriptor.Descriptor -> {
                // Functions with Kotlin parameters return a positional CallerInfo built from
                // parameter names; the !! throws if any parameter has no name.
                if (function.hasKotlinParameters()) {
                    return CallerInfo(
                        callerType = function.host.ownerClass(),
                        parameterTypes = function.parameters.map {
                            it.name!!
                        },
                        mode = CallMode.POSITIONAL_CALL,
                        source = CallerSource.KOTLIN
                    )
                }
                val descriptor = member.member.desc
                val owner = function.host.ownerClass()
                // The JVM descriptor is converted to a host-specific signature before the member
                // is looked up on the owner class.
                val signature = function.host.signatureOf(descriptor)
                ReflectionHost.findMember(owner, signature)
            }

            is CallerDescriptor.Pair -> {
                val method = member.member
                // The member is looked up by name plus descriptor, not by owner class.
                function.host.findByName(method.name, method.desc)
            }

            is CallerDescriptor.Member -> member.member

            is CallerDescriptor.Methods -> {
                // A group of methods returns a CallerInfo that carries every candidate, and no
                // Caller is built.
                return CallerInfo(
                    callerType = function.host.ownerClass(),
                    parameterTypes = member.methods.map { it.name },
                    mode = CallMode.POSITIONAL_CALL,
                    source = CallerSource.JAVA,
                    methods = member.methods
                )
            }
        }

        val caller = when (executable) {
            is Constructor<*> -> function.createConstructorCaller(
                executable,
                function.descriptor(),
                isInstanceConstructorOfInnerClass = false
            )

            is Method -> {
                // Instance methods receive the bound receiver when the function is bound, and
                // static methods are then split by the JvmStatic annotation.
                val isStatic = Modifier.isStatic(executable.modifiers)
                when {
                    !isStatic -> if (function.isBound()) {
                        Caller.Method.BoundInstance(
                            executable,
                            bindReceiver(function.receiver, function.descriptor())
                        )
                    } else {
                        Caller.Method.UnboundInstance(executable)
                    }

                    (function.descriptor() as FunctionDescriptor).annotations.findAnnotation(JvmStaticAnnotation) != null ->
                        if (function.isBound()) {
                            // JvmStatic callers are built without a receiver argument even when
                            // bound, unlike BoundStatic below.
                            Caller.Method.BoundJvmStatic(executable)
                        } else {
                            Caller.Method.UnboundJvmStatic(executable)
                        }

                    else -> if (function.isBound()) {
                        Caller.Method.BoundStatic(
                            executable,
                            bindReceiver(function.receiver, function.descriptor())
                        )
                    } else {
                        Caller.Method.Static(executable)
                    }
                }
            }

            else -> throw MessageError("Could not compute caller for function: ${function.descriptor()} (member = $executable)")
        }
        // unbound is always false here, whatever isBound returned.
        return caller.wrapWithInlineClassHandlingIfNeeded(function.descriptor(), unbound = false)
    }
}
