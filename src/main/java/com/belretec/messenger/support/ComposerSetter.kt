package com.belretec.messenger.support

import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

import com.google.android.gms.tasks.Task

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.jvm.functions.Function2

import kotlinx.coroutines.flow.Flow

abstract class ComposerSetter {

    companion object {
        /**
         * Returns a [Task] that completes once all of the given [Task]s are complete.
         *
         * @param tasks The tasks to wait on for completion
         */
        fun whenAllTasks(vararg tasks: Task<*>): Task<*> {
            // With no tasks this completes at once with an empty list. whenAllSucceed would
            // instead complete with a null result for an empty input.
            return if (tasks.isEmpty()) forResult(emptyList<Any>())
            else {
                val taskList: List<Task<*>> = tasks.asList()
                val taskExecutor = TaskExecutorHolder.continuationExecutor
                // The continuation runs only after every task has finished, whatever each outcome
                // was.
                whenAllSucceed(taskList).continueWithTask(taskExecutor, WhenAllContinuation().also { it.tasks = taskList })
            }
        }

        private val POOL_SIZES = intArrayOf(1, 2, 3)

        /**
         * Maps 0 to 1, 1 to 2 and 2 to 3; any other input, negatives included, gives 1.
         */
        fun nextPowerOfTwo(i: Int): Int {
            for (poolSize in POOL_SIZES) {
                if (poolSize - 1 == i) {
                    return poolSize
                }
            }
            return 1
        }

        /**
         * The task must already be complete. Success is checked first, then cancellation; any
         * other state is treated as failure and its exception is wrapped.
         */
        private fun getTaskResult(task: Task<*>): Any? {
            val result: Any?
            if (task.isSuccessful) {
                result = task.getResult()
            } else if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            } else {
                throw ExecutionException(task.getException())
            }
            return result
        }

        /**
         * Makes a deep copy of an object through serialization. Returns null if the copy fails.
         *
         * @param obj the object that needs a deep copy
         */
        fun deepCopy(obj: Any?): Any? {
            var out: ObjectOutputStream? = null
            var oin: ObjectInputStream? = null
            // A null input returns null before any stream is opened.
            if (obj == null) return null
            try {
                try {
                    val bos = ByteArrayOutputStream()
                    out = ObjectOutputStream(bos)
                    out.writeObject(obj)
                    out.flush()
                    oin = ObjectInputStream(ByteArrayInputStream(bos.toByteArray()))
                    return oin.readObject()
                } finally {
                    out?.close()
                    oin?.close()
                }
            } catch (e: IOException) {
            } catch (e: ClassNotFoundException) {
            }
            return null
        }

        fun findMatchingValue(str: String?, array: Array<String>, array2: Array<String>): String? {
            // The arrays are read as parallel pairs, only up to the shorter length. The first
            // match wins, and a null str never matches.
            val min = Math.min(array.size, array2.size)
            for (i in 0 until min) {
                if (str.equals(array[i])) {
                    return array2[i]
                }
            }
            return null
        }

        fun dpToPx(i: Int): Int {
            val dpToPx = Resources.getSystem().displayMetrics.density * i
            var i2 = 0
            // Zero and negative input give 0. Any positive input gives at least 1 px, so a tiny
            // size never rounds to nothing. For example, 3 dp at density 2.0 gives 6.
            if (i > 0) {
                i2 = MathUtils.round(dpToPx)
                if (i2 < 1) {
                    return 1
                }
            }
            return i2
        }

        fun asSimpleType(nt: KotlinType): SimpleType {
            val normalizedType = nt.normalizedType
            return if (normalizedType is SimpleType) normalizedType else throw IllegalStateException("This is should be simple type: $nt")
        }

