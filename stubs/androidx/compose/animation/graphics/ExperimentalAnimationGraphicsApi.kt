// Stand-in for androidx.compose.animation:animation-graphics, which no registry reachable here serves:
// its opt-in marker.
package androidx.compose.animation.graphics

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAnimationGraphicsApi
