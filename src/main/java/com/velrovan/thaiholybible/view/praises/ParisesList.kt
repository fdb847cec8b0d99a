/*
 * Shows the praises of one category, plus a details overlay for the chosen praise. ParisesList
 * fetches the category named in categoryDetails through the praises view model and passes the
 * response body, the list state and the loader to ParisesListResponseHandler. It then shows an
 * offline, loading, empty or list state. A card tap writes that praise into shareVerseComponet and
 * sets verseDetails' target state to true, which animates ParisesDetails in. The overlay steps
 * through the list, shares by text or by a screenshot of its card, and opens the Bible at the
 * verse. The top-level setters and wrappers let action classes write this state, with
 * Ref.ObjectRef boxes carrying values into them.
 */
package com.velrovan.thaiholybible.view.praises

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.kpstv.compose.kapture.ScreenshotController
import com.kpstv.compose.kapture.attachController
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.pariseslistbycategory.pariseslist
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.commonUI.NoInternetOfflineComponent
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.parises_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// A praise of the list: its verse (book, chapter and verse 0-based) with the verse's text and book name.
data class ParisesDetailsClass(
    val book_number: String, val chapter_number: String, val id: String, val image: String, val praises_name: String,
    val verse_number: String, val verse: String, val bookName: String, val praise_image: String
)

// The praise open in the details view: the text to share (verse and reference) and where it stands.
data class ShareContentProvide(
    val verse: String, val book_number: String, val chapter_number: String, val verse_number: String,
    val bookName: String, val index: Int, val image: String, val praises_name: String
)

// The category the list shows (id, name), chosen on the praises home screen.
@set:JvmName("categoryDetailsSet")
var categoryDetails = Pair("", "")

/**
 * Must be called before ParisesList fetches. The request reads categoryDetails.first when it
 * starts and is not repeated when the pair changes.
 */
fun setCategoryDetails(details: Pair<String, String>) {
    categoryDetails = details
}

/**
 * Returns the state's current value. Reading it during composition subscribes the caller to later
 * changes.
 */
fun shareVerseState(state: MutableState<ShareContentProvide>) = state.value
fun shareVerseContent(state: MutableState<ShareContentProvide>) = state.value
fun setShareVerseState(state: MutableState<ShareContentProvide>, value: ShareContentProvide) {
    state.value = value
}
fun setExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}
/**
 * Setting this to true restarts ParisesList's LaunchedEffect, which is keyed on it, and fetches
 * again. Setting it to false ends the spinner.
 */
