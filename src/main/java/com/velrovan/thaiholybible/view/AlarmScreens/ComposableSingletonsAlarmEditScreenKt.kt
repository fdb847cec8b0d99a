/*
 * Holds fourteen composable lambdas as fields of one object, each built once through
 * composableLambdaInstance and then shared by every composition that reads it, rather than being
 * recreated on each recomposition. Each field wraps the INSTANCE of a separate numbered class, so
 * the UI it emits is defined in that class, not here. The Function2 fields take only the Composer
 * and an Int of change flags. The Function3 fields also take a ColumnScope,
 * ExposedDropdownMenuBoxScope or LazyItemScope receiver, which limits where they can be invoked. A
 * field's numbered suffix does not match the suffix of the class it wraps.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The opt-in is needed because lambda_3 is typed with ExposedDropdownMenuBoxScope, an experimental
 * Material API. The suppression covers the casts from the returned composable lambda to plain
 * function types, which cannot be checked at runtime.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$AlarmEditScreenKt` {
    /**
     * The first argument is the key the runtime uses to identify this lambda's group, so every
     * field here passes a different one; keep new keys distinct.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -742955778,
        false,
        `ComposableSingletons$AlarmEditScreenKt$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1886234909,
            false,
            `ComposableSingletons$AlarmEditScreenKt$7`.INSTANCE
        ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * This is the only field with an ExposedDropdownMenuBoxScope receiver, so it can only be
     * called as the content of an exposed dropdown menu box.
     */
    internal val lambda_3: Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> =
        composableLambdaInstance(
            2024732074,
            false,
            `ComposableSingletons$AlarmEditScreenKt$8`.INSTANCE
        ) as Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2092189922,
        false,
        `ComposableSingletons$AlarmEditScreenKt$9`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * lambda_5, lambda_13 and lambda_14 take LazyItemScope, so they can only be called from inside
     * a lazy list item.
     */
    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1687829276,
            false,
            `ComposableSingletons$AlarmEditScreenKt$10`.INSTANCE
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        2077025595,
        false,
        `ComposableSingletons$AlarmEditScreenKt$11`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(-301193570,
        false,
        `ComposableSingletons$AlarmEditScreenKt$12`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1747089468,
        false,
        `ComposableSingletons$AlarmEditScreenKt$13`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1337402543,
        false,
        `ComposableSingletons$AlarmEditScreenKt$14`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_10: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -895066837,
            false,
            `ComposableSingletons$AlarmEditScreenKt$2`.INSTANCE
        ) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1481608883,
        false,
        `ComposableSingletons$AlarmEditScreenKt$3`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1812421846,
        false,
        `ComposableSingletons$AlarmEditScreenKt$4`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal val lambda_13: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            9564534,
            false,
            `ComposableSingletons$AlarmEditScreenKt$5`.INSTANCE
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_14: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -636521953,
            false,
            `ComposableSingletons$AlarmEditScreenKt$6`.INSTANCE
        ) as Function3<LazyItemScope, Composer, Int, Unit>
}
