package com.belretec.messenger.support

import com.belretec.messenger.support.PackedColor as Color2
import com.belretec.messenger.support.PackedHash as HashUtils
import com.belretec.messenger.support.PackedStringConcat as StringConcatHelper

/**
 * Fifteen packed colour values, one per pill variant. equals, hashCode and toString each cover all
 * fifteen, so adding a field means updating all three.
 */
class PillColors(
    val neutral: Long,
    val critical: Long,
    val criticalSubdued: Long,
    val warning: Long,
    val info: Long,
    val success: Long,
    val successSubdued: Long,
    val spotlight: Long,
    val spotlightSubdued: Long,
    val sale: Long,
    val promotion1: Long,
    val promotion2: Long,
    val promotion3: Long,
    val bonus: Long,
    val bonusSubdued: Long
) {

    /**
     * Colours are compared with Color2.isSame rather than by reference. The order of checks
     * changes only how early a mismatch returns, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PillColors) {
            return false
        }
        val rind = other
        if (!Color2.isSame(this.neutral, rind.neutral)) return false
        if (!Color2.isSame(this.critical, rind.critical)) return false
        if (!Color2.isSame(this.criticalSubdued, rind.criticalSubdued)) return false
        if (!Color2.isSame(this.warning, rind.warning)) return false
        if (!Color2.isSame(this.info, rind.info)) return false
        if (!Color2.isSame(this.success, rind.success)) return false
        if (!Color2.isSame(this.successSubdued, rind.successSubdued)) return false
        if (!Color2.isSame(this.spotlight, rind.spotlight)) return false
        if (!Color2.isSame(this.spotlightSubdued, rind.spotlightSubdued)) return false
        if (!Color2.isSame(this.sale, rind.sale)) return false
        if (!Color2.isSame(this.promotion1, rind.promotion1)) return false
        if (!Color2.isSame(this.promotion2, rind.promotion2)) return false
        if (!Color2.isSame(this.promotion3, rind.promotion3)) return false
        if (!Color2.isSame(this.bonus, rind.bonus)) return false
        if (!Color2.isSame(this.bonusSubdued, rind.bonusSubdued)) return false
        return true
    }

    /**
     * Fields are folded from the innermost call outward: hash(neutral) * 31 starts, then each
     * hashStep folds in the next field with 31, from critical through bonus, and
     * hash(bonusSubdued) is added last. Every field that equals compares is hashed, so equal
     * instances hash equally.
     */
    override fun hashCode(): Int {
        val defaults = Color2.defaults
        return HashUtils.hash(this.bonusSubdued) +
            StringConcatHelper.hashStep(
                StringConcatHelper.hashStep(
                    StringConcatHelper.hashStep(
                        StringConcatHelper.hashStep(
                            StringConcatHelper.hashStep(
                                StringConcatHelper.hashStep(
                                    StringConcatHelper.hashStep(
                                        StringConcatHelper.hashStep(
                                            StringConcatHelper.hashStep(
                                                StringConcatHelper.hashStep(
                                                    StringConcatHelper.hashStep(
                                                        StringConcatHelper.hashStep(
                                                            StringConcatHelper.hashStep(
                                                                HashUtils.hash(
                                                                    this.neutral
                                                                ) * 31,
                                                                this.critical,
                                                                31
                                                            ),
                                                            this.criticalSubdued,
                                                            31
                                                        ),
                                                        this.warning,
                                                        31
                                                    ),
                                                    this.info,
                                                    31
                                                ),
                                                this.success,
                                                31
                                            ),
                                            this.successSubdued,
                                            31
                                        ),
                                        this.spotlight,
                                        31
                                    ),
                                    this.spotlightSubdued,
                                    31
                                ),
                                this.sale,
                                31
                            ),
                            this.promotion1,
                            31
                        ),
                        this.promotion2,
                        31
                    ),
                    this.promotion3,
                    31
                ),
                this.bonus,
                31
            )
    }

    /**
     * The text starts with "Pill(", not the class name, so logs show "Pill(neutral=...".
     */
    override fun toString(): String {
        val stringBuilder = StringConcatHelper.builderOf(
            "Pill(neutral=",
            Color2.describe(this.neutral),
            ", critical=",
            Color2.describe(this.critical),
            ", criticalSubdued="
        )
        // Each chunk appends one field's value, then the next label with its value, then the label
        // after that; the next chunk supplies that label's value.
        StringConcatHelper.appendAll(
            stringBuilder,
            Color2.describe(this.criticalSubdued),
            ", warning=",
            Color2.describe(this.warning),
            ", info="
        )
        StringConcatHelper.appendAll(
            stringBuilder,
            Color2.describe(this.info),
            ", success=",
            Color2.describe(this.success),
            ", successSubdued="
        )
        StringConcatHelper.appendAll(
            stringBuilder,
            Color2.describe(this.successSubdued),
            ", spotlight=",
            Color2.describe(this.spotlight),
            ", spotlightSubdued="
        )
        StringConcatHelper.appendAll(
            stringBuilder,
            Color2.describe(this.spotlightSubdued),
            ", sale=",
            Color2.describe(this.sale),
            ", promotion1="
        )
        StringConcatHelper.appendAll(
            stringBuilder,
            Color2.describe(this.promotion1),
            ", promotion2=",
            Color2.describe(this.promotion2),
            ", promotion3="
        )
        StringConcatHelper.appendAll(
            stringBuilder,
            Color2.describe(this.promotion3),
            ", bonus=",
            Color2.describe(this.bonus),
            ", bonusSubdued="
        )
        // finish appends the last value and the closing parenthesis.
        return StringConcatHelper.finish(
            Color2.describe(this.bonusSubdued),
            ")",
            stringBuilder
        )
    }
}
