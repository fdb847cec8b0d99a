/*
 * Holds five composable lambdas with empty bodies, so invoking any of them emits no UI; each is a
 * single val created once with the object.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

object `ComposableSingletons$QueueScreenKt` {

    internal val lambda_1: @Composable () -> Unit = {
    }

    internal val lambda_2: @Composable () -> Unit = {
    }

    internal val lambda_3: @Composable () -> Unit = {
    }

    internal val lambda_4: @Composable () -> Unit = {
    }

    internal val lambda_5: @Composable () -> Unit = {
    }
}
