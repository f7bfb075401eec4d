/*
 * Dispatches a single-argument callback to one of three behaviours chosen by kind. The behaviours
 * are styling a circle layer as one band of a clustering ramp, pruning stale entries from a
 * composition scope's tracked map, or running a numbered text-editing command on a selection
 * layout. The constructor values become shared fields that each branch casts to the type it needs,
 * so a caller must pair each kind with matching arguments. The three-argument constructor always
 * picks kind 2, the text branch, and every call that completes returns Unit.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Value

class MultiCaseAction : LambdaBase, Function1<Any?, Any?> {
	/**
	 * kind picks the branch in invoke: 0 styles a layer, 1 prunes a map, and any other value runs
	 * text commands. intArg serves as the list index in kind 0, as the expected token in kind 1,
	 * and as the input to toZeroBasedIndex in the text branch.
	 */
	@JvmField
	val kind: Int
	@JvmField
	val firstArg: Any?
	@JvmField
	val intArg: Int
	@JvmField
	val secondArg: Any?

	constructor(index: Int, ml: FilterScreenParams, filter: ProtoMessage2) : super(1) {
		this.kind = 2
		this.intArg = index
		this.firstArg = ml
		this.secondArg = filter
	}

	/**
	 * Note that intArg comes before kind in this parameter list.
	 */
	constructor(intArg: Int, kind: Int, firstArg: Any?, secondArg: Any?) : super(1) {
		this.kind = kind
		this.firstArg = firstArg
		this.intArg = intArg
		this.secondArg = secondArg
	}

	override fun invoke(p1: Any?): Any? {
		val index = intArg
		when (kind) {
			0 -> {
				val circleLayer = p1 as CircleLayerScope
				val itemCount = firstArg as List<*>
				// Each list item is a Pair whose first is the point-count threshold and whose
				// second is a colour int; its top byte becomes the alpha, so 0x80 gives 128 / 255
				// ≈ 0.50.
				val data = ((itemCount[index] as Pair<*, *>).second as Number).toInt()
				val layer: StyleLayerBase = circleLayer as CircleStyleLayer
				val rgbaColor = RgbaColorBuilder(data, (data shr 24 and 0xFF) / 255.0)
				val rgbaBuilder: StyleExpression.Builder = StyleExpression.OperatorBuilder("rgba")
				rgbaColor.invoke(rgbaBuilder)
				layer.setProperty(NamedValue("circle-color", rgbaBuilder.build()))
				// The radius is set only when the holder has one, and its expression is preferred
				// over its plain number.
				val circleRadius = (secondArg as CircleStyleHolder).circleRadius
				if (circleRadius != null) {
					val circleRadiusExpression: Value? = circleRadius.expression
					if (circleRadiusExpression == null) {
						layer.setProperty(NamedValue("circle-radius", circleRadius.number))
					} else {
						layer.setProperty(NamedValue("circle-radius", circleRadiusExpression as StyleExpression))
					}
				}
				// point_count is wrapped in to-number so that the comparisons below compare
				// numbers.
				val countArguments = arrayOf(StyleExpression.get("point_count"))
				val toNumber = StyleExpression.OperatorBuilder("to-number")
				toNumber.addArgument(countArguments[0])
				val pointCount = toNumber.build()
				val filter: StyleExpression
				if (index == 0) {
					// The first level takes every cluster at or above its threshold
					val base = StyleExpression.baseFilter()
					val threshold = ((itemCount[index] as Pair<*, *>).first as Number).toInt().toLong()
					val arguments = arrayOf(pointCount, StyleExpression(threshold, null))
					val atLeast = StyleExpression.OperatorBuilder(">=")
					for (argument in arguments) {
						atLeast.addArgument(argument)
					}
					filter = StyleExpression.all(base, atLeast.build())
				} else {
					// Later levels take clusters from their threshold up to the previous level's threshold
					val base = StyleExpression.baseFilter()
					val threshold = ((itemCount[index] as Pair<*, *>).first as Number).toInt().toLong()
					val arguments = arrayOf(pointCount, StyleExpression(threshold, null))
					val atLeast = StyleExpression.OperatorBuilder(">=")
					for (argument in arguments) {
						atLeast.addArgument(argument)
					}
					val lowerBound = atLeast.build()
					// Bands tile without overlap only when thresholds fall from item to item; with
					// 100, 50 and 10, index 0 covers 100 and above, index 1 covers 50 to 99, and
					// index 2 covers 10 to 49.
					val previousThreshold = ((itemCount[index - 1] as Pair<*, *>).first as Number).toInt().toLong()
					val upperArguments = arrayOf(pointCount, StyleExpression(previousThreshold, null))
					val below = StyleExpression.OperatorBuilder("<")
					for (argument in upperArguments) {
						below.addArgument(argument)
					}
					filter = StyleExpression.all(base, lowerBound, below.build())
				}
				layer.setProperty(NamedValue("filter", filter))
			}
			1 -> {
				val attachable = p1 as Attachable
				val scope = firstArg as ScopeUpdateScope
				// Pruning runs only when the scope's token equals intArg, the passed map equals
				// the scope's instance set, and the attachable is a ComposerScopeBase.
				if (scope.token == index) {
					val scatterSet = scope.instances
					val tracked = secondArg as ScatterHashMap
					if (tracked == scatterSet && attachable is ComposerScopeBase) {
						val metadata = tracked.metadata
						// Each metadata Long covers eight slots, and lastGroup is its size minus
						// two; with size 3, groups 0 and 1 are scanned, and with fewer than two
						// words nothing is scanned.
						val lastGroup = metadata.size - 2
						if (lastGroup >= 0) {
							var group = 0
							while (true) {
								var slot = metadata[group]
								// Skip groups whose slots are all empty or deleted
								if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
									// Groups before lastGroup scan 8 slots, and lastGroup scans 7.
									// With lastGroup 1, group 0 gives -1, inv 0, shift 0, so 8;
									// group 1 gives 0, inv -1, shift 1, so 7.
									val slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
									for (offset in 0 until slotsInGroup) {
										// Only slots whose low byte is below 128 are read as
										// entries, at index group * 8 + offset, so group 2 offset
										// 3 is entry 19.
										if ((slot and 0xffL) < 128L) {
											val entry = (group shl 3) + offset
											val obj = tracked.keys[entry]
											// An entry whose stored value differs from the token
											// is dropped. The scope leaves that object's
											// observations, and a ScatterKey object also leaves
											// the scope's dependencies and, once no observation of
											// it remains, the derived-state map.
											val remove = tracked.values[entry] != index
											if (remove) {
												val candidateAttachable = attachable as ComposerScopeBase
												candidateAttachable.observations.remove(obj, scope)
												if (obj is ScatterKey) {
													if (!candidateAttachable.observations.map.contains(obj)) {
														candidateAttachable.derivedStates.removeKey(obj)
													}
													scope.dependencies?.remove(obj)
												}
											}
											if (remove) {
												tracked.removeValueAt(entry)
											}
										}
										// Shifting by 8 brings the next slot's byte into the low
										// bits.
										slot = slot shr 8
									}
									// A count below 8 occurs only on lastGroup, so this ends the
									// scan there.
									if (slotsInGroup != 8) {
										break
									}
								}
								if (group == lastGroup) {
									break
								}
								group++
							}
						}
					}
				}
			}
			else -> {
				// rl supplies the text, range and direction and receives each new selection;
				// selectedContactAdapter handles clipboard, command application, IME actions and
				// history.
				val rl = p1 as TextFieldSelectionLayout
				val baseIndex: Int = ComposerUpdater.toZeroBasedIndex(index)
				val selectedContactAdapter = firstArg as FilterScreenParams
				when (baseIndex) {
					0 -> {
						// Cases 0 and 1 clear cachedX and do nothing on empty text. A collapsed
						// range uses the fallback action; otherwise case 0 lands on min in
						// left-to-right text and max in right-to-left text, and case 1 mirrors
						// that.
						rl.state.cachedX = null
						if (rl.content.text.length > 0) {
							if (SelectionRange.isCollapsed(rl.range)) {
								SelectionActions.collapseLeftFallback.invoke(rl)
							} else if (rl.isLtr()) {
								val offset = SelectionRange.min(rl.range)
								rl.setSelection(offset, offset)
							} else {
								val offset = SelectionRange.max(rl.range)
								rl.setSelection(offset, offset)
							}
						}
					}
					1 -> {
						rl.state.cachedX = null
						if (rl.content.text.length > 0) {
							if (SelectionRange.isCollapsed(rl.range)) {
								SelectionActions.collapseRightFallback.invoke(rl)
							} else if (rl.isLtr()) {
								val offset = SelectionRange.max(rl.range)
								rl.setSelection(offset, offset)
							} else {
								val offset = SelectionRange.min(rl.range)
								rl.setSelection(offset, offset)
							}
						}
					}
					2 -> {
						rl.moveCursorToNextWord()
					}
					3 -> {
						rl.moveCursorToPrevWord()
					}
					4 -> {
						rl.moveCursorToNextParagraph()
					}
					5 -> {
						rl.moveCursorToPrevParagraph()
					}
					6 -> {
						rl.moveCursorToLineStart()
					}
					7 -> {
						rl.moveCursorToLineEnd()
					}
					8 -> {
						rl.moveCursorToLineLeftSide()
					}
					9 -> {
						rl.moveCursorToLineRightSide()
					}
					10 -> {
						// The line and page moves, cases 10 to 13, leave cachedX untouched, unlike
						// cases 0, 1 and 14. They do nothing on empty text or when the needed
						// layout is null, and the -1 or 1 passed picks the direction.
						if (rl.content.text.length > 0) {
							val lineLayout = rl.lineLayout
							if (lineLayout != null) {
								val offset = rl.offsetByLines(lineLayout, -1)
								rl.setSelection(offset, offset)
							}
						}
					}
					11 -> {
						if (rl.content.text.length > 0) {
							val lineLayout = rl.lineLayout
							if (lineLayout != null) {
								val offset = rl.offsetByLines(lineLayout, 1)
								rl.setSelection(offset, offset)
							}
						}
					}
					12 -> {
						if (rl.content.text.length > 0) {
							val pageLayout = rl.pageLayout
							if (pageLayout != null) {
								val offset = rl.offsetByPage(pageLayout, -1)
								rl.setSelection(offset, offset)
							}
						}
					}
					13 -> {
						if (rl.content.text.length > 0) {
							val pageLayout = rl.pageLayout
							if (pageLayout != null) {
								val offset = rl.offsetByPage(pageLayout, 1)
								rl.setSelection(offset, offset)
							}
						}
					}
					14 -> {
						rl.state.cachedX = null
						if (rl.content.text.length > 0) {
							rl.setSelection(0, 0)
						}
					}
					15 -> {
						rl.moveCursorToEnd()
					}
					16 -> {
						// Clipboard commands 16 to 18 go through the selection manager, and copy
						// is passed false.
						selectedContactAdapter.selectionManager.copy(false)
					}
					17 -> {
						selectedContactAdapter.selectionManager.paste()
					}
					18 -> {
						selectedContactAdapter.selectionManager.cut()
					}
					19 -> {
						// Deletions 19 to 24 apply commands only when deleteIfSelectedOr returns
						// some; a null result applies nothing.
						val commands = rl.deleteIfSelectedOr(SelectionActions.deletePrevChar)
						if (commands != null) {
							selectedContactAdapter.applyCommands(commands)
						}
					}
					20 -> {
						val commands = rl.deleteIfSelectedOr(SelectionActions.deleteNextChar)
						if (commands != null) {
							selectedContactAdapter.applyCommands(commands)
						}
					}
					21 -> {
						val commands = rl.deleteIfSelectedOr(SelectionActions.deletePrevWord)
						if (commands != null) {
							selectedContactAdapter.applyCommands(commands)
						}
					}
					22 -> {
						val commands = rl.deleteIfSelectedOr(SelectionActions.deleteNextWord)
						if (commands != null) {
							selectedContactAdapter.applyCommands(commands)
						}
					}
					23 -> {
						val commands = rl.deleteIfSelectedOr(SelectionActions.deleteFromLineStart)
						if (commands != null) {
							selectedContactAdapter.applyCommands(commands)
						}
					}
					24 -> {
						val commands = rl.deleteIfSelectedOr(SelectionActions.deleteToLineEnd)
						if (commands != null) {
							selectedContactAdapter.applyCommands(commands)
						}
					}
					25 -> {
						rl.state.cachedX = null
						val content = rl.content
						if (content.text.length > 0) {
							// Select all spans 0 to the text length, for example 0 to 5 for five
							// characters.
							rl.setSelection(0, content.text.length)
						}
					}
					26 -> {
						rl.moveCursorLeft()
						// Cases 26 to 41 repeat the earlier moves and then call selectMovement
						// after each one.
						rl.selectMovement()
					}
					27 -> {
						rl.moveCursorRight()
						rl.selectMovement()
					}
					28 -> {
						if (rl.content.text.length > 0) {
							val lineLayout = rl.lineLayout
							if (lineLayout != null) {
								val offset = rl.offsetByLines(lineLayout, -1)
								rl.setSelection(offset, offset)
							}
						}
						rl.selectMovement()
					}
					29 -> {
						if (rl.content.text.length > 0) {
							val lineLayout = rl.lineLayout
							if (lineLayout != null) {
								val offset = rl.offsetByLines(lineLayout, 1)
								rl.setSelection(offset, offset)
							}
						}
						rl.selectMovement()
					}
					30 -> {
						if (rl.content.text.length > 0) {
							val pageLayout = rl.pageLayout
							if (pageLayout != null) {
								val offset = rl.offsetByPage(pageLayout, -1)
								rl.setSelection(offset, offset)
							}
						}
						rl.selectMovement()
					}
					31 -> {
						if (rl.content.text.length > 0) {
							val pageLayout = rl.pageLayout
							if (pageLayout != null) {
								val offset = rl.offsetByPage(pageLayout, 1)
								rl.setSelection(offset, offset)
							}
						}
						rl.selectMovement()
					}
					32 -> {
						rl.state.cachedX = null
						if (rl.content.text.length > 0) {
							rl.setSelection(0, 0)
						}
						rl.selectMovement()
					}
					33 -> {
						rl.moveCursorToEnd()
						rl.selectMovement()
					}
					34 -> {
						rl.moveCursorToPrevWord()
						rl.selectMovement()
					}
					35 -> {
						rl.moveCursorToNextWord()
						rl.selectMovement()
					}
					36 -> {
						rl.moveCursorToNextParagraph()
						rl.selectMovement()
					}
					37 -> {
						rl.moveCursorToPrevParagraph()
						rl.selectMovement()
					}
					38 -> {
						rl.moveCursorToLineStart()
						rl.selectMovement()
					}
					39 -> {
						rl.moveCursorToLineEnd()
						rl.selectMovement()
					}
					40 -> {
						rl.moveCursorToLineLeftSide()
						rl.selectMovement()
					}
					41 -> {
						rl.moveCursorToLineRightSide()
						rl.selectMovement()
					}
					42 -> {
						rl.state.cachedX = null
						if (rl.content.text.length > 0) {
							val range = rl.range
							// The end offset is kept in the low 32 bits of the range
							val end = (range and 0xffffffffL).toInt()
							rl.setSelection(end, end)
						}
					}
					43 -> {
						// Multi-line fields get a committed newline, while single-line fields
						// instead invoke the field state's onImeAction with the field's imeAction.
						if (!selectedContactAdapter.singleLine) {
							selectedContactAdapter.applyCommands(ListHelpers.of(CommitTextCommand("\n", 1)))
						} else {
							val onImeAction = selectedContactAdapter.fieldState.onImeAction
							val imeAction = selectedContactAdapter.imeAction
							onImeAction.invoke(ImeActionValue(imeAction))
						}
					}
					44 -> {
						// Tab is committed in multi-line fields. In a single-line field it sets
						// consumed to false on secondArg, which must be a ProtoMessage2 as the
						// three-argument constructor supplies.
						if (!selectedContactAdapter.singleLine) {
							selectedContactAdapter.applyCommands(ListHelpers.of(CommitTextCommand("\t", 1)))
						} else {
							(secondArg as ProtoMessage2).consumed = false
						}
					}
					45 -> {
						// Undo: record the current value, then step back one entry
						val history = selectedContactAdapter.history
						// The snapshot is taken before the pop below reads undoStack, so the
						// current content and range enter history first.
						if (history != null) {
							val range = rl.range
							val content = rl.content
							history.makeSnapshot(EditorValue.copyOf(rl.originalValue, content, range, 4))
						}
						var restored: EditorValue? = null
						val undoHistory = selectedContactAdapter.history
						if (undoHistory != null) {
							val top = undoHistory.undoStack
							if (top != null) {
								val previous = top.next
								// The top is popped only if an older entry lies beneath it, so the
								// last entry is never undone. With A over B, undo leaves B on top,
								// pushes A onto redoStack, subtracts A's text length from length
								// and restores B.
								if (previous != null) {
									undoHistory.undoStack = previous
									undoHistory.length -= top.value.content.text.length
									val value = top.value
									val redoTop = undoHistory.redoStack
									undoHistory.redoStack = EditHistory.Entry(redoTop, value)
									restored = previous.value
								}
							}
							if (restored != null) {
								selectedContactAdapter.onValueChange.invoke(restored)
							}
						}
					}
					46 -> {
						// Redo: move the latest undone entry back onto the undo stack
						var restored: EditorValue? = null
						val history = selectedContactAdapter.history
						if (history != null) {
							val top = history.redoStack
							if (top != null) {
								// Redo pops the top of redoStack, pushes it onto undoStack, adds
								// its text length to length and restores it. An empty redo stack
								// changes nothing and skips onValueChange.
								history.redoStack = top.next
								val value = top.value
								val undoTop = history.undoStack
								history.undoStack = EditHistory.Entry(undoTop, value)
								val length = history.length
								history.length = top.value.content.text.length + length
								restored = top.value
							}
							if (restored != null) {
								selectedContactAdapter.onValueChange.invoke(restored)
							}
						}
					}
					else -> {
					}
				}
			}
		}
		return Unit
	}
}
