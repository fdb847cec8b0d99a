/*
 * Draws the calendar screen: a month grid with note dots and festival and today highlights, and
 * below it a tab that lists either the month's festivals or its notes. It also shows dialogs for
 * adding or editing a note, confirming a deletion, a festival's details, and a month or year
 * picker. Its state lives in top-level variables and MutableStates that the screen's other
 * functions read and set. The shown month is held jointly in calendar, month, days and
 * daystartwith, which showMonth updates together. Festivals are read from Room; roomhandler fills
 * Room from the backend once per year and type, and apiLoader shows a spinner meanwhile.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.calendar.festivalContent
import com.velrovan.thaiholybible.Entity.ApiEntity.calendar.festivalList
import com.velrovan.thaiholybible.Entity.roomEntity.calendar_notes
import com.velrovan.thaiholybible.Entity.roomEntity.newFestivalStorageClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.calendar_note_viewModel
import com.velrovan.thaiholybible.viewModel.local_festival_srotage_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

// The calendar screen's shared state, read and set by its pieces (DayNoteAction*, CalendarSaveNote,
// NextMonthAction, OpenFestivalAction ...). `calendar` stands on the first day of the shown month.
var calendar: Calendar = Calendar.getInstance()
var dater = 1                     // the selected day of the month
var month = ""                    // the shown month's name ("January"), as notes keep it
/**
 * E.g. a 31-day month gives 30, so the last day is days + 1.
 */
var days = 0                      // the shown month's length less one
/**
 * With this value the 1st sits at grid index daystartwith - 1; a month starting on a Wednesday (4)
 * puts the 1st at index 3.
 */
var daystartwith = 1              // the weekday of its first day (Calendar.SUNDAY is 1)
/**
 * English month names, so notes and monthlist match whatever the device's language is.
 */
val month_date = SimpleDateFormat("MMMM", Locale.ENGLISH)
val month_number = SimpleDateFormat("MM", Locale.ENGLISH)
/**
 * Shared by the whole screen; SimpleDateFormat keeps internal state, so one instance should be
 * used by one thread at a time.
 */
val formatter12 = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
/**
 * Index 0 is January. monthSupString and the notes' months are matched against these three-letter
 * names.
 */
val monthlist = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
val alert_displayer = mutableStateOf(false)   // the note editor
val delete = mutableStateOf(false)            // the delete confirmation
/**
 * The month picker. It shows years when popup2 is "YearOn" and months for any other value.
 */
val popup = mutableStateOf(false)
val popup2 = mutableStateOf("MonthOff")
val popupfestival = mutableStateOf(false)     // the festival popup
val popupfestival1 = mutableStateOf(false)    // the festival popup of another design (CloseOtherFestivalPopupA, CloseOtherFestivalPopupB)
val calendar_noter = mutableStateOf("")
val calendar_title = mutableStateOf("")
/**
 * Read by sample_calendar and used as a key of the grid, so changing it redraws the screen and
 * rebuilds the grid.
 */
val refreshvariable = mutableStateOf(0L)
/**
 * The note that is edited when updateNoteOrAddNoteView is 1.
 */
var noteUpdateId = 0
var updateNoteOrAddNoteView = 0               // 0 adds a note, 1 edits noteUpdateId
var loaderLazyColumn = false
var filterEnable = false
var festival_name = ""                        // the festival of the popup
var date = ""
var description = ""
var image = ""
var buttoncolor = ""
var festivalindexgetter = 0
var updateApiCheckAndHit = 0
var blackcolor = Color.Black
var whitecolor = Color.White
var card_color = Color.White
var bg = R.drawable.festival                  // the picture of the festival page (NextKt)
/**
 * Private: only setCalenderAppinfocall and sample_calendar change it.
 */
private var calenderAppinfocall = false

// The font of the tab buttons' labels (CalendarItemContent).
val FontMyanmar = FontFamily(Font(R.font.regular))

// A text size of the calendar, larger on a tablet.
fun MainActivity.getSize(size: Int): Int = if (utils.TabDevice(this)) size + 4 else size

