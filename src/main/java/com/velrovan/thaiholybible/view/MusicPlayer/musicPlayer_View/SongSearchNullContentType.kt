/*
 * Supplies a content-type function that ignores its argument and always gives null.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import kotlin.jvm.internal.Lambda

/**
 * Provides a constant (null) content type for the items.
 */
class SongSearchNullContentType : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * Every row shares the content type null, so the list treats all rows as the same type.
     */
    override fun invoke(p1: Any?) = null

    companion object {
        /**
         * One shared instance is enough because the lambda captures nothing.
         */
        @JvmField
        val INSTANCE = SongSearchNullContentType()
    }
}
