// Stand-in for sdp-compose (ir.kaaveh.sdpcompose): sizes that scale with the screen's smallest width.
package ir.kaaveh.sdpcompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** This many dp on a 360 dp wide screen, in proportion on others. */
val Int.sdp: Dp
    @Composable get() = (this * LocalConfiguration.current.smallestScreenWidthDp / 360f).dp
