/*
 * Keeps six composable lambdas as single shared objects. Each is built once by
 * composableLambdaInstance around the INSTANCE of its matching class, then cast to a plain
 * function type.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts to generic function types cannot be checked at runtime, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ArtistScreenKt` {
    internal val lambda_1 = composableLambdaInstance(551139241, false, `ComposableSingletons$ArtistScreenKt$1`.INSTANCE) as (Composer, Int) -> Unit
    internal val lambda_2 = composableLambdaInstance(643624544, false, `ComposableSingletons$ArtistScreenKt$2`.INSTANCE) as (Composer, Int) -> Unit
    internal val lambda_3 = composableLambdaInstance(-797319585, false, `ComposableSingletons$ArtistScreenKt$3`.INSTANCE) as (Composer, Int) -> Unit
    /**
     * Takes a LazyGridItemScope and an extra Int before the Composer, so it fits a lazy grid item
     * slot.
     */
    internal val lambda_4 = composableLambdaInstance(-890049146, false, `ComposableSingletons$ArtistScreenKt$4`.INSTANCE) as (LazyGridItemScope, Int, Composer, Int) -> Unit
    internal val lambda_5 = composableLambdaInstance(1072043202, false, `ComposableSingletons$ArtistScreenKt$5`.INSTANCE) as (Composer, Int) -> Unit
    internal val lambda_6 = composableLambdaInstance(722931430, false, `ComposableSingletons$ArtistScreenKt$6`.INSTANCE) as (Composer, Int) -> Unit
}