// False makes the screen open again on the current month and load that year's festivals.
fun setCalenderAppinfocall(value: Boolean) {
    calenderAppinfocall = value
}

// Moves the shared calendar to the month of c, as NextMonthAction does.
private fun showMonth(c: Calendar) {
    // calendar now refers to c itself, not a copy, so setting the day below changes the caller's
    // object too.
    calendar = c
    // The length and the name are taken before the day is moved; getActualMaximum depends only on
    // the month, not on the day.
    days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
    month = month_date.format(calendar.timeInMillis)
    // Moving to the 1st is what makes DAY_OF_WEEK give the weekday the month starts on.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    daystartwith = calendar.get(Calendar.DAY_OF_WEEK)
}

// The date of a grid cell as formatter12 reads it ("day-month-year").
fun str_date1Calculate(index: Int, year: Int): String =
    "${index - daystartwith + 2}-${calendar.get(Calendar.MONTH) + 1}-$year"

@Composable
fun sample_calendar(mainActivity: MainActivity, navController: NavHostController) {
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val istab = utils.TabDevice(mainActivity)
    val themeString = utils.sharedHelper.getString(mainActivity, utils.theme)
    val statuebarColor = if (isDark) android.graphics.Color.BLACK
    else android.graphics.Color.parseColor(if (themeString.isNullOrEmpty()) "#3e54af" else themeString)
    val theme = Color(statuebarColor)
    // Only the first composition after the flag is cleared jumps to the current month; later
    // compositions keep whatever month the arrows or the picker chose.
    if (!calenderAppinfocall) {
        calenderAppinfocall = true
        showMonth(Calendar.getInstance())
    }
    // Remembered from the month shown when the screen first composes; the arrows and the picker
    // change it afterwards.
    val festivalYear = remember { mutableStateOf(calendar.get(Calendar.YEAR)) }
    val apiLoader = remember { mutableStateOf(true) }
    val selectedTab = remember { mutableStateOf(0) }
    // Runs once per entry: fills Room with this year's festivals of type "1" if they are missing,
    // then lowers apiLoader.
    LaunchedEffect(Unit) { roomhandler(mainActivity, festivalYear, calendar, apiLoader, "1") }
    // Read only to subscribe, so that a change to refreshvariable recomposes the screen.
    refreshvariable.value
    // month must hold at least three letters; "January" gives "Jan", which matches monthlist.
    val monthSupString = month.substring(0, 3)
    // The view models come from the activity, so the notes and festivals are shared with the
    // activity's other screens.
    val calendarNote = Ref.ObjectRef<calendar_note_viewModel>().apply {
        element = ViewModelProvider(mainActivity)[calendar_note_viewModel::class.java]
    }
    val festivalroomviewmodel = Ref.ObjectRef<local_festival_srotage_viewmodel>().apply {
        element = ViewModelProvider(mainActivity)[local_festival_srotage_viewmodel::class.java]
    }
    // Formatting and then parsing drops the time of day, which leaves today at midnight for
    // comparisons with day-only dates.
    val currentdtae = Ref.ObjectRef<Date>().apply { element = formatter12.parse(formatter12.format(Date()))!! }
    // read on every composition: saving, editing or deleting a note closes a dialog, which recomposes
    alert_displayer.value
    delete.value
    // The days of the shown month that hold notes; they set the grid's dots.
    val calValue = Ref.ObjectRef<List<Int>>().apply { element = calendarNote.element.getdate(month, festivalYear.value) }
    val notes = Ref.ObjectRef<ArrayList<calendar_notes>>().apply {
        element = ArrayList(calendarNote.element.getlistby_month_year(calendar.timeInMillis, month, festivalYear.value))
    }
    // Nothing is read while the festivals load. After that, Room's festivals of the year are cut
    // down to the shown month and sorted by day as numbers, so day 3 comes before day 12 rather
    // than after it as text would.
    val monthFestivals = if (apiLoader.value) emptyList() else festivalroomviewmodel.element
        .samplewuery(festivalYear.value.toString(), "1")
        .filter { it.year.toInt() == festivalYear.value && it.month.toInt() == calendar.get(Calendar.MONTH) + 1 }
        .sortedBy { it.date.toInt() }
    // Type "1" goes to the main list, and every other type goes to the other festivals.
    val festivals = Ref.ObjectRef<ArrayList<newFestivalStorageClass>>().apply { element = ArrayList(monthFestivals.filter { it.type == "1" }) }
    val festivalsOthers = Ref.ObjectRef<ArrayList<newFestivalStorageClass>>().apply { element = ArrayList(monthFestivals.filter { it.type != "1" }) }
    val increment = Ref.IntRef().apply { element = 1 }
    val background = if (isDark) Color.Black else Color.White
    // Rounds the cell count up to whole weeks. A 31-day month starting on a Sunday gives 30 + 1 =
    // 31 and 31 % 7 = 3, so 31 + 7 - 3 = 35 cells, which is five rows.
    val cells = if ((days + daystartwith) % 7 == 0) days + daystartwith else days + daystartwith + 7 - (days + daystartwith) % 7

    Column(Modifier.fillMaxSize().background(background)) {
        TopAppBar(backgroundColor = theme) {
            IconButton(onClick = CalendarBackClick(navController)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Text(stringResource(R.string.label_calendar), color = Color.White, fontSize = getNonScaledSp(utils.fontsizefortoppar), fontWeight = FontWeight.Bold)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Going back is refused at January 2017, and the next button below refuses to
                    // go past December 2028; these are the arrows' limits.
                    IconButton(
                        onClick = PreviousMonthAction(increment, festivalYear, apiLoader, mainActivity),
                        enabled = !(festivalYear.value == 2017 && monthSupString == "Jan"),
                        content = { PreviousMonthArrow(festivalYear, monthSupString, isDark, theme)() }
                    )
                    // A tap on the title opens the month picker.
                    Text("$month ${festivalYear.value}", Modifier.weight(1f).clickable(onClick = OpenMonthPopup), color = if (isDark) Color.White else theme,
                        fontSize = getNonScaledSp(20), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    IconButton(
                        onClick = NextMonthAction(increment, festivalYear, apiLoader, mainActivity),
                        enabled = !(festivalYear.value == 2028 && monthSupString == "Dec"),
                        content = { NextMonthArrow(festivalYear, monthSupString, isDark, theme)() }
                    )
                }
                Row(Modifier.fillMaxWidth()) {
                    // The headers start on Sunday, matching daystartwith, where Sunday is 1.
                    listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").forEach {
                        Text(it, Modifier.weight(1f), color = Color.Gray, textAlign = TextAlign.Center, fontSize = getNonScaledSp(14))
                    }
                }
                // key rebuilds the grid whenever the refresh counter, the noted days or the number
                // of festivals changes, so the cells drop whatever they remembered.
                key(refreshvariable.value, calValue.element, monthFestivals.size) {
                    // Scrolling is off and the height is fixed at 46 dp per week, e.g. 35 cells
                    // give 5 × 46 = 230 dp. The grid scrolls in the same direction as the
                    // LazyColumn it sits in, so it needs this fixed height.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(7),
                        modifier = Modifier.fillMaxWidth().height((cells / 7 * 46).dp),
                        userScrollEnabled = false,
                        content = CalendarGridBuilder(festivalYear, festivalroomviewmodel, currentdtae, isDark, calValue,
                            monthSupString, 0, calendarNote, istab)
                    )
                }
            }
            item(content = CalendarItemContent(istab, theme, selectedTab, statuebarColor, mainActivity))
            // While apiLoader is up, a spinner replaces both tabs; otherwise tab 0 lists the
            // festivals and any other tab lists the notes.
            if (apiLoader.value) item { Box(Modifier.fillMaxWidth(), Alignment.Center) { CircularProgressIndicator(color = theme) } }
            else if (selectedTab.value == 0) FestivalListContent(festivals, festivalsOthers, currentdtae, istab, isDark, mainActivity, statuebarColor)(this)
            else NoteListContent(notes, currentdtae, isDark, istab, festivalYear, calendarNote)(this)
        }
    }

    // Shown while alert_displayer is true; the festival popup's alert button also raises it.
    if (alert_displayer.value) {
        Dialog(onDismissRequest = CalendarAlertDismiss) {
            CalendarUiContent(theme, statuebarColor, calendarNote, festivalYear, monthSupString, mainActivity,
                Ref.IntRef().apply { element = 20 }, Ref.IntRef().apply { element = 16 },
                Ref.FloatRef().apply { element = 420f }, Ref.FloatRef().apply { element = 280f },
                Ref.FloatRef().apply { element = 220f }, Ref.FloatRef().apply { element = 150f })()
        }
    }
    // The delete confirmation. Confirm passes the note view model and the year to
    // CalendarDeleteConfirm, while cancel and dismissal hide the dialog.
    if (delete.value) {
        AlertDialog(
            onDismissRequest = CalendarDeleteDismiss,
            text = { Text(stringResource(R.string.label_do_you_want_delete_this_notes)) },
            confirmButton = {
                Button(onClick = CalendarDeleteConfirm(calendarNote.element, festivalYear),
                    colors = ButtonDefaults.buttonColors(backgroundColor = theme)) {
                    Text(stringResource(R.string.label_delete), color = Color.White)
                }
            },
            dismissButton = { OutlinedButton(onClick = CalendarDeleteHide) { Text(stringResource(R.string.label_cancel)) } }
        )
    }
    // The festival popup and the month picker show only while their flags are up.
    if (popupfestival.value) festivalPopup(theme, mainActivity)
    if (popup.value) monthYearPopup(festivalYear, apiLoader, mainActivity, monthSupString, theme)
}

