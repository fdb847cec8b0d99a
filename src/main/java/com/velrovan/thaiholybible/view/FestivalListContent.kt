/*
 * Fills a lazy list with two festival sections: the main festival list, then an "others" list
 * under a header card. Each section gives one full-width item per entry when utils.APPTHEME is 8,
 * and two-column cards in every other theme. The lists and the date sit in Ref.ObjectRef holders,
 * so item content reads whatever the holder points to when it composes. An empty main list shows a
 * placeholder card, but an empty others list is left out entirely. Main-list cards open through
 * OpenFestivalAction and others cards through SelectFestivalAction.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.newFestivalStorageClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.readingplans.gridItems
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Used as the content lambda of a LazyColumn; each constructor argument is only passed on to the
 * item composables or click actions.
 */
internal class FestivalListContent(
    private val allvaluegetter_festival: Ref.ObjectRef<ArrayList<newFestivalStorageClass>>,
    private val allvaluegetter_festival_others: Ref.ObjectRef<ArrayList<newFestivalStorageClass>>,
    private val currentdtae: Ref.ObjectRef<Date>,
    private val istab: Boolean,
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
    private val statuebarColor: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // isNullOrEmpty also covers a null list in the holder, which falls through to the
        // placeholder card.
        if (!allvaluegetter_festival.element.isNullOrEmpty()) {
            if (utils.APPTHEME == 8) {
                // The Ref holder itself, not its list, is passed on, so CalendarFestivalItem reads
                // entry it from the holder's current list.
                lazyColumn.items(
                    count = allvaluegetter_festival.element.size,
                    itemContent = {
                        CalendarFestivalItem(
                            allvaluegetter_festival = allvaluegetter_festival,
                            currentdtae = currentdtae,
                            istab = istab,
                            isDark = isDark,
                            mainActivity = mainActivity,
                        )(this, it)
                    },
                )
            } else {
                // The grid path passes the list and date values read when the item composes, plus
                // the shared formatter12.
                lazyColumn.gridItems(
                    allvaluegetter_festival.element.size,
                    nColumns = 2,
                    itemContent = {
                        mobile_view_festival_content_Card(
                            index = it,
                            allvaluegetter_festival = allvaluegetter_festival.element,
                            currentdtae = currentdtae.element,
                            formatter12 = formatter12,
                            onClick = OpenFestivalAction(allvaluegetter_festival, it, mainActivity),
                            isDark = isDark,
                        )
                    },
                )
            }

            // Spacer of 5 dp after the section's entries, added only when the section has entries.
            lazyColumn.item {
                Spacer(
                    modifier = Modifier
                        .height(5.dp),
                )
            }
        } else {
            // With no main festivals, this single card takes the place of the whole section.
            lazyColumn.item {
                mobile_view_festival_content_nofestival_Card()
            }
        }

        // Unlike the main section, an empty others list adds no items at all, not even the header.
        if (!allvaluegetter_festival_others.element.isNullOrEmpty()) {
            lazyColumn.item {
                // The header card is given the status bar colour and appears only above a
                // non-empty others list.
                mobile_view_festival_content_others_Card(statuebarColor)
            }
            if (utils.APPTHEME == 8) {
                lazyColumn.items(
                    count = allvaluegetter_festival_others.element.size,
                    itemContent = {
                        CalendarFestivalItem(
                            allvaluegetter_festival = allvaluegetter_festival_others,
                            currentdtae = currentdtae,
                            istab = istab,
                            isDark = isDark,
                            mainActivity = mainActivity,
                        )(this, it)
                    },
                )
            } else {
                // Same grid layout as the main section, but a tap runs SelectFestivalAction
                // instead of OpenFestivalAction.
                lazyColumn.gridItems(
                    allvaluegetter_festival_others.element.size,
                    nColumns = 2,
                    itemContent = {
                        mobile_view_festival_content_Card(
                            index = it,
                            allvaluegetter_festival = allvaluegetter_festival_others.element,
                            currentdtae = currentdtae.element,
                            formatter12 = formatter12,
                            onClick = SelectFestivalAction(
                                allvaluegetter_festival = allvaluegetter_festival_others,
                                index = it,
                                mainActivity = mainActivity,
                            ),
                            isDark = isDark,
                        )
                    },
                )
            }

            lazyColumn.item {
                Spacer(
                    modifier = Modifier
                        .height(5.dp),
                )
            }
        }
    }
}
