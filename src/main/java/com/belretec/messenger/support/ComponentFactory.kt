/*
 * Builds components for several interfaces from one class, with an integer variant deciding what
 * create() returns and what toString() reports. create() pulls each dependency out of a
 * DependencyContainer by class and casts it, so every class a variant asks for must already be
 * registered there. The message methods serve only subclasses of ProtoMessage, and the Task
 * methods adapt Play Services tasks. The companion holds one shared instance per variant, so
 * callers reuse those objects rather than constructing new ones.
 */
package com.belretec.messenger.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task

// One shared implementation; the variant chosen at construction selects what create() builds and what toString() reports.
class ComponentFactory(private val variant: Int) : EqualityPolicy, VariantMarker, TaskSuccessStep, JavaTypeParameterMapper, InstanceFactory, SizeCalculator, TaskResultStep, MessageInfoSource {
    /**
     * Returns null for every parameter, so this mapper never supplies a TypeParameter.
     */
    override fun mapJavaType(javaTypeParameter: JavaTypeParam): TypeParameter? {
        return null
    }

    /**
     * Ignores all four arguments and always reports 0.
     */
    override fun sizeHint(i: Int, i2: Int, i3: Int, i4: Int): Int {
        return 0

    }


    /**
     * Accepts ProtoMessage itself and any subclass of it; every other class returns false.
     */
    override fun isMessageType(messageType: Class<*>): Boolean {
        return ProtoMessage::class.java.isAssignableFrom(messageType)
    }

    /**
     * Reads the info from the type's default instance, so the class must expose one through
     * ProtoMessage.defaultInstanceOf.
     */
    override fun createMessageInfo(messageType: Class<*>): ProtoMessageInfo {
        if (ProtoMessage::class.java.isAssignableFrom(messageType)) {
            try {
                // The object returned by runMethod(3) is cast to ProtoMessageInfo, and a failing
                // cast is caught below like any other exception.
                return ProtoMessage.defaultInstanceOf(
                    messageType.asSubclass(
                        ProtoMessage::class.java
                    )
                ).runMethod(3) as ProtoMessageInfo
            } catch (e: Exception) {
                // Any failure during lookup or the cast is wrapped here, with the class name added
                // and the original exception kept as the cause.
                throw RuntimeException("Unable to get message info for ".plus(messageType.name), e)
            }
        }
        // Reached only for classes outside the ProtoMessage hierarchy.
        throw IllegalArgumentException("Unsupported message type: ".plus(messageType.name))
    }

    /**
     * Only variants 8, 13, 27 and 28 have their own branch. Every other value, 0 included, falls
     * through to building a ModelStorage.
     */
    override fun create(ve: DependencyContainer): Any? {
        return when (variant) {
            8 -> {
                val firebaseApp = (ve.get(
                    MlAppContext::class.java
                ) as MlAppContext).app
                // The app must still be alive and must be the one named "[DEFAULT]". Any other app
                // fails checkArgument before the manager is built.
                firebaseApp.checkNotDeleted()
                BundleUtils.checkArgument(
                    "FirebaseAutoMLModelManager doesn't support Nondefault FirebaseApp",
                    firebaseApp.name.equals("[DEFAULT]")
                )
                // The container is asked for MlAppContext a second time here, and the model
                // component is taken from the registry that is itself resolved from the container.
                return AutoMlModelManager(
                    ve.get(
                        MlAppContext::class.java
                    ) as MlAppContext,
                    (ve.get(
                        ModelComponentRegistry::class.java
                    ) as ModelComponentRegistry).getComponent(5) as ModelComponent,
                )
            }
            13 -> {
                return MlAppService(
                    ve.get(
                        MlAppContext::class.java
                    ) as MlAppContext,
                )
            }
            27 -> {
                return ExecutorHolder(
                    ve.get(
                        ExecutorSource::class.java
                    ) as ExecutorSource,
                )
            }
            28 -> {
                val config = ModelComponent.DEFAULT_CONFIG
                // Needs four dependencies from the container: MlAppContext, Context, ModelStorage
                // and ModelInfoSource.
                return ModelComponentRegistry(
                    ve.get(
                        MlAppContext::class.java
                    ) as MlAppContext,
                    ve.get(
                        Context::class.java
                    ) as Context,
                    ve.get(
                        ModelStorage::class.java
                    ) as ModelStorage,
                    ve.get(
                        ModelInfoSource::class.java
                    ) as ModelInfoSource,
                )
            }
            else -> {
                ModelStorage(
                    ve.get(
                        MlAppContext::class.java
                    ) as MlAppContext,
                    ve.get(
                        Context::class.java
                    ) as Context,
                )
            }

        }

    }