        /**
         * Blocks and waits for the given [Task] to complete, returning the task result if
         * successful.
         *
         * **Must not be called on the main thread nor on the GoogleApiHandler thread.**
         *
         * @param task The [Task] to block on.
         * @return The result of the [Task], if successful
         * @throws CancellationException if the task was cancelled
         * @throws ExecutionException if the task failed
         * @throws InterruptedException if interrupted while waiting
         */
        fun <T> awaitTask(task: Task<T>): T? {
            BundleUtils.checkNotMainThread("Must not be called on the main application thread")
            val currentThread = Looper.myLooper()
            if (currentThread != null && currentThread.thread.name.equals("GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            BundleUtils.requireNonNull(task, "Task must not be null")
            // An already-complete task returns or throws straight away, without registering any
            // listeners.
            if (task.isComplete) {
                return getTaskResult(task) as T
            } else {
                val vo = TaskAwaitListener(1)
                val taskExecutor = TaskExecutorHolder.listenerExecutor
                // Add listeners to ensure await returns no matter the task's fate
                task.addOnSuccessListener(taskExecutor, vo)
                task.addOnFailureListener(taskExecutor, vo)
                task.addOnCanceledListener(taskExecutor, vo)
                // Blocks without a limit. An interrupt raises InterruptedException out of this
                // call.
                vo.latch.await()
                return getTaskResult(task) as T
            }
        }

        /**
         * Blocks and waits up to the given time for the given [Task] to complete, returning the
         * task result if successful.
         *
         * **Must not be called on the main thread nor on the GoogleApiHandler thread.**
         *
         * @param task The [Task] to block on.
         * @return The result of the [Task], if successful
         * @throws CancellationException if the task was cancelled
         * @throws ExecutionException if the task failed
         * @throws InterruptedException if interrupted while waiting
         * @throws TimeoutException if the task did not complete in time
         */
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun <T> awaitTaskTimeout(task: Task<T>, j: Long, timeUnit: TimeUnit): T? {
            BundleUtils.checkNotMainThread("Must not be called on the main application thread")
            val currentThread = Looper.myLooper()
            if (currentThread != null && currentThread.thread.name.equals("GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            BundleUtils.requireNonNull(task, "Task must not be null")
            BundleUtils.requireNonNull(timeUnit, "TimeUnit must not be null")
            if (task.isComplete) {
                return getTaskResult(task) as T
            } else {
                val vo = TaskAwaitListener(1)
                val taskExecutor = TaskExecutorHolder.listenerExecutor
                // Add listeners to ensure await returns no matter the task's fate
                task.addOnSuccessListener(taskExecutor, vo)
                task.addOnFailureListener(taskExecutor, vo)
                task.addOnCanceledListener(taskExecutor, vo)
                // await returns false when the time runs out. The task is left running and only
                // this caller stops waiting.
                if (vo.latch.await(j, timeUnit)) {
                    return getTaskResult(task) as T
                }
                throw TimeoutException("Timed out waiting for Task")
            }
        }

        fun callAsync(executor: Executor, callable: Callable<*>): CompletableTask {
            BundleUtils.requireNonNull(executor, "Executor must not be null")
            val bj = CompletableTask()
            // Returns at once; the task completes only when the executor runs the callable.
            executor.execute(TaskRunnable(21, bj, callable))
            return bj
        }

        fun checkNotMainThread() {
            Logger.checkState("Not in application's main thread", isMainThread())
        }

        /**
         * Returns the index of the first '\n' at or after i, or the length if there is none. For
         * example, "ab\ncd" with i=0 gives 2.
         */
        fun indexOfLineEnd(charSequence: CharSequence, i: Int): Int {
            var i2 = i
            val length = charSequence.length
            while (i2 < length) {
                if (charSequence[i2] == '\n') {
                    return i2
                }
                i2++
            }
            return charSequence.length
        }

        /**
         * Returns the index just after the nearest '\n' before i, or 0. For example, "ab\ncd" with
         * i=4 gives 3. i may equal the length.
         */
        fun indexOfLineStart(charSequence: CharSequence, i: Int): Int {
            var i2 = i
            while (i2 > 0) {
                if (charSequence[i2 - 1] == '\n') {
                    return i2
                }
                i2--
            }
            return 0
        }

        /**
         * Creates a task that has failed with the given exception.
         */
        fun forException(exc: Exception): CompletableTask {
            val bj = CompletableTask()
            bj.setException(exc)
            return bj
        }

        /**
         * Creates a task that has completed with the given result.
         *
         * @param result The resulting value.
         * @return The completed task.
         */
        fun forResult(result: Any?): CompletableTask {
            val bj = CompletableTask()
            bj.setResult(result)
            return bj
        }

        /**
         * Get Autofill id of view
         * @return Autofill id or null if not supported
         */
        fun getAutofillId(view: View): AutofillIdHolder? {
            if (Build.VERSION.SDK_INT >= 26) {
                val id = AutofillApi26.getAutofillId(view)
                return AutofillIdHolder(id)
            }

            // Autofill not supported by system
            return null
        }

        fun isMainThread(): Boolean {
            // Compares thread identity, so it works on threads that have no Looper.
            return Thread.currentThread() == Looper.getMainLooper().thread
        }

        fun replaceArguments(x: SimpleType, newArguments: List<TypeArgument>, newAttributes: Attributes): SimpleType {
            // Attributes are compared by identity, so an equal but distinct holder still builds a
            // new type.
            if (newArguments.isEmpty() && newAttributes === x.annotationsHolder) return x

            // Empty newArguments means the current arguments are kept and only the attributes
            // change.
            if (newArguments.isEmpty()) return x.withAnnotations(newAttributes)

            return when (x) {
                is ErrorSimpleType -> ErrorSimpleType(
                    x.errorConstructor, x.errorScope, x.errorKind, newArguments, x.markedNullable, x.formatArgs.copyOf()
                )
                else -> TypeFactory.simpleType(newAttributes, x.memberScope, newArguments, x.isMarkedNullable, null)
            }
        }

        fun replaceArgumentsDefault(nt: KotlinType, list: List<TypeArgument>, annotations: Annotations = nt.annotations): KotlinType {
            // If nothing changed, the same instance is returned.
            if ((list.isEmpty() || list === nt.arguments) && annotations === nt.annotations) return nt
            val eu = AttributeUtils.replaceAnnotations(
                nt.annotationsHolder,
                if (annotations is AnnotationsList && annotations.isEmpty()) AnnotationDefaults.empty else annotations
            )
            val hy = nt.normalizedType
            return when (hy) {
                is FlexibleType -> TypeFactory.flexibleType(replaceArguments(hy.lowerBound, list, eu), replaceArguments(hy.upperBound, list, eu))
                is SimpleType -> replaceArguments(hy, list, eu)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        fun replaceArgumentsOrAttributes(
            x: SimpleType,
            newArguments: List<TypeArgument> = x.arguments,
            attributes: Attributes = x.annotationsHolder
        ) = replaceArguments(x, newArguments, attributes)

        fun runOnMainThread(runnable: Runnable) {
            // Runs synchronously when already on the main thread. Otherwise post returning false,
            // for example while the main looper is quitting, fails the state check.
            if (isMainThread()) runnable.run() else Logger.checkState(
                "Unable to post to main thread",
                Handler(Looper.getMainLooper()).post(runnable)
            )
        }

        fun scaleGraphics(dg: Modifier, f: Float): Modifier =
            if (f != 1.0f || f != 1.0f) dg.graphicsLayer(scaleX = f, scaleY = f) else dg

        /**
         * Stores [value] and applies [function] to it when the composer is inserting or the
         * remembered value has changed.
         */
        fun <T, V> updateState(composer: Composer, value: V, function: T.(V) -> Unit) {
            // The change test uses equals, so an equal new value neither replaces the stored one
            // nor calls function.
            if (composer.inserting || composer.rememberedValue() != value) {
                composer.updateRememberedValue(value)
                composer.apply(value, function)
            }
        }

        fun flowFromBlock(block: Function2<*, *, *>): Flow<*> {
            val producer = ProducerBlock(block, null)
            return bufferFlow(BlockFlow(producer), -2, 2)
        }

        /**
         * Stores [value] when the composer is inserting or the remembered value has changed, and
         * applies [function] to it only when not inserting.
         */
        fun <T, V> updateStateIfChanged(composer: Composer, value: V, function: T.(V) -> Unit) {
            val inserting = composer.inserting
            if (inserting || composer.rememberedValue() != value) {
                composer.updateRememberedValue(value)
                if (!inserting) {
                    composer.apply(value, function)
                }
            }
        }

        fun whenAllSucceed(list: List<Task<*>>?): CompletableTask {
            return if (list == null || list.isEmpty()) forResult(null) else {
                for (task in list) {
                    // Every element is checked before any listener is attached, so a null element
                    // throws with nothing registered.
                    if (task == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val bj = CompletableTask()
                // The counter starts at the number of tasks. Each task reports success, failure
                // and cancellation, so every task reaches the counter once it completes.
                val x = TaskCountdownListener(list.size, bj)
                val taskExecutor = TaskExecutorHolder.listenerExecutor
                for (task2 in list) {
                    task2.addOnSuccessListener(taskExecutor, x)
                    task2.addOnFailureListener(taskExecutor, x)
                    task2.addOnCanceledListener(taskExecutor, x)
                }
                bj
            }
        }
    }

    abstract fun onStart()
    abstract fun isActive(): Boolean
    open fun onVisibilityChanged(visible: Boolean) {}
    abstract fun setEnabledState(enabled: Boolean)
    abstract fun onStop()
}
