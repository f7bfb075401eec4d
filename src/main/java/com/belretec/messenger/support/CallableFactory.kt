/*
 * Resolves a reflected function to a caller for its JVM member. The mapped signature selects one
 * of three things: the `$default` method for the function, a constructor found from the
 * descriptor's parameters, or an annotation constructor caller. Annotation cases return their
 * caller at once. A method or constructor that is found is wrapped as a member caller, whose
 * static or bound form depends on `@JvmStatic`, companion ownership and whether a receiver is
 * bound. A null result means no member was found.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

import java.lang.reflect.Constructor
import java.lang.reflect.Executable
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayList

public class CallableFactory(val caller: ReflectedFunction) : LambdaBase<Any?>(0), Function0<Caller?> {
    override fun invoke(): Caller? {
        val descriptor = SignatureMapper.mapSignature(caller.descriptor)
        val container = caller.container
        val executable: Executable? = when (descriptor) {
            is FunctionSignature.MethodSignature -> {
                val jvmMemberSignature = descriptor.signature
                val methodName = jvmMemberSignature.name
                // The reflected member must be present, or `!!` throws. Its modifiers decide
                // whether the receiver class is prepended to the parameter types.
                val isStatic = Modifier.isStatic(caller.functionCaller.member!!.modifiers)
                val desc = jvmMemberSignature.desc
                // `<init>` names a constructor on the JVM, so a method signature with that name
                // finds no executable and `invoke` returns null.
                if (methodName != "<init>") {
                    val parameterTypes = ArrayList<Class<*>>()
                    if (!isStatic) parameterTypes.add(container.jClass)
                    container.addParametersAndMasks(parameterTypes, desc, false)
                    // The return type is parsed from the text after `)`. For example, in `(I)V`
                    // the index of `)` is 2, so positions 3 to 4 give `V`.
                    DeclarationContainer.lookupMethod(
                        container.methodOwner,
                        methodName + "\$default",
                        parameterTypes.toTypedArray(),
                        container.parseType(desc.indexOf(')') + 1, desc.length, desc),
                        !isStatic
                    )
                } else null
            }
            is FunctionSignature.ConstructorSignature -> {
                // Annotation constructors return before the wrapping step and address their
                // parameters by name, so every parameter must have a name (`!!`).
                if (caller.isAnnotationConstructor) {
                    return AnnotationConstructorCaller(
                        container.jClass,
                        caller.parameters.map { (it as ReflectedParameterImpl).name!! },
                        CallMode.CALL_BY_NAME,
                        Origin.KOTLIN
                    )
                }
                val desc = descriptor.signature.desc
                val jClass = container.jClass
                val parameterTypes = ArrayList<Class<*>>()
                // Constructors pass `true` and methods pass `false` as the last argument to
                // `addParametersAndMasks`.
                container.addParametersAndMasks(parameterTypes, desc, true)
                DeclarationContainer.tryGetConstructor(jClass, parameterTypes)
            }
            is FunctionSignature.AnnotationMethods -> {
                val jClass = container.jClass
                val methods = descriptor.methods
                return AnnotationConstructorCaller(
                    jClass,
                    methods.map { it.name },
                    CallMode.CALL_BY_NAME,
                    Origin.JAVA,
                    methods
                )
            }
            else -> null
        }

        // Both casts below throw if the descriptor is not an `AnnotatedDescriptor` or its
        // containing declaration is not a `KotlinClassDescriptor`.
        val memberCaller: MemberCaller? = when (executable) {
            is Constructor<*> -> caller.createConstructorCaller(executable, caller.descriptor, true)
            is Method -> if (
                (caller.descriptor as AnnotatedDescriptor).annotations.findAnnotation(JvmNames.jvmStatic) != null &&
                !(caller.descriptor.containingDeclaration as KotlinClassDescriptor).isCompanionObject
            ) {
                // A `@JvmStatic` method outside a companion object is called in static form, bound
                // or not, without computing a receiver. Companion members fall through to the
                // later branches.
                if (caller.isBound) MemberCaller.MethodCall.BoundStatic(executable) else MemberCaller.MethodCall.Static(executable)
            } else if (caller.isBound) {
                // Bound calls pass the receiver computed from the raw bound receiver as the leading argument.
                MemberCaller.MethodCall.BoundStatic(
                    executable,
                    CallerUtils.computeBoundReceiver(caller.rawBoundReceiver, caller.descriptor)
                )
            } else {
                // Unbound calls also use the static form, because a non-static member's receiver
                // class was already put first in the parameter types.
                MemberCaller.MethodCall.Static(executable)
            }
            else -> null
        }
        // When no executable was found, this yields null instead of a wrapped caller.
        return memberCaller?.let { CallerUtils.wrapCaller(it, caller.descriptor, true) }
    }
}
