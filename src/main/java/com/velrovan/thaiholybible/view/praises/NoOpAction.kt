/*
 * Does nothing when invoked; one shared instance serves as an empty callback.
 */
package com.velrovan.thaiholybible.view.praises

import kotlin.jvm.functions.Function0

internal object NoOpAction : Function0<Unit> {

    override fun invoke() {
    }
}
