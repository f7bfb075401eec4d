package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

sealed class AgentState : Parcelable {

    /**
     * NoAgent writes only its three DefaultAgent values and no marker for which subclass it is, so
     * whoever reads it must already know it is a NoAgent and use NoAgent.CREATOR.
     */
    class NoAgent(
        val firstAgentInfo: DefaultAgent,
        val secondAgentInfo: DefaultAgent,
        val thirdAgentInfo: DefaultAgent
    ) : AgentState() {

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param parcel The Parcel in which the object should be written.
         * @param flags  Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Fields are written in a fixed order with no tag or length; createFromParcel must
            // read them back in exactly this order, so reordering either side shifts every later
            // field.
            firstAgentInfo.writeToParcel(parcel, flags)
            secondAgentInfo.writeToParcel(parcel, flags)
            thirdAgentInfo.writeToParcel(parcel, flags)
        }

        /**
         * Equality is by value over the three agents, and hashCode combines the same three fields,
         * so two equal instances always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoAgent) return false

            if (firstAgentInfo != other.firstAgentInfo) return false
            if (secondAgentInfo != other.secondAgentInfo) return false
            if (thirdAgentInfo != other.thirdAgentInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = firstAgentInfo.hashCode()
            // Standard 31-multiplier combination: with hashes 1, 2 and 3 the result is
            // (1*31+2)*31+3 = 1026, so swapping agents changes the hash.
            result = 31 * result + secondAgentInfo.hashCode()
            result = 31 * result + thirdAgentInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "NoAgent(firstAgentInfo=$firstAgentInfo, secondAgentInfo=$secondAgentInfo, thirdAgentInfo=$thirdAgentInfo)"
        }

        companion object {

            @JvmField
            val CREATOR: Creator<NoAgent> = object : Creator<NoAgent> {

                override fun createFromParcel(parcel: Parcel): NoAgent {
                    // Each argument reads one DefaultAgent from the parcel's current position, and
                    // Kotlin evaluates arguments left to right, so this matches the first, second,
                    // third write order.
                    return NoAgent(
                        DefaultAgent.CREATOR.createFromParcel(parcel),
                        DefaultAgent.CREATOR.createFromParcel(parcel),
                        DefaultAgent.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<NoAgent?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    class Agent(val agentInfo: AgentInfo) : AgentState() {

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Agent) return false

            if (agentInfo != other.agentInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return agentInfo.hashCode()
        }

        override fun toString(): String {
            return "Agent(agentInfo=$agentInfo)"
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param parcel The Parcel in which the object should be written.
         * @param flags  Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The whole parcel payload is the AgentInfo itself, so Agent.CREATOR must read exactly
            // one AgentInfo and nothing else.
            agentInfo.writeToParcel(parcel, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Creator<Agent> = object : Creator<Agent> {

                override fun createFromParcel(parcel: Parcel): Agent {
                    return Agent(AgentInfo.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Agent?> {
                    return arrayOfNulls(size)
                }

            }
        }

    }

}
