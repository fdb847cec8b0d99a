/*
 * No-op callback; invoking it does nothing and returns Unit.
 */
package com.velrovan.thaiholybible.view.bible_story

internal class EmptyClickAction() : Function0<Unit> {
    override fun invoke() {
    }
}
