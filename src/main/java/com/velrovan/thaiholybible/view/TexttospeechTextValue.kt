/*
 * Binds one activity so that textvalue can later be called with no arguments. Invoke is composable
 * and must therefore run inside a composition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.Composable

import com.velrovan.thaiholybible.MainActivity

/**
 * Lets the composable textvalue be passed around as an object bound to one activity.
 */
internal class TexttospeechTextValue(
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke() {
        textvalue(mainActivity)
    }
}