    /**
     * Uses ==, so the result follows each object's equals() and is null-safe on both sides.
     */
    override fun isEqualTo(obj1: Any?, obj2: Any?): Boolean {
        return obj1 == obj2
    }

    /**
     * Only variants 0 and 1 have a readable name. All others fall back to the default Object
     * string.
     */
    override fun toString(): String {
        return when (variant) {
            0 -> "Start"
            1 -> "StructuralEqualityPolicy"
            else -> super.toString()
        }
    }

    /**
     * There are instances for variants 0 to 29 except 5 and 6, whose places are taken by a shared
     * serializer and a shared equality policy.
     */
    companion object {
        val factoryVariant0: ComponentFactory = ComponentFactory(0)
        val factoryVariant1: ComponentFactory = ComponentFactory(1)
        val factoryVariant2: ComponentFactory = ComponentFactory(2)
        val factoryVariant3: ComponentFactory = ComponentFactory(3)
        val factoryVariant4: ComponentFactory = ComponentFactory(4)
        val defaultSerializer: SharedSerializer = SharedSerializer()
        val defaultEqualityPolicy: SharedEqualityPolicy = SharedEqualityPolicy()
        val factoryVariant7: ComponentFactory = ComponentFactory(7)
        val factoryVariant8: ComponentFactory = ComponentFactory(8)
        val factoryVariant9: ComponentFactory = ComponentFactory(9)
        val factoryVariant10: ComponentFactory = ComponentFactory(10)
        val factoryVariant11: ComponentFactory = ComponentFactory(11)
        val factoryVariant12: ComponentFactory = ComponentFactory(12)
        val factoryVariant13: ComponentFactory = ComponentFactory(13)
        val factoryVariant14: ComponentFactory = ComponentFactory(14)
        val factoryVariant15: ComponentFactory = ComponentFactory(15)
        val factoryVariant16: ComponentFactory = ComponentFactory(16)
        val factoryVariant17: ComponentFactory = ComponentFactory(17)
        val factoryVariant18: ComponentFactory = ComponentFactory(18)
        val factoryVariant19: ComponentFactory = ComponentFactory(19)
        val factoryVariant20: ComponentFactory = ComponentFactory(20)
        val factoryVariant21: ComponentFactory = ComponentFactory(21)
        val factoryVariant22: ComponentFactory = ComponentFactory(22)
        val factoryVariant23: ComponentFactory = ComponentFactory(23)
        val factoryVariant24: ComponentFactory = ComponentFactory(24)
        val factoryVariant25: ComponentFactory = ComponentFactory(25)
        val factoryVariant26: ComponentFactory = ComponentFactory(26)
        val factoryVariant27: ComponentFactory = ComponentFactory(27)
        val factoryVariant28: ComponentFactory = ComponentFactory(28)
        val factoryVariant29: ComponentFactory = ComponentFactory(29)
    }

    /**
     * Expects the task to have completed successfully with a Bundle result. If the bundle has no
     * "notification_data" Intent, the result is null instead of an IntentHolder.
     */
    override fun parseNotificationData(task: Task<*>): Any? {
        val bundle = task.result as Bundle
        val parcelable = bundle.getParcelable<Intent>("notification_data") as Intent?
        return parcelable?.let { IntentHolder(it) }
    }

    /**
     * The input must be a Map, or the cast throws ClassCastException. The returned task is already
     * complete with a null result.
     */
    override fun prefetchTask(input: Any?): Task<*> {
        input as Map<*, *>
        val versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        return TaskHelper.completedTask(null)
    }
}