// The month picker (OpenMonthPopup: popup2 "MonthOn"): a tap on a month shows it; a tap on the
// year turns it into the year picker (OpenYearPopup: "YearOn"), where a year and "Okay" show the
// month of that year (years 2017 to 2028, as the arrows go).
@Composable
private fun monthYearPopup(festivalYear: MutableState<Int>, apiLoader: MutableState<Boolean>, mainActivity: MainActivity,
                           monthSupString: String, theme: Color) {
    Dialog(onDismissRequest = monthPopupCloseAction) {
        Column(Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Only "YearOn" shows years; any other value of popup2 shows the month grid.
            if (popup2.value == "YearOn") {
                // Remembered inside this branch, so it is forgotten whenever the picker leaves the
                // year view; each return starts at the shown year, e.g. 2020 as offset 3.
                val selectedYear = remember { mutableStateOf<Int?>(festivalYear.value - 2017) }
                val selectedMonth = remember { mutableStateOf<String?>(monthSupString) }
                LazyVerticalGrid(GridCells.Fixed(3), Modifier.height(220.dp)) {
                    // Twelve cells with offsets 0 to 11, that is, the years 2017 to 2028.
                    items(12) { i ->
                        Text("${2017 + i}", Modifier.padding(4.dp).clip(RoundedCornerShape(8.dp))
                            .background(if (selectedYear.value == i) theme else Color.Transparent)
                            .clickable { selectedYear.value = i }.padding(10.dp),
                            color = if (selectedYear.value == i) Color.White else Color.Black, textAlign = TextAlign.Center)
                    }
                }
                // Okay hands both choices to changeCalendarDateConfirm; the month stays the one
                // shown when the year view opened.
                Button(onClick = changeCalendarDateConfirm(festivalYear, apiLoader, mainActivity, monthPopupCloseAction, selectedMonth, selectedYear),
                    colors = ButtonDefaults.buttonColors(backgroundColor = theme)) {
                    Text(stringResource(R.string.label_okay), color = Color.White)
                }
            } else {
                // Tapping the year switches the picker to the year view.
                Text("${festivalYear.value}", Modifier.clickable(onClick = OpenYearPopup).padding(8.dp), color = theme,
                    fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(20))
                LazyVerticalGrid(GridCells.Fixed(3), Modifier.height(220.dp),
                    content = monthPopupGrid(festivalYear.value, SimpleDateFormat("yyyy", Locale.ENGLISH),
                        Ref.LongRef().apply { element = System.currentTimeMillis() }, month_number, festivalYear, monthSupString))
            }
        }
    }
}

