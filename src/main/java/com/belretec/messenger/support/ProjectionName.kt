/*
 * value holds the string a style uses; FIRST and SECOND name the entries by position only.
 */
package com.belretec.messenger.support

/** The names of the map projections a style can use: Web Mercator and the globe. */
enum class ProjectionName(val value: String) {
    FIRST("mercator"),
    SECOND("globe"),
}
