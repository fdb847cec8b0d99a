/*
 * A single shared no-argument callback whose invoke does nothing at all.
 */
package com.velrovan.thaiholybible.view.bible_story

object NoOpFavoriteAction : Function0<Unit> {
    override fun invoke() {
    }
}