// A month of the month picker (monthPopupItem): the shown month filled, the current month ringed.
@Composable
fun monthCard(festivalYear1: Int, currentYearFormat: SimpleDateFormat, now: Long, index: Int, monthNumber: SimpleDateFormat,
              onSelect: () -> Unit, monthSupString: String?) {
    // Filled when this month's short name equals that of the shown month.
    val shown = monthlist[index] == monthSupString
    // Ringed only when this is the real current month and the picker's year is the current year.
    val current = currentYearFormat.format(now).toInt() == festivalYear1 && monthNumber.format(now).toInt() == index + 1
    Text(monthlist[index], Modifier.padding(4.dp).clip(RoundedCornerShape(8.dp))
        .background(if (shown) Color(0xFF3E54AF) else Color.Transparent)
        .border(if (current) 1.dp else 0.dp, Color(0xFF3E54AF), RoundedCornerShape(8.dp))
        .clickable(onClick = onSelect).padding(10.dp), color = if (shown) Color.White else Color.Black, textAlign = TextAlign.Center)
}

// The year picker's choices (changeCalendarDateConfirm): the month's short name, and the year as
// its offset from 2017 (none chosen: 2017).
fun readSelectedMonth(selectedMonth: MutableState<String?>): String? = selectedMonth.value
fun readSelectedYear(selectedYear: MutableState<Int?>): Int = selectedYear.value ?: 0

