/*
 * Routes one-argument callbacks from many screens through one function-reference class. The
 * constructor's caseIndex picks the branch of invoke that runs. That branch casts the receiver
 * bound in FunctionReferenceBase, and the argument, to the types it expects. Depending on the
 * branch, it posts navigation events, launches coroutine jobs, moves focus between Compose and
 * Android views, renders a contact form, turns pull or key input into state changes, or toggles
 * the chat root on connection status. A caseIndex paired with the wrong receiver or argument type
 * throws ClassCastException at its first cast, and any index not matched falls through to the
 * verification-status branch.
 */
package com.belretec.messenger.support

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.focus.f
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto
import com.belretec.messenger.form.without.conversation.data.entity.FormFieldSubmissionValidationFailed
import com.belretec.messenger.form.without.conversation.data.entity.InvalidFile
import java.util.UUID
import kotlin.math.abs
import kotlin.math.pow

/**
 * Bound function reference shared by several call sites; [caseIndex] selects the target.
 */
class FunctionRefAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int,
) : FunctionReferenceBase(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Returns Unit for the event, job and rendering branches, a Boolean for the focus-search and
     * key branches, the consumed Float for pull input, f.c or f.d for the embedded-view focus
     * branches, and whatever withContext returns for the background branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val entryId = p1 as String
                val receiver = this.receiver as ArticleListViewModel
                // Posts a ShowArticle event for the entry id on the navigation router, which must
                // be a ConversationEventBus for the cast to succeed.
                val event = NavigationEvent.ShowArticle(entryId)
                (receiver.navigationRouter as ConversationEventBus).post(event)
                Unit
            }
            1 -> {
                val block = p1 as Function0<*>
                val scheduleInvalidation = (this.receiver as androidx.compose.ui.platform.f).q1
                // The block is added only when it is not already contained, so repeated
                // invocations with the same Function0 register it once.
                if (!scheduleInvalidation.contains(block)) {
                    scheduleInvalidation.add(block)
                }
                Unit
            }
            2 -> {
                val direction = (p1 as FocusMove).value
                val receiver = this.receiver as androidx.compose.ui.platform.f
                val moved: Boolean
                // ENTER and EXIT are not searched here and always report false. Every other
                // direction must map to an Android focus constant, or the branch throws
                // IllegalStateException.
                if (!FocusMove.equalsValue(direction, FocusMove.ENTER) && !FocusMove.equalsValue(direction, FocusMove.EXIT)) {
                    val androidDirection = FocusInterop.toAndroidFocusDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    // A non-null result of v() is converted to an Android Rect, which seeds the
                    // search and is later passed to requestFocusInView as the previously focused
                    // area.
                    val focusRect: Rect? = receiver.v()?.let { RectConversions.toAndroidRect(it) }
                    val finder = FocusFinder.getInstance()
                    // Without a focused area, search from the currently focused view instead
                    val nextView = if (focusRect == null) {
                        finder.findNextFocus(receiver, receiver.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(receiver, focusRect, androidDirection)
                    }
                    // Success depends on the found view accepting focus; when no candidate exists
                    // in that direction the result is false.
                    moved = if (nextView != null) {
                        FocusInterop.requestFocusInView(nextView, androidDirection, focusRect)
                    } else {
                        false
                    }
                } else {
                    moved = false
                }
                moved
            }
            3 -> {
                val direction = (p1 as FocusMove).value
                val receiver = this.receiver as FocusGroupNode
                val host = FocusGroupUtils.embeddedView(receiver)
                // Focus is requested for the embedded view only when neither it nor a descendant
                // holds focus. If it already does, f.c is returned without any request.
                if (!host.isFocused && !host.hasFocus()) {
                    val focusManager = ComposeUtils.requireOwner(receiver).focusOwner
                    val decorView = ComposeUtils.requireOwner(receiver) as View
                    // The direction and the rect computed from the focus owner are handed to the
                    // Android view; acceptance yields f.c and refusal yields f.d.
                    if (FocusInterop.requestFocusInView(
                            host,
                            FocusInterop.toAndroidFocusDirection(direction),
                            FocusGroupUtils.focusedRect(focusManager, decorView, host)
                        )
                    ) {
                        f.c
                    } else {
                        f.d
                    }
                } else {
                    f.c
                }
            }
            4 -> {
                val direction = (p1 as FocusMove).value
                val receiver = this.receiver as FocusGroupNode
                val host = FocusGroupUtils.embeddedView(receiver)
                // When no view inside the embedded view holds focus, nothing is done and f.c is
                // returned.
                if (!host.hasFocus()) {
                    f.c
                } else {
                    val focusManager = ComposeUtils.requireOwner(receiver).focusOwner
                    val decorView = ComposeUtils.requireOwner(receiver) as View
                    // A host that is not a ViewGroup has no children to search, so focus goes
                    // straight back to the owner view; a refusal there throws
                    // IllegalStateException.
                    if (host !is ViewGroup) {
                        if (!decorView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                        f.c
                    } else {
                        val focusRect = FocusGroupUtils.focusedRect(focusManager, decorView, host)
                        // Directions with no Android equivalent fall back to FOCUS_DOWN here,
                        // instead of throwing as the other focus-search branch does.
                        val androidDirection = FocusInterop.toAndroidFocusDirection(direction) ?: View.FOCUS_DOWN
                        val finder = FocusFinder.getInstance()
                        val focusedChild = receiver.focusedChild
                        // The search covers the whole owner view. It starts from the receiver's
                        // focused child when there is one, and otherwise from the rect of the
                        // current focus.
                        val nextView = if (focusedChild != null) {
                            finder.findNextFocus(decorView as ViewGroup, focusedChild, androidDirection)
                        } else {
                            finder.findNextFocusFromRect(decorView as ViewGroup, focusRect, androidDirection)
                        }
                        // Only move focus to a view inside the embedded view's hierarchy
                        if (nextView != null && FocusGroupUtils.containsView(host, nextView)) {
                            // Focus stays inside the embedded view and f.d is returned; the
                            // Boolean from requestFocus does not affect the result.
                            nextView.requestFocus(androidDirection, focusRect)
                            f.d
                        } else {
                            // No candidate lies inside the host, so focus returns to the owner
                            // view and f.c is returned.
                            if (!decorView.requestFocus()) {
                                throw IllegalStateException("host view did not take focus")
                            }
                            f.c
                        }
                    }
                }
            }
            5 -> {
                val uiState = p1 as FormState
                val receiver = this.receiver as ContactUsFormFragment
                // Each handled state shows exactly one of formRoot, includeSuccess, progressBar
                // and includeError and hides the other three, with FormSubmitError reusing the
                // form pane. Any other FormState leaves the views untouched.
                when (uiState) {
                    is FormLoading -> {
                        receiver.binding.formRoot.visibility = View.GONE
                        receiver.binding.includeSuccess.root.visibility = View.GONE
                        receiver.binding.progressBar.visibility = View.VISIBLE
                        receiver.binding.includeError.root.visibility = View.GONE
                    }
                    is FormState.FormRequested -> {
                        receiver.binding.formRoot.visibility = View.VISIBLE
                        receiver.binding.includeSuccess.root.visibility = View.GONE
                        receiver.binding.progressBar.visibility = View.GONE
                        receiver.binding.includeError.root.visibility = View.GONE
                        // formBinding must be bound before render below. It, form and formView are
                        // all set in this branch because the FormSubmitError branch reads all
                        // three.
                        receiver.formBinding = IncludeFormBinding.bind(receiver.binding.includeForm.root)
                        // A new submission id is generated each time this state is delivered, so a
                        // second delivery starts a fresh submission.
                        val submissionId = UUID.randomUUID().toString()
                        val form = uiState.form
                        val formId = form.id
                        val version = form.version.toInt()
                        // The when is used as a value, so every FieldDto subtype must be covered.
                        // Each kind maps to the matching FormField, with validations converted by
                        // toValidators.
                        val fields = uiState.form.fields.map {
                            when (it) {
                                is FieldDto.TextField -> {
                                    FormField.TextField(
                                        it.id,
                                        it.label,
                                        it.description,
                                        ContactUsFormFragment.toValidators(it.validations)
                                    )
                                }
                                is FieldDto.TextArea -> {
                                    FormField.TextAreaField(
                                        it.id,
                                        it.label,
                                        it.description,
                                        ContactUsFormFragment.toValidators(it.validations)
                                    )
                                }
                                is FieldDto.Email -> {
                                    FormField.EmailField(
                                        it.id,
                                        it.label,
                                        it.description,
                                        ContactUsFormFragment.toValidators(it.validations)
                                    )
                                }
                                is FieldDto.Select -> {
                                    // Select options keep only their labels; any other option data
                                    // is not carried into the form field.
                                    val options = it.options.map { option -> option.label }
                                    val validators = ContactUsFormFragment.toValidators(it.validations)
                                    FormField.SelectField(
                                        it.id,
                                        it.label,
                                        it.description,
                                        validators,
                                        options
                                    )
                                }
                                is FieldDto.Files -> {
                                    // File fields are created with their three trailing arguments
                                    // null.
                                    FormField.FilesField(
                                        it.id,
                                        it.label,
                                        it.description,
                                        ContactUsFormFragment.toValidators(it.validations),
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                        }
                        // The model holds the form id, the version as an Int and the new
                        // submission id; its first and third arguments are null.
                        receiver.form = FormModel(
                            null,
                            fields,
                            null,
                            formId,
                            version,
                            submissionId
                        )

                        // FormView is built from the view model's formStore and the new model,
                        // then rendered into the freshly bound include with the false flag passed
                        // as given.
                        val formViewState = FormView(receiver.viewModel.formStore, receiver.form)
                        receiver.formView = formViewState
                        formViewState.render(receiver.formBinding, false)

                        // After the first render, FormRequestedJob is launched in a scope derived
                        // from viewLifecycleOwner, and this call does not wait for it.
                        CoroutineLaunchers.launch(
                            CoroutineLaunchers.lifecycleScope(receiver.viewLifecycleOwner),
                            null,
                            null,
                            FormRequestedJob(receiver, uiState, null),
                            3
                        )
                    }
                    is FormState.FormSubmitError -> {
                        receiver.binding.progressBar.visibility = View.GONE
                        receiver.binding.includeSuccess.root.visibility = View.GONE
                        receiver.binding.includeError.root.visibility = View.GONE
                        receiver.binding.formRoot.visibility = View.VISIBLE

                        // The message and icon resource are shown in a snackbar anchored to
                        // coordinatorLayout, while the form pane stays visible for correction.
                        val message = receiver.getString(2131886701)
                        Snackbars.show(message, 2131231119, receiver.binding.coordinatorLayout)

                        val formFieldsState = receiver.viewModel.formStore
                        val formId = receiver.form.formId
                        val submittedValues = uiState.values
                        // Each validation failure becomes a field id to validator message pair.
                        // toMap keeps the last pair per key, so two failures on field "a" leave
                        // only the second message.
                        val fieldErrors = uiState.errors.map { error ->
                            when (error) {
                                is InvalidFile -> throw NullPointerException()
                                is FormFieldSubmissionValidationFailed ->
                                    Pair(error.fieldId, error.validator.description().message())
                            }
                        }
                        // Errors are stored with the submitted values under the current form id,
                        // and the existing formView re-renders. This relies on an earlier
                        // FormRequested having set form, formView and formBinding.
                        formFieldsState.setErrors(formId, submittedValues, fieldErrors.toMap())
                        receiver.formView.render(receiver.formBinding, false)
                    }
                    is FormState.FormLoadError -> {
                        receiver.binding.progressBar.visibility = View.GONE
                        receiver.binding.formRoot.visibility = View.GONE
                        receiver.binding.includeSuccess.root.visibility = View.GONE
                        receiver.binding.includeError.root.visibility = View.VISIBLE
                    }
                    is FormSubmitted -> {
                        receiver.binding.progressBar.visibility = View.GONE
                        receiver.binding.formRoot.visibility = View.GONE
                        receiver.binding.includeSuccess.root.visibility = View.VISIBLE
                        receiver.binding.includeError.root.visibility = View.GONE
                    }
                    else -> Unit
                }
                Unit
            }
            6 -> {
                val entryId = p1 as String
                val receiver = this.receiver as KnowledgeBaseViewModel
                // Posts an OpenArticle event on the knowledge base view model's event bus.
                val event = NavigationEvent.OpenArticle(entryId)
                (receiver.eventBus as ConversationEventBus).post(event)
                Unit
            }
            7 -> {
                val cause = p1 as Throwable
                (this.receiver as AbstractJobCoroutine).handleFailure(cause)
                Unit
            }
            8 -> {
                val id = p1 as String
                val receiver = this.receiver as KnowledgeBaseViewModel
                // Launches KnowledgeBaseOpenJob for the id in the view model's scope, without
                // waiting for it.
                CoroutineLaunchers.launch(
                    ViewModelScopes.scopeOf(receiver),
                    null,
                    null,
                    KnowledgeBaseOpenJob(receiver, id, null),
                    3
                )
                Unit
            }
            9 -> {
                val entryId = p1 as String
                val receiver = this.receiver as KnowledgeBaseViewModel
                val event = NavigationEvent.OpenArticle(entryId)
                (receiver.eventBus as ConversationEventBus).post(event)
                Unit
            }
            10 -> {
                val categoryId = p1 as String
                val receiver = this.receiver as KnowledgeBaseViewModel
                // When categories are not loaded yet, or the id matches none of them, nothing is
                // launched and the call does nothing.
                val categories = receiver.currentCategories()
                if (categories != null) {
                    val category = KnowledgeBaseViewModel.findCategory(categoryId, categories)
                    if (category != null) {
                        CoroutineLaunchers.launch(
                            ViewModelScopes.scopeOf(receiver),
                            null,
                            null,
                            KnowledgeBaseCategoryJob(receiver, categoryId, category, null),
                            3
                        )
                    }
                }
                Unit
            }
            11 -> {
                val categoryId = p1 as String
                val receiver = this.receiver as SettingsLoader
                // Launches SettingsLoaderJob for the category id in the loader's view-model scope,
                // without waiting for it.
                CoroutineLaunchers.launch(
                    ViewModelScopes.scopeOf(receiver),
                    null,
                    null,
                    SettingsLoaderJob(receiver, categoryId, null),
                    3
                )
                Unit
            }
            12 -> {
                val entryId = p1 as String
                val receiver = this.receiver as SettingsLoader
                // A known id is removed from pendingResults and resolved with CancelledResult. An
                // unknown id changes nothing, and an id mapped to null is removed without
                // resolving anything.
                if (receiver.pendingResults.containsKey(entryId)) {
                    val disposableHandle = receiver.pendingResults.remove(entryId) as PendingResult?
                    disposableHandle?.resolve(CancelledResult())
                }
                Unit
            }
            13 -> {
                val reason = p1 as SettingsUpdate
                val receiver = this.receiver as SettingsLoader
                // Updates arriving before currentSettings is set are dropped, not queued.
                if (receiver.currentSettings != null) {
                    CoroutineLaunchers.launch(
                        ViewModelScopes.scopeOf(receiver),
                        null,
                        null,
                        SettingsUpdateJob(receiver, reason, null),
                        3
                    )
                }
                Unit
            }
            14 -> {
                val entryId = p1 as String
                val receiver = this.receiver as ArticleCategoriesViewModel
                // Posts a ShowArticle event on the article categories view model's bus.
                val event = NavigationEvent.ShowArticle(entryId)
                (receiver.eventBus as ConversationEventBus).post(event)
                Unit
            }
            15 -> {
                val id = p1 as String
                val receiver = this.receiver as ArticleCategoriesViewModel
                // Launches ArticleCategoriesOpenJob for the id in the view model's scope.
                CoroutineLaunchers.launch(
                    ViewModelScopes.scopeOf(receiver),
                    null,
                    null,
                    ArticleCategoriesOpenJob(receiver, id, null),
                    3
                )
                Unit
            }
            16 -> {
                val entryId = p1 as String
                val receiver = this.receiver as ArticleCategoriesViewModel
                val event = NavigationEvent.ShowArticle(entryId)
                (receiver.eventBus as ConversationEventBus).post(event)
                Unit
            }
            17 -> {
                val categoryId = p1 as String
                val receiver = this.receiver as ArticleCategoriesViewModel
                // Launches ArticleCategoriesCategoryJob for the category id in the view model's
                // scope.
                CoroutineLaunchers.launch(
                    ViewModelScopes.scopeOf(receiver),
                    null,
                    null,
                    ArticleCategoriesCategoryJob(receiver, categoryId, null),
                    3
                )
                Unit
            }
            18 -> {
                val continuation = p1 as ContinuationRef
                val receiver = this.receiver as BackgroundRunner
                // BackgroundRunnerJob runs on the receiver's dispatcher through withContext with
                // the caller's continuation. Its result is returned as is, not Unit.
                val task = BackgroundRunnerJob(receiver, null)
                CoroutineLaunchers.withContext(receiver.dispatcher, task, continuation)
            }
            19 -> {
                // Accepts any Number as the pull delta and converts it to Float.
                val delta = (p1 as Number).toFloat()
                val receiver = this.receiver as PullRefreshController
                var consumed = 0f
                // While a refresh is running, no pull is consumed and 0 is returned.
                if (!receiver.isRefreshing()) {
                    val pulled = receiver.distancePulled
                    // The pulled distance never goes below zero, and only the part of the delta
                    // actually applied is reported back. For example, pulled 10 with delta -25
                    // clamps to 0 and returns -10.
                    val newOffset = (pulled.floatValue + delta).coerceAtLeast(0f)
                    val dragOffset = newOffset - pulled.floatValue
                    pulled.floatValue = newOffset
                    val threshold = receiver.threshold
                    // Past the threshold the indicator follows a damped curve
                    val position = if (receiver.adjustedDistance() <= threshold.floatValue) {
                        receiver.adjustedDistance()
                    } else {
                        // d is the overshoot ratio clamped to 0..2, and the resistance d - d²/4
                        // rises to 1 at d = 2, so the position never exceeds twice the threshold.
                        // With threshold 100 and adjusted distance 150, d = 0.5, resistance 0.4375
                        // and position 143.75; at 300 or more the position is 200.
                        val dragFactor =
                            (abs(receiver.adjustedDistance() / threshold.floatValue) - 1f).coerceIn(0f, 2f)
                        val resistance = dragFactor - dragFactor.pow(2) / 4
                        threshold.floatValue * resistance + threshold.floatValue
                    }
                    // The indicator position is stored separately from the raw pulled distance
                    // updated above.
                    receiver.position.floatValue = position
                    consumed = dragOffset
                }
                consumed
            }
            20 -> {
                val keyEvent = (p1 as ComposeKeyEvent).nativeKeyEvent
                val receiver = this.receiver as KeyInputHandler
                val composedKey: CommitText?
                if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner = receiver.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    val decodedKey: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // Dead key: remember the accent and wait for the next key
                        combiner.pendingAccent = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        decodedKey = null
                    } else {
                        val accent = combiner.pendingAccent
                        if (accent != null) {
                            combiner.pendingAccent = null
                            // The next key consumes a pending accent. getDeadChar returns 0 when
                            // the pair does not combine, so the plain character is used instead:
                            // an acute accent then 'e' gives 'é', while an accent then a digit
                            // gives the digit.
                            decodedKey = KeyCharacterMap.getDeadChar(accent, unicodeChar).takeIf { it != 0 }
                                ?: unicodeChar
                        } else {
                            decodedKey = unicodeChar
                        }
                    }
                    composedKey = if (decodedKey != null) {
                        // appendCodePoint encodes characters above the Basic Multilingual Plane as
                        // a surrogate pair, so the committed string may hold two chars.
                        val decodedString = StringBuilder().appendCodePoint(decodedKey).toString()
                        CommitText(decodedString, 1)
                    } else {
                        null
                    }
                } else {
                    composedKey = null
                }

                val composingStarted = receiver.selectionState
                val editable = receiver.editable
                var handled = false

                // Composed text is applied only when the field is editable; a read-only field
                // reports the key as not handled.
                if (composedKey != null) {
                    if (editable) {
                        receiver.applyCommands(listOf(composedKey))
                        composingStarted.cachedPosition = null
                        handled = true
                    } else {
                        handled = false
                    }
                } else if (KeyEventTypes.equalsValue(ComposeUtils.keyEventType(keyEvent), KeyEventTypes.KEY_DOWN)) {
                    // Key-down events without text go through keyMapping; a mapped action of 0
                    // leaves the key unhandled.
                    val action = receiver.keyMapping.map(keyEvent)
                    if (action != 0) {
                        // Actions in 1..17 and 26..43 are applied even in a read-only field, while
                        // 18..25 and 44..48 are applied only when editable is true.
                        val editsText = when (action) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }

                        if (!editsText || editable) {
                            // consumed starts true and is handed to the command; its value after
                            // the command runs is what this branch returns.
                            val consumed = BooleanFlag()
                            consumed.value = true
                            val command = KeyCommandAction(action, receiver, consumed)
                            val layoutResult = receiver.textState.layoutResult()
                            val currentValue = receiver.value
                            val offsetMapping = receiver.offsetMapping
                            val editor = KeySelectionEditor(currentValue, offsetMapping, layoutResult, composingStarted)
                            val editedText = editor.text
                            command.invoke(editor)
                            // onValueChange fires only when the selection or text differs from the
                            // current value, so a command that changes neither causes no update.
                            if (!TextRanges.equalsValue(editor.selection, currentValue.selection) ||
                                editedText != currentValue.text
                            ) {
                                val selection = editor.selection
                                receiver.onValueChange.invoke(editor.originalValue.copy(editedText, selection))
                            }
                            // The undo history, when present, is asked for a snapshot after every
                            // applied action, whether or not the value changed.
                            receiver.undoHistory?.forceSnapshot = true
                            handled = consumed.value
                        }
                    }
                }
                handled
            }
            21 -> {
                val message = p1 as ChatMessage
                // Indices 21, 22 and 23 all pass the message to the same handleMessage on the
                // conversation view model.
                ConversationViewModel.handleMessage(this.receiver as ConversationViewModel, message)
                Unit
            }
            22 -> {
                val message = p1 as ChatMessage
                ConversationViewModel.handleMessage(this.receiver as ConversationViewModel, message)
                Unit
            }
            23 -> {
                val message = p1 as ChatMessage
                ConversationViewModel.handleMessage(this.receiver as ConversationViewModel, message)
                Unit
            }
            24 -> {
                val recentConversation = p1 as ConversationParcelable
                val fragment = this.receiver as RecentConversationsFragment
                // The fragment's view model is taken from its lazy holder, and the
                // OpenConversation event carries the whole conversation parcelable.
                val viewModel = (fragment.viewModelLazy as LazyValue<*>).value as RecentConversationsViewModel
                val event = NavigationEvent.OpenConversation(recentConversation)
                (viewModel.eventBus as ConversationEventBus).post(event)
                Unit
            }
            25 -> {
                val entryId = p1 as String
                val receiver = this.receiver as ConversationViewModel
                // Launches ConversationLoadJob for the entry id in the view model's scope; this
                // job takes the null as its first argument.
                CoroutineLaunchers.launch(
                    ViewModelScopes.scopeOf(receiver),
                    null,
                    null,
                    ConversationLoadJob(null, receiver, entryId),
                    3
                )
                Unit
            }
            26 -> {
                val entryId = p1 as String
                val receiver = this.receiver as ConversationViewModel
                // Same cancellation as the settings loader: a known id is removed and resolved
                // with CancelledResult, and an unknown id is ignored.
                if (receiver.pendingResults.containsKey(entryId)) {
                    val disposableHandle = receiver.pendingResults.remove(entryId) as PendingResult?
                    disposableHandle?.resolve(CancelledResult())
                }
                Unit
            }
            27 -> {
                val entryId = p1 as String
                val receiver = this.receiver as ArticleSuggestionsViewModel
                // Posts a ShowArticle event on the suggestions view model's bus.
                val event = NavigationEvent.ShowArticle(entryId)
                (receiver.eventBus as ConversationEventBus).post(event)
                Unit
            }
            28 -> {
                val entryId = p1 as String
                val receiver = this.receiver as ContextArticlesViewModel
                // Posts an OpenArticle event on the context articles view model's bus.
                val event = NavigationEvent.OpenArticle(entryId)
                (receiver.eventBus as ConversationEventBus).post(event)
                Unit
            }
            else -> {
                // Reached for caseIndex 29 and for every other value not matched above, including
                // negatives.
                val status = p1 as VerificationStatus
                val receiver = this.receiver as PreviousConversationsFragment
                // Connected enables the chat root and NotConnected disables it; Connecting and any
                // other status leave it as it is.
                when (status) {
                    is VerificationStatus.Connected -> {
                        val chatRoot = receiver.binding.frameLayoutChatRoot
                        receiver.setChatRootEnabled(chatRoot, true)
                    }
                    is NotConnected -> {
                        val chatRoot = receiver.binding.frameLayoutChatRoot
                        receiver.setChatRootEnabled(chatRoot, false)
                    }
                    is Connecting -> {
                    }
                    else -> Unit
                }
                Unit
            }
        }
    }
}