fun setApiLoader(apiLoader: MutableState<Boolean>, value: Boolean) {
    apiLoader.value = value
}
fun setReadDataLoader(readDataLoader: MutableState<Boolean>, value: Boolean) {
    readDataLoader.value = value
}
fun getCheckForInternetConnection(state: MutableState<Boolean>) = state.value
fun setCheckForInternetConnection(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// The details menu's two entries: the verse shared as text, and as an image of the details card.
fun ShareVerseOnClick(scope: CoroutineScope, verseDetails: MutableTransitionState<Boolean>, textShareHandle: MutableState<Boolean>,
                      shareVerseComponet: MutableState<ShareContentProvide>, expanded: MutableState<Boolean>) =
    ShareVerseMenuItem(scope, Ref.ObjectRef<MutableTransitionState<Boolean>>().apply { element = verseDetails },
        Ref.ObjectRef<MutableState<Boolean>>().apply { element = textShareHandle }, shareVerseComponet, expanded)()

/**
 * Wraps buttonHider and verseDetails in new Ref.ObjectRef boxes, because CaptureBitmapMenuItem
 * takes references. The action is built and run in the same call.
 */
fun DownloadImageOnClick(buttonClick: MutableState<Boolean>, buttonHider: MutableState<Boolean>, scope: CoroutineScope,
                         controller: ScreenshotController, verseDetails: MutableTransitionState<Boolean>,
                         bitmap: MutableState<Bitmap?>, expanded: MutableState<Boolean>) =
    CaptureBitmapMenuItem(buttonClick, Ref.ObjectRef<MutableState<Boolean>>().apply { element = buttonHider }, scope, controller,
        Ref.ObjectRef<MutableTransitionState<Boolean>>().apply { element = verseDetails }, bitmap, expanded)()

/**
 * Labels for the share dropdown, forwarded within the menu's RowScope to ShareAsTextItem and,
 * below, ShareAsImageItem.
 */
@Composable
fun RowScope.ShareVerseMenuText(mainActivity: MainActivity) = ShareAsTextItem(mainActivity)

@Composable
fun RowScope.DownloadMenuText(mainActivity: MainActivity) = ShareAsImageItem(mainActivity)

/**
 * The praises of the chosen category (categoryDetails): each card shows its name and verse; a tap
 * opens its details, where it is shared as text or as an image, stepped through, or read in the Bible.
 */
@Composable
fun ParisesList(mainActivity: MainActivity, navController: NavHostController) {
    // viewModel() takes the praises view model from the nearest ViewModelStoreOwner. verseVM and
    // bookVM are the activity's shared instances instead.
    val vm: parises_viewmodel = viewModel()
    val verseVM = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    val bookVM = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val barColor = if (isDark) Color.Black else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    val background = if (isDark) Color(0xFF454545) else Color.White
    // Tablets get a fixed 21sp card title. Phones use utils.default_fontSize.
    val isTab = utils.isTabDevice(mainActivity)
    val scope = rememberCoroutineScope()
    val pariseslist = remember { mutableStateOf<List<ParisesDetailsClass>>(emptyList()) }
    // Checked once, on first composition. After that it changes through the retry handed to
    // NoInternetOfflineComponent.
    val internet = remember { mutableStateOf(checkForInternet(mainActivity)) }
    // Starts true only when online, so an online screen fetches at once and an offline one waits
    // until apiLoader is set to true.
    val apiLoader = remember { mutableStateOf(internet.value) }
    val readDataLoader = remember { mutableStateOf(false) }
    // Kept in a Ref so the list items, the overlay and the actions all share one
    // MutableTransitionState. AnimatedVisibility follows its targetState.
    val verseDetails = remember { Ref.ObjectRef<MutableTransitionState<Boolean>>().apply { element = MutableTransitionState(false) } }
    // An empty placeholder that the details view never shows, because a card tap replaces it
    // before the overlay opens.
    val shareVerseComponet = remember { mutableStateOf(ShareContentProvide("", "", "", "", "", 0, "", "")) }

    // Keyed on apiLoader. Each change restarts the block, but only a change to true reaches the
    // fetch; a change to false returns early.
    LaunchedEffect(apiLoader.value) {
        if (!apiLoader.value) return@LaunchedEffect
        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers these
        // callbacks on the main thread, so the state writes happen there.
        vm.getpariseslist(categoryDetails.first).enqueue(object : Callback<pariseslist> {
            override fun onResponse(call: Call<pariseslist>, response: Response<pariseslist>) {
                val body = response.body()
                // The body is null for a non-2xx response. Then only the spinner stops, and the
                // list keeps what it held, so an empty list shows the no-data text.
                if (body == null) setApiLoader(apiLoader, false)
                else ParisesListResponseHandler(scope, pariseslist, verseVM, bookVM, apiLoader)(body)
            }

            // A network or parsing failure likewise only clears the loader.
            override fun onFailure(call: Call<pariseslist>, t: Throwable) = setApiLoader(apiLoader, false)
        })
    }

    CustomShare(bitmaptest, null, contenttest, {
        Scaffold(topBar = { TopAppBar(backgroundColor = barColor) { ParisesListTopAppBarContent(barColor, navController)(this) } }) { padding ->
            Box(Modifier.fillMaxSize().background(background).padding(padding)) {
                // The first true branch wins. Offline comes before loading, loading from either
                // the fetch or Read comes before the empty text, and the list appears only when
                // loaded and non-empty.
                when {
                    !internet.value -> NoInternetOfflineComponent(ParisesListCheckInternet(mainActivity, pariseslist, internet, apiLoader), isDark, background)
                    apiLoader.value || readDataLoader.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    pariseslist.value.isEmpty() -> Text("No Data Found...", Modifier.align(Alignment.Center), color = if (isDark) Color.White else Color.Black)
                    else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 10.dp), content = ParisesListItemsContent(
                        pariseslist, mainActivity, (if (isDark) Color.Black else Color.White).value.toLong(), verseDetails, shareVerseComponet,
                        (if (isDark) Color.White else Color.Black).value.toLong(), (if (isTab) 21 else utils.default_fontSize).toLong(), isTab
                    ))
                }
            }
        }
        // Composed after the Scaffold, so the overlay is drawn above the list and its top bar.
        AnimatedVisibility(verseDetails.element) {
            ParisesDetails(mainActivity, navController, pariseslist, verseDetails, shareVerseComponet, readDataLoader, isDark)
        }
    }, mainActivity)
}

// A praise's card in the list (ParisesListItemsContent): its name, verse and reference; a tap opens its details.
// The colours are Color's packed values, the font size in sp.
internal class ParisesListItemContent(
    private val values: List<ParisesDetailsClass>, private val mainActivity: MainActivity, private val cardColor: Long,
    private val pariseslist: MutableState<List<ParisesDetailsClass>>, private val verseDetails: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val shareVerseComponet: MutableState<ShareContentProvide>, private val textColor: Long, private val fontSize: Long,
    private val isTab: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the LazyColumn and must lie inside values, or the lookup throws.
        val item = values[index]
        // toULong reverses the toLong applied in ParisesList. Both conversions keep all 64 bits,
        // so Color's packed value comes back unchanged.
        val color = Color(textColor.toULong())
        Card(
            Modifier.fillMaxWidth().padding(vertical = 5.dp).clickable {
                // Stores the tapped position, so Previous and Next in the details view start from
                // this card.
                shareVerseComponet.value = item.share(index)
                verseDetails.element.targetState = true
            },
            shape = RoundedCornerShape(8.dp), backgroundColor = Color(cardColor.toULong()), elevation = 4.dp
        ) {
            Column(Modifier.padding(10.dp)) {
                Text(item.praises_name, color = color, fontWeight = FontWeight.Bold,
                    fontSize = getNonScaledSp(fontSize.toInt()), fontFamily = FontFamily(Font(R.font.regular)))
                // Cards cut the verse off at three lines. The details view shows it in full.
                Text(item.verse, Modifier.padding(top = 5.dp), color = color, maxLines = 3)
                Text(item.reference(), Modifier.padding(top = 5.dp), color = Color.Gray)
            }
        }
    }
}

