/*
 * Builds annotation data for one class by walking its declared methods, constructors and fields
 * through Java reflection. Each member gets a signature built from ReflectClassUtil descriptors
 * and a visitor derived from one MemberVisitor that holds resultMap and preprocessedMap. The
 * member's own annotations and those of its parameters are then passed to processAnnotation or
 * processAnnotationArguments, and visitEnd closes the member. The maps end up wrapped in the
 * returned AnnotationsContainer.
 */
package com.belretec.messenger.support

public class ReflectionMemberAnnotationLoader(
    public val finder: ClassAnnotationLoader
) : (BinaryClass) -> ClassAnnotationLoader.AnnotationsContainer {
    public override fun invoke(kotlinClass: BinaryClass): ClassAnnotationLoader.AnnotationsContainer {
        // The cast accepts only a ReflectBinaryClass; any other BinaryClass throws
        // ClassCastException.
        val java = (kotlinClass as ReflectBinaryClass).klass

        val resultMap = HashMap<JvmMemberSignature, Any>()
        val preprocessedMap = HashMap<JvmMemberSignature, Any>()
        val defaultValuesMap = HashMap<JvmMemberSignature, Any>()

        val visitor = MemberVisitor(finder, resultMap, preprocessedMap)

        for (method in java.declaredMethods) {
            val name = MemberName.identifier(method.name)
            // Parameter descriptors inside parentheses followed by the return descriptor, the JVM
            // method descriptor layout.
            val sb = StringBuilder("(")
            method.parameterTypes.forEach { sb.append(ReflectClassUtil.getDescriptor(it)) }
            sb.append(")").append(ReflectClassUtil.getDescriptor(method.returnType))

            val sig = sb.toString()

            val methodVisitor = visitor.visitMethod(name, sig)
            method.declaredAnnotations.forEach {
                processAnnotation(methodVisitor, it)
            }

            // Method parameter indexes are passed as they are, unlike the shifted constructor
            // indexes below.
            method.parameterAnnotations.forEachIndexed { index, annotations ->
                annotations.forEach {
                    val annotationClass = it.annotationClass.java

                    val annotationVisitor = methodVisitor.loadAnnotations(
                        index,
                        ReflectClassUtil.getClassId(annotationClass),
                        AnnotationSourceElement(it)
                    )

                    // When loadAnnotations returns null, this annotation's arguments are not
                    // processed.
                    annotationVisitor?.let { visitor ->
                        processAnnotationArguments(visitor, it, annotationClass)
                    }
                }
            }

            methodVisitor.visitEnd()
        }

        java.declaredConstructors.forEach { javaConstructor ->
            val name = SpecialMemberNames.CONSTRUCTOR_NAME

            val sb = StringBuilder("(")
            javaConstructor.parameterTypes.forEach { sb.append(ReflectClassUtil.getDescriptor(it)) }
            // Every constructor gets the special constructor name and a V return descriptor.
            sb.append(")V")

            val sig = sb.toString()

            val constructorVisitor = visitor.visitMethod(name, sig)
            javaConstructor.declaredAnnotations.forEach {
                processAnnotation(constructorVisitor, it)
            }

            // Parameter annotations may cover only the trailing parameters, so their indexes are shifted.
            val parameterAnnotations = javaConstructor.parameterAnnotations
            if (parameterAnnotations.isNotEmpty()) {
                // For example, three parameter types with two annotation arrays give a start of 1,
                // so array index 0 is recorded for parameter 1.
                val realParameterStart = javaConstructor.parameterTypes.size - parameterAnnotations.size
                parameterAnnotations.forEachIndexed { index, annotations ->
                    annotations.forEach {
                        val annotationClass = it.annotationClass.java

                        val annotationVisitor = constructorVisitor.loadAnnotations(
                            index + realParameterStart,
                            ReflectClassUtil.getClassId(annotationClass),
                            AnnotationSourceElement(it)
                        )

                        annotationVisitor?.let { visitor ->
                            processAnnotationArguments(visitor, it, annotationClass)
                        }
                    }
                }
            }

            constructorVisitor.visitEnd()
        }

        java.declaredFields.forEach { javaField ->
            val name = MemberName.identifier(javaField.name)
            val desc = ReflectClassUtil.getDescriptor(javaField.type)

            // Fields skip visitMethod; a FieldAnnotationVisitor wraps the shared visitor directly,
            // with a signature built from the name and type descriptor.
            val fieldVisitor = FieldAnnotationVisitor(
                visitor,
                JvmMemberSignature.fromFieldNameAndDesc(name.asString(), desc)
            )
            javaField.declaredAnnotations.forEach {
                processAnnotation(fieldVisitor, it)
            }
            fieldVisitor.visitEnd()
        }

        return ClassAnnotationLoader.AnnotationsContainer(resultMap, preprocessedMap, defaultValuesMap)
    }
}
