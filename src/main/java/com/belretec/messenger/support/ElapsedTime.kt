/*
 * A sealed set of three wrappers, each holding one Long, told apart only by type.
 */
package com.belretec.messenger.support

public sealed class ElapsedTime {
    public class Interval(public val value: Long) : ElapsedTime()

    public class initializeViewSelections(public val value: Long) : ElapsedTime()

    public class Ticks(public val value: Long) : ElapsedTime()
}