// The festival popup (OpenFestivalAction fills its fields): its name, date and summary, the whole
// text on "read more", and "Set alert", which opens the note editor on the festival's day.
@Composable
private fun festivalPopup(theme: Color, mainActivity: MainActivity) {
    // Remembered only while the popup is shown, so each opening starts with the summary rather
    // than the full text.
    val readMore = remember { mutableStateOf(false) }
    Dialog(onDismissRequest = CloseFestivalPopupA) {
        Column(Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(festival_name, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(20), textAlign = TextAlign.Center)
            Text(date, color = Color.Gray, modifier = Modifier.padding(6.dp))
            // "Read more" swaps the summary for utils.festivalcontent, and its own button then
            // disappears.
            Text(if (readMore.value) utils.festivalcontent else description, textAlign = TextAlign.Center)
            Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (!readMore.value) {
                    Button(onClick = { readMore.value = true }, colors = ButtonDefaults.buttonColors(backgroundColor = theme),
                        content = festivalPopupReadMoreLabelA(mainActivity))
                }
                // date must start with the day number before "-", or toInt throws. The title is
                // cut to 25 characters, the note is emptied, and the editor opens in add mode once
                // the festival popup is closed.
                Button(onClick = {
                    dater = date.substringBefore("-").toInt()
                    updateNoteOrAddNoteView = 0
                    calendar_title.value = festival_name.take(25)
                    calendar_noter.value = ""
                    popupfestival.value = false
                    alert_displayer.value = true
                }, colors = ButtonDefaults.buttonColors(backgroundColor = theme)) {
                    Text(stringResource(R.string.alert), color = Color.White)
                }
            }
        }
    }
}

// A day of the month grid: its number, a dot when it holds a note, the festival colour on a
// festival day and a ring on today. Cells before the 1st and after the last day stay empty.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun calendarItem(
    index: Int, year: Int, daycount: Int, onClick: () -> Unit, upcoming: Boolean, monthcount: String,
    calValue: List<Int>, cellDate: Date, currentdtae: Date, festivalroomviewmodel: local_festival_srotage_viewmodel,
    onLongClick: () -> Unit, onDoubleClick: () -> Unit, isDark: Boolean, istab: Boolean
) {
    // Maps the grid index to a day: with daystartwith 4, index 3 is the 1st, while index 2 gives
    // 0, which is an empty cell.
    val day = index - daystartwith + 2
    // daycount is the month's length less one, so the last day is daycount + 1.
    if (day < 1 || day > daycount + 1) {
        // Empty cells keep the same 46 dp size, so the weeks stay aligned.
        Box(Modifier.size(46.dp))
        return
    }
    // Room is asked about each drawn day on every composition.
    val festival = festivalroomviewmodel.isavaiableFestivalDate(cellDate.time)
    val text = if (isDark) Color.White else Color.Black
    // The festival colour wins over today's highlight when both apply.
    Column(
        Modifier.height(46.dp).padding(2.dp).clip(CircleShape)
            .background(if (festival) Color(0xFFF8BC45) else if (cellDate.time == currentdtae.time) Color(0xFFD6DCF5) else Color.Transparent)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick, onDoubleClick = onDoubleClick),
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
    ) {
        // Days for which upcoming is false are drawn grey.
        Text("$day", color = if (upcoming) text else Color.Gray, fontSize = getNonScaledSp(if (istab) 20 else 16))
        // A dot shows when the day is among calValue's noted days.
        if (day in calValue) Box(Modifier.size(5.dp).clip(CircleShape).background(Color(0xFF3E54AF)))
    }
}

// A festival of the list: its day, name and summary; past festivals are grey.
@Composable
fun mobile_view_festival_content_Card(
    index: Int, allvaluegetter_festival: ArrayList<newFestivalStorageClass>, currentdtae: Date,
    formatter12: SimpleDateFormat, onClick: () -> Unit, istab: Boolean = false, isDark: Boolean
) {
    val festival = allvaluegetter_festival[index]
    // The festival's day, month and year must be numbers that formatter12 can parse, or the !!
    // throws.
    val day = formatter12.parse("${festival.date}-${festival.month}-${festival.year}")!!
    // Past means before today's midnight, so a festival on today's date is not greyed.
    val past = day.time < currentdtae.time
    Card(Modifier.fillMaxWidth().padding(10.dp, 5.dp).clickable(onClick = onClick), shape = RoundedCornerShape(10.dp),
        backgroundColor = if (isDark) Color.DarkGray else Color.White, elevation = 4.dp) {
        Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            FestivalIconThemeTint(day, Ref.ObjectRef<Date>().apply { element = currentdtae })
            Column(Modifier.padding(start = 10.dp)) {
                Text(festival.festivel_title, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(if (istab) 20 else 17),
                    color = if (past) Color.LightGray else if (isDark) Color.White else blackcolor)
                // month counts from 1: "1" reads monthlist[0], which is "Jan".
                Text("${festival.date} ${monthlist[festival.month.toInt() - 1]} ${festival.year}", color = Color.Gray)
                Text(festival.festivel_short_description, maxLines = 2, overflow = TextOverflow.Ellipsis,
                    color = if (past) Color.LightGray else if (isDark) Color.White else blackcolor)
            }
        }
    }
}

// In place of the festivals when the month has none.
@Composable
fun mobile_view_festival_content_nofestival_Card() {
    Text(stringResource(R.string.label_No_data_found), Modifier.fillMaxWidth().padding(20.dp), color = Color.Gray, textAlign = TextAlign.Center)
}

// The heading over the month's other days.
@Composable
fun mobile_view_festival_content_others_Card(statuebarColor: Int) {
    Text(stringResource(R.string.label_other_festivals), Modifier.fillMaxWidth().padding(10.dp), color = Color(statuebarColor), fontWeight = FontWeight.Bold)
}

