/*
 * Shared click action that does nothing, for callers that require one.
 */
package com.velrovan.thaiholybible.view.bible_story

internal object EmptyClickAction: () -> Unit {
    override fun invoke() {

    }
}
