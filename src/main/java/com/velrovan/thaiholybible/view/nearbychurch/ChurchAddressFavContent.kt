/*
 * Renders a Compose column of opening-hours text for the church held in favSelectedItem, choosing
 * one of three layouts from its daySelection value. The value "1" gives a single "Open Every day"
 * line from opening_time and closing_time. The value "2" rebuilds a per-day schedule from parallel
 * comma-separated strings and greys out every day except today. Any other value builds one "Open
 * Every day" line from two shifts, opening_time_s/e and closing_time_s/e. Text colour follows
 * isDark, and font size depends on whether TabDevice reports mainActivity as a tablet.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Time
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice

import java.util.Calendar
import java.util.Locale

// Shows the opening hours of the selected favourite church.
internal class ChurchAddressFavContent(
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
) {

    /**
     * Reads favSelectedItem on each composition and emits nothing when the chosen layout produces
     * an empty string, so a church with no usable hours shows an empty column.
     */
    @Composable
    fun invoke() {

        Column() {

            // The safe call makes a null favSelectedItem fail this test, so a null item falls
            // through to the final else branch, which checks for null again.
            if (favSelectedItem?.daySelection == "1") {

                val openClose: String = run {
                    // The !! requires opening_time to be non-null whenever daySelection is "1". An
                    // empty opening_time hides the line even if closing_time is set.
                    if (favSelectedItem?.opening_time!!.isNotEmpty()) {
                        favSelectedItem?.opening_time + " - " + favSelectedItem?.closing_time
                    } else {
                        ""
                    }
                }

                if (openClose.isNotEmpty()) {
                    Text(
                        text = "Open Every day : " + openClose,
                        fontSize = if (TabDevice(mainActivity)) {
                            // On tablets the size is plain 19.sp. Phones get 14 through
                            // getNonScaledSp instead.
                            19.sp
                        } else {
                            14.getNonScaledSp()
                        },
                        lineHeight = 20.getNonScaledSp(),
                        style = TextStyle(
                            color = if (isDark) Color.White else Color.Black,
                            fontFamily = FontFamily(Font(R.font.regular))
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                }

            } else if (favSelectedItem?.daySelection == "2") {

                // Rebuilt on every composition, so the list always reflects the current
                // favSelectedItem.
                val timeList = mutableListOf<Time>()
                if (favSelectedItem != null && timeList.isEmpty()) {
                    val store = favSelectedItem!!

                    // Each field is a comma-separated list, and index i across all seven lists
                    // describes one day. For example, day_name "monday,tuesday" with m_start
                    // "08:00," gives m_start "08:00" for Monday and "" for Tuesday. Kotlin's split
                    // keeps trailing empty entries, so blank slots stay aligned.
                    val day_name = store.day_name.split(",").toTypedArray()
                    val day_number = store.day_number.split(",").toTypedArray()
                    val e_end = store.e_end.split(",").toTypedArray()
                    val e_start = store.e_start.split(",").toTypedArray()
                    val is_closed = store.is_closed.split(",").toTypedArray()
                    val m_end = store.m_end.split(",").toTypedArray()
                    val m_start = store.m_start.split(",").toTypedArray()

                    // Iterates over day_name's length, so each of the other six lists must have at
                    // least as many entries or the indexing throws.
                    for (i in day_name.indices) {
                        val time = Time(
                            day_name[i],
                            day_number[i],
                            e_end[i],
                            e_start[i],
                            is_closed[i],
                            m_end[i],
                            m_start[i]
                        )
                        timeList.add(time)
                    }
                }

                if (timeList.isNotEmpty()) {
                    for (time in timeList) {
                        val timeText: String = run {
                            var text = ""
                            // Only "0" means open. Any other is_closed value leaves the text
                            // empty, and that day's row is later skipped.
                            if (time.is_closed == "0") {
                                // Branches are tried in order and the first match wins, so the
                                // full two-shift case must stay first. With m_start "08:00", m_end
                                // "12:00", e_start "13:00" and e_end "17:00", this yields "08:00 -
                                // 12:00 , 13:00 - 17:00 . ".
                                if (time.m_start.isNotEmpty() && time.m_end.isNotEmpty() && time.e_start.isNotEmpty() && time.e_end.isNotEmpty()) {
                                    text =
                                        time.m_start + " - " + time.m_end + " , " + time.e_start + " - " + time.e_end + " . "
                                } else if (time.m_start.isEmpty() && time.m_end.isNotEmpty() && time.e_start.isNotEmpty() && time.e_end.isNotEmpty()) {
                                    // Morning start is missing, so only the morning end is shown
                                    // before the evening range.
                                    text = time.m_end + " , " + time.e_start + " - " + time.e_end + " . "
                                } else if (time.m_start.isNotEmpty() && time.m_end.isEmpty() && time.e_start.isNotEmpty() && time.e_end.isNotEmpty()) {
                                    text = time.m_start + " , " + time.e_start + " - " + time.e_end + " . "
                                } else if (time.m_start.isNotEmpty() && time.m_end.isNotEmpty() && time.e_start.isNotEmpty() && time.e_end.isEmpty()) {
                                    text = time.m_start + " - " + time.m_end + " , " + time.e_start + " - "
                                } else if (time.m_start.isNotEmpty() && time.m_end.isNotEmpty() && time.e_start.isEmpty() && time.e_end.isEmpty()) {
                                    // Morning-only day: both evening fields are empty, giving for
                                    // example "08:00 - 12:00 . ".
                                    text = time.m_start + " - " + time.m_end + " . "
                                } else if (time.e_start.isNotEmpty() && time.e_end.isEmpty()) {
                                    // Reached only when the earlier full-pattern branches failed,
                                    // so the morning fields are ignored here and only the lone
                                    // evening start is shown.
                                    text = time.e_start + " . "
                                } else if (time.e_end.isNotEmpty()) {
                                    // Shows the evening range when both ends exist, or just the
                                    // end time when the start is missing.
                                    text = if (time.e_start.isEmpty()) time.e_end + " . " else time.e_start + " - " + time.e_end + " . "
                                } else if (time.m_start.isNotEmpty() && time.m_end.isEmpty()) {
                                    // Last fallbacks cover a lone morning time when both evening
                                    // fields are empty. If all four fields are empty, the text
                                    // stays "".
                                    text = time.m_start + " ."
                                } else if (time.m_end.isNotEmpty() && time.m_start.isEmpty()) {
                                    text = time.m_end + " . "
                                }
                            }
                            text
                        }

                        val workingDays: String = run {
                            // A closed day yields "", which suppresses the row. For an open day,
                            // substring(0, 1) requires a non-empty day_name.
                            if (time.is_closed == "0") {
                                // Capitalize the first letter of the day name
                                time.day_name.substring(0, 1)
                                    .uppercase(Locale.getDefault()) + time.day_name.substring(
                                    1
                                ) + " - " + timeText
                            } else {
                                ""
                            }
                        }

                        // Rows are emitted only for open days, so closed days leave no gap in the
                        // list.
                        if (workingDays.isNotEmpty()) {
                            // Check if the current day matches the stored day number
                            val calendar = Calendar.getInstance()
                            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                            // day_number must use the same numbering. toInt throws if day_number
                            // is not an integer string.
                            val isWorkingDay =
                                calendar[Calendar.DAY_OF_WEEK] == time.day_number.toInt()
                            Text(
                                text = workingDays,
                                fontSize = if (TabDevice(mainActivity)) {
                                    19.sp
                                } else {
                                    14.getNonScaledSp()
                                },
                                lineHeight = 20.getNonScaledSp(),
                                style = TextStyle(
                                    color = if (isWorkingDay) {
                                        // Today's row uses full contrast for the current theme.
                                        if (isDark) {
                                            Color.White
                                        } else {
                                            Color.Black
                                        }
                                    } else {
                                        // Every other open day is drawn in a fixed light grey,
                                        // whatever isDark is.
                                        Color(color = 0xFFC4C4C4)
                                    },
                                    fontFamily = FontFamily(Font(R.font.regular))
                                ),
                                modifier = Modifier.fillMaxWidth()
                            )
                            // A Spacer with 2.dp padding on all sides takes 4.dp of height,
                            // separating consecutive day rows.
                            Spacer(modifier = Modifier.padding(2.dp))
                        }

                    }
                }
            } else {
                // Also guards the else branch against a null item, since a null favSelectedItem
                // reaches this path.
                if (favSelectedItem != null) {

                    val everyDay: String = run {
                        var text = ""
                        // The _s and _e pairs act as a first shift (os to oe) and a second shift
                        // (cs to ce), formatted by the same rules as the per-day morning and
                        // evening times.
                        val os = favSelectedItem?.opening_time_s
                        val oe = favSelectedItem?.opening_time_e
                        val cs = favSelectedItem?.closing_time_s
                        val ce = favSelectedItem?.closing_time_e

                        // Each !! is evaluated only when && reaches it, so a field must be
                        // non-null wherever its check runs. For example, an empty os skips the
                        // oe!!, cs!! and ce!! here.
                        if (os!!.isNotEmpty() && oe!!.isNotEmpty() && cs!!.isNotEmpty() && ce!!.isNotEmpty()) {
                            text =
                                os + " - " + oe + " , " + cs + " - " + ce + " . "
                        } else if (os.isEmpty() && oe?.isNotEmpty() == true && cs?.isNotEmpty() == true && ce?.isNotEmpty() == true) {
                            text = oe + " , " + cs + " - " + ce + " . "
                        } else if (os?.isNotEmpty() == true && oe!!.isEmpty() && cs?.isNotEmpty() == true && ce?.isNotEmpty() == true) {
                            text = os + " , " + cs + " - " + ce + " . "
                        } else if (os?.isNotEmpty() == true && oe?.isNotEmpty() == true && cs?.isNotEmpty() == true && ce!!.isEmpty()) {
                            text = os + " - " + oe + " , " + cs + " - "
                        } else if (os?.isNotEmpty() == true && oe?.isNotEmpty() == true && cs!!.isEmpty() && ce!!.isEmpty()) {
                            text = os + " - " + oe + " . "
                        } else if (cs?.isNotEmpty() == true && ce!!.isEmpty()) {
                            // Shows the second-shift start alone when its end is empty and no
                            // earlier pattern matched.
                            text = cs + " . "
                        } else if (ce?.isNotEmpty() == true) {
                            // isNullOrEmpty guards cs, which may be null at this point, choosing
                            // between "cs - ce . " and "ce . ".
                            text = if (cs.isNullOrEmpty()) ce + " . " else cs + " - " + ce + " . "
                        } else if (os?.isNotEmpty() == true && oe!!.isEmpty()) {
                            // The final fallbacks show a lone first-shift time. If nothing
                            // matches, everyDay stays "" and no line is drawn.
                            text = os + " ."
                        } else if (oe?.isNotEmpty() == true && os!!.isEmpty()) {
                            text = oe + " . "
                        }

                        text
                    }

                    // The prefix is shared with the daySelection "1" layout, so both modes read
                    // alike to the user.
                    if (everyDay.isNotEmpty()) {
                        Text(
                            text = "Open Every day : " + everyDay,
                            fontSize = if (TabDevice(mainActivity)) {
                                19.sp
                            } else {
                                14.getNonScaledSp()
                            },
                            lineHeight = 20.getNonScaledSp(),
                            style = TextStyle(
                                color = if (isDark) {
                                    Color.White
                                } else {
                                    Color.Black
                                },
                                fontFamily = FontFamily(Font(R.font.regular))
                            ),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
