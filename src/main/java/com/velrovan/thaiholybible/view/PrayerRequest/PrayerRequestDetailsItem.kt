/*
 * Renders one prayer request as a card for a lazy list. The card has an options menu, an avatar,
 * the poster's name and time, and three chips for Amen, Praying and Comment. Every value comes in
 * through the constructor. Menu choices never act directly: they set the caller's deleteAlert flag
 * or the targetState of the report or update transition states, and the caller reacts to those.
 * Amen and Praying each keep a clicked flag and a count in remember, seeded once from the shared
 * list entry at index, and a tap changes only that local state. Every action other than opening or
 * closing the menu is handed as a lambda to onClickHandleAuthUser.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.size13
import com.velrovan.thaiholybible.view.utils.Companion.size14
import com.velrovan.thaiholybible.view.utils.Companion.size18
import com.velrovan.thaiholybible.view.utils.Companion.size20
import com.velrovan.thaiholybible.view.utils.Companion.theme
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayerReqListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * All values are fixed at construction. The only external state it writes is deleteAlert, report
 * and update, all owned by the caller. The remaining state is created inside Content with
 * remember, so it belongs to the composition of each item, not to this object.
 */
class PrayerRequestDetailsItem(
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
    private val loggedUserId: String,
    private val userId: String,
    private val editStatus: Int,
    private val deleteAlert: MutableState<Boolean>,
    private val status: Int,
    private val onClickHandleAuthUser: (() -> Unit) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val report: MutableTransitionState<Boolean>,
    private val update: MutableTransitionState<Boolean>,
    private val sizefrom50to80: Int,
    private val themecolorvalue: Color,
    private val name: String,
    private val status_new: Int,
    private val timeofPoststatusNew: String,
    private val fromPrayerRequest: Int,
    private val index: Int,
    private val amen_count: Int,
    private val appId: String,
    private val _id: String,
    private val praying_count: Int,
    private val navcontroller: NavHostController,
) {
    /**
     * As an extension on LazyItemScope, it can only be called where that receiver is in scope,
     * such as inside an item block of a LazyColumn.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The outer Box stacks two children: the tinted card first, then the content column drawn
        // over it. The card uses matchParentSize, so the column sets the size of the item and the
        // card follows it.
        Box(
            modifier = Modifier.background(
                Color.Transparent
            ),

            ) {
            // The 25.dp top padding starts the card below the top of the column, so the avatar
            // reaches above the card's upper edge. In light mode the tint is the theme string
            // stored in sharedHelper under utils.theme, parsed by
            // android.graphics.Color.parseColor and set to 20% alpha. That string must be a color
            // parseColor accepts, such as "#RRGGBB", or composition throws.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(top = 25.dp)
                    .clip(RoundedCornerShape(8.dp))

                    .background(
                        color = if (isDark)
                            Color(0xff343434)
                        else Color(
                            android.graphics.Color.parseColor(sharedHelper.getString(mainActivity, utils.theme))
                        ).copy(alpha = 0.2f),
                    ),
                contentAlignment = Alignment.TopEnd
            ) {
                // Aligned to TopEnd of the card, with 10.dp of top and end padding, this keeps the
                // menu icon inside the card's top-right corner.
                Row(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        end = 10.dp,
                        top = 10.dp,
                        bottom = 0.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Without keys, this flag is created once each time the item enters
                        // composition. Each card's menu therefore opens on its own, and the menu
                        // starts closed again after the item leaves composition, for example after
                        // scrolling off screen.
                        var moreMenuExpanded by remember {
                            mutableStateOf(false)
                        }
                        // The tap flips the flag instead of only setting it, so a second tap on
                        // the icon closes an open menu.
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            contentDescription = "",
                            modifier = Modifier
                                .size(size18.dp)
                                .noRippleClickable(onClick = {
                                    moreMenuExpanded = !moreMenuExpanded
                                }),

                            tint = if (isDark) Color.White else Color.Black
                        )
                        // The menu is shown while moreMenuExpanded is true and is offset 15.dp
                        // downward. Dismissing it by tapping outside only clears the flag and
                        // triggers no action.
                        DropdownMenu(
                            expanded = moreMenuExpanded,
                            onDismissRequest = { moreMenuExpanded = false },
                            modifier = Modifier.align(Alignment.End),
                            offset = DpOffset(0.dp, 15.dp)
                        ) {

                            // Ownership is a plain string equality between loggedUserId and
                            // userId. The owner gets the delete confirmation through deleteAlert.
                            // For anyone else, editStatus picks the action: 1 reports, 2 edits,
                            // and any other value only closes the menu.
                            DropdownMenuItem(
                                onClick = {
                                    moreMenuExpanded = false
                                    if (loggedUserId == userId) {
                                        // This only raises a flag that the caller observes.
                                        // Nothing is deleted here.
                                        deleteAlert.value = true
                                    } else {
                                        when (editStatus) {
                                            //report
                                            1 ->

                                                onClickHandleAuthUser {

                                                    // The assignment runs when the launched coroutine is
                                                    // dispatched on the caller's scope, and only if
                                                    // onClickHandleAuthUser invokes the lambda it is
                                                    // given.
                                                    coroutineScope.launch {

                                                        report.targetState = true
                                                    }
                                                }

                                            //update
                                            2 -> {
                                                onClickHandleAuthUser {

                                                    coroutineScope.launch {

                                                        // Same pattern as the report branch, but it sets
                                                        // update, so whatever observes update sees true.
                                                        update.targetState = true
                                                    }

                                                }

                                            }
                                        }

                                    }


                                }
                            ) {
                                // The owner sees "Delete"; anyone else sees a label that follows
                                // editStatus. An unknown editStatus leaves an empty label.
                                Text(
                                    text = if (loggedUserId == userId) "Delete" else when (editStatus) {
                                        1 -> "Report"
                                        2 -> "Edit"
                                        else -> ""
                                    },
                                    color = if (!isDark)
                                        when (editStatus) {
                                            // The text color depends only on editStatus, not on
                                            // ownership. For example, an owner viewing an item
                                            // with editStatus 1 gets "Delete" in the Report color
                                            // of the current theme. Every other value gives black
                                            // in light mode or white in dark mode.
                                            1 -> Color(0xfff00000)
                                            else -> Color.Black
                                        }
                                    else
                                        when (editStatus) {
                                            1 -> Color(0xffff5d5d)
                                            else -> Color.White
                                        },
                                    fontSize = getNonScaledSp(size14),
                                    fontFamily= FontFamily(Font(R.font.regular)),
                                )
                            }
                            // Only the owner gets this second entry. So the owner's menu always
                            // holds Delete and Edit, while anyone else sees a single entry chosen
                            // by editStatus.
                            if (loggedUserId == userId) {
                                DropdownMenuItem(
                                    onClick = {
                                        moreMenuExpanded = false
                                        onClickHandleAuthUser {

                                            // The owner's Edit sets update.targetState exactly as
                                            // editStatus 2 does for other users, so both paths
                                            // lead to the same edit flow.
                                            coroutineScope.launch {

                                                update.targetState = true
                                            }

                                        }

                                    }
                                ) {
                                    Text(
                                        text = "Edit",
                                        color = if (isDark)
                                            Color.White
                                        else Color.Black,
                                        fontSize = getNonScaledSp(size14),
                                        fontFamily= FontFamily(Font(R.font.regular))
                                    )
                                }

                            }


                        }


                    }

                }
            }
            // Declared after the card Box, so it draws on top of it. Its children are centered
            // horizontally, which centers the avatar, name and time over the card.
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty profile_img_for_detail_view string gives a circle filled with
                // themecolorvalue showing an initial. Any other value is loaded by Coil's
                // AsyncImage, which is cropped to a circle and uses alarm_emoji_three both while
                // loading and when loading fails. Both branches use sizefrom50to80 as the avatar
                // size in dp.
                if (profile_img_for_detail_view == "") {
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 5.dp
                            )
                            .clip(CircleShape)
                            .size(
                                sizefrom50to80.dp
                            )
                            .background(
                                themecolorvalue
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The initial is the first character of name, uppercased with the device's
                        // default locale, so "anna" shows "A". An empty name shows "U", and this
                        // branch never calls first() on an empty string.
                        Text(
                            text = if (name == "") "U" else name.first().uppercase(Locale.getDefault()),
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = getNonScaledSp(size20),
                            fontWeight = FontWeight.Bold,
                            fontFamily= FontFamily(Font(R.font.regular))
                        )

                    }
                } else

                    AsyncImage(
                        model = profile_img_for_detail_view,
                        contentDescription = "The delasign logo",
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(
                                sizefrom50to80.dp
                            ),
                        placeholder = painterResource(R.drawable.alarm_emoji_three),
                        error = painterResource(R.drawable.alarm_emoji_three),
                        contentScale = ContentScale.Crop


                    )
                // The name is limited to one line and ends in an ellipsis when it is too long, so
                // long names cannot push the chips down.
                Text(
                    text = name,
                    modifier = Modifier,
                    color = if (isDark) Color.White else Color.Black,
                    fontSize = getNonScaledSp(size18),
                    fontWeight = FontWeight.Bold,
                    fontFamily= FontFamily(Font(R.font.regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // timeofPoststatusNew is shown exactly as passed in; no date formatting happens
                // here.
                Text(
                    text = timeofPoststatusNew,
                    modifier = Modifier,
                    color = if (isDark) Color.White else Color(0xff757575),
                    fontSize = getNonScaledSp(size14),
                    fontWeight = FontWeight.Bold, fontFamily= FontFamily(Font(R.font.regular))
                )
                // SpaceEvenly spreads the three chips across the full width, with 15.dp of
                // vertical padding around the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top

                )
                {
                    // The initial clicked state comes from the shared list selected by
                    // fromPrayerRequest: 1 reads apiprayerReqListData and 0 reads
                    // apimyprayerListData. An amen_status of 2 counts as clicked, and any other
                    // fromPrayerRequest starts unclicked. index must lie within the selected list.
                    // Because remember has no keys, later changes to that entry or to index do not
                    // reset this value while the item stays composed.
                    val isAmenClicked = remember {
                        mutableStateOf(
                            if (fromPrayerRequest == 1)
                                apiprayerReqListData[index].amen_status == 2
                            else if (fromPrayerRequest == 0)
                                apimyprayerListData[index].amen_status == 2
                            else false

                        )
                    }
                    // Seeded from amen_count once, and just as unkeyed, so a new amen_count passed
                    // on recomposition does not replace it.
                    var amenCount by remember { mutableStateOf(amen_count) }
                    // The count moves before the flag flips, in the direction opposite to the
                    // current state. For example, clicked with a count of 5 becomes 4 and
                    // unclicked, and a second tap returns to 5 and clicked. Only local state
                    // changes. Nothing here writes back to the list or sends a request.
                    val AmenClickModifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .noRippleClickable(onClick = {
                            onClickHandleAuthUser {
                                if (isAmenClicked.value) amenCount-- else amenCount++
                                isAmenClicked.value = !isAmenClicked.value
                            }
                        })
                    // Each chip's background is 30% alpha of the stored theme color in light mode,
                    // or a fixed gray in dark mode. The clickable modifier is applied before the
                    // background, so the whole tinted chip reacts to taps.
                    Row(
                        modifier = AmenClickModifier
                            .background(
                                color = if (isDark) Color(0xff464646) else Color(
                                    android.graphics.Color.parseColor(sharedHelper.getString(mainActivity, theme))

                                ).copy(alpha = 0.3f),
                            ),

                        verticalAlignment = Alignment.CenterVertically,

                        ) {
                        // The drawable follows the local flag: amen when unclicked, amenempty when
                        // clicked. In light mode the tint reads the stored theme with !!, so a
                        // missing value throws NullPointerException during composition.
                        Icon(
                            painter = painterResource(
                                if (!isAmenClicked.value) R.drawable.amen else R.drawable.amenempty
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .size(size20.dp)
                                .padding(start = 3.dp, top = 3.dp, bottom = 3.dp),
                            tint = Color(
                                if (isDark) "#ffffff".toColorInt() else sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                )!!
                                    .toColorInt(),
                            ),

                            )
                        // The count is appended through formatCount only when it is nonzero. A
                        // count of 0 yields "Amen " with a trailing space and no number.
                        Text(
                            text = "Amen ${if (amenCount != 0) formatCount(amenCount) else ""}",
                            modifier = Modifier.padding(3.dp),
                            color = Color(
                                if (isDark) "#ffffff".toColorInt() else sharedHelper.getString(
                                    mainActivity,
                                    theme
                                )!!
                                    .toColorInt(),
                            ),
                            fontSize = getNonScaledSp(size13),
                            fontFamily= FontFamily(Font(R.font.regular))
                        )

                    }

                    // Same seeding rule as Amen, but it reads praying_status from the same list
                    // entry. A value of 2 means clicked, and an unknown fromPrayerRequest gives
                    // false.
                    val isPrayingClicked = remember {
                        mutableStateOf(
                            if (fromPrayerRequest == 1)
                                apiprayerReqListData[index].praying_status == 2
                            else if (fromPrayerRequest == 0)
                                apimyprayerListData[index].praying_status == 2
                            else false

                        )
                    }
                    // Seeded once from praying_count, with no key, so it keeps its own value
                    // across recompositions.
                    var prayingCount by remember { mutableStateOf(praying_count) }
                    // Same order as Amen: adjust prayingCount by one against the current flag,
                    // then flip the flag. The change happens only if onClickHandleAuthUser runs
                    // the lambda.
                    val PrayingClickModifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .noRippleClickable(onClick = {
                            onClickHandleAuthUser {
                                if (isPrayingClicked.value) prayingCount-- else prayingCount++
                                isPrayingClicked.value = !isPrayingClicked.value
                            }
                        })
                    Row(
                        modifier = PrayingClickModifier
                            .background(
                                color = if (isDark) Color(0xff464646) else Color(
                                    android.graphics.Color.parseColor(sharedHelper.getString(mainActivity, theme))

                                ).copy(alpha = 0.3f),
                            ),

                        verticalAlignment = Alignment.CenterVertically,

                        ) {
                        // Here the mapping is the reverse of Amen's names: praying_empty when
                        // unclicked, praying when clicked.
                        Icon(
                            painter = painterResource(
                                if (!isPrayingClicked.value) R.drawable.praying_empty else R.drawable.praying
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .size(size20.dp)
                                .padding(start = 3.dp, top = 3.dp, bottom = 3.dp),
                            tint = Color(
                                if (isDark) "#ffffff".toColorInt() else sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                )!!
                                    .toColorInt(),
                            ),

                            )
                        // Built like the Amen label: "Praying " plus formatCount(prayingCount)
                        // when the count is nonzero, otherwise only the word and a space.
                        Text(
                            text = "Praying ${if (prayingCount != 0) formatCount(prayingCount) else ""}",
                            modifier = Modifier.padding(3.dp),
                            color = Color(
                                if (isDark) "#ffffff".toColorInt() else sharedHelper.getString(
                                    mainActivity,
                                    theme
                                )!!
                                    .toColorInt(),
                            ),
                            fontSize = getNonScaledSp(size13),
                            fontFamily= FontFamily(Font(R.font.regular))
                        )

                    }
                    // The tap hands an empty lambda to onClickHandleAuthUser, so in this class a
                    // tap causes nothing beyond that call itself.
                    val CommentClickModifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .noRippleClickable(onClick = {
                            onClickHandleAuthUser { }
                        })


                    // The background matches the other two chips, so the three chips look alike.
                    Row(
                        modifier = CommentClickModifier
                            .background(
                                color = if (isDark) Color(0xff464646) else Color(
                                    android.graphics.Color.parseColor(sharedHelper.getString(mainActivity, theme)),

                                    ).copy(alpha = 0.3f),
                            ),
                        verticalAlignment = Alignment.CenterVertically,

                        ) {
                        // The icon depends on comment_count_detailview and not on any local state:
                        // 0 selects comment, and any other count selects commentempty.
                        Icon(
                            painter = painterResource(
                                if (comment_count_detailview == 0) R.drawable.comment else R.drawable.commentempty
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .size(size20.dp)
                                .padding(start = 3.dp, top = 3.dp, bottom = 3.dp),
                            tint = Color(
                                if (isDark) "#ffffff".toColorInt() else sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                )!!
                                    .toColorInt(),
                            ),

                            )
                        // The label follows the same rule as the other chips, with formatCount
                        // applied only when comment_count_detailview is nonzero. The count never
                        // changes from a tap here.
                        Text(
                            text = "Comment ${if (comment_count_detailview != 0) formatCount(
                                comment_count_detailview
                            ) else ""}",
                            modifier = Modifier.padding(3.dp),
                            color = Color(
                                if (isDark) "#ffffff".toColorInt() else sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                )!!
                                    .toColorInt(),
                            ),
                            fontSize = getNonScaledSp(size13),
                            fontFamily= FontFamily(Font(R.font.regular))
                        )

                    }


                }
            }


        }

    }
}
