/*
 * A single shared callback that does nothing when it is invoked.
 */
package com.velrovan.thaiholybible.view.versecompare

object VersecompareNoOp : () -> Unit {
    override operator fun invoke() {}
}