// A note of the notes tab: its title, text and day; past notes are grey.
@Composable
fun newNoteScreen_design(
    index: Int, valueholder: ArrayList<calendar_notes>, modifier: Modifier = Modifier,
    currentdtae: Date, isDark: Boolean, istab: Boolean
) {
    val note = valueholder[index]
    // Notes keep the full month name, and its first three letters are looked up in monthlist to
    // get the number; "March" gives "Mar", index 2, month 3.
    val day = formatter12.parse("${note.date}-${monthlist.indexOf(note.month.take(3)) + 1}-${note.year}")!!
    // Notes dated before today are grey.
    val color = if (day.time < currentdtae.time) Color.LightGray else if (isDark) Color.White else blackcolor
    Column(modifier.fillMaxWidth().padding(10.dp, 5.dp).clip(RoundedCornerShape(10.dp))
        .background(if (isDark) Color.DarkGray else Color(0xFFF3F3F3)).padding(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(note.title, Modifier.weight(1f), color = color, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(if (istab) 20 else 17))
            Image(painterResource(R.drawable.date), null, Modifier.size(18.dp))
            Text(" ${note.date} ${note.month} ${note.year}", color = Color.Gray, fontSize = getNonScaledSp(13))
        }
        Text(note.note, color = color, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

// Keeps the festivals of the calendar's year in Room: when none of the type is kept yet it asks the
// backend (calendarFestivals) and stores them with their day's time as day_check_value. apiLoader
// is lowered when done, offline or on failure.
fun roomhandler(mainActivity: MainActivity, festivalYear: MutableState<out Int?>, calendar: Calendar, apiLoader: MutableState<Boolean>, type: String) {
    val dao = bibleDatabase.getInstance(mainActivity).festivalDao()
    // A null year falls back to the calendar's own year.
    val year = (festivalYear.value ?: calendar.get(Calendar.YEAR)).toString()
    // When the festivals are already stored for this year and type, or the device is offline, no
    // request is made and the spinner stops at once.
    if (dao.isavaiable(year, type) || !checkForInternet(mainActivity)) {
        apiLoader.value = false
        return
    }
    // The request carries only the year; in this function type only decides whether the request is
    // made.
    Api.audioinstance().calendarFestivals(year).enqueue(object : Callback<festivalList> {
        override fun onResponse(call: Call<festivalList>, response: Response<festivalList>) {
            val body = response.body()
            // Only a reply with result "1" is stored; any other reply stores nothing, yet the
            // loader is still lowered.
            if (body?.result == "1") {
                // a formatter of its own: this reply may come off the main thread, where the screen uses formatter12
                val dayFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                dao.insertdatafestival_List(body.data.map {
                    // day_check_value is the time in milliseconds of midnight at the start of the
                    // festival's day, in the device's time zone.
                    it.copy(day_check_value = dayFormat.parse("${it.date}-${it.month}-${it.year}")!!.time)
                })
            }
            apiLoader.value = false
        }

        override fun onFailure(call: Call<festivalList>, t: Throwable) {
            apiLoader.value = false
        }
    })
}

// Asks the backend for a festival's text newer than version; a newer one is kept in Room and shown.
fun calendarContentUpdate(calender_content_id: String, calender_content_version: String, mainActivity: MainActivity) {
    Api.audioinstance().calendarContent(calender_content_id, calender_content_version).enqueue(object : Callback<festivalContent> {
        override fun onResponse(call: Call<festivalContent>, response: Response<festivalContent>) {
            // Stops quietly unless the reply has result "1" and carries data.
            val newer = response.body()?.takeIf { it.result == "1" }?.data ?: return
            val dao = bibleDatabase.getInstance(mainActivity).festivalDao()
            // The kept row is found by its firebase_doc_id. Only its version, title and texts are
            // replaced, and its other fields stay as they were.
            val kept = dao.getIdFormtheCalendarId(newer.firebase_doc_id)
            dao.updateFestivalData(kept.copy(version = newer.version, festivel_title = newer.festivel_title,
                festivel_description = newer.festivel_description, festivel_short_description = newer.festivel_short_description))
            // If the popup's fields hold this festival, judged by its old title, they switch to
            // the new text.
            if (festival_name == kept.festivel_title) {
                festival_name = newer.festivel_title
                description = newer.festivel_short_description
                utils.festivalcontent = newer.festivel_description
            }
        }

        // A failure leaves the kept text as it is.
        override fun onFailure(call: Call<festivalContent>, t: Throwable) {}
    })
}
