/*
 * Implements file operations on local storage through java.nio: a move that is atomic and replaces
 * the target, with NIO errors turned into java.io exceptions, and a metadata lookup that reads
 * basic attributes without following links.
 */
package com.belretec.messenger.support

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

open class NioFileSystem : BaseFileSystem() {

    companion object {

        @JvmStatic
        fun FileTime.toMillisOrNull(): Long? {
            // A time of exactly 0 ms becomes null, so zero counts as absent and any other value
            // passes through unchanged.
            return toMillis().let { if (it == 0L) null else it }
        }
    }

    override fun move(source: ContentKey, target: ContentKey) {
        try {
            Files.move(
                source.toNioPath(),
                target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (nsfe: NoSuchFileException) {
            // A missing file is reported as FileNotFoundException, keeping the NIO message.
            throw FileNotFoundException(nsfe.message)
        } catch (uoe: UnsupportedOperationException) {
            // Thrown when the file system can't move atomically; there is no non-atomic fallback.
            throw IOException("atomic move not supported")
        }
    }

    override fun metadataOrNull(path: ContentKey): FileMetadata? {
        val nioPath = path.toNioPath()
        // NOFOLLOW_LINKS makes a symlink report its own attributes, and any file-system error,
        // including a missing path, yields null.
        val basicMetadata = try {
            Files.readAttributes(nioPath, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
        } catch (e: FileSystemException) {
            return null
        }

        var symlinkTarget: Path? = null
        // The link target is read only for symbolic links and stays null otherwise.
        if (basicMetadata.isSymbolicLink) {
            symlinkTarget = Files.readSymbolicLink(nioPath)
        }

        var isRegularFile = basicMetadata.isRegularFile
        var isDirectory = basicMetadata.isDirectory
        var size = basicMetadata.size()
        var createdAtMillis = basicMetadata.creationTime()?.toMillisOrNull()
        var lastModifiedAtMillis = basicMetadata.lastModifiedTime()?.toMillisOrNull()
        var lastAccessedAtMillis = basicMetadata.lastAccessTime()?.toMillisOrNull()

        return FileMetadata(
            isRegularFile,
            isDirectory,
            symlinkTarget?.let { ContentKey.fromString(it.toString(), false) },
            size,
            createdAtMillis,
            lastModifiedAtMillis,
            lastAccessedAtMillis
        )
    }

    override fun toString() = "NioSystemFileSystem"
}
