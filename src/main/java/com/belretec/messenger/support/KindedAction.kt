/*
 * Implements several unrelated callback interfaces in one object, and each caller uses it through
 * whichever interface it needs. apply, onTaskComplete, create and run branch on the kind given at
 * construction. continueOnSuccess, parseSerializedKey, createPrimitive and shouldKeep ignore it.
 * Kind is the only state and is fixed, so one instance behaves the same on every call.
 */
package com.belretec.messenger.support

import com.google.android.gms.tasks.Task
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.mapbox.bindgen.Expected
import com.mapbox.maps.MapboxLogger
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ScheduledExecutorService
import no.norsatix.tienda.app.MainActivity

/** Several small callbacks in one class; [kind] picks which behaviour a method runs. */
public class KindedAction(val kind: Int) : Expected.Action<String>, SuccessTaskContinuation, ValueTransformer,
    TaskResultContinuation, SerializedKeyParser, PrimitiveFactory, SplashCondition, ComponentProvider,
    MessageEncoder, ListMapper {

    /**
     * Ignores both the incoming result and kind, and returns an already completed task holding
     * null.
     */
    override fun continueOnSuccess(result: Any?): Task<*> {
        return StaticUtils.completedTask(null)
    }

    /**
     * Only kind 25 does anything here: it turns a ProtoMessage into its serialized bytes. Every
     * other kind returns null without touching the input.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            25 -> {
                val message = input as ProtoMessage
                try {
                    // The exact size is measured first so the array is allocated once at the right
                    // length, and the encoder is bounded to that same size.
                    val size = message.serializedSize(null)
                    val bytes = ByteArray(size)
                    val encoder = ArrayOutputEncoder(bytes, size)
                    message.writeTo(encoder)
                    // A correct write fills the buffer exactly: with size 10 the encoder ends at
                    // position 10, leaving 0. Any remaining space means the size and the write
                    // disagree, so the method throws rather than return a partly filled array.
                    if (encoder.limit - encoder.position != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    throw RuntimeException(message.serializeErrorMessage("byte array"), e)
                }
            }
            else -> {
                return null
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseSerializedKey(serialization: ProtoKeySerialization): CryptoKey {
        val access = KeyAccessToken.instance
        // This check sits before the try block, so a wrong type URL escapes as
        // IllegalArgumentException rather than becoming a GeneralSecurityException like the
        // failures below.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
            // Parses the key proto with an empty extension registry; a malformed value raises
            // InvalidProtocolBufferException, which is caught below.
            val keyProto = HmacKeyProto.parseFrom(ProtoExtensionRegistry.empty(), serialization.value)
            if (keyProto.version() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val builder = HmacParametersBuilder()
            builder.keySize = null
            builder.tagSize = null
            builder.hashType = null
            builder.variant = SharedConstants.defaultVariant
            // The parameters are derived from the key itself. Key size is the length of the stored
            // key bytes, tag size and hash come from the proto params, and the variant comes from
            // the serialization's output prefix type.
            builder.keySize = keyProto.keyValue().size()
            builder.tagSize = keyProto.params().tagSize()
            builder.hashType = HmacProtoConversions.toHashType(keyProto.params().hash())
            builder.variant = HmacProtoConversions.toVariant(serialization.outputPrefixType)
            val parameters = builder.build()
            val keyBuilder = KeyBuilder(17)
            keyBuilder.keyBytes = null
            keyBuilder.idRequirement = null
            keyBuilder.parameters = parameters
            // The key bytes are copied into a secret byte sequence under the access token fetched
            // at the start.
            keyBuilder.keyBytes = SecretByteSequence.copyOf(keyProto.keyValue().toBytes(), access)
            keyBuilder.idRequirement = serialization.idRequirement
            return keyBuilder.build()
        } catch (unused: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (unused2: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: CryptoKey): Any {
        // The key must be an HmacKeyValue; any other CryptoKey fails the cast.
        return HmacPrimitive(key as HmacKeyValue)
    }

    override fun shouldKeep(): Boolean {
        // Asks MainActivity on every call, so the answer can change between calls.
        return MainActivity.keepSplashOnScreen()
    }

    /**
     * The task is not inspected: kind 8 yields 403 and every other kind yields -1.
     */
    override fun onTaskComplete(task: Task<*>): Any {
        return when (kind) {
            8 -> 403
            else -> -1
        }
    }

    /**
     * Kinds 4 to 7 return executors without using the container. Kinds 14, 15 and 18 to 22 pass
     * the container to a registrar. Any kind not listed falls through to
     * FirebaseSessionsRegistrar.b.
     */
    override fun create(container: DependencyContainer): Any? {
        return when (kind) {
            // Kinds 4 to 6 cast whatever get() returns to ScheduledExecutorService. Kind 5 reads c
            // and kind 6 reads b.
            4 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            5 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            6 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            7 -> MainThreadExecutor.INSTANCE
            14 -> FirebaseInstallationsRegistrar.a(container)
            15 -> FirebasePerfRegistrar.a(container)
            18 -> FirebaseSessionsRegistrar.f(container)
            19 -> FirebaseSessionsRegistrar.e(container)
            20 -> FirebaseSessionsRegistrar.d(container)
            21 -> FirebaseSessionsRegistrar.c(container)
            22 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    override fun run(value: String) {
        when (kind) {
            // Kind 2 logs the value through MapboxLogger.logE under DirectionalLightState; any
            // other kind uses FlatLightState.
            2 -> MapboxLogger.logE("DirectionalLightState", value)
            else -> MapboxLogger.logE("FlatLightState", value)
        }
    }
}
