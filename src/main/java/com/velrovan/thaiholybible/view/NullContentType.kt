/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.velrovan.thaiholybible.view

import kotlin.jvm.functions.Function1

object NullContentType : Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Nothing? {
        return null
    }
}
