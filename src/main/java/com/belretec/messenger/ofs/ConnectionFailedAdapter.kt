/*
 * A single adapter class wraps one target object plus a kind number and serves many unrelated
 * callback and helper roles. It writes protobuf-style fields through a CodedWriter, tracks consent
 * sources in an EnumMap, manages a key collection, balances rope byte sequences on a stack, and
 * handles a camera preview surface request. It also forwards paging, menu, keyboard, rotation,
 * logging and profile-install callbacks. Each method casts target to the type its role needs, so
 * an instance only works for the methods that match the object it was constructed with. The writer
 * constructor also registers the adapter on its CodedWriter, so nested messages are written back
 * through the same adapter.
 */
package com.belretec.messenger.ofs

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.internal.measurement.zzjn
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable
import java.nio.channels.FileChannel
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.Optional
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.NoWhenBranchMatchedException
import org.json.JSONException
import org.json.JSONObject

/**
 * Every interface method and helper reads the shared target field. A call made on an instance
 * whose target has a different runtime type fails with a ClassCastException instead of being
 * ignored.
 */
open class ConnectionFailedAdapter :
    RotationCallback,
    StringConsumer,
    KeyCommandMapper,
    InstallDiagnostics,
    ChannelSource,
    Marker21,
    Converter<Any?, Any?>,
    SurfaceRequestListener,
    EventSink,
    RangeUpdateCallback,
    ViewFilter,
    EmptyMarker4,
    MenuCallback,
    LoadStateCallback,
    IndexedProvider,
    ConnectionFailedListener,
    FieldWriter,
    SettingsParser {
    /**
     * Checked only by get and toString: 22 selects list indexing, 17 and 26 select special string
     * forms, and any other value falls back to the plain behaviour.
     */
    @JvmField
    val kind: Int

    /**
     * Never reassigned after construction, so the role an instance plays is fixed for its
     * lifetime.
     */
    @JvmField
    val target: Any?


    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 26 starts with an empty consent map and every other kind starts with an empty Stack,
     * which is the stack balance pushes onto.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            26 -> {
                EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            }

            else -> {
                Stack<Any>()
            }
        }
    }

    /**
     * Setting output.adapter to this makes schema.writeTo in writeMessage and writeGroup route
     * nested fields back through this adapter. A null writer is rejected before any state is set.
     */
    constructor(output: CodedWriter?) {
        kind = 28
        ProtoInternal.UTF8
        if (output == null) {
            throw NullPointerException("output")
        }
        this.target = output
        output.adapter = this
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to the caller's map do not reach
     * this adapter.
     */
    constructor(sources: EnumMap<ConsentType, ConsentSource>) {
        kind = 26
        this.target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        (this.target as EnumMap<ConsentType, ConsentSource>).putAll(sources)
    }

    /**
     * Builds one SpringFloatSpec per element of values, each with the same damping ratio and
     * stiffness, so get(i) returns the spec for dimension i.
     */
    constructor(
        dampingRatio: Float,
        stiffness: Float,
        values: VectorValues
    ) {
        this.kind = 22
        this.target = (0 until values.size()).map { SpringFloatSpec(dampingRatio, stiffness, values.get(it)) }
    }

    /**
     * Returns false and leaves the view untouched unless behavior.w(view) is true. Otherwise the
     * view is moved one full width sideways, made transparent, and the behaviour's listener is
     * told, if one is set.
     */
    override fun accept(view: View): Boolean {
        val behavior = this.target as SwipeDismissBehavior<View>
        if (behavior.w(view)) {
            ViewSupport.registry
            var rtl = false
            // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                rtl = true
            }
            val w = behavior.w
            // Shifts left by the width when behavior.w is 0 and the layout is RTL, or when it is 1
            // and the layout is LTR. Any other combination shifts right.
            view.offsetLeftAndRight(if ((w == 0 && rtl) || (w == 1 && !rtl)) -view.getWidth() else view.getWidth())
            view.setAlpha(0.0f)
            val listener = behavior.e
            if (listener != null) {
                listener.onDismissed(view)
            }
            return true
        }
        return false
    }

    /**
     * Writes the IEEE-754 bit pattern as a fixed 32-bit field, so 1.0f goes out as 0x3F800000.
     */
    @Throws(zzjn.zza::class)
    fun writeFloat(fieldNumber: Int, value: Float) {
        (this.target as CodedWriter).writeFixed32(fieldNumber, value.toRawBits())
    }

    @Throws(zzjn.zza::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        (this.target as CodedWriter).writeInt32(fieldNumber, value)
    }

    @Throws(zzjn.zza::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (this.target as CodedWriter).writeFixed64(fieldNumber, value)
    }

    @Throws(zzjn.zza::class)
    fun writeBytes(
        fieldNumber: Int,
        bytes: ByteSlice
    ) {
        // Length-delimited layout (wire type 2): the tag, then the byte count as a varint, then
        // exactly that many bytes starting at the slice's offset.
        val output = this.target as CodedWriter
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag(bytes.length())
        val offset = bytes.offset()
        val length = bytes.length()
        output.write(bytes.bytes, offset, length)
    }

    @Throws(zzjn.zza::class)
    fun writeGroup(
        fieldNumber: Int,
        message: Any,
        schema: MessageSchema
    ) {
        // A group has no length prefix. The start tag (wire type 3) and end tag (wire type 4) with
        // the same field number bracket the nested fields.
        val protoMessage = message as ProtoMessage
        val output = this.target as CodedWriter
        output.writeTag(fieldNumber, 3)
        schema.writeTo(protoMessage, output.adapter)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Chooses a channel from the level ordinal; the warn and debug levels are further split by
     * service origin and the internal flag. It then picks a message overload by how many args
     * there are.
     */
    fun log(
        level: Int,
        message: String?,
        args: List<*>,
        fromService: Boolean,
        isInternal: Boolean
    ) {
        val index = LogLevelSwitch.ordinals[ComposerUpdater.toZeroBasedIndex(level)]
        val logger: KTippingLogger = this.target as AnalyticsRuntime
        val channel: LogChannel = when (index) {
            1 -> logger.logs().errorLog
            // The service channel wins over the internal flag. The internal flag matters only when
            // fromService is false.
            2 -> if (fromService) logger.logs().warnServiceLog else if (!isInternal) logger.logs().warnLog else logger.logs().warnInternalLog
            3 -> if (fromService) logger.logs().debugServiceLog else if (!isInternal) logger.logs().debugLog else logger.logs().debugInternalLog
            4 -> logger.logs().verboseLog
            else -> logger.logs().infoLog
        }
        val size = args.size
        // With zero args, or more than three, only the message is sent and the args are dropped.
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.message(message)
                    return
                }
                channel.messageWithTriple(message, args[0], args[1], args[2])
                return
            }
            channel.messageWithPair(message, args[0], args[1])
            return
        }
        // For a single argument the argument comes first and the message second, unlike the two-
        // and three-argument overloads.
        channel.messageWith(args[0], message)
    }

    @Throws(zzjn.zza::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        // Wire type 0 is a varint. A single byte 1 or 0 is already a valid one-byte varint, so no
        // varint encoding step is needed.
        val output = this.target as CodedWriter
        output.writeTag(fieldNumber, 0)
        output.writeByte((if (value) 1 else 0).toByte())
    }

    /**
     * Maps a numeric code to a source and stores it for the type, overwriting any earlier entry.
     * Both 0 and -20 map to API, and any code not listed maps to UNSET. For example, -30 stores
     * TCF.
     */
    fun setSourceFromCode(
        type: ConsentType,
        code: Int
    ) {
        val source: ConsentSource
        source = if (code == 0) {
            ConsentSource.API
        } else if (code == -10) {
            ConsentSource.MANIFEST
        } else if (code == -20) {
            ConsentSource.API
        } else if (code == 30) {
            ConsentSource.INITIALIZATION
        } else if (code == -30) {
            ConsentSource.TCF
        } else {
            ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    fun setSource(type: ConsentType, source: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    @Throws(zzjn.zza::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeFixed32(fieldNumber, value)
    }

    @Throws(zzjn.zza::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeUInt64(fieldNumber, value)
    }

    @Throws(zzjn.zza::class)
    fun writeMessage(
        fieldNumber: Int,
        message: Any,
        schema: MessageSchema
    ) {
        val protoMessage = message as ProtoMessage
        val output = this.target as CodedWriter
        output.writeTag(fieldNumber, 2)
        // The payload length must be known before the body is written, so the size is computed
        // with the same schema that writeTo then uses.
        output.writeUInt32NoTag((protoMessage as BaseProtoMessage).serializedSize(schema))
        schema.writeTo(protoMessage, output.adapter)
    }

    @Throws(zzjn.zza::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeInt32(fieldNumber, value)
    }

    @Throws(zzjn.zza::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeFixed64(fieldNumber, value)
    }

    @Throws(zzjn.zza::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeFixed32(fieldNumber, value)
    }

    // ZigZag encoding of a signed 64-bit value
    @Throws(zzjn.zza::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
    }

    // ZigZag encoding of a signed 32-bit value
    @Throws(zzjn.zza::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeUInt32(fieldNumber, (value shr 31) xor (value shl 1))
    }

    /**
     * Signed int64 values are written with the unsigned varint writer, so negative numbers use the
     * full ten-byte varint form rather than ZigZag.
     */
    @Throws(zzjn.zza::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (target as CodedWriter).writeUInt64(fieldNumber, value)
    }

    @Throws(zzjn.zza::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (target as CodedWriter).writeUInt32(fieldNumber, value)
    }

    /**
     * Logs the name of the install result and passes the code on to the receiver. Codes not listed
     * log an empty string.
     */
    override fun onResult(code: Int, data: Serializable?) {
        val s = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, and for those data is cast to Throwable and
        // attached.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", s)
        } else {
            Log.e("ProfileInstaller", s, data as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * A null or empty payload goes to handleEmptyPayload. Otherwise the "inAppMessages" array is
     * parsed, and entries that fail to parse as messages are skipped.
     */
    override fun consume(data: String?) {
        val manager = this.target as InAppManager
        if (data != null && !data.isEmpty()) {
            try {
                val list = ArrayList<InAppMessage>()
                val array = JSONObject(data).optJSONArray("inAppMessages")
                // When the array key is absent nothing is synced and lastSyncTime is left
                // unchanged. Malformed JSON is only logged.
                if (array != null) {
                    for (i in 0 until array.length()) {
                        val message = InAppMessage.fromJson(array.optJSONObject(i), null)
                        if (message != null) {
                            list.add(message)
                        }
                    }
                    InAppManager.syncMessages(manager, list)
                    manager.lastSyncTime = System.currentTimeMillis()
                }
            } catch (e: JSONException) {
                SdkLog.error("IterableInAppManager", e.toString())
            }
        } else {
            manager.handleEmptyPayload()
        }
    }

    /**
     * Delegates to the wrapped converter and wraps its result, so a null conversion becomes
     * Optional.empty().
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponsePayload?
        return Optional.ofNullable((target as Converter<Any?, Any?>).convert(body))
    }

    /**
     * Only a null or empty origin is accepted. It is recorded as an "_err" event from origin
     * "auto" with the current time, and any other origin throws.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val logger = this.target as EventLogger
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {
        // Off the main thread the request is re-posted to the preview's main executor and this
        // method returns. The whole body below therefore always runs on the main thread.
        if (!Threads.isMainThread()) {
            MainExecutors.forContext((this.target as CameraPreview).getContext()).execute(DeferredCall(23, this, request))
            return
        }
        CameraLog.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (this.target as CameraPreview).cameraInfo = camera.cameraInfo()
        val viewport = (this.target as CameraPreview).viewport
        val rect = camera.details().sensorRect()
        Rational(rect.width(), rect.height())
        // The viewport rectangle is written under the viewport's own lock, so readers on other
        // threads that take the same lock see a whole rect.
        synchronized(viewport) {
            viewport.rect = rect
        }
        request.setInfoListener(
            MainExecutors.forContext((this.target as CameraPreview).getContext()),
            CallbackTask(this, camera, request, 12)
        )
        val preview = this.target as CameraPreview
        val implementation = preview.implementation
        val mode = preview.mode
        // The implementation is kept only if it is already a SurfacePreview and no texture view is
        // needed. In every other case a new one is built, including a fresh TexturePreview when a
        // texture view is still needed.
        if (implementation !is SurfacePreview || CameraPreview.needsTextureView(request, mode)) {
            val current = this.target as CameraPreview
            val replacement: PreviewImplementation
            if (CameraPreview.needsTextureView(request, current.mode)) {
                val owner = this.target as CameraPreview
                val texturePreview = TexturePreview(owner, owner.transform)
                replacement = texturePreview
                texturePreview.isAttached = false
                texturePreview.pendingUpdate = AtomicReference()
            } else {
                val owner = this.target as CameraPreview
                replacement = SurfacePreview(owner, owner.transform)
            }
            current.implementation = replacement
        }
        val streamOwner = this.target as CameraPreview
        // The new observer replaces the active one and is attached to the camera state on the main
        // executor. It is created before implementation.onSurfaceRequested, so the completion
        // callback can refer to it.
        val observer = StreamObserver(camera.cameraInfo(), streamOwner.streamState, streamOwner.implementation)
        (this.target as CameraPreview).activeObserver.set(observer)
        camera.getCameraState().observe(MainExecutors.forContext((this.target as CameraPreview).getContext()), observer)
        (this.target as CameraPreview).implementation.onSurfaceRequested(request, CallbackTask(this, observer, camera, 13))
        val host = this.target as CameraPreview
        // The inner view is added only when it is not already a child, so repeated requests do not
        // add it twice.
        if (host.indexOfChild(host.innerView) == -1) {
            val parent = this.target as CameraPreview
            parent.addView(parent.innerView)
        }
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun add(template: KeyRecipe) {
        // newKey picks a fresh key ID, so the added entry never collides with an existing one. The
        // whole sequence runs under this adapter's monitor.
        val entry = newKey(template)
        val builder = this.target as KeyCollectionBuilder
        builder.h()
        KeyCollection.addKey(builder.e as KeyCollection, entry)
    }

    override fun onMenuModeChange(menu: ActionMenu) {
        val toolbar = this.target as Toolbar
        val presenter = toolbar.d.w0
        // Providers are notified unless a presenter exists and its n() returns true. Iterating the
        // CopyOnWriteArrayList walks a snapshot, so providers changed during the callbacks do not
        // break the loop.
        if (presenter == null || !presenter.n()) {
            for (provider in toolbar.J0.b as CopyOnWriteArrayList<MenuItemsProvider>) {
                (provider as HostMenuProvider).host.onMenuChanged(menu)
            }
        }
    }

    /**
     * For kind 22 the index selects one per-dimension spring spec. For every other kind the index
     * is ignored and target itself is returned as the single spec.
     */
    override fun get(index: Int): FloatSpec {
        return when (kind) {
            22 ->
                (this.target as ArrayList<*>)[index] as SpringFloatSpec
            else ->
                this.target as FloatSpec
        }
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun createKey(keyData: KeyMaterial, prefix: PrefixType): KeyEntry {
        // The ID is reserved first, and then an UNKNOWN_PREFIX template is rejected before any
        // entry is built.
        val id = newKeyId()
        if (prefix == PrefixType.UNKNOWN_PREFIX) {
            throw GeneralSecurityException("unknown output prefix type")
        }
        val builder = KeyEntry.newBuilder()
        builder.h()
        KeyEntry.setKeyData(builder.e as KeyEntry, keyData)
        builder.h()
        KeyEntry.setKeyId(builder.e as KeyEntry, id)
        builder.h()
        // Each new entry is created enabled, which is what setPrimary later requires before it
        // will make a key primary.
        KeyEntry.setEnabledStatus(builder.e as KeyEntry)
        builder.h()
        KeyEntry.setPrefixType(builder.e as KeyEntry, prefix)
        return builder.d() as KeyEntry
    }

    // Leaves are pushed onto the stack after merging pieces that are too short for their depth;
    // ropes are split and their halves pushed in order.
    fun balance(sequence: ByteSequence) {
        // Flat pieces are merged into the stack; non-flat pieces must be RopeSequence and are
        // split recursively, left before right, so the byte order is preserved.
        if (sequence.isFlat()) {
            val size = sequence.size()
            val lengths = RopeSequence.minLengths
            var index = Arrays.binarySearch(lengths, size)
            // binarySearch returns -(insertionPoint)-1 for a missing size. The increment and
            // negation turn that into insertionPoint-1, the last entry below size: for insertion
            // point 4, index becomes 3. An exact match keeps its own index.
            if (index < 0) {
                index++
                index = -index - 1
            }
            val limit = lengths[index + 1]
            val stack = this.target as Stack<ByteSequence>
            // If the top of the stack is already at least the next threshold, the piece is simply
            // pushed. Otherwise the short pieces on top are merged into it.
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                val minLength = lengths[index]
                var merged: ByteSequence = stack.pop()
                // Everything on the stack shorter than the current threshold is folded leftward
                // into one rope before the new piece is appended.
                while (!stack.isEmpty() && stack.peek().size() < minLength) {
                    val left = stack.pop()
                    merged = RopeSequence(left, merged)
                }
                var rope = RopeSequence(merged, sequence)
                // The combined rope keeps absorbing pieces from the stack until the top piece is
                // at least the threshold one step above the rope's own length. Afterwards the
                // stack stays ordered by size.
                while (!stack.isEmpty()) {
                    val ropeLengths = RopeSequence.minLengths
                    var ropeIndex = Arrays.binarySearch(ropeLengths, rope.length)
                    if (ropeIndex < 0) {
                        ropeIndex++
                        ropeIndex = -ropeIndex - 1
                    }
                    ropeIndex++
                    val ropeLimit = ropeLengths[ropeIndex]
                    if (stack.peek().size() >= ropeLimit) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeSequence(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(sequence)
        } else {
            if (sequence !is RopeSequence) {
                val s = sequence.javaClass.toString()
                throw IllegalArgumentException(
                    TextJoiner.join("Has a new type of ByteString been created? Found ", s, StringBuilder(s.length + 49))
                )
            }
            balance(sequence.left)
            balance(sequence.right)
        }
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Builds a KeyRing from whatever the builder has accumulated so far; later add or setPrimary
     * calls do not change a ring already returned.
     */
    @Synchronized
    fun handle(): KeyRing {
        return KeyRing.fromCollection((this.target as KeyCollectionBuilder).d() as KeyCollection)
    }

    /**
     * The string "input_method" is the Context.INPUT_METHOD_SERVICE name. A null target makes this
     * a no-op.
     */
    fun hideKeyboard() {
        val view = this.target as View?
        if (view != null) {
            (view.getContext().getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    @Synchronized
    fun hasKeyId(keyId: Int): Boolean {
        // Linear scan over every key. newKeyId calls this on each candidate, so the cost of
        // picking an ID grows with the size of the collection.
        for (entry in Collections.unmodifiableList(((this.target as KeyCollectionBuilder).e as KeyCollection).keys())) {
            if ((entry as KeyEntry).keyId() == keyId) {
                return true
            }
        }
        return false
    }

    /**
     * Each call opens a new stream on the file and fails with FileNotFoundException if it is
     * missing. The caller owns the returned channel and must close it.
     */
    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel {
        return FileInputStream(this.target as File).getChannel()
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun newKey(template: KeyRecipe): KeyEntry {
        // Key material comes from the template and the output prefix type is taken from the same
        // template.
        return createKey(KeyDataFactory.create(template), template.outputPrefix())
    }

    override fun onConnectionFailed(result: ConnectionOutcome) {
        (this.target as ConnectionFailureHandler).onConnectionFailed(result)
    }

    /**
     * Returns a numeric command for the key event, or 0 when nothing matches. The shortcut
     * predicate runs on a fresh KeyInput each time it is checked.
     */
    override fun mapKey(event: KeyEvent): Int {
        val input = KeyInput(event)
        val shortcut = this.target as ShortcutPredicate
        val shortcutPressed = shortcut.invoke(input) as Boolean
        var command = 0
        // When the shortcut predicate holds and Shift is pressed, only Z is examined, at the end
        // of this method. Every other combination enters this branch.
        if (!shortcutPressed || !event.isShiftPressed()) {
            val shortcutOnly = shortcut.invoke(KeyInput(event)) as Boolean
            // Under the shortcut, C and Insert both give 17, the same value the copy key gives
            // below. V falls through to return 18, and X, A and Y return at once.
            if (shortcutOnly) {
                val key = KeyEvents.keyOf(event)
                if (KeyMatch.same(key, ShortcutKeys.keyC) || KeyMatch.same(key, ShortcutKeys.insert)) {
                    return 17
                }
                if (!KeyMatch.same(key, ShortcutKeys.keyV)) {
                    if (KeyMatch.same(key, ShortcutKeys.keyX)) {
                        return 19
                    }
                    if (KeyMatch.same(key, ShortcutKeys.keyA)) {
                        return 26
                    }
                    if (KeyMatch.same(key, ShortcutKeys.keyY)) {
                        return 47
                    }
                    if (KeyMatch.same(key, ShortcutKeys.keyZ)) {
                        command = 46
                    }
                    return command
                }
            } else {
                // Without the shortcut, Ctrl on its own yields 0 for every key.
                if (event.isCtrlPressed()) {
                    return command
                }
                if (event.isShiftPressed()) {
                    val key = NativeKeys.toKey(event.getKeyCode())
                    if (KeyMatch.same(key, ShortcutKeys.left)) {
                        return 27
                    }
                    if (KeyMatch.same(key, ShortcutKeys.right)) {
                        return 28
                    }
                    if (KeyMatch.same(key, ShortcutKeys.up)) {
                        return 29
                    }
                    if (KeyMatch.same(key, ShortcutKeys.down)) {
                        return 30
                    }
                    if (KeyMatch.same(key, ShortcutKeys.pageUp)) {
                        return 31
                    }
                    if (KeyMatch.same(key, ShortcutKeys.pageDown)) {
                        return 32
                    }
                    if (KeyMatch.same(key, ShortcutKeys.home)) {
                        return 39
                    }
                    if (KeyMatch.same(key, ShortcutKeys.end)) {
                        return 40
                    }
                    // With Shift, Insert falls through to 18, and any key not listed gives 0.
                    if (!KeyMatch.same(key, ShortcutKeys.insert)) {
                        return command
                    }
                } else {
                    val key = NativeKeys.toKey(event.getKeyCode())
                    if (KeyMatch.same(key, ShortcutKeys.left)) {
                        return 1
                    }
                    if (KeyMatch.same(key, ShortcutKeys.right)) {
                        return 2
                    }
                    if (KeyMatch.same(key, ShortcutKeys.up)) {
                        return 11
                    }
                    if (KeyMatch.same(key, ShortcutKeys.down)) {
                        return 12
                    }
                    if (KeyMatch.same(key, ShortcutKeys.pageUp)) {
                        return 13
                    }
                    if (KeyMatch.same(key, ShortcutKeys.pageDown)) {
                        return 14
                    }
                    if (KeyMatch.same(key, ShortcutKeys.home)) {
                        return 7
                    }
                    if (KeyMatch.same(key, ShortcutKeys.end)) {
                        return 8
                    }
                    if (KeyMatch.same(key, ShortcutKeys.enter)) {
                        return 44
                    }
                    if (KeyMatch.same(key, ShortcutKeys.backspace)) {
                        return 20
                    }
                    if (KeyMatch.same(key, ShortcutKeys.delete)) {
                        return 21
                    }
                    // The paste key falls through to 18. Cut, copy and tab give their own codes
                    // and any other key gives 0.
                    if (!KeyMatch.same(key, ShortcutKeys.paste)) {
                        if (KeyMatch.same(key, ShortcutKeys.cut)) {
                            return 19
                        }
                        if (KeyMatch.same(key, ShortcutKeys.copy)) {
                            return 17
                        }
                        if (KeyMatch.same(key, ShortcutKeys.tab)) {
                            command = 45
                        }
                        return command
                    }
                }
            }
            return 18
        }
        // Shortcut plus Shift plus Z gives 47, the same value plain shortcut plus Y gives.
        if (!KeyMatch.same(NativeKeys.toKey(event.getKeyCode()), ShortcutKeys.keyZ)) {
            return command
        }
        return 47
    }

    /**
     * Draws random IDs until one is unused. It holds the monitor throughout, so two synchronized
     * callers cannot pick the same ID.
     */
    @Synchronized
    fun newKeyId(): Int {
        var id: Int
        id = RandomIds.next()
        while (hasKeyId(id)) {
            id = RandomIds.next()
        }
        return id
    }

    /**
     * Counts of zero or less are ignored, so the adapter host sees no empty range notifications;
     * onInserted follows the same rule.
     */
    fun onChanged(position: Int, count: Int) {
        val bridge = (this.target as PagingPresenter).callbackHost as AdapterBridge
        if (count > 0) {
            (bridge.host as AdapterHost).updates.onRangeChanged(position, count, null)
        }
    }

    fun onInserted(position: Int, count: Int) {
        val bridge = (this.target as PagingPresenter).callbackHost as AdapterBridge
        if (count > 0) {
            (bridge.host as AdapterHost).updates.onRangeInserted(position, count)
        }
    }

    fun onLoadStateUpdate(loadType: LoadKind, loadState: LoadStatus.Resolved) {
        val presenter = this.target as PagingPresenter
        val states = presenter.stateTracker.states
        // With no states recorded yet the current value is treated as null, so a matching null
        // update returns early.
        val current: LoadStatus? = if (states == null) {
            null
        } else {
            when (loadType.ordinal) {
                0 -> states.refresh
                1 -> states.prepend
                2 -> states.append
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // An update equal to the stored state for that load type returns without marking a change
        // or dispatching.
        if (current == loadState) {
            return
        }
        val tracker = presenter.stateTracker
        tracker.changed = true
        val previous = tracker.states!!
        // Only the slot for the given load type is replaced; the other two are carried over from
        // the previous set.
        val updated = when (loadType.ordinal) {
            0 -> LoadStateSet.copyWith(previous, loadState, null, null, 6)
            1 -> LoadStateSet.copyWith(previous, null, loadState, null, 5)
            2 -> LoadStateSet.copyWith(previous, null, null, loadState, 3)
            else -> throw NoWhenBranchMatchedException()
        }
        tracker.states = updated
        updated == previous
        tracker.dispatch()
    }

    /**
     * For kind 26 the string is "1" followed by one source code per ConsentType in declaration
     * order. Types with no entry contribute UNSET's code.
     */
    override fun toString(): String {
        return when (kind) {
            17 ->
                super.toString() + "{fragment=" + this.target as FragmentRef + "}"
            26 -> {
                val sb2 = StringBuilder("1")
                for (type in ConsentType.values()) {
                    val source = (target as EnumMap<ConsentType, ConsentSource>).get(type) ?: ConsentSource.UNSET
                    sb2.append(source.code)
                }
                sb2.toString()
            }

            else ->
                super.toString()
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(jSONObject: JSONObject): SettingsData {
        val transform: SettingsTransform
        // getInt throws JSONException when "settings_version" is missing. Only version 3 gets the
        // V3 transform, and every other version is logged and parsed with defaults.
        val version = jSONObject.getInt("settings_version")
        if (version != 3) {
            CrashLogger.defaultLogger.log(
                "Could not determine SettingsJsonTransform for settings version " +
                    version +
                    ". Using default settings values.",
                null
            )
            transform = DefaultSettingsTransform()
        } else {
            transform = SettingsV3Transform()
        }
        return transform.parse(target as TimeSource, jSONObject)
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun setPrimary(keyId: Int) {
        // The first entry with the requested ID decides the outcome: it becomes primary if enabled
        // and throws if not. If no entry has the ID, the method throws "key not found".
        for (index in 0 until ((target as KeyCollectionBuilder).e as KeyCollection).keyCount()) {
            val entry = ((target as KeyCollectionBuilder).e as KeyCollection).keyAt(index)
            if (entry.keyId() == keyId) {
                if (entry.status() == EntryStatus.ENABLED) {
                    val builder = target as KeyCollectionBuilder
                    builder.h()
                    KeyCollection.setPrimaryKeyId(builder.e as KeyCollection, keyId)
                    return
                } else {
                    throw GeneralSecurityException(
                        "cannot set key as primary because it's not enabled: " + keyId
                    )
                }
            }
        }
        throw GeneralSecurityException("key not found: $keyId")
    }

    /**
     * Never handles the selection, so returning false lets other handlers process the item.
     */
    override fun onMenuItemSelected(menu: ActionMenu, menuItem: MenuItem): Boolean {
        this.target as Toolbar
        return false
    }

    fun showKeyboard() {
        val view = this.target as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focused = view.getRootView().findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            // Falls back to the window's content view when nothing has focus.
            if (focused == null) {
                focused = view.getRootView().findViewById<View>(android.R.id.content)
            }
            // The task is posted only when the chosen view's window has focus, so nothing is
            // queued for a background window.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewTask(1, focused))
            }
        }
    }

    fun applyPendingRotation() {
        val watcher = this.target as DisplayWatcher
        val lock = watcher.pendingRotation
        // getAndSet(null) consumes the pending rotation under the lock, so each value is acted on
        // at most once. A refresh happens only when that value differs from the current rotation.
        synchronized(lock) {
            val pending = watcher.pendingRotation.getAndSet(null) as Int?
            if (pending != null && pending != watcher.currentRotation()) {
                watcher.refresh()
            }
        }
    }

    /**
     * Unlike the other writers, this one takes the value before the field number. The double's
     * IEEE-754 bits are written as a fixed 64-bit field.
     */
    @Throws(zzjn.zza::class)
    fun writeDouble(value: Double, fieldNumber: Int) {
        val output = this.target as CodedWriter
        output.writeFixed64(fieldNumber, value.toRawBits())
    }
}
