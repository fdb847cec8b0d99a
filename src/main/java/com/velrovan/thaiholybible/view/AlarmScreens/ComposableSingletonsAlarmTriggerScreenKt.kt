/*
 * Holds two fixed image composables that are created once and reused. One is a background that
 * fills all available space, and the other is sized by its own drawable. Both use FillBounds, so
 * they stretch instead of keeping their aspect ratio.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AlarmTriggerScreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1370476295,
        false,
        @Composable {
            // fillMaxSize makes the image take the full incoming constraints, and FillBounds then
            // stretches the drawable over that whole area.
            Image(
                painter = painterResource(R.drawable.alarmbackgroundimage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        9747791,
        false,
        @Composable {
            // With no size modifier, this image is measured from the drawable's intrinsic size
            // within the parent's constraints.
            Image(
                painter = painterResource(R.drawable.alarmimage),
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
        }
    ) as Function2<Composer, Int, Unit>
}
