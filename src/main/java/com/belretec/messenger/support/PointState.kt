package com.belretec.messenger.support

import com.mapbox.geojson.Point

/** Holds the position of a point shown on the map. */
class PointState(@JvmField var point: Point)
