/*
 * Groups unrelated static helpers on one class whose only instance state is the mode read by the
 * UTF-8 validator. The UTF-8 work comes in two shapes: findMalformedUtf8 scans a range and reports
 * 0, -1 or the state of an unfinished tail, handing such tails to decodeUtf8Partial or Utf8Codec,
 * while the decodeTwo/Three/FourByteUtf8 helpers write decoded chars and throw
 * InvalidProtocolBufferException on bad input. The bounds checks build their messages through
 * describeIndexError and ColorScheme.format before throwing. Two composer-driven functions render
 * a destination host and its entry stack, and the tracing helpers share three mutable companion
 * fields that cache reflective lookups below API 29.
 */
package com.belretec.messenger.support

import androidx.lifecycle.LifecycleOwner

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.mapbox.bindgen.Value
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.log2
import kotlin.math.pow
import no.norsatix.tienda.R

/**
 * The instance holds only mode, which findMalformedUtf8 reads; every other member lives in the
 * companion and needs no instance.
 */
class FileSizeFormatter(@JvmField val mode: Int) {

	/**
	 * Scans [bytes] from [start] to [limit] as UTF-8. Returns 0 when the input is complete and
	 * well-formed, -1 when it is malformed, and otherwise the state of a trailing incomplete sequence.
	 * Mode 0 indexes the array directly; any other mode reads through [UnsafeBytes].
	 */
	fun findMalformedUtf8(bytes: ByteArray, start: Int, limit: Int): Int {
		when (mode) {
			0 -> {
				var index = start
				// Skip the leading run of ASCII bytes.
				while (index < limit && bytes[index] >= 0) {
					index++
				}
				if (index < limit) {
					while (index < limit) {
						val next = index + 1
						// Bytes are signed. 0..127 is ASCII, -128..-65 are 10xxxxxx trailing
						// bytes, and lead bytes start at -64, so the thresholds below sort leads
						// by their high bits.
						val lead = bytes[index].toInt()
						if (lead < 0) {
							// A lead of -32 or above (0xE0 and up) starts a three- or four-byte
							// sequence. Anything lower is a two-byte lead or a stray trailing
							// byte.
							if (lead >= -32) {
								if (lead < -16) {
									// Three-byte sequence.
									if (next < limit - 1) {
										val third = index + 2
										val second = bytes[next].toInt()
										// Rejects 0xE0 followed by a byte below 0xA0, which is
										// overlong. Also rejects 0xED followed by 0xA0 or above,
										// which are UTF-16 surrogates. Example: E0 80 80 fails
										// here.
										if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
											index += 3
											if (bytes[third] > -65) {
												return -1
											}
											continue
										}
										return -1
									}
								} else if (next < limit - 2) {
									// Four-byte sequence.
									val third = index + 2
									var second = bytes[next].toInt()
									if (second <= -65) {
										// Adding 112 and folding the lead's low bits into the top
										// of the int leaves the two top bits zero only when the
										// code point stays within U+10000..U+10FFFF. Example: F0
										// 8F gives -1 after the shift and is rejected, while F0 90
										// gives 0 and passes.
										second += 112
										if ((second + (lead shl 28)) shr 30 == 0) {
											val fourth = index + 3
											if (bytes[third] <= -65) {
												index += 4
												if (bytes[fourth] > -65) {
													return -1
												}
												continue
											}
											return -1
										}
									}
									return -1
								}
								// Reached when a three- or four-byte lead has too few bytes before
								// limit. The tail is reported as a state, not as an error.
								return Utf8Codec.incompleteStateFor(bytes, next, limit)
							}
							// Two-byte sequence.
							if (next >= limit) {
								// A two-byte lead as the final byte is returned as the state. Here
								// lead is below -32, so it never collides with -1.
								return lead
							}
							// -62 is 0xC2. 0xC0 and 0xC1 could only encode ASCII overlong, and
							// values below -64 are stray trailing bytes, so all of these reach the
							// -1.
							if (lead >= -62) {
								index += 2
								if (bytes[next] <= -65) {
									continue
								}
							}
							return -1
						}
						// A non-negative byte inside the loop is ASCII and advances by one.
						index = next
					}
				}
				return 0
			}
			else -> {
				// OR keeps a set sign bit from any operand. The result is therefore negative
				// exactly when start or limit is negative or limit exceeds the array length.
				if (((bytes.size - limit) or (start or limit)) < 0) {
					throw ArrayIndexOutOfBoundsException(
						String.format("Array length=%d, index=%d, limit=%d", bytes.size, start, limit)
					)
				}
				val offset = start.toLong()
				val length = (limit - offset).toInt()
				var asciiCount: Int
				// The up-front ASCII run is measured only for ranges of 16 bytes or more. Shorter
				// ranges enter the main loop at their first byte.
				if (length >= 16) {
					var scanAddress = offset
					asciiCount = 0
					while (true) {
						if (asciiCount >= length) {
							asciiCount = length
							break
						}
						val nextAddress = scanAddress + 1L
						if (UnsafeBytes.getByte(bytes, scanAddress) < 0) {
							break
						}
						asciiCount++
						scanAddress = nextAddress
					}
				} else {
					asciiCount = 0
				}
				// remaining counts the bytes from address onward that are not yet consumed.
				var remaining = length - asciiCount
				var address = offset + asciiCount
				while (true) {
					var lead = 0
					// Consumes ASCII bytes. On a negative byte it stops with address already past
					// the lead, while remaining still counts that lead.
					while (remaining > 0) {
						val nextAddress = address + 1L
						lead = UnsafeBytes.getByte(bytes, address).toInt()
						if (lead < 0) {
							address = nextAddress
							break
						}
						remaining--
						address = nextAddress
					}
					// remaining reaches 0 only after every byte was consumed, which means the
					// range ended on a complete sequence.
					if (remaining == 0) {
						return 0
					}
					// trailing is the number of bytes after the lead within the range. Example:
					// lead E2 with one byte after it gives trailing 1, too few for three bytes, so
					// decodeUtf8Partial packs the state.
					val trailing = remaining - 1
					if (lead < -32) {
						if (trailing == 0) {
							return lead
						}
						// Subtracts the lead and one continuation byte. A lead below -62 still
						// passes through here, but the method then returns -1.
						remaining -= 2
						if (lead >= -62) {
							val nextAddress = address + 1L
							if (UnsafeBytes.getByte(bytes, address) <= -65) {
								address = nextAddress
								continue
							}
						}
						return -1
					} else {
						if (lead < -16) {
							if (trailing < 2) {
								return decodeUtf8Partial(address, bytes, lead, trailing)
							}
							remaining -= 3
							val nextAddress = address + 1L
							val second = UnsafeBytes.getByte(bytes, address).toInt()
							// Applies the same overlong and surrogate rules as the array path.
							if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
								// address skips both continuation bytes. The third byte is read
								// through nextAddress, which was taken before the jump.
								address += 2L
								if (UnsafeBytes.getByte(bytes, nextAddress) <= -65) {
									continue
								}
							}
						} else {
							if (trailing < 3) {
								return decodeUtf8Partial(address, bytes, lead, trailing)
							}
							remaining -= 4
							val nextAddress = address + 1L
							var second = UnsafeBytes.getByte(bytes, address).toInt()
							if (second <= -65) {
								second += 112
								if ((second + (lead shl 28)) shr 30 == 0) {
									val thirdAddress = address + 2L
									if (UnsafeBytes.getByte(bytes, nextAddress) <= -65) {
										address += 3L
										if (UnsafeBytes.getByte(bytes, thirdAddress) <= -65) {
											continue
										}
									}
								}
							}
						}
						return -1
					}
				}
			}
		}
	}

	companion object {

		/**
		 * Only isTraceEnabled fills this, on API below 29. writeTraceCounter reads it, so it
		 * passes 0 until isTraceEnabled has run.
		 */
		@JvmField
		var traceTagApp: Long = 0L

		/**
		 * Cached by the first isTraceEnabled call below API 29. It stays null while the lookup
		 * fails, so a failed lookup is retried on every call.
		 */
		@JvmField
		var isTagEnabledMethod: Method? = null

		/**
		 * Cached by the first writeTraceCounter call below API 29, with the same retry behavior
		 * when the lookup fails.
		 */
		@JvmField
		var traceCounterMethod: Method? = null

		/**
		 * Emits one layout node whose children are the stack's entries. Per-destination entries
		 * live in a remembered EntryStackState that survives recompositions.
		 */
		@JvmStatic
		fun renderEntryStack(
			destination: Destination,
			modifier: UiModifier?,
			content: EntryContent?,
			composer: ComposeContext,
			changed: Int
		) {
			val impl = composer as ComposeContextImpl
			impl.startRestartGroup(-1316639904)
			// Each parameter owns three bits in changed and dirty: destination at bits 1-3,
			// modifier at 4-6, content at 7-9. An empty slot is filled by asking the composer: 4,
			// 32 or 256 means changed, and 2, 16 or 128 means the same.
			var dirty = if ((changed and 6) == 0) {
				(if (impl.changed(destination)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.changedInstance(content)) 256 else 128)
			}
			// 0x93 selects the same-bit of all three slots plus bit 0. A result equal to 146 means
			// all three are unchanged and bit 0 is clear, so the body is skipped when the composer
			// allows it.
			if ((dirty and 0x93) == 146 && impl.isSkipping()) {
				impl.skipToGroupEnd()
			} else {
				// On first composition the slot holds SlotMarkers.EMPTY, so a new state is stored.
				// Later passes get the same instance back.
				var remembered = impl.rememberedValue()
				if (remembered === SlotMarkers.EMPTY) {
					remembered = EntryStackState()
					impl.updateRememberedValue(remembered)
				}
				val state = remembered as EntryStackState
				impl.startReplaceGroup(-1256811491)
				val entries = state.entries
				// Rebuild the entry list whenever the current destination changes.
				if (destination != state.current) {
					state.current = destination
					// Existing keys are kept and the destination is appended only if it is absent;
					// DestinationOrdering.arrange then sets the order. Example: entries [A, B] and
					// destination C give visible [A, B, C] before arranging.
					val keys = ArrayList<Destination>(entries.size)
					val keyCount = entries.size
					for (index in 0 until keyCount) {
						keys.add(entries[index].key as Destination)
					}
					val visible = keys.toMutableList()
					if (!visible.contains(destination)) {
						visible.add(destination)
					}
					entries.clear()
					val ordered = DestinationOrdering.arrange(visible)
					val orderedCount = ordered.size
					for (index in 0 until orderedCount) {
						val item = ordered[index] as Destination
						// Each entry's lambda is remembered under a fixed key. It captures its own
						// destination, the current one, the full visible list and the state.
						entries.add(
							StackEntry(
								item,
								ComposableLambdas.remember(
									-1654683077,
									EntryStackLambda(item, destination, visible, state, 2),
									impl
								)
							)
						)
					}
				}
				impl.endGroup(false)
				val policy = BoxPolicies.measurePolicy(BoxAlignments.TOP_START, false)
				val keyHash = impl.compoundKeyHash
				val locals = impl.currentLocals()
				val materialized = ModifierMaterializer.materialize(impl, modifier)
				val factory = UiNodeOps.CONSTRUCTOR
				if (impl.applier !is NodeApplier) {
					ComposeRuntime.invalidApplier()
				}
				impl.startReusableNode()
				// The node is created while inserting and reused otherwise. The setters below run
				// against whichever node is current.
				if (impl.inserting) {
					impl.createNode(factory)
				} else {
					impl.useNode()
				}
				NodeUpdater.set(impl, policy, UiNodeOps.SET_MEASURE_POLICY)
				NodeUpdater.set(impl, locals, UiNodeOps.SET_LOCALS)
				val setKeyHash = UiNodeOps.SET_KEY_HASH
				// The key hash is written when inserting or when the stored value differs from the
				// current compound key hash.
				if (impl.inserting || impl.rememberedValue() != keyHash) {
					KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
				}
				NodeUpdater.set(impl, materialized, UiNodeOps.SET_MODIFIER)
				// The state keeps the recompose scope from the latest pass that was not skipped.
				state.scope = ComposeRuntime.currentScope(impl)
				impl.startReplaceGroup(1748085441)
				val count = entries.size
				for (index in 0 until count) {
					val entry = entries[index]
					val key = entry.key as Destination
					// Each entry is wrapped in a movable group keyed by its destination, which
					// ties the group to the key rather than to the entry's index.
					impl.startMovableGroup(1201076541, key)
					val slot = ComposableLambdas.remember(-1135367807, EntryContentLambda(20, content, key), impl)
					entry.content.invoke(slot, impl, 6)
					impl.endGroup(false)
				}
				impl.endGroup(false)
				impl.endGroup(true)
			}
			// When a restart scope exists, its block re-runs this call with the same destination,
			// modifier, content and changed flags.
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = EntryStackRestart(destination, modifier, content, changed, 16)
			}
		}

		/**
		 * Reads the host's current destination, keeps a DestinationEffect launched for it, and
		 * delegates the rendering to renderEntryStack.
		 */
		@JvmStatic
		fun renderDestinationHost(
			host: DestinationHost,
			modifier: UiModifier?,
			content: EntryContent?,
			composer: ComposeContext,
			changed: Int,
			defaults: Int
		) {
			val impl = composer as ComposeContextImpl
			impl.startRestartGroup(464178177)
			var dirty = if ((changed and 6) == 0) {
				(if (impl.changed(host)) 4 else 2) or changed
			} else {
				changed
			}
			// Bit 2 of defaults marks an omitted modifier and bit 4 an omitted content. An omitted
			// slot gets 0x30 or 0x180 set directly, so the composer is never asked about it.
			val modifierDefault = 2 and defaults
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
			}
			val contentDefault = 4 and defaults
			if (contentDefault != 0) {
				dirty = dirty or 0x180
			} else if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.changedInstance(content)) 256 else 128)
			}
			var currentModifier = modifier
			var currentContent = content
			if ((dirty and 0x93) == 146 && impl.isSkipping()) {
				impl.skipToGroupEnd()
			} else {
				// Defaults are substituted only when the body runs. The restart block captures
				// currentModifier and currentContent as they stand after this step.
				if (modifierDefault != 0) {
					currentModifier = EmptyModifier.INSTANCE
				}
				if (contentDefault != 0) {
					currentContent = EntryContentDefaults.DEFAULT
				}
				val destination = host.current.value as Destination
				val environment = impl.consume(HostLocals.ENVIRONMENT) as HostEnvironment
				// The effect is rebuilt on first composition or when the destination or the
				// consumed environment differs from the previous pass.
				val invalid = impl.changed(destination) or impl.changedInstance(environment)
				var effect = impl.rememberedValue()
				if (invalid || effect === SlotMarkers.EMPTY) {
					effect = DestinationEffect(destination, environment, null)
					impl.updateRememberedValue(effect)
				}
				// Effects.launch receives the remembered effect together with destination as its
				// key.
				Effects.launch(impl, destination, effect as Function2<*, *, *>)
				// dirty and 0x3f0 keeps only the modifier and content slots, which sit at the same
				// positions in renderEntryStack's parameters. The destination slot is cleared, so
				// renderEntryStack asks the composer about the destination itself.
				renderEntryStack(host.current.value as Destination, currentModifier, currentContent, impl, dirty and 0x3f0)
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.block = DestinationHostRestart(host, currentModifier, currentContent, changed, defaults, 4)
			}
		}

		@JvmStatic
		fun describeIndexError(index: Int, size: Int, desc: String): String {
			return when {
				index < 0 -> ColorScheme.format("%s (%s) must not be negative", desc, index)
				size < 0 -> throw IllegalArgumentException("negative size: $size")
				else -> ColorScheme.format("%s (%s) must not be greater than size (%s)", desc, index, size)
			}
		}

		@JvmStatic
		fun decodeUtf8Partial(
			address: Long,
			bytes: ByteArray,
			prev: Int,
			remaining: Int
		): Int {
			return when (remaining) {
				0 -> if (prev > -12) -1 else prev
				1 -> {
					val second = UnsafeBytes.getByte(bytes, address).toInt()
					if (prev <= -12 && second <= -65) prev xor (second shl 8) else -1
				}
				2 -> {
					val second = UnsafeBytes.getByte(bytes, address).toInt()
					val third = UnsafeBytes.getByte(bytes, address + 1L).toInt()
					if (prev <= -12 && second <= -65 && third <= -65) {
						(second shl 8) xor prev xor (third shl 16)
					} else {
						-1
					}
				}
				else -> {
					throw AssertionError()
				}
			}
		}

		@JvmStatic
		fun isAsciiByte(byte: Byte): Boolean = byte >= 0

		// True when the byte is not a 10xxxxxx trailing byte.
		@JvmStatic
		fun isContinuationByte(byte: Byte): Boolean = byte > (-0x41).toByte()

		@JvmStatic
		fun isTraceEnabled(): Boolean {
			if (Build.VERSION.SDK_INT >= 29) {
				return Api29Impl.isEnabled()
			} else {
				try {
					if (isTagEnabledMethod == null) {
						traceTagApp = android.os.Trace::class.java
							.getField("TRACE_TAG_APP").getLong(null)
						isTagEnabledMethod = android.os.Trace::class.java
							.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
					}

					val enabled = isTagEnabledMethod!!.invoke(null, traceTagApp)
					return enabled as Boolean
				} catch (e: Exception) {
					logReflectionError("isTagEnabled", e)
					return false
				}

			}
		}

		@JvmStatic
		fun byteCountToDisplaySize(size: Long): String {
			val power = log2(if (size != 0L) size.toDouble() else 1.0)
			val roundedPower: Int = power.toInt() / 10
			// Plain bytes get no decimals, KB gets one, and larger units get two.
			val digits = when (roundedPower) {
				0 -> 0
				1 -> 1
				else -> 2
			}
			val units = arrayOf("", "K", "M", "G")
			val value = size / 2.0.pow(roundedPower.times(10.0))
			return String.format(Locale.getDefault(), "%.${digits}f ${units[roundedPower]}B", value)
		}

		@JvmStatic
		fun Context.queryFileInfo(uri: Uri): FileDetails? = runCatching {
			contentResolver.query(uri, null, null, null, null)?.use {
				it.moveToFirst()

				FileDetails(
					uri,
					it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME).let(it::getString),
					it.getLong(it.getColumnIndex(MediaStore.MediaColumns.SIZE)),
					it.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE).let(it::getString)
				)
			}
		}.getOrNull()

		@JvmStatic
		fun JsonFormat.classifyKind(desc: SerialDescriptor): PolyKind {
			val kind = desc.kind
			return if (kind is PolymorphicKind) PolyKind.POLY_OBJ
			else if (kind == ListKind) PolyKind.LIST
			else if (kind == MapKind) {
				var keyDescriptor = desc.getElementDescriptor(0)
				keyDescriptor = keyDescriptor.unwrapInline(module)
				val keyKind = keyDescriptor.kind
				// Maps with primitive or enum keys are MAP. Structured keys are accepted only
				// when allowStructuredMapKeys is set, and then the map is treated as a LIST.
				if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
					PolyKind.MAP
				} else if (!json.allowStructuredMapKeys) {
					throw ErrorUtils.invalidKey(keyDescriptor)
				} else {
					PolyKind.LIST
				}
			} else {
				PolyKind.OBJ
			}
		}

		@JvmStatic
		fun matchesKeyCode(keyCode: Int, event: KeyEvent): Boolean {
			return (UiSupport.keyOf(event) shr 32).toInt() == keyCode
		}

		@JvmStatic
		fun logReflectionError(methodName: String, e: Exception) {
			when (e) {
				is InvocationTargetException -> {
					val cause = e.cause
					if (cause is RuntimeException)
						throw cause
					throw RuntimeException(cause)
				}
				else -> Log.v("Trace", "Unable to call $methodName via reflection", e)
			}
		}

		@JvmStatic
		fun lenientFormat(template: String, vararg args: Any?): String {
			// The caller's array is updated in place with the rendered arguments.
			@Suppress("UNCHECKED_CAST")
			val values = args as Array<Any?>
			var index = 0
			for (i in values.indices) {
				val original = values[i]
				val rendered: Any = if (original == null) {
					"null"
				} else {
					try {
						original.toString()
					} catch (e: Exception) {
						// When toString throws an Exception, the argument is shown as
						// <className@identityHash threw ExceptionClass>, and the failure is logged
						// as a warning.
						val className = original.javaClass.name
						val hash = Integer.toHexString(System.identityHashCode(original))
						val description = StringBuilder(hash.length + className.length + 1)
							.append(className).append('@').append(hash).toString()
						Logger.getLogger("com.google.common.base.Strings")
							.log(Level.WARNING, "Exception during lenientFormat for $description", e)
						val errorName = e.javaClass.name
						StringBuilder(errorName.length + description.length + 9)
							.append("<").append(description).append(" threw ").append(errorName).append(">")
							.toString()
					}
				}
				values[i] = rendered
			}
			// The capacity estimate allows 16 chars per argument plus the template length.
			val builder = StringBuilder(values.size * 16 + template.length)
			var position = 0
			while (index < values.size) {
				val found = template.indexOf("%s", position)
				if (found == -1) {
					break
				}
				builder.append(template, position, found)
				builder.append(values[index])
				// Moves past the two-character marker so the next search starts after it.
				position = found + 2
				index++
			}
			builder.append(template, position, template.length)
			if (index < values.size) {
				builder.append(" [")
				builder.append(values[index])
				for (rest in index + 1 until values.size) {
					builder.append(", ")
					builder.append(values[rest])
				}
				builder.append(']')
			}
			return builder.toString()
		}

		@JvmStatic
		suspend fun NodeDelegate.bringIntoView(bounds: Bounds?) {
			if (!(this as UiNode).node.isAttached) {
				return
			}
			val coordinates = UiSupport.requireCoordinates(this)
			// Attachment is checked again after requireCoordinates. Because of the fallback,
			// parent is null only when the node is detached.
			val parent: IntoViewParent? = if (!(this as UiNode).node.isAttached) {
				null
			} else {
				NodeTraversal.findAncestor(this, IntoViewParentKey.KEY) as IntoViewParent?
					?: DefaultIntoViewParent(this)
			}
			if (parent == null) {
				return
			}
			parent.bringChildIntoView(coordinates, BoundsLambda(18, bounds, coordinates))
		}

		@JvmStatic
		fun SerialDescriptor.unwrapInline(module: SerialModule): SerialDescriptor {
			var inlineDescriptor = this
			if (inlineDescriptor.kind == ContextualKind) {
				// Resolve a contextual descriptor through the module before unwrapping it.
				val capturedClass = ClassDescriptor.of(inlineDescriptor)
				val contextualDescriptor = capturedClass?.let { module.getContextual(it, emptyList())?.descriptor }
				if (contextualDescriptor != null) {
					inlineDescriptor = contextualDescriptor.unwrapInline(module) ?: this
				}
			} else if (inlineDescriptor.isInline) {
				inlineDescriptor = inlineDescriptor.getElementDescriptor(0).unwrapInline(module)
			}

			return inlineDescriptor
		}

		@JvmStatic
		fun checkIndexBounds(index: Int, size: Int) {
			if (index < 0 || index >= size) {
				val desc = when {
					index < 0 -> ColorScheme.format("%s (%s) must not be negative", "index", index)
					size < 0 -> throw IllegalArgumentException("negative size: $size")
					else -> ColorScheme.format(
						"%s (%s) must be less than size (%s)", "index", index, size
					)
				}

				throw IndexOutOfBoundsException(desc)
			}
		}

		@JvmStatic
		fun checkRangeBounds(start: Int, end: Int, size: Int) {
			if (start < 0 || end < start || end > size) {
				val desc = when {
					start !in 0..size -> describeIndexError(start, size, "start index")
					end !in 0..size -> describeIndexError(end, size, "end index")
					else -> ColorScheme.format(
						"end index (%s) must not be less than start index (%s)", end, start
					)
				}

				throw IndexOutOfBoundsException(desc)
			}
		}

		@JvmStatic
		@Throws(InvalidProtocolBufferException::class)
		fun decodeTwoByteUtf8(byte0: Byte, byte1: Byte, resultArr: CharArray, resultPos: Int) {
			// Overlong lead byte OR no trailing byte
			if (byte0 < (-0x3E).toByte() || isContinuationByte(byte1)) {
				throw InvalidProtocolBufferException.a()
			}
			resultArr[resultPos] = (((byte0.toInt() and 0x1F) shl 0x06) or (byte1.toInt() and 0x3F)).toChar()
		}

		@JvmStatic
		@Throws(InvalidProtocolBufferException::class)
		fun decodeThreeByteUtf8(
			byte0: Byte,
			byte1: Byte,
			byte2: Byte,
			resultArr: CharArray,
			resultPos: Int
		) {
			// No trailing bytes                     OR overlong encoding
			if (isContinuationByte(byte1) || (byte0 == (-0x20).toByte() && byte1 < (-0x60).toByte())
				// surrogate & higher than surrogate range
				|| (byte0 == (-0x13).toByte() && byte1 >= (-0x60).toByte())
				// No trailing bytes
				|| isContinuationByte(byte2)
			) {
				throw InvalidProtocolBufferException.a()
			}
			resultArr[resultPos] =
				(((byte0.toInt() and 0x0F) shl 0x0C) or ((byte1.toInt() and 0x3F) shl 0x06) or (byte2.toInt() and 0x3F))
					.toChar()
		}

		@JvmStatic
		@Throws(InvalidProtocolBufferException::class)
		fun decodeFourByteUtf8(
			byte0: Byte,
			byte1: Byte,
			byte2: Byte,
			byte3: Byte,
			resultArr: CharArray,
			resultPos: Int
		) {
			// No trailing bytes OR (overlong encoding OR code point beyond range)
			if (isContinuationByte(byte1)
				|| ((byte1 + 0x70) + (byte0.toInt() shl 28)) shr 30 != 0
				|| isContinuationByte(byte2)
				|| isContinuationByte(byte3)
			) {
				throw InvalidProtocolBufferException.a()
			}
			val codePoint = ((byte0.toInt() and 0x07) shl 0x12) or
				((byte1.toInt() and 0x3F) shl 0x0C) or
				((byte2.toInt() and 0x3F) shl 0x06) or
				(byte3.toInt() and 0x3F)

			// 0xD7C0 is 0xD800 minus 0x40, which folds the subtraction of 0x10000 into the high
			// surrogate.
			resultArr[resultPos] = ((codePoint ushr 10) + 0xD7C0).toChar()
			resultArr[resultPos + 1] = ((codePoint and 0x3FF) + 0xDC00).toChar()
		}

		@JvmStatic
		fun String.truncateTraceName(): String {
			val maxLength = 127
			return if (length <= maxLength) {
				this
			} else {
				substring(0, maxLength)
			}
		}

		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun Value.unwrapToExpression(): Expression {
			when (val result = contents) {
				is Double -> return Expression.fromDouble(result)
				is Long -> return Expression.fromLong(result)
				is Boolean -> return Expression.fromBoolean(result)
				is String -> return Expression.fromString(result)
				is List<*> -> {
					val list = result as List<Value>
					// list.first() throws NoSuchElementException for an empty list.
					val firstItem = list.first().contents
					val tag = if (firstItem is String) firstItem else null
					if (tag == null) {
						return Expression(list)
					}
					// For "literal", the last element holds the payload. A list payload is
					// converted item by item. A map payload is converted per value and then turned
					// back into Values through ValueConverter. Any other payload falls through to
					// the generic operator path.
					if ("literal" == tag) {
						when (val data = list.last().contents) {
							is List<*> -> {
								val literalList = data as List<Value>
								val convertedList = ArrayList<Expression>()
								for (item in literalList) {
									convertedList.add(item.unwrapToExpression())
								}
								val builder = Expression.ExpressionBuilder("literal")
								builder.add(Expression(convertedList))
								return builder.build()
							}
							is HashMap<*, *> -> {
								val literalMap = data as HashMap<String, Value>
								val convertedMap = HashMap<String, Expression>()
								for ((key, item) in literalMap) {
									convertedMap[key] = item.unwrapToExpression()
								}
								val valueMap = HashMap<String, Value>()
								for ((key, item) in convertedMap) {
									valueMap[key] = ValueConverter.toValue(item)
								}
								val builder = Expression.ExpressionBuilder("literal")
								builder.add(Expression(valueMap))
								return builder.build()
							}
						}
					} else if ("image" == tag) {
						val imageBuilder = Expression.ImageBuilder()
						// Every element after the tag becomes an argument of the image expression.
						val arguments = list.drop(1)
						for (argument in arguments) {
							imageBuilder.add(argument.unwrapToExpression())
						}

						return imageBuilder.build()
					}

					// Any other tag becomes the operator, with the remaining elements converted as
					// arguments. Example: ["get", "name"] gives a get expression with one string
					// argument.
					val argumentsx = list.drop(1)
					val builderx = Expression.ExpressionBuilder(tag)
					for (argument in argumentsx) {
						builderx.add(argument.unwrapToExpression())
					}

					return builderx.build()
				}
				is HashMap<*, *> -> {
					val literalMap = result as HashMap<String, Value>
					return Expression(literalMap)
				}
			}

			throw UnsupportedOperationException("unable to unwrap to Expression: $this")
		}

		@JvmStatic
		fun View.setViewLifecycleOwner(owner: LifecycleOwner?) {
			// Stores owner under the view's R.id.view_tree_lifecycle_owner tag; passing null
			// stores null there.
			setTag(R.id.view_tree_lifecycle_owner, owner)
		}

		@JvmStatic
		fun writeTraceCounter(traceCounter: Int, counterName: String) {
			if (Build.VERSION.SDK_INT >= 29) {
				Api29Impl.counter(traceCounter, counterName.truncateTraceName())
			} else {
				val traceName = counterName.truncateTraceName()
				try {
					if (traceCounterMethod == null) {
						traceCounterMethod = android.os.Trace::class.java
							.getMethod(
								"traceCounter",
								Long::class.javaPrimitiveType,
								String::class.java,
								Int::class.javaPrimitiveType
							)
					}
					traceCounterMethod!!.invoke(null, traceTagApp, traceName, traceCounter)
				} catch (e: Exception) {
					logReflectionError("traceCounter", e)
				}
			}
		}

		@JvmStatic
		fun View.findLifecycleOwner(): LifecycleOwner? = SequenceOps.firstOrNull(
			SequenceOps.mapNotNull(
				SequenceSources.generate(ViewTreeLambdas.NEXT, this),
				ViewTagLambdas.LIFECYCLE_OWNER
			)
		) as LifecycleOwner?
	}
}
