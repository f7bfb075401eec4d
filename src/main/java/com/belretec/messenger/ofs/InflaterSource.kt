/*
 * Turns a buffered byte source into a source of decompressed bytes by using a
 * java.util.zip.Inflater. read keeps calling inflate until it gets bytes, until the inflater
 * finishes or needs a dictionary, or until the source runs out early. inflate passes the source
 * buffer's head segment straight to the inflater and writes output into the sink's tail segment.
 * releaseInflatedBytes then skips only the source bytes the inflater used, with
 * bufferBytesHeldByInflater linking those two steps.
 */
package com.belretec.messenger.ofs

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(val source: BufferPool, val inflater: Inflater) : ByteSource {
    var bufferBytesHeldByInflater: Int = 0
    var closed: Boolean = false

    /**
     * Wraps an unbuffered source in a buffer first.
     */
    constructor(source: ByteSource, inflater: Inflater) : this(UtilityFunctions.buffer(source), inflater)

    override fun read(sink: Buffer2, byteCount: Long): Long {
        // A zero result while the stream is unfinished means the inflater needs more input, so the
        // loop feeds it again.
        while (true) {
            val result: Long = inflate(sink, byteCount)
            if (result > 0) {
                return result
            }
            if (inflater.finished() || inflater.needsDictionary()) {
                return -1
            }
            if (source.exhausted()) {
                throw EOFException("source exhausted prematurely")
            }
        }
    }

    @Throws(IOException::class)
    fun inflate(sink: Buffer2, byteCount: Long): Long {
        if (byteCount < 0) {
            throw IllegalArgumentException(
                StringConcat.join("byteCount < 0: ", byteCount).toString()
            )
        }
        if (closed) {
            throw IllegalStateException("closed")
        }
        if (byteCount == 0L) {
            return 0
        }
        return try {
            val tail: BufferSegment = sink.writableSegment(1)
            // Caps the output at the free room in the tail segment. For example, a limit of 8000
            // and a byteCount of 1000 give 192.
            val toRead: Int = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            if (inflater.needsInput() && !source.exhausted()) {
                val head: BufferSegment = source.buffer.head!!
                // Records how many source bytes the inflater now references, so
                // releaseInflatedBytes can work out how many it has used.
                bufferBytesHeldByInflater = head.limit - head.pos
                inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater)
            }
            val inflate: Int = inflater.inflate(tail.data, tail.limit, toRead)
            releaseInflatedBytes()
            if (inflate > 0) {
                tail.limit += inflate
                val result: Long = inflate.toLong()
                sink.size += result
                result
            } else {
                // Drops a tail segment that stayed empty so that the sink does not keep an empty
                // segment.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentRecycler.recycle(tail)
                }
                0
            }
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    // Skips the source bytes that the inflater has already consumed.
    private fun releaseInflatedBytes() {
        if (bufferBytesHeldByInflater == 0) {
            return
        }
        // Bytes the inflater still holds stay in the source. For example, 100 held and 30
        // remaining skip 70 and leave 30 held.
        val toRelease: Int = bufferBytesHeldByInflater - inflater.getRemaining()
        bufferBytesHeldByInflater -= toRelease
        source.skip(toRelease.toLong())
    }

    override fun timeout(): IoTimeout {
        return source.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) {
            return
        }
        inflater.end()
        closed = true
        source.close()
    }
}
