/*
 * Handles selecting a festival and follows the same steps as OpenFestivalAction with the shared
 * fields copied in a different order. It fills the detail state, builds the date label, shows the
 * popup and, when connected, requests a content update for the entry's id and version. It also
 * parses the entry's month, year and date as Ints into a Calendar, so any value that is not
 * numeric throws NumberFormatException before the popup opens.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.newFestivalStorageClass
import com.velrovan.thaiholybible.MainActivity
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class SelectFestivalAction(
    private val allvaluegetter_festival: Ref.ObjectRef<ArrayList<newFestivalStorageClass>>,
    private val index: Int,
    private val mainActivity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        var calender_content_id: String =
            allvaluegetter_festival.element.get(index).calendar_id
        var calender_content_version: String =
            allvaluegetter_festival.element.get(index).version
        buttoncolor = allvaluegetter_festival.element.get(index).theme_color;
        image = allvaluegetter_festival.element.get(index).background_image;
        festival_name = allvaluegetter_festival.element.get(index).festivel_title;
        description =
            allvaluegetter_festival.element.get(index).festivel_short_description;
        utils.festivalcontent =
            allvaluegetter_festival.element.get(index).festivel_description;
        // Takes the raw month number, while shortMonth subtracts 1 from it; c is not read again in this
        // method.
        val c: Calendar = Calendar.getInstance()
        c.set(Calendar.MONTH, allvaluegetter_festival.element.get(index).month.toInt())
        c.set(Calendar.YEAR, allvaluegetter_festival.element.get(index).year.toInt())
        c.set(Calendar.DATE, allvaluegetter_festival.element.get(index).date.toInt())
        // day is the raw date string, so a stored value such as "05" appears unchanged in the
        // label.
        val day: String = allvaluegetter_festival.element.get(index).date
        // short month name, at most three characters
        val shortMonth: String = if (monthlist.get(
                allvaluegetter_festival.element.get(index).month.toInt() - 1
            ).length >= 3
        ) monthlist.get(
            allvaluegetter_festival.element.get(index).month.toInt() - 1
        ).substring(0, 3) else monthlist.get(
            allvaluegetter_festival.element.get(index).month.toInt() - 1
        )
            .substring(
                0,
                monthlist.get(
                    allvaluegetter_festival.element.get(index).month.toInt() - 1
                ).length
            )
        // The label joins the day, the month name cut to at most three letters, and the year with
        // hyphens. Month "1" selects the first monthlist entry because the index is month minus 1.
        date = (day + "-"
                + shortMonth + "-" + allvaluegetter_festival.element.get(index).year)
        updateApiCheckAndHit = 1;
        // The flag was just set to 1, so checkForInternet alone decides whether
        // calendarContentUpdate runs. popupfestival becomes true either way.
        if (checkForInternet(mainActivity) && updateApiCheckAndHit == 1) {
            popupfestival.value = true;
            calendarContentUpdate(calender_content_id, calender_content_version, mainActivity)
        } else popupfestival.value = true
        // The selected index is stored last, after the popup flag and any update request.
        festivalindexgetter = index
    }

}
