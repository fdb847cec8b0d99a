/*
 * A zero-argument callback that does nothing when invoked.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object AlarmTriggerNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
