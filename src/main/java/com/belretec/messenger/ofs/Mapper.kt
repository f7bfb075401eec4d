/*
 * Wraps one untyped target object and an integer kind, and turns each interface call into a cast
 * of target to the type that call expects, followed by a forwarded call. The secondary
 * constructors and companion factories are the normal way in: each picks a target and stamps the
 * kind that later branches test. A method called on a Mapper built for another role fails with
 * ClassCastException, so callers must keep each instance to the methods of its own role. Two
 * coded-output constructors also store this Mapper as the output's writer, so schema-driven
 * message writing flows output to schema to Mapper and back to output. The companion keeps a
 * lazily created shared instance.
 */
package com.belretec.messenger.ofs

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.MediaStore
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * Multi-purpose adapter: [kind] selects which role [target] plays.
 */
class Mapper(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : FabSize, MenuPresenterCallback, ThumbnailQuery, ContentInfoBuilder, ConfigReader, OptionConfig,
    SettingsContinuation, ResultCallback, InsetsListener, FontQueryWrapper, MetadataRepoLoader, ByteReader,
    DescriptorCopyBuilder, AsyncTransform, PageChangeListener, ValueProvider {

    /**
     * Kind 23 keeps only the application context. Every other kind takes the PrefsStorage
     * singleton and runs readAccount then readOptions on it before it becomes target, so those two
     * reads happen on every such construction.
     */
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            23 -> context.applicationContext
            else -> {
                PrefsStorage.getInstance(context).also {
                    it.readAccount()
                    it.readOptions()
                }
            }
        },
        kind,
    )

    /**
     * Kind 11 wraps a fresh Any in an ObjectHolder. Every other kind gets an empty HeaderParser
     * deque that grows on demand and that recycle uses as a pool.
     */
    constructor(kind: Int) : this(
        when (kind) {
            11 -> ObjectHolder(Any())
            else -> {
                // reading the table forces CharTable's static initialisation
                val chars = CharTable.chars
                ArrayDeque<HeaderParser>(0)
            }
        },
        kind,
    )

    /**
     * Checks for null first, then links both ways: target points at output, and output.writer
     * points back here. writeGroup and the other schema paths pass output.writer to the schema, so
     * the schema's field writes come back through these methods.
     */
    constructor(output: CodedOutput) : this(output, 15) {
        ProtoChecks.checkNotNull(output, "output")
        output.writer = this
    }

    /**
     * Same two-way link for the shaded output. Kind 14 is what the write methods test to take
     * their shaded branch.
     */
    constructor(output: ShadedCodedOutput) : this(output, 14) {
        ShadedProtoChecks.checkNotNull(output, "output")
        output.writer = this
    }

    /**
     * The name is not stored. Only the handler and kind 18 are kept, and then() uses the handler.
     */
    constructor(handler: CrashHandler, name: String) : this(handler, 18)

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, so
     * target can be null here. query and close both check for that.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        27,
    )

    constructor(data: ClipData, source: Int) : this(ContentInfoApi31.builderOf(data, source), 16)

    /**
     * requireNonNull throws NullPointerException when the wrapper holds no platform ContentInfo,
     * before any builder is made.
     */
    constructor(compat: ContentInfoWrapper) : this(
        run {
            ContentInfoApi31.ensureAvailable()
            val info = compat.impl.unwrap()
            Objects.requireNonNull(info)
            ContentInfoApi31.builderFrom(info as ContentInfo)
        },
        16,
    )

    /**
     * Throws ClassCastException when the config holds a non-null value for UNSUPPORTED_OPTION, and
     * returns normally otherwise.
     */
    fun checkCapabilities() {
        if ((getConfig() as OptionStore).retrieveOptionOrDefault(OptionConfig.UNSUPPORTED_OPTION, null) != null) {
            throw ClassCastException()
        }
    }

    /**
     * Valid only on the deque-backed instance. Dropping data and header stops a pooled parser from
     * keeping its last input alive. The lock guards the ArrayDeque, which is not thread-safe, and
     * the pool has no size limit.
     */
    @Synchronized
    fun recycle(parser: HeaderParser) {
        parser.data = null
        parser.header = null
        (target as ArrayDeque<HeaderParser>).offer(parser)
    }

    /**
     * Takes the Mapper monitor and then the storage lock, always in that order. SharedPreferences
     * apply() writes to memory at once and to disk in the background.
     */
    @Synchronized
    fun clear() {
        val storage = target as PrefsStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * On the shaded path the tag uses wire type 0 (varint), followed by one byte: 1 for true, 0
     * for false.
     */
    fun writeBool(fieldNumber: Int, value: Boolean) {
        when (kind) {
            14 -> {
                val output = target as ShadedCodedOutput
                output.writeTag(fieldNumber, 0)
                output.write((if (value) 1 else 0).toByte())
            }
            else -> (target as CodedOutput).writeBool(fieldNumber, value)
        }
    }

    /**
     * Always uses the shaded output, whatever the kind. Wire type 2 marks a length-delimited
     * field.
     */
    fun writeShadedBytes(fieldNumber: Int, value: ShadedByteSequence) {
        val output = target as ShadedCodedOutput
        output.writeTag(fieldNumber, 2)
        output.writeBytesNoTag(value)
    }

    /**
     * Always uses the unshaded output, whatever the kind.
     */
    fun writeBytes(fieldNumber: Int, value: ByteSequence) {
        (target as CodedOutput).writeBytes(fieldNumber, value)
    }

    /**
     * The value comes before the field number here, unlike the other writers. A double travels as
     * its IEEE 754 bit pattern, so 1.0 is written as fixed64 0x3FF0000000000000.
     */
    fun writeDouble(value: Double, fieldNumber: Int) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeFixed64(fieldNumber, value.toRawBits())
            else -> (target as CodedOutput).writeFixed64(fieldNumber, value.toRawBits())
        }
    }

    /**
     * Enums share the int32 varint encoding.
     */
    fun writeEnum(fieldNumber: Int, value: Int) {
        when (kind) {
            14 -> {
                val output = target as ShadedCodedOutput
                output.writeTag(fieldNumber, 0)
                output.writeInt32NoTag(value)
            }
            else -> (target as CodedOutput).writeInt32(fieldNumber, value)
        }
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeFixed32(fieldNumber, value)
            else -> (target as CodedOutput).writeFixed32(fieldNumber, value)
        }
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeFixed64(fieldNumber, value)
            else -> (target as CodedOutput).writeFixed64(fieldNumber, value)
        }
    }

    /**
     * Float travels as its 32-bit pattern, so 1.0f becomes 0x3F800000.
     */
    fun writeFloat(fieldNumber: Int, value: Float) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeFixed32(fieldNumber, value.toRawBits())
            else -> (target as CodedOutput).writeFixed32(fieldNumber, value.toRawBits())
        }
    }

    /**
     * A group is a start tag (wire type 3), then the body written by the schema through the
     * registered writer, then an end tag (wire type 4) with the same field number. Reordering
     * these three steps breaks the framing.
     */
    fun writeShadedGroup(fieldNumber: Int, value: Any?, schema: ShadedMessageSchema) {
        val message = value as ShadedMessage
        val output = target as ShadedCodedOutput
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Same start-body-end framing as the shaded version, on the unshaded output.
     */
    fun writeGroup(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val message = value as ProtoMessage
        val output = target as CodedOutput
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        when (kind) {
            14 -> {
                val output = target as ShadedCodedOutput
                output.writeTag(fieldNumber, 0)
                output.writeInt32NoTag(value)
            }
            else -> (target as CodedOutput).writeInt32(fieldNumber, value)
        }
    }

    /**
     * int64 and uint64 share one varint encoding, so a negative long is sent as its
     * two's-complement bits. For example, -1 becomes 2^64-1.
     */
    fun writeInt64(fieldNumber: Int, value: Long) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeUInt64(fieldNumber, value)
            else -> (target as CodedOutput).writeUInt64(fieldNumber, value)
        }
    }

    /**
     * Tag with wire type 2, then a uint32 the message computes for this schema, then the body. The
     * value must be written before the body it precedes.
     */
    fun writeShadedMessage(fieldNumber: Int, value: Any?, schema: ShadedMessageSchema) {
        val message = value as ShadedMessage
        val output = target as ShadedCodedOutput
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag((message as com.google.crypto.tink.shaded.protobuf.a).d(schema))
        schema.writeTo(message, output.writer)
    }

    fun writeMessage(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        (target as CodedOutput).writeMessage(fieldNumber, value as ProtoMessage, schema)
    }

    /**
     * Signed and unsigned fixed-width fields have identical bits, so sfixed32 reuses fixed32.
     */
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeFixed32(fieldNumber, value)
            else -> (target as CodedOutput).writeFixed32(fieldNumber, value)
        }
    }

    fun writeSFixed64(fieldNumber: Int, value: Long) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeFixed64(fieldNumber, value)
            else -> (target as CodedOutput).writeFixed64(fieldNumber, value)
        }
    }

    // zigzag-encoded
    fun writeSInt32(fieldNumber: Int, value: Int) {
        // Worked values: -1 gives (-1) xor (-2) = 1, 1 gives 0 xor 2 = 2, and -2 gives (-1) xor
        // (-4) = 3. Small magnitudes stay short varints whatever their sign.
        when (kind) {
            14 -> {
                val output = target as ShadedCodedOutput
                output.writeTag(fieldNumber, 0)
                output.writeUInt32NoTag((value shr 31) xor (value shl 1))
            }
            else -> (target as CodedOutput).writeUInt32(fieldNumber, (value shr 31) xor (value shl 1))
        }
    }

    // zigzag-encoded
    fun writeSInt64(fieldNumber: Int, value: Long) {
        // The arithmetic shr 63 spreads the sign bit. Long.MIN_VALUE gives (-1) xor 0 = -1, which
        // is 2^64-1 as unsigned.
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
            else -> (target as CodedOutput).writeUInt64(fieldNumber, (value shr 63) xor (value shl 1))
        }
    }

    fun writeUInt32(fieldNumber: Int, value: Int) {
        when (kind) {
            14 -> {
                val output = target as ShadedCodedOutput
                output.writeTag(fieldNumber, 0)
                output.writeUInt32NoTag(value)
            }
            else -> (target as CodedOutput).writeUInt32(fieldNumber, value)
        }
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        when (kind) {
            14 -> (target as ShadedCodedOutput).writeUInt64(fieldNumber, value)
            else -> (target as CodedOutput).writeUInt64(fieldNumber, value)
        }
    }

    /**
     * transform runs synchronously on the calling thread, and its result is wrapped in an
     * already-completed future. An exception from transform reaches the caller directly, not
     * through the future.
     */
    override fun apply(input: Any?): FutureResult {
        val transformed = (target as ValueFunction).transform(input)
        return FutureHelpers.immediateFuture(transformed)
    }

    override fun getConfig(): OptionSet = OptionStore.EMPTY

    /**
     * Each ConfigReader method from here on passes this to ConfigDefaults instead of doing its own
     * lookup.
     */
    override fun listOptions(): Set<*> = ConfigDefaults.listOptions(this)

    override fun getPriorities(option: ConfigOption): Set<*> = ConfigDefaults.getPriorities(this, option)

    override fun retrieveOption(option: ConfigOption): Any? = ConfigDefaults.retrieveOption(this, option)

    override fun getOptionPriority(option: ConfigOption): OptionPriority = ConfigDefaults.getOptionPriority(this, option)

    override fun retrieveOptionWithPriority(option: ConfigOption, priority: OptionPriority): Any? =
        ConfigDefaults.retrieveOptionWithPriority(this, option, priority)

    override fun retrieveOptionOrDefault(option: ConfigOption, defaultValue: Any?): Any? =
        ConfigDefaults.retrieveOptionOrDefault(this, option, defaultValue)

    override fun containsOption(option: ConfigOption): Boolean = ConfigDefaults.containsOption(this, option)

    override fun forEachOption(visitor: OptionVisitor) = ConfigDefaults.forEachOption(this, visitor)

    /**
     * Every descriptor-builder setter ignores its argument and returns this, so a chain of them
     * changes nothing.
     */
    override fun setOwner(owner: DeclarationOwner) = this

    /**
     * Returns target itself, not a copy.
     */
    override fun buildCopy(): BuiltDescriptor = target as SimpleFunction

    override fun hiddenForResolution() = this

    override fun withoutOriginal() = this

    override fun withSignatureChange() = this

    override fun withPreservedSource() = this

    override fun hiddenForClash() = this

    override fun setKind(kind: MemberKind) = this

    override fun putUserData() = this

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet) = this

    override fun setVisibility(visibility: DescriptorVisibility) = this

    override fun setName(name: DescriptorName) = this

    override fun setModality(modality: MemberModality) = this

    override fun setValueParameters(parameters: List<*>) = this

    override fun setSubstitution(substitution: SubstitutionSource?) = this

    override fun setTypeParameters(parameters: ParameterSource) = this

    override fun setReturnType(type: DescriptorType) = this

    /**
     * Builds a new ResolvedEntry from the holder's two parts on every call.
     */
    override fun get(): Any? {
        val holder = target as ArgumentHolder
        return ResolvedEntry(holder.first as EntryKey, holder.second as EntryValue)
    }

    /**
     * Height and width both report the collapsed size, so the reported box is square.
     */
    override fun getHeight(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.getCollapsedSize()
    }

    override fun getWidth(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.getCollapsedSize()
    }

    /**
     * Uses the uri's last path segment as the image id; for .../images/media/42 that is "42". A
     * null uri throws at the !!. Only the _data column is asked for.
     */
    override fun queryThumbnail(uri: Uri?): Cursor? {
     return (target as ContentResolver).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
        DATA_PROJECTION, "kind = 1 AND image_id = ?",
        arrayOf(uri!!.lastPathSegment),
        null)
    }

    /**
     * Returns null when no provider client was acquired. A RemoteException is logged and turned
     * into null, while other exceptions propagate.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Length comes before the buffer. Loops because InputStream.read may return fewer bytes than
     * requested. Example: length 10 with reads of 4 and 6 returns 10. With 3 bytes left before end
     * of stream it returns 3. Only an end of stream with nothing read throws.
     */
    @Throws(IOException::class)
    override fun read(length: Int, bs: ByteArray?): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        // With length 0 the loop never runs, and 0 is returned without touching the stream.
        while (totalBytesRead < length && bytesRead != -1) {
            bytesRead = ((target as InputStream).read(bs, totalBytesRead, length - totalBytesRead))
            if (bytesRead != -1)
                totalBytesRead += bytesRead
        }

        if (totalBytesRead == 0 && bytesRead == -1)
            throw EndOfFileException()

        return totalBytesRead
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val read: Int = (target as InputStream).read()
        if (read == -1)
            throw EndOfFileException()

        return read.toShort()
    }

    /**
     * Big-endian: the left call runs first, so bytes 0x12 then 0x34 give 0x1234 (4660).
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int = readUInt8().toInt() shl 8 or readUInt8().toInt()

    /**
     * Start and end padding are both the collapsed padding.
     */
    override fun getPaddingStart(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.getCollapsedPadding()
    }

    override fun getPaddingEnd(): Int {
        val fab = target as ExtendedFloatingActionButton
        return fab.getCollapsedPadding()
    }

    /**
     * Returns the count actually skipped, and 0 for negative n. Example: n=10 with 4 bytes left:
     * skip returns 4, then skip returns 0 and read hits end of stream, so it returns 4.
     */
    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        if (n < 0) return 0
        var toSkip = n
        while (toSkip > 0) {
            val skipped: Long = (target as InputStream).skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else { // Skip has no specific contract as to what it does when it is
// blocked. We should only assume that it skipped nothing if it did
// not read one byte, otherwise we might end up in an infinite loop.
                if ((target as InputStream).read() == -1) {
                    break; // reached EOF
                } else {
                    toSkip--
                }
            }
        }
        return n - toSkip
    }


    /**
     * Builds a new platform ContentInfo from the builder on each call and wraps it twice.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContentInfo((target as ContentInfo.Builder).build()))
    }

    /**
     * Releases the provider client only if one was acquired.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * Closing a submenu also closes its root menu, before the event goes to the presenter's
     * callback. With no callback, nothing is forwarded.
     */
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        (target as androidx.appcompat.widget.a).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * The presenter's own menu is declined with false. Any other menu must be a SubMenuModel or
     * the cast throws. The result is false when no callback is set.
     */
    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        val presenter: BasePresenter = target as androidx.appcompat.widget.a
        if (menu === presenter.menu) {
            return false
        }
        (menu as SubMenuModel).menuItem

        return presenter.callback?.onOpenSubMenu(menu) ?: false
    }

    /**
     * Page events are accepted and ignored.
     */
    override fun onPageScrolled(position: Int, offset: Float) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onFailure(th: Throwable) {
        // For kind 12, the opener is stopped under the session lock in every case. The session is
        // finished only when its state ordinal is 3, 5 or 6 and the failure is not a cancellation.
        // Every other kind just closes its resource.
        when (kind) {
            12 -> synchronized((target as CaptureSession).sessionLock) {
                (target as CaptureSession).opener.stop()
                val state = StateOrdinals.ordinalOf((target as CaptureSession).state)
                if ((state == 3 || state == 5 || state == 6) && th !is CancellationException) {
                    CameraLog.logError("CaptureSession", "Opening session with fail ".plus(StateNames.nameOf((target as CaptureSession).state)), th)
                    (target as CaptureSession).finish()
                }
            }
            else -> (target as ClosableResource).close()
        }
    }

    /**
     * These setters change the builder target, so they affect only ContentInfo objects built after
     * them.
     */
    override fun setExtras(extras: Bundle?) {
        ContentInfoApi31.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoApi31.setLinkUri(target as ContentInfo.Builder, linkUri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * Each call makes its own executor with at most one worker thread and an unbounded queue.
     * allowCoreThreadTimeOut lets that thread end after 15 idle seconds. The task receives this,
     * the callback and the executor.
     */
    override fun load(callback: MetadataLoaderCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val result = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(), threadFactory
        )

        result.allowCoreThreadTimeOut(true)
        result.execute(com.appsflyer.internal.b(this, callback, result, 19))
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        // Kind 7 copies the left, right and bottom insets (not the top) into the view and passes
        // the insets on unchanged. Any other kind treats target as a CoordinatorLayout.
        when (kind) {
            7 -> {
                val left = insets.getInsetLeft()
                val insetsView = target as InsetsAwareView
                insetsView.leftInset = left
                insetsView.rightInset = insets.getInsetRight()
                insetsView.bottomInset = insets.getInsetBottom()
                insetsView.updateInsets()

                return insets
            }
            else -> {
                val cl = target as CoordinatorLayout
                var applied = insets
                // Insets equal to the last ones seen skip all work, and the same object is
                // returned.
                if (cl.mLastInsets != insets) {
                    cl.mLastInsets = insets
                    val drawStatusBar: Boolean = insets.getInsetTop() > 0
                    cl.mDrawStatusBarBackground = drawStatusBar

                    // Drawing is skipped only when there is neither a status-bar background nor a
                    // view background.
                    cl.setWillNotDraw(!drawStatusBar && cl.background == null)

                    val impl = insets.impl
                    // Children with fitsSystemWindows and a behavior are visited in child order.
                    // Each receives the previous behavior's result, and the walk stops at the
                    // first that consumes.
                    if (!impl.isConsumed()) {
                        val childCount = cl.childCount
                        for (index in 0 until childCount) {
                            val child = cl.getChildAt(index)
                            val viewMap = ViewSupport.viewMap
                            val behavior = (child.layoutParams as CoordinatorLayout.LayoutParams).mBehavior
                            if (child.fitsSystemWindows && behavior != null) {
                                @Suppress("UNCHECKED_CAST")
                                applied = (behavior as CoordinatorLayout.Behavior<View>).onApplyWindowInsets(cl, child, applied)
                                if (applied.impl.isConsumed()) {
                                    break
                                }
                            }
                        }
                    }

                    cl.requestLayout()
                }

                return applied
            }
        }
    }

    /**
     * Null settings log a warning and yield a task already completed with null. Otherwise the
     * report task is fetched before the executor submission, and the two are combined with
     * whenAll.
     */
    override fun then(settings: Any?): Task<*> {
        val task: Task<*>
        if (settings == null) {
            CrashLogger.DEFAULT.warn(
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            task = TaskUtils.forResult(null)
        } else {
            val handler = target as CrashHandler
            val reportTask = CrashController.reportTask(handler.controller)
            val controller: CrashController = handler.controller
            task = TaskUtils.whenAll(
                Arrays.asList<Task<*>>(reportTask, controller.executor.submit(controller.state.value, null))
            )
        }

        return task
    }

    /**
     * Both dimensions use the collapsed size.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(fab.getCollapsedSize(), fab.getCollapsedSize())
    }

    /**
     * Success does nothing for any kind.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            12 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmField
        var instance: Mapper? = null

        @JvmField
        val DATA_PROJECTION = arrayOf("_data")

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Mapper {
            return initInstance(context.applicationContext)
        }

        @JvmStatic
        @Synchronized
        fun initInstance(context: Context): Mapper {
            val current = instance
            if (current != null) {
                return current
            }
            return Mapper(context, 0).also { instance = it }
        }

        @JvmStatic
        fun fromCameraCharacteristics(characteristics: CameraCharacteristicsWrapper): Mapper {
            val i = Build.VERSION.SDK_INT
            return (if (i >= 33) {
                val dynamicRangeProfiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (dynamicRangeProfiles != null) {
                    StateChecks.checkState(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        i >= 33
                    )

                    Mapper(DynamicRangeProfilesWrapper(dynamicRangeProfiles), 22)
                } else {
                    null
                }
            } else {
                null
            }) ?: DynamicRangeDefaults.DEFAULT
        }

        @JvmStatic
        fun ofCollectionItem(rowIndex: Int, rowSpan: Int, selected: Boolean, columnIndex: Int, columnSpan: Int): Mapper {
            return Mapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 2)
        }
    }
}
