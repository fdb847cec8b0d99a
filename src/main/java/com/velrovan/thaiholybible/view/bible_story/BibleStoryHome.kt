/*
 * Shows the Bible story categories as a row of chips, with the chosen category's questions below.
 * Both are fetched from the server into Room, and the screen always lists from Room. On entry a
 * LaunchedEffect fetches the categories, stores each with its position, picks the last chosen
 * category (or else the first) and hands it to onCategoryItemClick. That function fetches the
 * category's questions, stores the new ones and lowers the loader. The category list sits in a
 * plain holder rather than in state, so each load flips check to force a redraw.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewCategory.appid
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Newquestion.questions
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.category_table
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.bibelstory.viewmodel_questiobycatid
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The selected story category: its id (whose questions are listed) and name (the answer's title).
var categoryId = ""
/**
 * Being top-level, the choice outlives the screen: on the next entry the load reselects this
 * category if it is still listed.
 */
var categoryName = ""

// Cleared when an answer is left, so the lists load afresh on the next visit.
var questionapicall = false
var subcatapicall = false

/**
 * Builds the answer bar's back action with AnswerCustomeTopBarBackClick and runs it at once,
 * instead of returning it.
 */
fun backClickAction(onBackClick: () -> Unit, navHostController: NavHostController) =
    AnswerCustomeTopBarBackClick(onBackClick, navHostController)()

// the config's question-bank id of this app's stories
fun bibleStoryAppId(mainActivity: MainActivity) = utils.sharedHelper.getString(mainActivity, "BibleStoryAppId").orEmpty()

/**
 * The Bible stories: the categories in a row (the first selected), and the selected category's
 * questions; a question opens its answer (detailScreen). Search and the library (favourites and
 * read questions) are in the top bar.
 */
