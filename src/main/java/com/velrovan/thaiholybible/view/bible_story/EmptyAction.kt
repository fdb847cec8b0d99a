/*
 * A single shared no-argument callback whose invoke runs no code.
 */
package com.velrovan.thaiholybible.view.bible_story

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
