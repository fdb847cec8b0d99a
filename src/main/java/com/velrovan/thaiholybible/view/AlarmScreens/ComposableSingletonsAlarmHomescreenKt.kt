/*
 * Keeps three fixed composable lambdas as singletons so each is created once and reused: a
 * stretched image, a square spacer for a lazy list item, and a white Add icon. None of them
 * depends on values from the caller, which is why a single shared instance is enough.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AlarmHomescreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1045143561,
        false,
        @Composable {
            // FillBounds scales width and height independently, so the drawable is stretched to
            // the given bounds and its aspect ratio can change. A null contentDescription marks
            // the image as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.alarmthemeeight),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * The LazyItemScope receiver is ignored, and the spacer is 130 dp in both width and height.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            2024462140,
            false,
            @Composable { _: LazyItemScope ->
                Spacer(Modifier.size(130.dp))
            }
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        882034420,
        false,
        @Composable {
            // The tint is fixed to white and does not follow the theme.
            Icon(Icons.Default.Add, "", tint = Color.White)
        }
    ) as Function2<Composer, Int, Unit>
}
