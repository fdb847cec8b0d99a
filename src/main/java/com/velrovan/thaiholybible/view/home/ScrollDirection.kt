/*
 * Scroll direction values, with None as the third, non-directional case.
 */
package com.velrovan.thaiholybible.view.home

enum class ScrollDirection {
    Up, Down, None
}
