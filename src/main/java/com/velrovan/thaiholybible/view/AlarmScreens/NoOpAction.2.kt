/*
 * A callback that does nothing, for slots that need an action.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object NoOpAction: () -> Unit {
    override fun invoke() {

    }
}
