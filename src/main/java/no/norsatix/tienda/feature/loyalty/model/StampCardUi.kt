/*
 * Holds the display state of one loyalty stamp card in fifteen val properties, each set once by
 * the constructor. Equality, hashing and the text form are written by hand over all fifteen fields
 * in the same order, so cards with equal field values are equal and hash alike. Private fields
 * take part in all three, so they affect comparisons even though callers cannot read them.
 */
package no.norsatix.tienda.feature.loyalty.model

public class StampCardUi {
    public val numStamps: Int

    private val numSlots: Int

    private val minimumOrderAmountStr: String

    private val createdTime: String?

    public val stampSlots: List<StampCardRecordUi>

    private val targetUrl: String?

    public val conditions: String

    private val stampsUntilNextReward: Int?

    public val stampsUntilNextRewardStr: String

    private val displayedStampSlotIndex: Int

    public val imageUrl: String

    public val description: String

    public val hasStamp: Boolean

    public val rewardChipText: String

    public val daysLeft: Int?

    public constructor(numStamps: Int, numSlots: Int, minimumOrderAmountStr: String, createdTime: String?, stampSlots: List<StampCardRecordUi>, targetUrl: String?, conditions: String, stampsUntilNextReward: Int?, stampsUntilNextRewardStr: String, displayedStampSlotIndex: Int, imageUrl: String, description: String, hasStamp: Boolean, rewardChipText: String, daysLeft: Int?) {
        // Every argument is stored as given; nothing checks that numStamps fits numSlots or
        // matches the size of stampSlots.
        this.numStamps = numStamps
        this.numSlots = numSlots
        this.minimumOrderAmountStr = minimumOrderAmountStr
        this.createdTime = createdTime
        this.stampSlots = stampSlots
        this.targetUrl = targetUrl
        this.conditions = conditions
        this.stampsUntilNextReward = stampsUntilNextReward
        this.stampsUntilNextRewardStr = stampsUntilNextRewardStr
        this.displayedStampSlotIndex = displayedStampSlotIndex
        this.imageUrl = imageUrl
        this.description = description
        this.hasStamp = hasStamp
        this.rewardChipText = rewardChipText
        this.daysLeft = daysLeft
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the fields in declaration order, where a null field adds 0;
        // for numStamps = 3 and numSlots = 10 the first step gives 3 * 31 + 10 = 103. Int
        // arithmetic wraps silently on overflow.
        var hashCode: Int = ((((numStamps * 31 + numSlots) * 31 + minimumOrderAmountStr.hashCode()) * 31 + (createdTime?.hashCode() ?: 0)) * 31 + stampSlots.hashCode()) * 31
        hashCode = (hashCode + (targetUrl?.hashCode() ?: 0)) * 31
        hashCode = ((hashCode + conditions.hashCode()) * 31 + (stampsUntilNextReward?.hashCode() ?: 0)) * 31
        hashCode = (hashCode + stampsUntilNextRewardStr.hashCode()) * 31 + displayedStampSlotIndex
        // A Boolean adds 1231 for true and 1237 for false, the same constants Java's
        // Boolean.hashCode uses.
        hashCode = (((hashCode * 31 + imageUrl.hashCode()) * 31 + description.hashCode()) * 31 + (if (hasStamp) 1231 else 1237))
        hashCode = (hashCode * 31 + rewardChipText.hashCode()) * 31 + (daysLeft?.hashCode() ?: 0)
        return hashCode
    }

    override fun toString(): String {
        // Lists every field, private ones included, so logging an instance shows all stored
        // values.
        return """StampCardUi(numStamps=$numStamps, numSlots=$numSlots, minimumOrderAmountStr=$minimumOrderAmountStr, createdTime=$createdTime, stampSlots=$stampSlots, targetUrl=$targetUrl, conditions=$conditions, stampsUntilNextReward=$stampsUntilNextReward, stampsUntilNextRewardStr=$stampsUntilNextRewardStr, displayedStampSlotIndex=$displayedStampSlotIndex, imageUrl=$imageUrl, description=$description, hasStamp=$hasStamp, rewardChipText=$rewardChipText, daysLeft=$daysLeft)"""
    }

    override fun equals(other: Any?): Boolean {
        // The identity check skips the fifteen field comparisons when both references point to the
        // same object.
        if (this === other) return true
        if (other !is StampCardUi) return false
        // Uses the same fields as hashCode, so equal cards hash alike; nullable fields match when
        // both are null, and stampSlots must hold equal entries in the same order.
        return numStamps == other.numStamps && numSlots == other.numSlots && minimumOrderAmountStr == other.minimumOrderAmountStr && createdTime == other.createdTime && stampSlots == other.stampSlots && targetUrl == other.targetUrl && conditions == other.conditions && stampsUntilNextReward == other.stampsUntilNextReward && stampsUntilNextRewardStr == other.stampsUntilNextRewardStr && displayedStampSlotIndex == other.displayedStampSlotIndex && imageUrl == other.imageUrl && description == other.description && hasStamp == other.hasStamp && rewardChipText == other.rewardChipText && daysLeft == other.daysLeft
    }
}
