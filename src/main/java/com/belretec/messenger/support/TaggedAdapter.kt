/*
 * Wraps one target object together with an int kind and serves it through many unrelated
 * interfaces: pager scrolling, font content queries, text selection gestures, key-to-command
 * mapping, camera image packaging, trace-to-proto conversion, JSON encoding, future completion and
 * capture-session cleanup. Each constructor fixes the kind and builds or stores the target. Each
 * interface method casts the target to the one type it works with. Only onSuccess, onFailure,
 * attachCompleter and toString branch on kind, so a caller may invoke only the methods that match
 * the constructor it used.
 */
package com.belretec.messenger.support

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.util.Size
import android.view.KeyEvent
import android.view.MenuItem
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.utils.ImageUtil.CodecFailedException
import androidx.fragment.app.Fragment
import com.google.firebase.perf.metrics.Trace
import java.util.Collections
import java.util.Objects
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class TaggedAdapter : PagerScrollScope, ActivityResultHandler, CompleterResolver, FutureListener, FontQueryClient,
    ConsumerObserver, MenuCallback, ConfigHolder, AnnotationArgumentVisitor, AnnotationVisitor, MetadataVisitor,
    CaseConfigBuilder, KeyCommandMapping, AnimationSpecs, ChannelSource, PointerSelectionObserver {
    /**
     * Set by the constructor and never changed; it selects branches in onSuccess, onFailure,
     * attachCompleter and toString.
     */
    @JvmField
    val kind: Int
    /**
     * Every method casts this to its own expected type, so calling a method that does not match
     * the stored object throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(quirks: QuirkList) {
        this.kind = 4
        // createImageData later reads the JPEG metadata quirk from this holder.
        this.target = JpegQuirkHolder(quirks)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        this.kind = 29
        this.target = SpringFloatSpec(dampingRatio, stiffness)
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 1
        // The client is null when no provider answers for the URI; query then returns null and
        // close does nothing. Otherwise the client stays held until close releases it.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri)
    }

    constructor(options: EditableOptions) {
        this.kind = 22
        this.target = options
        var targetName: Any? = null
        var targetClassValue: Any? = null
        try {
            // A missing option surfaces as IllegalArgumentException, which is caught so the value
            // stays null and counts as unset.
            targetClassValue = options.retrieveOption(TargetOptions.targetClassOption)
        } catch (e: IllegalArgumentException) {
        }
        // Only an unset class or SharingUseCase itself passes; any other configured target class
        // aborts construction.
        val targetClass = targetClassValue as Class<*>?
        if (targetClass != null && targetClass != SharingUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass)
        }

        // The capture kind and the target class are written unconditionally, replacing whatever
        // the options held.
        val captureKind = CaptureKind.STREAM_SHARING
        (this.target as EditableOptions).insertOption(CaseConfig.captureKindOption, captureKind)
        val config = this.target as EditableOptions
        config.insertOption(TargetOptions.targetClassOption, SharingUseCase::class.java)

        try {
            targetName = config.retrieveOption(TargetOptions.targetNameOption)
        } catch (e: IllegalArgumentException) {
        }

        // A name is generated only when none is set: the canonical class name, a dash and a random
        // UUID, so each unnamed instance gets a distinct name.
        if (targetName == null) {
            val name = SharingUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            config.insertOption(TargetOptions.targetNameOption, name)
        }
    }

    constructor() {
        this.kind = 12
        this.target = HashMap<Any?, Any?>()
    }

    constructor(jsonObject: JSONObject?) {
        this.kind = 6
        // A null object is replaced by an empty JSONObject, so the target is never null for this
        // kind.
        this.target = jsonObject ?: JSONObject()
    }

    companion object {
        @JvmStatic
        fun newTypeEvent(type: String?): TaggedAdapter? {
            try {
                // A JSONException from put yields null instead of an exception.
                val jsonObject = JSONObject()
                jsonObject.put("type", type)
                return TaggedAdapter(jsonObject)
            } catch (e: JSONException) {
                return null
            }
        }

        @JvmStatic
        fun newOpenUrl(url: String?): TaggedAdapter? {
            // A null url yields null; otherwise the object carries type "openUrl" and the url
            // under "data".
            if (url != null) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("type", "openUrl")
                    jsonObject.put("data", url)
                    return TaggedAdapter(jsonObject)
                } catch (e: JSONException) {
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun fromSecretBytes(bytes: ByteArray?, access: KeyAccessToken?): TaggedAdapter {
            // Only the presence of the access token is checked; its contents are not inspected
            // here.
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return TaggedAdapter(ByteSequence.copyOf(bytes), 20)
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun createJpegImage(input: CaptureInput): EncodedImagePacket {
            val packet = input.packet
            val image = packet.data as CameraImage
            val rect: Rect = packet.cropRect

            // Encoding and Exif failures are both rethrown as ImageCaptureException with different
            // codes, so callers handle a single exception type.
            val encodedJpeg: ByteArray = try {
                JpegEncoder.yuvToJpeg(image, rect, input.jpegQuality, packet.rotationDegrees)
            } catch (exc: CodecFailedException) {
                throw ImageCaptureException(1, "Failed to encode the image to JPEG.", exc)
            }

            val exif: ExifData = try {
                // The Exif is read back from the freshly encoded bytes rather than taken from the
                // packet.
                ExifData(ExifReader(ByteArrayInputStream(encodedJpeg)))
            } catch (e: IOException) {
                throw ImageCaptureException(0, "Failed to extract Exif from YUV-generated JPEG", e)
            }

            // Size and output rect are the crop's dimensions with the origin at zero; a crop from
            // (100, 50) to (740, 530) gives 640x480.
            val size = Size(rect.width(), rect.height())
            val outputRect = Rect(0, 0, rect.width(), rect.height())
            val rotation = packet.rotationDegrees
            val matrix = Matrix(packet.sensorToBufferTransform)
            // Shifting by the crop origin maps sensor coordinates into the cropped JPEG; for that
            // crop the translation is (-100, -50).
            matrix.postTranslate(-rect.left.toFloat(), -rect.top.toFloat())

            return EncodedImagePacket(encodedJpeg, exif, 256, size, outputRect, rotation, matrix, packet.captureResult)
        }
    }

    private fun discardError(error: Throwable?) {
    }

    // Converts the wrapped trace, including its subtraces and sessions, into its proto form
    fun buildPerfMetric(): TraceMetricProto {
        val builder: TraceMetricBuilder = TraceMetricProto.newBuilder()

        builder.setName((this.target as Trace).name)
        builder.setClientStartTimeUs((this.target as Trace).startTime.wallClockMicros)
        val trace = this.target as Trace
        // The duration runs from the start timestamp to the end timestamp, in microseconds.
        builder.setDurationUs(trace.startTime.getDurationMicros(trace.endTime))
        // Each counter adds its name and the value read at this moment.
        for (counter in (this.target as Trace).counterNameToCounterMap.values as Collection<TraceCounter>) {
            builder.putCounter(counter.name, counter.count.get())
        }

        val subtraces = (this.target as Trace).subtraces

        if (!subtraces.isEmpty()) {
            // Each subtrace is wrapped in a new adapter and converted by this same method, so
            // nesting of any depth becomes nested protos.
            for (next in subtraces as ArrayList<Trace>) {
                builder.addSubtrace(
                    TaggedAdapter(
                        next,
                        27
                    ).buildPerfMetric()
                )
            }
        }
        val attributes: Map<String, String> = (this.target as Trace).attributes
        // copyOnWrite runs before builder.instance is changed directly, as it does before each of
        // the builder's own changes.
        builder.copyOnWrite()
        TraceMetricProto.mutableCustomAttributes(builder.instance as TraceMetricProto).putAll(attributes)

        val owner = this.target as Trace
        // The sessions are copied while their lock is held, so additions on other threads cannot
        // interleave. Null entries are dropped and the copy is made read-only.
        val sessions: List<*> = synchronized(owner.sessions) {
            val arrayList = ArrayList<SessionInfo>()
            for (session in owner.sessions as List<SessionInfo?>) {
                if (session != null) {
                    arrayList.add(session)
                }
            }
            Collections.unmodifiableList(arrayList)
        }
        val sessionProtos: Array<SessionProto>? = SessionInfo.toProtoArray(sessions)
        // When toProtoArray returns null, no sessions are added.
        if (sessionProtos != null) {
            val sessionList = Arrays.asList(*sessionProtos)
            builder.copyOnWrite()
            TraceMetricProto.addAllPerfSessions(
                builder.instance as TraceMetricProto,
                sessionList
            )
        }
        return builder.build() as TraceMetricProto
    }

    fun toJson(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val encoder = this.target as JsonDataEncoder
            val context = JsonEncoderContext(
                stringWriter,
                encoder.objectEncoders,
                encoder.valueEncoders,
                encoder.fallbackEncoder,
                encoder.ignoreNullValues
            )

            // finish closes the open JSON structure, and flush pushes buffered text into the
            // StringWriter before it is read.
            context.add(obj)
            context.finish()
            context.jsonWriter.flush()
        } catch (e: IOException) {
        }
        // An IOException is swallowed, so the string holds whatever was written before the
        // failure, possibly nothing.
        return stringWriter.toString()
    }

    fun createImageData(input: CaptureInput, format: Int): EncodedImagePacket {
        val packet = input.packet
        val image = packet.data as CameraImage
        // With the quirk present, the plane's bytes are scanned and trimmed below; without it, the
        // buffer is copied as is.
        val quirk: IncorrectJpegMetadataQuirk? = (this.target as JpegQuirkHolder).quirk

        var start = 0
        var bytes: ByteArray
        if (quirk != null) {
            val buffer: ByteBuffer = image.planes[0].buffer
            val capacity = buffer.capacity()
            // The whole capacity is copied after rewinding, not just up to the limit; the trim
            // below cuts at the limit.
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Walk the JPEG markers; if they don't reach a start-of-scan marker,
            // drop everything before the next start-of-image marker
            var searchIndex = 2
            // Both indices start at 2, skipping the start-of-image marker at offsets 0 and 1.
            var markerIndex = 2
            while (true) {
                if (markerIndex + 4 <= capacity && bytes[markerIndex] == (-1).toByte()) {
                    // Reaching the start-of-scan marker leaves start at 0, so only bytes past the
                    // buffer limit are dropped.
                    if (bytes[markerIndex + 1] != (-38).toByte()) {
                        // The two bytes after the marker form a big-endian segment length that
                        // counts themselves. For 0x00 0x10 the length is 16, so the index advances
                        // 18 to the next marker.
                        markerIndex += (((bytes[markerIndex + 2].toInt() and 0xff) shl 8) or (bytes[markerIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // Byte pairs are scanned from index 2 for FF D8. If none is found, start
                    // becomes -1 and the untrimmed copy is kept.
                    while (true) {
                        val next = searchIndex + 1
                        if (next >= capacity) {
                            start = -1
                            break
                        }
                        if (bytes[searchIndex] == (-1).toByte() && bytes[next] == (-40).toByte()) {
                            start = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // Copying from start to the limit removes both the leading bytes and any bytes
                // past the written data.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer: ByteBuffer = image.planes[0].buffer
            // Without the quirk the full capacity is copied, including any bytes past the limit.
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }

        val exif = packet.exif
        // A packet without Exif fails here with NullPointerException before any output is built.
        Objects.requireNonNull(exif)
        val size: Size = packet.size
        val rect: Rect = packet.cropRect
        val rotation = packet.rotationDegrees
        val matrix: Matrix = packet.sensorToBufferTransform
        return EncodedImagePacket(bytes, exif, format, size, rect, rotation, matrix, packet.captureResult)
    }

    fun applySelection(value: InputValue, position: Long, isStartOfSelection: Boolean, adjustment: SelectionMode) {
        // The selection is updated first. A collapsed result range shows the cursor handle; any
        // other range shows selection handles.
        val handleState = if (TextRanges.isCollapsed(
                SelectionController.updateSelection(
                    this.target as SelectionController,
                    value,
                    position,
                    isStartOfSelection,
                    false,
                    adjustment,
                    false
                )
            )
        ) HandleState.Cursor else HandleState.Selection

        (this.target as SelectionController).setHandleState(handleState)
    }

    override fun itemCount(): Int {
        return (this.target as PagerScrollState).pageCount
    }

    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        // Returns null when no client was acquired, the same result as a failed remote call, which
        // is also logged.
        val client = this.target as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            // The selection is the fixed clause "query = ?", so selectionArgs supplies its one
            // value.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun visitEnd() {
    }

    override fun visitEnum(name: SimpleName?, enumClassId: ClassIdentifier?, entryName: SimpleName?) {
    }

    override fun close() {
        // Releases the client taken in the constructor; with no client this does nothing.
        val client = this.target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    override fun visitClassLiteral(name: SimpleName?, value: ClassLiteral?) {
    }

    /**
     * A result is matched first to a launch record and then to the fragment named in it. When
     * either is missing, the result is only logged and dropped.
     */
    override fun onResult(result: Any?) {
        val activityResult = result as ResultData?
        val manager = this.target as androidx.fragment.app.x
        val info = manager.F.pollLast() as LaunchedFragmentRecord?
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this)
        } else {
            val store = manager.c
            val who = info.fragmentWho
            val fragment: Fragment? = store.c(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who)
            } else {
                // The result is unwrapped with !!, so a null result throws here once a fragment is
                // found.
                fragment.onActivityResult(info.requestCode, activityResult!!.resultCode, activityResult.data)
            }
        }
    }

    /**
     * Only kind 23 acts on success, by running the target; kind 5 and all other kinds ignore it.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            5 -> {
            }
            23 -> {
                (this.target as Runnable).run()
            }
            else -> {
            }
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }

    /**
     * The same spring spec is returned for every index.
     */
    override fun get(index: Int): FloatSpec {
        return this.target as SpringFloatSpec
    }

    override fun lastVisibleItemIndex(): Int {
        // Uses the last visible page; with no visible pages, last() throws NoSuchElementException.
        return ((this.target as PagerScrollState).layoutInfo.visiblePages.last() as MeasuredPage).index
    }

    override fun visitAnnotation(classId: ClassIdentifier, source: SourceRef): AnnotationArgumentVisitor? {
        // Only records that the metadata annotation was seen; returning null means its arguments
        // are not visited.
        if (classId == AnnotationIds.metadataClassId) {
            (this.target as MetadataScanResult).hasMetadata = true
        }
        return null
    }

    override fun getMutableConfig(): EditableConfig {
        return this.target as EditableOptions
    }

    override fun visitArray(name: SimpleName): AnnotationArrayVisitor? {
        // Only an array argument named "b" gets a visitor, which reports back to this adapter; all
        // other arrays are skipped.
        if ("b" == name.asString()) {
            return StringArrayVisitor(this)
        }
        return null
    }

    override fun getUseCaseConfig(): CaseConfig {
        // Wraps a snapshot taken from the current options.
        return SharingConfig(OptionsSnapshot.from(this.target as EditableOptions))
    }

    /**
     * A drag starts only when selection is enabled, the text is non-empty and a layout result
     * exists; otherwise false reports the gesture as not handled.
     */
    override fun onStart(position: Long, adjustment: SelectionMode): Boolean {
        val controller = this.target as SelectionController
        if (controller.isEnabled && controller.value.annotatedText.text.length != 0) {
            val fieldState = controller.fieldState
            if (fieldState != null && fieldState.layoutResult != null) {
                val requester = controller.focusRequester
                if (requester != null) {
                    requester.b()
                }
                // The begin position is saved before applySelection reads it, and -1 marks that no
                // raw drag offset has been seen yet.
                controller.dragBeginPosition = position
                controller.previousRawDragOffset = -1
                controller.enterSelectionMode(true)
                // true marks the start of the selection; onDrag passes false for later positions.
                applySelection(controller.value, controller.dragBeginPosition, true, adjustment)
                return true
            }
        }
        return false
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val parcelFileDescriptor = this.target as ParcelFileDescriptor
        // A stat size of -1 means the descriptor is not a regular file. It is closed here because
        // no stream will take it over.
        if (parcelFileDescriptor.getStatSize() == -1L) {
            parcelFileDescriptor.close()
            throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
        } else {
            // The auto-closing stream takes over the descriptor, so closing the stream or its
            // channel also closes the descriptor.
            val inputStream = ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)
            return inputStream.getChannel()
        }
    }

    override fun onNext(value: Any?) {
        (this.target as ValueConsumer).accept(value)
    }

    override fun onError(e: Throwable) {
        // Errors are only logged; nothing is passed to the consumer.
        CameraLog.logError("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
    }

    override fun onFailure(t: Throwable) {
        // Kind 5 closes its resource and kind 23 ignores the failure. Every other kind treats the
        // target as a capture session to close.
        when (this.kind) {
            5 -> {
                (this.target as ReleasableResource).close()
            }
            23 -> {
            }
            else -> {
                val session = this.target as CaptureSession
                val sessionImpl = session as CaptureSessionImpl

                sessionImpl.finishClose()
                // The failing session is finished, and its close handler notified, before any
                // other session.
                sessionImpl.closeHandler.onClosed()

                val registry = session.registry
                // Sessions earlier in the snapshot are finished in snapshot order. The loop stops
                // at this session, so later ones are left untouched.
                for (next in registry.snapshotSessions() as ArrayList<CaptureSessionHandle>) {
                    if (next === session) {
                        break
                    }

                    val nextImpl = next as CaptureSessionImpl
                    nextImpl.finishClose()
                    nextImpl.closeHandler.onClosed()
                }

                // The session leaves the closing set under the registry lock, only after all the
                // callbacks above have run.
                synchronized(registry.lock) {
                    (registry.closingSessions as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    /**
     * Checks run from most modifiers to fewest. Ctrl with shift is tested first, so the ctrl-only
     * branch never sees those combinations, and alt applies only when neither ctrl nor shift is
     * held.
     */
    override fun map(keyEvent: KeyEvent): Int {
        val shiftPressed: Boolean = keyEvent.isShiftPressed
        var command = 0
        if (shiftPressed && keyEvent.isCtrlPressed) {
            val key = CommonUtils.keyOf(keyEvent.keyCode)
            if (KeyMatcher.matches(key, MappedKeyCodes.directionLeft)) {
                command = 35
            } else if (KeyMatcher.matches(key, MappedKeyCodes.directionRight)) {
                command = 36
            } else if (KeyMatcher.matches(key, MappedKeyCodes.directionUp)) {
                command = 38
            } else if (KeyMatcher.matches(key, MappedKeyCodes.directionDown)) {
                command = 37
            }
        } else if (keyEvent.isCtrlPressed) {
            val key = CommonUtils.keyOf(keyEvent.keyCode)
            if (KeyMatcher.matches(key, MappedKeyCodes.directionLeft)) {
                command = 4
            } else if (KeyMatcher.matches(key, MappedKeyCodes.directionRight)) {
                command = 3
            } else if (KeyMatcher.matches(key, MappedKeyCodes.directionUp)) {
                command = 6
            } else if (KeyMatcher.matches(key, MappedKeyCodes.directionDown)) {
                command = 5
            } else if (KeyMatcher.matches(key, MappedKeyCodes.letterH)) {
                command = 20
            } else if (KeyMatcher.matches(key, MappedKeyCodes.delete)) {
                command = 23
            } else if (KeyMatcher.matches(key, MappedKeyCodes.backspace)) {
                command = 22
            } else if (KeyMatcher.matches(key, MappedKeyCodes.backslash)) {
                command = 43
            }
        } else if (keyEvent.isShiftPressed) {
            val key = CommonUtils.keyOf(keyEvent.keyCode)
            if (KeyMatcher.matches(key, MappedKeyCodes.moveHome)) {
                command = 41
            } else if (KeyMatcher.matches(key, MappedKeyCodes.moveEnd)) {
                command = 42
            }
        } else if (keyEvent.isAltPressed) {
            val key = CommonUtils.keyOf(keyEvent.keyCode)
            if (KeyMatcher.matches(key, MappedKeyCodes.backspace)) {
                command = 24
            } else if (KeyMatcher.matches(key, MappedKeyCodes.delete)) {
                command = 25
            }
        }
        // A command of 0 means no shortcut matched, so the event falls back to the default
        // mapping.
        return if (command == 0) (this.target as DefaultKeyMapping).map(keyEvent) else command
    }

    override fun visit(name: SimpleName?, value: Any?) {
    }

    override fun snapToItem(index: Int, offset: Int) {
        val state = this.target as PagerScrollState
        // The offset is stored as a fraction of one page plus spacing; offset 50 with
        // pageSizeWithSpacing 200 gives 0.25.
        val fraction = offset.toFloat() / state.pageSizeWithSpacing
        val position = state.scrollPosition
        position.currentPageState.setIntValue(index)
        position.nearestRange.update(index)
        position.offsetFractionState.setFloatValue(fraction)
        position.lastKnownKey = null
        // A remeasure is forced only when a remeasurement handle is present.
        val remeasurement = state.remeasurementState.value as RemeasureHandle?
        if (remeasurement != null) {
            (remeasurement as MeasureNode).forceRemeasure()
        }
    }

    override fun attachCompleter(completer: FutureCompleter): Any {
        when (this.kind) {
            3 -> {
                val chain = this.target as ChainedFuture
                // checkState rejects a second completer, so each future can be attached only once.
                CommonUtils.checkState("The result can only set once!", chain.completer == null)
                chain.completer = completer
                return "FutureChain[" + chain + "]"
            }
            else -> {
                val future = this.target as CombinedListFuture
                CommonUtils.checkState("The result can only set once!", future.completer == null)
                future.completer = completer
                return "ListFuture[" + this + "]"
            }
        }
    }

    override fun onComplete() {
    }

    override fun toString(): String {
        when (this.kind) {
            // Only kind 19 appends its fragment reference to the default description.
            19 -> return super.toString() + "{fragment=" + (this.target as FragmentRef) + "}"
            else -> return super.toString()
        }
    }

    override fun firstVisibleItemIndex(): Int {
        return (this.target as PagerScrollState).firstVisiblePage
    }

    override fun onDrag(position: Long, adjustment: SelectionMode): Boolean {
        // Uses the same checks as onStart, but changes no mode or begin position. It only applies
        // the selection at the new position with isStartOfSelection false.
        val controller = this.target as SelectionController
        if (controller.isEnabled && controller.value.annotatedText.text.length != 0) {
            val fieldState = controller.fieldState
            if (fieldState != null && fieldState.layoutResult != null) {
                applySelection(controller.value, position, false, adjustment)
                return true
            }
        }
        return false
    }

    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        // Only item id 0 is handled, by sending MenuAction.instance to the owner's event sink.
        // With no listener or any other id, this returns false.
        val listener = (this.target as PopupMenuHolder).listener
        var handled = false
        if (listener != null) {
            val owner = listener.owner
            if (menuItem.getItemId() == 0) {
                val viewModel = owner.viewModel
                (viewModel.eventSink as EventDispatcher).dispatch(MenuAction.instance)
                handled = true
            }
        }
        return handled
    }

    override fun visitNestedAnnotation(classId: ClassIdentifier?, name: SimpleName?): AnnotationArgumentVisitor? {
        return null
    }

    override fun calculateDistanceTo(index: Int): Float {
        val state = this.target as PagerScrollState
        val visiblePages = state.layoutInfo.visiblePages

        // A visible page's current offset is returned directly as the distance.
        var found: Any? = null
        for (item in visiblePages) {
            if ((item as MeasuredPage).index == index) {
                found = item
                break
            }
        }
        val page = found as PageItem?
        if (page == null) {
            // Otherwise the distance is estimated: the page difference times page size plus
            // spacing, minus the scrolled part of the current page. Index 5 with current page 2,
            // pageSize 300, spacing 20, fraction 0.5 and pageSizeWithSpacing 320 gives 3*320 - 160
            // = 800.
            val distance = (index - state.currentPage).toFloat()
            val pageSize = state.pageSize
            return distance * ((state.layoutInfoState.value as PagerLayout).pageSpacing + pageSize) -
                state.scrollPosition.offsetFractionState.floatValue * state.pageSizeWithSpacing
        }
        return (page as MeasuredPage).offset.toFloat()
    }

    override fun firstVisibleItemScrollOffset(): Int {
        return (this.target as PagerScrollState).firstVisiblePageOffset
    }
}
