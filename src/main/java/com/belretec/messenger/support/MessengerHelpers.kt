/*
 * Gathers static helpers that share no state. They cover a Compose entry that shows an
 * article-sources sheet, float packing, reflective WebView glue loading, Play Services ownership
 * and signature checks, undo recording for text edits, enum choice, star-projection types, bounded
 * system properties, and callback-driven filter and reduce over script arrays. The only calls
 * between them are these: isGooglePlayServicesGenuine calls isPackageAppOpAllowed first,
 * createStarProjectionType delegates to resolveUpperBound, and getIntSystemProperty delegates to
 * getLongSystemProperty.
 */
package com.belretec.messenger.support

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.webkit.WebView
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Arrays

object MessengerHelpers {

    /**
     * Builds a change mask in dirty2 where each parameter owns a three-bit slot: scope bits 1-3,
     * item 4-6, sheetState 7-9, style 10-12, primaryCallback 13-15, secondaryCallback 16-18. A
     * slot is computed only when the two low bits of that slot in changed are zero. The values 4,
     * 32, 256, 2048, 16384 and 131072 mean changed, and 2, 16, 128, 1024, 8192 and 65536 mean the
     * same.
     */
    @JvmStatic
    fun composeArticleSources(
        scope: CardScope,
        item: ListItem?,
        sheetState: androidx.compose.material.d,
        style: SheetStyle,
        primaryCallback: Function1<*, *>,
        secondaryCallback: Function1<*, *>,
        composer: Composer?,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-771698376)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(item)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            // For sheetState, a set 0x200 bit in changed switches the comparison from changed to
            // identity comparison through changedInstance.
            val stateChanged = if ((changed and 0x200) == 0) composerImpl.changed(sheetState) else composerImpl.changedInstance(sheetState)
            dirty = dirty or (if (stateChanged) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(style)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(primaryCallback)) 16384 else 8192)
        }
        val dirty2 = if ((0x30000 and changed) == 0) dirty or (if (composerImpl.changedInstance(secondaryCallback)) 131072 else 65536) else dirty
        // 74898 is 0x12492, the "same" bit of all six slots, and masking with 0x12493 also
        // requires bit 0 to be clear. The body is therefore skipped only when no parameter changed
        // and the composer permits skipping.
        if ((0x12493 and dirty2) == 74898 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // Each branch opens its own keyed replace group, so switching item between null and
            // non-null replaces the group rather than reusing it; the null branch emits nothing
            // inside its group.
            if (item != null) {
                composerImpl.startReplaceGroup(-1197849361)
                val primaryState = UpdatedStates.remember(primaryCallback, composerImpl)
                val secondaryState = UpdatedStates.remember(secondaryCallback, composerImpl)
                // Non-short-circuit "or" so every changed() call still runs
                val invalid = ((dirty2 and 0x380) == 256 || (dirty2 and 0x200) != 0 && composerImpl.changedInstance(sheetState)) or
                    composerImpl.changed(primaryState) or composerImpl.changedInstance(item) or composerImpl.changed(secondaryState)
                // The coroutine is rebuilt on first composition, when the remembered value is
                // ComposerEmpty.VALUE, or when any input is reported changed. Otherwise the
                // instance from the previous pass is reused.
                var effect = composerImpl.rememberedValue()
                if (invalid || effect == ComposerEmpty.VALUE) {
                    val coroutine = CombineFlowsCoroutine(sheetState, item, primaryState, secondaryState, null)
                    composerImpl.updateRememberedValue(coroutine)
                    effect = coroutine
                }
                // The effect is keyed on sheetState and item and receives the remembered coroutine
                // as its block.
                Effects.launchedEffect(sheetState, item, effect as Function2<*, *, *>, composerImpl)
                // The flags for render are taken from dirty2. Item's slot (bits 4-6) shifted right
                // by 3 becomes render's first slot, and style's slot (bits 10-12) shifted right by
                // 6 becomes its second; 0x180 fills the third slot for the lambda. Example: a
                // changed item (32) gives 4 in bits 1-3.
                SheetHost.render(
                    item,
                    style,
                    ComposableLambdas.rememberLambda(-2050060477, ItemContentLambda(item, scope), composerImpl),
                    composerImpl,
                    ((dirty2 shr 6) and 0x70) or (((dirty2 shr 3) and 0xe) or 0x180)
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-1196898932)
                composerImpl.end(false)
            }
        }
        // When a restart scope is returned, it receives a block that calls this function again
        // with the same arguments and the caller's original changed flags.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = ArticleSourcesRestartLambda(scope, item, sheetState, style, primaryCallback, secondaryCallback, changed)
        }
    }

    /**
     * Puts f's raw IEEE bits in the upper 32 bits and f2's in the lower 32. The mask is needed
     * because Int.toLong sign-extends: for f2 = -0.0f, the raw bits 0x80000000 would become
     * 0xFFFFFFFF80000000 and overwrite the upper half. With the mask, packFloatPair(1f, -0f) is
     * 0x3F80000080000000.
     */
    @JvmStatic
    fun packFloatPair(f: Float, f2: Float): Long {
        val high = f.toRawBits().toLong()
        return (f2.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    /**
     * The fragment argument is not used; the delegate is built from the binder function alone.
     */
    @JvmStatic
    fun toViewBinder(p: BaseFragment, viewBinder: Function1<*, *>): BindingDelegate = BindingDelegate(viewBinder)

    /**
     * Applies a star-projection substitution over the given type constructors to the first type in
     * list2, in out position, and falls back to t.defaultBound when the replacer returns null.
     * list2 must be non-empty, because first() throws NoSuchElementException otherwise.
     */
    @JvmStatic
    fun resolveUpperBound(list: ArrayList<TypeConstructor>, list2: List<*>, t: BuiltInTypes): KotlinType {
        val replacer = TypeReplacer.create(StarProjectionSubstitution(list))
        val nt = list2.first() as KotlinType
        val j = replacer.replace(Variance.OUT_VARIANCE, nt)
        return j ?: t.defaultBound
    }

    @JvmStatic
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Finds the class loader of the installed WebView implementation and asks its glue class for
     * the provider factory handler. On API 28 and later the public getWebViewClassLoader is used;
     * earlier, the hidden static getFactory is called reflectively and the class loader of the
     * returned object is taken. Reflection failures on that older path are rethrown as
     * RuntimeException, while failures while loading or invoking the glue class propagate as the
     * declared checked exceptions.
     */
    fun createWebViewProviderFactory(): InvocationHandler {
        val webViewClassLoader: ClassLoader?
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader()
        } else {
            val factory: Any? = try {
                val method = WebView::class.java.getDeclaredMethod("getFactory")
                method.isAccessible = true
                method.invoke(null)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
            // factory!! throws NullPointerException if getFactory returned null.
            webViewClassLoader = factory!!.javaClass.classLoader
        }
        return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
            .getDeclaredMethod("createWebViewProviderFactory")
            .invoke(null) as InvocationHandler
    }

    /**
     * Returns true only when app ops confirm that uid owns the Play Services package and that
     * package's signature matches a known key. Flag 64 (GET_SIGNATURES) makes the package info
     * carry signatures. A missing package logs at debug level, when that level is enabled, and
     * returns false.
     */
    @JvmStatic
    fun isGooglePlayServicesGenuine(context: Context, uid: Int): Boolean {
        val allowed = isPackageAppOpAllowed(context, uid, "com.google.android.gms")
        var genuine = false
        if (allowed) {
            val packageManager = context.packageManager
            val packageInfo: PackageInfo? = try {
                packageManager.getPackageInfo("com.google.android.gms", 64)
            } catch (e: PackageManager.NameNotFoundException) {
                if (Log.isLoggable("UidVerifier", 3)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false")
                }
                return false
            }
            val verifier = SignatureVerifier.getInstance(context)
            if (packageInfo != null) {
                // A match on the first check is enough. Otherwise a match from the second check,
                // called with true, counts only if DebugCertificates.areAccepted returns true. If
                // neither check matches, or packageInfo is null, false is returned.
                if (!SignatureVerifier.isSignedWithKnownKey(packageInfo, false)) {
                    if (!SignatureVerifier.isSignedWithKnownKey(packageInfo, true)) {
                        return genuine
                    }
                    if (!DebugCertificates.areAccepted(verifier.context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                        return genuine
                    }
                }
                genuine = true
            }
            return genuine
        }
        return false
    }

    @JvmStatic
    fun reportFieldDiff(recorder: UndoRecorder, before: TextSnapshot, after: TextSnapshot, changes: ChangeSet, canMerge: Boolean) {
        val changeList = changes as ChangeList
        val vector = changeList.changes
        val size = vector.size
        if (size > 1) {
            recorder.record(
                TextEditOperation(0, before.text.toString(), after.text.toString(), before.selection, after.selection, canMerge = false)
            )
        } else if (size == 1) {
            val oldChange = vector.content[0] as ChangeList.Change
            val oldRange = TextRanges.packRange(oldChange.oldStart, oldChange.oldEnd)
            val newChange = changeList.changes.content[0] as ChangeList.Change
            val newRange = TextRanges.packRange(newChange.newStart, newChange.newEnd)
            // A single change whose old and new ranges are both collapsed is not recorded.
            if (!PackedRange.isCollapsed(oldRange) || !PackedRange.isCollapsed(newRange)) {
                recorder.record(
                    TextEditOperation(
                        PackedRange.getMin(oldRange),
                        TextRanges.substringIn(oldRange, before),
                        TextRanges.substringIn(newRange, after),
                        before.selection,
                        after.selection,
                        canMerge = canMerge
                    )
                )
            }
        }
    }

    /**
     * In resolve mode, found is first if the set contains it, else second, else null. current is
     * then cleared when first was found while current equals second, kept when non-null, and
     * replaced by found when null. Example with set {A, B}, first A and second B: current B gives
     * null, current null gives A, and current C gives C. Without resolve, it returns the first
     * element left after EnumSets.excluding removes current, in the set's iteration order, or null
     * if none is left.
     */
    @JvmStatic
    fun pickEnumValue(set: Set<Any?>, first: Enum<*>?, second: Enum<*>?, current: Enum<*>?, resolve: Boolean): Any? {
        var candidates: Set<Any?> = set
        var result: Enum<*>? = current
        if (resolve) {
            val found = if (candidates.contains(first)) {
                first
            } else if (candidates.contains(second)) {
                second
            } else {
                null
            }
            if (found == first && result == second) {
                result = null
            } else if (result == null) {
                result = found
            }
            return result
        }
        if (result != null) {
            candidates = EnumSets.excluding(result, candidates).toSet()
        }
        return candidates.firstOrNull()
    }

    /**
     * Collects the type constructors of every type parameter declared by typeParameter's owner: an
     * ItemSource's type-constructor parameters or a FunctionDescriptor's type parameters. It
     * passes them, with typeParameter's upper bounds, to resolveUpperBound. Any other kind of
     * owner throws IllegalArgumentException.
     */
    @JvmStatic
    fun createStarProjectionType(typeParameter: TypeParameter): KotlinType {
        val declaration = typeParameter.containingDeclaration
        val type: KotlinType
        if (declaration is ItemSource) {
            val parameters = declaration.typeConstructor.parameters
            // collectionSizeOrDefault pre-sizes the list from the parameter count, falling back to
            // 10 when the count is not known.
            val list = ArrayList<TypeConstructor>(CollectionSizeKt.collectionSizeOrDefault(parameters, 10))
            for (parameter in parameters as Iterable<TypeParameter>) {
                list.add(parameter.typeConstructor)
            }
            type = resolveUpperBound(list, typeParameter.upperBounds, BuiltInsLookup.of(typeParameter))
        } else {
            if (declaration !is FunctionDescriptor) {
                throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
            val typeParameters = declaration.typeParameters
            val list = ArrayList<TypeConstructor>(CollectionSizeKt.collectionSizeOrDefault(typeParameters, 10))
            for (parameter in typeParameters as Iterable<TypeParameter>) {
                list.add(parameter.typeConstructor)
            }
            type = resolveUpperBound(list, typeParameter.upperBounds, BuiltInsLookup.of(typeParameter))
        }
        return type
    }

    /**
     * An absent property, or one the security manager refuses to read, yields defaultValue without
     * any range check. A present value must parse as a long and lie in minValue..maxValue
     * inclusive, otherwise IllegalStateException is thrown. Example with range 1..100: unset
     * returns the default, "50" returns 50, and both "0" and "abc" throw.
     */
    @JvmStatic
    fun getLongSystemProperty(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
        var value = defaultValue
        var property: String? = null
        try {
            property = System.getProperty(name)
        } catch (e: SecurityException) {
            // Not allowed to read the property; the default is used
        }
        if (property != null) {
            val parsed = property.toLongOrNull()
                ?: throw IllegalStateException("System property '" + name + "' has unrecognized value '" + property + "'")
            value = parsed
            if (minValue > value || value > maxValue) {
                throw IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + "'")
            }
        }
        return value
    }

    /**
     * Example: mask 12 sets both bits, so minValue and maxValue are ignored and the accepted range
     * is 1..Int.MAX_VALUE.
     */
    @JvmStatic
    fun getIntSystemProperty(name: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int {
        // Bits 4 and 8 of the mask select the default minimum and maximum
        val longSystemProperty = getLongSystemProperty(
            name,
            defaultValue.toLong(),
            (if ((mask and 4) != 0) 1 else minValue).toLong(),
            (if ((mask and 8) != 0) Int.MAX_VALUE else maxValue).toLong()
        )
        // Both bounds come from Int values and the long reader rejects anything outside them, so
        // this conversion never truncates.
        return longSystemProperty.toInt()
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when uid does not own packageName, which
     * yields false; if it returns normally, the result is true. A null app ops service throws
     * NullPointerException, which is not caught here and reaches the caller.
     */
    @JvmStatic
    fun isPackageAppOpAllowed(context: Context, uid: Int, packageName: String): Boolean {
        val checker = PackageManagerWrappers.forContext(context)
        var allowed = false
        try {
            val systemService = checker.context.getSystemService("appops") as AppOpsManager?
            if (systemService == null) {
                throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
            }
            systemService.checkPackage(uid, packageName)
            allowed = true
        } catch (e: SecurityException) {
            // The uid does not own the package
        }
        return allowed
    }

    /**
     * Walks the array's indices, skips those without an element, and calls callback with the
     * element, the index as a number and the array. A result whose boolean equals stopValue ends
     * the walk and returns what was gathered so far. When keepValue is set, results whose boolean
     * differs from it are dropped. Kept entries hold the callback's result, not the source
     * element, at the source index.
     */
    @JvmStatic
    fun filterArray(array: JsArray, scope: ScriptScope, callback: ScriptFunction, stopValue: Boolean?, keepValue: Boolean?): JsArray {
        val result = JsArray()
        val iterator = array.indexIterator()
        while (iterator.hasNext()) {
            val index = iterator.next() as Int
            if (array.hasElement(index)) {
                val value = callback.call(scope, Arrays.asList(array.get(index), ScriptNumber(index.toDouble()), array))
                if (value.asBoolean() == stopValue) {
                    return result
                }
                if (keepValue != null && value.asBoolean() != keepValue) {
                    continue
                }
                result.set(index, value)
            }
        }
        return result
    }

    /**
     * Accepts one or two unevaluated arguments, the callback and an optional initial value, and
     * evaluates them in scope. It folds from index 0 upward when leftToRight is true and from the
     * last index downward otherwise. Each call receives accumulator, element, index and array, and
     * indices without an element are passed over.
     */
    @JvmStatic
    fun reduceArray(array: JsArray, scope: ScriptScope, list: ArrayList<*>, leftToRight: Boolean): ScriptValue? {
        ArgumentChecks.checkMinArgs(1, "reduce", list)
        ArgumentChecks.checkMaxArgs("reduce", 2, list)
        val callbackArgument = list[0] as ScriptValue
        val callback = scope.evaluator.evaluate(scope, callbackArgument)
        if (callback !is ScriptMethod) {
            throw IllegalArgumentException("Callback should be a method")
        }
        var accumulator: ScriptValue?
        if (list.size == 2) {
            val initialArgument = list[1] as ScriptValue
            accumulator = scope.evaluator.evaluate(scope, initialArgument)
            if (accumulator is InvalidValue) {
                throw IllegalArgumentException("Failed to parse initial value")
            }
        } else {
            if (array.length() == 0) {
                throw IllegalStateException("Empty array with no initial value error")
            }
            accumulator = null
        }
        val method = callback
        val length = array.length()
        var index = if (leftToRight) 0 else length - 1
        val end = if (leftToRight) length - 1 else 0
        val step = if (leftToRight) 1 else -1
        // Without an initial value, the first element in walking order seeds the accumulator and
        // the fold starts one step later. The empty-array check above guarantees that this index
        // is in range.
        if (accumulator == null) {
            accumulator = array.get(index)
            index += step
        }
        // Multiplying by step lets one test serve both directions. Example, length 3 with no
        // initial value, left to right: index 0 seeds, 1 and 2 are folded, and at index 3 (2 - 3)
        // * 1 = -1 stops the loop. Right to left: index 2 seeds, 1 and 0 are folded, and at -1 (0
        // - -1) * -1 = -1 stops it.
        while ((end - index) * step >= 0) {
            if (array.hasElement(index)) {
                accumulator = method.call(scope, Arrays.asList(accumulator, array.get(index), ScriptNumber(index.toDouble()), array))
                if (accumulator is InvalidValue) {
                    throw IllegalStateException("Reduce operation failed")
                }
            }
            index += step
        }
        return accumulator
    }

    /**
     * Reads the FlaggedList held by o at the given field offset through UnsafeAccess and sets
     * isMutable to false; a list that is already not mutable is left as it is.
     */
    @JvmStatic
    fun clearChangedFlag(offset: Long, o: Any?) {
        val list = UnsafeAccess.getObject(offset, o) as FlaggedList
        if (list.isMutable) {
            list.isMutable = false
        }
    }
}
