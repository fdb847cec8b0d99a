/*
 * Renders a logout row as a lazy-list item: when isUserLoggedIn is true it draws a pill-shaped
 * card with a login icon, a "Logout" label and a trailing arrow, and when false it emits nothing.
 * Tapping the card calls onLogoutButtonClick. isDark selects a black background with white icon
 * and text; otherwise the background is themeColor at 10% alpha, the icon is tinted themeColor and
 * the text is black.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable

class SettingMenuLogoutItem(
    private val isUserLoggedIn: Boolean,
    private val onLogoutButtonClick: () -> Unit,
    private val isDark: Boolean,
    private val themeColor: Color,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        if (isUserLoggedIn) {
            // Modifier order matters here: padding comes first, so the 8dp margin lies outside the
            // tap area, and the click handler sits before clip, so taps register over the whole
            // inner rectangle, while clip only shapes the background drawn after it into a pill,
            // since CircleShape on a wide box rounds the two short ends.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .noRippleClickable { onLogoutButtonClick() }
                .clip(CircleShape)
                .background(if (isDark) Color.Black else themeColor.copy(alpha = 0.1f)),
                contentAlignment = Alignment.TopStart
            ) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painterResource(id = R.drawable.loginicon), contentDescription = "",
                        modifier = Modifier.size(25.dp),
                        tint = if (isDark) Color.White else themeColor
                    )
                    // Padding on every side of an empty Spacer yields a 12dp gap (6dp plus 6dp)
                    // between the icon and the label.
                    Spacer(Modifier.padding(6.dp))
                    // weight(1f) gives the label all the width left after the icon, spacer and
                    // arrow, which pushes the arrow to the row's end.
                    Text(
                        "Logout", modifier = Modifier.weight(1f), color = if (isDark) Color.White else Color.Black,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontWeight = FontWeight.Medium
                    )
                    Icon(
                        imageVector = Icons.Rounded.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(7.dp),
                        tint = Color(174, 186, 200)
                    )
                }
            }
        }
    }
}
