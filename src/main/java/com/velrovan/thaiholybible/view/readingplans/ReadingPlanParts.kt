/*
 * Gives the plan page its day tiles and the plan search screen its results and recent searches.
 * Day tiles select a 1-based day and show how many of that day's activities are marked. A search
 * result or a recent search opens a plan by copying its fields into shared top-level variables
 * (planId, planName, planImage and the rest) before navigating to the description route; the
 * description screen and getPlanImage read those variables, so they must be set before navigate is
 * called. The recent search list sits in a Ref.ObjectRef that is reloaded from the view model
 * after each insert or delete, and a swipe sets a flag so the screen draws again.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_recent_view
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingBiblerecentlySearch_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.view.readingplans.swipetodismiss.SwipeBackground
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// A day tile of the plan page (ReadingplanDayItem): selects that day (1-based) and scrolls the row to it.
class ReadingplanDayClick(
    private val individualcheckbox: MutableState<Boolean>,
    private val networkStatus: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val index: Int,
    private val clickindex: MutableState<Int>,
    private val lazyrowstate: LazyListState
) : () -> Unit {
    /**
     * clickindex holds the 1-based day, so the tile at index 2 sets day 3, and the row scrolls to
     * item 3 with the same offset.
     */
    override fun invoke() {
        clickindex.value = index + 1
        // animateScrollToItem suspends, so it runs in the given scope and the click handler
        // returns at once.
        scope.launch { lazyrowstate.animateScrollToItem(index + 1) }
    }
}

// A day tile's text: the day, its number and how many of its readings are read.
@Composable
fun ReadingplanDayDetails(
    mainActivity: MainActivity,
    index: Int,
    readplanPlandetailsViewmodel: readingplanactivity_viewmodel,
    readingplansDaysdetailsAndStatusViewmodel: readingplans_daysdetails_and_status_viewmodel
) {
    // Both counts are for the current shared planId and the 1-based day: readings is how many
    // activities that day has, read the size of what checkifThedayAllActivitysAreMarked returns,
    // which takes the day as a string.
    val readings = readplanPlandetailsViewmodel.getParticularPlanactivityandParticularday(planId, index + 1).size
    val read = readingplansDaysdetailsAndStatusViewmodel.checkifThedayAllActivitysAreMarked(planId, (index + 1).toString()).size
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(mainActivity.resources.getString(R.string.day), color = Color.Black, fontSize = getNonScaledSp(12))
        Text("${index + 1}", color = Color.Black, fontSize = getNonScaledSp(16), fontWeight = FontWeight.Bold)
        // Shows read over total, e.g. 2 marked of 5 gives "2/5".
        Text("$read/$readings", color = Color.Black, fontSize = getNonScaledSp(10))
    }
}

// A search result's cover (ReadingPlanSearchItem).
@Composable
fun ReadingPlanSearchCardContent(index: Int) {
    // The cover is looked up in searchvaluelist by the same index as the result row, and the
    // placeholder drawable covers both loading and a failed load.
    val request = ImageRequest.Builder(LocalContext.current).data(searchvaluelist[index].planImage)
        .placeholder(R.drawable.placeholder_reading_plan).error(R.drawable.placeholder_reading_plan).build()
    Image(painter = rememberAsyncImagePainter(request), contentDescription = "", contentScale = ContentScale.FillBounds)
}

// A search result opened: kept first among the recent searches, then its page opens.
fun readingPlanSearchItemClick(
    getAllRecentSearchviewdatas: Ref.ObjectRef<List<readingplan_recent_view>>,
    index: Int,
    readingPlanrecentlySearch_viewModel_obj: Ref.ObjectRef<readingBiblerecentlySearch_viewmodel>,
    navController: NavHostController
) {
    // The result is taken from the current search list by index; the recent entry is built field
    // by field from it and stamped with System.currentTimeMillis.
    val plan = searchvaluelist[index]
    readingPlanrecentlySearch_viewModel_obj.element.insertRecentSearch(
        readingplan_recent_view(plan.planId, plan.categoryId, plan.categoryTitle, plan.planDaysCount, plan.planDescription, plan.planImage,
            plan.planName, plan.planPublisherDetails, plan.planPublisherName, plan.planPublisherSiteLink, System.currentTimeMillis())
    )
    // The Ref is pointed at the view model's current list, so the search screen sees the new entry
    // the next time it reads the Ref.
    getAllRecentSearchviewdatas.element = readingPlanrecentlySearch_viewModel_obj.element.allreadingBibleRecentSearch
    // apiOneTimeRun is reset to 0 before a plan is opened, as the recent-search tap also does.
    apiOneTimeRun = 0
    planImage = plan.planImage
    planDesc = plan.planDescription
    planName = plan.planName
    plandayCount = plan.planDaysCount
    planSiteLink = plan.planPublisherSiteLink
    planPublisherDetails = plan.planPublisherDetails
    planPublisherName = plan.planPublisherName
    planId = plan.planId
    // Only this path sets readingPlansIndex, to the position in the search results; a tap on a
    // recent search leaves it unchanged.
    readingPlansIndex = index
    categoryId = plan.categoryId
    category_name = plan.categoryTitle
    // Every shared field is written before this call, so the description screen reads this plan's
    // values when it composes.
    navController.navigate(Screen.readingplansdesc.route)
}

