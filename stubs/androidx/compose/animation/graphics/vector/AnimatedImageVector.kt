// Stand-in for androidx.compose.animation:animation-graphics (AnimatedImageVector), which no registry
// reachable here serves: it keeps the drawable it was loaded from; it is drawn still, in its end state.
package androidx.compose.animation.graphics.vector

import androidx.annotation.DrawableRes

/**
 * Holds only a drawable id; the library's class holds a parsed ImageVector.
 */
class AnimatedImageVector(@DrawableRes val id: Int) {
    companion object
}
