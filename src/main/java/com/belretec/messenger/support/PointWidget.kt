package com.belretec.messenger.support

/** A point shown on the map: its current state and the listener told when it moves. */
class PointWidget(
    @JvmField val current: PointState,
    @JvmField val positionListener: PositionListener,
)
