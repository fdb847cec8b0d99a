/*
 * Renders one row of a lazy settings list. invoke takes the lazy item scope and an index, looks up
 * the matching SettingMenuHandler in the constructor's list and draws it with SettingCard,
 * emitting nothing for disabled entries. When menuHighLighterIsEnable is "OPEN", the entry with id
 * 17 also flashes a background. A remembered Animatable colour runs a fixed pulse in a
 * LaunchedEffect and then calls menuHighLighter. The changed bitmask lets the composer skip the
 * body when neither argument changed, and each startReplaceableGroup is paired with an
 * endReplaceableGroup so the group structure stays the same across recompositions.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt

class SettingMenuItemContent(
    private val items: List<SettingMenuHandler>,
    private val menuHighLighterIsEnable : String,
    private val isDark : Boolean,
    private val themeColor : Color,
    private val switchObject: @Composable (Int) -> Unit,
    private val onClickMenuView: (Int, String) -> Unit,
    private val moreAppsNavigation: () -> Unit,
    private val dirty: Int,
    private val menuHighLighter: () -> Unit
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int,
        changed: Int = 0
    ) {
        val composer = currentComposer
        var changed = changed
        // The 0b1110 bits hold the state of the items argument; if the caller left them clear, the
        // composer is asked and 0b0100 (changed) or 0b0010 (same) is recorded.
        if (changed and 0b1110 == 0) changed = changed or if (composer.changed(items)) 0b0100 else 0b0010
        // The same check for index, using the 0b01110000 bits.
        if (changed and 0b01110000 == 0) changed =
            changed or if (composer.changed(index)) 0b00100000 else 0b00010000
        // The body is skipped only while the composer is skipping and the masked bits match
        // exactly, e.g. changed = 0b10000000 with both arguments unchanged becomes 0b10010010 and
        // is skipped.
        if (changed and 0b1011011011 == 0b10010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(
                -632812321,
                changed,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
            )
            // this.items is needed because the items parameter (the LazyItemScope) shadows the
            // handler list; an index outside that list throws.
            val singleValue = this.items[index]
            // Remaps the outer dirty bits onto SettingCard's parameter slots
            val cardChanged = (dirty shr 3 and 0b1110000000000000) or (dirty shl 3 and 0b1110000) or
                    (dirty shl 3 and 0b1110000000) or (dirty shl 3 and 0b1110000000000) or
                    (dirty shr 3 and 0b1110000000000000000)
            // Disabled entries emit no UI at all.
            if (singleValue.isEnable) {
                // Only the entry with id 17 takes the highlight path; every other enabled entry
                // takes the plain branch below.
                if (singleValue.id == 17) {
                    composer.startReplaceableGroup(-608809695)
                    composer.startReplaceableGroup(-492369756)
                    // The Animatable is created once, starting at Gray, and kept in the
                    // composition so its current colour survives recomposition.
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Empty) {
                        remembered = Animatable(Color.Gray)
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    val backgroundAnim =
                        remembered as androidx.compose.animation.core.Animatable<Color, AnimationVector4D>

                    composer.startReplaceableGroup(-608809574)
                    // The pulse runs only while the flag is exactly "OPEN"; any other value
                    // renders without highlighting.
                    if (menuHighLighterIsEnable == "OPEN"){
                        val backColor = if (isDark) Color("#454545".toColorInt()) else themeColor.copy(alpha = 0.6f)
                        // Keyed on Unit, the effect starts once when it enters composition and is
                        // not restarted by recomposition; leaving composition cancels it, so
                        // menuHighLighter is never called. It pulses to backColor and back to 10%
                        // theme alpha twice: 500 + 1000 + 500 + 1000 = 3000 ms.
                        LaunchedEffect(Unit) {
                            backgroundAnim.animateTo(
                                targetValue = backColor,
                                animationSpec = tween(durationMillis = 500)
                            )
                            backgroundAnim.animateTo(
                                targetValue = themeColor.copy(alpha = 0.1f),
                                animationSpec = tween(durationMillis = 1000)
                            )
                            backgroundAnim.animateTo(
                                targetValue = backColor,
                                animationSpec = tween(durationMillis = 500)
                            )
                            backgroundAnim.animateTo(
                                targetValue = themeColor.copy(alpha = 0.1f),
                                animationSpec = tween(durationMillis = 1000)
                            )
                            // Reached only after all four animations finish.
                            menuHighLighter()

                        }
                    }
                    // Closes the group opened for the effect branch, so both flag outcomes leave
                    // the same group shape.
                    composer.endReplaceableGroup()
                    SettingCard(
                        singleValue,
                        themeColor,
                        isDark,
                        switchObject,
                        onClickMenuView,
                        moreAppsNavigation,
                        !singleValue.isToggleAvilable,
                        Modifier.then(
                            if (backgroundAnim.value != themeColor.copy(alpha = 0.1f) && menuHighLighterIsEnable == "OPEN"){
                                Modifier.background(backgroundAnim.value)
                            } else { Modifier }

                        )
                    )
                    // Closes the group opened at the start of the id-17 branch.
                    composer.endReplaceableGroup()
                } else {
                    // Non-highlighted entries pass no modifier, so SettingCard uses its own default.
                    composer.startReplaceableGroup(-608807909)
                    SettingCard(
                        singleValue,
                        themeColor,
                        isDark,
                        switchObject,
                        onClickMenuView,
                        moreAppsNavigation,
                        !singleValue.isToggleAvilable
                    )
                    composer.endReplaceableGroup()
                }
            }
            // Matches the traceEventStart above when tracing is active.
            if (isTraceInProgress()) traceEventEnd()
        }
    }

}
