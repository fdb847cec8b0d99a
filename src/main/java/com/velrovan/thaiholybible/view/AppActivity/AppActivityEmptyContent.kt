/*
 * Holds one stored composable lambda that draws nothing, for filling a content slot with empty UI.
 * When the runtime reports no change it skips its group. Otherwise it runs an empty body,
 * bracketed by start and end trace events if tracing is on.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object AppActivityEmptyContent {
    @Suppress("UNCHECKED_CAST")
    internal val emptyContent: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            975992137,
            false,
            object : Function2<Composer, Int, Unit> {
                // Empty composable content
                override fun invoke(composer: Composer, changed: Int) {
                    // The change flags masked with 0xb equal 2 only when no argument changed. For
                    // example, changed = 2 gives 2, so a skipping composer jumps to the group end,
                    // while changed = 3 gives 3 and the body runs.
                    if (changed and 0xb == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            // The same key given to composableLambdaInstance is passed here, so
                            // the trace event lines up with this lambda's group.
                            traceEventStart(
                                975992137,
                                changed,
                                -1,
                                "com.velrovan.thaiholybible.view.AppActivity.ComposableSingletons\$AppActivityKt.lambda-1.<anonymous> (AppActivity.kt:599)"
                            )
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                }
            }
        ) as Function2<Composer, Int, Unit>
}
