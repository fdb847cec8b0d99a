/*
 * Callback whose invoke does nothing, for places needing a () -> Unit.
 */
package com.velrovan.thaiholybible.view

internal object EnableDisableNotificationPopupEmptyAction: () -> Unit {
    override fun invoke() {
    }

}
