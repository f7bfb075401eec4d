package com.belretec.messenger.support

/** Marks a component that computes digests (checksums) of files, such as [ChecksumCalculator]. */
interface FileDigester
