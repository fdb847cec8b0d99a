/*
 * Supplies the click actions and card bodies of My Library's note, highlight and tab lists as
 * small function objects and composables. A tap on a note and a tap on its delete icon both pass
 * the note through the shared top-level noteEntityObject rather than through arguments. The delete
 * path also fills flagNotes and the mylibrary_ position values before it sets commonpopupvariable,
 * so the confirmation popup finds them ready. The highlight card builds its four icon actions from
 * the same list and index it draws from, and every delete completion only raises the snackbar
 * flag.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.verses_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// The pieces of My Library's first design (ItemsIndexedContent, HighLightedTextListItem,
// TabRowLibraryTitleItem, NewMyLibararyScreenDeleteAction, NoteEditPopupAction, NoteUpdateAction)
// that no file declares.

// The verse note picked in the list: its edit dialog (open while toast is true) updates it
// (NoteUpdateAction) or asks to delete it (NoteEditPopupAction).
var noteEntityObject: NoteEntity? = null

// 0: the note to delete is a verse note; else a calendar note (calendar_note_date ...).
var flagNotes = 0

// A tap on a note: its edit dialog.
internal class NoteItemClickAction(
    private val bName: Ref.ObjectRef<String?>,
    private val verseContent: Ref.ObjectRef<String?>,
    private val entity: NoteEntity,
    private val toast: MutableState<Boolean>
) : () -> Unit {
    /**
     * The note is stored before toast turns true, so the dialog that opens on toast reads this
     * note and not one picked earlier.
     */
    override fun invoke() {
        noteEntityObject = entity
        toast.value = true
    }
}

// The same for a note's card (themes other than 8).
internal typealias NoteItemCardClickAction = NoteItemClickAction

// A note's delete icon: the delete confirmation for its verse.
internal class NoteItemSecondaryAction(private val noteLiveData: List<Any?>, private val index: Int) : () -> Unit {
    override fun invoke() {
        // The element at index must be a NoteEntity, or the cast throws ClassCastException; the !!
        // below rely on this line having just set noteEntityObject.
        noteEntityObject = noteLiveData[index] as NoteEntity
        flagNotes = 0
        // The verse's book, chapter and verse are copied to the shared mylibrary_ values that the
        // popup reads, so they must be set before the popup is chosen below.
        mylibrary_booknum = noteEntityObject!!.booknum
        mylibrary_chapternum = noteEntityObject!!.chapternum
        mylibrary_versenum = noteEntityObject!!.versenum
        // Choosing the popup comes last: once commonpopupvariable changes, the screen can show the
        // note alert and read noteEntityObject, flagNotes and the position set above.
        commonpopupvariable.value = utils.NoteAlertPopup
    }
}

// A note's card (themes other than 8): its verse's place in the theme colour, then the note.
internal class NoteItemCardContent(
    private val entity: NoteEntity,
    private val mainActivity: MainActivity,
    private val fonterFamily: FontFamily,
    private val versecondModel: verses_viewModel,
    private val noteLiveData: List<Any?>,
    private val index: Int,
    private val bName: Ref.ObjectRef<String?>,
    private val themeColor: Long,
    private val dirty: Int,
    private val loadIssueHanlder_mylibrary: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val fontSize: Long,
    private val bibleSecondViewModels: BibleSecondViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(Modifier.padding(10.dp)) {
            // Chapter and verse are stored from zero, so chapternum 2 and versenum 15 show as "3 :
            // 16" after the book name; with APPTYPE 2 the chapter is left out. themeColor must
            // hold a Compose Color's packed value, as Color.value.toLong() gives, because
            // Color(ULong) reads those bits directly and a plain ARGB number would come out a
            // different colour.
            Text("${bName.element} ${if (utils.APPTYPE == 2) "" else entity.chapternum + 1} : ${entity.versenum + 1}",
                color = Color(themeColor.toULong()), fontWeight = FontWeight.Bold, fontFamily = fonterFamily)
            // The note text takes its size from the app's text-size setting utils.textcontent
            // through getNonScaledSp, while the label above keeps the default size.
            Text(entity.note, Modifier.padding(top = 6.dp), color = Color.Black, fontFamily = fonterFamily,
                fontSize = getNonScaledSp(utils.textcontent))
        }
    }
}

