/*
 * Content type lambda that returns null for any item it is given.
 */
package com.velrovan.thaiholybible.view

internal object ClickViewItemsNoType : (Any?) -> Nothing? {
    override fun invoke(p0: Any?): Nothing? = null
}
