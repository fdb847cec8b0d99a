/*
 * A callback that inverts the shared counter flag on each call.
 */
package com.velrovan.thaiholybible.view.home

object ToggleCounterAction : () -> Unit {
    override fun invoke() {
        counter.value = !counter.value
    }
}
