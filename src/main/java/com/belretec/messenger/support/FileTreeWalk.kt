/*
 * Walks a file tree lazily as a Sequence<File>. Each iterator keeps its own stack of walk states.
 * gotoNext asks the top state for its next file, pops states that are exhausted, and pushes a new
 * directory state for each subdirectory until maxDepth is reached. TOP_DOWN states report a
 * directory before its children, and BOTTOM_UP states report it after them. onEnter can reject a
 * directory, onLeave runs when a directory's state runs out, and onFail receives an
 * AccessDeniedException when listing fails.
 */
package com.belretec.messenger.support

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

public class FileTreeWalk
private constructor (
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    // The public constructor leaves all three callbacks null and keeps maxDepth at Int.MAX_VALUE.
    public constructor(start: File, direction: FileWalkDirection = FileWalkDirection.TOP_DOWN) :
            this(start, direction, null, null, null)

    override fun iterator(): Iterator<File> = FileTreeIterator()

    public inner class FileTreeIterator : AbstractIterator<File>() {
        private val directoryStack = ArrayDeque<WalkState>()

        // A start that is neither a directory nor a file, such as a missing path, produces an
        // empty sequence.
        init {
            when {
                start.isDirectory() ->
                    directoryStack.push(directoryState(start))
                start.isFile() ->
                    directoryStack.push(SingleFileState(start))
                else ->
                    done()
            }
        }

        // Descends into directories until a file to report is found
        private tailrec fun gotoNext() {
            val topState = directoryStack.peek()
            if (topState == null) {
                done()
            } else {
                val file = topState.nextFile()
                if (file == null) {
                    directoryStack.pop()
                    // Because the function is tailrec, popping a long chain of empty or finished
                    // directories becomes a loop and does not grow the call stack.
                    gotoNext()
                } else {
                    // A state handing back its own rootDir is reported, not pushed again, which
                    // stops endless pushing. With maxDepth 1, subdirectories of start are reported
                    // but never entered, because the stack size is already 1.
                    if (file == topState.rootDir || !file.isDirectory() || directoryStack.size >= maxDepth) {
                        setNext(file)
                    } else {
                        directoryStack.push(directoryState(file))
                        gotoNext()
                    }
                }
            }
        }

        override fun computeNext() {
            gotoNext()
        }

        private fun directoryState(rootDir: File) : DirectoryState {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(rootDir)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(rootDir)
            }
        }

        private abstract inner class WalkState(public val rootDir: File) {
            abstract fun nextFile(): File?
        }

        private abstract inner class DirectoryState(rootDir: File) : WalkState(rootDir)

        private inner class SingleFileState(rootFile: File) : WalkState(rootFile) {
            private var visited: Boolean = false
            override fun nextFile(): File? {
                return if (visited) {
                    null
                } else {
                    visited = true
                    rootDir
                }
            }
        }

        private inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {

            private var visited = false

            private var children: Array<File>? = null
            private var childIndex = 0

            override fun nextFile(): File? {
                // When onEnter returns false, visited stays false and null is returned. The state
                // is then popped, so the directory and its contents are skipped and onLeave is not
                // called.
                if (!visited) {
                    if (onEnter?.invoke(rootDir) ?: true) {
                        visited = true
                        return rootDir
                    } else {
                        return null
                    }
                } else {
                    val c = children
                    if (c != null && childIndex >= c.size) {
                        onLeave?.invoke(rootDir)
                        return null
                    } else if (children == null) {
                        // listFiles returns null when the directory cannot be listed. onFail is
                        // called, and the directory is then treated as empty, so onLeave still
                        // runs.
                        children = rootDir.listFiles()
                        if (children == null) {
                            onFail?.invoke(rootDir, AccessDeniedException(rootDir, reason = "Cannot list files in a directory"))
                        }

                        if (children != null && children!!.isNotEmpty()) {
                            // The first child comes back on the same call that lists the
                            // directory, and childIndex moves to 1.
                            return children!![childIndex++]
                        } else {
                            onLeave?.invoke(rootDir)
                            return null
                        }
                    } else {
                        return children!![childIndex++]
                    }
                }
            }
        }

        private inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {

            private var visited = false
            private var children: Array<File>? = null
            private var childIndex = 0
            private var failed = false

            override fun nextFile(): File? {
                // Children are listed before the directory is reported. The failed flag stops a
                // null listing from being retried, and when onEnter rejects the directory, null
                // pops the state without reporting anything.
                if (!failed && children == null) {
                    if (onEnter?.invoke(rootDir) ?: true) {
                        children = rootDir.listFiles()
                        if (children == null) {
                            onFail?.invoke(rootDir, AccessDeniedException(rootDir, reason = "Cannot list files in a directory"))
                            failed = true
                        }
                    } else {
                        return null
                    }
                }
                if (children != null && childIndex < children!!.size) {
                    return children!![childIndex++]
                } else if (!visited) {
                    visited = true
                    return rootDir
                } else {
                    onLeave?.invoke(rootDir)
                    return null
                }
            }
        }
    }
}
