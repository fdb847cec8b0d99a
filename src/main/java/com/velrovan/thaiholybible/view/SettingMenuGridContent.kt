/*
 * Builds the settings screen's lazy grid: one clickable tile per entry in the settings menu state,
 * each showing an icon over a centred label. The class is used as a LazyGridScope function, so a
 * grid hands it its scope and every item's content reads the shared Compose states passed to the
 * constructor. Clicks go to a SettingMenuClick built from the tile's index and most of the same
 * states. The entry with id 3 is drawn differently: when the notification toggle is on, it also
 * shows a scheduled time formatted from the shared timestamp.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.SettingMenusState
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The constructor holds only references to state objects owned elsewhere. Because the tiles read
 * these states' values while composing, a change to any of them recomposes the affected tiles.
 */
internal class SettingMenuGridContent(
    private val _iconSettingMenusState: State<SettingMenusState>,
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val loginDialog: MutableState<Boolean>,
    private val intent: Intent,
    private val darkmode: MutableState<Boolean>,
    private val theme_statusbar: MutableState<Int>,
    private val theme: MutableState<String>,
    private val share_pref_valueis: MutableState<String>,
    private val fonterFamily: MutableState<FontFamily>,
    private val sliderPosition: MutableState<Float>,
    private val fontSpacing: MutableState<Float>,
    private val lineheight: MutableState<Float>,
    private val rate_us: Ref.ObjectRef<MutableState<Boolean>>,
    private val reuestAlarmPermission: MutableState<Boolean>,
    private val notificationOffDoggle: MutableState<Boolean>,
    private val timstramp: Ref.ObjectRef<MutableState<Long>>
): Function1<LazyGridScope, Unit> {
    /**
     * Adds the tiles to the grid scope given by the caller. It does not lay out a grid itself.
     */
    override fun invoke(
        lazyFile: LazyGridScope
    ) {
        // The item count is read from the menu state when this runs. Inside the item lambda, `it`
        // is the index that every lookup into settingMenus below relies on.
        lazyFile.items(_iconSettingMenusState.value.settingMenus.size) {
            // The click handler gets the index plus the shared states, but not the notification
            // toggle or the timestamp, which are used only for display here.
            Column(
                modifier = Modifier
                    .clickable(
                        onClick = SettingMenuClick(
                            it,
                            navController,
                            mainActivity,
                            loginDialog,
                            intent,
                            darkmode,
                            theme_statusbar,
                            theme,
                            share_pref_valueis,
                            fonterFamily,
                            sliderPosition,
                            fontSpacing,
                            lineheight,
                            rate_us,
                            _iconSettingMenusState,
                            reuestAlarmPermission
                        )
                    )
                    .wrapContentSize()
                    .padding(top = 10.dp, bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {

                // Entries with id 0 fall to the else branch below, which draws the same padded
                // icon as the ordinary branch. Only id 3 gets its own layout.
                if (_iconSettingMenusState.value.settingMenus[it].id != 0) {
                    if (_iconSettingMenusState.value.settingMenus[it].id != 3) {
                        Image(
                            painter = painterResource(id = _iconSettingMenusState.value.settingMenus[it].img),
                            contentDescription = "painters",
                            modifier = Modifier
                                .padding(10.dp)
                                .size(utils.settingIcons.dp)
                        )
                    } else {
                        // This inner column stacks the icon and the optional time line for id 3
                        // and fills the tile's available size.
                        Column(
                            modifier = Modifier
                                .fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // While the time line is shown, the icon's padding drops from 10dp to
                            // 0dp.
                            Image(
                                painter = painterResource(id = _iconSettingMenusState.value.settingMenus[it].img),
                                contentDescription = "painters",
                                modifier = Modifier
                                    .padding(if (notificationOffDoggle.value) 0.dp else 10.dp)
                                    .size(utils.settingIcons.dp)
                            )

                            // "hh:mm a" gives a 12-hour clock with a marker, so 14:05 renders as
                            // "02:05 PM" in an English locale. It uses the device's default locale
                            // and time zone. A new formatter is made on each recomposition of this
                            // tile.
                            val sdf = SimpleDateFormat("hh:mm a")
                            // Show the scheduled notification time under the icon
                            if (notificationOffDoggle.value) {
                                // The timestamp is read through the Ref's element as milliseconds
                                // since the epoch, which is what Date(Long) expects. The text
                                // colour switches between white and black with the dark-mode
                                // state.
                                Text(
                                    text = sdf.format(Date(timstramp.element.value)),
                                    modifier = Modifier
                                        .padding(bottom = 2.dp),
                                    color = if (darkmode.value) Color.White else Color.Black,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular)),
                                )
                            }
                        }
                    }
                } else {
                    // Same icon rendering as the id-not-3 branch, with a fixed 10dp padding.
                    Image(
                        painter = painterResource(id = _iconSettingMenusState.value.settingMenus[it].img),
                        contentDescription = "painters",
                        modifier = Modifier
                            .padding(10.dp)
                            .size(utils.settingIcons.dp)
                    )
                }
                // The label sits in its own full-width column under the icon, so the text is
                // centred across the tile whatever the icon's width.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The name comes straight from the menu entry. Like the time text, it uses the
                    // bundled regular font and bold weight.
                    Text(
                        text = _iconSettingMenusState.value.settingMenus[it].name,
                        modifier = Modifier
                            .fillMaxWidth()
                        ,
                        color = if (darkmode.value) Color.White else Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