// Behind a recent search (ReadingplansearchScreenItemContent): a swipe removes it from the list.
class ReadingplansearchSwipeBackground(
    private val mainActivity: MainActivity,
    private val readingPlanrecentlySearch_viewModel_obj: Ref.ObjectRef<readingBiblerecentlySearch_viewmodel>,
    private val getAllRecentSearchviewdatas: Ref.ObjectRef<List<readingplan_recent_view>>,
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val searchdelete: Ref.ObjectRef<MutableState<Boolean>>
) : SwipeBackground {
    @Composable
    override fun Content() {
        // A red fill with the delete icon at the end edge, seen behind the row while it slides.
        Box(Modifier.fillMaxSize().background(Color.Red), contentAlignment = Alignment.CenterEnd) {
            Icon(Icons.Default.Delete, contentDescription = mainActivity.getString(R.string.label_delete), Modifier.padding(end = 20.dp), tint = Color.White)
        }
    }

    /**
     * Deletes the entry at index in the list the Ref holds now, then reloads the Ref from the view
     * model, so later indices refer to the list without that entry.
     */
    override fun onSwiped() {
        readingPlanrecentlySearch_viewModel_obj.element.deleteRecentSearch(getAllRecentSearchviewdatas.element[index])
        getAllRecentSearchviewdatas.element = readingPlanrecentlySearch_viewModel_obj.element.allreadingBibleRecentSearch
        // the screen draws its list again
        searchdelete.element.value = true
    }
}

// A recent search: its cover and name; a tap opens the plan's page.
@Composable
fun ReadingplansearchSwipeContent(
    mainActivity: MainActivity,
    index: Int,
    getAllRecentSearchviewdatas: Ref.ObjectRef<List<readingplan_recent_view>>,
    navController: NavHostController
) {
    // The entry is read from the Ref at each composition, so after a delete and reload the row
    // shows what is now at this index.
    val plan = getAllRecentSearchviewdatas.element[index]
    // Dark mode is read from shared preferences at each composition and picks both the row
    // background and the text colour.
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    Row(
        Modifier.fillMaxSize().background(if (dark) Color(android.graphics.Color.parseColor("#363535")) else Color.White).clickable {
            // Same shared fields as readingPlanSearchItemClick, taken from the recent entry, but
            // no recent entry is written and readingPlansIndex is not set.
            apiOneTimeRun = 0
            planImage = plan.planImage
            planDesc = plan.planDescription
            planName = plan.planName
            plandayCount = plan.planDaysCount
            planSiteLink = plan.planPublisherSiteLink
            planPublisherDetails = plan.planPublisherDetails
            planPublisherName = plan.planPublisherName
            planId = plan.planId
            categoryId = plan.categoryId
            category_name = plan.categoryTitle
            navController.navigate(Screen.readingplansdesc.route)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cover is 80.dp wide and fills the row's height, with the placeholder drawable shown
        // while loading and on error.
        Image(rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(plan.planImage)
            .placeholder(R.drawable.placeholder_reading_plan).error(R.drawable.placeholder_reading_plan).build()),
            contentDescription = "", modifier = Modifier.width(80.dp).fillMaxHeight(), contentScale = ContentScale.FillBounds)
        // Long plan names stop after two lines with an ellipsis.
        Text(plan.planName, Modifier.padding(start = 10.dp), color = if (dark) Color.White else Color.Black, fontSize = getNonScaledSp(15),
            maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

// The picture of the plan last opened (ActivePlanScreenParts.lastPlanImage).
fun getPlanImage() = planImage
