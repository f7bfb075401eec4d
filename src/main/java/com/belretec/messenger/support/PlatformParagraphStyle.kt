/*
 * Immutable value with structural equality that holds two paragraph settings: whether font padding
 * is included, and which emoji support match applies. The four constructors let a caller set
 * either field alone, both, or neither. A field that is left out becomes false padding or
 * EmojiSupportMatch.Default, and those are also the values of DEFAULT.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.EmojiSupportMatch

/**
 * 글꼴 패딩 포함 여부와 이모티콘 지원 방식을 담는 플랫폼별 단락 스타일입니다.
 */
class PlatformParagraphStyle {
    companion object {

        /**
         * 기본 단락 스타일입니다.
         */
        val DEFAULT = PlatformParagraphStyle()
    }

    val includeFontPadding: Boolean

    val emojiSupportMatch: EmojiSupportMatch

    constructor(includeFontPadding: Boolean = false) {
        this.includeFontPadding = includeFontPadding
        this.emojiSupportMatch = EmojiSupportMatch.Default
    }

    constructor(
        emojiSupportMatch: EmojiSupportMatch = EmojiSupportMatch.Default,
        includeFontPadding: Boolean = false,
    ) {
        this.includeFontPadding = includeFontPadding
        this.emojiSupportMatch = emojiSupportMatch
    }

    constructor(emojiSupportMatch: EmojiSupportMatch = EmojiSupportMatch.Default) {
        this.includeFontPadding = false
        this.emojiSupportMatch = emojiSupportMatch
    }

    /**
     * Delegates to the two-argument constructor, so a no-argument instance equals DEFAULT.
     */
    constructor() : this(EmojiSupportMatch.Default, false)

    /**
     * Two instances are equal only when both fields match, which keeps equals consistent with
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false
        if (includeFontPadding != other.includeFontPadding) return false
        return emojiSupportMatch == other.emojiSupportMatch
    }

    /**
     * Combines the fields with the usual 31 multiplier. With padding false, which hashes to 1237,
     * the result is 31 × 1237 = 38347 plus the emoji match's hash.
     */
    override fun hashCode(): Int {
        var result = includeFontPadding.hashCode()
        result = 31 * result + emojiSupportMatch.hashCode()
        return result
    }

    override fun toString(): String =
        "PlatformParagraphStyle(includeFontPadding=$includeFontPadding, emojiSupportMatch=$emojiSupportMatch)"
}
