/*
 * Marks a timeline node as the first, a middle or the last one.
 */
package com.velrovan.thaiholybible.view

enum class TimelineNodePosition {
    FIRST, MIDDLE, LAST
}
