/*
 * Holds fifteen packed colour values for pill styles and gives the class value semantics. Equality
 * compares each field with PackedColor.isSame, the hash folds every field in declared order, and
 * the string form lists every field through PackedColor.describe. Any field added to the
 * constructor must be added to all three methods, or equality, hashing and printing stop agreeing
 * about it.
 */
package com.belretec.messenger.support


/**
 * Each colour is carried as a raw Long, so comparison and printing go through the PackedColor
 * helpers rather than the Long's own equality or string form.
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
     * Colours are compared with PackedColor.isSame rather than by reference. The order of checks
     * changes only how early a mismatch returns, not the result.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance skips all fifteen comparisons.
        if (this === other) {
            return true
        }
        // A subclass instance passes this check, since it tests the type with is rather than
        // comparing classes.
        if (other !is PillColors) {
            return false
        }
        // other is already smart-cast here; the alias only names it.
        val rind = other
        if (!PackedColor.isSame(this.neutral, rind.neutral)) return false
        if (!PackedColor.isSame(this.critical, rind.critical)) return false
        if (!PackedColor.isSame(this.criticalSubdued, rind.criticalSubdued)) return false
        if (!PackedColor.isSame(this.warning, rind.warning)) return false
        if (!PackedColor.isSame(this.info, rind.info)) return false
        if (!PackedColor.isSame(this.success, rind.success)) return false
        if (!PackedColor.isSame(this.successSubdued, rind.successSubdued)) return false
        if (!PackedColor.isSame(this.spotlight, rind.spotlight)) return false
        if (!PackedColor.isSame(this.spotlightSubdued, rind.spotlightSubdued)) return false
        if (!PackedColor.isSame(this.sale, rind.sale)) return false
        if (!PackedColor.isSame(this.promotion1, rind.promotion1)) return false
        if (!PackedColor.isSame(this.promotion2, rind.promotion2)) return false
        if (!PackedColor.isSame(this.promotion3, rind.promotion3)) return false
        if (!PackedColor.isSame(this.bonus, rind.bonus)) return false
        if (!PackedColor.isSame(this.bonusSubdued, rind.bonusSubdued)) return false
        // Reached only when all fifteen fields match.
        return true
    }

    override fun hashCode(): Int {
        val defaults = PackedColor.defaults
        // Starts from hash(neutral) * 31 at the innermost call; each hashStep then folds in the
        // next field with multiplier 31, from critical outward to bonus, and hash(bonusSubdued) is
        // added last without a multiply. With three fields a, b and c the shape would be
        // hashStep(hash(a) * 31, b, 31) + hash(c).
        return PackedHash.hash(this.bonusSubdued) +
            PackedStringConcat.hashStep(
                PackedStringConcat.hashStep(
                    PackedStringConcat.hashStep(
                        PackedStringConcat.hashStep(
                            PackedStringConcat.hashStep(
                                PackedStringConcat.hashStep(
                                    PackedStringConcat.hashStep(
                                        PackedStringConcat.hashStep(
                                            PackedStringConcat.hashStep(
                                                PackedStringConcat.hashStep(
                                                    PackedStringConcat.hashStep(
                                                        PackedStringConcat.hashStep(
                                                            PackedStringConcat.hashStep(
                                                                PackedHash.hash(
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
     * Produces Pill(neutral=..., critical=..., ..., bonusSubdued=...), using the label Pill rather
     * than the class name.
     */
    override fun toString(): String {
        // The builder starts with the first two values and ends on the label of the third, so each
        // following appendAll opens with the value whose label closed the call before it.
        val stringBuilder = PackedStringConcat.builderOf(
            "Pill(neutral=",
            PackedColor.describe(this.neutral),
            ", critical=",
            PackedColor.describe(this.critical),
            ", criticalSubdued="
        )
        // Each chunk has the same shape: a value, the next label, a value, then the label after
        // that.
        PackedStringConcat.appendAll(
            stringBuilder,
            PackedColor.describe(this.criticalSubdued),
            ", warning=",
            PackedColor.describe(this.warning),
            ", info="
        )
        PackedStringConcat.appendAll(
            stringBuilder,
            PackedColor.describe(this.info),
            ", success=",
            PackedColor.describe(this.success),
            ", successSubdued="
        )
        PackedStringConcat.appendAll(
            stringBuilder,
            PackedColor.describe(this.successSubdued),
            ", spotlight=",
            PackedColor.describe(this.spotlight),
            ", spotlightSubdued="
        )
        PackedStringConcat.appendAll(
            stringBuilder,
            PackedColor.describe(this.spotlightSubdued),
            ", sale=",
            PackedColor.describe(this.sale),
            ", promotion1="
        )
        PackedStringConcat.appendAll(
            stringBuilder,
            PackedColor.describe(this.promotion1),
            ", promotion2=",
            PackedColor.describe(this.promotion2),
            ", promotion3="
        )
        PackedStringConcat.appendAll(
            stringBuilder,
            PackedColor.describe(this.promotion3),
            ", bonus=",
            PackedColor.describe(this.bonus),
            ", bonusSubdued="
        )
        // Closes with the value of bonusSubdued and the parenthesis and returns the finished text.
        return PackedStringConcat.finish(
            PackedColor.describe(this.bonusSubdued),
            ")",
            stringBuilder
        )
    }
}
