/*
 * Key function that returns null for any item it is given.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object RepeatDefaultKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
