package com.velrovan.thaiholybible.view.readingplans.swipetodismiss

/**
 * Direction in which an item can be swiped.
 *
 * [StartToEnd] means from the start edge towards the end edge.
 * [EndToStart] means from the end edge towards the start edge.
 * [Both] means that the item can be swiped towards [StartToEnd] or [EndToStart].
 */
enum class SwipeDirection {
    /**
     * Start and end follow layout direction, so in right-to-left layouts StartToEnd moves right to
     * left.
     */
    StartToEnd,
    EndToStart,
    Both
}
