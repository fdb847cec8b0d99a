package com.velrovan.thaiholybible.view.bible_story

/** Click handler that does nothing. */
object EmptyQuestionAction : () -> Unit {
    /**
     * Left empty on purpose so a click does nothing.
     */
    override fun invoke() {
    }
}
