/*
 * Chooses how each row of the daily-verse list is drawn from its index into dailyversedatas. Under
 * theme 8, the row whose timestamp equals todayTimeStamp gets the todayView layout. Every other
 * row gets OtherDays with an uppercase date label and a remembered click handler tied to
 * alertpopup. Under any other theme, the row is a white elevated Card filled by
 * VersItemCardContent. The (LazyItemScope, Int) shape lets an instance serve as a lazy list's item
 * content.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class VersItemContent(
    private val todayTimeStamp: Calendar,
    private val mainActivity: MainActivity,
    private val theme: Color,
    private val toast: MutableState<Boolean>,
    private val loadIssueHandler: MutableState<Boolean>,
    private val scope : CoroutineScope,
    private val navController: NavHostController,
    private val isDark : Boolean,
    private val alertpopup:MutableState<Pair<Int?, String?>>,
) :
    @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {

        // Only theme value 8 uses the today and other-day layouts; every other value falls through
        // to the card at the end.
        if(utils.APPTHEME==8) {
        println("Conparion " + dailyversedatas[index].created_at + " == " + todayTimeStamp.timeInMillis)

        var daymonthyear: String = ""



        // A row counts as today only if created_at equals todayTimeStamp to the exact millisecond,
        // so both must be normalised the same way.
        if (dailyversedatas[index].created_at == todayTimeStamp.timeInMillis) {
            val today = Calendar.getInstance()
            daymonthyear =
                mainActivity.resources.getString(R.string.daily_verse_today_Captial)

            todayView(
                theme,
                daymonthyear,
                index, mainActivity,
                toast, loadIssueHandler, scope, navController, isDark,
                modifier = Modifier.padding(10.dp)
            )
        } else {

            val daydata = dailyversedatas[index].created_at
             // Three formatters build the pattern "dd MMM yyyy", with the month uppercased in the
             // default locale.
             daymonthyear =
                SimpleDateFormat("dd").format(daydata) + " " +
                        SimpleDateFormat("MMM").format(daydata).uppercase(Locale.getDefault()) + " " +
                        SimpleDateFormat("yyyy").format(daydata);

            // Keying on alertpopup, index and label keeps the same VersDayClick across
            // recompositions, rebuilding it only when one of them changes.
            val onClick = remember(alertpopup, index, daymonthyear) {
                VersDayClick(alertpopup, index, daymonthyear)
            }

            OtherDays(theme, index, daymonthyear, isDark, onClick,mainActivity)

        }
        }
        else {


            // For other themes, the row is a padded white card whose content is
            // VersItemCardContent for the same index and state.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color.White,
                elevation = 10.dp,
                content = VersItemCardContent(index, mainActivity,toast, loadIssueHandler,navController,scope,isDark)
            )
        }

    }


}