@Composable
fun bibleStoryHomeScreen(navController: NavHostController, mainActivity: MainActivity) {
    // Both view models come from the activity's store, so every screen of the activity shares the
    // same instances and their data.
    val localdb = ViewModelProvider(mainActivity)[dbviewmodel_question_page::class.java]
    val questionVm = ViewModelProvider(mainActivity)[viewmodel_questiobycatid::class.java]
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // A missing or empty theme setting falls back to the default colour.
    val theme = utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"
    // A remembered plain holder, not Compose state: writing element does not redraw anything by
    // itself, which is why every load also flips check. It starts with the categories already in
    // Room, so the row shows at once, even offline.
    val dbList = remember { Ref.ObjectRef<List<category_table>>().apply { element = localdb.allCategories() } }
    val progress = remember { mutableStateOf(false) }
    val check = remember { mutableStateOf(false) }
    val nodatafound = remember { mutableStateOf(false) }
    val somethingWentWrong = remember { mutableStateOf(false) }
    val rowState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the fetch runs once each time the screen enters composition, not on every
    // redraw.
    LaunchedEffect(Unit) {
        progress.value = true
        questionVm.fetch_category(bibleStoryAppId(mainActivity))?.enqueue(object : Callback<appid> {
            override fun onResponse(call: Call<appid>, response: Response<appid>) {
                // A missing body, or any result other than "1", yields an empty list. The insert
                // then adds nothing and the row keeps what Room already held.
                val categories = response.body()?.takeIf { it.result == "1" }?.data.orEmpty()
                // The stored index is the category's place in the server's order, e.g. the third
                // category gets 2.
                localdb.insertCategories(categories.mapIndexed { i, c ->
                    category_table(c.category_id, c.category_name, c.category_image, i)
                })
                dbList.element = localdb.allCategories()
                // Prefers the category chosen before, matched by id. If it is gone, or none was
                // chosen yet, the first category is used.
                val selected = dbList.element.firstOrNull { it.categoryId == categoryId } ?: dbList.element.firstOrNull()
                // No categories at all, not even kept ones: the loader stops and the no-data
                // message shows.
                if (selected == null) {
                    progress.value = false
                    nodatafound.value = true
                } else {
                    onCategoryItemClick(selected, progress, localdb, questionVm, check, nodatafound, somethingWentWrong, rowState, dbList, scope)
                }
            }

            // The request failed, so the screen falls back to what Room already holds.
            override fun onFailure(call: Call<appid>, t: Throwable) {
                progress.value = false
                // The error shows only when Room holds no categories either. Otherwise the kept
                // categories are listed instead.
                somethingWentWrong.value = dbList.element.isEmpty()
                val selected = dbList.element.firstOrNull { it.categoryId == categoryId } ?: dbList.element.firstOrNull()
                selected?.let {
                    categoryId = it.categoryId
                    categoryName = it.categoryName
                    // No-data shows when Room holds no questions for the chosen category.
                    nodatafound.value = !localdb.categoryIdIsHere(it.categoryId)
                }
                // Flipping check makes the column recompose and reread dbList, which is not state.
                check.value = !check.value
            }
        })
    }
    Column(Modifier.fillMaxSize().background(if (isDark) Color.Black else Color.White)) {
        TopAppBar(backgroundColor = Color(android.graphics.Color.parseColor(if (isDark) "#000000" else theme))) {
            Icon(Icons.Filled.ArrowBack, "back", tint = Color.White,
                modifier = Modifier.padding(8.dp).noRippleClickable { navigateBack(navController) })
            Text(mainActivity.getString(R.string.bible_storys), color = Color.White, fontSize = 20.sp,
                fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Icon(Icons.Filled.Search, "search", tint = Color.White,
                modifier = Modifier.padding(8.dp).noRippleClickable { navController.navigate(Screen.bibleStorySearchScreen.route) })
            Icon(Icons.Filled.Favorite, "library", tint = Color.White,
                modifier = Modifier.padding(8.dp).noRippleClickable { navController.navigate(Screen.biblestory_mylibrary.route) })
        }
        // read so the row and the list follow each load
        check.value
        LazyRow(state = rowState, modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
            content = BibleStoryLazyRowContent(dbList, mainActivity, progress, localdb, questionVm, check, nodatafound, somethingWentWrong, rowState, scope))
        Box(Modifier.fillMaxSize()) {
            // The order matters: the loader wins over the error, and the error over no-data. The
            // list is read from Room only when all three are false.
            when {
                progress.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                somethingWentWrong.value -> Text(mainActivity.getString(R.string.something_went_wrong), Modifier.align(Alignment.Center),
                    color = if (isDark) Color.White else Color.Black)
                nodatafound.value -> Text(mainActivity.getString(R.string.label_No_data_found), Modifier.align(Alignment.Center),
                    color = if (isDark) Color.White else Color.Black)
                else -> LazyColumn(content = BibleStoryLazyColumnContent(localdb.displayquestionbyid(categoryId), isDark, localdb, navController, categoryName))
            }
        }
    }
}

/**
 * Selects a category: loads its questions from the server into the device's questions (keeping
 * favourites and read marks), then lists them; offline, the questions already kept are listed.
 */
fun onCategoryItemClick(
    category: category_table,
    progresscheck: MutableState<Boolean>,
    localdbQuestion: dbviewmodel_question_page,
    questionVm: viewmodel_questiobycatid,
    check: MutableState<Boolean>,
    nodatafound: MutableState<Boolean>,
    somethingWentWrong: MutableState<Boolean>,
    lazyrowstate: LazyListState,
    dbList: Ref.ObjectRef<List<category_table>>,
    scope: CoroutineScope
) {
    // The globals are set before anything else, so any redraw from here on reads the new category.
    categoryId = category.categoryId
    categoryName = category.categoryName
    // The loader goes up and both messages go down; done() settles all three again once the reply
    // or the failure arrives.
    progresscheck.value = true
    nodatafound.value = false
    somethingWentWrong.value = false
    // Scrolls the row to the chosen chip. indexOf gives -1 for a category that is not in the list,
    // and that is clamped to the first chip.
    scope.launch { lazyrowstate.animateScrollToItem(dbList.element.indexOf(category).coerceAtLeast(0)) }
    // The shared end of both replies: it stops the loader, sets no-data from what Room now holds
    // for the category, and flips check to force a redraw.
    val done = {
        progresscheck.value = false
        nodatafound.value = !localdbQuestion.categoryIdIsHere(category.categoryId)
        check.value = !check.value
    }
    // utils.activity must be set, or the !! throws before any request is made.
    questionVm.fetch_question(category.categoryId, bibleStoryAppId(utils.activity!!))?.enqueue(object : Callback<questions> {
        override fun onResponse(call: Call<questions>, response: Response<questions>) {
            // The raw reply, or null when there is no body, is kept in utils.responce_question.
            utils.responce_question = response.body()
            // Only a reply with result "1" is stored; any other reply gives an empty list, and
            // nothing is written.
            response.body()?.takeIf { it.result == "1" }?.data.orEmpty().forEach { q ->
                val id = q.question_id.toString()
                // A question for which checkfav is true is left untouched, so the fresh copy from
                // the server does not reset its favourite and read flags in Room.
                if (!localdbQuestion.checkfav(id)) {
                    // Every time field of a new row gets this same moment, and both flags start
                    // false.
                    val now = System.currentTimeMillis()
                    localdbQuestion.insert(questionpage(0, id, q.question_name, q.question_image, q.question_description,
                        q.question_short_description, false, false, now, now, now, false, false, now, q.category_id.toString(), q.question_version))
                }
            }
            done()
        }

        // A failure still runs done(), so offline the questions already in Room are listed.
        override fun onFailure(call: Call<questions>, t: Throwable) = done()
    })
}

// a category's name on its chip
@Composable
fun categoryCardContent(category: category_table, mainActivity: MainActivity, color: Color) {
    Text(category.categoryName, color = color, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

// a question of the list: its name and short description, and a mark when it has been read
@Composable
fun Lazyitemss(isDark: Boolean, itemlist: List<questionpage>, index: Int, localdb: dbviewmodel_question_page, onClick: () -> Unit, modifier: Modifier) {
    // index must lie within itemlist, or this line throws.
    val item = itemlist[index]
    Card(modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp).noRippleClickable(onClick = onClick),
        backgroundColor = if (isDark) Color.DarkGray else Color(0xFFF2F2F2), elevation = 0.dp) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Column(Modifier.weight(1f).padding(12.dp)) {
                Text(item.questionName, fontWeight = FontWeight.Bold, color = if (isDark) Color.White else Color.Black)
                Text(item.question_short_description, color = if (isDark) Color.LightGray else Color.DarkGray)
            }
            // The read mark is queried from Room for every item on every composition.
            if (localdb.getMarkasReadStatus(item.questionId)) {
                Icon(androidx.compose.ui.res.painterResource(R.drawable.check_story2), "read", tint = Color.Unspecified,
                    modifier = Modifier.padding(12.dp).size(24.dp).height(24.dp))
            }
        }
    }
}
