/*
 * Ignores its argument and always returns null.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object AlarmItemsNullLambda : Function1<Any?, Void?> {
    override fun invoke(obj: Any?): Void? = null
}