/**
 * Chapter and verse are stored 0-based. For example, chapter "2" and verse "15" with bookName
 * "John" give "John 3:16". toInt throws for text that is not a number.
 */
private fun ParisesDetailsClass.reference() = "$bookName ${chapter_number.toInt() + 1}:${verse_number.toInt() + 1}"

// What the details view shares and steps from, in the form the step actions write it.
private fun ParisesDetailsClass.share(index: Int) =
    ShareContentProvide("$verse\n \n  -${reference()}", book_number, chapter_number, verse_number, bookName, index, image, praises_name)

// The open praise over the list: its card (what is shared as an image), previous and next, the share
// menu, Read (the Bible at its verse) and close.
@Composable
private fun ParisesDetails(
    mainActivity: MainActivity, navController: NavHostController, pariseslist: MutableState<List<ParisesDetailsClass>>,
    verseDetails: Ref.ObjectRef<MutableTransitionState<Boolean>>, shareVerseComponet: MutableState<ShareContentProvide>,
    readDataLoader: MutableState<Boolean>, isDark: Boolean
) {
    val scope = rememberCoroutineScope()
    val controller = rememberScreenshotController()
    val expanded = remember { mutableStateOf(false) }
    // While true, the control row under the card is removed. CaptureBitmapMenuItem receives this
    // state through a Ref.
    val buttonHider = remember { mutableStateOf(false) }
    val buttonClick = remember { mutableStateOf(true) }
    val textShareHandle = remember { mutableStateOf(true) }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Set once to the index at opening. The step actions receive it together with the list and the
    // shared praise.
    val updateSize = remember { mutableStateOf(shareVerseComponet.value.index) }
    // Read on each composition, so a step that replaces shareVerseComponet's value redraws the
    // card.
    val current = shareVerseComponet.value
    val textColor = if (isDark) Color.White else Color.Black
    // A tap on the dimmed backdrop closes the details through CloseVerseDetailsAction.
    Box(Modifier.fillMaxSize().background(Color(0x99000000)).clickable(onClick = CloseVerseDetailsAction(verseDetails)), contentAlignment = Alignment.Center) {
        Column(Modifier.padding(20.dp).background(if (isDark) Color.Black else Color.White, RoundedCornerShape(10.dp)).clickable(enabled = false) {}) {
            // Only this column is attached to the screenshot controller, so an image share holds
            // the name and the verse but not the control row.
            Column(Modifier.fillMaxWidth().attachController(controller).background(if (isDark) Color.Black else Color.White).padding(15.dp)) {
                Text(current.praises_name, color = textColor, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))
                Text(current.verse, Modifier.padding(top = 10.dp), color = textColor, fontFamily = FontFamily(Font(R.font.regular)))
            }
            if (!buttonHider.value) Row(Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                // Enabled only after the first item, so at current.index 0 the left arrow ignores
                // taps.
                Icon(Icons.Default.KeyboardArrowLeft, "Previous", tint = textColor, modifier = Modifier.clickable(enabled = current.index > 0,
                    onClick = PreviousVerseShareAction(updateSize, pariseslist, shareVerseComponet)))
                // With 5 praises, Next works at indexes 0 to 3 and is disabled at 4.
                Icon(Icons.Default.KeyboardArrowRight, "Next", tint = textColor, modifier = Modifier.clickable(enabled = current.index < pariseslist.value.size - 1,
                    onClick = NextVerseShareAction(updateSize, pariseslist, shareVerseComponet)))
                // readDataLoader is passed through a wrapper, and ParisesList shows its spinner
                // while it is true.
                Button(onClick = SaveVerseAndNavigateAction(mainActivity, scope, shareVerseComponet, ParisesListSetReadDataLoader(readDataLoader), navController)) {
                    Text("Read")
                }
                Box {
                    Icon(Icons.Default.Share, "Share", tint = textColor, modifier = Modifier.clickable(onClick = SetExpandedTrue(expanded)))
                    DropdownMenu(expanded.value, onDismissRequest = SetExpandedFalse(expanded)) {
                        // DropdownMenuContent receives verseDetails.element, the transition state
                        // itself rather than the Ref.
                        DropdownMenuContent(textShareHandle, buttonClick, scope, verseDetails.element, shareVerseComponet, expanded,
                            mainActivity, buttonHider, controller, bitmap)(this)
                    }
                }
                // The close icon uses CloseVerseDetailsDialogAction, a different action from the
                // backdrop's CloseVerseDetailsAction.
                Icon(Icons.Default.Close, "Close", tint = textColor, modifier = Modifier.clickable(onClick = CloseVerseDetailsDialogAction(verseDetails)))
            }
        }
    }
}