// A highlighted verse's card (themes other than 8): the verse in its colour, its place, then copy,
// read, share and delete.
@Composable
fun HighLightedTextListCard(
    versecondModel: verses_viewModel, LiveverseColor: List<versecolorSaver>, index: Int, bookname: Ref.ObjectRef<String>,
    versecontent: Ref.ObjectRef<String>, mainActivity: MainActivity, fontSize: TextUnit, fonterFamily: FontFamily,
    BibleSecondViewModels: BibleSecondViewModel, toast: MutableState<Boolean>, LoadIssueHanlder_mylibrary: MutableState<Boolean>,
    scope: CoroutineScope, navController: NavHostController
) {
    Column(Modifier.padding(10.dp)) {
        // verseColor must be a string android.graphics.Color.parseColor accepts, such as "#RRGGBB"
        // or "#AARRGGBB"; any other text makes parseColor throw IllegalArgumentException. A null
        // verse text shows as empty.
        Text(versecontent.element ?: "", color = Color(android.graphics.Color.parseColor(LiveverseColor[index].verseColor)),
            fontSize = fontSize, fontFamily = fonterFamily)
        // The place follows the same rule as a note's label: numbers stored from zero are shown
        // plus one, and APPTYPE 2 leaves the chapter out.
        Text("${bookname.element ?: ""} ${if (utils.APPTYPE == 2) "" else LiveverseColor[index].chapternum + 1} : ${LiveverseColor[index].versenum + 1}",
            Modifier.fillMaxWidth().padding(top = 6.dp), color = Color.Black, fontWeight = FontWeight.Bold, fontFamily = fonterFamily)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Each icon is paired with its click action; the list order is the order across the
            // row, and weight 1f gives the four buttons equal widths.
            listOf(
                R.drawable.copy to CopyHighlightedVerse(LiveverseColor, index, bookname, versecontent, mainActivity, toast),
                R.drawable.read to HighLightedVerseOpener(LiveverseColor, index, LoadIssueHanlder_mylibrary, scope, mainActivity, navController, bookname),
                R.drawable.share to HighLightedVerseShareAction(LiveverseColor, index, bookname, versecontent),
                R.drawable.alarm_deleteicon to ShowHighlightPopup(LiveverseColor, index)
            ).forEach { (icon, onClick) ->
                IconButton(onClick = onClick, Modifier.weight(1f)) { Icon(painterResource(icon), null, Modifier.size(20.dp)) }
            }
        }
    }
}

// A title of My Library's tab row: the chosen one in the theme colour and underlined.
@Composable
fun TapTitleItems(title: String, isSelected: Boolean, themeColor: Color, onClick: () -> Unit, isdark: Boolean, density: Density) {
    // The title's measured width, kept so the underline can match it; it starts at 0.dp, so the
    // underline only gets its width once onTextLayout has reported the laid-out text.
    val textWidth = remember { mutableStateOf(0.dp) }
    Column(Modifier.padding(horizontal = 10.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // The chosen title uses the theme colour; the others are white in dark mode and grey
        // 0xFFB3B3B3 otherwise.
        Text(title, color = if (isSelected) themeColor else if (isdark) Color.White else Color(0xFFB3B3B3),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
            onTextLayout = { textWidth.value = with(density) { it.size.width.toDp() } })
        Spacer(Modifier.height(6.dp))
        // Only the chosen title draws the 4.dp bar under the 6.dp gap; its width is the text's
        // laid-out width, converted from pixels to dp with density.
        if (isSelected) Box(Modifier.width(textWidth.value).height(4.dp).background(themeColor))
    }
}

// The server's delete of a bookmark, highlight or note done (NewMyLibararyScreenDeleteAction): the
// snackbar tells of it.
internal class BookmarkDeleteDone(private val showSnacBar: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSnacBar.value = true
    }
}
/**
 * Highlight and note deletes finish the same way, so they reuse the class under their own names.
 */
internal typealias HighlightDeleteDone = BookmarkDeleteDone
internal typealias NoteDeleteDone = BookmarkDeleteDone
