/*
 * Holds a single ContentFunction as its only property, block.
 */
package com.belretec.messenger.support

class ContentBlock(val block: ContentFunction)
