/*
 * No-argument function object whose invocation does nothing; a no-op callback.
 */
package com.velrovan.thaiholybible.view.Popularverse

private object EmptyAction : Function0<Unit> {
    override fun invoke() {

    }
}
