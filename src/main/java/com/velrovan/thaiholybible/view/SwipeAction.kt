/*
 * Turns a finished horizontal drag into a verse step: a left drag beyond minSwipeOffset moves
 * forward, a right one moves back, both clamped to the list's bounds.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.navigation.Screen
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class SwipeAction(
    private val verseInDe: Ref.ObjectRef<List<verse>>,
    private val offsetX: MutableState<Float>,
    private val minSwipeOffset: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        when {
            // On the themesix home screen, swipes are ignored and offsetX keeps its value.
            utils.screenBackCondition == Screen.themesixhomeScreen.route -> {
                // Do nothing
            }

            // With a threshold of 100, offsetX -120 advances, while -80 matches no branch and is
            // not reset.
            offsetX.value <= 0f && abs(offsetX.value) > minSwipeOffset.value -> {
                istouchenable = 0

                if (verseindex < (verseInDe.element.size - 1)) {
                    verseindex++
                }
                offsetX.value = 0.0f
            }

            offsetX.value >= 0f && abs(offsetX.value) > minSwipeOffset.value -> {
                istouchenable = 0
                if (verseindex > 0) {
                    verseindex--
                }
                offsetX.value = 0.0f
            }
        }
    }
}
